/*
 * Drives the file-picker module end to end under Robolectric. Each test sets options with
 * initOption, opens the chooser, and hands a picked URI back through onActivityResult with request
 * code 17. It then watches the page-callback events until a success or error arrives. A local HTTP
 * server on a free port takes the uploads and records each request's headers and body. A fake
 * provider and the shadow resolver supply content URIs. The requests list and the hold latch are
 * written by the server's handler thread and read by the test thread.
 */
package com.quaratro.filePicker

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import com.sun.net.httpserver.HttpServer
import com.taobao.weex.bridge.JSCallback
import io.dorradex.meeting.TestHost
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileNotFoundException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** FP1-FP3: the host's page opens the picker, gets the pick through onActivityResult and the file goes up. */
@RunWith(RobolectricTestRunner::class)
class FilePickerModuleTest {
    /** A page's callback for the picker: keeps each `{type, data}` event and the thread it came on. */
    class Events : JSCallback {
        /**
         * This list is thread-safe because events arrive both on the test thread and on the
         * upload's background thread. Each entry is an event type and its data, both as strings.
         */
        val list = CopyOnWriteArrayList<Pair<String, String>>()
        /**
         * Records only the first thread that delivered a progress event. The first test checks
         * that it is not the main looper's thread, and the cancel test joins it.
         */
        @Volatile var progressThread: Thread? = null
        override fun invoke(data: Any?) = invokeAndKeepAlive(data)
        override fun invokeAndKeepAlive(data: Any?) {
            // The module is expected to deliver a map with type and data keys. Any other payload
            // fails this cast and so fails the test.
            val m = data as Map<*, *>
            if (m["type"] == "progress" && progressThread == null) progressThread = Thread.currentThread()
            list.add(m["type"].toString() to m["data"].toString())
        }
        fun types() = list.map { it.first }
        /**
         * Throws NoSuchElementException when no event of that type arrived, which fails the test
         * at that point. When several events share a type, it returns the first.
         */
        fun data(type: String) = list.first { it.first == type }.second
    }

