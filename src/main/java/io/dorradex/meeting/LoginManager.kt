/*
 * Keeps the signed-in user's profile in a process-wide singleton, caching a LoginUserBean that is
 * rebuilt on demand from JSON stored under the "user" preference key. Getters parse that JSON only
 * while the cache is null, and setters change the cached object and write it back through setUser,
 * which clears the cache so the next getter parses again. checkSDKInitialize uses AppConfig and
 * the cached profile to start RtmBase and MeetManager. sdkLoginCheck then fetches an RTM token,
 * logs in and sets isLogin on success, while reset wipes the stored JSON and the flag.
 */
package io.dorradex.meeting

import android.content.Context
import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.androidbase.sp.SpUtil
import io.dorradex.meeting.bean.LoginUserBean
import io.dorradex.meeting.bean.RtmTokenBean
import io.dorradex.meeting.rtmbase.RtmBase
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.utils.FileUploader
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.utils.GsonUtil

object LoginManager {
    /**
     * Cached profile; null means it has not been parsed yet or was cleared by setUser, cleanUser
     * or reset, and the next getter refills it from preferences.
     */
    internal var loginUserBean: LoginUserBean? = null

    /**
     * Set to true only by a successful sdkLoginCheck and back to false only by reset.
     */
    var isLogin: Boolean = false
        private set
    var access_token = ""

    fun getAccessToken(): String {
        return access_token
    }

