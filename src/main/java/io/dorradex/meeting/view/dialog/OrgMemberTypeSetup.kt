package io.dorradex.meeting.view.dialog

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import io.dorradex.meeting.R
import io.dorradex.meeting.bean.OrgBean

/**
 * 实现列表的多类型
 */
internal val OrgMemberTypeSetup = { setup: BindingAdapter, _: RecyclerView ->
    setup.addType<OrgMemberModel>(R.layout.layout_checked_member)
    setup.addType<OrgBean.ChildrenBean>(R.layout.layout_checked_dpt)
}