    /** The document provider of picked files: names them; their content is registered with the resolver. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(u.lastPathSegment)) }
        /**
         * Always throws, so a URI of this provider yields content only through a stream registered
         * with the shadow resolver.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw FileNotFoundException(uri.toString())
        override fun getType(uri: Uri) = "text/plain"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private lateinit var server: HttpServer
    /**
     * Each entry pairs a copy of the request headers with the body decoded as ISO-8859-1. That
     * charset maps every byte to one char, so raw file bytes can be searched for in the body.
     */
    private val requests = CopyOnWriteArrayList<Pair<Map<String, List<String>>, String>>()
    /**
     * When set, the handler blocks on this latch for up to 10 s before answering, which keeps an
     * upload in flight. When null, the server answers at once.
     */
    @Volatile private var hold: CountDownLatch? = null
    private lateinit var host: Activity
    private lateinit var module: FilePickerModule

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; url() reads it back from the bound address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/upload") { ex ->
            requests.add(HashMap(ex.requestHeaders) to String(ex.requestBody.readBytes(), Charsets.ISO_8859_1))
            // The wait comes after the request is recorded, so a test can see the request while
            // its response is still held back.
            hold?.await(10, TimeUnit.SECONDS)
            // The success event is expected to carry this body unchanged.
            val body = """{"code":0,"url":"/files/1"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked.files")
        host = TestHost.hostActivity()
        module = TestHost.module(FilePickerModule(), host)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun url() = "http://127.0.0.1:${server.address.port}/upload"

    /**
     * Writes size bytes that repeat a to z under the cache dir, so byte 0 is a and byte 27 is b.
     * This lets a body check find the exact content. mkdirs runs first so the subdirectory exists.
     */
    private fun file(dir: String, name: String, size: Int): File =
        File(RuntimeEnvironment.getApplication().cacheDir, dir).apply { mkdirs() }.resolve(name)
            .apply { writeBytes(ByteArray(size) { ('a' + it % 26).code.toByte() }) }

    private fun pick(events: Events, uri: Uri) {
        module.openFilePicker(events)
        val started = shadowOf(host).nextStartedActivityForResult
        // Checks that the chooser was started for result with 17 before feeding the result back
        // with the same code.
        assertEquals(17, started.requestCode)
        module.onActivityResult(17, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Returns as soon as a terminal event arrives; any events after it are not awaited.
     */
    private fun awaitDone(events: Events) = TestHost.waitUntil { events.types().any { it == "success" || it == "error" } }

    @Test
    fun picksFileUriAndUploadsItWithHeadersAndFields() {
        // The arguments are the upload URL, headers as JSON, extra form fields as JSON, the form
        // field name for the file, a size limit, and comma-separated accepted types. A limit of 1
        // rejects a 2 MiB file in another test.
        module.initOption(url(), """{"Authorization":"bearer tok"}""", """{"meetId":"42"}""", "upfile", 5, "audio/mpeg,text/plain")
        val events = Events()
        module.openFilePicker(events)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(17, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        assertEquals("选择文件", started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val picker = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // With more than one accepted type, the intent type is the wildcard and the types go in
        // EXTRA_MIME_TYPES in the given order.
        assertEquals("*/*", picker.type)
        assertTrue(picker.hasCategory(Intent.CATEGORY_OPENABLE))
        assertArrayEquals(arrayOf("audio/mpeg", "text/plain"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))

        val song = file("music", "song.mp3", 300_000)
        // Giving the shadow retriever a MIME type for this path makes the file part carry
        // audio/mpeg instead of the text/plain fallback.
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/mpeg")
        module.onActivityResult(17, Activity.RESULT_OK, Intent().setData(Uri.fromFile(song)))
        awaitDone(events)

        assertEquals(song.path, events.data("fileSelected"))
        assertEquals("fileSelected", events.types().first())
        assertEquals("""{"code":0,"url":"/files/1"}""", events.data("success"))
        val progress = events.list.filter { it.first == "progress" }.map { it.second.toInt() }
        // The progress percentages must be non-empty, must never decrease, and must end at 100.
        assertTrue(progress.isNotEmpty() && progress == progress.sorted() && progress.last() == 100)
        assertNotEquals(Looper.getMainLooper().thread, events.progressThread)
        val (headers, body) = requests.single()
        assertEquals(listOf("bearer tok"), headers["Authorization"])
        // The key is Content-type because the server's Headers type keeps the first letter upper
        // case and lowers the rest.
        assertTrue(headers["Content-type"]!!.single().startsWith("multipart/form-data"))
        assertTrue(body.contains("name=\"upfile\"; filename=\"song.mp3\"\r\nContent-Type: audio/mpeg"))
        assertTrue(body.contains(String(song.readBytes(), Charsets.ISO_8859_1)))
        // Each extra field is sent as its own part with a Content-Length, which is two bytes for
        // 42.
        assertTrue(body.contains("name=\"meetId\"\r\nContent-Length: 2\r\n\r\n42"))

        // FP1: empty headers and fields keep the earlier ones; one type is given as it is
        module.initOption(url(), "", "", "doc", 5, "text/plain")
        module.openFilePicker(events)
        val again = shadowOf(host).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", again.type)
        assertEquals(null, again.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
    }

    @Test
    fun copiesContentUriToCacheAndUploadsAsTextWhenNotMedia() {
        module.initOption(url(), "", "", "doc", 5, "")
        val notes = file("picked", "notes.txt", 2048)
        // a file the media retriever can't read, as on a device
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(File(RuntimeEnvironment.getApplication().cacheDir, "notes.txt").path), IllegalArgumentException("not media"))
        val uri = Uri.parse("content://picked.files/notes.txt")
        // Robolectric's resolver serves this stream for the URI; the provider supplies only the
        // display name.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, notes.inputStream())
        val events = Events()
        pick(events, uri)
        awaitDone(events)

        val copy = File(RuntimeEnvironment.getApplication().cacheDir, "notes.txt")
        // The copy is named after the provider's display name and placed directly in the cache
        // dir.
        assertEquals(copy.path, events.data("fileSelected"))
        assertArrayEquals(notes.readBytes(), copy.readBytes())
        assertEquals("success", events.types().last())
        assertTrue(requests.single().second.contains("name=\"doc\"; filename=\"notes.txt\"\r\nContent-Type: text/plain"))
    }

    @Test
    fun errorsForTooLargeAndUnreadablePicksAndNoEventForCancel() {
        val events = Events()
        module.initOption(url(), "", "", "doc", 1, "")
        val big = file("big", "big.bin", 2 * 1024 * 1024)
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(big.path), IllegalArgumentException())
        pick(events, Uri.fromFile(big))
        awaitDone(events)
        // A 2 MiB file against a limit of 1 still reports fileSelected first, then the size error,
        // and nothing is uploaded.
        assertEquals(listOf("fileSelected" to big.path, "error" to "文件大小超过限制"), events.list.toList())

        // 1.9 MB rounds down to 1 MB, within a limit of 1
        val almost = file("big", "almost.bin", 2 * 1024 * 1024 - 100_000)
        // The file is 2,097,152 minus 100,000, which is 1,997,152 bytes, or about 1.90 MiB.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(almost.path), IllegalArgumentException())
        events.list.clear()
        pick(events, Uri.fromFile(almost))
        awaitDone(events)
        assertEquals("success", events.types().last())

        events.list.clear()
        pick(events, Uri.parse("content://picked.files/gone.txt"))
        // This is checked without waiting. Nothing is registered for gone.txt, so the test expects
        // the failure before pick returns, with no fileSelected event.
        assertEquals(listOf("error" to "文件选择失败"), events.list.toList())

        events.list.clear()
        module.openFilePicker(events)
        // A cancelled result with null data must produce no event at all.
        module.onActivityResult(17, Activity.RESULT_CANCELED, null)
        assertTrue(events.list.isEmpty())
        // Only the under-limit pick reached the server. The oversized, unreadable and cancelled
        // picks sent nothing.
        assertEquals(1, requests.size)
    }

    @Test
    fun errorWhenTheUploadFailsOrTheServerRefusesIt() {
        val doc = file("docs", "doc.txt", 1000)
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(doc.path), IllegalArgumentException())
        // Each call uses a fresh callback and returns only its last event, so earlier uploads in
        // this test don't mix in.
        fun upload(url: String) = Events().also {
            module.initOption(url, "", "", "doc", 5, "")
            pick(it, Uri.fromFile(doc))
            awaitDone(it)
        }.list.last()
        // nothing listens at the address
        assertEquals("error" to "上传失败", upload("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/upload"))
        server.createContext("/full") { ex ->
            ex.requestBody.readBytes()
            val body = """{"code":507}""".toByteArray()
            // A non-200 status makes the error event carry the server's body rather than the
            // generic message.
            ex.sendResponseHeaders(507, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        assertEquals("error" to """{"code":507}""", upload(url().replace("upload", "full")))
        // the connection drops in the middle of the answer
        server.createContext("/cut") { ex ->
            ex.requestBody.readBytes()
            // The handler promises 100 bytes, writes only a few and closes, so reading the answer
            // fails partway through.
            ex.sendResponseHeaders(200, 100)
            ex.responseBody.write("""{"code"""".toByteArray())
            ex.close()
        }
        assertEquals("error" to "上传失败", upload(url().replace("upload", "cut")))
    }

    @Test
    fun uploadsAsTextWhenTheMediaHasNoMimeType() {
        module.initOption(url(), "", "", "doc", 5, "")
        val clip = file("media", "clip.dat", 1000) // the retriever opens it but finds no MIME type
        val events = Events()
        pick(events, Uri.fromFile(clip))
        awaitDone(events)
        assertEquals("success", events.types().last())
        assertTrue(requests.single().second.contains("filename=\"clip.dat\"\r\nContent-Type: text/plain"))
    }

    @Test
    fun cancelUploadStopsTheEventsOfARunningUpload() {
        module.initOption(url(), "", "", "doc", 5, "")
        val doc = file("docs", "doc.txt", 100_000)
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(doc.path), IllegalArgumentException())
        // The latch is set before the pick, so the server holds its answer and the upload is still
        // running when cancelUpload is called.
        hold = CountDownLatch(1)
        val events = Events()
        pick(events, Uri.fromFile(doc))
        // A recorded request means the whole body was sent. Progress is checked to show that
        // events were flowing before the cancel.
        TestHost.waitUntil { requests.isNotEmpty() }
        assertTrue(events.types().contains("progress"))
        module.cancelUpload()
        // This snapshot is taken after the cancel. Releasing the server next lets the upload
        // finish if it still would.
        val before = events.list.toList()
        hold!!.countDown()
        // Joining the thread that sent progress, for up to 10 s, lets any late progress or success
        // event land before the list is compared.
        events.progressThread!!.join(10_000)
        assertEquals(before, events.list.toList())
    }
}
