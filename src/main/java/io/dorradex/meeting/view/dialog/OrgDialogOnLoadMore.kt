/*
 * Fetches one page of members for the department most recently chosen in the dialog. It marks
 * members already selected, then appends the page to the refresh layout.
 */
package io.dorradex.meeting.view.dialog

import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.mutable

import io.dorradex.meeting.databinding.DialogOrgBinding
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp

import rxhttp.toParser
import rxhttp.tryAwait

internal suspend fun loadDptMemberPage(binding: DialogOrgBinding, dialog: OrgDialog, layout: PageRefreshLayout) {

    // The department is the last item in rvOrgChoose, which must be a ChooseDptModel. pageNum
    // follows layout.index at 20 per page, so index 2 asks for members 21 to 40.
    val result = RxHttp.postJson("/anytalk/api/v4/organization/get_dept_user_list_with_extern")
            .add("operationId", System.currentTimeMillis().toString())
            .add("dptId", (binding.rvOrgChoose.mutable.last() as ChooseDptModel).dptModel.dptId)
            .add("externId", dialog.curGroupId)
            .add("externType", 1)
            .add("hasChild", 0)
            .add("pageNum", layout.index)
            .add("pageSize", 20)
            .add("searchParam", dialog.curSearchParam)
            .toParser(DptMemberListParser()).tryAwait()

    // Uses contains, so a model counts as selected when it equals an entry in checkMemberList.
    result?.list?.forEach { model ->
        if (dialog.checkMemberList.contains(model)) {
            model.isChecked = true
        }
    }

    // hasMore is true only when exactly 20 members return. A null result or any shorter page ends
    // paging.
    layout.addData(result?.list, hasMore = FullPageChecker(result)::invoke)

}
