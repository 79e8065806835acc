/*
 * Sets up app-wide services when the uni-app host creates the application: preferences, toasts,
 * dialogs, the server URL, refresh-layout defaults and the HTTP client. The companion object holds
 * the context and package name that onCreate fills in, and PUBLIC_URL gives the fallback server
 * address. SpUtil.init must run before the server URL is written to preferences. Every request
 * built afterwards carries the token header added by the param-assembly hook.
 */
package io.dorradex.meeting

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.drake.brv.utils.BRV
import com.drake.tooltip.ToastConfig
import com.drake.tooltip.interfaces.ToastGravityFactory
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.IOSStyle
import com.kongzue.dialogx.util.TextInfo
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.dorradex.meeting.androidbase.net.NetBase
import io.dorradex.meeting.androidbase.sp.SpUtil
import io.dcloud.feature.uniapp.UniAppHookProxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins

class AppProxy : UniAppHookProxy {

    override fun onCreate(application: Application?) {
        if (application == null) {
            return;
        }
        // Any exception stops the remaining steps and is not reported, so a failure in an early
        // initialiser leaves every later one unset.
        try {
            context = application.applicationContext;
            PACKAGE_NAME = context!!.packageName;
            SpUtil.init(application, PACKAGE_NAME)
            ToastConfig.initialize(
                application,
                ToastGravityFactory(Gravity.CENTER, R.layout.my_toast)
            )
            DialogX.init(application);
            val textInfo = TextInfo()
            textInfo.fontSize = 14
            textInfo.fontColor = Color.WHITE
            DialogX.menuTextInfo = textInfo
            DialogX.globalStyle = IOSStyle()
            // The JVM system property overrides the built-in address, and the chosen URL is then
            // saved under "serverUrl".
            NetBase.URL.BASE_URL = System.getProperty("meeting.server.url") ?: PUBLIC_URL;
            SpUtil.edit { putString("serverUrl", NetBase.URL.BASE_URL) }
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                MaterialHeader(
                    application
                )
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(application) }
            BRV.modelId = BR.m
            RxHttpPlugins.init(getDefaultOkHttpClient()).setDebug(true)
                .setOnParamAssembly {
                    // This runs each time a request is assembled, so the token is read fresh for
                    // every call rather than captured at startup.
                    it.addHeader("AR-Token", LoginManager.getAccessToken())
                    it
                }
        } catch (_: Exception) {
        }
    }


    /**
     * All three timeouts are ten seconds, and each call builds a new client.
     */
    fun getDefaultOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
        return builder.build()
    }


    override fun onSubProcessCreate(application: Application?) {
    }

    companion object {
        var isDebug = false
        var context: Context? = null
        var PACKAGE_NAME = "org.dorradex.schedule"


        val PUBLIC_URL: String
            get() {
                if (isDebug) {
                }
                return "https://203.0.113.10:40000"
            }
    }
}
