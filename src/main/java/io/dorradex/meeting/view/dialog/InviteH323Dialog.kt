/*
 * Shows a full-screen picker with two tabs, one for H.323 devices and one for MCUs, and sends the
 * chosen entries an invitation to the meeting. Each tab's entries are fetched into a flat list,
 * marked and sorted, then pushed through a SingleLiveEvent to an observer that fills the
 * RecyclerView. A debounced search box re-filters the current tab and re-applies check states
 * after each change. Row clicks edit addDeviceList or addMcuList, and the invite calls send those
 * ids. Only the success entries from the server reach callback, and the dialog then closes.
 */
package io.dorradex.meeting.view.dialog

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import com.itxca.spannablex.spannable
import com.itxca.spannablex.utils.dp
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import io.dorradex.meeting.LoginManager
import io.dorradex.meeting.MeetModel.MeetRole
import io.dorradex.meeting.R
import io.dorradex.meeting.bean.GetDeviceListResult
import io.dorradex.meeting.bean.InviteMemberResult
import io.dorradex.meeting.databinding.InviteMcuBinding
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.rxhttp.wrapper.param.toResponse
import io.dorradex.meeting.utils.SingleLiveEvent
import io.dorradex.meeting.view.model.MeetUserEntity
import io.dorradex.meeting.view.model.MeetUserEntity.MemberCheckState.CHECK
import io.dorradex.meeting.view.model.MeetUserEntity.MemberCheckState.DISABLE
import io.dorradex.meeting.view.model.MeetUserEntity.MemberCheckState.UNCHECK
import io.dorradex.meeting.view.model.MeetUserEntity.MemberType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.tryAwait
import unnamed.click
import unnamed.gone
import unnamed.immersive
import unnamed.show
import unnamed.textChangeFlow

/**
 * Full-screen popup for inviting H.323 devices and MCUs into a meeting.
 */
