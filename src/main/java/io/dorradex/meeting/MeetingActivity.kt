/*
 * Runs one meeting screen: it reads MeetArgs from the launching intent, hands them to MeetModel,
 * then builds the video seat pager, member list, settings, chat and floating call views, asks for
 * camera and microphone, and joins RTC once both are granted. LiveData observers on the view model
 * and the signal() callback carry member, screen-share, mute, role, recording and stage events
 * into memberListView, MeetManager.meetEvent and the bottom bar. The mic and camera buttons share
 * one convention: isSelected true means the device is closed, and a non-empty tag ("Forbidden")
 * makes a member apply to the host instead of reopening directly. Each apply or confirm dialog is
 * kept in a field, so showing one first dismisses the earlier copy and role changes can dismiss
 * them all. Leaving tears down RtcEngine on an IO coroutine, optionally tells the server, and
 * calls finish() back on the main thread.
 */
package io.dorradex.meeting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.drake.tooltip.toast
import com.google.gson.JsonParser
import com.hjq.gson.factory.GsonFactory
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.AppHelper
import io.dorradex.meeting.MeetModel.MeetMode
import io.dorradex.meeting.MeetModel.MeetRole
import io.dorradex.meeting.MeetModel.MeetSignalEvent
import io.dorradex.meeting.bean.StageChangeBean
import io.dorradex.meeting.chat.MeetChatMessage
import io.dorradex.meeting.chat.MeetChatView
import io.dorradex.meeting.databinding.ActivityMeetingBinding
import io.dorradex.meeting.databinding.ArmeetDialogBaseBinding
import io.dorradex.meeting.databinding.ArmeetItemScreenshareBinding
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.utils.meetIdFormat
import io.dorradex.meeting.videoseat.model.UserEntity
import io.dorradex.meeting.videoseat.ui.TUIVideoSeatView
import io.dorradex.meeting.videoseat.ui.view.VideoView
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MeetSettingView.OnMeetSettingChangeListener
import io.dorradex.meeting.view.MemberListView
import io.dorradex.meeting.view.MemberListView.OnUserListItemClickListener
import io.dorradex.meeting.view.dialog.MeetInfoPop
import io.dorradex.meeting.view.dialog.ZoomVideoDialog
import io.dorradex.meeting.view.model.MeetUserEntity
import io.dorradex.meeting.view.model.MeetUserEntity.MemberState
import io.dorradex.meeting.view.model.MeetUserEntity.MemberType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.ar.rtc.RtcEngine
import org.ar.rtc.VideoEncoderConfiguration
import org.json.JSONArray
import org.json.JSONObject
import unnamed.click
import unnamed.gone
import unnamed.immersive
import unnamed.show
import unnamed.toInt

/**
 * The activity passes itself as the listener to MemberListView, MeetSettingView, MeetChatView and
 * viewModel.initMeet, so the overrides further down (onMuteUserAudio, onVideoResolutionChange,
 * signal and the rest) are how those parts report back; all of them run against the same viewModel
 * and binding.
 */
