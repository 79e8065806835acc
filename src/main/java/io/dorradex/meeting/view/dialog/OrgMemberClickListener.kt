/*
 * Handles taps on organization member rows. A toast rejects members already in the meeting and the
 * current user. A tap on the whole row toggles the member, and checkMemberList and the
 * rvChooseMember strip are kept in step.
 */
package io.dorradex.meeting.view.dialog

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.mutable
import com.drake.tooltip.toast

import io.dorradex.meeting.MeetManager
import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.DialogOrgBinding

import kotlin.jvm.functions.Function2

internal class OrgMemberClickListener(private val dialog: OrgDialog,
                                      private val binding: DialogOrgBinding
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {

        val model = holder.getModel<OrgMemberModel>()

        if (model.exists) {
            toast("已经在会议中，无需邀请")
            return
        }

        if (model.uId == MeetManager.uid) {
            toast("不能选择自己")
            return
        }

        // A click on the whole row toggles the selection
        var checked = model.isChecked
        if (viewId == R.id.item_member) {
            checked = !checked
        }

        model.isChecked = checked
        model.notifyChange()


        // The contains check stops a member from being added twice. The strip then scrolls to its
        // last entry, the one just added.
        if (checked) {
            if (!dialog.checkMemberList.contains(model)) {
                binding.rvChooseMember.addModels(listOf(model))
                dialog.checkMemberList.add(model)
                binding.rvChooseMember.scrollToPosition(binding.rvChooseMember.mutable.size - 1)
            }
        } else {
            // Both lists find the member with contains and remove, which rely on the model's
            // equals.
            if (dialog.checkMemberList.contains(model)) {
                dialog.checkMemberList.remove(model)
                binding.rvChooseMember.mutable.remove(model)
            }
        }
    }
}
