/*
 * Searches members across the organization for the dialog's current search text and marks those
 * already chosen. It then swaps the org tree and the main pager for the search pager and fills it
 * with the results.
 */
package io.dorradex.meeting.view.dialog

import com.drake.brv.utils.models
import com.drake.brv.utils.setModels

import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp

import rxhttp.toParser
import rxhttp.tryAwait

import unnamed.gone
import unnamed.show

internal suspend fun searchOrgMembers(dialog: OrgDialog, pageNum: Int) {

    val result = RxHttp.postJson("/anytalk/api/v4/organization/native_search_org_user_list")
            .add("operationId", System.currentTimeMillis().toString())
            .add("pageNum", pageNum)
            .add("pageSize", 500)
            .add("content", dialog.curSearchParam)
            .toParser(OrgMemberListParser()).tryAwait()

    result?.forEach { model ->
        if (dialog.checkMemberList.contains(model)) {
            model.isChecked = true
        }
    }

    // The three visibility changes run before the result is checked, so even a failed search
    // leaves the search pager showing.
    dialog.binding.flOrg.gone()
    dialog.binding.pager.gone()
    dialog.binding.searchPager.show()

    // A null result is not equal to 0, so a failed request shows content rather than the empty
    // state.
    if (result?.size != 0) {
        dialog.binding.searchPager.showContent()
    } else {
        dialog.binding.searchPager.showEmpty()
    }
    dialog.binding.rvSearchList.models = result

}
