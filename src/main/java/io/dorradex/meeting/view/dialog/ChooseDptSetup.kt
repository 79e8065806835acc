/*
 * Registers the department breadcrumb type and, on a click of its rb view, switches the member
 * list to that department.
 */
package io.dorradex.meeting.view.dialog

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setModels
import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.DialogOrgBinding

/**
 * 实现部门选择列表的点击功能
 */
internal class ChooseDptSetup(private val binding: DialogOrgBinding, private val dialog: OrgDialog) :
    (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        // 设置统一的多类型
        setup.addType<ChooseDptModel>(R.layout.layout_choose_org)

         setup.onClick(R.id.rb) {
            val model = getModel<ChooseDptModel>()
            model.isChecked = true
            model.notifyChange()

            // Paging restarts from index 2 with more data allowed, the list shows this
            // department's children, later breadcrumb entries are dropped, and any non-empty
            // search is rerun.
            this@ChooseDptSetup.binding.pager.index = 2
            this@ChooseDptSetup.binding.pager.setNoMoreData(false)
            this@ChooseDptSetup.binding.rvList.setModels(model.dptModel.children?.toMutableList())
            dialog.removeChooseOrgAfter(model, adapter.mutable as MutableList<ChooseDptModel>)
            if (!dialog.curSearchParam.isNullOrEmpty()) dialog.searchOrgMembers()
        }
    }
}
