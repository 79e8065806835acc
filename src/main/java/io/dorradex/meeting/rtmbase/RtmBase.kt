/*
 * A process-wide singleton that owns the one RTM client, receives its client-level callbacks and
 * passes each one on to keyed listeners on the main thread. initialize must run first, because it
 * creates the client and the main-looper Handler that login, createChannel and the callback relay
 * all use. login and reRTMToken turn asynchronous SDK and HTTP calls into suspend functions.
 * Channels are tracked by id, and release detaches them, clears the listeners, logs out and
 * releases the client.
 */
package io.dorradex.meeting.rtmbase

import android.content.Context
import android.os.Handler
import com.drake.tooltip.toast
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import org.ar.rtm.ErrorInfo
import org.ar.rtm.ResultCallback
import org.ar.rtm.RtmClient
import org.ar.rtm.RtmClientListener
import org.ar.rtm.RtmMessage
import org.json.JSONException
import org.json.JSONObject
import rxhttp.tryAwait
import rxhttp.toParser

object RtmBase: RtmClientListener {
    /**
     * Listeners keyed by a string the caller chooses; the key alone identifies an entry.
     */
    private val rtmClientListenerArray: HashMap<String, RtmClientListener> = hashMapOf()
    /**
     * One RtmChannelBase per channel id, filled by createChannel and emptied by release.
     */
    private val rtmChannelArray: HashMap<String, RtmChannelBase> = hashMapOf()
    private var rtmClient: RtmClient? = null
    /**
     * Main-looper Handler through which callbacks and login results are posted; it stays null
     * until initialize, so events that arrive earlier are dropped.
     */
    private var applicationHandler: Handler? = null
    private var context: Context? = null

    var isInitialize = false
        private set
    var isLoginSuccess = false

    /**
     * Written only inside the posted connection-state callback, so it changes on the main thread.
     */
    var isConnect = false

    /**
     * A second call returns at once, even with other arguments, until release resets isInitialize.
     * The client is pointed at the given address and port through a JSON parameter command. A JSON
     * error is only printed, and initialization still completes.
     */
    fun initialize(applicationContext: Context, appId: String, address: String, port: Int) {
        if (isInitialize) return
        context = applicationContext
        applicationHandler = Handler(applicationContext.mainLooper)
        rtmClient = RtmClient.createInstance(applicationContext, appId, this)
        val json = JSONObject()
        try {
            json.put("Cmd", "ConfPriCloudAddr")
            json.put("ServerAdd", address)
            json.put("Port", port)
            rtmClient?.setParameters("${json}")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        isInitialize = true
    }

    fun getRtmClient(): RtmClient? {
        if (!isInitialize) throw IllegalStateException("rtm not initialize")
        return rtmClient
    }

    fun addRtmClientListener(key: String, listener: RtmClientListener) {
        // Registering an existing key replaces its listener, so each key holds exactly one
        // listener.
        if (rtmClientListenerArray.containsKey(key)) rtmClientListenerArray.remove(key)
        rtmClientListenerArray[key] = listener
    }

    fun removeRtmClientListener(key: String, listener: RtmClientListener) {
        rtmClientListenerArray.remove(key)
    }

    /**
     * Returns true at once after an earlier successful login. Otherwise it suspends until the SDK
     * callback, and the result is resumed through applicationHandler on the main thread. A failure
     * clears isLoginSuccess so that the next call tries again.
     */
    suspend fun login(token: String? = "", userId: String?): Boolean = suspendCoroutine {
        if (isLoginSuccess) {
            it.resume(true)
            return@suspendCoroutine
        }
        rtmClient?.login(token, userId, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                isLoginSuccess = true
                applicationHandler?.post {
                    it.resume(true)
                }
            }
            override fun onFailure(errorInfo: ErrorInfo?) {
                isLoginSuccess = false
                applicationHandler?.post {
                    it.resume(false)
                }
            }
        })
    }

    fun createChannel(channelId: String): RtmChannelBase {
        // A channel already stored under this id is detached and removed first, so at most one
        // stored instance exists per id.
        if (rtmChannelArray.containsKey(channelId)) {
            rtmChannelArray[channelId]?.detach()
            rtmChannelArray.remove(channelId)
        }
        val base = RtmChannelBase()
        base.attach(channelId, applicationHandler, rtmClient)
        rtmChannelArray[channelId] = base
        return base
    }

    fun createMessage(text: String): RtmMessage {
        // Requires initialize first; before that, the !! throws NullPointerException.
        return rtmClient!!.createMessage(text)
    }

    fun release() {
        isLoginSuccess = false
        isInitialize = false
        rtmClientListenerArray.clear()
        rtmChannelArray.forEach {
            // Only channels whose status is past NONE are detached, but the map is cleared either
            // way.
            if (it.value.status > RtmChannelBase.RTM_CHANNEL_STATUS.NONE) it.value.detach()
        }
        rtmChannelArray.clear()
        // Logout is issued before the client is released, with no result callback.
        rtmClient?.logout(null)
        rtmClient?.release()
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // isConnect is set before the listeners run, so a listener reading it inside this callback
        // sees the new state.
        applicationHandler?.post {
            // 3 = 已连接
            isConnect = state == 3
            rtmClientListenerArray.forEach {
                it.value.onConnectionStateChanged(state, reason)
            }
        }
    }

    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        // Null messages stop here; a null peerId is still passed through.
        if (message == null) return
        applicationHandler?.post {
            rtmClientListenerArray.forEach {
                it.value.onMessageReceived(message, peerId)
            }
        }
    }

    override fun onTokenWillExpire() {
        applicationHandler?.post {
            rtmClientListenerArray.forEach {
                it.value.onTokenWillExpire()
            }
        }
    }

    override fun onTokenExpired() {
        applicationHandler?.post {
            rtmClientListenerArray.forEach {
                it.value.onTokenExpired()
            }
        }
    }

    override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {
        applicationHandler?.post {
            rtmClientListenerArray.forEach {
                it.value.onPeersOnlineStatusChanged(peersStatus)
            }
        }
    }

    /**
     * 重新获取RTM token并更新到客户端,失败时返回null
     */
    suspend fun reRTMToken(account: String, scope: CoroutineScope): String? = suspendCoroutine { coroutine ->
        scope.launch {
            // operationId is the current time in milliseconds as text. On a request or parse
            // failure, tryAwait shows the error message as a toast and yields null.
            val bean: TokenBean? = RxHttp.postJson("/anytalk/api/v4/user/build_rtm_token")
                .add("operationId", System.currentTimeMillis().toString())
                .add("rtmUId", account)
                .toParser(object : ResponseParser<TokenBean>() {}) //如果是自己的项目接口,继承ResponseParser,重写这里即可
                .tryAwait { err: Throwable ->
                    toast(err.message)
                }
            // The client gets the new token before the caller resumes with the same value. A null
            // result resumes with null and leaves the client's token unchanged.
            bean?.let {
                rtmClient?.renewToken(it.rtmToken)
                coroutine.resume(it.rtmToken)
            } ?: coroutine.resume(null)
        }
    }


}
