/*
 * Shows a full-screen picker for inviting organisation members, where a breadcrumb of departments
 * leads into a list of sub-departments followed by paged members, with a separate list for search
 * results. Opening the dialog fetches the root department, and each department chosen is appended
 * to the breadcrumb and loads its children and members. Checked members collect in
 * checkMemberList, which also backs the horizontal strip of chosen members and decides whether the
 * confirm button shows. On confirm, the selection is either posted as a conference invite or
 * handed straight back through callback, and the dialog closes.
 */
package io.dorradex.meeting.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import com.lxj.xpopup.impl.FullScreenPopupView

import io.dorradex.meeting.LoginManager
import io.dorradex.meeting.MeetManager
import io.dorradex.meeting.MeetModel
import io.dorradex.meeting.R
import io.dorradex.meeting.bean.InviteMemberResult
import io.dorradex.meeting.bean.OrgBean
import io.dorradex.meeting.databinding.DialogOrgBinding
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.rxhttp.wrapper.param.toResponse
import io.dorradex.meeting.view.model.MeetUserEntity

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import rxhttp.tryAwait

import unnamed.click
import unnamed.gone
import unnamed.show

class OrgDialog(context: Context,existMember: List<OrgMemberModel> = emptyList(),groupId: String = "",isMeetingInvite:Boolean = true, var callback:(MutableList<MeetUserEntity>) -> Unit): FullScreenPopupView(context){
    /**
     * Bound lazily to popupImplView, which is inflated from the layout returned by
     * getImplLayoutId.
     */
    internal val binding by lazy { DialogOrgBinding.bind(popupImplView)}
    private val chooseOrgList = arrayListOf<ChooseDptModel>()
    /**
     * Holds a copy of the constructor's existMember, so later changes to the caller's list do not
     * reach the dialog.
     */
    private val existMember = arrayListOf<OrgMemberModel>()
    /**
     * Set by getOrgMembers to the department whose members were last requested.
     */
    private var curDptId = ""
    private var isMeetingInvite = true
    internal var curGroupId = ""
    internal var curSearchParam = ""

    /**
     * Its change callback gets an integer; at 0 the confirm button and chosen strip hide,
     * otherwise both show, and the strip redraws either way.
     */
    internal val checkMemberList = ObservableList<OrgMemberModel> {
        if(it == 0){
            binding?.tvConfirm?.gone()
            binding?.rvChooseMember?.gone()
        }else{
            binding?.tvConfirm?.show()
            binding?.rvChooseMember?.show()
        }
        binding?.rvChooseMember?.bindingAdapter?.notifyDataSetChanged()
    }

    /**
     * Copies constructor arguments into fields that share their names; this. picks the field over
     * the parameter.
     */
    init {
        this.existMember.addAll(existMember)
        curGroupId = groupId
        this.isMeetingInvite = isMeetingInvite
    }