class InviteH323Dialog(
    context: Context, meetArgs: MeetArgs?,
    deviceList: List<MeetUserEntity>,
    mcuList: List<MeetUserEntity>,
    callback: (List<MeetUserEntity>) -> Unit
) : FullScreenPopupView(context) {

    /**
     * Set in onCreate and null before it, so every access goes through a safe call.
     */
    internal var binding: InviteMcuBinding? = null

    /**
     * 0 is the device tab and 1 the MCU tab; the search pipeline and its result handler both read
     * it to pick the list and views.
     */
    internal var curSelect = 0

    /**
     * Every fetched entry, cleared and refilled by getDeviceList/getMcuList and sorted in place;
     * searches filter a copy and never change these lists.
     */
    var flatDeviceList: MutableList<MeetUserEntity> = mutableListOf()
    var flatMcuList: MutableList<MeetUserEntity> = mutableListOf()

    /**
     * Entries already in the meeting, passed in; any fetched row that matches one is set DISABLE
     * and ignores clicks.
     */
    var existsDeviceList: List<MeetUserEntity> = deviceList
    var existsMcuList: List<MeetUserEntity> = mcuList

    /**
     * Current selections: devices toggle freely, while the MCU list holds at most one entry after
     * any click. btnOk and btnNext refuse to proceed while their list is empty.
     */
    var addDeviceList: MutableList<MeetUserEntity> = mutableListOf()
    var addMcuList: MutableList<MeetUserEntity> = mutableListOf()

    /**
     * The sort functions post the finished list here, and the observers in onCreate render it and
     * end the page's refresh state.
     */
    val flatDeviceListObservable =
        SingleLiveEvent<List<MeetUserEntity>>()
    val flatMcuListObservable = SingleLiveEvent<List<MeetUserEntity>>()

    /**
     * Receives entities built from the invite response's success entries, and is called just
     * before dismiss.
     */
    var callback: (List<MeetUserEntity>) -> Unit = callback

    private val meetArgs = meetArgs

    override fun getImplLayoutId(): Int {
        return R.layout.invite_mcu
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId, so the binding matches the invite_mcu
        // layout.
        binding = InviteMcuBinding.bind(popupImplView)

        binding?.root?.setPadding(0, 25.dp, 0, 0)

        binding?.apply {
            ivBack.click {
                dismiss()
            }
            // An MCU invite also needs a call id and password, so this goes through InputMcuDialog
            // instead of inviting at once.
            btnNext.click {
                if (addMcuList.size == 0) {
                    toast("请选择需要邀请的设备")
                } else {
                    showInputMcuDialog()
                }

            }

            btnOk.click {
                if (addDeviceList.size == 0) {
                    toast("请选择需要邀请的设备")
                } else {
                    inviteDevice()
                }
            }

            // Switching tabs sets curSelect first, so search results that arrive later go to this
            // tab's list and views, and the search text is cleared.
            tvDevice.click {
                curSelect = 0
                llMcu.gone()
                llDevice.show()
                pageDevice.show()
                etSearch.setText("")
                tvDevice.setBackgroundResource(R.drawable.shape_mcu_bg)
                tvMcu.setBackgroundResource(0)
            }
            tvMcu.click {
                curSelect = 1
                etSearch.setText("")
                llMcu.show()
                pageMcu.show()
                llDevice.gone()
                tvMcu.setBackgroundResource(R.drawable.shape_mcu_bg)
                tvDevice.setBackgroundResource(0)
            }
            // Waits 300 ms after typing stops; transformLatest cancels an unfinished search when
            // newer text arrives, and flowOn(IO) runs the search off the main thread while onEach
            // updates views in lifecycleScope.
            etSearch.textChangeFlow().debounce(300).transformLatest {
                // Blank text, spaces included, shows the whole flat list for the current tab
                // without filtering.
                if (it.isBlank()) {
                    if (curSelect == 0) {
                        emit(flatDeviceList)
                    } else {
                        emit(flatMcuList)
                    }
                } else {
                    if (curSelect == 0) {
                        searchDeviceFlow(it).collect { emit(it) }
                    } else {
                        searchDeviceFlow(it, flatMcuList).collect { emit(it) }
                    }
                }
            }.flowOn(Dispatchers.IO).onEach {
                // An empty result has two meanings: with no search text and no data, the page
                // stays visible to show its own empty state; otherwise the page is hidden and a
                // "no results" line quoting the search text appears.
                if (it.size == 0) {
                    if (curSelect == 0) {
                        // Example: the device list is empty and the box is empty, so
                        // tvDeviceNoDate is hidden; typing "abc" instead hides pageDevice and
                        // shows the message with "abc".
                        if (flatDeviceList.size == 0) {
                            if (etSearch.text.toString().isEmpty()) {
                                tvDeviceNoDate.gone()
                                pageDevice.show()
                            } else {
                                pageDevice.gone()
                                tvDeviceNoDate.setText(spannable {
                                    "没有找到与“".text()
                                    etSearch.text.toString().text()
                                    "”相关的设备".text()
                                })
                                tvDeviceNoDate.show()
                            }
                        } else {
                            pageDevice.gone()
                            tvDeviceNoDate.setText(spannable {
                                "没有找到与“".text()
                                etSearch.text.toString().text()
                                "”相关的设备".text()
                            })
                            tvDeviceNoDate.show()
                        }
                    } else {
                        if (flatMcuList.size == 0) {
                            if (etSearch.text.toString().isEmpty()) {
                                tvMcuNoDate.gone()
                                pageMcu.show()
                            } else {
                                pageMcu.gone()
                                tvMcuNoDate.setText(spannable {
                                    "没有找到与“".text()
                                    etSearch.text.toString().text()
                                    "”相关的设备".text()
                                })
                                tvMcuNoDate.show()
                            }
                        } else {
                            pageMcu.gone()
                            tvMcuNoDate.setText(spannable {
                                "没有找到与“".text()
                                etSearch.text.toString().text()
                                "”相关的设备".text()
                            })
                            tvMcuNoDate.show()
                        }
                    }
                } else {
                    // Any match hides the no-results text and shows the page again.
                    if (curSelect == 0) {
                        tvDeviceNoDate.gone()
                        pageDevice.show()
                    } else {
                        tvMcuNoDate.gone()
                        pageMcu.show()
                    }
                }
                if (curSelect == 0) {
                    rvDeviceList.setModels(it)
                } else {
                    rvMcuList.setModels(it)
                }

                // Check states are set again on the rows shown. The DISABLE test runs after the
                // CHECK test, so an entry in both lists ends DISABLE; contains here uses
                // MeetUserEntity equality, while the sort functions match by userId.
                it.forEach {
                    if (curSelect == 0) {
                        if (addDeviceList.contains(it)) {
                            it.itemCheckState = CHECK
                            it.notifyChange()
                        }
                        if (existsDeviceList.contains(it)) {
                            it.itemCheckState = DISABLE
                            it.notifyChange()
                        }
                    } else {
                        if (addMcuList.contains(it)) {
                            it.itemCheckState = CHECK
                            it.notifyChange()
                        }
                        if (existsMcuList.contains(it)) {
                            it.itemCheckState = DISABLE
                            it.notifyChange()
                        }
                    }
                }
                if (curSelect == 0) {
                    // A full refresh, so that states changed through notifyChange also show on
                    // rows the adapter has already bound.
                    rvDeviceList.bindingAdapter.notifyDataSetChanged()
                } else {
                    rvMcuList.bindingAdapter.notifyDataSetChanged()
                }

            }.launchIn(lifecycleScope)
            // Both tabs load at creation, so switching tabs needs no fetch.
            getDeviceList()
            getMcuList()
        }

        // Device rows allow several selections; a click adds or removes the row in addDeviceList.
        binding?.rvDeviceList?.linear()?.setup {
            addType<MeetUserEntity>(R.layout.layout_invite_member)
            onClick(R.id.item) {
                val model = getModel<MeetUserEntity>()
                // Rows already in the meeting, and rows with status 1, are DISABLE and never enter
                // the selection.
                if (model.itemCheckState == DISABLE) {
                    return@onClick
                }
                // Example: the first click on a row adds it and marks it CHECK, and a second click
                // removes it and marks it UNCHECK.
                if (addDeviceList.contains(model)) {
                    addDeviceList.remove(model)
                    model.itemCheckState = UNCHECK
                } else {
                    addDeviceList.add(model)
                    model.itemCheckState = CHECK
                }
                model.notifyChange()
            }
        }
        binding?.rvMcuList?.linear()?.setup {
            // The MCU list is single-select: the click handler below keeps addMcuList at exactly
            // one entry.
            singleMode = true
            addType<MeetUserEntity>(R.layout.layout_invite_member)
            onClick(R.id.item) {
                val model = getModel<MeetUserEntity>()
                if (model.itemCheckState == DISABLE) {
                    return@onClick
                }
                /*只保留一个选中的MCU*/
                addMcuList.forEach {
                    // The earlier choice is unchecked and redrawn so that only the new row looks
                    // selected.
                    it.itemCheckState = UNCHECK
                    it.notifyChange()
                }
                // Clicking the row that is already selected clears it and adds it back, so a click
                // cannot deselect an MCU.
                addMcuList.clear()
                addMcuList.add(model)
                model.itemCheckState = CHECK
                model.notifyChange()
            }
        }

        // Renders the sorted list, and finish(hasMore = false) ends the refresh with no load-more,
        // since one page of up to 400 entries is fetched.
        flatDeviceListObservable.observe(this) {
            binding?.rvDeviceList?.setModels(it)
            binding?.pageDevice?.finish(hasMore = false)
            if (it.size == 0) {
                binding?.pageDevice?.showEmpty()
            }
        }
        flatMcuListObservable.observe(this) {
            binding?.rvMcuList?.setModels(it)
            binding?.pageMcu?.finish(hasMore = false)
            if (it.size == 0) {
                binding?.pageMcu?.showEmpty()
            }
        }

        // A pull-to-refresh runs the fetch again, which clears the list and sorts and posts it
        // anew.
        binding?.pageDevice?.onRefresh {
            getDeviceList()
        }
        binding?.pageMcu?.onRefresh {
            getMcuList()
        }

    }


    /**
     * Clears the list before the request, so a refresh never appends to old rows. One page of up
     * to 400 entries is fetched, with h323Type 2 for devices. A failure is toasted and ends the
     * refresh; tryAwait then yields null, which leaves the list empty.
     */
    fun getDeviceList() {
        flatDeviceList.clear()
        lifecycleScope.launch {
            RxHttp.postJson("/anytalk/api/v4/devices/get_h323_device_list").add(
                "operationId",
                System.currentTimeMillis().toString()
            ).add("fromUId", LoginManager.getUserId()).add("content", "").add("h323Type", 2)
                .add("pageNum", 1).add("pageSize", 400)
                .toResponse<GetDeviceListResult>()
                .tryAwait {
                    DeviceListErrorHandler(it)
                    binding?.pageDevice?.finish(false, hasMore = false)
                }?.let {
                    // An empty response shows the empty state directly and skips sorting, so the
                    // observer is not called.
                    if (it.list.size > 0) {
                        flatDeviceList.addAll(it.list.map {
                            // The server's deviceId and name become userId and userName; the
                            // avatar is left empty.
                            MeetUserEntity(
                                userId = it.deviceId,
                                userName = it.name,
                                userAvatar = "",
                                type = MemberType.DEVICE.type,
                                status = it.status,
                                itemCheckState = if (it.status == 1) {
                                    DISABLE /*直接标记掉线*/
                                } else {
                                    UNCHECK
                                }
                            )
                        })
                        // Marking, sorting and posting to flatDeviceListObservable happen in
                        // sortDeviceList.
                        sortDeviceList()
                    } else {
                        binding?.pageDevice?.showEmpty()
                        binding?.pageDevice?.finish(hasMore = false)
                    }
                }
        }
    }

    /**
     * Works like getDeviceList but asks for h323Type 1, builds MCU-type entities and reports
     * errors through McuListErrorHandler. A failure ends the refresh and leaves flatMcuList empty.
     */
    fun getMcuList() {
        flatMcuList.clear()
        lifecycleScope.launch {
            RxHttp.postJson("/anytalk/api/v4/devices/get_h323_device_list").add(
                "operationId",
                System.currentTimeMillis().toString()
            ).add("fromUId", LoginManager.getUserId()).add("content", "").add("h323Type", 1)
                .add("pageNum", 1).add("pageSize", 400)
                .toResponse<GetDeviceListResult>()
                .tryAwait {
                    McuListErrorHandler(it)
                    binding?.pageMcu?.finish(false, hasMore = false)
                }?.let {
                    if (it.list.size > 0) {
                        flatMcuList.addAll(it.list.map {
                            MeetUserEntity(
                                userId = it.deviceId,
                                userName = it.name,
                                userAvatar = "",
                                type = MemberType.MCU.type,
                                status = it.status,
                                itemCheckState = if (it.status == 1) {
                                    DISABLE /*直接标记掉线*/
                                } else {
                                    UNCHECK
                                }
                            )
                        })
                        sortMcuList()
                    } else {
                        binding?.pageMcu?.showEmpty()
                        binding?.pageMcu?.finish(hasMore = false)
                    }
                }
        }
    }

    /**
     * Applies selection state by userId, sorts flatMcuList in place, then posts it for display.
     */
    private fun sortMcuList() {
        lifecycleScope.launch {
            // Fetched entries whose userId matches an existing member become DISABLE.
            flatMcuList.filter {
                existsMcuList.map { it.userId }.contains(it.userId)
            }.forEach {
                it.itemCheckState = DISABLE
            }
            /*标记添加的Item*/
            flatMcuList.filter { addMcuList.map { it.userId }.contains(it.userId) }.forEach {
                // This runs after the DISABLE pass, so a userId found in both existsMcuList and
                // addMcuList ends CHECK.
                it.itemCheckState = CHECK
            }

            // The keys apply in order: lower status first, then enabled before DISABLE (false
            // sorts before true), then CHECK before the rest, then by name. Example: two status 0
            // rows, one checked, put the checked one first, and any status 1 row comes after both.
            flatMcuList.sortWith(
                compareBy<MeetUserEntity>(
                    { it.status },
                    { it.itemCheckState == DISABLE },
                    { it.itemCheckState != CHECK },
                    { it.userName }
                )
            )

            // LiveData.value must be set on the main thread, which lifecycleScope gives; the
            // observer gets the same list object.
            flatMcuListObservable.value = flatMcuList
        }
    }

    /**
     * Same steps as sortMcuList, applied to flatDeviceList with existsDeviceList and
     * addDeviceList.
     */
    private fun sortDeviceList() {
        lifecycleScope.launch {
            flatDeviceList.filter {
                existsDeviceList.map { it.userId }.contains(it.userId)
            }.forEach {
                it.itemCheckState = DISABLE
            }

            /*标记添加的Item*/
            flatDeviceList.filter { addDeviceList.map { it.userId }.contains(it.userId) }.forEach {
                it.itemCheckState = CHECK
            }

            flatDeviceList.sortWith(
                compareBy<MeetUserEntity>(
                    { it.status },
                    { it.itemCheckState == DISABLE },
                    { it.itemCheckState != CHECK },
                    { it.userName }
                )
            )

            flatDeviceListObservable.value = flatDeviceList
        }
    }

    /**
     * Case-insensitive substring match on nickName over list (flatDeviceList, or flatMcuList for the
     * MCU tab). The list changes on the main thread, so it is copied there and the copy filtered.
     * A single list is emitted.
     */
    fun searchDeviceFlow(content: String, list: List<MeetUserEntity> = flatDeviceList): Flow<List<MeetUserEntity>> = flow {
        // The copy is made on Main and the filter runs in the collector's context, which is IO
        // from flowOn; ignoreCase true makes "ab" match "Lab-2".
        emit(withContext(Dispatchers.Main) { list.toList() }.filter {
            it.userName.contains(
                content, true
            )
        })
    }

    /**
     * Each selected id is sent as {"uniqueId": id} inside the "devices" array. Only the success
     * entries reach callback, and each failure gets its own toast. If the request fails, its error
     * is toasted, tryAwait yields null and the dialog stays open.
     */
    fun inviteDevice() {
        lifecycleScope.launch {
            // Builds the "devices" array from addDeviceList ids in selection order.
            val jsonArr = JSONArray()
            addDeviceList.map { it.userId }.forEach {
                jsonArr.put(JSONObject().apply { put("uniqueId", it) })
            }
            // confId is meetArgs?.meetId, so it is null when no MeetArgs were given.
            RxHttp.postJson("/anytalk/api/v4/conference/invite_h323_join_conference").add(
                "operationId", System.currentTimeMillis().toString()
            ).add("fromUId", LoginManager.getUserId()).add("confId", meetArgs?.meetId)
                .addJsonElement("devices", jsonArr.toString())
                .toResponse<InviteMemberResult>()
                .tryAwait(InviteDeviceErrorHandler)?.let {
                    // it.role is used as an index into MeetRole.values(), so it must fall within
                    // that enum's range.
                    callback.invoke(mutableListOf<MeetUserEntity>().apply {
                        it.success.forEach {
                            add(
                                MeetUserEntity(
                                    userId = it.uId,
                                    userAvatar = it.faceUrl,
                                    userName = it.nickName,
                                    role = MeetRole.values()[it.role],
                                    type = MemberType.DEVICE.type
                                )
                            )
                        }
                    })
                    toast("已发送邀请")
                    // Each failed entry gets its own toast after the general "invite sent" toast.
                    it.failed.forEach {
                        toast(it.nickName + "邀请失败")
                    }
                    // The dialog closes only on a parsed response; if the request fails it stays
                    // open.
                    dismiss()
                }
        }
    }

    /**
     * id and pwd come from InputMcuDialog and are sent as callId and callPwd along with the single
     * selected MCU. A failed request is toasted, as in inviteDevice.
     */
    fun inviteMcu(id: String, pwd: String) {
        lifecycleScope.launch {
            val jsonArr = JSONArray()
            // addMcuList holds one entry after any click, so this array has one element.
            addMcuList.map { it.userId }.forEach {
                jsonArr.put(JSONObject().apply { put("uniqueId", it) })
            }
            RxHttp.postJson("/anytalk/api/v4/conference/invite_h323_join_conference").add(
                "operationId", System.currentTimeMillis().toString()
            ).add("fromUId", LoginManager.getUserId()).add("confId", meetArgs?.meetId)
                .add("callId", id)
                .add("callPwd", pwd)
                .addJsonElement("devices", jsonArr.toString())
                .toResponse<InviteMemberResult>()
                .tryAwait(InviteMcuErrorHandler)?.let {
                    callback.invoke(mutableListOf<MeetUserEntity>().apply {
                        it.success.forEach {
                            add(
                                MeetUserEntity(
                                    userId = it.uId,
                                    userAvatar = it.faceUrl,
                                    userName = it.nickName,
                                    role = MeetRole.values()[it.role],
                                    type = MemberType.MCU.type
                                )
                            )
                        }
                    })
                    toast("已发送邀请")
                    it.failed.forEach {
                        toast(it.nickName + "邀请失败")
                    }
                    dismiss()
                }
        }
    }

    private fun showInputMcuDialog() {
        // The popup is destroyed on dismiss, so each tap on btnNext builds a fresh InputMcuDialog.
        XPopup.Builder(context).isDestroyOnDismiss(true)
            .asCustom(InputMcuDialog(activity) {
                // The callback gives a pair, with first as the call id and second as the password.
                inviteMcu(it.first, it.second)
            }).show()
    }

    override fun onDismiss() {
        super.onDismiss()
        // On dismiss, immersive is called on the host activity with color #1E2735.
        activity.immersive(Color.parseColor("#1E2735"), false)
    }

}
