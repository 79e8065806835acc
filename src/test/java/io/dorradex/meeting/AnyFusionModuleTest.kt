/*
 * Calls the uni-app module's methods the way a host page does and checks the JSON each callback
 * receives. Code 0 means success; a negative code comes with a message. Most tests first log in
 * with a seed token. They then check the test backend's stored data, the RTM login state, or the
 * activity started from the module's host. answer() blocks until the callback fires.
 */
package io.dorradex.meeting

import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.kongzue.dialogx.dialogs.WaitDialog
import io.dcloud.feature.uniapp.common.UniSDKInstance
import org.ar.rtm.RtmHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** U1-U5a: the uni-app module's methods as a host page calls them. */
@RunWith(RobolectricTestRunner::class)
class AnyFusionModuleTest {
    /**
     * Builds the options object that a page passes, with one key per pair in the order given.
     */
    private fun opts(vararg kv: Pair<String, Any>) = JSONObject().apply { kv.forEach { put(it.first, it.second) } }

    /**
     * Runs the call with a fresh callback, blocks in await until the callback is answered, and
     * returns that answer.
     */
    private fun answer(call: (TestHost.Callback) -> Unit): JSONObject = TestHost.Callback().also(call).await()

    @Test
    fun loginWithSeedTokenLogsInToRtm() {
        freshLogin("token-bob")
        assertTrue(RtmHub.isLoggedIn("10002"))
        assertTrue(LoginManager.isLogin)
        assertEquals("10002", MeetManager.uid)
        assertEquals("Bob", MeetManager.nickName)
    }

    @Test
    fun loginRefusesEmptyMissingAndUnknownTokens() {
        TestHost.startApp()
        val module = TestHost.module(AnyFusionModule())
        // An empty token and a missing key both get code -1 with the same message.
        for (o in listOf(opts("accessToken" to ""), JSONObject())) {
            val r = answer { module.login(o, it) }
            assertEquals(-1, r.getIntValue("code"))
            assertEquals("accessToken不能为空", r.getString("message"))
        }
        // A token the backend doesn't know gets code -2 and a toast instead.
        val r = answer { module.login(opts("accessToken" to "token-nobody"), it) }
        assertEquals(-2, r.getIntValue("code"))
        TestHost.waitToast("用户未注册")
    }

    @Test
    fun uploadLocationReachesBackend() {
        val module = freshLogin("token-alice")
        val r = answer {
            // Longitude is sent under the key lnt. The backend is expected to store lat and lnt as
            // the position pair [31.2,121.5].
            module.uploadLocation(opts("lat" to 31.2, "lnt" to 121.5, "time" to 1700000000000L, "speed" to 2.5,
                "address" to "Pier 3", "direction" to "N", "altitude" to 12.0), it)
        }
        assertEquals(0, r.getIntValue("code"))
        assertEquals("上传成功", r.getString("message"))
        val data = TestHost.backend.lastLocation("10001")
        assertEquals("[31.2,121.5]", data.get("position").toString())
        assertEquals("10001", data.get("userId").asString)
        assertEquals("Pier 3", data.getAsJsonObject("positionInfo").get("address").asString)
        // a token the backend refuses makes the upload fail
        answer { module.login(opts("accessToken" to "token-nobody"), it) }
        // Only lat is given here; the failure comes from the refused token, and its code is -1.
        val failed = answer { module.uploadLocation(opts("lat" to 1.0), it) }
        assertEquals(-1, failed.getIntValue("code"))
        assertEquals("上传失败", failed.getString("message"))
    }

    @Test
    fun logoutReleasesRtmSoTheModuleMustLogInAgain() {
        val module = freshLogin("token-carol")
        // After logout, the module refuses navigation until login is called again, and logging in
        // again restores the RTM session.
        module.logout()
        assertFalse(RtmHub.isLoggedIn("10003"))
        val refused = answer { module.gotoFusionModule(it) }
        assertEquals(-1, refused.getIntValue("code"))
        assertEquals("模块未登录", refused.getString("message"))
        assertEquals(0, answer { module.login(opts("accessToken" to "token-carol"), it) }.getIntValue("code"))
        assertEquals(0, answer { module.gotoFusionModule(it) }.getIntValue("code"))
        assertTrue(RtmHub.isLoggedIn("10003"))
    }

