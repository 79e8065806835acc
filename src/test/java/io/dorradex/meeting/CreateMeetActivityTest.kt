/*
 * Drives the create-meeting screen through its views for both kinds of meeting: meetType "0"
 * creates and joins at once, and "1" books a meeting for later. Each test logs in, builds the
 * activity with Robolectric, and clicks controls. It then checks the labels and the meeting the
 * test backend stored. Dialogs may be platform dialogs or views added to the activity's window, so
 * dialogView polls both. NumberPicker columns are moved by reflection so that their listeners
 * fire.
 */
package io.dorradex.meeting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import unnamed.toMMddHHmm

@RunWith(RobolectricTestRunner::class)
class CreateMeetActivityTest {
    /**
     * Logs in before building so the screen has a user. setup() runs the activity through create,
     * start and resume.
     */
    private fun open(meetType: String): CreateMeetActivity {
        TestHost.login("token-alice")
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateMeetActivity::class.java).putExtra("meetType", meetType)
        return Robolectric.buildActivity(CreateMeetActivity::class.java, intent).setup().get()
    }

    private fun <V : View> Activity.view(id: Int): V = findViewById(id)

    /** The view [id] of the platform dialog showing, else of the dialog shown in the activity's window (DialogX). */
    private fun <V : View> Activity.dialogView(id: Int): V {
        var v: V? = null
        TestHost.waitUntil {
            // A showing platform dialog wins. Otherwise the view must be in the window and shown,
            // so views left behind by a hidden dialog are not picked.
            v = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id) ?: window.decorView.findViewById<V>(id)?.takeIf { it.isShown }
            v != null
        }
        return v!!
    }

    /** Moves a picker column as a user's scroll does (value set, change listener told). */
    private fun NumberPicker.scrollTo(value: Int) {
        // setValue doesn't notify the change listener, but setValueInternal with true does, as a
        // user's scroll would.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(this, value, true)
    }

    /** CM8 (instant): the default theme, created and joined at once. */
    @Test
    fun instantMeetingIsCreatedAndJoined() {
        val screen = open("0")
        assertEquals("Alice的会议室", screen.view<EditText>(R.id.et_meet_theme).text.toString())
        assertEquals("与会者 1人", screen.view<TextView>(R.id.tv_member_count).text)
        screen.view<View>(R.id.btn_create).performClick()
        val args = startedMeeting(screen)
        val meeting = TestHost.backend.meeting(args.meetId)
        // An instant meeting is expected to be type 1, with no password and 60 minutes.
        assertEquals(listOf("Alice的会议室", 1, "", 60), listOf(meeting.confName, meeting.confType, meeting.confPwd, meeting.confDuration))
        assertEquals(1, args.role)
    }

    /** CM1-CM8 (booked): password switch and dialog, mode, start time, duration, attendees added and removed. */
    @Test
    fun bookedMeetingWithPasswordModeTimeDurationAndAttendees() {
        val screen = open("1")
        assertEquals("预约会议", screen.view<TextView>(R.id.tv_title).text)
        assertEquals("完成", screen.view<TextView>(R.id.btn_create).text)
        screen.view<EditText>(R.id.et_meet_theme).setText("Weekly")
        // CM1: the switch shows a random 4-digit password
        screen.view<CompoundButton>(R.id.sw_open_pwd).isChecked = true
        assertTrue(screen.view<View>(R.id.rl_pwd).isShown)
        // The password is four digits with a non-zero first digit, so it falls between 1000 and
        // 9999.
        assertTrue(screen.view<TextView>(R.id.tv_pwd).text.matches(Regex("[1-9][0-9]{3}")))
        // CM2: empty and short passwords are refused
        screen.view<View>(R.id.rl_pwd).performClick()
        val et = screen.dialogView<EditText>(R.id.et_content)
        // Blank input and a padded two-digit entry are each refused with a toast. The reset clears
        // the toast so the next wait checks a fresh one.
        for (bad in listOf("", " 12 ")) {
            et.setText(bad)
            Room.tap(screen.dialogView(R.id.tv_ok))
            TestHost.waitToast("请输入4～6位密码")
            org.robolectric.shadows.ShadowToast.reset()
        }
        et.setText("123456")
        Room.tap(screen.dialogView(R.id.tv_ok))
        assertEquals("123456", screen.view<TextView>(R.id.tv_pwd).text)
        // CM5: the mode dialog
        screen.view<View>(R.id.rl_meet_mode).performClick()
        screen.dialogView<View>(R.id.rb_host).performClick()
        // Waits until the mode options are gone, so the label is read after the dialog has closed.
        TestHost.waitUntil { screen.window.decorView.findViewById<View>(R.id.rb_host)?.isShown != true }
        assertEquals("研讨会", screen.view<TextView>(R.id.tv_meet_mode).text)
        // CM3: a start an hour after the earliest one is picked; reopening and cancelling keeps it
        Room.tap(screen.view(R.id.rl_start_time))
        // The hour column can move one up only while it is below 23. At 23, the day column moves
        // instead, which still gives a start at least an hour after the earliest one.
        val earliest = screen.dialogView<NumberPicker>(R.id.np_datetime_hour).let { if (it.value < 23) it else screen.dialogView(R.id.np_datetime_day) }
        earliest.scrollTo(earliest.value + 1)
        Room.tap(screen.dialogView(R.id.dialog_submit))
        val start = screen.startTime
        assertTrue(start >= System.currentTimeMillis() + 60 * 60_000)
        assertEquals(start.toMMddHHmm(), screen.view<TextView>(R.id.tv_start_time).text)
        Room.tap(screen.view(R.id.rl_start_time))
        // Cancelling the reopened picker must leave startTime unchanged.
        Room.tap(screen.dialogView(R.id.dialog_cancel))
        assertEquals(start, screen.startTime)
        // CM4: 1 hour and 3 five-minute steps
        screen.view<View>(R.id.rl_during).performClick()
        screen.dialogView<NumberPicker>(R.id.np_datetime_hour).scrollTo(1)
        // The minute column counts five-minute steps, so 3 means 15 minutes. Sixty plus 15 gives
        // 75, which is stored as confDuration.
        screen.dialogView<NumberPicker>(R.id.np_datetime_minute).scrollTo(3)
        screen.dialogView<View>(R.id.dialog_submit).performClick()
        assertEquals("1小时15分", screen.view<TextView>(R.id.tv_during).text)
        // CM6: Erin (top department) and Bob (Engineering) picked in the organisation dialog; CM7: Erin removed
        screen.view<View>(R.id.iv_add).performClick()
        val org = screen.dialogView<RecyclerView>(R.id.rv_list)
        // Clicking the department row opens it so that a member inside can be picked. The count of
        // 3 includes the creator.
        Screens.row(org, R.id.item_member) { "Erin" in TestHost.texts(it) }.performClick()
        Screens.row(org, R.id.item_dpt) { "Engineering" in TestHost.texts(it) }.performClick()
        Screens.row(org, R.id.item_member) { "Bob" in TestHost.texts(it) }.performClick()
        screen.dialogView<View>(R.id.tv_confirm).performClick()
        assertEquals("与会者 3人", screen.view<TextView>(R.id.tv_member_count).text)
        val list = screen.view<RecyclerView>(R.id.rv_list)
        Screens.row(list, R.id.iv_delete) { "Erin" in TestHost.texts(it) }.performClick()
        assertEquals("与会者 2人", screen.view<TextView>(R.id.tv_member_count).text)
        // CM8: booked
        screen.view<View>(R.id.btn_create).performClick()
        TestHost.waitToast("预约成功")
        assertTrue(screen.isFinishing)
        val meeting = TestHost.backend.meetings().last { it.confName == "Weekly" && it.ownerId == "10001" }
        // Booked meetings are type 2, and mode 2 is the one chosen in the mode dialog. The start
        // time is stored in seconds, hence start / 1000.
        assertEquals(listOf(2, "123456", 2, 75, start / 1000), listOf(meeting.confType, meeting.confPwd, meeting.confMode, meeting.confDuration, meeting.confStartTs))
        // The removed attendee is gone, while the creator and the remaining pick stay.
        assertEquals(setOf("10001", "10002"), meeting.members.keys)
    }

    /** CM8 checks and CM9: an empty theme is refused; back finishes. */
    @Test
    fun emptyThemeIsRefusedAndBackFinishes() {
        val screen = open("0")
        // A theme of only spaces counts as empty, so no meeting is added.
        screen.view<EditText>(R.id.et_meet_theme).setText("   ")
        val before = TestHost.backend.meetings().size
        screen.view<View>(R.id.btn_create).performClick()
        TestHost.waitToast("请输入会议主题")
        assertEquals(before, TestHost.backend.meetings().size)
        screen.view<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
        // On the instant screen, the start-time row is expected to stay hidden.
        assertFalse(screen.view<View>(R.id.rl_start_time).isShown)
    }
}
