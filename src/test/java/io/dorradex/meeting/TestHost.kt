/*
 * Reproduces, for the tests, what the uni-app host does around the meeting library. It starts one
 * in-process backend and points the app at it through the meeting.server.url system property. It
 * also runs AppProxy.onCreate, opens the host page, binds modules to it and logs in. Every
 * asynchronous step is awaited with waitUntil, which pumps the main looper in 10 ms steps of
 * virtual time until a condition holds; started, waitToast and Callback.await are built on it.
 * newMeeting and enterMeeting combine these steps with direct backend calls, so a test gets a
 * meeting and its screen in one call.
 */
package io.dorradex.meeting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.MeetingBackend
import com.alibaba.fastjson.JSONObject
import io.dcloud.AppActivity
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniSDKInstance
import io.dcloud.feature.uniapp.common.UniModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/** What the uni-app host does for the tests: the backend stand-in, the start hook, the host page, the modules. */
object TestHost {
    /** One backend stand-in per test JVM; the app reaches it through the server setting. */
    val backend: MeetingBackend by lazy {
        // The property is set as the backend starts, so it holds before anything that reads the
        // lazy value goes on; the lazy holder makes every later test in the same JVM reuse this
        // server and its state.
        MeetingBackend.start().also { System.setProperty("meeting.server.url", it.url) }
    }

    /** The host's start: `AppProxy.onCreate(application)`. */
    fun startApp(): Application {
        // Reading the lazy property starts the backend and sets the server URL before
        // AppProxy.onCreate runs.
        backend
        val app = RuntimeEnvironment.getApplication()
        // A new AppProxy runs onCreate on every call, so each login or meeting entry starts the
        // app again on the same Application.
        AppProxy().onCreate(app)
        return app
    }

    /** The host's page: `io.dcloud.AppActivity`, started with an appid. */
    fun hostActivity(): AppActivity =
        Robolectric.buildActivity(AppActivity::class.java, Intent().putExtra("appid", "__UNI__TEST"))
            .setup().get()

    /** A module as the host creates it: its instance's context is the host page. */
    fun <M : UniModule> module(module: M, activity: Activity = hostActivity()): M =
        module.apply { setUniSDKInstance(UniSDKInstance(activity)) }

    /** App started, host page open, `AnyFusionModule.login` done with the token (asserts code 0). */
    fun login(token: String = "token-alice"): AnyFusionModule {
        startApp()
        // Each login binds its module to a fresh host page.
        val module = module(AnyFusionModule())
        val callback = Callback()
        module.login(JSONObject().apply { put("accessToken", token) }, callback)
        // await answers the last result, so a login is judged by its final answer; any code other
        // than 0 fails here.
        assertEquals(0, callback.await().getIntValue("code"))
        return module
    }

    /** Runs the main looper, its clock moving on, until [done] holds (the app's requests and RTM/RTC answers
     *  run on other threads; delayed posts, animations and debounces on the main thread need the clock). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idleFor moves the looper's clock 10 ms and runs whatever became due, so delayed
            // posts fire while the real pause is only the 5 ms sleep; for example, a 300 ms
            // debounce fires after about 30 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (done()) return
            // done is checked before the deadline, so a condition that becomes true in the last
            // round still passes; the deadline is measured in wall time, not looper time.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(5)
        }
    }

    /** The activity [from] started last, of class [cls], created and resumed. */
    fun <A : Activity> started(from: Activity, cls: Class<A>): A {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call takes the next start;
        // the intent is kept in a local because the lambda only answers a Boolean.
        waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        assertEquals(cls.name, intent!!.component!!.className)
        // The started intent is built and taken through setup, so the returned activity is created
        // and resumed.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits for a toast with [text]. */
    fun waitToast(text: String) = waitUntil { ShadowToast.getLatestToast() != null && ShadowToast.showedToast(text) }

    /** Runs [block] and fails if the main thread met an uncaught exception meanwhile (a crashed coroutine). */
    fun noCrash(block: () -> Unit) {
        val crashes = CopyOnWriteArrayList<Throwable>()
        val thread = Thread.currentThread()
        // Only exceptions that reach this thread's own handler are collected; resetting it to null
        // afterwards leaves the thread with default handling, not with any handler it had before.
        thread.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            block()
        } finally {
            thread.uncaughtExceptionHandler = null
        }
        // Comparing with an empty list makes a failure print the collected throwables.
        assertEquals(listOf<Throwable>(), crashes)
    }

