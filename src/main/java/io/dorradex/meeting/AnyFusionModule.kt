/*
 * Exposes meeting features to a uni-app JavaScript page: login, location upload, logout, and
 * opening the meeting screen with or without a meeting id. Each JS-facing method launches a
 * coroutine in this class's own scope and awaits a Deferred from a helper (accountLogin,
 * uploadAddress, checkMeetInfo) that posts to the server through RxHttp. Results go back through
 * the callback as a JSONObject with a "code" and, on failure, a "message". Login state is shared
 * through LoginManager, and the goto methods require sdkLoginCheck to pass before they open
 * anything. Meetings that need a password are handed by checkMeetInfo to a dialog that performs
 * the join itself.
 */
package io.dorradex.meeting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getCode
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.CheckMeetResult
import io.dorradex.meeting.bean.LoginUserBean
import io.dorradex.meeting.rtmbase.RtmBase
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule

import com.alibaba.fastjson.JSONArray

import rxhttp.toParser
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.utils.GsonUtil

import unnamed.click

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The scope is delegated to Dispatchers.Default, so every launch and async here runs on a
 * background pool, even though the methods are marked uiThread = true; callbacks are therefore
 * invoked from that pool.
 */
class AnyFusionModule : UniModule(), CoroutineScope by CoroutineScope(Dispatchers.Default) {

    val oppo =
        "YOUR_OPPO_ACCESS_TOKEN"

    /**
     * In debug builds, login puts this value into LoginManager.access_token in place of the
     * caller's token.
     */
    val xiaomi =
        "YOUR_XIAOMI_ACCESS_TOKEN"

    /**
     * 登录模块，登录完成后才可跳转到指定页面
     * 外部参数:
     *   accessToken	 string 	  是 登录的TOKEN
     */
    @UniJSMethod(uiThread = true)
    fun login(options: JSONObject, callback: UniJSCallback?) {
        // Reports code 0 on success, -1 when the token is missing or the SDK check fails, and -2
        // when accountLogin yields null.
        launch {
            val json = JSONObject()
            val accessToken = options.getString("accessToken")
            // getString gives null for an absent key, so both a missing and an empty token are
            // rejected before any request is made.
            if (accessToken.isNullOrEmpty()) {
                if (callback == null) return@launch
                json["code"] = -1
                json["message"] = "accessToken不能为空"
                callback.invoke(json)
                return@launch
            }

            if (AppProxy.isDebug) {
                LoginManager.access_token = xiaomi
            } else {
                LoginManager.access_token = options.getString("accessToken")
            }

            // await yields null on any request failure, because accountLogin's tryAwait swallows
            // the error after showing its message.
            val userBean = accountLogin().await()
            if (userBean != null) {
                LoginManager.setUser(GsonUtil.toJson(userBean)!!)
                LoginManager.checkSDKInitialize(mUniSDKInstance.context)
                // Here "this" is the launched coroutine's scope, not the module.
                if (LoginManager.sdkLoginCheck(this)) {
                    if (callback == null) return@launch
                    json["code"] = 0
                    callback.invoke(json)
                    return@launch
                } else {
                    if (callback == null) return@launch
                    json["code"] = -1
                    json["message"] = "登录失败 sdk error"
                    callback.invoke(json)
                    return@launch
                }
            }

            // Reached only when userBean is null; the SDK branches above have already returned.
            if (callback == null) return@launch
            json["code"] = -2
            json["message"] = "登录失败 server error"
            callback.invoke(json)
        }

    }

    @UniJSMethod(uiThread = true)
    fun uploadLocation(options: JSONObject, callback: UniJSCallback?) {
        launch {
            // Each absent key falls back to zero or an empty string, so a call with no "lat"/"lnt"
            // uploads position [0.0, 0.0] instead of failing.
            val lat =
                if (options.containsKey("lat")) options.getDouble("lat") else 0.0   //纬度
            val lnt =
                if (options.containsKey("lnt")) options.getDouble("lnt") else 0.0  // 经度

            val time =
                if (options.containsKey("time")) options.getLong("time") else 0L

            val speed =
                if (options.containsKey("speed")) options.getFloat("speed") else 0.0f  // 上报速度

            val address = if (options.containsKey("address")) options.getString("address") else ""

            val direction =
                (if (options.containsKey("direction")) options.getString("direction") else "")

            val altitude =
                if (options.containsKey("altitude")) options.getDouble("altitude") else 0.0

            val s = uploadAddress(
                lat, lnt, time, speed, address, direction, altitude
            ).await()
            val json = JSONObject()
            // Success is a substring test on the raw response body; a null body from a failed
            // request, or one without "success", is reported as -1.
            if (s?.contains("success") == true) {
                if (callback == null) return@launch
                json["code"] = 0
                json["message"] = "上传成功"
                callback.invoke(json)
            } else {
                if (callback == null) return@launch
                json["code"] = -1
                json["message"] = "上传失败"
                callback.invoke(json)
            }
        }

    }

