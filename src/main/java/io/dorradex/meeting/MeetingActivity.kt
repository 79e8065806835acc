package io.dorradex.meeting

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.AppHelper
import io.dorradex.meeting.MeetModel.MeetSignalEvent
import io.dorradex.meeting.chat.MeetChatView
import io.dorradex.meeting.databinding.ActivityMeetingBinding
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.videoseat.model.UserEntity
import io.dorradex.meeting.videoseat.ui.TUIVideoSeatView
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MeetSettingView.OnMeetSettingChangeListener
import io.dorradex.meeting.view.MemberListView
import io.dorradex.meeting.view.MemberListView.OnUserListItemClickListener
import io.dorradex.meeting.view.dialog.ZoomVideoDialog
import io.dorradex.meeting.view.model.MeetUserEntity
import io.dorradex.meeting.view.model.MeetUserEntity.MemberState
import unnamed.gone
import unnamed.immersive
import unnamed.show

class MeetingActivity : AppCompatActivity(), OnUserListItemClickListener, MeetSignalEvent,
    OnMeetSettingChangeListener {
    /**
     * 会议数据和逻辑处理
     */
    val viewModel: MeetModel by viewModels()

    /**
     * Built on first access from the viewModel's meetArgs and rtcEngine, so it takes whatever
     * those hold at that moment.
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
        ActivityMeetingBinding.inflate(layoutInflater)
    }

    /**
     * 成员管理和功能的View
     */
    internal val memberListView: MemberListView by lazy {
        MemberListView(this, viewModel.meetArgs, this)
    }

    /**
     * 会议属性设置View
     */
    private val meetSettingView: MeetSettingView by lazy {
        MeetSettingView(this, viewModel.rtcEngine, this)
    }

    /**
     * 聊天View
     */
    private val chatView by lazy {
        MeetChatView(this, viewModel, this)
    }

    /**
     * 聊天主页面
     */
    private val chatDialog: BasePopupView by lazy {
        // The popup is kept after dismissal, so the same chatView and its contents are reused each
        // time chat is opened.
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
        CallPopView(this, lifecycleScope = lifecycleScope)
    }

    private var vpAdapter: VpAdapter? = null
    private val pageList = mutableListOf<RelativeLayout>()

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
     * Flags for whether an unmute request for audio or video has already been sent.
     */
    internal var isApplyUnMuteVideo = false
    //申请开启音频弹窗
    private var audioConfirmDialog: CustomDialog? = null
    //申请开启视频弹窗
    private var videoConfirmDialog: CustomDialog? = null
    //录制提示弹窗
    private var recordConfirmDialog: CustomDialog? = null

    private var unreadCount: Int = 0
    /**
     * Zero hides both badges and clears their text; any other value, negative included, shows on
     * both. For example, 3 shows "3" on the more button and on the message entry.
     */
    internal fun setUnreadCount(value: Int) {
        unreadCount = value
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
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding.root here inflates the layout, so every later binding access uses this
        // same view tree.
        setContentView(binding.root)
        // The screen stays on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Set before the meeting arguments are checked, so it is true even when the activity
        // leaves at once.
        MeetManager.meeting = true
        immersive(
            this,
            Color.parseColor("#1E2735"),
            false
        )
        val meetArg = intent.getSerializableExtra("meetArgs")
        if (meetArg == null) {
            // Execution continues after this call, so initView, the floating window and the
            // permission request below still run without initMeet.
            leaveMeeting("会议参数错误")
        } else {
            // The extra must be a MeetArgs; any other Serializable under "meetArgs" throws
            // ClassCastException here.
            viewModel.initMeet(this, meetArg as MeetArgs, this@MeetingActivity)
        }
        initView()
        FloatingX.install {
            setContext(this@MeetingActivity)
            setTag("call")
            // The floating call view is the lazily built callPopView, created here on first use
            // with this activity's lifecycleScope.
            setLayoutView(callPopView)
            setGravity(FxGravity.RIGHT_OR_CENTER)
            addInstallWhiteClass(MeetingActivity::class.java)
        }
        getMeetMemberList()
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
                            // Joining RTC and handling audio and video only starts once both
                            // permissions are granted.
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
                    // The prompt only appears here when both camera and microphone are denied; a
                    // partial grant reaches the else branch in onGranted instead.
                    if (permissions.size == 2){
                        showPermission()
                    }
                }
            })
        //观察者模式
        //RTM断连
        viewModel.rtmDisconnectObserver.observe(this@MeetingActivity) {
            if (it) {
                binding.top.pbDisconnect.show()
            } else {
                binding.top.pbDisconnect.gone()
            }
        }
        //错误回调
        viewModel.meetError.observe(this@MeetingActivity) {
            leaveMeeting(it)
        }
        //Token错误提醒
        viewModel.tokenErrorObserver.observe(this@MeetingActivity) {
            // Only -1 and -2 end the meeting; any other code is ignored.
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
            memberListView.updateRemoteUserJoinState(
                it,
                MemberState.MEETING,
                false
            )
        }
        //RTM成员加入
        viewModel.rtmMemberJoinObserver.observe(this@MeetingActivity) {
            val addMember = MeetUserEntity(it.userId)
            addMember.role = it.role
            addMember.userName = it.userName
            addMember.userAvatar = it.userAvatar
            addMember.audioAvailable = it.isAudioAvailable
            addMember.videoAvailable = it.isVideoAvailable
            addMember.state = MemberState.MEETING
            addMember.type = it.type
            // Members announced over RTM always start off stage and in the MEETING state.
            addMember.onStage = false
            memberListView.addRemoteUser(addMember)
        }
        //RTM成员离开
        viewModel.rtmMemberLeaveObserver.observe(this@MeetingActivity) {
            // The external listener hears about the departure before the member list marks the
            // user OUT.
            MeetManager.meetEvent?.onUserLeft(it)
            memberListView.updateRemoteUserJoinState(
                it,
                MemberState.OUT,
                false
            )
        }
        //RTC加入会议成功
        viewModel.joinStateObserver.observe(this@MeetingActivity) {
            // Only 1 counts as a successful join; other values leave the member list unchanged.
            if (it == 1) {
                MeetManager.meetEvent?.onJoinSuccess(UserEntity(MeetManager.uid).apply {
                    audioAvailable = viewModel.meetArgs.openMic
                    videoAvailable = viewModel.meetArgs.openCamera
                    // Camera availability follows openCamera, the same as video availability.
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
                    audioAvailable = viewModel.meetArgs.openMic
                    videoAvailable = viewModel.meetArgs.openCamera
                    state = MemberState.MEETING
                })
            }
        }

        viewModel.screenJoinObserver.observe(this) { onScreenJoin(it)}

        viewModel.memberJoinObserver.observe(this) { onMemberJoin(it)}

        viewModel.screenLeftObserver.observe(this) { onScreenLeft(it)}

        viewModel.memberLeftObserver.observe(this) { onMemberLeft(it)}

        viewModel.memberVideoStateChanged.observe(this) { onMemberVideoStateChanged(it)}

        viewModel.memberAudioStateChanged.observe(this) { onMemberAudioStateChanged(it)}

    }

}
