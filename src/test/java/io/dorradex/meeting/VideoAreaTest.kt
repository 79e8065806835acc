/*
 * Tests opening one seat's video full screen in the meeting screen and the ways it closes. Two
 * helpers lay the screen out at 1080 by 1920 and find seats in the vp_content pager by the name
 * text they show.
 */
package io.dorradex.meeting

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The meeting screen laid out; answers the seat names shown in its pager. */
internal fun seatNames(act: MeetingActivity): List<String> {
    val root = act.window.decorView
    // Each call measures and lays out the whole tree at exactly 1080x1920 before isShown is read,
    // so seats added since the last call are placed first.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    return Room.all(act.findViewById(R.id.vp_content)).filter { it.id == R.id.tv_user_name && it.isShown }.map { (it as TextView).text.toString() }
}

/** The seat of [name] in the meeting screen's pager, once shown. */
internal fun seatView(act: MeetingActivity, name: String): View {
    TestHost.waitUntil { name in seatNames(act) }
    var v: View = Room.all(act.findViewById(R.id.vp_content)).first { it.id == R.id.tv_user_name && (it as TextView).text == name }
    // Climbs from the name text to its rl_content ancestor, the view the test taps; a name with no
    // such ancestor fails once the climb passes the root.
    while (v.id != R.id.rl_content) v = v.parent as View
    return v
}

/** M20: the zoomed video (M19 seats and M21 screen share are in RtcEventsTest, M22 in MeetSignalTest.stageExchange). */
@RunWith(RobolectricTestRunner::class)
class VideoAreaTest {
    /** M20: a seat opens its video full screen; back closes it, and it closes when that user leaves. */
    @Test
    fun zoomOneVideo() {
        val confId = Room.meetingWithBob()
        val other = Room.engine()
        val act = enterMeeting("token-alice", confId)
        // The second engine joins as 10002 only after the screen is entered, so the seat appears
        // through an RTC event.
        other.joinChannel("tok", confId, "", "10002")
        Room.tap(seatView(act, "Bob"))
        Room.tap(Room.await(R.id.iv_back))
        TestHost.waitUntil { Room.find<View>(R.id.video_root) == null }
        Room.tap(seatView(act, "Bob"))
        Room.await<View>(R.id.video_root)
        // Leaving the RTC channel must close the zoomed video of that user without any tap.
        other.leaveChannel()
        TestHost.waitUntil { Room.find<View>(R.id.video_root) == null }
        Room.tap(seatView(act, "Alice"))
        Room.tap(Room.await(R.id.img_camera_switch))
        // The switch button in the zoomed view of the user's own seat must leave the engine on the
        // back camera.
        assertEquals(false, act.viewModel.rtcEngine!!.isFrontCamera)
    }
}