class MeetingActivity : AppCompatActivity(), OnUserListItemClickListener, MeetSignalEvent,
    OnMeetSettingChangeListener {
    /**
     * 会议数据和逻辑处理
     */
    val viewModel: MeetModel by viewModels()

    /**
     * Lazy, and it reads viewModel.meetArgs and viewModel.rtcEngine on first access, so it must
     * not be touched before viewModel.initMeet has run in onCreate; initView is the first place
     * that reads it. The engine reference is captured as it is at that moment.
     */
    private val seatView by lazy {
        TUIVideoSeatView(
            this,
            viewModel.meetArgs.meetId,
            viewModel.rtcEngine,
            viewModel.meetArgs.meetMode
        )
    }

    /**
     * 视图绑定
     */
    private val binding by lazy {
        // First read by setContentView in onCreate; the unreadCount setter and every button
        // handler go through this same instance, so the layout is inflated only once.
        ActivityMeetingBinding.inflate(layoutInflater)
    }

    /**
     * 成员管理和功能的View
     */
    internal val memberListView: MemberListView by lazy {
        // Built on first use from viewModel.meetArgs, so it also depends on initMeet having run;
        // it is the single member list that every join, leave, role and mute event below updates.
        MemberListView(this, viewModel.meetArgs, this)
    }

    /**
     * 会议属性设置View
     */
    private val meetSettingView: MeetSettingView by lazy {
        // Receives viewModel.rtcEngine at first access; its resolution and frame-rate changes come
        // back through onVideoResolutionChange and onVideoFpsChange.
        MeetSettingView(this, viewModel.rtcEngine, this)
    }

    /**
     * 聊天View
     */
    private val chatView by lazy {
        // The same chat view serves the popup below and onRtmChannelMessage, which pushes received
        // messages into it even while the popup is closed.
        MeetChatView(this, viewModel, this)
    }

    /**
     * 聊天主页面
     */
    private val chatDialog: BasePopupView by lazy {
        // isDestroyOnDismiss(false) keeps one popup for the whole meeting, so its isShow flag can
        // be checked in onRtmChannelMessage to decide whether an incoming message counts as
        // unread.
        XPopup.Builder(this@MeetingActivity)
            .hasShadowBg(false)
            .isViewMode(true)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .moveUpToKeyboard(false)
            .asCustom(chatView)
    }

    /**
     * 悬浮窗
     */
    private val callPopView by lazy {
        // Shown through FloatingX under the tag "call" installed in onCreate; its uid is set in
        // onShowCallPopView and compared in onUserLeft to hide the float when that user leaves.
        CallPopView(this, lifecycleScope = lifecycleScope)
    }

    /**
     * pageList holds the pager pages: initView adds seatView, and onScreenShareStarted inserts a
     * screen-share page at index 0, so while a share is shown the seat view sits at index 1 and
     * page positions shift by one.
     */
    private var vpAdapter: VpAdapter? = null
    private val pageList = mutableListOf<View>()

    /**
     * 对话框设计比较多
     */

    //缩放视频宫格窗口
    private var zoomVideoPop: ZoomVideoDialog? = null
    //申请申请开启音频
    private var applyUnMuteAudioDialog: CustomDialog? = null
    //申请申请开启视频
    private var applyUnMuteVideoDialog: CustomDialog? = null
    //已经申请开启音频
    private var alreadyApplyUnMuteAudioDialog: CustomDialog? = null
    //已经申请开启视频
    private var alreadyApplyUnMuteVideoDialog: CustomDialog? = null
    //是否已申请开启音视频
    internal var isApplyUnMuteAudio = false
    /**
     * These two flags choose between the "apply" dialog and the "already applied" dialog when a
     * forbidden member taps mic or camera; cleanApplyStatus resets them to false.
     */
    internal var isApplyUnMuteVideo = false
    //申请开启音频弹窗
    private var audioConfirmDialog: CustomDialog? = null
    //申请开启视频弹窗
    private var videoConfirmDialog: CustomDialog? = null
    //录制提示弹窗
    private var recordConfirmDialog: CustomDialog? = null

    /**
     * Zero hides both badges and clears their text; any other value, negative included, shows on
     * both. For example, 3 shows "3" on the more button and on the message entry.
     * The top bar badge is refreshed too: a count above zero shows it and zero hides it.
     */
    internal var unreadCount: Int = 0
        set(value) {
            field = value
            if (value != 0) {
                binding.moreUnreadCount.show()
                binding.moreMsgUnreadCount.show()
                binding.moreMsgUnreadCount.text = "$value"
                binding.moreUnreadCount.text = "$value"
            } else {
                binding.moreUnreadCount.gone()
                binding.moreUnreadCount.text = ""
                binding.moreMsgUnreadCount.gone()
                binding.moreMsgUnreadCount.text = ""
            }
            binding.top.tvChatCount.apply {
                visibility = if (field > 0) {
                    gone()
                    View.VISIBLE
                } else {
                    show()
                    View.GONE
                }
                text = field.toString()
            }
        }


    /**
     * Order matters here: the content view must exist before any binding access, and initMeet must
     * run before initView because the lazy views and the title read viewModel.meetArgs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Set to true here and back to false in onDestroy, which also runs after the early finish
        // on the missing-arguments path.
        MeetManager.isMeeting = true
        immersive(
            Color.parseColor("#1E2735"),
            false
        )
        // The extra is cast to MeetArgs without a type check, so an extra of another Serializable
        // type would throw here rather than take the error path below.
        val meetArg = intent.getSerializableExtra("meetArgs")
        if (meetArg == null) {
            // Without arguments there is no meeting to set up: leave at once.
            leaveMeeting("会议参数错误")
            return
        } else {
            // Gives the view model the context, the arguments and this activity as the signal
            // receiver; everything after it may read viewModel.meetArgs.
            viewModel.initMeet(this, meetArg as MeetArgs, this@MeetingActivity)
        }
        initView()
        // The float is registered under the tag "call", the same tag onUserLeft and
        // onShowCallPopView look up; onDestroy uninstalls every float.
        FloatingX.install {
            setContext(this@MeetingActivity)
            setTag("call")
            setLayoutView(callPopView)
            setGravity(FxGravity.RIGHT_OR_CENTER)
            addInstallWhiteClass(MeetingActivity::class.java)
        }
        // The member list request runs in its own coroutine and does not wait for permissions, so
        // the list can fill before RTC is joined.
        getMeetMemberList()
        // RTC is joined only when both permissions are granted. For example, if camera is granted
        // and microphone denied, onGranted sees allGranted false and shows the permission dialog,
        // while onDenied receives a one-entry list and shows nothing more; only a list of both
        // denied permissions opens the dialog from onDenied.
        XXPermissions.with(this)
            .permission(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    when {
                        allGranted -> {
                            joinRtcAndDealAV()
                        }

                        else -> {
                            showPermission()
                        }
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    super.onDenied(permissions, doNotAskAgain)
                    if (permissions.size == 2){
                        showPermission()
                    }
                }
            })
        //观察者模式
        //RTM断连
        viewModel.rtmDisconnectObserver.observe(this@MeetingActivity) {
            // true shows the disconnect progress bar in the top bar and false hides it.
            if (it) {
                binding.top.pbDisconnect.show()
            } else {
                binding.top.pbDisconnect.gone()
            }
        }
        //错误回调
        viewModel.meetError.observe(this@MeetingActivity) {
            // Any meeting error ends the screen through leaveMeeting, which calls leave(false) and
            // so sends no leave request to the server.
            leaveMeeting(it)
        }
        //Token错误提醒
        viewModel.tokenErrorObserver.observe(this@MeetingActivity) {
            // Only -1 and -2 are handled, each leaving with its own message; any other value is
            // ignored.
            when (it) {
                -1 -> {
                    leaveMeeting("获取会议Token失败")
                }

                -2 -> {
                    leaveMeeting("会话已过期")
                }
            }
        }
        //RTM成员状态
        viewModel.rtmMemberStateObserver.observe(this@MeetingActivity) {
            // Marks the user as in the meeting with false as the last argument, the same call the
            // StageExchange branch makes with true when someone goes on stage.
            memberListView.updateRemoteUserJoinState(
                it,
                MemberState.MEETING,
                false
            )
        }
        //RTM成员加入
        viewModel.rtmMemberJoinObserver.observe(this@MeetingActivity) {
            // Members announced over RTM are added with isOnStage false, while onUserJoined (the
            // RTC path) adds them with isOnStage true, so the two sources decide where a member
            // appears.
            val addMember = MeetUserEntity(it.userId)
            addMember.role = it.role
            addMember.userName = it.userName
            addMember.userAvatar = it.userAvatar
            addMember.isAudioAvailable = it.isAudioAvailable
            addMember.isVideoAvailable = it.isVideoAvailable
            addMember.state = MemberState.MEETING
            addMember.type = it.type
            addMember.isOnStage = false
            memberListView.addRemoteUser(addMember)
        }
        //RTM成员离开
        viewModel.rtmMemberLeaveObserver.observe(this@MeetingActivity) {
            MeetManager.meetEvent?.onUserLeft(it)
            // An RTM leave keeps the member in the list with state OUT, unlike onUserLeft, which
            // removes the entry.
            memberListView.updateRemoteUserJoinState(
                it,
                MemberState.OUT,
                false
            )
        }
        //RTC加入会议成功
        viewModel.joinStateObserver.observe(this@MeetingActivity) {
            // Only the value 1 is acted on. The local user is reported to meetEvent and added to
            // the member list with the mic and camera flags taken from the launch arguments, not
            // from the current button state.
            if (it == 1) {
                MeetManager.meetEvent?.onJoinSuccess(UserEntity(MeetManager.uid).apply {
                    audioAvailable = viewModel.meetArgs.openMic
                    videoAvailable = viewModel.meetArgs.openCamera
                    cameraAvailable = viewModel.meetArgs.openCamera
                    userAvatar = MeetManager.avatar
                    userName = MeetManager.nickName
                    role = viewModel.myRole
                })
                //加入列表
                memberListView.addRemoteUser(MeetUserEntity(MeetManager.uid).apply {
                    role = viewModel.myRole
                    userName = MeetManager.nickName
                    userAvatar = MeetManager.avatar
                    isAudioAvailable = viewModel.meetArgs.openMic
                    isVideoAvailable = viewModel.meetArgs.openCamera
                    state = MemberState.MEETING
                })
            }
        }

        // Each handler receives this activity as host; they are members of the same class, so host
        // and this are the same object.
        viewModel.screenJoinObserver.observe(this) { onScreenShareStarted(this, it)}

        viewModel.memberJoinObserver.observe(this) { onUserJoined(this, it)}

        viewModel.screenLeftObserver.observe(this) { onScreenShareStopped(this, it)}

        viewModel.memberLeftObserver.observe(this) { onUserLeft(this, it)}

        viewModel.memberVideoStateChanged.observe(this) { onUserVideoStateChanged(this, it)}

        viewModel.memberAudioStateChanged.observe(this) { onUserAudioStateChanged(this, it)}

    }


    /**
     * Inflates a share page, binds a scalable VideoView for the sharing user into its container,
     * inserts the page at index 0 and enables swiping. The indicator then counts the seat view's
     * pages plus one when the seat list is shown, otherwise two; e.g. a seat view with 3 pages
     * gives an indicator of 4.
     */
    private fun onScreenShareStarted(host: MeetingActivity, user: MeetUserEntity) {
        val itemBinding = ArmeetItemScreenshareBinding.inflate(host.layoutInflater).apply {
            m = host.viewModel.screenShareModel
        }

        val videoView = VideoView(host, host.viewModel.rtcEngine).apply {
            this.userId = user.userId
            selfView = false
            enableScale(true)
            setWaitBindGroup(itemBinding.flContainer)
            refreshParent()
        }

        // The page must be in pageList before notifyItemInserted(0), since the adapter is built
        // over this same list.
        pageList.add(0, itemBinding.root)
        host.vpAdapter?.notifyItemInserted(0)
        host.binding.vpContent.isUserInputEnabled = true
        // Posted so the jump to the new first page runs after the pager has processed the
        // insertion.
        host.binding.vpContent.post {
            host.binding.vpContent.setCurrentItem(0, true)
        }

        if (host.seatView.isShowList) {
            host.binding.circleIndicator.apply {
                show()
                setPageNum(host.seatView.circleIndicator.pageNum + 1)
                onPageScrolled(0, 0F)
            }
        } else {
            host.binding.circleIndicator.apply {
                show()
                setPageNum(2)
                onPageScrolled(0, 0F)
            }
        }

        // The owner id is the part before the first underscore; e.g. "u1_x" marks "u1" as sharing
        // in the member list.
        host.memberListView.updateRemoteUserScreen(user.userId.split("_")[0],true)

        host.seatView.notifyScreenShare(true)
    }

    /**
     * When the prefix of the id equals the local uid, only rlSelfShare is hidden and pageList is
     * left as is; otherwise the first page is removed if any page exists. The indicator loses one
     * page when the seat list is shown with more than one page, and is hidden in every other case.
     */
    private fun onScreenShareStopped(host: MeetingActivity, userId: String) {
        if (userId.split("_")[0]==MeetManager.uid) {
            host.binding.rlSelfShare.gone()
        } else if (pageList.size > 0) {
            pageList.removeAt(0)
            host.vpAdapter?.notifyItemRemoved(0)
        }

        host.seatView.notifyScreenShare(false)

        host.memberListView.updateRemoteUserScreen(userId.split("_")[0],false)

        if (host.seatView.isShowList && host.seatView.circleIndicator.pageNum > 1) {
            host.binding.circleIndicator.setPageNum(host.binding.circleIndicator.pageNum - 1)
            host.binding.circleIndicator.onPageScrolled(
                host.seatView.circleIndicator.mCurrentPosition,
                0F
            )
        } else {
            host.binding.circleIndicator.gone()
        }
    }

    /**
     * Every join is forwarded to meetEvent, but ids containing "share666" are not added to the
     * member list; the rest are added as on stage and in the meeting.
     */
    private fun onUserJoined(host: MeetingActivity, user: UserEntity) {
        MeetManager.meetEvent?.onUserJoin(user)
        if (!user.userId.contains("share666")){
            host.memberListView.addRemoteUser(MeetUserEntity(user.userId).apply {
                role = user.role
                userName = user.userName
                userAvatar = user.userAvatar
                isAudioAvailable = user.isAudioAvailable
                isVideoAvailable = user.isVideoAvailable
                state = MeetUserEntity.MemberState.MEETING
                isOnStage = true
                type = user.type
            })
        }
    }

    /**
     * Removes the member entry, hides the floating call view when it is showing this user, and
     * dismisses the zoom popup when it shows this user.
     */
    private fun onUserLeft(host: MeetingActivity, userId: String) {
        MeetManager.meetEvent?.onUserLeft(userId)
        host.memberListView.removeRemoteUser(userId)
        if (host.callPopView.uid == userId) {
            // The control is looked up only after checking that the "call" float is installed and
            // visible.
            if (FloatingX.isInstalled("call") && FloatingX.control("call").isShow())
                FloatingX.control("call").hide()
        }
        if (zoomVideoPop?.user?.userId == userId) {
            zoomVideoPop?.dismiss()
        }
    }

    /**
     * The pair's first value is the user id and its second the flag passed unchanged to meetEvent
     * and the member list.
     */
    private fun onUserVideoStateChanged(host: MeetingActivity, state: Pair<String, Boolean>) {
        Log.d("****==*****", "video state:" + state.first + " - " + state.second)
        MeetManager.meetEvent?.onUserVideoStateChanged(state.first, state.second)
        host.memberListView.updateRemoteUserVideo(state.first, state.second)
    }

    private fun onUserAudioStateChanged(host: MeetingActivity, state: Pair<String, Boolean>) {
        host.memberListView.updateRemoteUserAudio(state.first, state.second)
        MeetManager.meetEvent?.onUserAudioStateChanged(state.first, state.second)
    }

    /**
     * 获取成员列表
     */
    fun getMeetMemberList() {
        lifecycleScope.launch {
            viewModel.getMeetMemberList().await()?.let { meetMember ->
                meetMember.list.forEach {
                    memberListView.addRemoteUser(
                        MeetUserEntity(
                            it.uId,
                            it.nickName,
                            it.faceUrl,
                            it.vidMuteState == 0,
                            it.audMuteState == 0,
                            MeetModel.MeetRole.values()[it.role],
                            it.screenState==1,
                            it.type,
                            it.status,
                            isOnStage = viewModel.meetArgs.meetMode == MeetModel.MeetMode.COMMON
                        )
                    )
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled. Confirm opens this app's system settings page; refuse calls
     * finish() directly, since RTC has not been joined on this path.
     */
    fun showPermission() {
        CustomDialog.show(object: OnBindView<CustomDialog>(R.layout.armeet_dialog_base) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                val binding = ArmeetDialogBaseBinding.bind(v!!)
                binding.tvTitle.text = "提醒"
                binding.tvContent.text = "请授予麦克风和相机权限"
                binding.tvCancel.text = "拒绝"
                binding.tvConfirm.text = "确定"

                binding.tvConfirm.click {
                    dialog?.dismiss()
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                }
                binding.tvCancel.click {
                    dialog?.dismiss()
                    finish()
                }
            }
        })
            .setCancelable(false)
    }

    /**
     * 进入房间并处理音视频问题
     */
    fun joinRtcAndDealAV(needJoin: Boolean = true) {
        if (!viewModel.myRole.isHost) {
            if (viewModel.meetArgs.confAudMuteState == 1) {
                recMuteAllAudio(true)
                if(viewModel.meetArgs.confAudForbidden == 0){
                    // An empty tag lets the mic button reopen the microphone directly for members.
                    binding.rbMic.tag = ""
                }else{
                    toast("主持人已将全体成员静音")
                    if (viewModel.myRole.isMember) {
                        binding.rbMic.tag = "Forbidden"
                    }
                }
            } else if (viewModel.meetArgs.audMuteState == 1 || !viewModel.meetArgs.openMic) {
                recMuteAudio(true)
            }
            if (viewModel.meetArgs.confVidMuteState == 1) {
                recMuteAllVideo(true)
                if(viewModel.meetArgs.confVidForbidden == 0){
                    binding.rbVideo.tag = ""
                }else{
                    toast("主持人已将全体成员禁画")
                    if (viewModel.myRole.isMember) {
                        binding.rbVideo.tag = "Forbidden"
                    }
                }
            } else if (viewModel.meetArgs.vidMuteState == 1 || !viewModel.meetArgs.openCamera) {
                recMuteVideo(true)
            }

            // Only members get the chat lock; co-hosts skip it here.
            if (viewModel.myRole.isMember) {
                chatView.forbidden(viewModel.meetArgs.confImMuteState == 1)
                if (viewModel.meetArgs.confImMuteState == 1) toast("主持人已开启禁言")
            }
        } else {
            if (!viewModel.meetArgs.openMic) recMuteAudio(true)
            if (!viewModel.meetArgs.openCamera) recMuteVideo(true)
            handleUnDealApply()
        }
        // joinRTC runs after the mute calls, so the local state is already set when the engine
        // joins.
        if (needJoin)viewModel.joinRTC()
    }


    // Sets up the video seat pager, the page indicator and the bottom and top
    // action buttons, and wires their click handlers.
    private fun initView() {
        val runBinding = binding
        chatView.meetModel = viewModel
        runBinding.top.tvTitle.text = viewModel.meetArgs.meetId.meetIdFormat()

        // The indicator covers the seat view's pages plus the share page when a channel share
        // exists. onSetNum with num 3 and a share sets 4 pages; num -1 with a share sets 2 and
        // moves to position 1 if it was past the first dot, and without a share hides the
        // indicator. The indicator is shown only above one page.
        seatView.setOnPageChangeListener(object : TUIVideoSeatView.OnPageChangeListener {
            override fun onSetNum(num: Int) {
                if (num == -1) {
                    if (viewModel.isChannelScreenShare) {
                        runBinding.circleIndicator.setPageNum(2)
                        if (runBinding.circleIndicator.mCurrentPosition > 0) {
                            runBinding.circleIndicator.onPageScrolled(
                                1,
                                0f
                            )
                        }
                    } else {
                        runBinding.circleIndicator.gone()
                    }
                } else {
                    if (viewModel.isChannelScreenShare) {
                        runBinding.circleIndicator.setPageNum(num + 1)
                    } else {
                        runBinding.circleIndicator.setPageNum(num)
                    }
                    if (runBinding.circleIndicator.getPageNum() > 1) {
                        runBinding.circleIndicator.show()
                    } else {
                        runBinding.circleIndicator.gone()
                    }
                }
            }

            // With a share, seat page p lights dot p + 1 because the share page holds dot 0; e.g.
            // page 2 lights dot 3. Page -1 without a share hides the indicator.
            override fun onPageNum(page: Int) {
                if (page == -1) {
                    if (viewModel.isChannelScreenShare) {
                        if (runBinding.circleIndicator.mCurrentPosition > 0 && runBinding.circleIndicator.getPageNum() == 2) {
                            runBinding.circleIndicator.onPageScrolled(1, 0f)
                        }
                    } else {
                        runBinding.circleIndicator.gone()
                    }
                } else {
                    if (viewModel.isChannelScreenShare) {
                        runBinding.circleIndicator.onPageScrolled(page + 1, 0f)
                    } else {
                        runBinding.circleIndicator.onPageScrolled(page, 0f)
                    }
                    if (runBinding.circleIndicator.getPageNum() > 1) {
                        runBinding.circleIndicator.show()
                    } else {
                        runBinding.circleIndicator.gone()
                    }
                }
            }

            // The popup is kept in zoomVideoPop so onUserLeft can dismiss it when that user
            // leaves; rtcEngine is asserted non-null and throws if it is missing.
            override fun onZoomLocal(name: String) {
                val roomVideoRoomInfo =
                    memberListView.getRemoteMember(MeetManager.uid, name)
                zoomVideoPop = ZoomVideoDialog(
                    this@MeetingActivity,
                    roomVideoRoomInfo, viewModel.rtcEngine!!
                )
                XPopup.Builder(this@MeetingActivity)
                    .isDestroyOnDismiss(true)
                    .isLightStatusBar(false)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(zoomVideoPop).show()

            }

            // uid is asserted non-null, so a null id from the seat view throws here.
            override fun onZoomRemote(uid: String?, name: String) {
                val roomVideoRoomInfo =
                    memberListView.getRemoteMember(uid!!, name)
                zoomVideoPop = ZoomVideoDialog(
                    this@MeetingActivity,
                    roomVideoRoomInfo, viewModel.rtcEngine!!
                )
                XPopup.Builder(this@MeetingActivity)
                    .isDestroyOnDismiss(true)
                    .isLightStatusBar(false)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(zoomVideoPop).show()
            }
        })

        val unSelectColor = resources.getColor(R.color.armeet_videoseat_color_indicator_un_select)
        val selectColor = resources.getColor(R.color.armeet_videoseat_color_indicator_select)
        runBinding.circleIndicator.setSelectDotColor(selectColor)
        runBinding.circleIndicator.setUnSelectDotColor(unSelectColor)

        // seatView is the first page; screen-share pages are later inserted in front of it.
        pageList.add(seatView)
        vpAdapter = VpAdapter(pageList)
        // Keeps up to two pages on each side of the current one attached, so the seat view is not
        // rebuilt when the user swipes to the share page and back.
        runBinding.vpContent.offscreenPageLimit = 2
        runBinding.vpContent.adapter = vpAdapter
        runBinding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // With a share, position 0 is the share page: the seat view's current page is muted.
            // Position 1 is the seat view: it returns to its first page when it shows a list, and
            // its current page is unmuted. Without a share, position 0 is the seat view and it is
            // reset to its first page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (viewModel.isChannelScreenShare) {
                    if (position == 0) {
                        runBinding.circleIndicator.onPageScrolled(0, 0f)
                        seatView.muteCurPage()
                    } else {
                        if (seatView.isShowList()) {
                            runBinding.circleIndicator.onPageScrolled(1, 0f)
                            seatView.scrollToPage(0)
                        } else {
                            runBinding.circleIndicator.onPageScrolled(1, 0f)
                        }
                        seatView.unMuteCurPage()

                    }
                } else {
                    seatView.scrollToPage(0)
                    runBinding.circleIndicator.onPageScrolled(0, 0f)
                }
            }
        })

        // isSelected true means closed, matching updateAudioButton and updateVideoButton.
        runBinding.rbMic.isSelected = !viewModel.meetArgs.openMic
        runBinding.rbVideo.isSelected = !viewModel.meetArgs.openCamera
        // COMMON mode shows the camera switch only while the camera is open. Other modes start in
        // the audience layout: mic, video and more are hidden and hands-up, setting and message
        // are shown; goOnStage and leaveStage swap these later.
        if (viewModel.meetArgs.meetMode == MeetModel.MeetMode.COMMON) {
            if (!viewModel.meetArgs.openCamera) {
                binding.top.imgCameraSwitch.gone()
            } else {
                binding.top.imgCameraSwitch.show()
            }
        } else {
            binding.top.imgCameraSwitch.gone()

            binding.rbVideo.gone()
            binding.rbMic.gone()
            binding.flMore.gone()

            binding.rbHandsUp.show()
            binding.rbSetting.show()
            binding.flMessage.show()
        }

        runBinding.rbSetting.click {
            showSettingDialog()
        }
        runBinding.flMessage.click {
            // Opening the chat clears the unread count before the popup shows.
            unreadCount = 0
            runBinding.moreMsgUnreadCount.gone()
            showChatDialog()
        }
        // The toast is shown at once, while handsUp and handsDown send their request in a
        // coroutine and check isHandsUp again before acting.
        runBinding.rbHandsUp.click {
            if (viewModel.isHandsUp) {
                handsDown()
                "您已将手放下".toast()
            } else {
                handsUp()
                "您已举手，等待主持人操作".toast()
            }
        }
        // Checked in order: non-members toggle, members launched with the mic open toggle, members
        // with an empty tag toggle, and the rest see the apply dialog or, once applied, the
        // already-applied dialog. E.g. a member with openMic false, tag "Forbidden" and no earlier
        // apply gets the apply dialog. The toggle passes !isSelected, so a closed mic opens.
        runBinding.rbMic.click {

            if (!viewModel.myRole.isMember) {
                onMicrophoneClick(!runBinding.rbMic.isSelected)
                return@click
            }

            if (viewModel.meetArgs.openMic) {
                onMicrophoneClick(!runBinding.rbMic.isSelected)
                return@click
            }

            if (runBinding.rbMic.tag?.toString().isNullOrEmpty()) {
                onMicrophoneClick(!runBinding.rbMic.isSelected)
            } else {
                if (isApplyUnMuteAudio) {
                    showAlreadyApplyAudioDialog()
                } else {
                    showApplyAudioDialog()
                }
            }
        }
        // Same decision order as the mic button, using openCamera, the video tag and
        // isApplyUnMuteVideo.
        runBinding.rbVideo.click {
            if (!viewModel.myRole.isMember) {
                onCameraClick(!runBinding.rbVideo.isSelected)
                return@click
            }
            if (viewModel.meetArgs.openCamera) {
                onCameraClick(!runBinding.rbVideo.isSelected)
                return@click
            }

            if (runBinding.rbVideo.tag?.toString().isNullOrEmpty()) {
                onCameraClick(!runBinding.rbVideo.isSelected)
            } else {
                if (isApplyUnMuteVideo) {
                    showAlreadyApplyVideoDialog()
                } else {
                    showApplyVideoDialog()
                }

            }
        }
        runBinding.rbMember.click { showMemberDialog() }
        runBinding.rbMore.click { showMoreDialog() }

        runBinding.top.imgCameraSwitch.click {
            viewModel.rtcEngine?.switchCamera()
        }
        runBinding.top.imgHeadset.click {
            // switchAudioOutput's result picks the icon: true shows the speaker, false the
            // headset.
            val isOpenSpeaker = viewModel.switchAudioOutput()
            if (!isOpenSpeaker) {
                runBinding.top.imgHeadset.setImageResource(R.drawable.armeet_headset)
            } else {
                runBinding.top.imgHeadset.setImageResource(R.drawable.armeet_speaker)
            }
        }
        runBinding.top.copyRoomId.click {
            // The room info popup is anchored to the top bar, centred, lets touches pass through
            // and is rebuilt on each tap because it is destroyed on dismiss.
            XPopup.Builder(this@MeetingActivity)
                .setPopupCallback(CopyRoomIdCallback(runBinding))
                .hasShadowBg(false)
                .isTouchThrough(true)
                .isDestroyOnDismiss(true)
                .atView(runBinding.top.root)
                .isCenterHorizontal(true)
                .hasShadowBg(false)
                .asCustom(MeetInfoPop(this@MeetingActivity, viewModel.meetArgs))
                .show()
        }
        runBinding.top.tvExit.click { showExitDialog() }
        // Chat messages are observed only after initView has run, so onRtmChannelMessage can rely
        // on chatView being set up.
        viewModel.rtmChannelMessageReceived.observe(this@MeetingActivity) {
            onRtmChannelMessage(it)
        }

    }


    /**
     * Only JSON objects with contentType 101 become chat messages; any other type fails the
     * require, and a missing field or non-object payload throws too, and every such case is caught
     * and dropped. A message raises unreadCount only while the chat popup is closed; e.g. two
     * messages with the popup closed show "2" on both badges.
     */
    private fun onRtmChannelMessage(message: MeetModel.RtmChannelMessage) {
        try {
            val jObj = JsonParser.parseString(message.message).asJsonObject

            val contentType = jObj.get("contentType").asInt
            require(contentType == 101) {
                "content type must be 101"
            }

            val msg = MeetChatMessage(
                avatar = jObj.get("avatar").asString,
                nickname = jObj.get("nickName").asString,
                message = jObj.get("content").asString,
                date = jObj.get("sendTime").asLong,
                perUid = jObj.get("fromUId").asString
            )
            chatView.receivedMsg(msg)
            if (!chatDialog.isShow) {
                unreadCount++
            }
        } catch (e: Exception) {
            // malformed or non-chat messages are ignored
        }
    }


    /**
     * isClose true closes the mic: the button becomes selected, the engine call runs, and
     * meetEvent and the local member entry receive the opposite flag (false) as audio
     * availability.
     */
    private fun onMicrophoneClick(isClose: Boolean) {
        updateAudioButton(isClose)
        viewModel.openLocalAudio(isClose)
        MeetManager.meetEvent?.onUserAudioStateChanged(MeetManager.uid, isClose.not())
        memberListView.updateRemoteUserAudio(MeetManager.uid, isClose.not())
    }

    /**
     * Same steps as the mic handler; the camera switch is hidden while the camera is closed and
     * shown when it opens.
     */
    private fun onCameraClick(isClose: Boolean) {
        updateVideoButton(isClose)
        viewModel.openLocalVideo(isClose)
        MeetManager.meetEvent?.onUserVideoStateChanged(MeetManager.uid, isClose.not())
        memberListView.updateRemoteUserVideo(MeetManager.uid, isClose.not())
        if (isClose) {
            binding.top.imgCameraSwitch.gone()
        } else {
            binding.top.imgCameraSwitch.show()
        }
    }

    private fun updateAudioButton(isClose: Boolean) {
        binding.rbMic.isSelected = isClose
    }

    private fun updateVideoButton(isClose: Boolean) {
        binding.rbVideo.isSelected = isClose
    }

    /**
     * Puts the text on the clipboard as a plain-text clip and confirms with a toast.
     */
    private fun copyContentToClipboard(content: String) {
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = ClipData.newPlainText("Label", content)
        clipboardManager.setPrimaryClip(clipData)
        toast("已复制会议ID")
    }

    /**
     * Members see cancel/confirm, where only confirm leaves (with a server leave request). Hosts
     * and co-hosts see leave and end: the cancel button leaves the meeting, and the confirm button
     * ends it for everyone through finishMeet.
     */
    private fun showExitDialog() {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.armeet_dialog_base) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                ArmeetDialogBaseBinding.bind(v!!).apply {
                    tvTitle.text = "离开"
                    tvContent.text = if (viewModel.myRole.isMember) {
                        "您确定离开会议吗？"
                    } else {
                        "请选择离开或结束会议"
                    }
                    tvCancel.text = if (viewModel.myRole.isMember) {
                        "取消"
                    } else {
                        "离开会议"
                    }
                    tvConfirm.text = if (viewModel.myRole.isMember) {
                        "确定"
                    } else {
                        "结束会议"
                    }

                    tvCancel.click {
                        dialog?.dismiss()
                        if (!viewModel.myRole.isMember) {
                            leave(true)
                        }
                    }
                    tvConfirm.click {
                        dialog?.dismiss()
                        if (viewModel.myRole.isMember) {
                            leave(true)
                        } else {
                            finishMeet()
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs on the IO dispatcher: destroys the engine, leaves the RTM channel, waits for the server
     * leave call only when needSendServer is true, then finishes on the main thread. leaveMeeting
     * passes false, so error, kick and dismissal paths skip the server call.
     */
    internal fun leave(needSendServer: Boolean = false) {
        lifecycleScope.launch(Dispatchers.IO) {
            RtcEngine.destroy()
            viewModel.rtmChannel?.leave()
            if (needSendServer) viewModel.leaveMeet().await()

            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    /**
     * Destroys the engine and waits for deleteMeet before finishing on the main thread.
     */
    internal fun finishMeet() {
        lifecycleScope.launch(Dispatchers.IO) {
            RtcEngine.destroy()
            viewModel.deleteMeet().await()

            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    /**
     * mute closes the mic, with a toast when the request came from the host (isRec). An unmute
     * from the host first clears the apply state, then asks for confirmation only when openMic is
     * false, and a refusal sends a reject message to the sender uid; with openMic true nothing
     * opens. A local unmute opens the mic at once.
     */
    private fun recMuteAudio(mute: Boolean, isRec: Boolean = false, uid: String = "") {
        if (mute) {
            if (isRec) toast("主持人已将您禁音")
            onMicrophoneClick(true)
        } else {
            if (isRec) {
                cleanApplyStatus(true)
                if (!viewModel.meetArgs.openMic) {
                    showAudioOpenConfirmDialog(false) {
                        if (it) {
                            onMicrophoneClick(false)
                        } else {
                            viewModel.sendRejectMessage(true, uid)
                        }
                    }
                }
            } else {
                onMicrophoneClick(false)
            }
        }
    }

    /**
     * Stores the conference-wide mute flag before acting. Muting closes the mic and dismisses any
     * pending audio confirm dialog. A received unmute asks for confirmation only when openMic is
     * false and the user is in COMMON mode or on stage in HOST mode; a local unmute opens the mic
     * directly.
     */
    private fun recMuteAllAudio(mute: Boolean, isRec: Boolean = false, uid: String = "") {
        viewModel.meetArgs.confAudMuteState = mute.toInt()
        if (mute) {
            onMicrophoneClick(true)
            audioConfirmDialog?.dismiss()
        } else {
            if (isRec) {
                cleanApplyStatus(true)
                // 非听众身份，会议未打开麦克风
                if (!viewModel.meetArgs.openMic
                    && (viewModel.meetArgs.meetMode == MeetModel.MeetMode.COMMON ||
                            viewModel.meetArgs.meetMode == MeetModel.MeetMode.HOST && viewModel.isOnStage)
                ) {
                    showAudioOpenConfirmDialog(true) {
                        if (it) {
                            onMicrophoneClick(false)
                        } else {
                            viewModel.sendRejectMessage(true, uid)
                        }
                    }
                }
            } else onMicrophoneClick(false)
        }
    }

    /**
     * Video counterpart of recMuteAudio: mute closes the camera, a host unmute asks to confirm
     * when openCamera is false, and a refusal is reported back to the sender.
     */
    private fun recMuteVideo(mute: Boolean, isRec: Boolean = false, uid: String = "") {
        if (mute) {
            if (isRec) toast("主持人已关闭您的视频")
            onCameraClick(true)
        } else {
            if (isRec) {
                cleanApplyStatus(false)
                if (!viewModel.meetArgs.openCamera) {
                    showVideoOpenConfirmDialog(false) {
                        if (it) {
                            onCameraClick(false)
                        } else {
                            viewModel.sendRejectMessage(false, uid)
                        }
                    }
                }
            } else {
                onCameraClick(false)
            }
        }
    }

    /**
     * Video counterpart of recMuteAllAudio, storing confVidMuteState and gating the confirmation
     * on openCamera and stage mode.
     */
    private fun recMuteAllVideo(mute: Boolean, isRec: Boolean = false, uid: String = "") {
        viewModel.meetArgs.confVidMuteState = mute.toInt()
        if (mute) {
            onCameraClick(true)
            videoConfirmDialog?.dismiss()
        } else {
            if (isRec) {
                cleanApplyStatus(false)
                // 非听众身份，会议未打开视频
                if (!viewModel.meetArgs.openCamera
                    && (viewModel.meetArgs.meetMode == MeetModel.MeetMode.COMMON ||
                            viewModel.meetArgs.meetMode == MeetModel.MeetMode.HOST && viewModel.isOnStage)
                ) {
                    showVideoOpenConfirmDialog(true) {
                        if (it) {
                            onCameraClick(false)
                        } else {
                            viewModel.sendRejectMessage(false, uid)
                        }
                    }
                }
            } else onCameraClick(false)
        }
    }


    /**
     * Shows the reason and leaves without sending a leave request to the server.
     */
    private fun leaveMeeting(message: String) {
        toast(message)
        leave(false)
    }


    /**
     * Dismisses the earlier copy first so only one audio prompt exists; the dialog cannot be
     * cancelled, so the user must answer and callBack always gets true or false.
     */
    private fun showAudioOpenConfirmDialog(isAll: Boolean, callBack: (Boolean) -> Unit) {
        audioConfirmDialog?.dismiss()
        audioConfirmDialog = CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.armeet_dialog_base) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                ArmeetDialogBaseBinding.bind(v!!).apply {
                    tvTitle.text = "提示"
                    tvContent.text = if (isAll) {
                        "主持人已解除全体静音，是否打开麦克风？"
                    } else {
                        "主持人邀请您打开麦克风"
                    }
                    tvCancel.text = "取消"
                    tvConfirm.text = "确定"

                    tvCancel.click {
                        dialog?.dismiss()
                        callBack(false)
                    }
                    tvConfirm.click {
                        dialog?.dismiss()
                        callBack(true)
                    }
                }
            }
        })
        audioConfirmDialog?.setCancelable(false)
        audioConfirmDialog?.show()
    }

    /**
     * Same pattern as the audio prompt, kept in videoConfirmDialog so recMuteAllVideo can dismiss
     * it.
     */
    private fun showVideoOpenConfirmDialog(isAll: Boolean, callBack: (Boolean) -> Unit) {
        videoConfirmDialog?.dismiss()
        videoConfirmDialog = CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.armeet_dialog_base) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                ArmeetDialogBaseBinding.bind(v!!).apply {
                    tvTitle.text = "提示"
                    tvContent.text = if (isAll) {
                        "主持人已解除全体关闭视频，是否打开摄像头？"
                    } else {
                        "主持人邀请您打开摄像头"
                    }
                    tvCancel.text = "取消"
                    tvConfirm.text = "确定"

                    tvCancel.click {
                        dialog?.dismiss()
                        callBack(false)
                    }
                    tvConfirm.click {
                        dialog?.dismiss()
                        callBack(true)
                    }
                }
            }
        })
        videoConfirmDialog?.setCancelable(false)
        videoConfirmDialog?.show()
    }


    /**
     * The request result is awaited but not used; no local state changes here.
     */
    private fun sendMuteAudio(mute: Boolean, uid: String) {
        lifecycleScope.launch {
            viewModel.muteUserAudio(uid, mute).await()
        }
    }

    private fun sendMuteVideo(mute: Boolean, uid: String) {
        lifecycleScope.launch {
            viewModel.muteUserVideo(uid, mute).await()
        }
    }

    /**将主持人移交给指定成员，本地随即降为普通成员*/
    private fun sendSetUserHost(userId: String) {
        // Only a result containing "success" applies the change: masterId and the local role
        // become the target and MEMBER, both list entries and meetEvent are updated, the member
        // mute rules are reapplied, the apply list is refreshed, and a screen-share tile owned by
        // this user is relabelled MEMBER.
        lifecycleScope.launch {
            val result = viewModel.setUserHost(userId).await()

            if (result?.contains("success") == true) {
                viewModel.meetArgs.masterId = userId
                viewModel.meetArgs.role = MeetModel.MeetRole.MEMBER.ordinal
                viewModel.meetArgs.notifyChange()

                memberListView.updateMaster(MeetManager.uid, MeetModel.MeetRole.MEMBER)
                MeetManager.meetEvent?.onUserRoleChanged(MeetManager.uid, MeetModel.MeetRole.MEMBER)

                memberListView.updateMaster(userId, MeetModel.MeetRole.HOST)
                MeetManager.meetEvent?.onUserRoleChanged(userId, MeetModel.MeetRole.HOST)

                resetAVStatusWhenAsMember()
                handleUnDealApply()

                viewModel.screenShareModel?.apply {
                    if (this.userId.contains(MeetManager.uid)) {
                        role = MeetModel.MeetRole.MEMBER
                        notifyChange()
                    }
                }

                toast("移交成功")
            }
        }
    }

    /**设置或取消指定成员的联席主持人身份*/
    private fun sendSetUserCoHost(set: Boolean, uid: String) {
        // On a "success" result the target becomes COHOST when set is true or MEMBER otherwise, in
        // the member list, in meetEvent and on their screen-share tile if the share id contains
        // their uid.
        lifecycleScope.launch {
            val result = viewModel.setUserCoHost(uid, set).await()
            if (result?.contains("success") == true) {
                memberListView.updateMaster(
                    uid,
                    if (set) MeetModel.MeetRole.COHOST else MeetModel.MeetRole.MEMBER
                )

                MeetManager.meetEvent?.onUserRoleChanged(
                    uid,
                    if (set) MeetModel.MeetRole.COHOST else MeetModel.MeetRole.MEMBER
                )
                viewModel.screenShareModel?.apply {
                    if (this.userId.contains(uid)) {
                        role =
                            if (set) MeetModel.MeetRole.COHOST else MeetModel.MeetRole.MEMBER
                        notifyChange()
                    }
                }
            }
        }
    }

    /**
     * Awaits the chat mute request; the result is not used.
     */
    private fun sendMuteChat(mute: Boolean) {
        lifecycleScope.launch {
            viewModel.muteChat(mute).await()
        }
    }

    /**
     * Reapplies only conference-wide mutes after the local user becomes a member. Unlike
     * joinRtcAndDealAV, the "Forbidden" tag is set without a role check, since the caller already
     * made the user a member; the chat lock follows confImMuteState.
     */
    private fun resetAVStatusWhenAsMember() {
        if (viewModel.meetArgs.confAudMuteState == 1) {
            recMuteAllAudio(true)
            if (viewModel.meetArgs.confAudForbidden == 0) {
                binding.rbMic.tag = ""
            } else {
                toast("主持人已将全体成员静音")
                binding.rbMic.tag = "Forbidden"
            }
        }
        if (viewModel.meetArgs.confVidMuteState == 1) {
            recMuteAllVideo(true)
            if (viewModel.meetArgs.confVidForbidden == 0) {
                binding.rbVideo.tag = ""
            } else {
                toast("主持人已将全体成员禁画")
                binding.rbVideo.tag = "Forbidden"
            }
        }
        chatView.forbidden(viewModel.meetArgs.confImMuteState == 1)
    }

    /**
     * 全员静音/取消全员静音，成功后更新会议状态
     * */
    private fun sendMuteAllAudio(mute: Boolean, forbidden: Int) {
        // On success muting records state 1 and the forbidden value; unmuting only resets the
        // state to 0 and keeps the earlier forbidden value. notifyChange follows either way.
        lifecycleScope.launch {
            val result = viewModel.muteAllUserAudio(mute, forbidden).await()
            if (result?.contains("success") == true) {
                when (mute) {
                    true -> {
                        viewModel.meetArgs.confAudMuteState = 1
                        viewModel.meetArgs.confAudForbidden = forbidden
                    }
                    false -> {
                        viewModel.meetArgs.confAudMuteState = 0
                    }
                }
                viewModel.meetArgs.notifyChange()
            }
        }
    }

    /**
     * Video counterpart: confVidForbidden is stored only when muting.
     */
    private fun sendMuteAllVideo(mute: Boolean, forbidden: Int) {
        lifecycleScope.launch {
            val result = viewModel.muteAllUserVideo(mute, forbidden).await()
            if (result?.contains("success") == true) {
                when (mute) {
                    true -> {
                        viewModel.meetArgs.confVidMuteState = 1
                        viewModel.meetArgs.confVidForbidden = forbidden
                    }
                    false -> {
                        viewModel.meetArgs.confVidMuteState = 0
                    }
                }
                viewModel.meetArgs.notifyChange()
            }
        }
    }


  /**
   * The member is removed from the list only when the server result contains "success"; a null
   * result does nothing.
   */
  private fun sendKickUser(userId: String) {
    lifecycleScope.launch {
      viewModel.kickUser(userId).await()?.let { result ->
        if (result.contains("success")) {
          memberListView.kickOutUser(userId)
        }
      }
    }
  }

  /**
   * The list name changes only after a result containing "success"; other users get the change
   * through the ReName signal.
   */
  private fun sendModifyUserName(userId: String, newName: String) {
    lifecycleScope.launch {
      viewModel.modifyUsername(userId, newName).await()?.let { result ->
        if (result.contains("success")) {
          memberListView.updateRemoteUserName(userId, newName)
        }
      }
    }

  }

  override fun onUserNameChange(userId: String, userName: String) {
    sendModifyUserName(userId, userName)
  }

  override fun onSetUserHost(userId: String) {
    sendSetUserHost(userId)
  }

  /**
   * For the local uid the mute argument is ignored and the mic button is toggled under the same
   * rules as a tap, except that hosts and co-hosts both toggle freely. For any other uid the
   * request goes to the server with the given mute value.
   */
  override fun onMuteUserAudio(mute: Boolean, userId: String) {
    if (MeetManager.uid == userId) {
      if (viewModel.myRole.isHost or viewModel.myRole.isCOHOST) {
        onMicrophoneClick(!binding.rbMic.isSelected)
      } else if (viewModel.meetArgs.openMic) {
        onMicrophoneClick(!binding.rbMic.isSelected)
      } else {
        if (binding.rbMic.tag?.toString().isNullOrEmpty()) {
          onMicrophoneClick(!binding.rbMic.isSelected)
        } else {
          if (isApplyUnMuteAudio) {
            showAlreadyApplyAudioDialog()
          } else {
            showApplyAudioDialog()
          }
        }
      }
    } else {
      sendMuteAudio(mute, userId)
    }
  }

  override fun onMuteChat(mute: Boolean) {
    sendMuteChat(mute)
  }

  /**
   * Same rules as onMuteUserAudio applied to the camera button.
   */
  override fun onMuteUserVideo(mute: Boolean, userId: String) {
    if (MeetManager.uid == userId) {
      if (viewModel.myRole.isHost or viewModel.myRole.isCOHOST) {
        onCameraClick(!binding.rbVideo.isSelected)
      } else if (viewModel.meetArgs.openCamera) {
        onCameraClick(!binding.rbVideo.isSelected)
      } else {
        if (binding.rbVideo.tag?.toString().isNullOrEmpty()) {
          onCameraClick(!binding.rbVideo.isSelected)
        } else {
          if (isApplyUnMuteVideo) {
            showAlreadyApplyVideoDialog()
          } else {
            showApplyVideoDialog()
          }
        }
      }
    } else {
      sendMuteVideo(mute, userId)
    }
  }

  override fun onKickUser(userId: String, userName: String) {
    sendKickUser(userId)
  }

  override fun onSetUserCoHost(set: Boolean, userId: String) {
    sendSetUserCoHost(set, userId)
  }

  /**
   * The toast appears before the server replies, so it shows even if the request later fails.
   */
  override fun onMuteAllUserAudio(mute: Boolean, forbidden: Int) {
    sendMuteAllAudio(mute, forbidden)
    if (!mute) {
      toast("已请求全体成员开麦")
    } else {
      toast("全体以及新加入的参会人已静音")
    }

  }

  override fun onMuteAllUserVideo(mute: Boolean, forbidden: Int) {
    sendMuteAllVideo(mute, forbidden)
    if (!mute) {
      toast("已请求全体成员解除禁画")
    } else {
      toast("全体以及新加入的参会人已禁画")
    }
  }

  /**
   * Each accept or reject waits for the server and then reloads the apply list, so the red dot and
   * the list reflect the result.
   */
  override fun onAcceptAudio(uIds: JSONArray, isAll: Boolean) {
    lifecycleScope.launch {
      viewModel.acceptAudio(uIds, isAll).await()
      handleUnDealApply()
    }
  }

  override fun onRejectAudio(uIds: JSONArray, isAll: Boolean) {
    lifecycleScope.launch {
      viewModel.rejectAudio(uIds, isAll).await()
      handleUnDealApply()
    }
  }

  override fun onAcceptVideo(uIds: JSONArray, isAll: Boolean) {
    lifecycleScope.launch {
      viewModel.acceptVideo(uIds, isAll).await()
      handleUnDealApply()
    }
  }

  override fun onRejectVideo(uIds: JSONArray, isAll: Boolean) {
    lifecycleScope.launch {
      viewModel.rejectVideo(uIds, isAll).await()
      handleUnDealApply()
    }
  }

  /**
   * Requires the "call" float installed in onCreate; uid is set first so onUserLeft can match it.
   */
  override fun onShowCallPopView(uid: String) {
    callPopView.uid = uid
    FloatingX.control("call").show(this)

  }

  override fun onStopUserScreenShare(uid: String) {
    lifecycleScope.launch {
      viewModel.kickUserScreen(uid).await()
    }
  }

  /**
   * Mutates the shared viewModel.videoEncodeConfig, so a later frame-rate change keeps this
   * resolution and bitrate; nothing happens without an engine.
   */
  override fun onVideoResolutionChange(resolution: VideoEncoderConfiguration.VideoDimensions?,bitrate:Int) {
    viewModel.rtcEngine?.let { rtc->
      rtc.setVideoEncoderConfiguration(viewModel.videoEncodeConfig.apply {
        dimensions = resolution
        this.bitrate=bitrate
      })
    }
  }

  /**
   * Changes only the frame rate on the shared config and reapplies it.
   */
  override fun onVideoFpsChange(fps: Int) {
    viewModel.rtcEngine?.let { rtc->
      rtc.setVideoEncoderConfiguration(viewModel.videoEncodeConfig.apply {
         frameRate=fps
      })
    }
  }


  /**
   * Back opens the exit dialog instead of finishing the activity.
   */
  override fun onBackPressed() {
    showExitDialog()
  }


    /**
     * Events are matched by MeetSignal enum name; fields are read with optInt and optString, so a
     * missing number reads as 0 and a missing string as "". E.g. MuteAudio with Mute 1 from host
     * "h" calls recMuteAudio(true, true, "h"), while a missing Mute reads 0 and is handled as an
     * unmute request.
     */
    override fun signal(event: String, data: JSONObject) {
        if (event == MeetSignal.MuteAudio.name) {
            var mute = data.optInt("Mute")
            var uid = data.optString("FromUId")
            recMuteAudio(mute == 1, true, uid)
        } else if (event == MeetSignal.MuteVideo.name) {
            var mute = data.optInt("Mute")
            var uid = data.optString("FromUId")
            recMuteVideo(mute == 1, true, uid)
        } else if (event == MeetSignal.MuteVideoAck.name) {
            // Members ignore acknowledgements; only hosts and co-hosts learn that a user refused.
            if (viewModel.myRole.isMember)
                return
            val nickName = data.optString("NickName")
            toast("${nickName}已拒绝视频打开请求")
        } else if (event == MeetSignal.MuteAudioAck.name) {
            if (viewModel.myRole.isMember)
                return
            val nickName = data.optString("NickName")
            toast("${nickName}已拒绝音频打开请求")
        } else if (event == MeetSignal.MuteAllAudio.name) {
            // The forbidden flag is stored for every role. Members get a toast only when muted
            // with the mic open (in HOST mode only while on stage), apply the mute and set the mic
            // tag from AudForbidden. Co-hosts apply it to themselves, while hosts do not; both
            // record the state and notify.
            val fromUId = data.optString("FromUId")
            val mute = data.optInt("Mute")
            val audForbidden = data.optInt("AudForbidden")

            val fromRole = data.optInt("FromRole")
            val role = fromRole.toRole()
            viewModel.meetArgs.confAudForbidden = audForbidden
            if (viewModel.myRole.isMember) {
                if (mute == 1 && viewModel.meetArgs.openMic) {
                    if (viewModel.meetArgs.meetMode == MeetMode.COMMON) {
                        toast(role.text()
                            .plus("已将全体成员静音"))
                    } else {
                        if (viewModel.isOnStage) {
                            toast(role.text()
                                .plus("已将全体成员静音"))
                        }
                    }
                }
                recMuteAllAudio(mute == 1, true, fromUId)
                if (audForbidden == 0) {
                    binding.rbMic.tag = ""
                } else {
                    binding.rbMic.tag = "Forbidden"
                }
            } else {
                if (mute == 1 && viewModel.meetArgs.openMic) {
                    if (viewModel.meetArgs.meetMode == MeetMode.COMMON) {
                        toast(role.text()
                            .plus("已将全体成员静音"))
                    } else {
                        if (viewModel.isOnStage) {
                            toast(role.text()
                                .plus("已将全体成员静音"))
                        }
                    }
                }
                if (viewModel.myRole.isCOHOST) {
                    recMuteAllAudio(mute == 1, true, fromUId)
                }
                viewModel.meetArgs.confAudMuteState= mute
                viewModel.meetArgs.notifyChange()
            }
        } else if (event == MeetSignal.MuteAllVideo.name) {
            // Same rules as MuteAllAudio for video; members set the video tag before applying the
            // mute.
            val fromUId = data.optString("FromUId")
            val mute = data.optInt("Mute")
            val vidForbidden = data.optInt("VidForbidden")
            val fromRole = data.optInt("FromRole")
            val role = fromRole.toRole()
            viewModel.meetArgs.confVidForbidden = vidForbidden
            if (viewModel.myRole.isMember) {
                if (mute == 1 && viewModel.meetArgs.openCamera) {
                    if (viewModel.meetArgs.meetMode == MeetMode.COMMON) {
                        toast(role.text()
                            .plus("已将全体成员禁画"))
                    } else {
                        if (viewModel.isOnStage) {
                            toast(role.text()
                                .plus("已将全体成员禁画"))
                        }
                    }
                }

                if (vidForbidden == 0) {
                    binding.rbVideo.tag = ""
                } else {
                    binding.rbVideo.tag = "Forbidden"
                }
                recMuteAllVideo(mute == 1, true, fromUId)
            } else {
                if (mute == 1 && viewModel.meetArgs.openCamera) {
                    if (viewModel.meetArgs.meetMode == MeetMode.COMMON) {
                        toast(role.text()
                            .plus("已将全体成员禁画"))
                    } else {
                        if (viewModel.isOnStage) {
                            toast(role.text()
                                .plus("已将全体成员禁画"))
                        }
                    }
                }
                if (viewModel.myRole.isCOHOST) {
                    recMuteAllVideo(mute == 1, true, fromUId)
                }
                viewModel.meetArgs.confVidMuteState = mute
                viewModel.meetArgs.notifyChange()
            }
        } else if (event == MeetSignal.TransferMaster.name) {
            // Signals for another conference are ignored. The old master is demoted before
            // masterId is overwritten, since that field is how the old master is found. If the new
            // master is this user, the role becomes HOST and every apply and confirm dialog and
            // flag is cleared.
            val confId = data.optString("ConfId")
            val masterId = data.optString("MasterId")
            if (confId != viewModel.meetArgs.meetId) return
            MeetManager.meetEvent?.onUserRoleChanged(viewModel.meetArgs.masterId, MeetRole.MEMBER)
            memberListView.updateMaster(viewModel.meetArgs.masterId, MeetRole.MEMBER)
            viewModel.screenShareModel?.let {
                // contains matches a screen-share id that includes the user's id, such as an id
                // made of the uid plus a suffix.
                if (it.userId.contains(viewModel.meetArgs.masterId)) {
                    it.role = MeetRole.MEMBER
                    it.notifyChange()
                }
            }
            viewModel.meetArgs.masterId = masterId
            viewModel.screenShareModel?.let {
                if (it.userId.contains(masterId)) {
                    it.role = MeetRole.HOST
                    it.notifyChange()
                }
            }
            MeetManager.meetEvent?.onUserRoleChanged(masterId, MeetRole.HOST)
            memberListView.updateMaster(masterId, MeetRole.HOST)
            if (masterId == MeetManager.uid) {
                viewModel.meetArgs.role = MeetModel.MeetRole.HOST.ordinal
                viewModel.meetArgs.notifyChange()
                handleUnDealApply()
                toast("您已成为主持人")
                cleanApplyStatus(true)
                cleanApplyStatus(false)
                audioConfirmDialog?.dismiss()
                videoConfirmDialog?.dismiss()
                applyUnMuteVideoDialog?.dismiss()
                applyUnMuteAudioDialog?.dismiss()
                alreadyApplyUnMuteVideoDialog?.dismiss()
                alreadyApplyUnMuteAudioDialog?.dismiss()
                viewModel.screenShareModel?.let {
                    if (it.userId.contains(MeetManager.uid)){
                        it.role = MeetRole.HOST
                        it.notifyChange()
                    }
                }
            }
        } else if (event == MeetSignal.ReName.name) {
            // Updates the list, meetEvent and, when the share id contains this uid, the share
            // tile's name rebuilt from the new nickname.
            val newName = data.optString("NickName")
            val uId = data.optString("UId")
            memberListView.updateRemoteUserName(uId, newName)
            MeetManager.meetEvent?.onUserInfoChanged(uId, newName)
            viewModel.screenShareModel?.let {
                if (it.userId.contains(uId)) {
                    it.userName = "${newName}的屏幕共享"
                    it.notifyChange()
                }
            }
        } else if (event == MeetSignal.DismissRoom.name) {
            // Ending the room leaves without a server call, like errors and kicks.
            leaveMeeting("主持人已结束会议")
        } else if (event == MeetSignal.KickOut.name) {
            // A kick naming the local uid leaves the meeting; any other uid is only removed from
            // the list.
            val uId = data.optString("UId")
            if (uId == MeetManager.uid) {
                leaveMeeting("您已被移出会议")
            } else {
                memberListView.kickOutUser(uId)
            }
        } else if (event == MeetSignal.MuteVideoChanged.name) {
            // VidMuteState 0 means video available for the list and meetEvent.
            val uId = data.optString("UId")
            val vidMuteState = data.optInt("VidMuteState")
            memberListView.updateRemoteUserVideo(uId, vidMuteState == 0)
            MeetManager.meetEvent?.onUserVideoStateChanged(uId, vidMuteState == 0)
        } else if (event == MeetSignal.ApplyUnMuteAudioResult.name) {
            // The Result string decides agree or refuse in handleApplyResult.
            val result = data.optString("Result")
            handleApplyResult(result, "audio")
        } else if (event == MeetSignal.ApplyUnMuteVideoResult.name) {
            val result = data.optString("Result")
            handleApplyResult(result, "video")
        } else if (event == MeetSignal.MuteAllChat.name) {
            // Hosts and co-hosts ignore the chat lock; members store it and lock or unlock the
            // chat view.
            if (!viewModel.myRole.isMember)
                return
            val mute = data.optInt("Mute")
            viewModel.meetArgs.confImMuteState = mute
            chatView.forbidden(mute == 1)
            toast("主持人已${if (mute==1) "开启" else "取消"}禁言")
        } else if (event == MeetSignal.KickOutScreen.name) {
            toast("主持人已关闭您的屏幕共享")
        } else if (event == MeetSignal.MemberRoleChange.name) {
            // Only the same conference changes local state. For the local user the new role is
            // stored and read back through myRole: becoming co-host unlocks chat if allowed and
            // clears apply state and dialogs, becoming member reapplies mute rules and dismisses
            // the record prompt. The role index goes through MeetRole.values() and throws if out
            // of range; meetEvent is told even for other conferences.
            val role = data.optInt("Role")
            val uId = data.optString("UId")
            val confId = data.optString("ConfId")
            if (confId == viewModel.meetArgs.meetId) {
                if (uId == MeetManager.uid) {
                    viewModel.meetArgs.role = role
                    viewModel.meetArgs.notifyChange()
                    memberListView.updateMaster(uId, viewModel.myRole)
                    if (viewModel.myRole.isCOHOST) {
                        Toast.makeText(this, "您已成为联席主持人", Toast.LENGTH_SHORT).show()
                        chatView.forbidden(viewModel.meetArgs.confImMuteState == 1)
                        handleUnDealApply()
                        cleanApplyStatus(true)
                        cleanApplyStatus(false)
                        audioConfirmDialog?.dismiss()
                        videoConfirmDialog?.dismiss()
                        applyUnMuteVideoDialog?.dismiss()
                        applyUnMuteAudioDialog?.dismiss()
                        alreadyApplyUnMuteVideoDialog?.dismiss()
                        alreadyApplyUnMuteAudioDialog?.dismiss()
                    } else if (viewModel.myRole.isMember) {
                        Toast.makeText(this, "主持人已收回您的联席主持人权限", Toast.LENGTH_SHORT).show()
                        resetAVStatusWhenAsMember()
                        handleUnDealApply()
                        recordConfirmDialog?.dismiss()
                    }
                } else {
                    memberListView.updateMaster(uId, MeetModel.MeetRole.values()[role])
                }
                viewModel.screenShareModel?.let {
                    if (it.userId.contains(uId)) {
                        it.role = MeetRole.values()[role]
                        it.notifyChange()
                    }
                }
            }
            MeetManager.meetEvent?.onUserRoleChanged(uId, MeetModel.MeetRole.values()[role])
        } else if (event == MeetSignal.RevokeUnMuteAudio.name ||
            event == MeetSignal.ApplyUnMuteVideo.name ||
            event == MeetSignal.RevokeUnMuteVideo.name ||
            event == MeetSignal.ApplyUnMuteAudio.name ||
            event == MeetSignal.ApplyUnMuteListChange.name
        ) {
            // Any change to mute applications reloads the pending list.
            handleUnDealApply()
        } else if (event == MeetSignal.ConfRecordChange.name) {
            // Status 2 shows the recording bar and any other status hides it; the status is also
            // stored in confRecStatus, which showMoreDialog reads for the record button.
            val recSUId = data.optString("RecSUId")
            val status = data.optInt("Status")
            binding.llRecording.run {
                if (status == 2) this.show() else this.gone()
            }
            memberListView.updateRecordStatus(recSUId, status)
            viewModel.meetArgs.confRecStatus = status
            recordConfirmDialog?.dismiss()
        } else if (event == MeetSignal.StageExchange.name) {
            // Each member entry is handled alone: for the local uid, vidWinNum 0 leaves the stage
            // and other values go on stage. For others, 0 ends a "share666" share through
            // screenLeftObserver or takes the member off stage, muting remote audio for MCU,
            // DEVICE and VIOP types; non-zero starts a matching share through screenJoinObserver
            // or, for members not yet on stage, unmutes those types and reports a join.
            val obj = GsonFactory.getSingletonGson().fromJson(data.toString(), StageChangeBean::class.java)
            val mList = obj.members
            mList.forEach {
                if (it.uId == MeetManager.uid) {
                    if (it.vidWinNum == 0) {
                        leaveStage()
                    } else {
                        goOnStage()
                    }
                } else {
                    if (it.vidWinNum == 0) {
                        if (it.uId.contains("share666")) {
                            viewModel.isChannelScreenShare = false
                            // Setting the observer value runs onScreenShareStopped with this id.
                            viewModel.screenLeftObserver.value = it.uId
                            return@forEach
                        }
                        //移出舞台，用户变为观众
                        val localMember = memberListView.getRemoteMember(it.uId, "")
                        MeetManager.meetEvent?.onUserLeft(it.uId)
                        memberListView.updateRemoteUserJoinState(
                            it.uId, MemberState.MEETING, false
                        )
                        if (localMember.type == MemberType.MCU.type || localMember.type == MemberType.DEVICE.type || localMember.type == MemberType.VIOP.type) {
                            viewModel.rtcEngine?.muteRemoteAudioStream(localMember.userId, true)
                        }
                    } else {
                        if (it.uId.contains("share666")) {
                            //上台，用户加入多人会议
                            viewModel.screenShareModel?.let { shareModel ->
                                if (it.uId == shareModel.userId) {
                                    viewModel.rtcEngine?.muteRemoteVideoStream(it.uId, false)
                                    // Only the share matching screenShareModel is shown, by
                                    // posting that model to screenJoinObserver, which runs
                                    // onScreenShareStarted.
                                    viewModel.screenJoinObserver.value = viewModel.screenShareModel
                                }
                            }
                            return@forEach
                        }
                        val localMember = memberListView.getRemoteMember(it.uId, "")
                        // Members already on stage are skipped so the join is not reported twice.
                        if (localMember.isOnStage) return@forEach
                        if (localMember.type == MemberType.MCU.type || localMember.type == MemberType.DEVICE.type || localMember.type == MemberType.VIOP.type) {
                            viewModel.rtcEngine?.muteRemoteAudioStream(localMember.userId, false)
                        }
                        MeetManager.meetEvent?.let { callback ->
                            var entity = UserEntity()
                            entity.role = localMember.role
                            entity.userName = localMember.userName
                            entity.userAvatar = localMember.userAvatar
                            entity.audioAvailable = localMember.isAudioAvailable
                            entity.videoAvailable = localMember.isVideoAvailable
                            entity.userId = localMember.userId
                            entity.cameraAvailable = localMember.isVideoAvailable
                            // needFresh true and self false go with the join so meetEvent treats
                            // the user as a remote returning to stage.
                            entity.needFresh = true
                            entity.self = false
                            callback.onUserJoin(entity)
                        }
                        memberListView.updateRemoteUserJoinState(
                            it.uId, MemberState.MEETING, true
                        )
                    }
                }
            }
        } else if (event == MeetSignal.HandsDown.name) {
            // 主持人已将您的手放下
            toast("主持人已将您的手放下")
            // The toast is shown even when the hand was not raised; handsDown then does nothing.
            handsDown()
        } else if (event == MeetSignal.InviteUser.name) {
            // Runs addRemoteMember with the raw signal data in a coroutine.
            lifecycleScope.launch {
                this@MeetingActivity.addRemoteMember(data)
            }
        }
    }


    /**
     * 处理未处理的申请
     */
    private fun handleUnDealApply() {
        // Members always see no red dot and an empty apply list. Hosts and co-hosts load the list
        // from the server and show viewUndeal only when it has entries.
        lifecycleScope.launch {
            if (viewModel.myRole.isMember) {
                binding.viewUndeal.gone()
                memberListView.notifyMemberApply(arrayListOf())
            } else {
                val applyList = viewModel.getApplyList().await()
                if (applyList.isEmpty()) {
                    binding.viewUndeal.gone()
                } else binding.viewUndeal.show()
                memberListView.notifyMemberApply(applyList)
            }
        }
    }

    /**
     *  处理解除禁音/禁画申请的结果
     */
    private fun handleApplyResult(result: String, type: String) {
        // "agree" opens the device only when it was not already open at launch (openMic or
        // openCamera false); any other Result shows the refusal toast. The apply state for that
        // type is cleared in both cases. E.g. Result "agree" for audio with openMic false shows
        // the toast and opens the mic.
        val voice = if (type == "audio") "禁音" else "禁画"
        if (result == "agree") {
            if (type == "audio") {
                if (!viewModel.meetArgs.openMic) {
                    toast("主持人已同意您的解除$voice 申请")
                    onMicrophoneClick(false)
                }
            } else {
                if (!viewModel.meetArgs.openCamera) {
                    toast("主持人已同意您的解除$voice 申请")
                    onCameraClick(false)
                }
            }
        } else {
            toast("主持人不允许解除$voice")
        }

        cleanApplyStatus(type == "audio")
    }

    /**
     * 显示人员列表
     */
    private fun showMemberDialog() {
        // isDestroyOnDismiss(false) keeps the same memberListView, so its content stays between
        // openings.
        XPopup.Builder(this@MeetingActivity)
            .hasShadowBg(false) // 去掉半透明背景
            .isViewMode(true)
            .isDestroyOnDismiss(false)
            .asCustom(memberListView)
            .show()
    }

    /**
     * 打开设置页面
     */
    internal fun showSettingDialog() {
        // Reuses the one meetSettingView and keeps the keyboard from moving or focusing the popup.
        XPopup.Builder(this@MeetingActivity)
            .hasShadowBg(false) // 去掉半透明背景
            .isViewMode(true)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
            .moveUpToKeyboard(false) //是否移动到软键盘上面
            .asCustom(meetSettingView)
            .show()
    }

    /**
     * 弹出聊天的对话框
     */
    internal fun showChatDialog() {
        chatDialog.show()
    }

    /**
     * 展示更多
     */
    private fun showMoreDialog() {
        // The record button shows only for hosts and co-hosts, labelled and selected from
        // confRecStatus 2; the unread badge copies unreadCount, hidden at 0. The click helpers
        // receive the dialog so they can close it.
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_more) {
            override fun onBind(dialog: CustomDialog, v: View?) {
                val btnRecord = v?.findViewById<TextView>(R.id.btn_record)
                val btnMessage = v?.findViewById<View>(R.id.btn_message)
                val btnSetting = v?.findViewById<View>(R.id.btn_setting)
                val unreadCNT = v?.findViewById<TextView>(R.id.unread_count)
                if (!viewModel.myRole.isMember) {
                    btnRecord?.show()
                    if (viewModel.meetArgs.confRecStatus == 2) {
                        btnRecord?.text = "结束录制"
                        btnRecord?.isSelected = true
                    } else {
                        btnRecord?.text = "录制"
                        btnRecord?.isSelected = false
                    }
                } else {
                    btnRecord?.gone()
                }

                if (unreadCount == 0) {
                    unreadCNT?.run {
                        visibility = View.GONE
                        text = ""
                    }
                } else unreadCNT?.run {
                    visibility = View.VISIBLE
                    text = "$unreadCount"
                }

                btnSetting?.click(MoreDialogSettingClick(dialog, this@MeetingActivity))
                btnMessage?.click(MoreDialogChatClick(dialog, this@MeetingActivity))
                btnRecord?.click(MoreDialogRecordClick(this@MeetingActivity, dialog))
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
    }

    /**
     * 弹出录制确认框
     * @param isRecording 是否正在录制，点击录制按下调用该方法时，参数传此前的录制状态
     */
    internal fun showRecordConfirmDialog(isRecording: Boolean) {
        // The earlier prompt is dismissed first, and the new one is stored so ConfRecordChange and
        // MemberRoleChange can dismiss it.
        recordConfirmDialog?.dismiss()
        recordConfirmDialog =
            CustomDialog.show(RecordConfirmDialogBinder(isRecording, this@MeetingActivity, R.layout.armeet_dialog_base))
    }

    private fun showApplyAudioDialog() {
        // Dismissing the earlier copy keeps a single apply prompt per type; the same holds for the
        // three dialogs below.
        applyUnMuteAudioDialog?.dismiss()
        applyUnMuteAudioDialog =
            CustomDialog.show(ApplyAudioDialogBind("禁音", this@MeetingActivity, R.layout.armeet_dialog_base))
    }

    private fun showApplyVideoDialog() {
        applyUnMuteVideoDialog?.dismiss()
        applyUnMuteVideoDialog =
            CustomDialog.show(ApplyVideoDialogBind("禁画", this@MeetingActivity, R.layout.armeet_dialog_base))
    }

    internal fun showAlreadyApplyAudioDialog() {
        alreadyApplyUnMuteAudioDialog?.dismiss()
        alreadyApplyUnMuteAudioDialog =
            CustomDialog.show(AlreadyApplyAudioDialogBinder("禁音", this@MeetingActivity, R.layout.armeet_dialog_base))
    }

    internal fun showAlreadyApplyVideoDialog() {
        alreadyApplyUnMuteVideoDialog?.dismiss()
        alreadyApplyUnMuteVideoDialog =
            CustomDialog.show(AlreadyApplyVideoDialogBinder("禁画", this@MeetingActivity, R.layout.armeet_dialog_base))
    }


    /**
     * 观众和听众上麦
     */
    fun goOnStage() {
        // Does nothing when already on stage. Otherwise it switches to the participant layout,
        // sets client role 1, applies the mute rules without rejoining RTC, and reports the local
        // user as joined and on stage.
        if (!viewModel.isOnStage) {
            showOnStateDialog()
            viewModel.isOnStage = true
            binding.flMessage.gone()
            binding.rbMic.show()
            binding.rbVideo.show()
            binding.rbSetting.gone()
            binding.flMore.show()
            binding.top.imgCameraSwitch.show()
            viewModel.rtcEngine?.setClientRole(1)
            joinRtcAndDealAV(false)
            MeetManager.meetEvent?.onJoinSuccess(
                UserEntity(MeetManager.uid).apply {
                    audioAvailable = viewModel.meetArgs.openMic
                    videoAvailable = viewModel.meetArgs.openCamera
                    cameraAvailable = viewModel.meetArgs.openCamera
                    userAvatar = MeetManager.avatar
                    userName = MeetManager.nickName
                    role = viewModel.myRole
                }
            )
            memberListView.addRemoteUser(
                MeetUserEntity(MeetManager.uid).apply {
                    role = viewModel.myRole
                    userName = MeetManager.nickName
                    userAvatar = MeetManager.avatar
                    isAudioAvailable = viewModel.meetArgs.openMic
                    isVideoAvailable = viewModel.meetArgs.openCamera
                    state = MemberState.MEETING
                    isOnStage = true
                }
            )
        }
    }

    /**
     * 弹出上麦弹窗
     */
    fun showOnStateDialog() {
        CustomDialog.show(OnStateDialogBinder(R.layout.dialog_on_stage))

    }

    /**
     * 下麦
     */
    fun leaveStage() {
        // Only acts while on stage: restores the audience layout, sets client role 2, reports the
        // local user as left and keeps them in the list as in the meeting but off stage.
        if (viewModel.isOnStage) {
            toast("主持人已将您下屏")
            viewModel.isOnStage = false
            binding.flMessage.show()
            binding.rbMic.gone()
            binding.top.imgCameraSwitch.gone()
            binding.rbVideo.gone()
            binding.rbSetting.show()
            binding.flMore.gone()
            viewModel.rtcEngine?.setClientRole(2)
            MeetManager.meetEvent?.onUserLeft(MeetManager.uid)
            memberListView.updateRemoteUserJoinState(MeetManager.uid, MemberState.MEETING, false)
        }
    }

    /**
     * 举手
     */
    fun handsUp() {
        // Returns early when the hand is already up; otherwise waits for the server, then swaps
        // the label and icon and sets isHandsUp. setBounds is needed because setCompoundDrawables
        // draws with the bounds already set on the drawable.
        lifecycleScope.launch {
            if (viewModel.isHandsUp) {
                return@launch
            } else {
                viewModel.handsUp().await()
                binding.rbHandsUp.text = "手放下"
                binding.rbHandsUp.setCompoundDrawables(
                    null,
                    resources.getDrawable(R.drawable.armeet_hands_down).apply {
                        setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                    },
                    null,
                    null
                )
                viewModel.isHandsUp = true
            }
        }
    }


    fun handsDown() {
        // Mirror of handsUp: returns when the hand is down, otherwise waits for the server and
        // restores the hands-up label and icon.
        lifecycleScope.launch {
            if (!viewModel.isHandsUp) {
                return@launch
            }
            viewModel.handsDown().await()
            binding.rbHandsUp.text = "举手"
            val drawable = resources.getDrawable(R.drawable.armeet_hands_up)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.rbHandsUp.setCompoundDrawables(null,drawable,null,null)
            viewModel.isHandsUp = false
        }
    }
    /**
     * Closes both apply dialogs for the chosen type and clears its applied flag, so the next
     * forbidden tap shows the apply dialog again.
     */
    fun cleanApplyStatus(isAudio : Boolean){
        if (isAudio){
            alreadyApplyUnMuteAudioDialog?.dismiss()
            applyUnMuteAudioDialog?.dismiss()
            isApplyUnMuteAudio = false
        }else{
            alreadyApplyUnMuteVideoDialog?.dismiss()
            applyUnMuteVideoDialog?.dismiss()
            isApplyUnMuteVideo = false
        }
    }

    /**
     * Clears the tag so the next tap on that button toggles the device directly.
     */
    fun cleanAVForbidden(isAudio: Boolean){
        if (isAudio){
            binding.rbMic.tag = ""
        }else{
            binding.rbVideo.tag = ""
        }
    }


    /**
     * Resets MeetManager.isMeeting and removes every FloatingX float, including the "call" one.
     */
    override fun onDestroy() {
        super.onDestroy()
        MeetManager.isMeeting = false
        // 回收所有悬浮窗
        FloatingX.uninstallAll()
    }


}
