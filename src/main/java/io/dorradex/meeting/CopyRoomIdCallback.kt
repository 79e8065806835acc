/*
 * Ties the copy-room-id view in the meeting top bar to an XPopup's lifecycle. Before the popup
 * shows, the view stops taking clicks and turns half a turn. On dismiss, clicks return and it
 * turns back. The other callbacks do nothing.
 */
package io.dorradex.meeting

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import io.dorradex.meeting.databinding.ActivityMeetingBinding

class CopyRoomIdCallback(private val binding: ActivityMeetingBinding) : XPopupCallback {
    override fun beforeDismiss(popupView: BasePopupView) {

    }

    override fun onCreated(popupView: BasePopupView) {

    }

    override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {

    }

    override fun onBackPressed(popupView: BasePopupView): Boolean {
        return true
    }

    override fun onShow(popupView: BasePopupView) {

    }

    override fun onDismiss(popupView: BasePopupView) {
        // Clicks stay off from beforeShow until this point, so the view ignores taps while the
        // popup is up.
        binding.top.copyRoomId.isClickable = true
        binding.top.copyRoomId.startAnimation(RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 150
            fillAfter = true
        })
    }

    override fun beforeShow(popupView: BasePopupView) {
        binding.top.copyRoomId.isClickable = false
        // A pivot of 0.5 on both axes turns the view about its center. fillAfter holds the 180°
        // end angle after the 150 ms run, until onDismiss turns it back.
        binding.top.copyRoomId.startAnimation(RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 150
            fillAfter = true
        })
    }

    override fun onClickOutside(popupView: BasePopupView) {

    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {

    }

}
