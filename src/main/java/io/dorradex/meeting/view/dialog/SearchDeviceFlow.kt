/*
 * Builds the entries for the current tab of InviteH323Dialog, where curSelect 0 is the device tab
 * and any other value the MCU tab. With no search text it re-sorts and emits the cached list for
 * that tab. With text it queries the server once and emits the mapped results. Pull-to-refresh is
 * on only while showing the cached list. The flow is cold, so curSelect and binding are read when
 * it is collected.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.LoginManager
import io.dorradex.meeting.bean.GetDeviceListResult
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.rxhttp.wrapper.param.toResponse
import io.dorradex.meeting.view.model.MeetUserEntity
import kotlin.comparisons.compareBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import rxhttp.tryAwait

fun InviteH323Dialog.searchDeviceFlow(content: String?): Flow<List<MeetUserEntity>> = flow {
    if (content.isNullOrEmpty()) {
        // No search text: show the locally cached list again
        if (curSelect == 0) {
            binding?.pageDevice?.setEnableRefresh(true)
            // Stable in-place sort of the cached list, so the field itself is reordered. Self
            // entries come first, then UNCHECK, CHECK, DISABLE and any other state, since false
            // sorts before true. E.g. [other, CHECK, self] becomes [self, CHECK, other].
            flatDeviceList.sortWith(
                compareBy<MeetUserEntity>(
                    { !it.isSelf },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.UNCHECK },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.CHECK },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.DISABLE }
                )
            )
            emit(flatDeviceList)
        } else {
            binding?.pageMcu?.setEnableRefresh(true)
            // Same order as the device branch, applied to flatMcuList.
            flatMcuList.sortWith(
                compareBy<MeetUserEntity>(
                    { !it.isSelf },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.UNCHECK },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.CHECK },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.DISABLE }
                )
            )
            emit(flatMcuList)
        }
    } else {
        if (curSelect == 0) {
            binding?.pageDevice?.setEnableRefresh(false)
        } else {
            binding?.pageMcu?.setEnableRefresh(false)
        }
        val sourceList = ArrayList<MeetUserEntity>()
        // Fetches only page 1, so at most 400 results. h323Type is 2 on the device tab and 1 on
        // the MCU tab.
        RxHttp.postJson("/anytalk/api/v4/devices/get_h323_device_list")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", LoginManager.getUserId())
            .add("content", content)
            .add("h323Type", if (curSelect == 0) 2 else 1)
            .add("pageNum", 1)
            .add("pageSize", 400)
            .toResponse<GetDeviceListResult>()
            .tryAwait(SearchDeviceErrorHandler)?.run {
                // Runs only on success. On failure the handler toasts, tryAwait returns null and
                // an empty list is emitted.
                this.list.map {
                    MeetUserEntity(
                        it.deviceId,
                        it.name,
                        "",
                        type = if (curSelect == 0) MeetUserEntity.MemberType.DEVICE.type else MeetUserEntity.MemberType.MCU.type,
                        isDevice = true
                    )
                }.let {
                    sourceList.addAll(it)
                }
                // Zero or one result needs no sorting.
                if (sourceList.size > 1) {
                    sourceList.sortWith(DeviceListComparator())
                }
            }
        emit(sourceList)
    }
}