    /** All texts of the visible TextViews under [view]. */
    fun texts(view: View): List<String> = buildList {
        fun walk(v: View) {
            // A view that is not VISIBLE hides its whole subtree, so the walk stops there; empty
            // texts are skipped.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }

    /** A page's callback: keeps what the module answers. */
    class Callback : UniJSCallback {
        val results = CopyOnWriteArrayList<JSONObject>()
        override fun invoke(data: Any?) {
            // A null or non-JSONObject answer throws in whichever thread calls invoke, and nothing
            // is recorded.
            results.add(data as JSONObject)
        }

        /**
         * Keep-alive answers are recorded like final ones, so await may return an intermediate
         * answer.
         */
        override fun invokeAndKeepAlive(data: Any?) = invoke(data)

        fun await(): JSONObject {
            waitUntil { results.isNotEmpty() }
            return results.last().also { assertNotNull(it) }
        }
    }
}

/** A meeting created through the backend by [owner] (confMode 1 common, 2 webinar); answers its confId. */
fun newMeeting(owner: String = "token-alice", confMode: Int = 1): String =
    JSONObject.parseObject(TestHost.backend.call(owner, "/anytalk/api/v4/conference/create_conference",
        JSONObject().apply { put("confMode", confMode); put("confType", 1) }.toJSONString()))
        .getJSONObject("data").getJSONObject("conf").getString("confId")

/** [token] logs in, grants camera and mic, and enters [confId] as the app does (`MeetManager.joinMeet` from the
 *  host page, role and mode from the server; a host of a webinar confirms the dialog); answers the meeting screen.
 *  The app's RTM client keeps its first user until `logout`, so the previous user is signed out first. */
fun enterMeeting(token: String, confId: String, camera: Boolean = true, mic: Boolean = true): MeetingActivity {
    // Camera and mic are granted on the application before login, for every call, whatever the
    // camera and mic flags say.
    shadowOf(TestHost.startApp()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
    // The logout runs on a module with no host instance bound.
    AnyFusionModule().logout() // the host signs the previous user out
    TestHost.login(token)
    val conf = JSONObject.parseObject(TestHost.backend.call(token, "/anytalk/api/v4/conference/get_conference_info",
        JSONObject().apply { put("confId", confId) }.toJSONString())).getJSONObject("data")
    // The info is read as this token's user: role is that user's member role, or HOST if the user
    // is the meeting's hostId, otherwise MEMBER; confMode 2 selects HOST mode and any other value
    // COMMON.
    val role = conf.getIntValue("role")
    val mode = if (conf.getIntValue("confMode") == 2) MeetModel.MeetMode.HOST else MeetModel.MeetMode.COMMON
    val host = TestHost.hostActivity()
    MeetManager.joinMeet(host, confId, conf.getString("confPwd"), role, mode, camera, mic) {}
    // Only in HOST mode and only for role 1 or 2 does the test wait for btn_positive on the host
    // page and click it; any other entrant goes straight to the started activity.
    if (mode == MeetModel.MeetMode.HOST && (role == 1 || role == 2)) {
        var ok: View? = null
        TestHost.waitUntil { host.window.decorView.findViewById<View>(R.id.btn_positive)?.also { ok = it } != null }
        ok!!.performClick()
    }
    // The meeting screen is the activity the host page started, built here from that intent.
    return TestHost.started(host, MeetingActivity::class.java)
}
