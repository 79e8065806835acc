/*
 * Shows a full-screen list of monitor channels that the current user can invite into a conference,
 * and sends the invitation for the ones picked. On create it loads up to 400 entries from the
 * channel-list endpoint into flatMonitorList. Entries that are already present, or that have
 * status 0, are marked DISABLE, and the sorted list is published through flatMonitorListObservable
 * to the RecyclerView. Typing in the search box is debounced and switched to searchMemberFlow,
 * whose result replaces the shown models, and taps on rows toggle CHECK and keep addMonitorList in
 * step. inviteMember posts the ids in addMonitorList and hands the accepted users to callback
 * before the dialog closes.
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
import com.lxj.xpopup.impl.FullScreenPopupView
import io.dorradex.meeting.LoginManager
import io.dorradex.meeting.MeetModel
import io.dorradex.meeting.R
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.GetMonitorListResult
import io.dorradex.meeting.bean.InviteMemberResult
import io.dorradex.meeting.databinding.InviteMemberListBinding
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.utils.SingleLiveEvent
import io.dorradex.meeting.view.model.MeetUserEntity
import kotlin.comparisons.compareBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.toParser
import rxhttp.tryAwait
import unnamed.click
import unnamed.gone
import unnamed.immersive
import unnamed.invisiable
import unnamed.show
import unnamed.textChangeFlow

/**
 * selectList becomes existsMonitorList, the users that can't be picked again; callback receives
 * the users the server accepted in inviteMember.
 */
class InviteMonitorDialog(context: Context, meetArgs: MeetArgs?,selectList: List<MeetUserEntity>, callback: (MutableList<MeetUserEntity>) -> Unit) : FullScreenPopupView(context) {
    private var binding: InviteMemberListBinding? = null
    /**
     * Holds the channels from the last unfiltered load; getMonitorList clears and refills it, and
     * search rows copy their check state into it by userId.
     */
    var flatMonitorList = mutableListOf<MeetUserEntity>()
    var existsMonitorList: List<MeetUserEntity> = mutableListOf()
    /**
     * Holds the users ticked in this dialog; inviteMember sends these, and the Ok button needs at
     * least one of them.
     */
    var addMonitorList = mutableListOf<MeetUserEntity>()
    /**
     * Carries the sorted flatMonitorList from sortList to the observer registered in onCreate,
     * which binds it to the list.
     */
    val flatMonitorListObservable = SingleLiveEvent<List<MeetUserEntity>>()
    var callback: (MutableList<MeetUserEntity>) -> Unit = {
    }
    private  var meetArgs:MeetArgs? = null
    init {
        existsMonitorList = selectList
        this.meetArgs= meetArgs
        this.callback = callback
    }
    override fun getImplLayoutId() = R.layout.invite_member_list
    override fun onCreate() {
        super.onCreate()
        binding = InviteMemberListBinding.bind(popupImplView)
        binding?.tvTitle?.text = "监控邀请"
        binding?.root?.setPadding(0, 25.dp, 0, 0)
        binding?.run {
            ivBack.click {
                dismiss()
            }
            btnOk.text = "立即邀请"
            btnOk.click {
                // The invitation is only sent when at least one user has been ticked; otherwise a
                // toast asks the user to pick someone.
                if (addMonitorList.size == 0) {
                    toast("请选择需要邀请的用户")
                } else {
                    inviteMember()
                }
            }
            // Each text change waits for 300 ms of quiet, and flatMapLatest cancels an older
            // search still in flight, so only the newest query's result reaches onEach. flowOn
            // moves the upstream, including the network call, to the IO dispatcher, while onEach
            // runs in lifecycleScope.
            etSearch.textChangeFlow().debounce(300L).flatMapLatest {
                searchMemberFlow(it.toString())
            }.flowOn(Dispatchers.IO).onEach {
                // An empty result for an empty query over an empty full list leaves the page's own
                // state visible. Any other empty result hides the page and shows "no results for"
                // the query, with the query text in orange.
                if (it.size == 0) {
                    if (flatMonitorList.size == 0) {
                        if (etSearch.text.toString().isEmpty()) {
                            tvNoDate.gone()
                            page.show()
                        } else {
                            page.invisiable()
                            tvNoDate.text = this.spannable {
                                span("没有找到\"") {
                                    this.color("#333333")
                                }
                                span(etSearch.text.toString()) {
                                    this.color("#FFA431")
                                }
                                span("\"相关结果") {
                                    this.color("#333333")
                                }
                            }
                            tvNoDate.show()
                        }
                    } else {
                        page.invisiable()
                        tvNoDate.text = this.spannable {
                            span("没有找到\"") {
                                this.color("#333333")
                            }
                            span(etSearch.text.toString()) {
                                this.color("#FFA431")
                            }
                            span("\"相关结果") {
                                this.color("#333333")
                            }
                        }
                        tvNoDate.show()
                    }
                } else {
                    tvNoDate.gone()
                    page.show()
                }
                // States are applied after the models are set. Picked rows become CHECK, then rows
                // already present become DISABLE, which wins when both match because it is set
                // second.
                rvMemberList.setModels(it)
                it.forEach { data ->
                    if (addMonitorList.contains(data)) {
                        data.itemCheckState = MeetUserEntity.MemberCheckState.CHECK
                        data.notifyChange()
                    }
                    if (existsMonitorList.contains(data)) {
                        data.itemCheckState = MeetUserEntity.MemberCheckState.DISABLE
                        data.notifyChange()
                    }
                }
                rvMemberList.bindingAdapter.notifyDataSetChanged()
            }.launchIn(lifecycleScope)
            // Starts the first load of the full list.
            getMonitorList()
        }
        binding?.rvMemberList?.linear()?.setup {
            addType<MeetUserEntity>(R.layout.layout_invite_monitor)

            // Rows that are DISABLE, and the user's own entry, ignore taps; any other tap flips
            // the row between CHECK and UNCHECK.
            onClick(R.id.item) {
                val data = getModel<MeetUserEntity>()
                //不能编辑
                if (data.itemCheckState == MeetUserEntity.MemberCheckState.DISABLE) {
                    return@onClick
                }
                //是自己则不能取消
                if (data.isSelf) {

                    return@onClick
                }
                /**
                 * 如果是选中点击反转，否则选中状态
                 */
                if (it == R.id.item) {
                    if (data.itemCheckState == MeetUserEntity.MemberCheckState.CHECK) {
                        data.itemCheckState = MeetUserEntity.MemberCheckState.UNCHECK
                    } else {
                        data.itemCheckState = MeetUserEntity.MemberCheckState.CHECK
                    }
                }
                //是否是搜索出来的
                if (data.isSearch) {
                    flatMonitorList.firstOrNull { it.userId == data.userId }?.run {
                        itemCheckState = data.itemCheckState
                        notifyChange()
                    }
                }
                // change addMonitorList
                if (addMonitorList.contains(data)) {
                    if (data.itemCheckState == MeetUserEntity.MemberCheckState.UNCHECK) {
                        addMonitorList.remove(data)
                    }
                } else {
                    addMonitorList.add(data)
                }
                data.notifyChange()
            }
        }


        // Binds each published list, ends the refresh with no further pages, and switches the page
        // to its empty state when the list has no entries.
        flatMonitorListObservable.observe(this) {
            binding?.rvMemberList?.setModels(it)
            binding?.page?.finish(hasMore = false)
            if (it.size == 0) {
                binding?.page?.showEmpty()
            }
        }
        // Pull-to-refresh reloads the whole list.
        binding?.page?.onRefresh {
            getMonitorList()
        }
    }