    override fun onCreate() {
        super.onCreate()
        binding?.apply {
            tvTitle.text = "邀请成员"
            ivBack.click { dismiss() }
            etSearch.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Acts only when the text really differs from curSearchParam, so repeated
                // identical events trigger no new search; clearing the text brings back the
                // department pager and hides search results.
                override fun afterTextChanged(s: Editable?) {
                    if(curSearchParam != s.toString()){
                        curSearchParam = s.toString()
                        //更新pager
                        if(curSearchParam.isNotEmpty()){
                            searchOrgMembers()
                        }else{
                            pager.show()
                            searchPager.gone()
                            flOrg.show()
                        }
                    }

                }
            })
            // The chosen-member strip uses checkMemberList itself as its model list.
            rvChooseMember.linear(RecyclerView.HORIZONTAL).setup(
                OrgMemberTypeSetup
            ).models = checkMemberList
            // Pre-selected members show as chosen from the start, so the confirm button is visible
            // before any tap.
            if(existMember.size > 0){
                rvChooseMember?.addModels(existMember)
                checkMemberList.addAll(existMember)
                tvConfirm?.show()
                rvChooseMember?.show()
            }
            rvOrgChoose.linear(RecyclerView.HORIZONTAL)
                .setup(ChooseDptSetup(this,this@OrgDialog))
                .models = chooseOrgList
            // One list mixes sub-department rows and member rows; tapping a department goes into
            // it, tapping a member toggles its selection.
            rvList.linear().setup {
                addType<OrgBean.ChildrenBean>(R.layout.layout_org)
                addType<OrgMemberModel>(R.layout.layout_choose_member)
                onBind(CheckboxBinder)
                onClick(
                    R.id.item_dpt,
                    block = ChildClickListener(this@OrgDialog)
                )
                onClick(
                    R.id.item_member,
                    block = OrgMemberClickListener(
                        this@OrgDialog,
                        this@apply
                    )::invoke
                )
            }
            //搜索列表
            rvSearchList.linear().setup {
                addType<OrgMemberModel>(R.layout.layout_choose_member)
                onBind(CheckBoxOnBind::invoke)
                onClick(R.id.item_member, block = CheckMemberClickListener(this@OrgDialog,this@apply))
            }
            searchPager.setEnableRefresh(false)
            searchPager.setEnableLoadMore(false)
            searchPager.onEmpty { findViewById<TextView>(R.id.tv_empty).text = "没找到${curSearchParam}" }
            pager.setEnableRefresh(false)
            pager.setEnableLoadMore(true)
            // Page 1 of members is fetched by getOrgMembers, and the pager's index is set to 2 for
            // the load-more requests that follow.
            pager.index = 2
            pager.onEmpty(EmptyTextSetter::invoke)
            pager.onLoadMore {
                lifecycleScope.launch {
                    loadDptMemberPage(this@apply,this@OrgDialog,this@onLoadMore)
                }
            }
            lifecycleScope.launch {
                // An empty dptId requests the user's top department, which is wrapped as a
                // ChildrenBean and becomes the first breadcrumb item.
                val result = RxHttp.postJson("/anytalk/api/v4/organization/get_user_department_list")
                    .add("operationId", System.currentTimeMillis().toString())
                    .add("fromUId", LoginManager.getUserId())
                    .add("dptId", "")
                    .toResponse<OrgBean>()
                    .tryAwait(OrgModelErrorHandler)
                    ?.run {
                            addChooseOrg(
                                OrgBean.ChildrenBean(
                                    children,
                                    dptId,
                                    dptLevel,
                                    dptName,
                                    orgId
                                )
                            )
                    }

            }
            // An empty selection only shows a toast and sends nothing.
            tvConfirm.click {
                if(checkMemberList.size == 0){
                    "请选择要邀请的成员".toast()
                    return@click
                }
                inviteMember()
            }
        }
    }

    /**
     * Two modes: a meeting invite posts to the server and reports only the members the server
     * accepted, while otherwise the selection goes back unchanged apart from dropping the current
     * user.
     */
    fun inviteMember(){
        if(isMeetingInvite){
            lifecycleScope.launch {
                val needInviteArray = JSONArray()
                checkMemberList.forEach {
                    val oo = JSONObject()
                    if(it is OrgMemberModel){
                        // The current user (MeetManager.uid) is never invited, even if checked.
                        if(it.uId != MeetManager.uid){
                            oo.put("uId",it.uId)
                            oo.put("role", MeetModel.MeetRole.MEMBER.ordinal)
                            needInviteArray.put(oo)
                        }
                    }
                }
                RxHttp.postJson("/anytalk/api/v4/conference/invite_user_join_conference")
                    .add("operationId", System.currentTimeMillis().toString())
                    .add("fromUId", LoginManager.getUserId())
                    .add("confId", curGroupId)
                    .addJsonElement("members",needInviteArray.toString())
                    .toResponse<InviteMemberResult>()
                    .tryAwait(InviteMemberErrorHandler)?.run {
                        callback(success.map {
                            MeetUserEntity(
                                it.uId,
                                it.nickName,
                                it.faceUrl,
                                role = MeetModel.MeetRole.values()[it.role],
                                type = MeetUserEntity.MemberType.USER.type,
                            )
                        }.toMutableList())
                        "已发送邀请".toast()
                        // Each rejected member gets a separate toast naming them.
                        failed.forEach {
                            "${it.nickName}邀请失败".toast()
                        }
                        dismiss()
                    }


            }
        }else{
            // No request is made here; the caller gets bare entities built from uId, nickName and
            // faceUrl.
            callback(
                checkMemberList.filter {
                    if(it is OrgMemberModel){
                        it.uId != MeetManager.uid
                    }else{false}
                }.map {
                    MeetUserEntity(
                        it.uId,
                        it.nickName,
                        it.faceUrl,
                    )
                }.toMutableList()
            )
            dismiss()
        }
    }

    // 移除所选部门之后的层级，并重新加载该部门
    fun removeChooseOrgAfter(
        model: ChooseDptModel,
        list: MutableList<ChooseDptModel>
    ) {
        // Example: breadcrumb [A, B, C, D] with B tapped gives index 1, so subList(2, 4) is
        // cleared, leaving [A, B], and B's contents reload. A model not in the list changes
        // nothing.
        val index = list.indexOf(model)
        if(index != -1){
            list.subList(index + 1,list.size).clear()
            binding?.rvOrgChoose?.bindingAdapter?.notifyDataSetChanged()
            getOrgMembers(model.dptModel.dptId)
        }

    }
    /**
     * Clears the highlight on every breadcrumb item so that only the new, appended one is checked,
     * then loads that department.
     */
    internal fun addChooseOrg(dptModel: OrgBean.ChildrenBean){
        (binding?.rvOrgChoose?.models as List<ChooseDptModel>).forEach {
            it.isChecked = false
            it.notifyChange()
        }
        binding?.rvOrgChoose?.addModels(listOf(ChooseDptModel(dptModel,true)), true)
        getOrgMembers(dptModel.dptId)
    }
    /**
     * Page 1 replaces the list with the department's sub-departments and then appends the first
     * members; any later page only appends members, so sub-departments always stay above members.
     */
    fun getOrgMembers(dptId: String, pageNum: Int = 1){
        lifecycleScope.launch {
            curDptId = dptId
            if(pageNum == 1){
                val orgBean = RxHttp.postJson("/anytalk/api/v4/organization/get_user_department_list")
                    .add("operationId", System.currentTimeMillis().toString())
                    .add("dptId", dptId)
                    .toResponse<OrgBean>()
                    .tryAwait()
                // A failed department request leaves null here, which empties the list before
                // members are added.
                binding?.rvList?.models = orgBean?.children?.toMutableList()
                // While a search term is active, the list scrolls to its last sub-department row.
                if(curSearchParam.isNotEmpty()){
                    binding?.rvList?.run {
                        val indexTemp = mutable.size - 1
                        if(indexTemp != -1){
                            binding?.rvList?.scrollToPosition(indexTemp)
                        }
                    }
                }
            }
            // Fetches 20 members per page, filtered by curSearchParam and sent with curGroupId as
            // externId.
            val result = RxHttp.postJson("/anytalk/api/v4/organization/get_dept_user_list_with_extern")
                .add("operationId", System.currentTimeMillis().toString())
                .add("dptId", dptId)
                .add("externId", curGroupId)
                .add("externType", 1)
                .add("hasChild", 0)
                .add("pageNum", pageNum)
                .add("pageSize", 20)
                .add("searchParam", curSearchParam)
                .toResponse<DptMemberList>()
                .tryAwait()?.let {
                    it.list?.forEach {
                        // Members already chosen are shown checked; this relies on equality
                        // between the fetched models and those in checkMemberList.
                        if(checkMemberList.contains(it)){
                            it.isChecked = true
                        }
                    }
                    it
                }
                binding?.rvList?.addModels(result?.list)
        }

    }

    fun searchOrgMembers(pageNum: Int = 1){
        lifecycleScope.launch {
            // Fully qualified so the call goes to the package-level searchOrgMembers and not back
            // into this member function.
            io.dorradex.meeting.view.dialog.searchOrgMembers(this@OrgDialog, pageNum)

        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_org
    }
}
