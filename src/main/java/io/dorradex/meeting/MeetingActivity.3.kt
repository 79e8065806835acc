package io.dorradex.meeting

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import android.widget.RelativeLayout
import com.drake.tooltip.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import io.dorradex.meeting.utils.meetIdFormat
import io.dorradex.meeting.videoseat.ui.TUIVideoSeatView
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MemberListView
import io.dorradex.meeting.view.dialog.MeetInfoPop
import io.dorradex.meeting.view.dialog.ZoomVideoDialog
import unnamed.click
import unnamed.gone
import unnamed.show

// Sets up the video seat pager, the page indicator and the bottom and top
// action buttons, and wires their click handlers. Members used here and
// declared elsewhere in this class:
//
// val viewModel: MeetModel
// private val seatView: TUIVideoSeatView
// private val binding: ActivityMeetingBinding
// val memberListView: MemberListView
// private val chatView: MeetChatView
// fun setUnreadCount(value: Int)
// private fun onRtmChannelMessage(message: MeetModel.RtmChannelMessage)
// private fun onMicrophoneClick(isClose: Boolean)
// private fun onCameraClick(isClose: Boolean)
// private fun showExitDialog()
// private fun showMemberDialog()
// fun showSettingDialog()
// fun showChatDialog()
// private fun showMoreDialog()
// private fun showApplyAudioDialog()
// private fun showApplyVideoDialog()
// fun showAlreadyApplyAudioDialog()
// fun showAlreadyApplyVideoDialog()
// fun handsUp()
// fun handsDown()
class MeetingActivity : AppCompatActivity(), MemberListView.OnUserListItemClickListener,
    MeetModel.MeetSignalEvent, MeetSettingView.OnMeetSettingChangeListener {

    private val pageList = mutableListOf<RelativeLayout>()
    private lateinit var vpAdapter: VpAdapter
    private var zoomVideoPop: ZoomVideoDialog? = null

    internal var isApplyUnMuteAudio = false
    internal var isApplyUnMuteVideo = false

    private fun initView() {
        val runBinding = binding
        chatView.setMeetModel(viewModel)
        runBinding.top.tvTitle.text = viewModel.meetArgs.meetId.meetIdFormat()

        seatView.setOnPageChangeListener(object : TUIVideoSeatView.OnPageChangeListener {
            override fun onSetNum(num: Int) {
                // -1 means no seat pages. With a screen share the indicator still shows two dots,
                // share plus one seat page, and a position past the first is pulled back to the
                // second.
                if (num == -1) {
                    if (viewModel.isChannelScreenShare()) {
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
                    // The screen share takes pager position 0 ahead of the seat pages, so it adds
                    // one dot. For example, 3 seat pages while sharing give 4 dots.
                    if (viewModel.isChannelScreenShare()) {
                        runBinding.circleIndicator.setPageNum(num + 1)
                    } else {
                        runBinding.circleIndicator.setPageNum(num)
                    }
                    // A single page gets no indicator. This also hides it when sharing has no seat
                    // page.
                    if (runBinding.circleIndicator.getPageNum() > 1) {
                        runBinding.circleIndicator.show()
                    } else {
                        runBinding.circleIndicator.gone()
                    }
                }
            }

            // Seat pages are counted from 0. While sharing, the matching dot is one further on, so
            // seat page 1 lights dot 2.
            override fun onPageNum(page: Int) {
                if (page == -1) {
                    if (viewModel.isChannelScreenShare()) {
                        // This only moves the dot when exactly two dots exist and a later one was
                        // selected.
                        if (runBinding.circleIndicator.mCurrentPosition > 0 && runBinding.circleIndicator.getPageNum() == 2) {
                            runBinding.circleIndicator.onPageScrolled(1, 0f)
                        }
                    } else {
                        runBinding.circleIndicator.gone()
                    }
                } else {
                    if (viewModel.isChannelScreenShare()) {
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

            override fun onZoomLocal(name: String) {
                // The local user is looked up by MeetManager.uid, the same way onZoomRemote looks
                // up a remote uid.
                val roomVideoRoomInfo =
                    memberListView.getRemoteMember(MeetManager.uid, name)
                // This throws if rtcEngine is still null.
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

            override fun onZoomRemote(uid: String?, name: String) {
                // uid must be non-null here, or the !! throws.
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

        // The adapter is built on pageList itself, so pageList is what backs the pager.
        pageList.add(seatView)
        vpAdapter = VpAdapter(pageList)
        // Keeps up to two pages on each side of the current one alive, so their views survive a
        // swipe.
        runBinding.vpContent.offscreenPageLimit = 2
        runBinding.vpContent.adapter = vpAdapter
        runBinding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With a share running, position 0 is the share page. Leaving the seat view there
                // mutes its current page, and coming back to any other position unmutes it.
                if (viewModel.isChannelScreenShare()) {
                    if (position == 0) {
                        runBinding.circleIndicator.onPageScrolled(0, 0f)
                        seatView.muteCurPage()
                    } else {
                        // If the seat view is in list mode, it is scrolled back to its first page
                        // so it agrees with dot 1.
                        if (seatView.isShowList()) {
                            runBinding.circleIndicator.onPageScrolled(1, 0f)
                            seatView.scrollToPage(0)
                        } else {
                            runBinding.circleIndicator.onPageScrolled(1, 0f)
                        }
                        seatView.unMuteCurPage()

                    }
                } else {
                    // Without a share only the seat view can be selected, so seat and indicator
                    // are reset to the start.
                    seatView.scrollToPage(0)
                    runBinding.circleIndicator.onPageScrolled(0, 0f)
                }
            }
        })

        runBinding.rbMic.isSelected = !viewModel.meetArgs.openMic
        runBinding.rbVideo.isSelected = !viewModel.meetArgs.openCamera
        // In COMMON mode the camera switch is shown only if the camera was open at join. Any other
        // mode hides mic, video and more, and shows hands up, setting and message instead.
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
            // The unread count is cleared before the chat opens.
            setUnreadCount(0)
            runBinding.moreMsgUnreadCount.gone()
            showChatDialog()
        }
        runBinding.rbHandsUp.click {
            if (viewModel.isHandsUp()) {
                handsDown()
                "您已将手放下".toast()
            } else {
                handsUp()
                "您已举手，等待主持人操作".toast()
            }
        }
        runBinding.rbMic.click {

            // Non-members toggle the mic directly. So does anyone who joined with the mic open.
            if (!isMember(viewModel.myRole)) {
                // A selected button means muted (see rbMic.isSelected above), so !isSelected is
                // the new closed state.
                onMicrophoneClick(!runBinding.rbMic.isSelected)
                return@click
            }

            // Same when the mic was open at join. Only a member who joined muted can go through
            // the apply flow.
            if (viewModel.meetArgs.openMic) {
                onMicrophoneClick(!runBinding.rbMic.isSelected)
                return@click
            }

            // An empty tag toggles directly. Any other tag routes the click to the apply dialogs,
            // and isApplyUnMuteAudio chooses whether a request is already pending.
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
        runBinding.rbVideo.click {
            // Same rules as the mic, applied to the camera with its tag and isApplyUnMuteVideo.
            if (!isMember(viewModel.myRole)) {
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
            // A true result means the speaker is now in use, and the icon shows the speaker.
            val isOpenSpeaker = viewModel.switchAudioOutput()
            if (!isOpenSpeaker) {
                runBinding.top.imgHeadset.setImageResource(R.drawable.armeet_headset)
            } else {
                runBinding.top.imgHeadset.setImageResource(R.drawable.armeet_speaker)
            }
        }
        runBinding.top.copyRoomId.click {
            XPopup.Builder(this@MeetingActivity)
                .setPopupCallback(CopyRoomIdPopupCallback(runBinding))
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
        viewModel.rtmChannelMessageReceived.observe(this@MeetingActivity) {
            onRtmChannelMessage(it)
        }

    }
}
