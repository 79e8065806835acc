/*
 * Robolectric tests of how the meeting screen reacts to RTC engine events, plus the Meet helpers
 * shared with the RTM and signal tests. Other participants are extra engines that join, mute,
 * share and leave the same channel; the app's own engine gets events through its eventHandler
 * directly. The tests follow one MeetUserEntity row, the seats of the VideoSeatModel and the
 * ViewPager2 pages. Meet wraps backend calls that must succeed, entering up to the RTC join,
 * finding members, waiting for the leave toast and answering dialogs by their content. Its Peer
 * class is an RTM session that records the messages it gets.
 */
package io.dorradex.meeting

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONObject
import io.dorradex.meeting.videoseat.model.VideoSeatModel
import io.dorradex.meeting.view.model.MeetUserEntity
import io.dorradex.meeting.view.model.MeetUserEntity.MemberState
import org.ar.rtc.IRtcEngineEventHandler.AudioVolumeInfo
import org.ar.rtc.RtcEngine
import org.ar.rtm.RtmClient
import org.ar.rtm.RtmClientListener
import org.ar.rtm.RtmMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** RTC events of the meeting screen (jobs R1-R9), raised by other engines in the channel or by the engine itself. */
@RunWith(RobolectricTestRunner::class)
class RtcEventsTest {
    /** R1-R6 with M19 and M21: my join; Bob's engine joins, mutes, shares its screen and leaves (seats, pages and list
     *  follow); a volume report. */
    @Test
    fun othersJoinMuteShareAndLeave() {
        val confId = newMeeting("token-alice")
        Meet.call("token-bob", "join_conference", confId)
        val bob = Room.engine()
        val share = Room.engine()
        val act = Meet.enter("token-alice", confId)
        // joinStateObserver at 1, with only the own seat shown, marks a finished join.
        TestHost.waitUntil { act.viewModel.joinStateObserver.value == 1 && seatNames(act) == listOf("Alice") }
        // The meeting's event target is the seat model, whose data holds one entry per seat.
        val seats = MeetManager.meetEvent as VideoSeatModel

        // Dave, whom the server does not know in this meeting, and his screen share are passed over
        TestHost.noCrash {
            Room.engine().joinChannel("t", confId, "", "10004")
            Room.engine().joinChannel("t", confId, "", "10004_share666")
            bob.joinChannel("t", confId, "", "10002")
            TestHost.waitUntil { seats.data.any { it.userId == "10002" } && seatNames(act) == listOf("Alice", "Bob") }
        }
        // This is a live reference: later checks read the same object the list updates.
        val row = Meet.member(act, "10002")!!
        assertEquals("Bob", row.userName)
        assertTrue(row.state == MemberState.MEETING && row.isOnStage && row.isAudioAvailable && row.isVideoAvailable)

        bob.muteLocalVideoStream(true)
        bob.muteLocalAudioStream(true)
        // With video off, the seat shows the head image in place of video.
        TestHost.waitUntil { !row.isVideoAvailable && !row.isAudioAvailable && seatView(act, "Bob").findViewById<View>(R.id.img_user_head).isShown }
        bob.muteLocalAudioStream(false)
        TestHost.waitUntil { row.isAudioAvailable }

        // Uid 0 stands for the local user in the volume report, so self gets quality 80 and 10002
        // gets 50.
        Meet.engine(act).eventHandler.onAudioVolumeIndication(
            arrayOf(AudioVolumeInfo("0", 80), AudioVolumeInfo("10002", 50)), 130)
        TestHost.waitUntil {
            seats.data.first { it.userId == "10002" }.quality == 50 && seats.data.first { it.isSelf }.quality == 80
        }

        // A uid of the form user_share666 is read as that user's screen share.
        share.joinChannel("t", confId, "", "10002_share666")
        val pager = act.findViewById<ViewPager2>(R.id.vp_content)
        val dots = act.findViewById<View>(R.id.circle_indicator)
        // The share adds a page, but the pager stays on the first one; the dots show, and the
        // share model names the owner.
        TestHost.waitUntil { pager.adapter?.itemCount == 2 && pager.currentItem == 0 && row.isScreening && dots.isShown }
        assertEquals("Bob的屏幕共享", act.viewModel.screenShareModel?.userName)
        share.leaveChannel()
        TestHost.waitUntil { pager.adapter?.itemCount == 1 && !row.isScreening && !dots.isShown }
        // a second share gets a page that holds its own layout alone
        share.joinChannel("t", confId, "", "10002_share666")
        TestHost.waitUntil { pager.adapter?.itemCount == 2 && row.isScreening && seatNames(act).isNotEmpty() }
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // Only one view sits in the page's rl_content, so nothing is left over from the earlier
        // share.
        assertEquals(1, page.findViewById<ViewGroup>(R.id.rl_content).childCount)
        share.leaveChannel()
        TestHost.waitUntil { pager.adapter?.itemCount == 1 && !row.isScreening }

        bob.leaveChannel()
        // Leaving marks the row OUT with a left text instead of removing it, while the seat goes.
        TestHost.waitUntil { row.state == MemberState.OUT && seatNames(act) == listOf("Alice") && row.stateText == "已离开" }
        assertTrue(seats.data.none { it.userId == "10002" })
    }

