/*
 * A bottom popup, capped at 55% of screen height, shows one meeting user's management actions. It
 * binds the meeting args and that user to its layout. Most row clicks pass the user's id to the
 * optional listener and then dismiss the popup. The dial-pad row toggles the floating window
 * registered as "call". Renaming opens a separate dialog, and the name it returns goes to
 * onUserNameChange.
 */
package io.dorradex.meeting.view.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.petterp.floatingx.FloatingX
import io.dorradex.meeting.MeetingActivity
import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.ArmeetDialogMemberManagerBinding
import io.dorradex.meeting.isCOHOST
import io.dorradex.meeting.isGuest
import io.dorradex.meeting.isMember
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.view.MemberListView
import io.dorradex.meeting.view.model.MeetUserEntity
import unnamed.click

/**
 * 成员管理
 */
class MemberManagerPop(
    context: Context,
    meetArgs: MeetArgs,
    userEntity: MeetUserEntity,
    var mListener: MemberListView.OnUserListItemClickListener? = null,
    needCloseParent: (Boolean) -> Unit
) : BottomPopupView(context) {

    /**
     * Stays null until onCreate binds the inflated popupImplView.
     */
    private var binding: ArmeetDialogMemberManagerBinding? = null
    private var meetArgs: MeetArgs
    private var userEntity: MeetUserEntity
    /**
     * Starts as a no-op and is replaced by the constructor argument in init.
     */
    var needCloseParent: (Boolean) -> Unit = {}

    init {
        this.meetArgs = meetArgs
        this.userEntity = userEntity
        this.mListener = mListener
        this.needCloseParent = needCloseParent
    }

    /**
     * For example, a 2000 px screen gives int(2000 × 0.55) = 1100 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .55f).toInt()
    }

    override fun getImplLayoutId(): Int = R.layout.armeet_dialog_member_manager

    override fun onCreate() {
        super.onCreate()

        binding = ArmeetDialogMemberManagerBinding.bind(popupImplView)
        binding?.let { bind ->
            bind.s = this.meetArgs
            bind.m = this.userEntity
            bind.ivClose.click { dismiss() }
            // The label is set once, from the floating window's visibility when the popup is
            // created, and offers the opposite action.
            if (FloatingX.control("call").isShow()) {
                bind.tvCallPop.text = "隐藏拨号盘"
            } else {
                bind.tvCallPop.text = "显示拨号盘"
            }
            bind.rlModifyName.click {
                userEntity?.let {
                    showModifyNameDialog(it.userId, it.userName)
                }
            }
            bind.rlKickOut.click {
                userEntity?.let {
                    mListener?.onKickUser(it.userId, it.userName)
                    dismiss()
                }
            }
            bind.rlModifyAudio.click {
                userEntity?.let {
                    // Passes the user's current audio state rather than a target state, so the
                    // listener decides what the toggle means.
                    mListener?.onMuteUserAudio(it.isAudioAvailable, it.userId)
                    dismiss()
                }
            }
            bind.rlModifyVideo.click {
                userEntity?.let {
                    mListener?.onMuteUserVideo(it.isVideoAvailable, it.userId)
                    dismiss()
                }
            }
            bind.rlSetCohost.click {
                userEntity?.let {
                    // A co-host is demoted and a member or guest is promoted. Any other role just
                    // dismisses without calling the listener.
                    if (it.role.isCOHOST) {
                        mListener?.onSetUserCoHost(false, it.userId)
                    } else if (it.role.isMember || it.role.isGuest) {
                        mListener?.onSetUserCoHost(true, it.userId)
                    }
                    dismiss()
                }
            }
            bind.rlStopShare.click {
                userEntity?.let {
                    mListener?.onStopUserScreenShare(it.userId)
                    dismiss()
                }
            }
            bind.rlSetHost.click {
                userEntity?.let {
                    mListener?.onSetUserHost(it.userId)
                    dismiss()
                }
            }
            bind.rlVisitCall.click {
                // Hiding keeps this popup open and flips the label. Showing is delegated: this
                // popup and its parent close, and the listener gets the user id.
                if (FloatingX.control("call").isShow()) {
                    FloatingX.control("call").hide()
                    bind.tvCallPop.text = "显示拨号盘"
                } else {
                    bind.tvCallPop.text = "隐藏拨号盘"
                    dismiss()
                    needCloseParent.invoke(true)
                    userEntity?.let {
                        mListener?.onShowCallPopView(it.userId)
                    }
                }
            }
        }
    }

    private fun showModifyNameDialog(uid: String, name: String) {
        MeetModifyNameDialog().apply {
            setName(name) {
                mListener?.onUserNameChange(uid, it)
            }
        }.show((context as MeetingActivity).supportFragmentManager, "")
    }

}