    fun getUser(): LoginUserBean? {
        when {
            loginUserBean == null -> {
                // After reset the stored value is "", so the cache stays null and every getter
                // falls back to its null result.
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
        return loginUserBean
    }

    fun cleanUser() {
        loginUserBean = null
    }

    fun getUserRole(): Int {
        when {
            loginUserBean == null -> {
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
        // The !! throws NullPointerException when no user is stored or when info or privileges is
        // null.
        return loginUserBean?.info?.privileges!!
    }

    fun getUserSpeakLevel(): Int {
        when {
            loginUserBean == null -> {
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
        // Reads the same privileges field as getUserRole, so both methods return the same value
        // and throw in the same cases.
        return loginUserBean?.info?.privileges!!
    }

    fun getUserFace(): String {
        when {
            loginUserBean == null -> {
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
       // Calling toString on a null value gives the four-character text "null", not an empty
       // string, so callers may get "null" when no user is stored.
       return loginUserBean?.info?.faceUrl.toString()
    }

    fun setUserFace(face: String, scope: CoroutineScope) {
        // Does nothing while the cache is null, which includes right after setUser, because no
        // getter has refilled it yet; the field change itself runs later in the launched
        // coroutine.
        loginUserBean?.let {
            scope.launch {
                it.info.faceUrl = face
                // setUser clears the cache, so the object changed here is dropped and the next
                // getter parses the JSON written by this call.
                setUser(GsonUtil.toJson(loginUserBean))
            }
        }
    }

    fun getUserName(): String {
        when {
            loginUserBean == null -> {
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
        return loginUserBean?.info?.nickName.toString()
    }

    fun setUserName(name: String, scope: CoroutineScope) {
        loginUserBean?.let {
            scope.launch {
                it.info.nickName = name
                setUser(GsonUtil.toJson(loginUserBean))
            }
        }
    }

    fun setUserEmail(email: String, scope: CoroutineScope) {
        loginUserBean?.let {
            scope.launch {
                it.info.email = email
                setUser(GsonUtil.toJson(loginUserBean))
            }
        }
    }

    fun setUserPhone(phone: String, scope: CoroutineScope) {
        loginUserBean?.let {
            scope.launch {
                it.info.phoneNumber = phone
                setUser(GsonUtil.toJson(loginUserBean))
            }
        }
    }

    fun getUserId(): String {
        when {
            loginUserBean == null -> {
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
        return loginUserBean?.info?.uId.toString()
    }

    fun getUserEmail(): String {
        when {
            loginUserBean == null -> {
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
        return loginUserBean?.info?.email.toString()
    }

    fun getUserPhone(): String {
        when {
            loginUserBean == null -> {
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
        return loginUserBean?.info?.phoneNumber.toString()
    }

    fun getMapKey(): String {
        when {
            loginUserBean == null -> {
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
        // A missing and an empty access key both return the placeholder string; any other value is
        // returned as stored.
        return when (loginUserBean?.config?.gisConfig?.mapAccessKey) {
            null -> {
                "YOUR_MAP_ACCESS_KEY"
            }
            "" -> {
                "YOUR_MAP_ACCESS_KEY"
            }
            else -> {
                loginUserBean?.config?.gisConfig?.mapAccessKey.toString()
            }
        }
    }

    fun reset(scope: CoroutineScope) {
        // Runs on the IO dispatcher, so the stored JSON, cache and login flag are cleared after
        // this method returns, not before.
        scope.launch (Dispatchers.IO){
            setUser("")
            loginUserBean = null
            isLogin = false
        }
    }

    fun getUserImId(): String {
        when {
            loginUserBean == null -> {
                val loginUserBeanStr: String? = SpUtil.get().getString("user", "")
                if (!loginUserBeanStr.isNullOrEmpty())
                    loginUserBean = GsonUtil.fromJson(loginUserBeanStr, LoginUserBean::class.java)
            }
        }
        return loginUserBean?.info?.uImId.toString()
    }

    fun setUser(userJson: String) {
        // The cache is cleared before the write so that the next getter reads the new JSON instead
        // of a stale object.
        loginUserBean = null
        SpUtil.edit { putString("user", userJson) }
    }


    /**
     * 初始化SDK
     */
    fun checkSDKInitialize(ctx: Context) {
        // Throws if AppConfig.config was never loaded, and each addr[0] below throws if that
        // address list is empty.
        val app = AppConfig.config!!
        // The guard checks only RtmBase's flag, so MeetManager.init runs only on the same first
        // call that initializes RtmBase.
        if (!RtmBase.isInitialize) {
            val appId = app.appId
            val rtmAddress = app.rtmConfig.addr[0]
            val rtmPort = app.rtmConfig.port
            RtmBase.initialize(ctx, appId, rtmAddress, rtmPort)
            val oss = app.ossConfig
            val ossAccess = app.ossAccessConfig
            val mFileUploader =
                FileUploader.Config(
                    oss.bucket, oss.location, oss.endpoint, oss.accessKeyId,
                    oss.secretAccessKey, oss.audioPath, oss.imagePath,
                    oss.filePath, oss.commonPath, ossAccess.addr[0],
                    ossAccess.protocol, ossAccess.isSsl, ossAccess.port
                )
            val rtcAppId = app.appId
            val rtcAddress = app.rtcConfig.addr[0]
            val rtcPort = app.rtcConfig.port
            // Name, id and face come from the stored profile, so the user must be saved first;
            // otherwise each one is the text "null".
            MeetManager.init(
                rtcAppId,
                rtcAddress,
                rtcPort,
                getUserName(),
                getUserId(),
                getUserFace()
            )
        }

    }

    /**
     * Fetches an RTM token and logs in to RTM; resumes with true once the login succeeded.
     */
    suspend fun sdkLoginCheck(scope: CoroutineScope) = suspendCoroutine<Boolean> { continuation ->
        scope.launch {
            // Each branch below resumes the continuation once, which ends the suspended
            // sdkLoginCheck call with its Boolean result.
            val uid = getUserId()
            flow{
                emit(getRTMToken(uid,scope).await())
            }.collect {
                // getRTMToken yields null when the request fails, after showing a toast, so the
                // check ends with false.
                if(it == null){
                    continuation.resume(false)
                }else{
                    // Wraps the single login call in a flow of flows and flattens it, then keeps
                    // only the true results; a size of 1 means that one login returned true.
                    val list = flowOf(flow { emit(rtmLogin(it.rtmToken,uid,scope).await()) })
                    val result = list.flattenMerge().toList().filter { it }
                    if(result.size == 1){
                        isLogin = true
                        continuation.resume(true)
                    }else{
                        continuation.resume(false)
                    }

                }
            }
        }
    }

    /**
     * Returns a Deferred that is started in the caller's scope; awaiting it gives the parsed token
     * bean, or null on failure.
     */
    private fun getRTMToken(account:String, scope: CoroutineScope) = scope.async {
                // operationId is the current time in milliseconds as text, so each request sends a
                // new value.
                RxHttp.postJson("/anytalk/api/v4/user/build_rtm_token")
                        .add("operationId",System.currentTimeMillis().toString())
                        .add("rtmUId",account)
                        .toParser(object : ResponseParser<RtmTokenBean>() {})
                        .tryAwait {
                            // Shows the failure message as a toast; tryAwait then returns null
                            // instead of throwing.
                            toast(it.getMsg())
                        }

    }

    /**
     * Runs RtmBase.login in the given scope; its Boolean result is what sdkLoginCheck filters on.
     */
    private fun rtmLogin(token:String, uid:String, scope: CoroutineScope) = scope.async{
        RtmBase.login(token,uid)
    }
}