    /**
     * Returns a Deferred of LoginUserBean or null. Each request carries the current time in
     * milliseconds as operationId, and on failure the error's message is toasted.
     */
    fun accountLogin() = async {
        RxHttp.postJson("/anytalk/api/v4/auth/android_config").add(
            "operationId",
            System.currentTimeMillis().toString()
        ).toParser<LoginUserBean>(object : ResponseParser<LoginUserBean>() {})
            .tryAwait {
                it.getMsg().toast()
            }
    }

    /**
     * direction has no default, unlike the other parameters, so every caller must pass it.
     */
    fun uploadAddress(
        lat: Double = 0.0,
        lnt: Double = 0.0,
        time: Long = 0,
        speed: Float = 0f,
        address: String = "",
        direction: String,
        altitude: Double = 0.0
    ) = async {
        val json = JSONObject()
        json["msgType"] = 0
        json["userId"] = LoginManager.getUserId()
        json["faceUrl"] = LoginManager.getUserFace()
        json["nickName"] = LoginManager.getUserName()
        json["type"] = 0
        // The position array holds latitude first, then longitude, e.g. lat 31.2 and lnt 121.5
        // give [31.2, 121.5].
        val jsonArray = JSONArray()
        jsonArray.add(lat)
        jsonArray.add(lnt)
        json["position"] = jsonArray
        val mapLoc = JSONObject()
        mapLoc["time"] = time
        mapLoc["latitude"] = lat
        mapLoc["longitude"] = lnt
        mapLoc["speed"] = speed
        mapLoc["address"] = address
        mapLoc["direction"] = direction
        mapLoc["altitude"] = altitude
        json["positionInfo"] = mapLoc

        // fromUId is null when LoginManager holds no user. The handler below is empty, so a failed
        // upload simply yields null, which uploadLocation reports as -1.
        RxHttp.postJson("/anytalk/api/v4/user/upload_location")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", LoginManager.getUser()?.auth?.uId)
            .addJsonElement("data", json.toString())
            .toStr()
            .tryAwait {

            }
    }

    /**
     * Only releases RtmBase, synchronously, and reports nothing back to JS.
     */
    @UniJSMethod(uiThread = true)
    fun logout() {
        RtmBase.release()
    }

    @UniJSMethod(uiThread = true)
    fun gotoFusionModule(callback: UniJSCallback?) {
        val json = JSONObject()
        // This check runs synchronously, so the "模块异常" reply reaches the callback before the
        // method returns.
        if (mUniSDKInstance == null || mUniSDKInstance.context !is Activity) {
            if (callback == null) return
            json["code"] = -1
            json["message"] = "模块异常"
            callback.invoke(json)
            return
        } else {
            // The login check and the activity start happen later in the coroutine; the method
            // itself returns at once.
            launch {
                if (LoginManager.sdkLoginCheck(this)) {
                    (mUniSDKInstance.context as Activity).startActivity(
                        Intent(
                            mUniSDKInstance.context,
                            MeetMainActivity::class.java
                        )
                    )
                    if (callback == null) return@launch
                    json["code"] = 0
                    callback.invoke(json)
                } else {
                    if (callback == null) return@launch
                    json["code"] = -1
                    json["message"] = "模块未登录"
                    callback.invoke(json)
                }
            }
            return
        }
    }

