/*
 * Robolectric tests of the member-manager popup. Each test sets up a meeting with Room, enters as
 * the host, opens the member list and taps a row to get the popup. It then clicks an action and
 * checks the backend's state, the signals sent to the member, or the list rows. Extra RTC engines
 * stand in for a member or a device, because some actions and states follow what happens in the
 * channel.
 */
package io.dorradex.meeting

import android.widget.EditText
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MP1-MP8: the member-manager popup, opened by the host from a member's row. */
@RunWith(RobolectricTestRunner::class)
class MemberManagerTest {
    /** MP1: rename a participant; an empty name is refused. */
    @Test
    fun renameParticipant() {
        val confId = Room.meetingWithBob()
        val act = enterMeeting("token-alice", confId)
        val rv = Room.memberList(act, 2)
        Room.manage(rv, "Bob")
        Room.click("修改名称")
        val input = Room.await<EditText>(R.id.et_input)
        // The rename input starts with the current name.
        assertEquals("Bob", input.text.toString())
        input.setText("")
        // An empty name gives a toast and does not change the backend.
        Room.await<View>(R.id.tv_confirm).let(Room::tap)
        TestHost.waitToast("请输入昵称")
        input.setText("Bobby")
        Room.await<View>(R.id.tv_confirm).let(Room::tap)
        // The new name reaches the backend first, and then the row.
        TestHost.waitUntil { TestHost.backend.meeting(confId).members["10002"]!!.nickName == "Bobby" }
        Room.row(rv, "Bobby")
    }

    /** MP2/MP3: the host mutes a participant's mic and camera, and asks to unmute once the mic is off. */
    @Test
    fun muteAndUnmuteParticipant() {
        val confId = Room.meetingWithBob()
        val bob = Room.engine()
        val act = enterMeeting("token-alice", confId)
        // 10002's engine joins, so that member's audio state can change under the app.
        bob.joinChannel("tok", confId, "", "10002")
        val rv = Room.memberList(act, 2)
        Room.manage(rv, "Bob")
        Room.click("关闭麦克风")
        // The host's action sends MuteAudio with Mute 1 to 10002.
        TestHost.waitUntil { Room.signalsTo("10002", "MuteAudio").any { it.contains("\"Mute\":1") } }
        Room.manage(rv, "Bob")
        Room.click("关闭视频")
        TestHost.waitUntil { Room.signalsTo("10002", "MuteVideo").any { it.contains("\"Mute\":1") } }
        // Once the member mutes his own audio, isAudioAvailable turns false and the popup offers
        // to open the mic, which sends Mute 0.
        bob.muteLocalAudioStream(true)
        TestHost.waitUntil { act.memberListView.userList.first { it.userId == "10002" }.isAudioAvailable.not() }
        Room.manage(rv, "Bob")
        Room.click("打开麦克风")
        TestHost.waitUntil { Room.signalsTo("10002", "MuteAudio").any { it.contains("\"Mute\":0") } }
        bob.leaveChannel()
    }

    /** MP4/MP5: make a participant co-host, revoke it, then hand the host role over. */
    @Test
    fun coHostAndHandOver() {
        val confId = Room.meetingWithBob()
        val act = enterMeeting("token-alice", confId)
        val rv = Room.memberList(act, 2)
        val bob = { TestHost.backend.meeting(confId).members["10002"]!! }
        Room.manage(rv, "Bob")
        // For a plain member the host gets every action, removal included.
        assertEquals(listOf("关闭麦克风", "关闭视频", "修改名称", "设为主持人", "设置联席主持人", "移出会议"), Room.managerRows())
        Room.click("设置联席主持人")
        // On the backend, role 2 is co-host and role 3 a plain member; the row shows the co-host
        // label.
        TestHost.waitUntil { bob().role == 2 && Room.rowTexts(rv).contains(listOf("Bob", "联席主持人")) }
        Room.manage(rv, "Bob")
        // A co-host's popup offers revoking instead of setting and has no removal.
        assertEquals(listOf("关闭麦克风", "关闭视频", "修改名称", "设为主持人", "取消联席主持人"), Room.managerRows())
        Room.click("取消联席主持人")
        TestHost.waitUntil { bob().role == 3 && Room.rowTexts(rv).contains(listOf("Bob")) }
        Room.manage(rv, "Bob")
        Room.click("设为主持人")
        TestHost.waitToast("移交成功")
        // The handover moves hostId; the old host's row loses the label and the host tools
        // disappear.
        assertEquals("10002", TestHost.backend.meeting(confId).hostId)
        TestHost.waitUntil { Room.rowTexts(rv) == listOf(listOf("Alice(我)"), listOf("Bob", "主持人")) && text("全体静音") == null }
    }

