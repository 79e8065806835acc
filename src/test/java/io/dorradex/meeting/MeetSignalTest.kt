/*
 * Checks how a meeting screen reacts to the signals a host sends. Each test creates a meeting,
 * enters it with Meet.enter under one token and makes backend calls with another token through
 * host() or Meet.call. It then waits with TestHost.waitUntil or waitToast until the screen, its
 * view model, its RTC engine or the member list follows. Meet.Peer opens an extra RTM client for a
 * uid, so a test can read the texts that uid receives, such as a member's acks; tests that open
 * one release its client at the end. Dialogs are answered with Meet.answer, matched by their
 * message text.
 */
package io.dorradex.meeting

import android.view.View
import io.dorradex.meeting.MeetModel.MeetRole
import io.dorradex.meeting.view.model.MeetUserEntity.MemberState
import io.dorradex.meeting.videoseat.model.VideoSeatModel
import org.ar.rtm.RtmHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The host's signals (jobs T5-T23): Alice, the host, calls the backend stand-in with her token and it sends the
 * MeetSignal over the RTM stand-in to Bob's meeting screen (or Alice's, for the signals a host gets).
 */
@RunWith(RobolectricTestRunner::class)
class MeetSignalTest {
    /**
     * Every call through this helper uses token-alice, the owner of each meeting here. The extra
     * pairs are passed on to Meet.call as request fields.
     */
    private fun host(path: String, confId: String, vararg kv: Pair<String, Any>) = Meet.call("token-alice", path, confId, *kv)

    /** T5, T6: mute my mic and camera; the invitations to open them, refused (ack back to the host) and accepted. */
    @Test
    fun hostMutesAndInvitesMyMicAndCamera() {
        val confId = newMeeting("token-alice")
        val act = Meet.enter("token-bob", confId)
        // The peer for 10001 is opened before any signal, so its client is already listening when
        // the member sends back an ack.
        val alice = Meet.Peer("10001")
        val engine = Meet.engine(act)
        // audMuteState 1 mutes the member. The later call with 0 does not unmute; it brings up an
        // invitation that the member must answer.
        host("mute_member_audio", confId, "uId" to "10002", "audMuteState" to 1)
        TestHost.waitToast("主持人已将您禁音")
        TestHost.waitUntil { engine.isLocalAudioMuted }
        assertTrue(act.findViewById<View>(R.id.rb_mic).isSelected)
        host("mute_member_audio", confId, "uId" to "10002", "audMuteState" to 0)
        Meet.answer(act, "主持人邀请您打开麦克风", confirm = false)
        // Declining sends a MuteAudioAck with the result refused and uid 10002 to 10001, and the
        // local mic stays muted.
        TestHost.waitUntil { alice.texts.any { "MuteAudioAck" in it && "\"refused\"" in it && "\"10002\"" in it } }
        assertTrue(engine.isLocalAudioMuted)

        host("mute_member_video", confId, "uId" to "10002", "vidMuteState" to 1)
        TestHost.waitToast("主持人已关闭您的视频")
        TestHost.waitUntil { engine.isLocalVideoMuted }
        host("mute_member_video", confId, "uId" to "10002", "vidMuteState" to 0)
        // Confirming the camera invitation unmutes local video, and rb_video's selected state
        // clears with it.
        Meet.answer(act, "主持人邀请您打开摄像头", confirm = true)
        TestHost.waitUntil { !engine.isLocalVideoMuted }
        assertFalse(act.findViewById<View>(R.id.rb_video).isSelected)
        // The extra RTM client is released so it does not stay logged in for later tests.
        alice.client.release()
    }

