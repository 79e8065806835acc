/*
 * Robolectric tests of the member list inside the meeting screen, along with the Room helpers
 * shared by the manager, invite and video-area tests. Room sets meetings up through backend calls
 * and creates extra RTC engines that stand for other participants. It finds, waits for and taps
 * views across all windows, newest first. memberList opens the list only once the expected number
 * of members has loaded, and rows lays the RecyclerView out tall enough that every row is a child.
 * managerRows reads the actions of the popup that opens when a row is tapped, and signalsTo picks
 * out the backend's sent signals for one user and event.
 */
package io.dorradex.meeting

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.ar.rtc.IRtcEngineEventHandler
import org.ar.rtc.RtcEngine
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Helpers of the member-list, manager, invite and video-area tests. */
internal object Room {
    /** A meeting of Alice's that Bob has joined (and, with [invited], Carol is invited to); answers its confId. */
    fun meetingWithBob(invited: Boolean = false, mode: Int = 1): String {
        val confId = newMeeting("token-alice", mode)
        // 10003 is invited with role 3 but never joins, so that member stays in the waiting state.
        if (invited) Meet.call("token-alice", "invite_user_join_conference", confId, "members" to listOf(mapOf("uId" to "10003", "role" to 3)))
        // This user joins on the server only; no RTC engine of theirs is in the channel unless a
        // test adds one.
        Meet.call("token-bob", "join_conference", confId, "confPwd" to "")
        return confId
    }

    /** Another participant's RTC engine, created before the app creates its meeting engine. */
    fun engine(): RtcEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "other", object : IRtcEngineEventHandler() {})

    /** Every window's root view (activity, dialogs, popups), newest first. */
    fun roots(): List<View> = io.dorradex.meeting.roots().asReversed()

    /**
     * Depth-first, each group before its children, so the list starts with v itself.
     */
    fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    /**
     * Only shown views count; the cast is unchecked, so a wrong V fails at the caller.
     */
    fun <V : View> find(id: Int): V? = roots().firstNotNullOfOrNull { r -> all(r).firstOrNull { it.id == id && it.isShown } } as V?

    /** Waits for a shown view with [id]. */
    fun <V : View> await(id: Int): V {
        var v: V? = null
        TestHost.waitUntil { find<V>(id)?.also { v = it } != null }
        return v!!
    }

    /** Waits for the shown [t] and clicks it (or the nearest parent that takes clicks). */
    fun click(t: String) {
        var v: View? = null
        TestHost.waitUntil { text(t)?.also { v = it } != null }
        // A label often sits inside a clickable row, so parents are climbed until one has a click
        // listener.
        while (!v!!.hasOnClickListeners()) v = v!!.parent as View
        tap(v!!)
    }

    /** Clicks [v] after the app's double-click guard (500 ms) has passed. */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        v.performClick()
        TestHost.waitUntil { true }
    }

    /** Lays [rv] out and answers its rows. */
    fun rows(rv: RecyclerView): List<View> {
        // An exact height of 20000 px makes every row of these short lists a laid-out child, since
        // RecyclerView creates children only for the visible area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The texts of the rows of [rv]. */
    fun rowTexts(rv: RecyclerView) = rows(rv).map { TestHost.texts(it) }

    /** The row of [rv] whose texts contain [text], once there. */
    fun row(rv: RecyclerView, text: String): View {
        var found: View? = null
        try {
            // rows lays the list out afresh on each check, so rows added by later events are seen.
            TestHost.waitUntil { rows(rv).firstOrNull { TestHost.texts(it).contains(text) }?.also { found = it } != null }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the wait is rethrown as an AssertionError that lists
            // the texts of every row.
            throw AssertionError("no row \"$text\" in ${rowTexts(rv)}", e)
        }
        return found!!
    }

    /** Clicks the row of [rv] that shows [text] (the first of its views that takes clicks). */
    fun tapRow(rv: RecyclerView, text: String) = tap(all(row(rv, text)).first { it.hasOnClickListeners() })

    /** Opens the member list from the bottom bar once [count] members are loaded; answers its rows view. */
    fun memberList(act: MeetingActivity, count: Int): RecyclerView {
        // Waiting on the count first means the list opens with all its rows present.
        TestHost.waitUntil { act.memberListView.userList.size == count }
        tap(act.findViewById(R.id.rb_member))
        return await(R.id.rv_user_list)
    }

    /** Opens the member-manager popup of the row that shows [name]. */
    fun manage(rv: RecyclerView, name: String) {
        tapRow(rv, name)
    }

    /**
     * Only texts in this set count as popup actions, so titles and names in the same window are
     * dropped.
     */
    private val managerLabels = listOf("显示拨号盘", "隐藏拨号盘", "关闭麦克风", "打开麦克风", "关闭视频", "打开视频", "修改名称",
        "设为主持人", "设置联席主持人", "取消联席主持人", "停止屏幕共享", "移出会议")

    /** The actions the member-manager popup shows, in order. */
    fun managerRows(): List<String> = TestHost.texts(roots().first()).filter { it in managerLabels }

    /**
     * Signals are stored as the uid, a bar, then the JSON body; the filter matches the prefix and
     * the Event field.
     */
    fun signalsTo(uid: String, event: String) = TestHost.backend.sentSignals().filter { it.startsWith("$uid|") && it.contains("\"Event\":\"$event\"") }
}