    /**
     * Loads the full list with an empty content filter, page 1 and page size 400. On failure the
     * error text is toasted and the refresh is ended. On success each entry becomes a
     * MeetUserEntity whose state is DISABLE when status is 0 and UNCHECK otherwise, and sortList
     * publishes the result.
     */
    fun getMonitorList() {
        // The list is cleared before the request, so a failed load leaves it empty.
        flatMonitorList.clear()
        lifecycleScope.launch {
            RxHttp.postJson("/anytalk/api/v2/devices/get_user_channel_list")
                .add("operationId", "${System.currentTimeMillis()}")
                .add("fromUId", LoginManager.getUserId())
                .add("content", "")
                .add("pageNum", 1)
                .add("pageSize", 400)
                .toParser(object : ResponseParser<GetMonitorListResult>() {}).tryAwait {
                    toast(it.getMsg())
                    binding?.page?.show()
                    binding?.page?.finish(false, hasMore = false)
                }?.apply {
                    if (this.list.size > 0) {
                        flatMonitorList.addAll(this.list.map {
                            MeetUserEntity(
                                userId = it.uniqueId,
                                userName = it.name,
                                itemCheckState = if (it.status == 0) {
                                    MeetUserEntity.MemberCheckState.DISABLE
                                } else {
                                    MeetUserEntity.MemberCheckState.UNCHECK
                                },
                                status = it.status
                            )
                        })
                        sortList()
                    } else {
                        binding?.page?.showEmpty()
                        binding?.page?.finish(hasMore = false)
                    }
                }
        }
    }

