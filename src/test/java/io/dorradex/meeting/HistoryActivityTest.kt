/*
 * Builds finished meetings on TestHost.backend and checks the history list. History.past creates a
 * meeting, makes Alice join it when someone else owns it, optionally records it, and then finishes
 * it. open, search and info open the screen the way the app does and wait on the adapter's
 * MainListBean models. In those models itemType 1 is a meeting row and any other type is a header.
 * Tests put a random tag in meeting names, so meetings from earlier tests on the same backend
 * never match the search.
 */
package io.dorradex.meeting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import io.dorradex.meeting.bean.MainListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.toYYMMdd
import java.time.Duration

/** Past meetings made on the backend stand-in, and the history screens opened as the app opens them. */
internal object History {
    /** A meeting of [owner] that Alice joined, recorded [records] times and finished; answers its confId. */
    fun past(owner: String, name: String, pwd: String = "", records: Int = 0): String {
        // A type-1 meeting that lists the member id given, so it can show up in Alice's history.
        val confId = Screens.create(owner, name, 1, pwd, members = listOf("10001"))
        val id = JSONObject().apply { put("confId", confId) }
        // The owner is already in the meeting; only when the owner is someone else must Alice
        // join, or the meeting would not count as one she attended.
        if (owner != "token-alice") Screens.call("token-alice", "join_conference", id)
        // Each start/stop pair leaves one recording, so records = 2 gives the meeting two videos,
        // which HistoryInfoActivityTest relies on.
        repeat(records) {
            Screens.call(owner, "start_conference_record", id)
            Screens.call(owner, "stop_conference_record", id)
        }
        // Finishing comes last, after any recording, so the meeting is over when the history
        // screen lists it.
        Screens.call(owner, "finish_conference", id)
        return confId
    }

    /** Alice's history screen, started as the home's button starts it. */
    fun open(): HistoryActivity {
        TestHost.login("token-alice")
        val screen = Robolectric.buildActivity(HistoryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java)).setup().get()
        // Returns only once the first page has arrived; before that, models would be empty.
        TestHost.waitUntil { models(screen).isNotEmpty() }
        return screen
    }

    /** Types [text] into the search field, lets the 500 ms sampling pass and waits for the found meetings. */
    fun search(screen: HistoryActivity, text: String) {
        screen.findViewById<EditText>(R.id.et_search).setText(text)
        // Advances the main looper by 600 ms, past the 500 ms sampling of the search field, so the
        // typed text reaches the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Waits until the meeting rows are non-empty and all contain the text, meaning the
        // filtered answer has replaced the unfiltered list; headers are skipped.
        TestHost.waitUntil { models(screen).filter { it.itemType == 1 }.let { it.isNotEmpty() && it.all { m -> text in m.title } } }
    }

    /**
     * models can be null before the first load; orEmpty and filterIsInstance leave an empty or
     * MainListBean-only list.
     */
    fun models(screen: HistoryActivity): List<MainListBean> =
        (screen.findViewById<RecyclerView>(R.id.rv_list).adapter as BindingAdapter).models.orEmpty().filterIsInstance<MainListBean>()

    /** The details screen of the past meeting titled [name], opened from its history row. */
    fun info(name: String): HistoryInfoActivity {
        val screen = open()
        search(screen, name)
        Screens.row(screen.findViewById(R.id.rv_list), R.id.root) { name in TestHost.texts(it) }.performClick()
        return TestHost.started(screen, HistoryInfoActivity::class.java)
    }
}

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    /** H1 + H2 + H4: the search narrows the past meetings; they come 20 a page under a date header, the next page on
     *  load-more; back finishes (H3, a row opening its details, is in HistoryInfoActivityTest). */
    @Test
    fun pastMeetingsAreSearchedAndPaged() {
        // nanoTime modulo a million gives a tag of at most six digits, e.g. Paged482913, so this
        // run's meetings are told apart from older ones.
        val tag = "Paged${System.nanoTime() % 1_000_000}"
        // 21 meetings is one more than a page of 20, so exactly one meeting has to come with the
        // second page.
        repeat(21) { History.past("token-alice", "$tag-$it") }
        val screen = History.open()
        History.search(screen, tag)
        TestHost.waitUntil { History.models(screen).count { it.itemType == 1 } == 20 }
        val models = History.models(screen)
        // The list opens with a header whose title is today's yyMMdd date, since all the meetings
        // were made today.
        assertEquals(System.currentTimeMillis().toYYMMdd(), models.first().title)
        assertTrue(models.filter { it.itemType == 1 }.all { tag in it.title && it.isHistory && it.getFormatState() == "已结束" })
        // Each round idles the looper for 100 ms and asks for load-more again, repeating until the
        // 21st meeting row is listed.
        TestHost.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            screen.findViewById<PageRefreshLayout>(R.id.page).autoLoadMore()
            History.models(screen).count { it.itemType == 1 } == 21
        }
        // 21 distinct titles show the second page added a new meeting rather than repeating one
        // from the first page.
        assertEquals(21, History.models(screen).filter { it.itemType == 1 }.map { it.title }.toSet().size)
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