/** MV1-MV6: the member list of the meeting screen. */
@RunWith(RobolectricTestRunner::class)
class MemberListTest {
    /** MV1: the host sees everyone (self, in the meeting, waiting) in order, with roles, states and the host tools. */
    @Test
    fun hostSeesMembersInOrder() {
        // Three members: self as host, 10002 joined, and 10003 only invited.
        val confId = Room.meetingWithBob(invited = true)
        val act = enterMeeting("token-alice", confId)
        val rv = Room.memberList(act, 3)
        assertEquals("成员(3)", Room.await<TextView>(R.id.main_title).text.toString())
        TestHost.waitUntil { Room.rows(rv).size == 3 }
        // Self comes first with the host role, then those in the meeting, then those still
        // waiting.
        assertEquals(listOf(listOf("Alice(我)", "主持人"), listOf("Bob"), listOf("Carol", "等待加入")), Room.rowTexts(rv))
        assertTrue(text("全体静音") != null && text("全体禁画") != null && text("邀请") != null)
        Room.manage(rv, "Carol")
        // An invited member who is not yet in the meeting offers only removal.
        assertEquals(listOf("移出会议"), Room.managerRows())
    }

    /** MV1: in a webinar those on stage come before those only in the meeting. */
    @Test
    fun webinarListPutsStageFirst() {
        val confId = Room.meetingWithBob(invited = true, mode = 2)
        Meet.call("token-dave", "join_conference", confId, "confPwd" to "")
        // 10001 puts 10004 on stage on the backend.
        TestHost.backend.stageExchange(confId, "10001", mapOf("10004" to 1))
        val dave = Room.engine()
        val act = enterMeeting("token-alice", confId)
        val rv = Room.memberList(act, 4)
        // The RTC join comes after the list is open, so the list has to reorder once 10004 is on
        // stage.
        dave.joinChannel("tok", confId, "", "10004")
        TestHost.waitUntil { act.memberListView.userList.any { it.userId == "10004" && it.isOnStage } }
        // Self leads, then those on stage, then the rest.
        assertEquals(listOf("Alice(我)", "Dave", "Bob", "Carol"), Room.rowTexts(rv).map { it.first() })
        dave.leaveChannel()
    }

    /** MV1/MV2: a member has no host tools and may open only his own entry. */
    @Test
    fun memberManagesOnlyHimself() {
        val confId = Room.meetingWithBob()
        val act = enterMeeting("token-bob", confId)
        val rv = Room.memberList(act, 2)
        // A member gets none of the host tools.
        assertEquals(null, text("全体静音"))
        Room.manage(rv, "Alice")
        // Tapping another member's row gives a refusal toast instead of the popup.
        TestHost.waitToast("无权限操作其他人")
        Room.manage(rv, "Bob(我)")
        TestHost.waitUntil { text("修改名称") != null }
        assertEquals(listOf("关闭麦克风", "关闭视频", "修改名称"), Room.managerRows())
    }

    /** MV2: a co-host cannot manage a host who is not in the meeting. */
    @Test
    fun coHostCannotManageAbsentHost() {
        val confId = Room.meetingWithBob()
        // isHost 1 makes 10002 a co-host, while the host never enters.
        Meet.call("token-alice", "set_member_host", confId, "uId" to "10002", "isHost" to 1)
        val act = enterMeeting("token-bob", confId)
        val rv = Room.memberList(act, 2)
        Room.manage(rv, "Alice")
        // The absent host's row gives a toast instead of the popup.
        TestHost.waitToast("主持人不在会议中")
    }

    /** MV3/MV4: mute everyone (confirmed, self-unmute forbidden), undo; the same for video without the ban. */
    @Test
    fun muteAllAndUndo() {
        val confId = Room.meetingWithBob()
        val act = enterMeeting("token-alice", confId)
        Room.memberList(act, 2)
        // A lambda, so each check reads the backend's current meeting.
        val conf = { TestHost.backend.meeting(confId) }
        Room.click("全体静音")
        assertEquals("所有以及新加入的成员将被静音", Room.await<TextView>(R.id.tv_content).text.toString())
        Room.await<View>(R.id.btn_positive).let(Room::tap)
        TestHost.waitToast("全体以及新加入的参会人已静音")
        // Mute all sets both the mute and the self-unmute ban, and sends exactly one MuteAllAudio
        // signal to 10002.
        TestHost.waitUntil { conf().confAudMuteState == 1 && conf().confAudForbiddenState == 1 }
        assertEquals(1, Room.signalsTo("10002", "MuteAllAudio").size)
        // After muting, the button's label changes to the undo action.
        Room.click("解除全体静音")
        TestHost.waitToast("已请求全体成员开麦")
        TestHost.waitUntil { conf().confAudMuteState == 0 && text("全体静音") != null }

        Room.click("全体禁画")
        // Unticking check_mute keeps the video mute but leaves confVidForbiddenState at 0.
        Room.await<CheckBox>(R.id.check_mute).isChecked = false
        Room.await<View>(R.id.btn_positive).let(Room::tap)
        TestHost.waitToast("全体以及新加入的参会人已禁画")
        TestHost.waitUntil { conf().confVidMuteState == 1 && conf().confVidForbiddenState == 0 }
        Room.click("解除全体禁画")
        TestHost.waitToast("已请求全体成员解除禁画")
        TestHost.waitUntil { conf().confVidMuteState == 0 }
    }
}
