/*
 * Loads the user's department members into one flat list, marks those already selected, puts the
 * current user first and selected members next, and publishes the list through a single-fire
 * LiveData. getMemberList must run first, because sortList and the empty-query branch of
 * searchMemberFlow both read and reorder flatMemberList. Non-empty searches build a separate list
 * from the server and leave flatMemberList alone.
 */
package io.dorradex.meeting.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drake.tooltip.toast
import io.dorradex.meeting.LoginManager
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.CovnMemberBean
import io.dorradex.meeting.bean.MemberModel
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.utils.SingleLiveEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import rxhttp.toClass
import rxhttp.tryAwait

class AddMemberVM : ViewModel() {
    /**
     * Cleared and refilled on every successful load, so checked flags from an earlier load are
     * lost.
     */
    var flatMemberList = mutableListOf<MemberModel>()
    val flatMemberListObservable = SingleLiveEvent<List<MemberModel>>()
    val searchResultObservable = SingleLiveEvent<List<MemberModel>>()

    fun getMemberList(selectList: List<MemberModel>) {
        viewModelScope.launch {
            // On failure tryAwait toasts the message and gives null, so flatMemberList and
            // observers stay unchanged.
            var httpResp = RxHttp.postJson("/anytalk/api/v4/organization/native_get_dept_user_list")
                .add("operationId", System.currentTimeMillis().toString())
                .add("fromUId", LoginManager.getUserId())
                .toClass<CovnMemberBean>()
                .tryAwait { it.getMsg().toast() }

            httpResp?.let {
                // A non-zero errCode is dropped with no toast.
                if (it.errCode == 0) {
                    flatMemberList.clear()
                    it.data.forEach { it1 ->
                        flatMemberList.add(
                            MemberModel(checked = false, userName = it1.nickName, userId = it1.uId, isSelf = (it1.uId == LoginManager.getUserId()), headUrl = it1.faceUrl)
                        )
                    }
                    sortList(selectList)
                }
            }
        }
    }

    private fun sortList(selectList: List<MemberModel>) {
        viewModelScope.launch {
            var checkedList = mutableListOf<MemberModel>()
            flatMemberList.forEach { item ->
                if (selectList.map { it.userId }.contains(item.userId)) {
                    checkedList.add(item)
                }
            }
            checkedList.forEach { item ->
                item.checked = true
            }
            // Checked members first, then the current user on top
            if (flatMemberList.size > 1) {
                flatMemberList.sortByDescending { it.checked }
            }
            if (flatMemberList.size > 1) {
                // Both sorts are stable, so this one keeps the checked-first order behind the
                // user: [A checked, Self, B checked, C] becomes [A, B, Self, C] and then [Self, A,
                // B, C].
                flatMemberList.sortByDescending { it.isSelf }
            }
            // Observers get the live list itself, not a copy, so the later reorders in
            // searchMemberFlow also change what they hold.
            flatMemberListObservable.value = flatMemberList
        }
    }

    fun searchMemberFlow(content: String): Flow<List<MemberModel>> = flow {
        // Reorders like sortList but keeps the current checked flags instead of recomputing them.
        if (content.isEmpty()) {
            if (flatMemberList.size > 1) {
                flatMemberList.sortByDescending { it.checked }
            }
            if (flatMemberList.size > 1) {
                flatMemberList.sortByDescending { it.isSelf }
            }
            emit(flatMemberList)
            return@flow
        } else {
            var list = mutableListOf<MemberModel>()
            // Errors are ignored here, so a failed or rejected search emits an empty list.
            var httpResp = RxHttp.postJson("/anytalk/api/v4/organization/native_search_dept_user_list")
                .add("operationId", System.currentTimeMillis().toString())
                .add("fromUId", LoginManager.getUserId())
                .add("content", content)
                .toClass<CovnMemberBean>()
                .tryAwait { }
            httpResp?.let {
                if (it.errCode == 0) {
                    // Results are new objects with checked false, separate from the entries in
                    // flatMemberList.
                    it.data.forEach { it1 ->
                        list.add(MemberModel(
                            checked = false,
                            userName = it1.nickName,
                            userId = it1.uId,
                            isSelf = (it1.uId == LoginManager.getUserId()),
                            isSearch = true,
                            headUrl = it1.faceUrl
                        ))
                    }
                    if (list.size > 1) {
                        list.sortByDescending { it.isSelf }
                    }
                }
            }
            emit(list)
        }
    }

}
