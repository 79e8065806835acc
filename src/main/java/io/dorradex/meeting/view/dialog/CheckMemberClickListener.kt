/*
 * Toggles a member's selection and keeps the dialog's checkMemberList and the chosen-member list
 * rvChooseMember in step.
 */
package io.dorradex.meeting.view.dialog

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.mutable
import com.drake.tooltip.toast
import io.dorradex.meeting.MeetManager
import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.DialogOrgBinding

class CheckMemberClickListener(
    private val dialog: OrgDialog,
    private val binding: DialogOrgBinding
) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {

        val model = holder.getModel<OrgMemberModel>()
        // Members already in the meeting, and the current user, are refused with a toast before
        // any state changes.
        if (model.exists) {
            toast("已经在会议中，无需邀请")
            return
        }
        if (model.uId == MeetManager.uid) {
            toast("不能选择自己")
            return
        }

        // 设置成员选择状态
        model.isChecked =
            if (viewId == R.id.item_member) !model.isChecked else model.isChecked
        model.notifyChange()

        if (model.isChecked) {
            // The contains checks stop duplicates; a new member is scrolled into view at the
            // list's end.
            if (!dialog.checkMemberList.contains(model)) {
                binding.rvChooseMember.addModels(listOf(model))
                dialog.checkMemberList.add(model)
                binding.rvChooseMember.scrollToPosition(binding.rvChooseMember.mutable.size - 1)
            }
        } else {
            if (dialog.checkMemberList.contains(model)) {
                dialog.checkMemberList.remove(model)
                binding.rvChooseMember.mutable.remove(model)
            }
        }

    }
}
