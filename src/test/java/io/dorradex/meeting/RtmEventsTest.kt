/*
 * Drives the meeting screen through RTM events and checks what it shows or whether it leaves. The
 * events are connection-state changes, channel and peer messages, a token-expiry callback and a
 * backend account command. Each test creates a meeting with newMeeting and enters it with
 * Meet.enter. It then raises events through RtmHub or extra Meet.Peer clients and polls with
 * TestHost.waitUntil, because the answers arrive on other threads. Each test releases the peer
 * clients it made before it ends.
 */
package io.dorradex.meeting

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import io.dorradex.meeting.rtmbase.RtmBase
import io.dorradex.meeting.view.model.MeetUserEntity.MemberState
import org.ar.rtm.RtmHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RTM events of the meeting screen (jobs T1-T4d), raised by the RTM stand-in, other RTM clients and the backend. */
@RunWith(RobolectricTestRunner::class)
class RtmEventsTest {
    /** T2, T4a, T4d, then T3: the reconnecting bar, a chat message from Bob, the RTM token warning, an account command. */
    @Test
    fun reconnectChatTokenAndAccountCommand() {
        val confId = newMeeting("token-alice")
        val act = Meet.enter("token-alice", confId)
        // The bar is looked up once, before the states change, so both waits below watch the same
        // view; the test only requires that state 4 shows it and state 3 hides it again.
        val bar = act.findViewById<View>(R.id.pb_disconnect)
        RtmHub.setConnectionState("10001", 4, 0)
        TestHost.waitUntil { bar.visibility == View.VISIBLE }
        RtmHub.setConnectionState("10001", 3, 0)
        TestHost.waitUntil { bar.visibility == View.GONE }

        val bob = Meet.Peer("10002")
        val channel = bob.client.createChannel(confId, null)
        channel.join(null)
        // Sending only after 10002 is listed as a channel member keeps the messages from going out
        // before the join has reached the hub.
        TestHost.waitUntil { "10002" in RtmHub.getChannelMembers(confId) }
        // a non-chat message first: by the time the chat message counts, it has been passed over
        channel.sendMessage(bob.client.createMessage("""{"contentType":102,"content":"x"}"""), null)
        channel.sendMessage(bob.client.createMessage(JSONObject().apply {
            put("msgId", "10002-1"); put("contentType", 101); put("content", "hello"); put("avatar", "")
            put("nickName", "Bob"); put("fromUId", "10002"); put("sendTime", 1_700_000_000_000L)
        }.toJSONString()), null)
        // a peer message that is not JSON is passed over
        TestHost.noCrash {
            // Both the non-JSON peer message and the wait run inside noCrash, so an exception on
            // the main thread while either is handled fails the test even if the count still
            // reaches 1.
            RtmHub.sendMessageToPeer("10002", "10001", "hello")
            TestHost.waitUntil { act.unreadCount == 1 }
        }
        // The badge must show the same count as unreadCount, as text.
        assertEquals("1", act.findViewById<TextView>(R.id.more_unread_count).text.toString())

        val engine = Meet.engine(act)
        // The token read before renewToken is the value expected back: after "stale" is set,
        // onTokenWillExpire must lead to a new token equal to the first one.
        val fresh = engine.token
        engine.renewToken("stale")
        RtmBase.onTokenWillExpire()
        TestHost.waitUntil { engine.token == fresh }

        // The backend sends this as a peer message from sender "0" with Cmd set to UserForbidden.
        TestHost.backend.accountCommand("10001", "UserForbidden")
        Meet.left(act, "账号不可用")
        bob.client.release()
    }

    /** T1: state 5 (logged in elsewhere) leaves without telling the server. */
    @Test
    fun loggedInElsewhereLeaves() {
        val confId = newMeeting("token-alice")
        val act = Meet.enter("token-bob", confId)
        RtmHub.setConnectionState("10002", 5, 0)
        Meet.left(act, "您已在其他设备登录")
        // The server still has 10002 as MEETING, which shows the app left without calling
        // leave_conference; that call sets the member to OUT.
        assertEquals("MEETING", TestHost.backend.meeting(confId).members["10002"]!!.status)
    }

    /** T4b, T4c: in a webinar Carol's RTM client joins the channel (listed in the meeting, off stage) and leaves it;
     *  Dave, whom the server does not know in this meeting, joins the channel and the RTC channel first and is passed over. */
    @Test
    fun webinarChannelMembersComeAndGo() {
        val confId = newMeeting("token-alice", 2)
        // The invite makes 10003 a member with status WAIT and, in this confMode 2 meeting,
        // vidWinNum 0; the screen must list it as WAIT before the channel events start.
        Meet.call("token-alice", "invite_user_join_conference", confId, "members" to listOf(mapOf("uId" to "10003", "role" to 3)))
        val act = Meet.enter("token-bob", confId, camera = false, mic = false)
        TestHost.waitUntil { "10002" in RtmHub.getChannelMembers(confId) && Meet.member(act, "10003")?.state == MemberState.WAIT }
        val dave = Meet.Peer("10004")
        val carol = Meet.Peer("10003")
        val channel = carol.client.createChannel(confId, null)
        TestHost.noCrash {
            // 10004 was never invited, so the backend has no member for it; it joins the RTM
            // channel and the RTC channel before 10003 does, and the screen must neither crash nor
            // list it.
            dave.client.createChannel(confId, null).join(null)
            Room.engine().joinChannel("t", confId, "", "10004")
            channel.join(null)
            TestHost.waitUntil { Meet.member(act, "10003")?.state == MemberState.MEETING }
        }
        assertEquals(null, Meet.member(act, "10004"))
        // Joining the RTM channel turns 10003 into MEETING on the screen but must not put it on
        // stage.
        assertFalse(Meet.member(act, "10003")!!.isOnStage)
        channel.leave(null)
        // Leaving the channel must turn the same member to OUT, not remove it.
        TestHost.waitUntil { Meet.member(act, "10003")?.state == MemberState.OUT }
        carol.client.release()
        dave.client.release()
    }
}
