package io.dorradex.meeting

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.kongzue.dialogx.dialogs.CustomDialog
import com.petterp.floatingx.FloatingX
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MemberListView
import kotlinx.coroutines.launch

class MeetingActivity : AppCompatActivity(), MemberListView.OnUserListItemClickListener,
    MeetModel.MeetSignalEvent, MeetSettingView.OnMeetSettingChangeListener {

    //申请开启音频提示
    private var applyUnMuteAudioDialog: CustomDialog? = null
    //已申请开启音频的提示
    private var alreadyApplyUnMuteAudioDialog: CustomDialog? = null
    //申请开启视频提示
    private var applyUnMuteVideoDialog: CustomDialog? = null
    //已申请开启视频的提示
    private var alreadyApplyUnMuteVideoDialog: CustomDialog? = null

    //正在申请开启音频
    var isApplyUnMuteAudio = false
    //正在申请开启视频
    var isApplyUnMuteVideo = false

    fun handsDown() {
        lifecycleScope.launch {
            // Only a raised hand sends a hands-down request; otherwise nothing changes.
            if (!viewModel.isHandsUp) {
                return@launch
            }
            // Waits for the hands-down request before touching the button, so if it fails, the
            // button and isHandsUp keep the raised state.
            viewModel.handsDown().await()
            binding.rbHandsUp.text = "举手"
            val drawable = resources.getDrawable(R.drawable.armeet_hands_up)
            // setCompoundDrawables draws nothing unless bounds are set; the intrinsic size keeps
            // the icon at its own dimensions.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.rbHandsUp.setCompoundDrawables(null,drawable,null,null)
            viewModel.isHandsUp = false
        }
    }
    /**
     * Either dialog may be null or already closed; both are dismissed and the pending flag is
     * reset.
     */
    fun cleanApplyStatus(isAudio : Boolean){
        if (isAudio){
            alreadyApplyUnMuteAudioDialog?.dismiss()
            applyUnMuteAudioDialog?.dismiss()
            isApplyUnMuteAudio = false
        }else{
            alreadyApplyUnMuteVideoDialog?.dismiss()
            applyUnMuteVideoDialog?.dismiss()
            isApplyUnMuteVideo = false
        }
    }

    fun cleanAVForbidden(isAudio: Boolean){
        if (isAudio){
            binding.rbMic.tag = ""
        }else{
            binding.rbVideo.tag = ""
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        MeetManager.setMeeting(false)
        // 回收所有悬浮窗
        FloatingX.uninstallAll()
    }


}
