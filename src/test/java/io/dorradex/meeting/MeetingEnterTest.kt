/*
 * Robolectric tests of entering a meeting. Each test creates a meeting on the test backend, has
 * users join through backend calls, opens the meeting screen and checks the RTC engine, the RTM
 * channel members, the bars and the member list. The top-level helpers drive the UI through the
 * root views of all windows. findView walks those roots topmost first, and text and seen look up
 * labels. click waits out the 500 ms click guard, and keepAlive moves the main looper clock 4 s so
 * the keep-alive runs once. The keep-alive tests change backend state directly and watch the
 * screen react.
 */
package io.dorradex.meeting

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import io.dorradex.meeting.utils.meetIdFormat
import io.dorradex.meeting.view.model.MeetUserEntity
import org.ar.rtm.RtmHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Every window's root view, the topmost last (activities, DialogX and popup dialogs). */
@Suppress("UNCHECKED_CAST")
internal fun roots(): List<View> {
    // WindowManagerGlobal is a hidden framework class, so its singleton and its mViews list are
    // reached by reflection.
    val g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val f = g.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
    // The list is copied, so windows added or removed while a caller iterates do not change the
    // list it holds.
    return ArrayList(f.get(g) as List<View>)
}

/** The shown view under any window that matches [test], topmost window first. */
internal fun findView(test: (View) -> Boolean): View? {
    fun walk(v: View): View? {
        // An invisible view hides its whole subtree, so a match under it is never returned.
        if (v.visibility != View.VISIBLE) return null
        if (test(v)) return v
        // Children are visited last to first, so when siblings overlap with the same text or id,
        // the one drawn on top wins.
        if (v is android.view.ViewGroup) for (i in v.childCount - 1 downTo 0) walk(v.getChildAt(i))?.let { return it }
        return null
    }
    return roots().asReversed().firstNotNullOfOrNull { walk(it) }
}

/**
 * The whole text must match exactly; a TextView whose text only contains t is not found.
 */
internal fun text(t: String): TextView? = findView { it is TextView && it.text.toString() == t } as TextView?

/** Waits until [t] is shown, letting frames run (lists lay out their rows in a frame). */
internal fun seen(t: String) = TestHost.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); text(t) != null }

/** Waits for a shown view (by id or text) and clicks it; the clock moves on first (clicks closer than 500 ms are dropped). */
internal fun click(id: Int = 0, t: String? = null, match: (View) -> Boolean = { it.id == id }) {
    var v: View? = null
    // The view is captured inside the wait, so the click goes to the same instance the lookup
    // found; the lookup reruns until it is non-null.
    TestHost.waitUntil { (if (t != null) text(t) else findView(match))?.also { v = it } != null }
    // Idling 600 ms moves the clock past the 500 ms guard, whatever click came before.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    v!!.performClick()
    // Runs what the click posted, so the caller's checks see its effects.
    shadowOf(Looper.getMainLooper()).idle()
}

/** A backend call as another user; answers the reply. */
internal fun post(token: String, path: String, vararg kv: Pair<String, Any>): JSONObject =
    JSONObject.parseObject(TestHost.backend.call(token, "/anytalk/api/v4/conference/$path", JSONObject(mapOf(*kv)).toJSONString()))

/** Lets the keep-alive run once (every 4 s) and waits until [done]. */
internal fun keepAlive(done: () -> Boolean) {
    // Idling 4 s brings the looper clock to the next keep-alive tick; done is then polled, for
    // example until the rb_mic tag reads Forbidden.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    TestHost.waitUntil(done = done)
}

