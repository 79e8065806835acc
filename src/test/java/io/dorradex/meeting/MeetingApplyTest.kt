/*
 * Tests the unmute application flow. forbiddenMeeting creates a meeting whose audio is muted and
 * forbidden for everyone. Members enter with enterMeeting and tap the mic button. applications()
 * reads the backend's pending list as uid:event strings, so each step can be checked against the
 * server. Dialog buttons are clicked by their text through click(t = ...), and text(...) tells
 * whether a dialog is shown.
 */
package io.dorradex.meeting

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M16-M18 and MV6: asking the host to be unmuted, and the host answering from the member list's apply bar. */
@RunWith(RobolectricTestRunner::class)
class MeetingApplyTest {
    private fun forbiddenMeeting(): String = newMeeting("token-alice").also {
        // audForbiddenState 1 is what puts the Forbidden tag on the mic button, and each test
        // waits for that tag before it taps.
        post("token-alice", "mute_conference_audio", "confId" to it, "confAudMuteState" to 1, "audForbiddenState" to 1)
    }

    /**
     * Joining uId and event gives entries such as 10002:ApplyUnMuteAudio, so a test can compare
     * the pending list with plain strings.
     */
    private fun applications(confId: String) = TestHost.backend.meeting(confId).applications.map { it.uId + ":" + it.event }

    @Test
    fun memberAppliesKeepsAndWithdraws() {
        val confId = forbiddenMeeting()
        val bob = enterMeeting("token-bob", confId, mic = true)
        TestHost.waitUntil { bob.findViewById<View>(R.id.rb_mic).tag == "Forbidden" }
        click(R.id.rb_mic)
        assertTrue(text("您已被禁音") != null)
        click(t = "申请解除禁音")
        TestHost.waitToast("已向主持人发送申请")
        // The pending application is recorded in two places: the Activity's isApplyUnMuteAudio
        // flag and a single backend entry.
        assertTrue(bob.isApplyUnMuteAudio)
        assertEquals(listOf("10002:ApplyUnMuteAudio"), applications(confId))
        // a second tap: the application is pending; keep it
        click(R.id.rb_mic)
        assertTrue(text("您正在申请解除禁音") != null)
        click(t = "保持申请")
        TestHost.waitUntil { text("您正在申请解除禁音") == null }
        // Keeping the application sends nothing, so the backend still holds exactly one entry.
        assertEquals(1, applications(confId).size)
        // withdraw it
        click(R.id.rb_mic)
        click(t = "取消申请")
        TestHost.waitToast("已取消申请解除禁音")
        assertFalse(bob.isApplyUnMuteAudio)
        assertTrue(applications(confId).isEmpty())
        // Withdrawing clears the flag and the backend entry, and the local mic stays muted because
        // the meeting is still forbidden.
        assertTrue(bob.viewModel.rtcEngine!!.isLocalAudioMuted)
    }

    @Test
    fun alreadyAppliedElsewhereShowsThePendingDialog() {
        val confId = forbiddenMeeting()
        val bob = enterMeeting("token-bob", confId, mic = true)
        TestHost.waitUntil { bob.findViewById<View>(R.id.rb_mic).tag == "Forbidden" }
        // The application is posted straight to the server before the tap, so the screen's own
        // request meets an existing one. The screen then shows the pending dialog and still sets
        // the flag.
        post("token-bob", "apply_unmute_audio", "confId" to confId) // e.g. from another device
        click(R.id.rb_mic)
        click(t = "申请解除禁音")
        TestHost.waitUntil { text("您正在申请解除禁音") != null }
        assertTrue(bob.isApplyUnMuteAudio)
    }

    @Test
    fun hostSeesApplicationsAndAcceptsOneAndRejectsTheRest() {
        val confId = forbiddenMeeting()
        // Both members join and apply before the host's screen opens, so the undealt marker must
        // come from state the host gets on entry.
        for (t in listOf("token-bob", "token-carol")) {
            post(t, "join_conference", "confId" to confId)
            post(t, "apply_unmute_audio", "confId" to confId)
        }
        val alice = enterMeeting("token-alice", confId)
        TestHost.waitUntil { alice.findViewById<View>(R.id.view_undeal).visibility == View.VISIBLE }
        click(R.id.rb_member)
        // Either member's application may be shown first, so the wait accepts both names.
        TestHost.waitUntil { text("Bob正在申请解除禁音") != null || text("Carol正在申请解除禁音") != null }
        click(R.id.rl_apply)
        TestHost.waitUntil { text("申请列表") != null }
        click(R.id.tv_accept)
        // the answer's signal is listed once the server is done with the request (its state is read unlocked)
        TestHost.waitUntil { TestHost.backend.sentSignals().any { "\"ApplyUnMuteAudioResult\"" in it && confId in it } }
        // The accepted uid is whichever one has left the pending list; its audForbiddenState drops
        // to 0.
        val accepted = listOf("10002", "10003").first { id -> applications(confId).none { it.startsWith(id) } }
        assertEquals(1, applications(confId).size)
        assertEquals(0, TestHost.backend.meeting(confId).members[accepted]!!.audForbiddenState)
        // Rejecting clears the remaining application, and the rejected member stays forbidden at
        // 1.
        click(R.id.btn_reject)
        TestHost.waitUntil { applications(confId).isEmpty() }
        TestHost.waitUntil { alice.findViewById<View>(R.id.view_undeal).visibility == View.GONE }
        val rejected = if (accepted == "10002") "10003" else "10002"
        assertEquals(1, TestHost.backend.meeting(confId).members[rejected]!!.audForbiddenState)
    }
}
