/*
 * Handles a click on a department child row by passing its OrgBean.ChildrenBean to the dialog's
 * addChooseOrg.
 */
package io.dorradex.meeting.view.dialog

import com.drake.brv.BindingAdapter
import io.dorradex.meeting.bean.OrgBean

class ChildClickListener(private val dialog: OrgDialog) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val model = holder.getModel<OrgBean.ChildrenBean>()
        dialog.addChooseOrg(model)
    }
}
