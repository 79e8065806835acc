/*
 * Fetches the conferences the user has joined for one conference type and flattens them into one
 * display list. getMeetList posts a single JSON request in the view model's scope, parses the
 * reply, then adds an optional date header row per date group followed by one row per conference,
 * and hands the list to the callback.
 */
package io.dorradex.meeting.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drake.tooltip.toast
import io.dorradex.meeting.MeetManager
import io.dorradex.meeting.MeetModel
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.MainListBean
import io.dorradex.meeting.bean.MainListResult
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.tryAwait

class MainVM : ViewModel() {
    /**
     * Rows are told apart by the first MainListBean argument: 0 for a date header, 1 for a
     * conference.
     */
    fun getMeetList(confType: Int, block: (List<MainListBean>) -> Unit) {
        val data = arrayListOf<MainListBean>()
        viewModelScope.launch {
            // Only page 1 with up to 500 entries is requested, so any conference beyond the 500th
            // is not listed.
            RxHttp.postJson("/anytalk/api/v4/conference/get_user_joined_conference_list")
                .add("operationId", System.currentTimeMillis().toString())
                .add("fromUId", MeetManager.uid)
                .add("confType", confType)
                .add("pageNum", 1)
                .add("pageSize", 500)
                .toParser(object : ResponseParser<MainListResult>() {})
                .tryAwait {
                    // On failure tryAwait shows the message and yields null, so the let block is
                    // skipped and the list stays empty.
                    toast(it.getMsg())
                }
                ?.let {
                    // A null list adds no rows.
                    it.list?.forEach {
                        // Date header row, only for instant and booked conferences (types below FOREVER)
                        if (confType < MeetModel.MeetType.FOREVER.value) {
                            data.add(
                                MainListBean(
                                    0,
                                    0,
                                    it.date,
                                    "",
                                    "",
                                    0,
                                    0L,
                                    0L,
                                    "",
                                    0,
                                    MeetModel.MeetMode.COMMON
                                )
                            )
                        }
                        it.confList.forEach {
                            // The start timestamp is scaled by 1000, e.g. 1700000000 becomes
                            // 1700000000000; any confMode other than COMMON maps to HOST.
                            data.add(
                                MainListBean(
                                    1,
                                    it.confType,
                                    it.confName,
                                    it.confId,
                                    it.confPwd,
                                    it.confStatus,
                                    it.confStartTs * 1000,
                                    it.confDuration,
                                    it.ownerName,
                                    it.role,
                                    if (it.confMode == MeetModel.MeetMode.COMMON.mode) MeetModel.MeetMode.COMMON else MeetModel.MeetMode.HOST
                                )
                            )
                        }
                    }
                }

            // The callback runs on success and failure alike, getting an empty list when the
            // request failed.
            block(data)
        }
    }
}
