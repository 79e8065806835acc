/*
 * Tests the join-by-id screen. open() logs in as Alice and can pass a meetId extra that fills the
 * id field in advance. The tests cover how the field groups digits in threes, joining by the
 * button and by the keyboard action, and refusal of an empty id. They also cover the password
 * dialog for modes 1 and 2, reading each outcome back through startedMeeting.
 */
package io.dorradex.meeting

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JoinRoomActivityTest {
    private fun open(meetId: String? = null): JoinRoomActivity {
        TestHost.login("token-alice")
        val intent = Intent(RuntimeEnvironment.getApplication(), JoinRoomActivity::class.java)
        // Without the extra the id field starts empty, which the empty-id test relies on.
        if (meetId != null) intent.putExtra("meetId", meetId)
        return Robolectric.buildActivity(JoinRoomActivity::class.java, intent).setup().get()
    }

    /** JR0-JR2, JR5: who joins, the prefilled and typed id grouped in threes, join by the button, back. */
    @Test
    fun typedIdIsGroupedAndTheButtonJoins() {
        val confId = Screens.create("token-bob", "Open", 1)
        val screen = open(confId)
        val et = screen.findViewById<EditText>(R.id.et_room_id)
        assertEquals("Alice", screen.findViewById<TextView>(R.id.tv_user_name).text)
        // The field shows the id with spaces between groups, so the spaces are removed before
        // comparing.
        assertEquals(confId, et.text.toString().replace(" ", ""))
        et.setText("1234567")
        // Seven digits are grouped in threes: 1234567 becomes "123 456 7".
        assertEquals("123 456 7", et.text.toString())
        // After regrouping, the cursor stays at the end of the text.
        assertEquals(et.text.length, et.selectionStart)
        et.setText(confId)
        // The same rule applies to the real id, e.g. 123456789 shows as "123 456 789".
        assertEquals(confId.chunked(3).joinToString(" "), et.text.toString())
        screen.findViewById<View>(R.id.tv_enter).performClick()
        val args = startedMeeting(screen)
        assertEquals(confId, args.meetId)
        // A user joining another user's meeting gets role 3.
        assertEquals(3, args.role)
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    /** JR2/JR3 checks: an empty id is refused by the button and by the keyboard; the keyboard's action joins. */
    @Test
    fun keyboardActionJoinsAndEmptyIdIsRefused() {
        val confId = Screens.create("token-bob", "Open", 1)
        val screen = open()
        val et = screen.findViewById<EditText>(R.id.et_room_id)
        screen.findViewById<View>(R.id.tv_enter).performClick()
        TestHost.waitToast("请输入会议ID")
        // Clears the button's toast, so the next wait needs a new toast from the keyboard action.
        ShadowToast.reset()
        // IME_ACTION_NEXT on the id field acts like the join button.
        et.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        TestHost.waitToast("请输入会议ID")
        et.setText(confId)
        ShadowToast.reset()
        et.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals(confId, startedMeeting(screen).meetId)
    }

    /** JR4: meetings with a password (15043 common, 15048 webinar) ask for it; short ones are refused. */
    @Test
    fun passwordMeetingsAskForThePassword() {
        // Each mode is paired with the MeetMode the join should give: 1 gives COMMON, 2 gives
        // HOST.
        for ((mode, expected) in listOf(1 to MeetModel.MeetMode.COMMON, 2 to MeetModel.MeetMode.HOST)) {
            val confId = Screens.create("token-bob", "Locked", 1, pwd = "4321", mode = mode)
            val screen = open(confId)
            screen.findViewById<View>(R.id.tv_enter).performClick()
            var et: EditText? = null
            TestHost.waitUntil { screen.window.decorView.findViewById<EditText>(R.id.et_content)?.also { et = it } != null }
            et!!.setText("12")
            screen.window.decorView.findViewById<View>(R.id.tv_ok).performClick()
            TestHost.waitToast("请输入4～6位密码")
            // The password padded with spaces is accepted, so the surrounding spaces are not
            // counted.
            et!!.setText(" 4321 ")
            Room.tap(screen.window.decorView.findViewById(R.id.tv_ok))
            val args = startedMeeting(screen)
            assertEquals(listOf(confId, 3, expected), listOf(args.meetId, args.role, args.meetMode))
            // After the join, the backend lists member 10001 in the meeting.
            assertEquals("10001", TestHost.backend.meeting(confId).members["10001"]!!.uId)
        }
    }
}
