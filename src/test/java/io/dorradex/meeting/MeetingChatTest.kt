/*
 * Tests in-meeting chat over the RTM channel. carolInChannel logs a separate RTM client for uid
 * 10003 into the meeting's channel and stores every text it receives in received. chatFrom sends a
 * chat JSON payload through that channel as that user. The screen is entered with enterMeeting,
 * and the tests check the unread badges, the messages seen(...) finds, the payload the screen
 * sends, and how the host's chat mute blocks input for members.
 */
package io.dorradex.meeting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.ar.rtm.RtmChannelAttribute
import org.ar.rtm.RtmChannelListener
import org.ar.rtm.RtmChannelMember
import org.ar.rtm.RtmClient
import org.ar.rtm.RtmMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** M13: chat over the RTM channel. */
@RunWith(RobolectricTestRunner::class)
class MeetingChatTest {
    /**
     * CopyOnWriteArrayList lets the channel listener add texts while the test reads the list.
     */
    private val received = CopyOnWriteArrayList<String>()

    /** Carol's own RTM client in the meeting's channel, keeping what the channel brings. */
    private fun carolInChannel(confId: String): org.ar.rtm.RtmChannel {
        val client = Meet.Peer("10003").client
        // The client must be logged in before it can create and join the channel.
        TestHost.waitUntil { client.isLoggedIn }
        return client.createChannel(confId, object : RtmChannelListener {
            override fun onMemberCountUpdated(memberCount: Int) {}
            override fun onAttributesUpdated(attributeList: MutableList<RtmChannelAttribute>?) {}
            override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember?) { received.add(message.text) }
            override fun onMemberJoined(member: RtmChannelMember?) {}
            override fun onMemberLeft(member: RtmChannelMember?) {}
        }).also { ch ->
            var joined = false
            ch.join(object : org.ar.rtm.ResultCallback<Void> {
                override fun onSuccess(v: Void?) { joined = true }
                override fun onFailure(e: org.ar.rtm.ErrorInfo?) {}
            })
            TestHost.waitUntil { joined }
        }
    }

    /**
     * The message object comes from a client made by RtmClient.createInstance with app id "app"
     * and no listener; it is sent on the given channel with no callback.
     */
    private fun chatFrom(channel: org.ar.rtm.RtmChannel, content: String) = channel.sendMessage(RtmClient.createInstance(
        RuntimeEnvironment.getApplication(), "app", null).createMessage(JSONObject().apply {
        // contentType 101 is also what the screen uses for its own text messages, as the send
        // check below shows.
        put("msgId", "1"); put("contentType", 101); put("content", content); put("avatar", "")
        put("nickName", "Carol"); put("fromUId", "10003"); put("sendTime", System.currentTimeMillis())
    }.toString()), null)

    @Test
    fun sendReceiveAndUnreadBadge() {
        val confId = newMeeting("token-alice")
        val carol = carolInChannel(confId)
        val act = enterMeeting("token-alice", confId)
        // The test waits until the screen's engine is on the meeting's channel, so the screen is
        // in the meeting before the chat message arrives.
        TestHost.waitUntil { act.viewModel.rtcEngine!!.channelId == confId }
        // a message while chat is closed counts as unread
        chatFrom(carol, "hi all")
        TestHost.waitUntil { act.findViewById<TextView>(R.id.more_unread_count).text == "1" }
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.more_unread_count).visibility)
        click(R.id.rb_more)
        assertEquals("1", (findView { it.id == R.id.unread_count } as TextView).text.toString())
        click(R.id.btn_message)
        // Opening chat resets the unread count and hides the badge on the more button.
        assertEquals(0, act.unreadCount)
        assertEquals(View.GONE, act.findViewById<View>(R.id.more_unread_count).visibility)
        seen("hi all")
        // send: the untrimmed text goes over the channel, shown after the send succeeds
        val edit = findView { it.id == R.id.chat_edit } as EditText
        edit.setText(" hello ")
        click(R.id.send)
        TestHost.waitUntil { received.isNotEmpty() }
        // 10003's own message is not in received, so the first entry is the screen's message, sent
        // untrimmed from uid 10001.
        val msg = JSONObject(received[0])
        assertEquals(" hello ", msg.getString("content"))
        assertEquals(101, msg.getInt("contentType"))
        assertEquals("10001", msg.getString("fromUId"))
        seen(" hello ")
        // empty is refused
        edit.setText("   ")
        click(R.id.send)
        TestHost.waitToast("请输入内容")
        // Input that is only whitespace is refused with a toast and nothing is sent, so received
        // still holds one entry.
        assertEquals(1, received.size)
        // a message while chat is open is not unread
        chatFrom(carol, "again")
        seen("again")
        assertEquals(0, act.unreadCount)
    }

    @Test
    fun hostMutesChatAndMembersCannotWrite() {
        val confId = newMeeting("token-alice")
        val alice = enterMeeting("token-alice", confId)
        click(R.id.rb_more)
        click(R.id.btn_message)
        // The chat settings button is found by its content description.
        click { it.contentDescription == "聊天设置" }
        click(R.id.rb_stop)
        TestHost.waitUntil { TestHost.backend.meeting(confId).confChatMuteState == 1 }
        // The host's screen is finished before the member enters, so only one meeting screen is
        // live.
        alice.finish()
        val bob = enterMeeting("token-bob", confId)
        TestHost.waitToast("主持人已开启禁言")
        click(R.id.rb_more)
        click(R.id.btn_message)
        // The safe call covers the forbidden notice's view not being found yet while the panel
        // opens.
        TestHost.waitUntil { bob.findViewById<View>(R.id.tv_forbidden)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, bob.findViewById<View>(R.id.chat_edit).visibility)
        assertFalse(bob.findViewById<View>(R.id.send).isEnabled)
        // the host lifts it: the member may write again
        post("token-alice", "mute_conference_chat", "confId" to confId, "confChatMuteState" to 0)
        TestHost.waitToast("主持人已取消禁言")
        assertEquals(View.VISIBLE, bob.findViewById<View>(R.id.chat_edit).visibility)
        assertTrue(bob.findViewById<View>(R.id.send).isEnabled)
    }
}
