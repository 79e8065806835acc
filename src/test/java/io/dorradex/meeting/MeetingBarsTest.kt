/*
 * Tests the meeting screen's bars and its settings panel. Each test enters a meeting through
 * meeting(), clicks views by id or by text, and checks the RTC engine, the meeting args and the
 * backend's member record. pickMenu chooses an entry from a slide-in menu list. It finds the row
 * holding the text, walks up to the AdapterView that holds the row, and fires the item click after
 * a touch-down and a cancel.
 */
package io.dorradex.meeting

import android.content.ClipboardManager
import android.os.Looper
import android.view.MotionEvent
import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import org.ar.rtc.VideoEncoderConfiguration
import org.ar.rtm.RtmHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Picks the entry [t] of a shown DialogX menu list. */
internal fun pickMenu(t: String) {
    TestHost.waitUntil { text(t) != null }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the menu ignores taps while it slides in
    var row: View = text(t)!!
    // getPositionForView needs a direct child of the list, so the loop climbs from the text view
    // up to its row.
    while (row.parent !is AdapterView<*>) row = row.parent as View
    val list = row.parent as AdapterView<*>
    val pos = list.getPositionForView(row)
    // a tap starts with a touch-down on the list (the menu takes taps only from a sheet at rest)
    list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    // The CANCEL ends the touch without producing a click, which leaves performItemClick as the
    // only click the list gets.
    list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
    list.performItemClick(row, pos, list.getItemIdAtPosition(pos))
    TestHost.waitUntil { true }
}

/** M4-M15a: the bars of the meeting screen. */
@RunWith(RobolectricTestRunner::class)
class MeetingBarsTest {
    /**
     * A new meeting is created unless a confId is given, so a second meeting() in the same test
     * enters a separate meeting.
     */
    private fun meeting(token: String = "token-alice", confId: String = newMeeting()): MeetingActivity = Meet.enter(token, confId)

    @Test
    fun micCameraSwitchAndSpeaker() {
        val act = meeting()
        val rtc = act.viewModel.rtcEngine!!
        val me = TestHost.backend.meeting(act.viewModel.meetArgs.meetId).members["10001"]!!
        click(R.id.rb_mic)
        // A mic tap updates the button, the engine and openMic straight away; the backend's
        // audMuteState changes later, which is why the next line waits.
        assertTrue(act.findViewById<View>(R.id.rb_mic).isSelected && rtc.isLocalAudioMuted && !act.viewModel.meetArgs.openMic)
        TestHost.waitUntil { me.audMuteState == 1 }
        // The member list's entry for the user's own id, 10001, shows no audio once the mic is
        // muted.
        assertFalse(act.memberListView.getRemoteMember("10001", "").isAudioAvailable)
        click(R.id.rb_mic)
        TestHost.waitUntil { me.audMuteState == 0 }
        assertFalse(rtc.isLocalAudioMuted)
        click(R.id.rb_video)
        TestHost.waitUntil { me.vidMuteState == 1 }
        assertTrue(rtc.isLocalVideoMuted)
        // While video is muted, the camera switch button is hidden.
        assertEquals(View.GONE, act.findViewById<View>(R.id.img_camera_switch).visibility)
        click(R.id.rb_video)
        TestHost.waitUntil { me.vidMuteState == 0 }
        val front = rtc.isFrontCamera
        click(R.id.img_camera_switch)
        assertEquals(!front, rtc.isFrontCamera)
        // Speakerphone starts on, and each img_headset tap toggles it.
        assertTrue(rtc.isSpeakerphoneEnabled)
        click(R.id.img_headset)
        assertFalse(rtc.isSpeakerphoneEnabled)
        click(R.id.img_headset)
        assertTrue(rtc.isSpeakerphoneEnabled)
    }

