/*
 * Shows a full-screen popup where the user picks organization members and invites them into a
 * meeting. onCreate binds the layout and wires the search box, the list adapter and
 * pull-to-refresh, then calls getMemberList. That method loads the full member list, and sortList
 * marks and orders the entries before posting them through flatMemberListObservable to the list.
 * Typing swaps in server search results, and clearing the query brings back the full list. Picks
 * from both views collect in addMemberList, which inviteMember sends; it passes the accepted
 * members to callback and then dismisses.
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
import io.dorradex.meeting.bean.CovnMemberBean
import io.dorradex.meeting.bean.InviteMemberResult
import io.dorradex.meeting.databinding.ActivityMemberListBinding
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.utils.SingleLiveEvent
import io.dorradex.meeting.view.model.MeetUserEntity
import kotlin.comparisons.compareBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.toClass
import rxhttp.toParser
import rxhttp.tryAwait
import unnamed.click
import unnamed.gone
import unnamed.immersive
import unnamed.show
import unnamed.textChangeFlow

/**
 * 通讯录邀请
 */

@OptIn(FlowPreview::class)
class InviteMemberDialog(
    context: Context,
    private var meetArgs:MeetArgs?,
    selectList: List<MeetUserEntity>,
    callback:(List<MeetUserEntity>)->Unit
) :
    FullScreenPopupView(context) {
    /**
     * Full member list, filled by getMemberList; search results are separate objects that are
     * never stored here.
     */
    var flatMemberList= mutableListOf<MeetUserEntity>()
    /**
     * Selected entries, which can be full-list or search entries; contains and remove depend on
     * how MeetUserEntity defines equality.
     */
    var addMemberList= mutableListOf<MeetUserEntity>()
    /**
     * sortList posts the sorted full list here, and the observer in onCreate hands it to the
     * recycler and ends the refresh.
     */
    val flatMemberListObservable = SingleLiveEvent<List<MeetUserEntity>>()

    /**
     * No-op until init replaces it; inviteMember calls it with the members the server accepted.
     */
    var callback:(List<MeetUserEntity>)->Unit = {}

    /**
     * Members already present; sortList matches them by userId and the search handler by contains,
     * and marks them DISABLE.
     */
    var existsMemberList:List<MeetUserEntity>

    init {
        existsMemberList = selectList
        this.callback = callback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.activity_member_list
    }

    private var binding: ActivityMemberListBinding? = null


    override fun onCreate() {
        super.onCreate()

        // Binds to the view the popup inflated from getImplLayoutId; binding stays null before
        // this and every access uses safe calls.
        binding = ActivityMemberListBinding.bind(popupImplView)

        binding?.tvTitle?.text = "人员邀请"

        binding?.root?.setPadding(0,25.dp,0,0)

        binding?.apply {
            ivBack.click {
                dismiss()
            }
            btnOk.text = "立即邀请"
            btnOk.click {

                // An empty selection gets a toast and sends no request.
                if (addMemberList.size==0){
                    toast("请选择需要邀请的用户")
                    return@click
                }

                inviteMember()
            }

            // Each edit waits 300 ms for typing to stop; transformLatest cancels a search still
            // running when newer text arrives, so only the latest query reaches onEach. flowOn
            // moves only the upstream work to IO, so onEach runs on the lifecycleScope dispatcher.
            etSearch.textChangeFlow()
                .debounce(300)
                .transformLatest {
                    emitAll(searchMemberFlow(it.toString()))
                }
                .flowOn(Dispatchers.IO)
                .onEach {
                    // No results shows a message with the query highlighted between the two grey
                    // parts.
                    if(it.isEmpty()){
                        rvMemberList.gone()
                        tvNoDate.text = spannable {
                            span("没有找到\"") {
                                color("#333333")
                            }
                            span(etSearch.text.toString()) {
                                color("#FFA431")
                            }
                            span("\"相关结果") {
                                color("#333333")
                            }
                        }
                        tvNoDate.show()
                    }else{
                        tvNoDate.gone()
                        rvMemberList.show()
                    }
                    // Marking happens after setModels: selected items become CHECK, then present
                    // members become DISABLE, so DISABLE wins when an item is in both lists.
                    rvMemberList.setModels(it)
                    it.forEach {item->
                        if (addMemberList.contains(item)){
                            item.itemCheckState = MeetUserEntity.MemberCheckState.CHECK
                            item.notifyChange()
                        }
                        if (existsMemberList.contains(item)){
                            item.itemCheckState = MeetUserEntity.MemberCheckState.DISABLE
                            item.notifyChange()
                        }
                    }
                    // Redraws every row so the state changes made in the loop appear.
                    rvMemberList.bindingAdapter.notifyDataSetChanged()
                }
                .launchIn(lifecycleScope)

            getMemberList()
        }

        binding?.rvMemberList?.linear()?.setup {
            addType<MeetUserEntity>(R.layout.layout_invite_member)

            // Row click handler that toggles one entry and keeps addMemberList and the full list
            // in step.
            onClick(R.id.item){
                val meetUserEntity = getModel<MeetUserEntity>()
                // Disabled entries and the user's own entry cannot be toggled.
                if(meetUserEntity.itemCheckState == MeetUserEntity.MemberCheckState.DISABLE){
                    return@onClick
                }

                if(meetUserEntity.isSelf){
                    return@onClick
                }

                if(it == R.id.item){
                    if(meetUserEntity.itemCheckState == MeetUserEntity.MemberCheckState.CHECK){
                        meetUserEntity.itemCheckState = MeetUserEntity.MemberCheckState.UNCHECK
                    }else{
                        meetUserEntity.itemCheckState = MeetUserEntity.MemberCheckState.CHECK
                    }
                }
                // A search entry is a different object from its full-list twin. Copying the new
                // state onto the twin by userId keeps it correct when the query is cleared. For
                // example, checking user 7 in search marks user 7 in flatMemberList as CHECK too.
                if(meetUserEntity.isSearch){
                    val find = flatMemberList.firstOrNull {
                        item->
                        item.userId == meetUserEntity.userId
                    }
                    find?.let {
                        it.itemCheckState = meetUserEntity.itemCheckState

                        it.notifyChange()
                    }

                }

                // An entry already in the list is removed only once it is unchecked. An entry not
                // in the list is added, and after the toggle above it is normally CHECK.
                if (addMemberList.contains(meetUserEntity)){
                    if(meetUserEntity.itemCheckState == MeetUserEntity.MemberCheckState.UNCHECK){
                        addMemberList.remove(meetUserEntity)
                    }
                }else{
                    addMemberList.add(meetUserEntity)
                }
                meetUserEntity.notifyChange()
            }

        }

        flatMemberListObservable.observe(
            this@InviteMemberDialog
        ) {
            binding?.rvMemberList?.setModels(it)

            binding?.page?.finish(true, false)

            // An empty list switches the page to its empty state after the refresh ends.
            if(it.size == 0){
                binding?.page?.showEmpty()
            }
        }

        // Pull-to-refresh reloads everything; searchMemberFlow turns refresh off while a query is
        // active.
        binding?.page?.onRefresh {
            getMemberList()
        }
    }

    fun getMemberList() {
        // The list is cleared before the request. If the request fails or errCode is non-zero, it
        // stays empty and sortList is not called; the failure is toasted and ends the refresh.
        flatMemberList.clear()

        lifecycleScope.launch {
            // operationId is the current time in milliseconds, so each request gets a new value.
            val await = RxHttp.postJson("/anytalk/api/v4/organization/native_get_dept_user_list")
                .add("operationId", System.currentTimeMillis().toString())
                .add("fromUId", LoginManager.getUserId())

                .toClass<CovnMemberBean>()
                .tryAwait {
                    toast(it.getMsg())
                    binding?.page?.finish(false, false)
                }
            await?.let {
                if(it.errCode!=0){
                    toast("请求失败，请稍后再试")
                    binding?.page?.finish(false, false)
                    return@launch
                }
                // Each returned user becomes an entry with only uId and nickName; states are set
                // later in sortList.
                it.data.forEach { item ->

                    flatMemberList.add(
                        MeetUserEntity(
                            item.uId,
                            item.nickName,
                        )
                    )
                }


                sortList()
            }
        }
    }

    /**
     * Sets states from the two lists, sorts flatMemberList in place and publishes it, all on the
     * lifecycle scope.
     */
    private fun sortList() {
        lifecycleScope.launch {
            val existsList = mutableListOf<MeetUserEntity>()
            flatMemberList.forEach {
                // Matching is by userId, so fresh objects from a reload still match entries passed
                // in as selectList.
                if(existsMemberList.map {item->item.userId }.contains(it.userId)){
                    existsList.add(it)
                }
            }
            existsList.forEach {
                it.itemCheckState = MeetUserEntity.MemberCheckState.DISABLE
            }
            val checkList = mutableListOf<MeetUserEntity>()
            flatMemberList.forEach {
                if(addMemberList.map {item->item.userId }.contains(it.userId)){
                    checkList.add(it)
                }
            }
            // Selections survive a reload because they are matched by userId; a member both
            // present and selected ends up CHECK here, since this loop runs last.
            checkList.forEach {
                it.itemCheckState = MeetUserEntity.MemberCheckState.CHECK
            }
            // compareBy orders false before true. So the user's own entry comes first, then
            // DISABLE, then CHECK, then UNCHECK. Entries in the same group keep their order from
            // the server, because this sort is stable.
            flatMemberList.sortWith(
                compareBy(
                    { !(it.isSelf) },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.DISABLE },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.CHECK },
                    { it.itemCheckState != MeetUserEntity.MemberCheckState.UNCHECK }
                )
            )

            // Publishes the same list instance, so later in-place changes to flatMemberList are
            // seen by whoever holds it.
            flatMemberListObservable.value = flatMemberList
        }
    }

    fun searchMemberFlow(content: String) = flow<List<MeetUserEntity>> {
        // An empty query shows the full list again, re-sorted by the current states, and allows
        // pull-to-refresh again. Any other query turns refresh off while results are shown. The
        // list and the page belong to the main thread, so they are sorted and touched there.
        if (content.isEmpty()) {
            withContext(Dispatchers.Main) {
                binding?.page?.setEnableRefresh(true)
                flatMemberList.sortWith(
                    compareBy(
                        {!(it.isSelf)},
                        { it.itemCheckState != MeetUserEntity.MemberCheckState.DISABLE },
                        { it.itemCheckState != MeetUserEntity.MemberCheckState.CHECK },
                         { it.itemCheckState != MeetUserEntity.MemberCheckState.UNCHECK }
                    )
                )
            }
            emit(flatMemberList)
            return@flow
        }
        withContext(Dispatchers.Main) { binding?.page?.setEnableRefresh(false) }

        // Stays empty when the request fails or errCode is non-zero, and the emitted empty list
        // then shows the no-results message.
        val result = mutableListOf<MeetUserEntity>()

        val await = RxHttp.postJson("/anytalk/api/v4/organization/native_search_dept_user_list")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", LoginManager.getUserId())
            .add("content", content)

            .toClass<CovnMemberBean>()
            .tryAwait { toast(it.getMsg()) }
        await?.let {
            if(it.errCode==0){
                it.data.forEach { item ->
                    result.add(
                        MeetUserEntity(
                            item.uId,
                            item.nickName,
                            isSearch = true,
                        )
                    )
                }
                // Boolean true compares greater than false, so comparing o2 with o1 puts the
                // user's own entry first and keeps the rest in server order.
                if(result.size>1){
                    result.sortWith { o1, o2 ->
                        o2.isSelf.compareTo(o1.isSelf)
                    }
                }
            }
        }
        emit(result)

    }
    /**
     * Sends every selected userId with the MEMBER role, given as its ordinal, in the members JSON
     * array.
     */
    fun inviteMember() {
        lifecycleScope.launch {
            val members = JSONArray()
            addMemberList.map { it.userId }.forEach {
                members.put(JSONObject().apply {
                    put("uId", it)
                    put("role", MeetModel.MeetRole.MEMBER.ordinal)
                })
            }
            // confId is null when no meetArgs was passed in.
            val await = RxHttp.postJson("/anytalk/api/v4/conference/invite_user_join_conference")
                .add("operationId", System.currentTimeMillis().toString())
                .add("fromUId", LoginManager.getUserId())

                .add("confId",meetArgs?.meetId)
                .addJsonElement("members",members.toString())

                .toParser(object : ResponseParser<InviteMemberResult>() {})
                .tryAwait {
                    toast(it.getMsg())
                }
            await?.let {
                // Each accepted member becomes an entry with face URL and role; role is looked up
                // by position in MeetRole.values().
                callback.invoke(it.success.map { item ->
                    MeetUserEntity(
                        item.uId,
                        item.nickName,
                        item.faceUrl,
                        role = MeetModel.MeetRole.values()[item.role],
                        type = MeetUserEntity.MemberType.USER.type
                    )
                }.toMutableList())


                toast("已发送邀请")
                // One toast per member the server refused.
                it.failed.forEach { item->
                    toast("${item.nickName}邀请失败")
                }

                // Dismissal happens only when a response was parsed; if the request fails, the
                // toast shows and the dialog stays open.
                dismiss()
            }
        }
    }
    override fun onDismiss() {
        super.onDismiss()

        // On close, the host activity gets its immersive bar color back.
        activity.immersive(Color.parseColor("#1E2735"),false)

    }
}