    /** T8, T9: mute all audio with forbidding (unmute accepted), all video without forbidding (unmute refused). */
    @Test
    fun hostMutesEveryone() {
        val confId = newMeeting("token-alice")
        val act = Meet.enter("token-bob", confId)
        val alice = Meet.Peer("10001")
        val engine = Meet.engine(act)
        val mic = act.findViewById<View>(R.id.rb_mic)
        val video = act.findViewById<View>(R.id.rb_video)
        // audForbiddenState 1 also forbids unmuting by oneself, which shows as the mic button's
        // tag Forbidden. After the lift and the confirmed dialog, the tag is an empty string.
        host("mute_conference_audio", confId, "confAudMuteState" to 1, "audForbiddenState" to 1)
        TestHost.waitToast("主持人已将全体成员静音")
        TestHost.waitUntil { engine.isLocalAudioMuted && mic.tag == "Forbidden" }
        host("mute_conference_audio", confId, "confAudMuteState" to 0, "audForbiddenState" to 0)
        Meet.answer(act, "主持人已解除全体静音，是否打开麦克风？", confirm = true)
        TestHost.waitUntil { !engine.isLocalAudioMuted }
        assertEquals("", mic.tag)

        // With vidForbiddenState 0 the video is muted but not forbidden, so the camera button's
        // tag stays empty.
        host("mute_conference_video", confId, "confVidMuteState" to 1, "vidForbiddenState" to 0)
        TestHost.waitToast("主持人已将全体成员禁画")
        TestHost.waitUntil { engine.isLocalVideoMuted }
        assertEquals("", video.tag)
        host("mute_conference_video", confId, "confVidMuteState" to 0, "vidForbiddenState" to 0)
        Meet.answer(act, "主持人已解除全体关闭视频，是否打开摄像头？", confirm = false)
        // Refusing the video dialog sends a MuteVideoAck to the host's peer, and local video stays
        // muted.
        TestHost.waitUntil { alice.texts.any { "MuteVideoAck" in it } }
        assertTrue(engine.isLocalVideoMuted)
        alice.client.release()
    }

    /** T18, T10: I become co-host and member again, then the host hands the meeting over to me. */
    @Test
    fun coHostAndHostTransfer() {
        val confId = newMeeting("token-alice")
        val act = Meet.enter("token-bob", confId)
        // isHost 1 makes 10002 co-host and 0 takes it back; the check covers both the view model's
        // role and the member list entry.
        host("set_member_host", confId, "uId" to "10002", "isHost" to 1)
        TestHost.waitToast("您已成为联席主持人")
        TestHost.waitUntil { act.viewModel.myRole == MeetRole.COHOST && Meet.member(act, "10002")?.role == MeetRole.COHOST }
        host("set_member_host", confId, "uId" to "10002", "isHost" to 0)
        TestHost.waitToast("主持人已收回您的联席主持人权限")
        TestHost.waitUntil { act.viewModel.myRole == MeetRole.MEMBER }

        // The transfer swaps roles in the list: 10001 becomes MEMBER and 10002 becomes HOST.
        host("transfer_conference_master", confId, "uId" to "10002")
        TestHost.waitToast("您已成为主持人")
        TestHost.waitUntil { act.viewModel.myRole == MeetRole.HOST }
        assertEquals(MeetRole.MEMBER, Meet.member(act, "10001")!!.role)
        assertEquals(MeetRole.HOST, Meet.member(act, "10002")!!.role)
    }