    /** MP7/MP6: stop a participant's screen share, then remove him from the meeting. */
    @Test
    fun stopShareAndKick() {
        val confId = Room.meetingWithBob()
        // screenState 1 on the backend adds the stop-share action.
        Meet.call("token-bob", "update_user_screen_state", confId, "screenState" to 1)
        val act = enterMeeting("token-alice", confId)
        val rv = Room.memberList(act, 2)
        Room.manage(rv, "Bob")
        assertEquals(listOf("关闭麦克风", "关闭视频", "修改名称", "设为主持人", "设置联席主持人", "停止屏幕共享", "移出会议"), Room.managerRows())
        Room.click("停止屏幕共享")
        // Stopping the share sends a KickOutScreen signal to 10002.
        TestHost.waitUntil { Room.signalsTo("10002", "KickOutScreen").isNotEmpty() }
        Room.manage(rv, "Bob")
        Room.click("移出会议")
        // Removal drops 10002 from the backend and cuts the list to one row, and the title count
        // follows.
        TestHost.waitUntil { "10002" !in TestHost.backend.meeting(confId).members && Room.rows(rv).size == 1 }
        assertEquals("成员(1)", text("成员(1)")?.text.toString())
    }

    /** MP8: the dial pad of a device in the meeting sends its keys as DTMF. */
    @Test
    fun dialPadSendsDtmf() {
        val confId = newMeeting("token-alice")
        // An H323 device is invited by its uniqueId and becomes a member under that id.
        Meet.call("token-alice", "invite_h323_join_conference", confId, "devices" to listOf(mapOf("uniqueId" to "H323A01")))
        val device = Room.engine()
        val act = enterMeeting("token-alice", confId)
        device.joinChannel("tok", confId, "", "H323A01")
        // The device's row must be in MEETING state; its popup then starts with the dial-pad
        // action.
        TestHost.waitUntil { act.memberListView.userList.any { it.userId == "H323A01" && it.state.name == "MEETING" } }
        val rv = Room.memberList(act, 2)
        Room.manage(rv, "Room A terminal")
        assertEquals(listOf("显示拨号盘", "关闭麦克风", "关闭视频", "修改名称", "移出会议"), Room.managerRows())
        Room.click("显示拨号盘")
        // DTMF builds up per device, so each key adds to the sent string: 1, then 12, then 12#.
        for ((key, sent) in listOf(R.id.one to "1", R.id.two to "12", R.id.jin to "12#")) {
            Room.tap(Room.await(key))
            TestHost.waitUntil { TestHost.backend.dtmf("H323A01") == sent }
        }
        val pad = Room.await<View>(R.id.one)
        // iv_close is looked up among the shown views of the pad's own window.
        Room.tap(Room.all(pad.rootView).first { it.id == R.id.iv_close && it.isShown })
        TestHost.waitUntil { !pad.isShown }
        Room.manage(rv, "Room A terminal")
        Room.click("显示拨号盘")
        TestHost.waitUntil { pad.isShown }
        device.leaveChannel()
        // The pad closes by itself once the device leaves the channel.
        TestHost.waitUntil { !pad.isShown }
    }
}