/** M1-M3: entering the meeting. */
@RunWith(RobolectricTestRunner::class)
class MeetingEnterTest {
    @Test
    fun hostEntersWithArgumentsAndJoinsRtcAndRtm() {
        // Another user joins first, so the member list has a second member, 10002, to load.
        val confId = newMeeting("token-alice")
        post("token-bob", "join_conference", "confId" to confId)
        // Camera on and mic off should give muted audio, unmuted video, a selected mic button and
        // a shown camera switch.
        val act = enterMeeting("token-alice", confId, camera = true, mic = false)
        val rtc = act.viewModel.rtcEngine!!
        // The RTC join and the RTM channel membership both happen asynchronously, so the wait
        // covers both before anything is asserted.
        TestHost.waitUntil { rtc.channelId == confId && RtmHub.getChannelMembers(confId).contains("10001") }
        // The backend's RTC token starts with rtc-, then the confId, then the user id 10001.
        assertTrue(rtc.token.startsWith("rtc-$confId-10001"))
        assertTrue(rtc.isLocalAudioMuted)
        assertFalse(rtc.isLocalVideoMuted)
        assertTrue(rtc.isDualStreamMode && rtc.isSpeakerphoneEnabled)
        assertTrue(MeetManager.isMeeting)
        // the bars: title, mic closed, camera switch shown (camera open)
        assertEquals(confId.meetIdFormat(), act.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(act.findViewById<View>(R.id.rb_mic).isSelected)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.img_camera_switch).visibility)
        // Outside a webinar the hands-up button stays hidden.
        assertEquals(View.GONE, act.findViewById<View>(R.id.rb_hands_up).visibility)
        // member list loaded (bob) and self added after the RTC join
        TestHost.waitUntil {
            act.memberListView.userList.any { it.userId == "10001" && it.state == MeetUserEntity.MemberState.MEETING } &&
                act.memberListView.userList.any { it.userId == "10002" }
        }
    }

    @Test
    fun memberEntersUnderTheConferenceMuteRules() {
        val confId = newMeeting("token-alice")
        // Everyone is muted and barred from unmuting before this user enters, so entry has to
        // apply the rules from the server state.
        post("token-alice", "mute_conference_audio", "confId" to confId, "confAudMuteState" to 1, "audForbiddenState" to 1)
        post("token-alice", "mute_conference_chat", "confId" to confId, "confChatMuteState" to 1)
        // mic = true is asked for, yet the conference rules must win and keep local audio muted.
        val act = enterMeeting("token-bob", confId, camera = true, mic = true)
        TestHost.waitToast("主持人已将全体成员静音")
        TestHost.waitToast("主持人已开启禁言")
        // The Forbidden tag follows from audForbiddenState 1; the selected state shows the mic as
        // closed.
        assertEquals("Forbidden", act.findViewById<View>(R.id.rb_mic).tag)
        assertTrue(act.findViewById<View>(R.id.rb_mic).isSelected)
        TestHost.waitUntil { act.viewModel.rtcEngine!!.channelId == confId }
        assertTrue(act.viewModel.rtcEngine!!.isLocalAudioMuted)
        assertFalse(act.viewModel.rtcEngine!!.isLocalVideoMuted)
    }

    @Test
    fun webinarAudienceGetsHandsUpSettingsAndMessageBars() {
        // confMode 2 gives the webinar layout, and both host and audience end up with channel
        // profile 1.
        val confId = newMeeting("token-alice", confMode = 2)
        val host = enterMeeting("token-alice", confId) // the host confirms the webinar dialog
        assertEquals(1, host.viewModel.rtcEngine!!.channelProfile)
        val act = enterMeeting("token-bob", confId)
        val rtc = act.viewModel.rtcEngine!!
        // The audience joins with client role 2; the host's role is not checked here.
        assertEquals(2, rtc.clientRole)
        assertEquals(1, rtc.channelProfile)
        // The audience gets none of the media controls, only hands-up, settings and messages.
        for (id in listOf(R.id.rb_mic, R.id.rb_video, R.id.fl_more, R.id.img_camera_switch))
            assertEquals(View.GONE, act.findViewById<View>(id).visibility)
        for (id in listOf(R.id.rb_hands_up, R.id.rb_setting, R.id.fl_message))
            assertEquals(View.VISIBLE, act.findViewById<View>(id).visibility)
    }

    @Test
    fun refusedPermissionsShowThePromptAndRefusingCloses() {
        val confId = newMeeting("token-alice")
        // enterMeeting is not used here: the app is started and the user logged in by hand, so
        // camera and mic can be denied before the join asks for them.
        val app = TestHost.startApp()
        freshLogin("token-bob")
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val host = TestHost.hostActivity()
        // Joined through MeetManager directly, which starts MeetingActivity from the host
        // activity; the callback is ignored.
        MeetManager.joinMeet(host, confId, "", 3, MeetModel.MeetMode.COMMON, true, true) {}
        val act = TestHost.started(host, MeetingActivity::class.java)
        TestHost.waitUntil { shadowOf(act).lastRequestedPermission != null }
        val asked = shadowOf(act).lastRequestedPermission
        // Nothing answers the permission dialog, so the result is delivered by hand with every
        // requested permission denied.
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        TestHost.waitUntil { text("请授予麦克风和相机权限") != null }
        click(t = "拒绝")
        TestHost.waitUntil { act.isFinishing }
        // The engine exists but never joined a channel, so channelId stays null.
        assertEquals(null, act.viewModel.rtcEngine!!.channelId)
    }

    @Test
    fun missingArgumentsLeave() {
        TestHost.login("token-bob")
        // Built without intent extras, so the screen gets no meeting arguments.
        val act = Robolectric.buildActivity(MeetingActivity::class.java).setup().get()
        TestHost.waitToast("会议参数错误")
        TestHost.waitUntil { act.isFinishing }
    }

    @Test
    fun keepAliveTurnsServerChangesIntoSignalsAndEndsTheMeeting() {
        val confId = newMeeting("token-alice")
        val act = enterMeeting("token-bob", confId)
        TestHost.waitUntil { act.viewModel.rtcEngine!!.channelId == confId }
        // changed on the server without a signal: the keep-alive finds it
        TestHost.backend.meeting(confId).apply { confAudMuteState = 1; confAudForbiddenState = 1; confChatMuteState = 1 }
        keepAlive { act.findViewById<View>(R.id.rb_mic).tag == "Forbidden" }
        TestHost.waitToast("主持人已开启禁言")
        assertTrue(act.viewModel.rtcEngine!!.isLocalAudioMuted)
        // confStatus 3 makes the next keep-alive reply end the meeting.
        TestHost.backend.meeting(confId).confStatus = 3
        keepAlive { act.isFinishing }
        TestHost.waitToast("会议已结束")
    }

    @Test
    fun keepAliveLeavesAfterRepeatedFailures() {
        val confId = newMeeting("token-alice")
        val act = enterMeeting("token-bob", confId)
        TestHost.waitUntil { act.viewModel.rtcEngine!!.channelId == confId }
        TestHost.backend.meeting(confId).confStatus = 1 // every upload fails (15005)
        // Each tick adds one to keepAliveFailedCount. Three failures leave the screen open, and
        // the fourth closes it.
        for (n in 1..3) keepAlive { act.viewModel.keepAliveFailedCount == n }
        assertFalse(act.isFinishing)
        keepAlive { act.isFinishing }
        TestHost.waitToast("会议异常，请检查您的网络")
    }
}