    /** T11, T14, T21, T23, T13: the list follows a rename, Carol's camera, the recording, an invitation and Carol's removal. */
    @Test
    fun memberListFollowsTheHost() {
        val confId = newMeeting("token-alice")
        // 10003 joins only on the backend, before the screen opens, so it must appear in the list
        // without a screen of its own.
        Meet.call("token-carol", "join_conference", confId)
        val act = Meet.enter("token-bob", confId)
        TestHost.waitUntil { Meet.member(act, "10003") != null }
        host("update_conference_member_name", confId, "uId" to "10003", "nickName" to "Caro")
        TestHost.waitUntil { Meet.member(act, "10003")?.userName == "Caro" }
        // This call is made with 10003's own token, so a member's own camera change also reaches
        // the other members' lists.
        Meet.call("token-carol", "update_user_video_mute_state", confId, "uId" to "10003", "vidMuteState" to 1)
        TestHost.waitUntil { Meet.member(act, "10003")?.isVideoAvailable == false }

        val banner = act.findViewById<View>(R.id.ll_recording)
        host("start_conference_record", confId)
        // Starting a recording shows the banner, marks the host's entry isRecoding and sets
        // confRecStatus to 2; stopping hides the banner and clears the flag.
        TestHost.waitUntil { banner.visibility == View.VISIBLE && Meet.member(act, "10001")!!.isRecoding }
        assertEquals(2, act.viewModel.meetArgs.confRecStatus)
        host("stop_conference_record", confId)
        TestHost.waitUntil { banner.visibility == View.GONE && !Meet.member(act, "10001")!!.isRecoding }

        // The invited uid 10004 with role 3 is listed in WAIT state under the name the backend
        // holds for it.
        host("invite_user_join_conference", confId, "members" to listOf(mapOf("uId" to "10004", "role" to 3)))
        TestHost.waitUntil { Meet.member(act, "10004")?.run { userName == "Dave" && state == MemberState.WAIT } == true }
        host("kick_out_conference", confId, "uIds" to listOf("10003"))
        TestHost.waitUntil { Meet.member(act, "10003") == null }
    }

    /** T15, T16, T17, T22: answers to my applications, chat muted, my share stopped, my hand lowered. */
    @Test
    fun noticesToAMember() {
        val confId = newMeeting("token-alice")
        // Entering with camera and mic off starts with both locally muted, which the answers below
        // either change or leave.
        val act = Meet.enter("token-bob", confId, camera = false, mic = false)
        val engine = Meet.engine(act)
        // Each answer follows the member's own application, made with token-bob: agreeing unmutes
        // audio, and refusing leaves video muted.
        Meet.call("token-bob", "apply_unmute_audio", confId, "uId" to "10002")
        host("agree_unmute_audio", confId, "uIds" to listOf("10002"), "isAll" to false)
        TestHost.waitToast("主持人已同意您的解除禁音 申请")
        TestHost.waitUntil { !engine.isLocalAudioMuted }
        Meet.call("token-bob", "apply_unmute_video", confId, "uId" to "10002")
        host("refused_unmute_video", confId, "uIds" to listOf("10002"), "isAll" to false)
        TestHost.waitToast("主持人不允许解除禁画")
        assertTrue(engine.isLocalVideoMuted)

        host("mute_conference_chat", confId, "confChatMuteState" to 1)
        TestHost.waitToast("主持人已开启禁言")
        // Muting chat shows up on the meeting args as confImMuteState 1.
        assertEquals(1, act.viewModel.meetArgs.confImMuteState)
        host("kick_out_screen", confId, "uId" to "10002")
        TestHost.waitToast("主持人已关闭您的屏幕共享")
        // The hands-down notice is sent from the backend helper itself, not through a host() call.
        TestHost.backend.handsDown(confId, "10001", "10002")
        TestHost.waitToast("主持人已将您的手放下")
    }

    /** T7, T19: the host sees a refusal and the application list following Bob's application and its withdrawal. */
    @Test
    fun hostSeesAcksAndApplications() {
        val confId = newMeeting("token-alice")
        Meet.call("token-bob", "join_conference", confId)
        val act = Meet.enter("token-alice", confId)
        // The ack is injected straight into RtmHub as raw MeetSignal JSON from 10002 to 10001, so
        // the host screen's handling is tested without a member screen.
        RtmHub.sendMessageToPeer("10002", "10001",
            """{"Cmd":"MeetSignal","Data":{"Event":"MuteAudioAck","NickName":"Bob","Result":"refused","ConfId":"$confId","UId":"10002"}}""")
        TestHost.waitToast("Bob已拒绝音频打开请求")
        // view_undeal is shown while an application is pending and hidden again once it is
        // withdrawn.
        val undealt = act.findViewById<View>(R.id.view_undeal)
        Meet.call("token-bob", "apply_unmute_video", confId, "uId" to "10002")
        TestHost.waitUntil { undealt.visibility == View.VISIBLE }
        Meet.call("token-bob", "revoke_unmute_video", confId, "uId" to "10002")
        TestHost.waitUntil { undealt.visibility == View.GONE }
    }