    // 已在列表中的设为不可选，已选中的设为勾选，然后排序并刷新
    private fun sortList() {
        lifecycleScope.launch {
            flatMonitorList.filter {
                existsMonitorList.map { it.userId }.contains(it.userId)
            }.forEach {
                it.itemCheckState = MeetUserEntity.MemberCheckState.DISABLE
            }
            flatMonitorList.filter {
                addMonitorList.map { it.userId }.contains(it.userId)
            }.forEach {
                // CHECK is set after DISABLE, so a user who appears in both lists ends up CHECK.
                it.itemCheckState = MeetUserEntity.MemberCheckState.CHECK
            }
            // compareBy puts false before true on each key, so the order is self first, then
            // UNCHECK, CHECK and DISABLE. For example, a non-self CHECK entry has the keys (true,
            // true, false, true) and a non-self UNCHECK entry has (true, false, true, true), so
            // the UNCHECK one comes first at the second key.
            flatMonitorList.sortWith(
                compareBy(
                    { !it.isSelf },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.UNCHECK },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.CHECK },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.DISABLE }
                )
            )
            // The same list object is published that searchMemberFlow later re-sorts and emits for
            // an empty query.
            flatMonitorListObservable.value = flatMonitorList
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Restores the activity's immersive bar colour when the popup closes.
        activity.immersive(Color.parseColor("#1E2735"), false)
    }

    /**
     * An empty query emits flatMonitorList itself, re-sorted, after turning refresh back on. A
     * non-empty query turns refresh off and asks the server with the query as content, emitting
     * new entries flagged isSearch.
     */
    fun searchMemberFlow(content: String): Flow<List<MeetUserEntity>> = flow {
        if (content.isEmpty()) {
            // With an empty query the order is: self, then DISABLE, then CHECK, then UNCHECK, and
            // pull-to-refresh is on again. The list and the page belong to the main thread, so
            // they are sorted and touched there.
            withContext(Dispatchers.Main) {
                binding?.page?.setEnableRefresh(true)
                flatMonitorList.sortWith(
                    compareBy(
                        { !it.isSelf },
                        { it.itemCheckState != MeetUserEntity.MemberCheckState.DISABLE },
                        { it.itemCheckState != MeetUserEntity.MemberCheckState.CHECK },
                        { it.itemCheckState != MeetUserEntity.MemberCheckState.UNCHECK }
                    )
                )
            }
            emit(flatMonitorList)
        } else {

            // Pull-to-refresh reloads the full list, so it is turned off while search results are
            // shown.
            withContext(Dispatchers.Main) { binding?.page?.setEnableRefresh(false) }
            val searchList = mutableListOf<MeetUserEntity>()
            RxHttp.postJson("/anytalk/api/v2/devices/get_user_channel_list")
                .add("operationId", "${System.currentTimeMillis()}")
                .add("fromUId", LoginManager.getUserId())
                .add("content", content)
                .add("pageNum", 1)
                .add("pageSize", 400)
                .toParser(object : ResponseParser<GetMonitorListResult>() {}).tryAwait {
                    toast(it.getMsg())
                }?.apply {
                    searchList.addAll(this.list.map {

                        MeetUserEntity(
                            userId = it.uniqueId,
                            userName = it.name,
                            isSearch = true
                        )
                    })
                    if (searchList.size > 1) {
                        // Boolean compareTo puts false before true, and the arguments are swapped,
                        // so entries with isSelf come first. For example, o1 self and o2 not gives
                        // false.compareTo(true) = -1, which keeps o1 ahead.
                        searchList.sortWith { o1, o2 -> o2!!.isSelf.compareTo(o1!!.isSelf) }
                    }
                }
            // On a failed request the toast is shown and the empty list is still emitted, which
            // onEach shows as no results.
            emit(searchList)
        }
    }

    /**
     * Sends the picked ids to the conference named by meetArgs.meetId, as a JSON array of objects
     * that each carry one uniqueId field.
     */
    fun inviteMember() {
        lifecycleScope.launch {
            val devicesList = JSONArray()
            addMonitorList.map { it.userId }.forEach {
                devicesList.put(JSONObject().apply {
                    this.put("uniqueId",it)
                })
            }
            RxHttp.postJson("/anytalk/api/v4/conference/invite_monitor_join_conference")
                .add("operationId", "${System.currentTimeMillis()}")
                .add("fromUId", LoginManager.getUserId())
                .add("confId", meetArgs?.meetId)
                .addJsonElement("devices",devicesList.toString())
                .toParser(object : ResponseParser<InviteMemberResult>() {}).tryAwait {
                    toast(it.getMsg())
                }?.run {
                    // Users in success are mapped to entities with the JIANKONG type and the role
                    // found at index role of MeetModel.MeetRole.values(), then passed to callback.
                    // Each user in failed gets its own toast, and the dialog closes after that.
                    // When the request itself fails, only the error toast is shown and the dialog
                    // stays open.
                    this@InviteMonitorDialog.callback.invoke(this.success.map {
                        MeetUserEntity(
                            userId = it.uId,
                            userName = it.nickName,
                            userAvatar = it.faceUrl,
                            role = MeetModel.MeetRole.values()[it.role],
                            type = MeetUserEntity.MemberType.JIANKONG.type
                        )
                    }.toMutableList())
                   toast("已发送邀请")
                    this.failed.forEach {
                       toast("${it.nickName}邀请失败")
                    }
                    this@InviteMonitorDialog.dismiss()
                }
        }
    }
}
