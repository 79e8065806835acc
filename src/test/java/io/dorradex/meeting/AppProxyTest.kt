/*
 * Checks two start-up paths. The first is the app start hook, which is expected to point the
 * network layer and the stored serverUrl at the test backend. It should also set list binding,
 * toast styling and refresh-layout defaults, and attach the login token to module requests. The
 * second is the host activity's start-up, whose steps are read from Logger.STEPS in the order they
 * ran.
 */
package io.dorradex.meeting

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.drake.brv.utils.BRV
import com.drake.tooltip.toast
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.dcloud.common.adapter.util.Logger
import io.dorradex.meeting.androidbase.net.NetBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** S1 (the start hook AppProxy.onCreate) and D1 (the host's start-up, io.dcloud.StartupRunnable). */
@RunWith(RobolectricTestRunner::class)
class AppProxyTest {
    @Test
    fun onCreateSetsUpServerToastRefreshListsAndToken() {
        val app = TestHost.startApp()
        assertEquals(TestHost.backend.url, NetBase.URL.BASE_URL)
        // The server URL is saved under serverUrl, in the preferences file named after the
        // package.
        assertEquals(TestHost.backend.url, app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getString("serverUrl", null))
        assertEquals(BR.m, BRV.modelId)

        toast("hello")
        TestHost.waitToast("hello")
        // The suppression is needed because Toast.view is deprecated. Reading it shows that the
        // toast uses a custom view whose message holds the text.
        @Suppress("DEPRECATION")
        assertEquals("hello", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().gravity)

        val host = TestHost.hostActivity()
        val refresh = SmartRefreshLayout(host)
        host.setContentView(refresh)
        // Defaults are applied only once the layout is attached, so the test polls until a header
        // exists.
        TestHost.waitUntil { refresh.refreshHeader != null }
        assertTrue(refresh.refreshHeader is MaterialHeader)
        assertTrue(refresh.refreshFooter is ClassicsFooter)

        // the module's requests carry LoginManager's token as AR-Token: the backend answers that user
        LoginManager.access_token = "token-dave"
        // The token set just before is the only link to the user; 10004 is the id the backend is
        // expected to give for that token.
        val user = runBlocking { AnyFusionModule().accountLogin().await() }
        assertEquals("10004", user!!.auth.uId)
    }

    @Test
    fun hostStartupRunsItsStepsInOrder() {
        // Clears steps left from earlier starts, so the list holds only this activity's start-up.
        Logger.STEPS.clear()
        val host = TestHost.hostActivity()
        assertEquals(listOf("DeviceInfo.initPath", "ImageLoaderUtil.initImageLoader", "ImageLoaderUtil.initImageLoaderL",
            "EventReporter.report ba_pull", "AppActivity.handleIntent", "SplashManager.start Main_App",
            "Logger.d Main_Path___UNI__TEST onCreate appid=__UNI__TEST", "AppActivity.startupTasks",
            "AfterStartup __UNI__TEST"), Logger.STEPS.toList())
        assertEquals("__UNI__TEST", host.appid)
        assertEquals("Main_Path___UNI__TEST", host.logTag)
    }
}