    @Test
    fun meetingInfoCopiesTheInvitationAndMemberListOpens() {
        val act = meeting()
        click(R.id.copy_room_id)
        click(R.id.btn_copy)
        TestHost.waitToast("复制成功")
        val clip = (act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        val args = act.viewModel.meetArgs
        // The copied invitation is built from the host's name, meetTitle and meetId, with a fixed
        // line for the password.
        assertEquals("Alice邀请您加入示例视频会议\n会议主题：${args.meetTitle}\n会议ID：${args.meetId}\n会议密码：无",
            clip.getItemAt(0).text.toString())
        click(R.id.rb_member)
        TestHost.waitUntil { act.memberListView.isShow }
    }

    @Test
    fun hostRecordsFromTheMoreMenu() {
        val act = meeting()
        val conf = TestHost.backend.meeting(act.viewModel.meetArgs.meetId)
        // started elsewhere meanwhile: the server refuses, nothing changes here
        post("token-alice", "start_conference_record", "confId" to conf.confId)
        click(R.id.rb_more)
        click(t = "录制")
        click(t = "确定")
        // answered() holds path|code entries. The start request is refused with 15042 because
        // recording had already started, and that answer is awaited before the state checks.
        TestHost.waitUntil { "v4/conference/start_conference_record|15042" in TestHost.backend.answered() }
        TestHost.waitUntil { text("是否开始录制") == null }
        // After the refusal, confRecStatus stays 1 locally and no started toast appears; 2 means
        // recording, as the later checks show.
        assertEquals(1, act.viewModel.meetArgs.confRecStatus)
        assertFalse(ShadowToast.showedToast("已开始录制"))
        post("token-alice", "stop_conference_record", "confId" to conf.confId)
        click(R.id.rb_more)
        // This time the record button is found by id instead of by its menu text.
        click(R.id.btn_record)
        assertTrue(text("是否开始录制") != null)
        click(t = "确定")
        TestHost.waitToast("已开始录制")
        assertEquals(2, conf.confRecStatus)
        click(R.id.rb_more)
        click(t = "结束录制")
        assertTrue(text("是否结束录制") != null)
        click(t = "确定")
        TestHost.waitToast("已结束录制")
        assertEquals(1, conf.confRecStatus)
    }

    @Test
    fun membersHaveNoRecordButton() {
        meeting("token-bob", newMeeting("token-alice"))
        click(R.id.rb_more)
        TestHost.waitUntil { text("设置") != null || findView { it.id == R.id.btn_setting } != null }
        // The record button's absence only counts once the more menu is shown, hence the wait for
        // the settings entry first.
        assertEquals(null, findView { it.id == R.id.btn_record })
    }

    @Test
    fun settingsAreAppliedAndKeptForTheNextMeeting() {
        val act = meeting()
        val rtc = act.viewModel.rtcEngine!!
        click(R.id.rb_more)
        click(R.id.btn_setting)
        val mirror = findView { it.id == R.id.sw_mirror } as CompoundButton
        val was = mirror.isChecked
        mirror.performClick()
        // The mirror switch toggles between mode 1 when it becomes checked and mode 2 when it
        // becomes unchecked.
        assertEquals(if (was) 2 else 1, rtc.localMirrorMode)
        val tip = findView { it.id == R.id.sw_audio_tip } as CompoundButton
        tip.isChecked = false
        // Turning off the audio tip sets the volume indication interval to 0.
        assertEquals(0, rtc.volumeIndicationInterval)
        val denoise = findView { it.id == R.id.sw_aidenoise } as CompoundButton
        denoise.isChecked = true
        assertTrue(rtc.isAudioAiNoise)
        val record = findView { it.id == R.id.sb_record } as SeekBar
        record.progress = 40 // a drag, applied when it ends
        (SeekBar::class.java.getDeclaredField("mOnSeekBarChangeListener").apply { isAccessible = true }
            .get(record) as SeekBar.OnSeekBarChangeListener).onStopTrackingTouch(record)
        assertEquals(40, rtc.recordingSignalVolume)
        click(R.id.cl_size)
        pickMenu("标清")
        // Picking that size gives a width of 320 and a bitrate of 500; choosing 30 fps afterwards
        // leaves the bitrate at 500.
        assertEquals(320, rtc.videoEncoderConfiguration.dimensions.width)
        assertEquals(500, rtc.videoEncoderConfiguration.bitrate)
        click(R.id.cl_fps)
        pickMenu("30")
        assertEquals(30, rtc.videoEncoderConfiguration.frameRate)
        assertEquals(500, rtc.videoEncoderConfiguration.bitrate)
        // the next meeting starts with them, and the panel shows them
        val next = meeting()
        val rtc2 = next.viewModel.rtcEngine!!
        // The second meeting has a new engine, so these values must come from stored settings;
        // VD_320x240's width is the width chosen above.
        assertEquals(VideoEncoderConfiguration.VD_320x240.width, rtc2.videoEncoderConfiguration.dimensions.width)
        assertEquals(500, rtc2.videoEncoderConfiguration.bitrate)
        assertEquals(30, rtc2.videoEncoderConfiguration.frameRate)
        assertEquals(0, rtc2.volumeIndicationInterval)
        click(R.id.rb_more)
        click(R.id.btn_setting)
        assertEquals("标清", (findView { it.id == R.id.tv_video_size } as TextView).text.toString())
        assertEquals(!was, (findView { it.id == R.id.sw_mirror } as CompoundButton).isChecked)
        assertTrue((findView { it.id == R.id.sw_aidenoise } as CompoundButton).isChecked)
        assertEquals(40, (findView { it.id == R.id.sb_record } as SeekBar).progress)
    }

    @Test
    fun handsUpAndDownInAWebinar() {
        val act = meeting("token-bob", newMeeting("token-alice", confMode = 2))
        val me = TestHost.backend.meeting(act.viewModel.meetArgs.meetId).members["10002"]!!
        click(R.id.rb_hands_up)
        TestHost.waitToast("您已举手，等待主持人操作")
        TestHost.waitUntil { act.findViewById<TextView>(R.id.rb_hands_up).text == "手放下" }
        assertEquals(1, me.handUp)
        click(R.id.rb_hands_up)
        TestHost.waitToast("您已将手放下")
        TestHost.waitUntil { act.findViewById<TextView>(R.id.rb_hands_up).text == "举手" }
        assertEquals(0, me.handUp)
    }

    @Test
    fun memberLeavesAndHostEndsOrLeaves() {
        val confId = newMeeting("token-alice")
        val bob = meeting("token-bob", confId)
        click(R.id.tv_exit)
        assertTrue(text("您确定离开会议吗？") != null)
        click(t = "确定")
        TestHost.waitUntil { bob.isFinishing }
        // Leaving marks the member OUT on the backend and removes 10002 from the RTM channel's
        // members.
        TestHost.waitUntil { TestHost.backend.meeting(confId).members["10002"]!!.status == "OUT" }
        assertFalse(RtmHub.getChannelMembers(confId).contains("10002"))

        val alice = meeting("token-alice", confId)
        click(R.id.tv_exit)
        assertTrue(text("请选择离开或结束会议") != null)
        click(t = "离开会议")
        TestHost.waitUntil { alice.isFinishing && TestHost.backend.meeting(confId).members["10001"]!!.status == "OUT" }
        // The host leaving keeps confStatus at 2; only ending the meeting, chosen below, moves it
        // to 3.
        assertEquals(2, TestHost.backend.meeting(confId).confStatus)

        val again = meeting("token-alice", confId)
        // onBackPressed brings up the choice to leave or end the meeting, the same one the exit
        // button shows.
        again.onBackPressed()
        click(t = "结束会议")
        TestHost.waitUntil { again.isFinishing && TestHost.backend.meeting(confId).confStatus == 3 }
    }
}