    /** T12: the host ends the meeting. */
    @Test
    fun hostEndsTheMeeting() {
        val confId = newMeeting("token-alice")
        val act = Meet.enter("token-bob", confId)
        host("finish_conference", confId)
        Meet.left(act, "主持人已结束会议")
    }

    /** T13: the host removes me. */
    @Test
    fun hostRemovesMe() {
        val confId = newMeeting("token-alice")
        val act = Meet.enter("token-bob", confId)
        // The kick list holds only the screen's own uid, 10002.
        host("kick_out_conference", confId, "uIds" to listOf("10002"))
        Meet.left(act, "您已被移出会议")
    }

    /**
     * R2 in a webinar, then T20 and M22: of Alice's and Carol's engines joining, only the host on stage gets a seat, and
     * Alice's share stays muted; the stage exchange puts the share up and brings me (dialog confirmed, own seat shown)
     * and Carol on stage, then takes us off again.
     */
    @Test
    fun stageExchange() {
        // The second argument 2 makes this a webinar, where the member enters off stage.
        val confId = newMeeting("token-alice", 2)
        Meet.call("token-carol", "join_conference", confId)
        // Two extra RTC engines act as remote users; they join only after the member's screen has
        // entered, so the screen sees their joins.
        val aliceRtc = Room.engine()
        val carolRtc = Room.engine()
        val act = Meet.enter("token-bob", confId, camera = false, mic = false)
        val engine = Meet.engine(act)
        // meetEvent is cast to VideoSeatModel so the test can read the seats the screen builds.
        val seats = MeetManager.meetEvent as VideoSeatModel
        // 10003 joins before 10001, yet only the host gets a seat, as the next two checks show.
        carolRtc.joinChannel("t", confId, "", "10003")
        aliceRtc.joinChannel("t", confId, "", "10001")
        TestHost.waitUntil { seats.data.any { it.userId == "10001" } }
        assertTrue(seats.data.none { it.userId == "10003" })
        Room.engine().joinChannel("t", confId, "", "10001_share666") // Alice shares, her screenWinNum is 0
        // The share stream is muted on the member's engine while it is not on stage.
        TestHost.waitUntil { engine.isRemoteVideoMuted("10001_share666") }

        val mic = act.findViewById<View>(R.id.rb_mic)
        // Off stage, the member's mic button is hidden.
        assertEquals(View.GONE, mic.visibility)
        // The map is ordered. A value of 1 puts an id on stage, and the second exchange uses 0 to
        // take the members off again.
        TestHost.backend.stageExchange(confId, "10001", linkedMapOf("10001_share666" to 1, "10003" to 1, "10002" to 1))
        Room.tap(Room.await(R.id.btn_ok))
        TestHost.waitUntil { Room.find<View>(R.id.btn_ok) == null } // "知道了" closes the dialog
        // Going on stage sets clientRole to 1, shows the mic button and the member's own seat, and
        // marks 10003 isOnStage with a seat.
        TestHost.waitUntil { mic.visibility == View.VISIBLE && engine.clientRole == 1 && Meet.member(act, "10003")!!.isOnStage && "Bob" in seatNames(act) }
        assertEquals(MemberState.MEETING, Meet.member(act, "10003")!!.state)
        assertTrue(seats.data.any { it.userId == "10003" })
        assertFalse(engine.isRemoteVideoMuted("10001_share666"))
        TestHost.backend.stageExchange(confId, "10001", linkedMapOf("10003" to 0, "10002" to 0))
        TestHost.waitToast("主持人已将您下屏")
        // Leaving the stage sets clientRole back to 2, hides the mic and removes both seats.
        TestHost.waitUntil { mic.visibility == View.GONE && engine.clientRole == 2 && !Meet.member(act, "10003")!!.isOnStage && "Bob" !in seatNames(act) }
        assertTrue(seats.data.none { it.userId == "10003" })
    }
}