    /** R8 then R9: a token about to expire is renewed from the backend; a token request ends the session. */
    @Test
    fun tokenRenewedThenRequestLeaves() {
        val confId = newMeeting("token-alice")
        val act = Meet.enter("token-alice", confId)
        val engine = Meet.engine(act)
        // The token issued at entry; after renewal the backend must hand out the same value again.
        val fresh = engine.token
        // Swapping in stale makes the renewal visible as a change back to fresh.
        engine.renewToken("stale")
        engine.eventHandler.onTokenPrivilegeWillExpire("stale")
        TestHost.waitUntil { engine.token == fresh }

        // onRequestToken ends the session with the expired-session toast.
        engine.eventHandler.onRequestToken()
        Meet.left(act, "会话已过期")
    }

    /** R7: warning -1 leaves the meeting. */
    @Test
    fun rtcUnavailableLeaves() {
        val act = Meet.enter("token-alice", newMeeting("token-alice"))
        val engine = Meet.engine(act)
        // Warning -1 leaves with a toast and destroys the engine.
        engine.eventHandler.onWarning(-1)
        Meet.left(act, "rtc 服务不可用")
        assertTrue(engine.isDestroyed)
    }
}

/** Helpers of the meeting event tests (RtcEventsTest, RtmEventsTest, MeetSignalTest). */
internal object Meet {
    /** A call of [token]'s user to the backend's conference [path] about [confId] with the fields [kv]. */
    fun call(token: String, path: String, confId: String, vararg kv: Pair<String, Any>): String =
        TestHost.backend.call(token, "/anytalk/api/v4/conference/$path",
            JSONObject(mutableMapOf<String, Any>("confId" to confId, *kv)).toJSONString())
            .also { check(JSONObject.parseObject(it).getIntValue("errCode") == 0) { "$path: $it" } }

    /** [token] enters [confId] as the app does (`enterMeeting`) and is joined to the RTC channel. */
    fun enter(token: String, confId: String, camera: Boolean = true, mic: Boolean = true): MeetingActivity {
        val act = enterMeeting(token, confId, camera, mic)
        // The engine may still be null at first, so ?. keeps the wait polling.
        TestHost.waitUntil { act.viewModel.rtcEngine?.channelId == confId }
        return act
    }

    fun engine(act: MeetingActivity): RtcEngine = act.viewModel.rtcEngine!!

    fun member(act: MeetingActivity, uid: String): MeetUserEntity? = act.memberListView.userList.firstOrNull { it.userId == uid }

    /** The meeting was left with the toast [text]. */
    fun left(act: Activity, text: String) {
        TestHost.waitToast(text)
        TestHost.waitUntil { act.isFinishing }
    }

    /** Answers the DialogX dialog with [content] by its confirm or cancel button. */
    fun answer(act: Activity, content: String, confirm: Boolean) {
        var button: View? = null
        TestHost.waitUntil {
            // Only the activity's decor view is searched, so the dialog must be attached there.
            button = button(act.window.decorView, content, if (confirm) R.id.tv_confirm else R.id.tv_cancel)
            button != null
        }
        button!!.performClick()
    }

    private fun button(v: View, content: String, id: Int): View? {
        // A shown tv_content with exactly this text is the anchor; the button is looked up through
        // its ancestors.
        if (v is TextView && v.id == R.id.tv_content && v.text.toString() == content && v.isShown) {
            var p = v.parent
            while (p is View) {
                // The nearest ancestor holding the id wins, so a matching button further up the
                // tree is not taken.
                p.findViewById<View>(id)?.let { return it }
                p = p.parent
            }
        }
        // Otherwise the children are searched in order, and the first hit is returned.
        if (v is ViewGroup) for (i in 0 until v.childCount) button(v.getChildAt(i), content, id)?.let { return it }
        return null
    }

    /** Another user's RTM session; keeps the peer messages it gets. */
    class Peer(uid: String) : RtmClientListener {
        /**
         * CopyOnWriteArrayList lets tests iterate over texts while callbacks append to it.
         */
        val texts = CopyOnWriteArrayList<String>()
        /**
         * Logs in as uid at once, with this object as the listener.
         */
        val client: RtmClient = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", this)
            .also { it.login("tok", uid, null) }

        override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
            // Only each message's text is kept; the sender is dropped.
            texts.add(message!!.text)
        }

        /**
         * The other callbacks do nothing.
         */
        override fun onConnectionStateChanged(state: Int, reason: Int) {}
        override fun onTokenExpired() {}
        override fun onTokenWillExpire() {}
        override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {}
    }
}
