/*
 * Handles clicks on MCU rows in the H.323 invite dialog. It works like the device listener: it
 * toggles the checked state, mirrors that state onto the matching flatMcuList row for search
 * results, and updates the dialog's addMcuList. It differs in one way: a newly added MCU replaces
 * any previous single selection. Disabled rows and the user's own row are ignored.
 */
package io.dorradex.meeting.view.dialog

import com.drake.brv.BindingAdapter.BindingViewHolder

import io.dorradex.meeting.R
import io.dorradex.meeting.view.model.MeetUserEntity
import io.dorradex.meeting.view.model.MeetUserEntity.MemberCheckState

internal class McuItemClickListener(private val dialog: InviteH323Dialog) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, viewId: Int) {
        val item = holder.getModel<MeetUserEntity>()
        if (item.itemCheckState == MemberCheckState.DISABLE)
            return
        if (item.isSelf)
            return
        when (viewId) {
            // Only R.id.item toggles the state. Other view ids fall through to the list
            // bookkeeping unchanged.
            R.id.item -> item.apply {
                itemCheckState = if (itemCheckState == MemberCheckState.CHECK) {
                    MemberCheckState.UNCHECK
                } else {
                    MemberCheckState.CHECK
                }
            }
        }
        // The search copy and the flatMcuList entry are matched by userId, so both rows show the
        // same state after the click.
        if (item.isSearch) {
            val model = dialog.flatMcuList.find {
                it.userId == item.userId
            }
            model?.apply {
                this.itemCheckState = item.itemCheckState
                notifyChange()
            }
        }
        if (dialog.addMcuList.contains(item)) {
            // A selected MCU is dropped from the list only when this click leaves it unchecked.
            if (item.itemCheckState == MemberCheckState.UNCHECK) {
                dialog.addMcuList.remove(item)
            }
        } else {
            // only one MCU can be selected: drop the previous selection
            if (dialog.addMcuList.size == 1) {
                // The old row is unchecked and redrawn before the clear, so it stops showing as
                // selected. For example, if the list holds A and B is clicked, A is unchecked and
                // the list ends as just B.
                dialog.addMcuList[0].itemCheckState = MemberCheckState.UNCHECK
                dialog.addMcuList[0].notifyChange()
                dialog.addMcuList.clear()
            }
            dialog.addMcuList.add(item)
        }
        item.notifyChange()
    }
}
