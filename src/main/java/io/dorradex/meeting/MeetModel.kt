/*
 * Holds the live state of one meeting screen. It sets up the RTC engine for audio and video, opens
 * an RTM message channel, and sends meeting actions to the conference server as coroutine HTTP
 * requests. initMeet must run first: it fills the lateinit meetArgs, creates rtcEngine and
 * rtmChannel, and registers this model as an RTM client listener. joinRTC then fetches a token,
 * joins the message channel and enters the RTC channel. Engine and RTM callbacks are relaunched on
 * viewModelScope and handed to handler functions and objects that take this model, which report
 * through the LiveData fields; onCleared undoes the listener registration and stops the status
 * checker.
 */
package io.dorradex.meeting

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dorradex.meeting.androidbase.device.MXOrientation
import io.dorradex.meeting.androidbase.device.SensorHelp
import io.dorradex.meeting.androidbase.device.SensorListener
import io.dorradex.meeting.androidbase.interval.Interval
import io.dorradex.meeting.bean.ApplyListResult
import io.dorradex.meeting.bean.GetMeetMemberResult
import io.dorradex.meeting.bean.MeetMemberBean
import io.dorradex.meeting.model.ApplyMemberBean
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.model.MeetInfoEntity
import io.dorradex.meeting.model.MeetStatusInfo
import io.dorradex.meeting.rtmbase.RtmBase
import io.dorradex.meeting.rtmbase.RtmChannelBase
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.rxhttp.wrapper.param.toResponse
import io.dorradex.meeting.utils.SingleLiveEvent
import io.dorradex.meeting.videoseat.model.UserEntity
import io.dorradex.meeting.view.manager.ExtensionSettingManager
import io.dorradex.meeting.view.model.MeetUserEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.ar.rtc.IRtcEngineEventHandler
import org.ar.rtc.RtcEngine
import org.ar.rtc.VideoEncoderConfiguration
import org.ar.rtm.RtmClientListener
import org.ar.rtm.RtmMessage
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.toStr
import rxhttp.tryAwait
import unnamed.toInt

/**
 * Implements RtmClientListener so RtmBase can deliver peer messages, connection changes and token
 * notices to it. Registration happens under MEET_CHANNEl_ID in initMeet and is undone in
 * onCleared.
 */
class MeetModel : ViewModel(), RtmClientListener{
    companion object {
        /**
         * Key under which this model is added to and removed from RtmBase's client listeners; both
         * calls must use this same value.
         */
        private const val MEET_CHANNEl_ID = "meeting"
    }

    /**
     * Read from meetArgs.meetMode. With only two values, the non-COMMON checks in initMeet and
     * onJoinChannelSuccess mean HOST. HOST switches the engine to the live profile with the
     * audience role, adds channel join and leave tracking, and runs the status checker.
     */
    enum class MeetMode(val mode: Int){
        COMMON(1),          //普通房间
        HOST(2)             //主持人房间
    }

    enum class MeetType(val value: Int) {
        JISHI(1),
        BOOK(2),
        FOREVER(3),
    }

    /**
     * myRole maps the role from meetArgs.formatRole, so it is only readable after initMeet.
     */
    enum class MeetRole {
        GUEST,      // 游客
        HOST,       // 主持人
        COHOST,     // 联席主持
        MEMBER;     // 成员
    }

    /**
     * Fully qualified class name, used by log() as the Logcat tag.
     */
    val tag = MeetModel::class.java.name

    /**
     * Posted by joinRTC when joining the message channel reports false.
     */
    val meetError = MutableLiveData<String>()

    /**
     * Reset to 0 in onCleared.
     */
    var keepAliveFailedCount = 0

    /**
     * Cleared in onCleared together with keepAliveFailedCount.
     */
    var isScreenSharing = false
    var isChannelScreenShare = false
    val screenShareError = MutableLiveData<String>()

    var isOnStage = false
    var isHandsUp = false

