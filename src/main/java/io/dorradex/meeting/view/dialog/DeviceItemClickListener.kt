/*
 * Handles clicks on device rows in the H.323 invite dialog. It toggles a row between checked and
 * unchecked, copies the new state onto the matching row of the dialog's flatDeviceList when the
 * clicked row is a search result, and keeps the dialog's addDeviceList in step. Disabled rows and
 * the user's own row are ignored.
 */
package io.dorradex.meeting.view.dialog

import com.drake.brv.BindingAdapter.BindingViewHolder

import io.dorradex.meeting.R
import io.dorradex.meeting.view.model.MeetUserEntity
import io.dorradex.meeting.view.model.MeetUserEntity.MemberCheckState

internal class DeviceItemClickListener(private val dialog: InviteH323Dialog) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, viewId: Int) {
        val item = holder.getModel<MeetUserEntity>()
        if (item.itemCheckState == MemberCheckState.DISABLE)
            return
        if (item.isSelf)
            return
        when (viewId) {
            // Only a click on R.id.item flips the state. Clicks on other view ids skip the toggle
            // but still reach the list update below.
            R.id.item -> item.apply {
                itemCheckState = if (itemCheckState == MemberCheckState.CHECK) {
                    MemberCheckState.UNCHECK
                } else {
                    MemberCheckState.CHECK
                }
            }
        }
        // A search row is matched to its flatDeviceList entry by userId, and that entry gets the
        // same state and is redrawn. With no match, nothing changes.
        if (item.isSearch) {
            val model = dialog.flatDeviceList.find {
                it.userId == item.userId
            }
            model?.apply {
                this.itemCheckState = item.itemCheckState
                notifyChange()
            }
        }
        // Membership here depends on MeetUserEntity equality. A row already in the list leaves it
        // only once it is unchecked. A row not yet in the list is appended.
        if (dialog.addDeviceList.contains(item)) {
            if (item.itemCheckState == MemberCheckState.UNCHECK) {
                dialog.addDeviceList.remove(item)
            }
        } else {
            dialog.addDeviceList.add(item)
        }
        item.notifyChange()
    }
}