    /**
     * 外部参数:
     *   meetId	 string 	  是      要加入的会议id
     */
    @UniJSMethod(uiThread = true)
    fun gotoFusionModuleWithId(options: JSONObject, callback: UniJSCallback?) {
        // One JSONObject serves every path; each path sets code at most once and invokes the
        // callback at most once.
        val json = JSONObject()
        // When the context is not an Activity, the callback gets -1 synchronously, as in
        // gotoFusionModule.
        if (mUniSDKInstance != null && mUniSDKInstance.context is Activity) {
            launch {
                // The meetId check runs inside the coroutine, so even this error is delivered
                // asynchronously.
                val meetId = options.getString("meetId")
                if (meetId.isNullOrEmpty()) {
                    if (callback == null) return@launch
                    json["code"] = -1
                    json["message"] = "会议id为空"
                    callback.invoke(json)
                    return@launch
                }
                if (LoginManager.sdkLoginCheck(this)) {
                    WaitDialog.show("正在加入...")
                    // The wait dialog is dismissed once the check has answered, whatever its
                    // result.
                    checkMeetInfo(meetId, mUniSDKInstance.context as Activity, callback).await()?.run {
                        // The same role.toRole().isHost value is passed for both trailing flags.
                        MeetManager.joinMeet(
                            mUniSDKInstance.context as Activity,
                            confId,
                            confPwd,
                            role,
                            confMode,
                            role.toRole().isHost,
                            role.toRole().isHost
                        )
                        // Both branches dismiss the wait dialog, and only a non-null callback is
                        // told code 0 after the join call.
                        if (callback == null) {
                            WaitDialog.dismiss()
                        } else {
                            WaitDialog.dismiss()
                            json["code"] = 0
                            callback.invoke(json)
                        }
                    } ?: WaitDialog.dismiss()
                } else {
                    if (callback == null) return@launch
                    json["code"] = -1
                    json["message"] = "模块未登录"
                    callback.invoke(json)
                }
            }
            return
        }
        if (callback == null) return
        json["code"] = -1
        json["message"] = "模块异常"
        callback.invoke(json)
    }

    /**
     * Returns a Deferred of CheckMeetResult or null. On any error the handler below runs, and the
     * caller then only dismisses its wait dialog, so any answer to JS must come from this handler.
     */
    fun checkMeetInfo(confId: String, context: Activity, callback: UniJSCallback?) = async {
        RxHttp.postJson("/anytalk/api/v4/conference/verify_conference_info").add(
            "operationId",
            System.currentTimeMillis().toString()
        ).add("fromUId", MeetManager.uid).add("confId", confId)
            .toParser<CheckMeetResult>(object : ResponseParser<CheckMeetResult>() {})
            .tryAwait {
                // For codes 15043 and 15048 a password dialog opens, in COMMON or HOST mode, and
                // the callback is not invoked; the join continues from the dialog. Any other error
                // toasts its message and reports -1.
                if (it.getCode() == 15043) {
                    showPwdDialog(confId, MeetModel.MeetMode.COMMON, context)
                } else if (it.getCode() == 15048) {
                    showPwdDialog(confId, MeetModel.MeetMode.HOST, context)
                } else {
                    it.getMsg().toast()
                    val json = JSONObject()
                    if (callback == null) return@tryAwait
                    json["code"] = -1
                    json["message"] = "检查会议信息异常"
                    callback.invoke(json)
                }
            }
    }

    /**
     * Shows the password layout. Cancel only closes it, while OK validates the input and then
     * joins the meeting directly, without reporting to JS.
     */
    fun showPwdDialog(confId: String, meetMode: MeetModel.MeetMode, context: Activity) {
        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.dialog_password) {

            override fun onBind(customDialog: CustomDialog?, v: View?) {

                val etContent = v?.findViewById<EditText>(R.id.et_content)
                val tvOk = v?.findViewById<TextView>(R.id.tv_ok)
                val tvCancel = v?.findViewById<TextView>(R.id.tv_cancel)

                tvCancel?.click {
                    customDialog?.dismiss()
                }

                tvOk?.click {
                    // The first test is on the raw text, the second on the trimmed text. So "   "
                    // passes the first, trims to length 0 and is rejected, and " 12 " trims to
                    // "12", length 2, and is rejected too.
                    if (etContent?.text.toString().isEmpty()) {
                        "请输入4～6位密码".toast()
                        return@click
                    }
                    if (etContent?.text.toString().trim().length < 4) {
                        "请输入4～6位密码".toast()
                        return@click
                    }
                    customDialog?.dismiss()
                    // The dialog is closed before joining, with the trimmed password, the MEMBER
                    // role's ordinal and the mode chosen by checkMeetInfo.
                    MeetManager.joinMeet(
                        context,
                        confId,
                        etContent?.text.toString().trim(),
                        MeetModel.MeetRole.MEMBER.ordinal,
                        meetMode
                    )
                }

            }
        }).setMaskColor(Color.parseColor("#80000000"))
    }
}
