/*
 * Tests the details screen of a past meeting, which History.info opens from its history row. The
 * first test gives only the first recording a video frame, through ShadowMediaMetadataRetriever.
 * The list should show that frame as the first recording's cover and the placeholder for the
 * second. The export tests set the manage-external-storage app-op to allowed or to errored. With
 * it allowed, they check the Downloads insert and the VIEW intent. With it errored, they cancel
 * the permission request and check that no export request reached the backend.
 */
package io.dorradex.meeting

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.dorradex.meeting.bean.MainListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import unnamed.toYYMMddHHmmss

@RunWith(RobolectricTestRunner::class)
class HistoryInfoActivityTest {
    /**
     * Registers an external storage dir and sets MANAGE_EXTERNAL_STORAGE for this app's uid and
     * package; with MODE_ERRORED the screen starts a permission request for a result, which the
     * refusal test waits for.
     */
    private fun storageManager(allowed: Boolean) {
        ShadowEnvironment.addExternalDir("storage")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }

    /**
     * Gives null when the row is not laid out, has no cover view, or its drawable is not a
     * BitmapDrawable.
     */
    private fun cover(rv: RecyclerView, pos: Int): Bitmap? =
        (rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<ImageView>(R.id.cover)?.drawable as? BitmapDrawable)?.bitmap

    /** H3, HI1-HI3: a history row opens the details of its meeting, the recordings with a frame as cover (a placeholder
     *  without one), a recording played. */
    @Test
    fun detailsAndRecordingsWithCovers() {
        val name = "Info${System.nanoTime() % 1_000_000}"
        // Bob owns the meeting with password 4321 and two recordings; Alice has joined it.
        val confId = History.past("token-bob", name, pwd = "4321", records = 2)
        // The last history entry with this confId is used, and its vodList order gives urls[0] for
        // the first recording and urls[1] for the second.
        val urls = TestHost.backend.history().last { it.meeting.confId == confId }.vodList.map { it.fileUrl }
        val frame = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888)
        // Only urls[0] gets a frame, a 7x5 bitmap whose odd size tells it apart from the
        // placeholder.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(urls[0], emptyMap()), 2_000_000, frame)
        val info = History.info(name)
        // The model the history row passed in the "model" extra is the one the screen shows.
        val model = info.intent.getSerializableExtra("model") as MainListBean
        assertEquals(listOf(name, confId, "Bob", 2), listOf(model.title, model.meetId, model.owner, model.videoList.size))
        val texts = TestHost.texts(info.window.decorView)
        // The details must show name, owner, id, password, and start and stop times in
        // yyMMddHHmmss form.
        assertTrue(texts.toString(), texts.containsAll(listOf(name, "Bob", confId, "4321", model.startTime.toYYMMddHHmmss(), model.stopTime.toYYMMddHHmmss())))
        val rv = info.findViewById<RecyclerView>(R.id.rv_list)
        // Covers are compared only after every video's isLoadFinish is set, i.e. both covers have
        // been decided.
        TestHost.waitUntil { info.model!!.videoList.all { it.isLoadFinish } }
        // The match is always true, so this only waits for the first row with an R.id.item view to
        // be laid out.
        Screens.row(rv, R.id.item) { true }
        val placeholder = BitmapFactory.decodeResource(info.resources, R.drawable.armeet_default_head)
        // The first recording's cover is the 7x5 frame.
        assertEquals(listOf(7, 5), cover(rv, 0)!!.let { listOf(it.width, it.height) })
        // The second recording has no frame, so its cover has the decoded placeholder's size.
        assertEquals(listOf(placeholder.width, placeholder.height), cover(rv, 1)!!.let { listOf(it.width, it.height) })
        // Clicking the second recording must start VideoPlayActivity with urls[1] as videoUrl.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item).performClick()
        val play = Screens.nextStarted(info)
        assertEquals(VideoPlayActivity::class.java.name, play.component!!.className)
        assertEquals(urls[1], play.getStringExtra("videoUrl"))
    }

    /** HI4: with the storage permission the member list is downloaded as .xlsx and opened. */
    @Test
    fun memberListIsExportedWithThePermission() {
        val name = "Export${System.nanoTime() % 1_000_000}"
        val confId = History.past("token-bob", name)
        storageManager(true)
        val info = History.info(name)
        // the device's Downloads store: the entry after a probe is the export's; what is written to it
        val file = java.io.ByteArrayOutputStream()
        val probe = info.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, android.content.ContentValues())!!
        // If the probe is given id 5, the export's entry is the Downloads URI with id 6;
        // registering that stream beforehand captures the bytes the screen writes.
        val entry = android.content.ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, android.content.ContentUris.parseId(probe) + 1)
        shadowOf(info.contentResolver).registerOutputStream(entry, file)
        info.findViewById<View>(R.id.rl_member).performClick()
        val open = Screens.nextStarted(info)
        assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", entry), listOf(open.action, open.type, open.data))
        // An .xlsx file is a ZIP archive, so its first two bytes are "PK".
        assertEquals("PK", String(file.toByteArray().copyOf(2)))
        val insert = shadowOf(info.contentResolver).insertStatements.last()
        // The display name joins the meeting name, the confId and a fixed suffix ending in .xlsx.
        assertEquals("$name${confId}的成员列表.xlsx", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    /** HI4 refusal and HI5: when the permission is refused nothing is exported; back finishes. */
    @Test
    fun exportIsRefusedWithoutThePermission() {
        val name = "Refuse${System.nanoTime() % 1_000_000}"
        History.past("token-bob", name)
        storageManager(false)
        val info = History.info(name)
        // Counts backend answers for the export endpoint; the count is taken before the click and
        // compared after the refusal.
        fun exports() = TestHost.backend.answered().count { it.startsWith("v4/conference/export_conference_member_list") }
        val exported = exports()
        info.findViewById<View>(R.id.rl_member).performClick()
        var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        TestHost.waitUntil { shadowOf(info).nextStartedActivityForResult?.also { asked = it } != null }
        // Answers the permission request with RESULT_CANCELED, as a user declining it would.
        shadowOf(info).receiveResult(asked!!.intent, Activity.RESULT_CANCELED, null)
        TestHost.waitUntil { true }
        // No view with the export's progress text may be present after the refusal.
        assertNull(text("正在导出..."))
        assertEquals(exported, exports())
        info.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(info.isFinishing)
    }
}
