/*
 * Tests the invite flows from the member list inside a meeting. open() makes a meeting with Bob,
 * enters it as Alice, opens the member list and the invite sheet, waits for all four entries and
 * taps one of them. Each test drives a dialog through the Room helpers and checks the toast. It
 * also checks the backend's member record (status, type, call id) and the meeting activity's
 * memberListView.userList. refusedListRefresh swaps LoginManager.access_token for a token the
 * backend refuses. It then checks that each list's pull-to-refresh shows its error toast and
 * returns to RefreshState.None.
 */
package io.dorradex.meeting

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.PageRefreshLayout
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.constant.RefreshState
import io.dorradex.meeting.view.dialog.InviteMemberDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** MV5 and MI1-MI4: the member list's invite sheet with its four entries, and the invite dialogs they open. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {
    /** Alice hosts a meeting with Bob in it and opens the invite sheet's entry [entry]. */
    private fun open(entry: Int): Pair<String, MeetingActivity> {
        val confId = Room.meetingWithBob()
        val act = enterMeeting("token-alice", confId)
        Room.memberList(act, 2)
        Room.click("邀请")
        // All four entries are awaited before any is tapped, so the sheet is fully shown.
        for (id in listOf(R.id.rl_invite_people, R.id.rl_invite_monitor, R.id.rl_invite_phone, R.id.rl_invite_sanersan)) Room.await<View>(id)
        Room.tap(Room.await(entry))
        return confId to act
    }

    /**
     * Gives null when uid is not a member, which inviteMonitor uses to prove a member was never
     * added.
     */
    private fun member(confId: String, uid: String) = TestHost.backend.meeting(confId).members[uid]

    /**
     * The first text of each row is taken as its name.
     */
    private fun rowNames(rv: RecyclerView) = Room.rows(rv).map { TestHost.texts(it).first() }

    /** Pulls [page] to refresh while the backend refuses the token: [toast] tells so and the refresh ends. */
    private fun refreshFails(page: PageRefreshLayout, path: String, toast: String) {
        // Counts answers recorded as the path followed by |10003; a rise after the refresh shows
        // the request really reached the backend and was refused.
        val refused = { TestHost.backend.answered().count { it == "$path|10003" } }
        val before = refused()
        // Clears earlier toasts, so waitToast cannot match a toast with the same text shown before
        // this refresh.
        ShadowToast.reset()
        page.autoRefresh()
        TestHost.waitUntil { refused() > before }
        TestHost.waitToast(toast)
        // The refresh must end and return to RefreshState.None rather than stay in the refreshing
        // state.
        TestHost.waitUntil { page.state == RefreshState.None }
    }

    /** MI1: the organisation tree (drill down, breadcrumb back), search, refusals, and the invitation. */
    @Test
    fun inviteOrganisationUsers() {
        val (confId, act) = open(R.id.rl_invite_people)
        val list = Room.await<RecyclerView>(R.id.rv_list)
        TestHost.waitUntil { rowNames(list).containsAll(listOf("Engineering", "Sales", "Erin")) }
        Room.tapRow(list, "Engineering")
        // Drilling into Engineering shows its sub-department first, then its users, in this order.
        TestHost.waitUntil { rowNames(list) == listOf("Mobile", "Alice", "Bob") }
        Room.tapRow(list, "Bob")
        // Bob is already in the meeting, so tapping him only shows a toast.
        TestHost.waitToast("已经在会议中，无需邀请")
        // Tapping the root of the breadcrumb goes back to the top of the tree, where Erin is.
        Room.tapRow(Room.await(R.id.rv_org_choose), "Example Org")
        Room.tapRow(list, "Erin")

        val search = Room.await<EditText>(R.id.et_search)
        search.setText("ali")
        Room.tapRow(Room.await(R.id.rv_search_list), "Alice")
        // Alice is the logged-in user, so picking herself from the search results is refused.
        TestHost.waitToast("不能选择自己")
        search.setText("nobody")
        // A query that matches no one shows a text naming the query.
        TestHost.waitUntil { text("没找到nobody") != null }
        search.setText("car")
        Room.tapRow(Room.await(R.id.rv_search_list), "Carol")
        search.setText("")
        assertEquals(4, Room.await<RecyclerView>(R.id.rv_choose_member).adapter!!.itemCount) // Alice and Bob already in, Erin, Carol
        Room.tap(Room.await(R.id.tv_confirm))
        TestHost.waitToast("已发送邀请")
        // Only the two new invitees are recorded with status WAIT, and the meeting's member list
        // shows exactly two waiting members.
        TestHost.waitUntil { member(confId, "10003")?.status == "WAIT" && member(confId, "10005")?.status == "WAIT" }
        TestHost.waitUntil { act.memberListView.userList.count { it.stateText == "等待加入" } == 2 }
    }

    /** MI2: monitors: none chosen is refused, an offline one cannot be ticked, an online one is invited. */
    @Test
    fun inviteMonitor() {
        val (confId, act) = open(R.id.rl_invite_monitor)
        val list = Room.await<RecyclerView>(R.id.rv_member_list)
        Room.row(list, "Gate camera")
        // Nothing is ticked yet, so confirming is refused.
        Room.tap(Room.await(R.id.btn_ok))
        TestHost.waitToast("请选择需要邀请的用户")
        // The offline camera is tapped first and stays unticked; only the online camera is ticked
        // and invited.
        Room.tapRow(list, "Yard camera")
        Room.tapRow(list, "Gate camera")
        Room.tap(Room.await(R.id.btn_ok))
        TestHost.waitToast("已发送邀请")
        TestHost.waitUntil { member(confId, "MON01")?.type == 2 && act.memberListView.userList.any { it.userId == "MON01" } }
        // The camera with id MON03 never becomes a member.
        assertEquals(null, member(confId, "MON03"))
    }

    /** MI3: H.323 devices (search, none refused, invite) and an MCU with its call id and password. */
    @Test
    fun inviteDeviceAndMcu() {
        val (confId, act) = open(R.id.rl_invite_sanersan)
        val devices = Room.await<RecyclerView>(R.id.rv_device_list)
        Room.row(devices, "Room A terminal")
        Room.tap(Room.await(R.id.btn_ok))
        TestHost.waitToast("请选择需要邀请的设备")
        // The mixed-case query "ROOM b" still finds only "Room B terminal", so the device search
        // ignores case.
        Room.await<EditText>(R.id.et_search).setText("ROOM b")
        TestHost.waitUntil { rowNames(devices) == listOf("Room B terminal") }
        Room.tapRow(devices, "Room B terminal")
        Room.tap(Room.await(R.id.btn_ok))
        TestHost.waitToast("已发送邀请")
        TestHost.waitUntil { member(confId, "H323B02")?.type == 3 && act.memberListView.userList.any { it.userId == "H323B02" } }

        // A second round through the sheet reaches the MCU tab of the same dialog.
        Room.click("邀请")
        Room.tap(Room.await(R.id.rl_invite_sanersan))
        Room.tap(Room.await(R.id.tv_mcu))
        val mcus = Room.await<RecyclerView>(R.id.rv_mcu_list)
        Room.row(mcus, "Central MCU")
        Room.await<EditText>(R.id.et_search).setText("central")
        TestHost.waitUntil { rowNames(mcus) == listOf("Central MCU") }
        Room.tapRow(mcus, "Central MCU")
        // The next step asks for a call id and a password; the backend stores them as callId and
        // callPwd on a type-5 member.
        Room.tap(Room.await(R.id.btn_next))
        Room.await<EditText>(R.id.et_meetid).setText("8001")
        Room.await<EditText>(R.id.et_password).setText("123")
        Room.tap(Room.await(R.id.tv_ok))
        TestHost.waitUntil { member(confId, "MCU01")?.let { it.type == 5 && it.callId == "8001" && it.callPwd == "123" } == true }
        TestHost.waitUntil { act.memberListView.userList.any { it.userId == "MCU01" } }
    }

    /** MI2, MI3 and the address-book invite: a list refused on pull-to-refresh is told and its refresh ends. */
    @Test
    fun refusedListRefresh() {
        val (_, act) = open(R.id.rl_invite_monitor)
        Room.row(Room.await(R.id.rv_member_list), "Gate camera")
        // From here the backend refuses requests; the token is set back before navigating on, so
        // only the refresh under test fails.
        LoginManager.access_token = "token-nobody"
        refreshFails(Room.await(R.id.page), "v2/devices/get_user_channel_list", "用户未注册")
        LoginManager.access_token = "token-alice"
        Room.tap(Room.await(R.id.iv_back))
        Room.click("邀请")
        Room.tap(Room.await(R.id.rl_invite_sanersan))
        Room.row(Room.await(R.id.rv_device_list), "Room A terminal")
        Room.tap(Room.await(R.id.tv_mcu))
        Room.row(Room.await(R.id.rv_mcu_list), "Central MCU")
        LoginManager.access_token = "token-nobody"
        // The MCU and device tabs use the same endpoint, and each page's refresh is checked
        // separately.
        refreshFails(Room.await(R.id.page_mcu), "v4/devices/get_h323_device_list", "用户未注册")
        Room.tap(Room.await(R.id.tv_device))
        refreshFails(Room.await(R.id.page_device), "v4/devices/get_h323_device_list", "用户未注册")

        LoginManager.access_token = "token-alice"
        // Opens InviteMemberDialog directly, with no selection and an empty callback, to reach the
        // address-book list.
        XPopup.Builder(act).asCustom(InviteMemberDialog(act, null, emptyList()) {}).show()
        Room.row(Room.await(R.id.rv_member_list), "Bob")
        LoginManager.access_token = "token-nobody"
        // This endpoint's refusal shows a different toast from the device lists.
        refreshFails(Room.await(R.id.page), "v4/organization/native_get_dept_user_list", "请求失败，请稍后再试")
    }

    /** MI4: a phone number is required; the invitation goes out. */
    @Test
    fun invitePhone() {
        val (confId, _) = open(R.id.rl_invite_phone)
        Room.tap(Room.await(R.id.btn_ok))
        TestHost.waitToast("请输入受邀者电话号或座机号")
        Room.await<EditText>(R.id.et_phone).setText("13900000009")
        Room.await<EditText>(R.id.et_name).setText("Guest")
        Room.tap(Room.await(R.id.btn_ok))
        TestHost.waitToast("已发送邀请")
        // A phone invitee's uid is "voip" followed by the number; the member has type 4 and the
        // typed name as nickName.
        TestHost.waitUntil { member(confId, "voip13900000009")?.let { it.type == 4 && it.nickName == "Guest" } == true }
    }
}
