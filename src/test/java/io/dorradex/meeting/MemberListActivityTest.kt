/*
 * Robolectric tests of the member picker screen. open starts the screen signed in as token-alice
 * with two members preselected. The tests read the list through its BindingAdapter models, type
 * into the search box and tick rows. They check the list's order, the ticking rules, the search
 * states and the result handed back on confirm or on back.
 */
package io.dorradex.meeting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import io.dorradex.meeting.bean.MemberModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MemberListActivityTest {
    /** Started with the picked members under `select`, as the create screen's result handler expects them back. */
    private fun open(): MemberListActivity {
        TestHost.login("token-alice")
        // Self, 10001 with isSelf, and the pick 10004 both arrive checked.
        val select = arrayListOf(MemberModel(true, "Alice", "10001", isSelf = true), MemberModel(true, "Dave", "10004"))
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberListActivity::class.java).putExtra("select", select)
        return Robolectric.buildActivity(MemberListActivity::class.java, intent).setup().get()
    }

    private fun MemberListActivity.list() = findViewById<RecyclerView>(R.id.rv_member_list)

    /**
     * The list is empty while the adapter is not yet a BindingAdapter, so waits on its size simply
     * retry.
     */
    private fun MemberListActivity.shown(): List<MemberModel> = ((list().adapter as? BindingAdapter)?.models ?: listOf()).filterIsInstance<MemberModel>()

    private fun MemberListActivity.search(text: String) {
        findViewById<EditText>(R.id.et_search).setText(text)
        // After the text change, 400 ms of main-looper time pass, so work the edit posts within
        // that time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun MemberListActivity.tick(name: String) =
        Screens.row(list(), R.id.item) { name in TestHost.texts(it) }.performClick()

    /** ML1, ML3, ML4: the organisation's users, me first then the picked; ticking; the selection returned. */
    @Test
    fun listsTicksAndReturnsTheSelection() {
        val screen = open()
        // There are five users in all; the two picks come first, self leading.
        TestHost.waitUntil { screen.shown().size == 5 }
        assertEquals(listOf("10001", "10004"), screen.shown().take(2).map { it.userId })
        assertTrue(screen.shown().take(2).all { it.checked })
        // Ticking self leaves it checked, so the own entry cannot be deselected.
        screen.tick("Alice")
        assertTrue(screen.shown().first().checked)
        screen.tick("Bob")
        // Ticking the preselected 10004 unticks it, so the result is 10001 and 10002.
        screen.tick("Dave")
        assertFalse(screen.shown().first { it.userId == "10004" }.checked)
        screen.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        @Suppress("UNCHECKED_CAST")
        val result = shadowOf(screen).resultIntent.getSerializableExtra("select") as List<MemberModel>
        // Only ticked users come back, in list order.
        assertEquals(listOf("10001", "10002"), result.map { it.userId })
        // members are one by user id alone, in hashed collections too
        assertTrue(MemberModel(false, "A.", "10001") in result.toHashSet())
    }

    /** ML2, ML3 in a search, ML5: found users are ticked onto the full list; no match says so; back gives no result. */
    @Test
    fun searchesTicksFoundUsersAndCancels() {
        val screen = open()
        TestHost.waitUntil { screen.shown().size == 5 }
        screen.search("car")
        // The lowercase query car matches only 10003.
        TestHost.waitUntil { screen.shown().map { it.userId } == listOf("10003") }
        screen.tick("Carol")
        // Clearing the query restores all five, and the tick made while filtered stays on the full
        // list.
        screen.search("")
        TestHost.waitUntil { screen.shown().size == 5 }
        assertTrue(screen.shown().first { it.userId == "10003" }.checked)
        screen.search("zzz")
        val none = screen.findViewById<TextView>(R.id.tv_no_date)
        TestHost.waitUntil { none.isShown }
        // The no-result text quotes the query, and the list is hidden in its place.
        assertEquals("没有找到\"zzz\"相关结果", none.text.toString())
        assertFalse(screen.list().isShown)
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
        // Back finishes with RESULT_CANCELED, so no selection reaches the caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