    @Test
    fun gotoFusionModuleOpensHomeOnlyFromAnActivity() {
        val module = freshLogin("token-alice")
        assertEquals(0, answer { module.gotoFusionModule(it) }.getIntValue("code"))
        TestHost.started(hostOf(module), MeetMainActivity::class.java)

        // This module is built with the application context instead of an activity. Both
        // navigation calls answer at once with the module error, so their results are read without
        // waiting.
        val bare = AnyFusionModule().apply { setUniSDKInstance(UniSDKInstance(RuntimeEnvironment.getApplication())) }
        val cb = TestHost.Callback()
        bare.gotoFusionModule(cb)
        assertEquals("模块异常", cb.results.single().getString("message"))
        assertEquals(-1, cb.results.single().getIntValue("code"))
        val byId = TestHost.Callback()
        bare.gotoFusionModuleWithId(opts("meetId" to "123"), byId)
        assertEquals("模块异常", byId.results.single().getString("message"))
    }

    @Test
    fun gotoFusionModuleWithIdJoinsRunningMeeting() {
        val confId = newMeeting("token-bob")
        val module = freshLogin("token-alice")
        // An empty id is refused before any lookup. An unknown id fails the meeting check and also
        // shows a toast.
        val empty = answer { module.gotoFusionModuleWithId(opts("meetId" to ""), it) }
        assertEquals(-1, empty.getIntValue("code"))
        assertEquals("会议id为空", empty.getString("message"))
        val unknown = answer { module.gotoFusionModuleWithId(opts("meetId" to "999000999"), it) }
        assertEquals(-1, unknown.getIntValue("code"))
        assertEquals("检查会议信息异常", unknown.getString("message"))
        TestHost.waitToast("会议不存在")

        assertEquals(0, answer { module.gotoFusionModuleWithId(opts("meetId" to confId), it) }.getIntValue("code"))
        // The joining user is a member and the meeting's creator is its master. Camera and
        // microphone both start off.
        val args = startedMeeting(hostOf(module))
        assertEquals(confId, args.meetId)
        assertEquals("10001", args.myId)
        assertEquals("10002", args.masterId)
        assertEquals(MeetModel.MeetRole.MEMBER, args.formatRole)
        assertFalse(args.openCamera || args.openMic)

        // the host of a webinar is asked to confirm; the spinner is gone and cancelling joins nothing
        val webinar = newMeeting("token-alice", 2)
        assertEquals(0, answer { module.gotoFusionModuleWithId(opts("meetId" to webinar), it) }.getIntValue("code"))
        // Tapping the negative button cancels the join; the test then only waits for the spinner
        // to close.
        Room.tap(Room.await(R.id.btn_negative))
        TestHost.waitUntil { WaitDialog.getInstance()?.isShow != true }
    }

    @Test
    fun passwordDialogChecksThePasswordThenJoins() {
        val confId = Screens.create("token-bob", "Locked", 1, pwd = "2468")
        val module = freshLogin("token-alice")
        val host = hostOf(module)
        val cb = TestHost.Callback()
        module.gotoFusionModuleWithId(opts("meetId" to confId), cb)
        var field: EditText? = null
        // The password dialog appears in the host's window, and the field is kept once it is
        // found.
        TestHost.waitUntil { host.window.decorView.findViewById<EditText>(R.id.et_content)?.also { field = it } != null }
        val ok = host.window.decorView.findViewById<TextView>(R.id.tv_ok)
        for (typed in listOf("", " 24 ", "2468")) {
            // Resetting toasts before each try makes waitToast see only this attempt's toast.
            ShadowToast.reset()
            field!!.setText(typed)
            Room.tap(ok)
            // Blank input and a padded two-digit entry are refused. Four digits pass, and the
            // meeting starts with that password.
            if (typed != "2468") TestHost.waitToast("请输入4～6位密码")
        }
        val args = startedMeeting(host)
        assertEquals(confId, args.meetId)
        assertEquals("2468", args.password)
        assertEquals(MeetModel.MeetMode.COMMON, args.meetMode)
        // The password path is expected to start the meeting without answering the callback.
        assertTrue(cb.results.isEmpty())
    }
}