    /**
     * Set only by initMeet. Reading it earlier, through myRole or any server call, throws because
     * it is lateinit.
     */
    lateinit var meetArgs: MeetArgs

    var meetSignalEvent : MeetSignalEvent? = null

    /**
     * Taken from MeetManager.uid once, when the model is created; screenShareId below is computed
     * from this first value.
     */
    var selfId = MeetManager.uid
    var videoEncoderConfiguration: VideoEncoderConfiguration? = null
    var rtcEngine: RtcEngine? = null
    var rtmChannel: RtmChannelBase? = null

    val myRole: MeetRole
        get() = meetArgs.formatRole

    var screenShareModel: MeetUserEntity? = null
    /**
     * Fixed at construction: for a selfId of "u1" it is "u1_share666". Later changes to selfId do
     * not update it.
     */
    val screenShareId = selfId + "_share666"

    val tokenErrorObserver = MutableLiveData <Int>()
    val screenJoinObserver = SingleLiveEvent<MeetUserEntity>()
    val screenLeftObserver = SingleLiveEvent<String>()
    val memberJoinObserver = MutableLiveData<UserEntity>()
    val rtmMemberJoinObserver = SingleLiveEvent <UserEntity>()
    val rtmMemberStateObserver = SingleLiveEvent <String>()
    val rtmMemberLeaveObserver = SingleLiveEvent <String>()
    val memberLeftObserver = MutableLiveData<String>()
    val rtmDisconnectObserver = MutableLiveData<Boolean>()
    val joinStateObserver = MutableLiveData<Int>()
    val memberVideoStateChanged = MutableLiveData<Pair<String, Boolean>>()
    val memberAudioStateChanged = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Filled by the RTM channel message callback set in initMeet. A missing member or text becomes
     * an empty string.
     */
    val rtmChannelMessageReceived = MutableLiveData<RtmChannelMessage>()

    /**
     * 会中状态检测
     */
    val meetStatusChecker: Interval by lazy(MeetStatusCheckerInterval)


    internal var isReconnect = false

