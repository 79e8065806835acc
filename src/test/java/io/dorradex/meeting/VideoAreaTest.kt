package io.dorradex.meeting

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.ar.rtc.IRtcEngineEventHandler
import org.ar.rtc.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** M19-M22: the video area of the meeting screen. */
@RunWith(RobolectricTestRunner::class)
class VideoAreaTest {
    /** Another participant's RTC engine, created before the app creates its meeting engine. */
    private fun engine(): RtcEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "other", object : IRtcEngineEventHandler() {})

    /** The meeting screen laid out; answers the seat names shown in the pager. */
    private fun seats(act: MeetingActivity): List<String> {
        val root = act.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return Room.all(act.findViewById(R.id.vp_content)).filter { it.id == R.id.tv_user_name && it.isShown }.map { (it as TextView).text.toString() }
    }

    private fun seat(act: MeetingActivity, name: String): View {
        TestHost.waitUntil { name in seats(act) }
        var v: View = Room.all(act.findViewById(R.id.vp_content)).first { it.id == R.id.tv_user_name && (it as TextView).text == name }
        while (v.id != R.id.rl_content) v = v.parent as View
        return v
    }

    private fun bob(act: MeetingActivity) = act.memberListView.userList.first { it.userId == "10002" }

    /** M19: a seat comes with a participant, follows his camera, and goes when he leaves; the list follows. */
    @Test
    fun seatsFollowParticipants() {
        val confId = Room.meetingWithBob()
        val other = engine()
        val act = Room.enter("token-alice", confId)
        TestHost.waitUntil { seats(act) == listOf("Alice") }
        other.joinChannel("tok", confId, "", "10002")
        TestHost.waitUntil { seats(act) == listOf("Alice", "Bob") }
        other.muteLocalVideoStream(true)
        TestHost.waitUntil { !bob(act).isVideoAvailable && seat(act, "Bob").findViewById<View>(R.id.img_user_head).isShown }
        other.leaveChannel()
        TestHost.waitUntil { seats(act) == listOf("Alice") && bob(act).stateText == "已离开" }
    }

    /** M20: a seat opens its video full screen; back closes it, and it closes when that user leaves. */
    @Test
    fun zoomOneVideo() {
        val confId = Room.meetingWithBob()
        val other = engine()
        val act = Room.enter("token-alice", confId)
        other.joinChannel("tok", confId, "", "10002")
        Room.tap(seat(act, "Bob"))
        Room.tap(Room.await(R.id.iv_back))
        TestHost.waitUntil { Room.find<View>(R.id.video_root) == null }
        Room.tap(seat(act, "Bob"))
        Room.await<View>(R.id.video_root)
        other.leaveChannel()
        TestHost.waitUntil { Room.find<View>(R.id.video_root) == null }
        Room.tap(seat(act, "Alice"))
        Room.tap(Room.await(R.id.img_camera_switch))
        assertEquals(false, act.viewModel.rtcEngine!!.isFrontCamera)
    }

    /** M21: a remote screen share gets the first page of the pager and leaves with the share. */
    @Test
    fun remoteScreenShare() {
        val confId = Room.meetingWithBob()
        val share = engine()
        val act = Room.enter("token-alice", confId)
        val pager = act.findViewById<ViewPager2>(R.id.vp_content)
        TestHost.waitUntil { seats(act) == listOf("Alice") }
        share.joinChannel("tok", confId, "", "10002_share666")
        val dots = act.findViewById<View>(R.id.circle_indicator)
        TestHost.waitUntil { pager.adapter!!.itemCount == 2 && pager.currentItem == 0 && bob(act).isScreening && dots.isShown }
        share.leaveChannel()
        TestHost.waitUntil { pager.adapter!!.itemCount == 1 && !bob(act).isScreening && !dots.isShown }
    }

    /** M22: in a webinar the console puts a member on stage and takes him off again. */
    @Test
    fun webinarStage() {
        val confId = newMeeting("token-alice", 2)
        val act = Room.enter("token-bob", confId)
        val mic = act.findViewById<View>(R.id.rb_mic)
        TestHost.waitUntil { act.viewModel.rtcEngine?.channelId == confId }
        assertEquals(2, act.viewModel.rtcEngine!!.clientRole)
        TestHost.backend.stageExchange(confId, "10001", mapOf("10002" to 1))
        Room.tap(Room.await(R.id.btn_ok))
        TestHost.waitUntil { mic.isShown && act.viewModel.rtcEngine!!.clientRole == 1 && "Bob" in seats(act) }
        TestHost.backend.stageExchange(confId, "10001", mapOf("10002" to 0))
        TestHost.waitToast("主持人已将您下屏")
        TestHost.waitUntil { !mic.isShown && act.viewModel.rtcEngine!!.clientRole == 2 && "Bob" !in seats(act) }
    }
}
