/*
 * Tests MeetManager.joinMeet from a logged-in module. Each test creates a meeting under one token,
 * logs in as another with freshLogin, and calls joinMeet from that module's host Activity. It then
 * checks either the MeetingActivity started next, through startedMeeting, or the toast, dialog or
 * callback shown instead. Backend assertions read TestHost.backend.meeting(confId) after the
 * screen has started, so they also check what joinMeet reported to the server.
 */
package io.dorradex.meeting

import android.app.Activity
import android.view.View
import com.alibaba.fastjson.JSONObject
import io.dorradex.meeting.model.MeetArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

/** The module logged in as [token] from a fresh RTM session (the RTM client is process-wide). */
internal fun freshLogin(token: String): AnyFusionModule {
    AnyFusionModule().logout()
    return TestHost.login(token)
}

/**
 * The module's context is cast to Activity because the tests use it both as the caller of joinMeet
 * and as the Activity whose next started intent is inspected.
 */
internal fun hostOf(module: AnyFusionModule) = module.mUniSDKInstance.context as Activity

/** The arguments of the MeetingActivity that [from] starts next. */
internal fun startedMeeting(from: Activity): MeetArgs {
    // The next started intent is taken once, so the class check fails the test if joinMeet started
    // any other screen first.
    val intent = Screens.nextStarted(from)
    assertEquals(MeetingActivity::class.java.name, intent.component!!.className)
    return intent.getSerializableExtra("meetArgs") as MeetArgs
}

/** J1: MeetManager.joinMeet, the join flow shared by the module and the screens. */
@RunWith(RobolectricTestRunner::class)
class MeetManagerTest {
    @Test
    fun commonMeetingOpensWithServerState() {
        // The meeting belongs to token-bob, so token-alice joins as a plain member; the asserts
        // below show her id is 10001 and the owner's 10002.
        val confId = newMeeting("token-bob")
        val host = hostOf(freshLogin("token-alice"))
        // The two trailing booleans come back as openCamera true and openMic false in the started
        // arguments.
        MeetManager.joinMeet(host, confId, "", MeetModel.MeetRole.MEMBER.ordinal, MeetModel.MeetMode.COMMON, true, false)
        val args = startedMeeting(host)
        assertEquals(confId, args.meetId)
        assertEquals("10001", args.myId)
        assertEquals("10002", args.masterId)
        assertEquals(true, args.openCamera)
        assertEquals(false, args.openMic)
        assertEquals(MeetModel.MeetMode.COMMON, args.meetMode)
        // Once the screen has started, the server already lists the joining member as MEETING.
        assertEquals("MEETING", TestHost.backend.meeting(confId).members["10001"]?.status)
    }

    @Test
    fun webinarMemberJoinsInHostMode() {
        // confMode 2 makes a webinar; a member joining it in HOST mode opens the screen with no
        // confirm dialog, as the null btn_positive shows.
        val confId = newMeeting("token-bob", confMode = 2)
        val host = hostOf(freshLogin("token-alice"))
        MeetManager.joinMeet(host, confId, "", MeetModel.MeetRole.MEMBER.ordinal, MeetModel.MeetMode.HOST)
        val args = startedMeeting(host)
        assertEquals(MeetModel.MeetMode.HOST, args.meetMode)
        assertEquals(MeetModel.MeetRole.MEMBER, args.formatRole)
        assertNull(host.window.decorView.findViewById<View>(R.id.btn_positive))
    }

    @Test
    fun webinarHostConfirmsBeforeJoining() {
        // Here the same token owns and joins the webinar with the HOST role, so joinMeet first
        // shows a dialog that must be answered.
        val confId = newMeeting("token-alice", confMode = 2)
        val host = hostOf(freshLogin("token-alice"))
        val decor = host.window.decorView
        MeetManager.joinMeet(host, confId, "", MeetModel.MeetRole.HOST.ordinal, MeetModel.MeetMode.HOST)
        // The negative button closes the dialog, and no activity is started.
        TestHost.waitUntil { decor.findViewById<View>(R.id.btn_negative) != null }
        decor.findViewById<View>(R.id.btn_negative).performClick()
        TestHost.waitUntil { decor.findViewById<View>(R.id.btn_negative) == null }
        assertNull(shadowOf(host).nextStartedActivity)

        // The second join repeats the call and confirms it; the started arguments keep both the
        // HOST mode and the HOST role.
        MeetManager.joinMeet(host, confId, "", MeetModel.MeetRole.HOST.ordinal, MeetModel.MeetMode.HOST)
        TestHost.waitUntil { decor.findViewById<View>(R.id.btn_positive) != null }
        decor.findViewById<View>(R.id.btn_positive).performClick()
        val args = startedMeeting(host)
        assertEquals(MeetModel.MeetMode.HOST, args.meetMode)
        assertEquals(MeetModel.MeetRole.HOST, args.formatRole)
    }

    @Test
    fun endedMeetingIsReportedAndNotOpened() {
        val confId = newMeeting("token-bob")
        // Finishing the meeting on the backend before anyone joins makes joinMeet take its ended
        // branch.
        TestHost.backend.call("token-bob", "/anytalk/api/v4/conference/finish_conference", JSONObject().apply { put("confId", confId) }.toJSONString())
        val host = hostOf(freshLogin("token-alice"))
        val closed = AtomicBoolean()
        // The trailing lambda receives a Boolean; the test waits for the toast and then for the
        // lambda to be called with true, and no screen may open.
        MeetManager.joinMeet(host, confId, "", MeetModel.MeetRole.MEMBER.ordinal, MeetModel.MeetMode.COMMON) { closed.set(it) }
        TestHost.waitToast("会议已结束")
        TestHost.waitUntil { closed.get() }
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun notStartedMeetingOpensOnlyForItsOwner() {
        val confId = Screens.create("token-bob", "Later", 2) // booked an hour ahead
        val guest = hostOf(freshLogin("token-alice"))
        // A guest joining a meeting that has not started gets a toast and no screen.
        MeetManager.joinMeet(guest, confId, "", MeetModel.MeetRole.MEMBER.ordinal, MeetModel.MeetMode.COMMON)
        TestHost.waitToast("会议未开始")
        assertNull(shadowOf(guest).nextStartedActivity)

        // Logging in again as the owner, 10002, the same not-started meeting opens, and the
        // backend marks the owner as MEETING.
        val owner = hostOf(freshLogin("token-bob"))
        MeetManager.joinMeet(owner, confId, "", MeetModel.MeetRole.HOST.ordinal, MeetModel.MeetMode.COMMON)
        assertEquals(confId, startedMeeting(owner).meetId)
        assertTrue(TestHost.backend.meeting(confId).members["10002"]?.status == "MEETING")
    }
}