    /**
     * 视频编码配置
     */
    val videoEncodeConfig :VideoEncoderConfiguration
        get() {
            // Built afresh on every read, so each caller gets its own object to change. With no
            // manager or no setting it falls back to 640x480, keeping the constructor's other
            // defaults.
            val extensionSetting = ExtensionSettingManager.getInstance()?.extensionSetting
                ?: return VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x480)
            // Resolution, frame rate and bitrate all come from the extension setting.
            return VideoEncoderConfiguration(extensionSetting.videoResolution).apply {
                frameRate = extensionSetting.videoFps
                bitrate = extensionSetting.videoBitrate
            }
        }

    /**
     * Must be called once before any member that touches meetArgs, rtcEngine or rtmChannel.
     * meetArgs is assigned first because the orientation listener, the profile choice and the
     * channel callbacks below all read it.
     */
    fun initMeet(context: Context, args: MeetArgs, meetSignalEvent: MeetSignalEvent) {
        meetArgs = args
        this.meetSignalEvent = meetSignalEvent
        // 设备方向监控
        SensorHelp(context)
            .addListener(object : SensorListener {
                // Acts only once rtcEngine is non-null. The listener is registered before the
                // engine is created below, so orientation changes reported earlier are ignored.
                // Each call starts from a fresh videoEncodeConfig, so the swap works on the
                // configured size, not on the size last applied.
                override fun onChange(orientation: MXOrientation) {
                    Log.d("meetModel", "${orientation.isHorizontal}")
                    rtcEngine?.run {
                        videoEncodeConfig.run {
                            orientationMode = if(orientation.isHorizontal) {
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE
                            }else{
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                            }
                            val videoDimensions = dimensions
                            val width: Int
                            val height: Int
                            // Example: a configured 640x480 is applied as 640x480 when horizontal
                            // and as 480x640 when vertical, on every change.
                            if (orientation.isHorizontal) {
                                width = videoDimensions.width
                                height = videoDimensions.height
                            } else {
                                width = videoDimensions.height
                                height = videoDimensions.width
                            }
                            dimensions = VideoEncoderConfiguration.VideoDimensions(width, height)
                            // This is the engine's setter, reached through the outer run on
                            // rtcEngine, with the receiver being the newly built config.
                            setVideoEncoderConfiguration(this)
                        }
                    }

                }
            })
        // 设置音视频内核
        rtcEngine =  RtcEngine.create(context, MeetManager.appid, RtcEvent())
        // 设置私有云
        rtcEngine?.setParameters(JSONObject().apply {
            // Command object serialized to a string for setParameters, carrying MeetManager's
            // server address and port.
            put("Cmd","ConfPriCloudAddr")
            put("ServerAdd",MeetManager.address)
            put("Port",MeetManager.port)
        }.toString())
        rtcEngine?.enableVideo() // 开启视频
        rtcEngine?.setEnableSpeakerphone(true) // 打开扬声器
        // Only HOST meetings enter this branch. COMMON leaves the channel profile and client role
        // unset here.
        if (meetArgs.meetMode != MeetMode.COMMON){
            rtcEngine?.setChannelProfile(1) // 直播频道模式
            rtcEngine?.setClientRole(2) // 观众角色
        }
        // 回调房间音频音量
        val extensionSetting = ExtensionSettingManager.getInstance()?.extensionSetting
        // The interval argument is 500 only when audioVolumeEvaluation is true; false, a missing
        // manager or a missing setting all give 0. The other two arguments are fixed.
        rtcEngine?.enableAudioVolumeIndication(
            if (extensionSetting?.audioVolumeEvaluation ==true) 500 else 0  ,
            3,
            true
        )
        // 视频编码配置
        rtcEngine?.setVideoEncoderConfiguration(videoEncodeConfig)
        // Runs after the meetMode block, so on these devices its profile and role calls are the
        // last ones applied, in COMMON and HOST meetings alike.
        if(Build.BRAND == "UNISOC") { // 紫光展锐设备
            rtcEngine?.setChannelProfile(1)
            rtcEngine?.setClientRole(1)
            rtcEngine?.setAudioProfile(2, 3)
        }
        // 消息通道
        rtmChannel = RtmBase.createChannel(meetArgs.meetId)
        // 监听点对点消息及连接状态
        RtmBase.addRtmClientListener(MEET_CHANNEl_ID, this)
        log("add rtm listener")
        // The message callback is set in every mode, but the join and leave callbacks only in HOST
        // mode. In COMMON meetings rtmMemberLeaveObserver and MemberJoinHandler get nothing from
        // the channel.
        rtmChannel?.let { it ->
            it.rtmChannelMsgReceived = { channelName, content, member ->
                rtmChannelMessageReceived.value = RtmChannelMessage(channelName, member?.userId?: "", content?.text ?: "")
            }
            if (meetArgs.meetMode==MeetMode.HOST){
                it.rtmChannelUserJoin = { name, member ->
                    viewModelScope.launch {
                        // Launched on viewModelScope, so the handler runs on the main thread with
                        // the model and the joining member.
                        MemberJoinHandler(this@MeetModel, member)()
                    }
                }
                it.rtmChannelUserLeave = { name, member ->
                    rtmMemberLeaveObserver.value = member?.userId
                }
            }
        }
    }

    /**
     * 加入RTC
     */
    fun joinRTC() {
        // One coroutine runs the steps in order: the RTC token request completes first, then the
        // RTM channel join is awaited, and only then is the RTC channel joined.
        viewModelScope.launch {
            val data = getRTCToken(meetArgs.meetId, selfId).await()
            // Only an explicit false counts as failure. With no channel the comparison is null ==
            // false, so execution reaches the HOST branch, where the safe call skips getMembers.
            // In HOST mode JoinRtcResultCallback receives the channel's member list.
            if (rtmChannel?.join()?.await() == false) {
                meetError.value = "消息通道不可用"
            } else if (meetArgs.meetMode==MeetMode.HOST) {
                rtmChannel?.rtmChannel?.getMembers(JoinRtcResultCallback(this@MeetModel))
            }
            // A null token result skips the RTC join and posts no error; the RTM step above has
            // already run.
            data?.run {
                rtcEngine?.run {
                    // Joins with the meeting id as the channel name and selfId as the user id;
                    // dual stream mode is enabled after the join call.
                    joinChannel(data.rtcToken, meetArgs.meetId, "", selfId)
                    enableDualStreamMode(true)
                }
            }
        }
    }

    /**
     * 群组消息
     */
    fun sendMessage(message:String)= viewModelScope.async{
        // The Deferred carries whatever senMessage returns, or null when there is no channel.
        rtmChannel?.senMessage(message)
    }

    /**
     * 本地拒绝/取消麦上/视频请求（signal）
     */
    fun sendRejectMessage(isAudio: Boolean, uid: String) {
        // Peer-to-peer signal telling uid that this user refused its request. Event is
        // MuteAudioAck when isAudio and MuteVideoAck otherwise, and Result is always refused. The
        // identity fields come from MeetManager, not from selfId.
        val message = RtmBase.createMessage(
            JSONObject().apply {
                put("Cmd", "MeetSignal")
                put("Data", JSONObject().apply {
                    put("Event", if(isAudio) "MuteAudioAck" else "MuteVideoAck")
                    put("NickName", MeetManager.nickName)
                    put("Result", "refused")
                    put("ConfId", meetArgs.meetId)
                    put("FaceUrl", MeetManager.avatar)
                    put("UId", MeetManager.uid)
                })
            }.toString()
        )
        // Sent only if RtmBase has a client, and with no result callback.
        RtmBase.getRtmClient()?.sendMessageToPeer(uid, message, null)
    }

    /**
     * 更新视频编码配置
     */
    fun updateVideoEncodeConfig(config: VideoEncoderConfiguration) {
        // Applies config as given. The next orientation change rebuilds from videoEncodeConfig and
        // replaces it.
        rtcEngine?.setVideoEncoderConfiguration(config)
    }

    /**
     * 切换声音输出
     */
    fun switchAudioOutput(): Boolean {
        // Flips the speakerphone state and returns the value read back from the engine.
        // rtcEngine!! throws if initMeet has not run.
        rtcEngine?.apply {
            setEnableSpeakerphone(!isSpeakerphoneEnabled)
        }
        return rtcEngine!!.isSpeakerphoneEnabled
    }

    /**
     * 暂停/恢复本地音频发送
     */
    fun openLocalAudio(isClose: Boolean){
        // isClose true stops sending local audio and sets openMic to false. The local state
        // changes before the server call and stays as set whatever the request returns.
        rtcEngine?.muteLocalAudioStream(isClose)
        meetArgs.openMic = !isClose
        viewModelScope.launch {
            updateLocalAudioMuteState(isClose).await()
        }
    }

    /**
     * 暂停/恢复本地视频发送
     */
    fun openLocalVideo(isClose: Boolean){
        // Same order as openLocalAudio, for video and openCamera.
        rtcEngine?.muteLocalVideoStream(isClose)
        meetArgs.openCamera = !isClose
        viewModelScope.launch {
            updateLocalVideoMuteState(isClose).await()
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(uid:String) = viewModelScope.async {
        // With no failure handler, tryAwait yields null on error. operationId is the current time
        // in milliseconds, as in every request in this class.
        RxHttp.postJson("/anytalk/api/v4/conference/get_conference_member_info")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", uid)
            .toResponse<MeetMemberBean>()
            .tryAwait()
    }
    /**
     * 获取会议信息
     */
    fun getMeetInfo(confId: String) = viewModelScope.async {
        // GetMeetInfoError is passed as tryAwait's failure handler, and the Deferred yields null
        // on failure.
        RxHttp.postJson("/anytalk/api/v4/conference/get_conference_info")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", confId)
            .toResponse<MeetInfoEntity>()
            .tryAwait(GetMeetInfoError)
    }

    /**
     * 加入房间
     */
    fun joinRoom(confId: String) = viewModelScope.async {
        // Invokes JoinRoomTask and returns its result as the Deferred's value.
        JoinRoomTask(confId)()
    }

    /**
     * 离开会议
     */
    fun leaveMeet() = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/leave_conference")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .toStr()
            .tryAwait(LeaveMeetErrorHandler)
    }

    /**
     * 删除会议
     */
    fun deleteMeet() = viewModelScope.async {
        // Posts to the same finish_conference endpoint as endMeet; the two differ only in their
        // failure handler.
        RxHttp.postJson("/anytalk/api/v4/conference/finish_conference")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .toStr()
            .tryAwait(DeleteMeetError)
    }

    /**
     * 设置本地音频静音状态
     */
    fun updateLocalAudioMuteState(mute: Boolean) = viewModelScope.async {
        // uId and fromUId are both selfId, so this reports only this user's own audio state.
        RxHttp.postJson("/anytalk/api/v4/conference/update_user_audio_mute_state")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("uId", selfId)
            .add("confId", meetArgs.meetId)
            .add("audMuteState", mute.toInt())
            .toStr()
            .tryAwait(MeetModelUpdateLocalAudioMuteStateError)
    }

    /**
     * 设置本地视频静音状态
     */
    fun updateLocalVideoMuteState(mute: Boolean) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/update_user_video_mute_state")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("uId", selfId)
            .add("confId", meetArgs.meetId)
            .add("vidMuteState", mute.toInt())
            .toStr()
            .tryAwait(MeetModelUpdateLocalVideoMuteStateError)
    }

    /**
     * 结束会议
     */
    fun endMeet() = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/finish_conference")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .toStr()
            .tryAwait(EndMeetError)
    }

    /**
     * 获取rtc token
     */
    internal fun getRTCToken(channelId: String, userId: String) = viewModelScope.async {
        fetchRtcToken(channelId, userId)
    }

    /**
     * 更新屏幕共享状态
     */
    private fun updateScreenState(open: Int) = viewModelScope.async {
        // Unlike most requests here it sends no fromUId; screenState is passed through as given.
        RxHttp.postJson("/anytalk/api/v4/conference/update_user_screen_state")
            .add("operationId", System.currentTimeMillis().toString())
            .add("confId", meetArgs.meetId)
            .add("uId", selfId)
            .add("screenState", open)
            .toResponse<String>()
            .tryAwait(MeetModelUpdateScreenStateError)
    }


    /**
     * Sets the meeting-wide audio mute. audForbiddenState defaults to 1 when the caller omits it.
     */
    fun muteAllUserAudio(mute: Boolean, audForbiddenState: Int = 1) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/mute_conference_audio")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("confAudMuteState", mute.toInt())
            .add("audForbiddenState", audForbiddenState)
            .toStr()
            .tryAwait(MuteAllUserAudioErrorToast)
    }

    /**
     * Video counterpart of muteAllUserAudio, with vidForbiddenState defaulting to 1.
     */
    fun muteAllUserVideo(mute: Boolean, vidForbiddenState: Int = 1) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/mute_conference_video")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("confVidMuteState", mute.toInt())
            .add("vidForbiddenState", vidForbiddenState)
            .toStr()
            .tryAwait(MuteAllUserVideoErrorToast)
    }

    /**
     * Targets a single member, and forbiddenState is always 1 here; muteUserAudio below does the
     * same for audio.
     */
    fun muteUserVideo(uid: String, mute: Boolean) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/mute_member_video")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", uid)
            .add("vidMuteState", mute.toInt())
            .add("forbiddenState", 1)
            .toStr()
            .tryAwait(MuteUserVideoErrorToast)
    }

    fun muteChat(mute: Boolean) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/mute_conference_chat")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("confChatMuteState", mute.toInt())
            .toStr()
            .tryAwait(MuteChatErrorToast)
    }

    /**
     * isHost carries set, so the same call either grants or removes co-host for uid.
     */
    fun setUserCoHost(uid: String, set: Boolean) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/set_member_host")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", uid)
            .add("isHost", set.toInt())
            .toStr()
            .tryAwait(MeetModelSetUserCoHostError)
    }

    /**
     * Hands the master role to uid. Unlike setUserCoHost, it takes no flag.
     */
    fun setUserHost(uid: String) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/transfer_conference_master")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", uid)
            .toStr()
            .tryAwait(MeetModelSetUserHostError)
    }

    fun muteUserAudio(uid: String, mute: Boolean) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/mute_member_audio")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", uid)
            .add("audMuteState", mute.toInt())
            .add("forbiddenState", 1)
            .toStr()
            .tryAwait(MuteUserAudioErrorToast)
    }

    /**
     * The single uid is wrapped in a JSON array and added with addJsonElement, so uIds goes out as
     * an array rather than a quoted string. The response is parsed as a String.
     */
    fun kickUser(uid: String) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/kick_out_conference")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .addJsonElement("uIds", JSONArray().apply {
                put(uid)
            }.toString())
            .toResponse<String>()
            .tryAwait(KickUserErrorToast)
    }

    fun kickUserScreen(uid: String) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/kick_out_screen")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", uid)
            .toResponse<String>()
            .tryAwait(KickUserScreenErrorToast)
    }

    fun modifyUsername(uid: String, name: String) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/update_conference_member_name")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", uid)
            .add("nickName", name)
            .toResponse<String>()
            .tryAwait(ModifyUsernameErrorToast)
    }

    /**
     * In this method, block is used only to build the failure handler.
     */
    fun applyUnMuteAudio(block: (Int) -> Unit) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/apply_unmute_audio")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", selfId)
            .toResponse<String>()
            .tryAwait(ApplyUnMuteAudioError(block))
    }

    /**
     * Always completes with a list: empty when the request fails or returns nothing, otherwise one
     * ApplyMemberBean per entry. Only the first page of up to 499 entries is requested.
     */
    fun getApplyList() = viewModelScope.async {
        val result = mutableListOf<ApplyMemberBean>()
        RxHttp.postJson("/anytalk/api/v4/conference/get_conference_unmute_list")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("pageNum", 1)
            .add("pageSize", 499)
            .toResponse<ApplyListResult>()
            .tryAwait(GetApplyListError)
            ?.run {
                // Copies uId, faceUrl, nickName and event from each entry, in that constructor
                // order.
                list.forEach {
                    result.add(ApplyMemberBean(it.uId, it.faceUrl, it.nickName, it.event))
                }
            }
        result
    }

    fun applyUnMuteVideo(block: (Int) -> Unit) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/apply_unmute_video")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", selfId)
            .toResponse<String>()
            .tryAwait(ApplyUnMuteVideoError(block))
    }

    /**
     * Withdraws this user's own video unmute request; uId and fromUId are both selfId.
     */
    fun revokeApplyUnMuteVideo() = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/revoke_unmute_video")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", selfId)
            .toResponse<String>()
            .tryAwait(MeetModelRevokeApplyUnMuteVideoError)
    }

    fun revokeApplyUnMuteAudio() = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/revoke_unmute_audio")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uId", selfId)
            .toResponse<String>()
            .tryAwait(MeetModelRevokeApplyUnMuteAudioError)
    }

    /**
     * 上传用户在会状态
     */
    internal fun updateUserStatus() = viewModelScope.async {
        // uploadTs is in whole seconds, so a clock of 1700000000123 ms is sent as 1700000000. The
        // failure handler is built with this model.
        RxHttp.postJson("/anytalk/api/v4/conference/upload_user_status")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("uploadTs", System.currentTimeMillis()/1000)
            .toResponse<MeetStatusInfo>()
            .tryAwait(MeetModelUpdateUserStatusError(this@MeetModel))
    }

    /**
     * uIds is sent as a JSON array element, with isAll beside it as a boolean. acceptVideo,
     * rejectAudio and rejectVideo below use the same body on their own endpoints.
     */
    fun acceptAudio(uIds: JSONArray, isAll: Boolean) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/agree_unmute_audio")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .addJsonElement("uIds", uIds.toString())
            .add("isAll", isAll)
            .toStr()
            .tryAwait(AcceptAudioError)
    }

    fun acceptVideo(uIds: JSONArray, isAll: Boolean) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/agree_unmute_video")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .addJsonElement("uIds", uIds.toString())
            .add("isAll", isAll)
            .toStr()
            .tryAwait(AcceptVideoError)
    }

    fun rejectAudio(uIds: JSONArray, isAll: Boolean) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/refused_unmute_audio")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .addJsonElement("uIds", uIds.toString())
            .add("isAll", isAll)
            .toStr()
            .tryAwait(MeetModelRejectAudioError)
    }

    fun rejectVideo(uIds: JSONArray, isAll: Boolean) = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/refused_unmute_video")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .addJsonElement("uIds", uIds.toString())
            .add("isAll", isAll)
            .toStr()
            .tryAwait(MeetModelRejectVideoError)
    }

    /**
     * Requests one page of at most 400 members with type 0. Members beyond that page are not
     * fetched.
     */
    fun getMeetMemberList() = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/get_conference_member_list")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .add("pageNum", 1)
            .add("pageSize", 400)
            .add("type", 0)
            .toResponse<GetMeetMemberResult>()
            .tryAwait(GetMeetMemberListError)
    }

    /**
     * Completes true only when the response text contains success. A failed request gives null,
     * and so false.
     */
    fun startRecord() = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/start_conference_record")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .toStr()
            .tryAwait(MeetModelStartRecordError)?.contains("success") ?: false
    }

    /**
     * Same success test as startRecord.
     */
    fun stopRecord() = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/stop_conference_record")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .toStr()
            .tryAwait(MeetModelStopRecordError)?.contains("success") ?: false
    }

    /**
     * Does not change isHandsUp; handsDown below leaves it untouched as well.
     */
    fun handsUp() = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/user_hand_up")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .toStr()
            .tryAwait(HandsUpError)
    }

    fun handsDown() = viewModelScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/user_hand_down")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", selfId)
            .add("confId", meetArgs.meetId)
            .toStr()
            .tryAwait(HandsDownError)
    }

    /**
     * 信令连接状态改变
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // Relaunched on viewModelScope so the handler runs on the main thread, where LiveData
        // values may be set.
        viewModelScope.launch {
            MeetModelConnectionStateChanged(state, this@MeetModel)()
        }
    }

    /**
     * peerId is not passed on; the handler gets only the message and the model.
     */
    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        viewModelScope.launch {
            MeetModelMessageReceived(message, this@MeetModel)()
        }
    }

    override fun onTokenExpired() {
    }

    /**
     * Although it is an RTM notice, it renews the RTC token. A fresh token is fetched and given to
     * renewToken; a null result leaves the current token in place.
     */
    override fun onTokenWillExpire() {
        viewModelScope.launch {
            getRTCToken(meetArgs.meetId,selfId).await()?.also {
                rtcEngine?.renewToken(it.rtcToken)
            }
        }
    }

    override fun onPeersOnlineStatusChanged(peerOnlineStatus: MutableMap<String, Int>?) {
    }

    /**
     * Undoes initMeet's listener registration using the same key, stops the status checker, and
     * resets the sharing flag and failure counter. If nothing used the lazy checker earlier, it is
     * first created here.
     */
    override fun onCleared() {
        super.onCleared()
        RtmBase.removeRtmClientListener(MEET_CHANNEl_ID, this)
        log("remove rtm listener")
        meetStatusChecker.stop()
        isScreenSharing = false
        keepAliveFailedCount = 0
    }

    /**
     * Created in initMeet and passed to RtcEngine.create. As an inner class it reads meetArgs and
     * launches on the model's viewModelScope. Each callback calls the superclass first; all except
     * the non-COMMON join branch then move their work onto viewModelScope.
     */
    inner class RtcEvent : IRtcEngineEventHandler() {
        // 会中状态回调
        override fun onJoinChannelSuccess(channel: String?, uid: String?, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            // COMMON meetings complete the join right away. Other modes run the status checker,
            // with its finish action and tick subscriber attached before start() is called.
            if (meetArgs.meetMode == MeetMode.COMMON){
                viewModelScope.launch {
                    joinChannelSuccess(this@MeetModel)
                }
            }else{
                meetStatusChecker.finish(JoinChannelSuccessLaunch(this@MeetModel))
                meetStatusChecker.subscribe(JoinChannelSuccessLog(this@MeetModel))
                meetStatusChecker.start()
                log("倒计时开始")
            }
        }

        override fun onUserJoined(uid: String, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            viewModelScope.launch {
                this@MeetModel.onUserJoined(uid)
            }
        }

        override fun onWarning(warn: Int) {
            super.onWarning(warn)
            viewModelScope.launch {
                this@MeetModel.handleWarning(warn)
            }
        }

        override fun onUserOffline(uid: String?, reason: Int) {
            super.onUserOffline(uid, reason)
            viewModelScope.launch {
                this@MeetModel.handleUserOffline(uid!!)
            }
        }

        override fun onRemoteVideoStateChanged(
            uid: String?,
            state: Int,
            reason: Int,
            elapsed: Int
        ) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            viewModelScope.launch {
                // Only reason and uid are forwarded, in that order; the state argument is dropped,
                // as in onRemoteAudioStateChanged below.
                this@MeetModel.onRemoteVideoStateChanged(reason, uid)
            }
        }

        override fun onNetworkQuality(uid: String?, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            viewModelScope.launch {
                // None of the quality values are forwarded; the model's handler takes no
                // arguments.
                this@MeetModel.onNetworkQuality()
            }
        }

        override fun onAudioVolumeIndication(
            speakers: Array<out AudioVolumeInfo>?,
            totalVolume: Int
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            viewModelScope.launch {
                // The speakers array may be null and is passed on as received.
                audioVolumeIndication(speakers, this@MeetModel)
            }
        }

        override fun onRemoteAudioStateChanged(
            uid: String?,
            state: Int,
            reason: Int,
            elapsed: Int
        ) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
            viewModelScope.launch {
                this@MeetModel.onRemoteAudioStateChanged(reason, uid)
            }
        }

        /**
         * Both token callbacks in this class hand off to model methods that take no arguments.
         */
        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            viewModelScope.launch {
                this@MeetModel.onTokenPrivilegeWillExpire()
            }
        }

        override fun onRequestToken() {
            super.onRequestToken()
            viewModelScope.launch {
                this@MeetModel.onRequestToken()
            }
        }
    }


    /**
     * Debug log under tag, used here for listener add and remove and for the checker start.
     */
    internal fun log(msg: String) {
        Log.d(tag, msg)
    }

    /**
     * initMeet stores the implementation in meetSignalEvent; this class does not call signal
     * itself.
     */
    interface MeetSignalEvent {
        fun signal(event: String, data: JSONObject)
    }

    /**
     * perUid and message are empty strings when the RTM member or its text is missing.
     */
    data class RtmChannelMessage(val channelId: String, val perUid: String, val message: String)
}
