/*
 * Runs the app's start-up as a host would: it prints the backend URL, starts the app and takes the
 * host activity. It then logs the module in with Alice's token and opens the meeting home. It
 * prints each callback's answer and the texts of the home screen, and asserts nothing itself.
 */
package io.dorradex.meeting

import io.dcloud.common.adapter.util.Logger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: what the uni-app host does with this plug-in (the host itself is not served). Starts the
 * backend stand-in, runs the start hook, opens the host page, logs the module in and opens the meeting home.
 * Run with `mvn -B test -Dtest=HostExample`.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun start() {
        println("backend stand-in at ${TestHost.backend.url}")
        TestHost.startApp()
        val host = TestHost.hostActivity()
        println("host start-up: ${Logger.STEPS}")
        val module = TestHost.module(AnyFusionModule(), host)
        val login = TestHost.Callback()
        // The login callback is awaited before gotoFusionModule, so the home opens with the login
        // already done.
        module.login(com.alibaba.fastjson.JSONObject().apply { put("accessToken", "token-alice") }, login)
        println("login -> ${login.await()}")
        val open = TestHost.Callback()
        module.gotoFusionModule(open)
        println("gotoFusionModule -> ${open.await()}")
        val home = TestHost.started(host, MeetMainActivity::class.java)
        TestHost.waitUntil { true }
        println("screen ${home.javaClass.simpleName}: ${TestHost.texts(home.window.decorView)}")
    }
}
