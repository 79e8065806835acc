/*
 * Tests the permanent-meeting screen under Robolectric. Each test makes meetings through
 * Screens.create and opens ForeverMeetActivity with Alice's token. It then finds a row by its
 * texts, clicks it and reads the arguments of the meeting that starts, through startedMeeting. The
 * first test also checks that no date header and no type-1 meeting appear in the list. The second
 * test goes through the password dialog, whose views it looks up from the window's decor view.
 */
package io.dorradex.meeting

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.toYYMMdd

@RunWith(RobolectricTestRunner::class)
class ForeverMeetActivityTest {
    /**
     * Logs in before the activity is built, so the screen loads its list with that token; setup()
     * takes the activity through create, start and resume before get() returns it.
     */
    private fun open(): ForeverMeetActivity {
        TestHost.login("token-alice")
        val intent = Intent(RuntimeEnvironment.getApplication(), ForeverMeetActivity::class.java)
        return Robolectric.buildActivity(ForeverMeetActivity::class.java, intent).setup().get()
    }

    /** FM1 + FM2 + FM3: the permanent meetings listed without date headers; my own joins as host; back. */
    @Test
    fun listsPermanentMeetingsAndJoinsOne() {
        val confId = Screens.create("token-alice", "Forever A", 3)
        Screens.create("token-bob", "Instant B", 1, members = listOf("10001"))
        val screen = open()
        val rv = screen.findViewById<RecyclerView>(R.id.rv_list)
        val row = Screens.row(rv, R.id.root) { "Forever A" in TestHost.texts(it) }
        val texts = TestHost.texts(rv)
        // Fails if any text starts with today's yyMMdd form (the start of a date header) or equals
        // the type-1 meeting's name; the collected texts serve as the failure message.
        assertFalse(texts.toString(), texts.any { it.startsWith(System.currentTimeMillis().toYYMMdd()) || it == "Instant B" })
        row.performClick()
        val args = startedMeeting(screen)
        // Alice created this meeting, so she joins it with role 1 and camera and mic on; comparing
        // one list reports all four values together on failure.
        assertEquals(listOf(confId, 1, true, true), listOf(args.meetId, args.role, args.openCamera, args.openMic))
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    /** FM2 with a password (15048): asked for, short refused, joined as member with camera and mic off. */
    @Test
    fun lockedPermanentMeetingAsksForThePassword() {
        // Bob owns this locked mode-2 meeting, so Alice has to give its password.
        val confId = Screens.create("token-bob", "Forever Locked", 3, pwd = "5678", mode = 2)
        val screen = open()
        val rv = screen.findViewById<RecyclerView>(R.id.rv_list)
        Screens.row(rv, R.id.root) { "Forever Locked" in TestHost.texts(it) }.performClick()
        // The field is captured inside the wait lambda, because the dialog holding it is not there
        // yet when the click returns.
        var et: EditText? = null
        TestHost.waitUntil { screen.window.decorView.findViewById<EditText>(R.id.et_content)?.also { et = it } != null }
        // Three spaces must be refused with the same toast a too-short password gets.
        et!!.setText("   ")
        screen.window.decorView.findViewById<View>(R.id.tv_ok).performClick()
        TestHost.waitToast("请输入4～6位密码")
        et!!.setText("5678")
        Room.tap(screen.window.decorView.findViewById(R.id.tv_ok))
        val args = startedMeeting(screen)
        // Joining another user's locked mode-2 meeting gives role 3, camera and mic off and
        // MeetMode.HOST.
        assertEquals(listOf(confId, 3, false, false, MeetModel.MeetMode.HOST),
            listOf(args.meetId, args.role, args.openCamera, args.openMic, args.meetMode))
    }
}
