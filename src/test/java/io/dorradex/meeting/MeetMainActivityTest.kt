/*
 * Screens holds helpers shared by the screen tests. create and call send conference requests to
 * TestHost.backend and assert errCode 0. row and nextStarted wait for a list row or a started
 * intent; on timeout they report the list texts and the latest toast. home opens MeetMainActivity
 * through the module, as the host page does. MeetMainActivityTest checks the home list's date
 * header, state and time texts, and that each button starts the right screen.
 */
package io.dorradex.meeting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.toHHmm
import unnamed.toYYMMdd

/** Helpers of the screen tests (home, create, join, permanent, history, member list). */
internal object Screens {
    /** A meeting created on the backend stand-in by the user of [token]; answers its confId. */
    fun create(token: String, name: String, type: Int, pwd: String = "", mode: Int = 1, members: List<String> = listOf()): String {
        val body = JSONObject().apply {
            put("confName", name); put("confType", type); put("confPwd", pwd); put("confMode", mode)
            // Timestamps are in seconds; a type-2 meeting starts an hour (3600 s) from now, any
            // other type starts now.
            put("confStartTs", System.currentTimeMillis() / 1000 + if (type == 2) 3600 else 0)
            put("confDuration", 30)
            // Every listed member is added with role 3.
            put("members", members.map { JSONObject().apply { put("uId", it); put("role", 3) } })
        }
        // The confId is read from data.conf of the answer.
        return call(token, "create_conference", body).getJSONObject("conf").getString("confId")
    }

    /** A conference call played by the user of [token] on the backend stand-in, asserting success; answers its data. */
    fun call(token: String, path: String, body: JSONObject): JSONObject {
        val reply = JSON.parseObject(TestHost.backend.call(token, "/anytalk/api/v4/conference/$path", body.toJSONString()))
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("errCode"))
        // A reply without data gives an empty object, so callers never get null.
        return reply.getJSONObject("data") ?: JSONObject()
    }

    /** The list laid out, and the view [id] of its first row that matches [match]. */
    fun row(rv: RecyclerView, id: Int, match: (View) -> Boolean): View {
        var found: View? = null
        // A timeout is rethrown as an AssertionError carrying the row count, the list texts and
        // the latest toast, with the original failure as its cause.
        runCatching {
            TestHost.waitUntil {
                found = Room.rows(rv).firstOrNull(match)?.findViewById(id)
                found != null
            }
        }.onFailure {
            throw AssertionError("no such row among ${rv.adapter?.itemCount}: ${TestHost.texts(rv)}, toast ${ShadowToast.getTextOfLatestToast()}", it)
        }
        // found is non-null here, because the wait ends only once the lambda has set it.
        return found!!
    }

    /** The intent [from] starts next. */
    fun nextStarted(from: Activity): Intent {
        var intent: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so successive calls see
        // successive starts; the button test relies on this.
        runCatching { TestHost.waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null } }
            .onFailure { throw AssertionError("nothing started, toast ${ShadowToast.getTextOfLatestToast()}", it) }
        return intent!!
    }

    /** Logs in as [token] and opens the meeting home as the host page does. */
    fun home(token: String = "token-alice"): MeetMainActivity {
        val module = TestHost.login(token)
        module.gotoFusionModule(TestHost.Callback())
        // The host activity is the context of the module's uni SDK instance.
        return TestHost.started(module.mUniSDKInstance.context as Activity, MeetMainActivity::class.java)
    }
}

@RunWith(RobolectricTestRunner::class)
class MeetMainActivityTest {
    /** MM1 + MM2: the joined meetings come with a date header, state and time; a row joins its meeting. */
    @Test
    fun listsJoinedMeetingsAndJoinsOne() {
        // Bob's running type-1 meeting lists Alice as a member, and Alice's own type-2 meeting is
        // booked an hour ahead.
        val live = Screens.create("token-bob", "Bob live", 1, "1234", members = listOf("10001"))
        Screens.create("token-alice", "Alice booked", 2)
        val home = Screens.home()
        val rv = home.findViewById<RecyclerView>(R.id.rv_main_list)
        val liveRow = Screens.row(rv, R.id.root) { "Bob live" in TestHost.texts(it) }
        val bookedRow = Screens.row(rv, R.id.root) { "Alice booked" in TestHost.texts(it) }
        // Today's header is the yyMMdd date followed by a fixed suffix.
        val today = System.currentTimeMillis().toYYMMdd() + "（今天）"
        assertTrue(TestHost.texts(rv).toString(), today in TestHost.texts(rv))
        assertTrue(TestHost.texts(liveRow).containsAll(listOf("进行中", "Bob")))
        assertTrue(TestHost.texts(bookedRow).contains("待开始"))
        // confStartTs is in seconds, so it is multiplied by 1000 to get milliseconds.
        val start = TestHost.backend.meeting(live).confStartTs * 1000
        // The time text runs from the start to one hour later in HH:mm, e.g. a start at 09:15
        // shows 09:15~10:15.
        assertEquals("时间:${start.toHHmm()}~${(start + 3_600_000).toHHmm()}", liveRow.findViewById<TextView>(R.id.tv_time).text)
        liveRow.performClick()
        assertEquals(live, startedMeeting(home).meetId)
    }

    /** MM3-MM8: the buttons open the other screens; back finishes. */
    @Test
    fun buttonsOpenTheOtherScreens() {
        val home = Screens.home()
        val expected = listOf(
            R.id.tv_forever to ForeverMeetActivity::class.java, R.id.tv_create to CreateMeetActivity::class.java,
            R.id.tv_book_meet to CreateMeetActivity::class.java, R.id.tv_join to JoinRoomActivity::class.java,
            R.id.tv_history to HistoryActivity::class.java
        )
        val types = mutableListOf<String?>()
        for ((id, cls) in expected) {
            home.findViewById<View>(id).performClick()
            val intent = Screens.nextStarted(home)
            assertEquals(cls.name, intent.component!!.className)
            // Only the two create buttons carry a meetType extra, and it is recorded in click
            // order.
            if (cls == CreateMeetActivity::class.java) types.add(intent.getStringExtra("meetType"))
        }
        // tv_create passes "0" and tv_book_meet passes "1".
        assertEquals(listOf("0", "1"), types)
        home.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(home.isFinishing)
    }
}
