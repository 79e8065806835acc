package io.dorradex.meeting.bean

import androidx.databinding.BaseObservable

/**
 * A department of the organisation with its sub-departments.
 */
data class OrgBean(
    val children: List<ChildrenBean>?,
    val dptId: String,
    val dptLevel: Int,
    val dptName: String,
    val orgId: String
) {
    /**
     * A department row (layout_org, layout_checked_dpt and the breadcrumb).
     */
    data class ChildrenBean(
        val children: List<ChildrenBean>?,
        val dptId: String,
        val dptLevel: Int,
        val dptName: String,
        val orgId: String
    ) : BaseObservable()
}
