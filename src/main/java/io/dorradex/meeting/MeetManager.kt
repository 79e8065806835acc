/*
 * Keeps the signed-in user's identity and server settings as process-wide state and uses them to
 * join a conference. init fills the fields. joinMeet then picks one of three paths from the
 * meeting mode and the caller's role: two join directly, and hosts and co-hosts first see a
 * confirm dialog whose positive button runs the same join. Every path calls joinRoom, which posts
 * the join request and returns a Deferred result, then awaits it on GlobalScope while a wait
 * dialog shows. The returned state decides whether MeetingActivity starts with a MeetArgs extra, a
 * toast appears, or stateCallback receives true.
 */
package io.dorradex.meeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import io.dorradex.meeting.MeetModel.MeetMode
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getCode
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.JoinMeetResult
import io.dorradex.meeting.model.JoinMeetEntity
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.tryAwait
import unnamed.click

object MeetManager {

    var appid = ""
    /**
     * Sent as fromUId in joinRoom, placed first in every MeetArgs, and compared with ownerId to
     * decide who may enter a meeting that has not started.
     */
    var uid = ""
    var address = ""
    var port = 0
    /**
     * Sent with avatar as nickName and faceUrl in every join request, so both must be set by init
     * before joining.
     */
    var nickName = ""
    var avatar = ""

    var meetEvent: MeetEvent? = null

    var isMeeting = false


    var keyboardHeight = 0;


    /**
     * Must run before joinMeet, because joinRoom sends uid, avatar and nickName and the intent
     * carries uid. Parameters map as devId to appid and url to avatar.
     */
    fun init(devId:String,address:String,port:Int,name:String,uid:String,url:String){
        appid = devId
        this.address = address
        this.port = port
        nickName = name
        avatar = url
        this.uid = uid
    }

    /**
     * Returns at once because the join runs in a coroutine, so outcomes arrive as an activity
     * start, a toast or a stateCallback call rather than a return value. stateCallback defaults to
     * a no-op and is only ever called with true.
     */
    fun joinMeet(context: Activity,confId:String,pwd:String,role:Int,confMode : MeetMode,openCamera:Boolean = false,openMic:Boolean = false,stateCallback : ((isClose:Boolean)->Unit) = {}) {


        // COMMON mode ignores role entirely and leaves meetMode at the MeetArgs default, while the
        // other two paths pass MeetMode.HOST.
        if (confMode == MeetMode.COMMON){
            GlobalScope.launch {
                WaitDialog.show("正在加入....")
                // If awaiting throws, the handler dismisses the wait dialog and toasts the
                // exception message, and the chain yields null.
                joinRoom(confId, pwd, role, stateCallback).tryAwait {
                    WaitDialog.dismiss()
                    it.message.toast()
                }?.let {
                    // A null result, which happens when joinRoom's own request failed and its
                    // handler already toasted, skips this block and goes to the run block below.
                    WaitDialog.dismiss()
                    // MEETING opens the meeting; END shows a meeting-ended toast and reports true;
                    // NOT_START lets only the owner in; any other state only closes the wait
                    // dialog.
                    if (it.state == JoinMeetEntity.MEET_STATE.MEETING) {

                        Intent().apply {
                            setClass(context, MeetingActivity::class.java)
                            // The MeetArgs built here and in the owner branch are identical, so a
                            // change to one must be copied to the other and to the matching pairs
                            // in the host-mode paths.
                            putExtra("meetArgs", MeetArgs(uid, it.hostId, openCamera, openMic, confId,
                                    it.confAudMuteState,it.confVidMuteState,it.confVidForbiddenState,
                                    it.confAudForbiddenState,it.confChatMuteState,it.audMuteState,1,it.vidMuteState,1,it.role,it.confPwd,it.confName
                            ))
                        }.also {
                            context.startActivity(it)
                        }

                    } else if (it.state == JoinMeetEntity.MEET_STATE.END) {
                        "会议已结束".toast()
                        // This is the same true value that joinRoom sends for error code 15001, so
                        // a caller cannot tell an ended meeting from that error.
                        stateCallback(true)
                    } else if (it.state == JoinMeetEntity.MEET_STATE.NOT_START) {
                        // Only the meeting owner, matched by the uid from init, may enter before
                        // the meeting starts; everyone else gets a not-started toast and no
                        // callback.
                        if (it.ownerId == uid) {
                            Intent().apply {
                                setClass(context, MeetingActivity::class.java)
                                putExtra("meetArgs", MeetArgs(uid, it.hostId, openCamera, openMic, confId,
                                        it.confAudMuteState,it.confVidMuteState,it.confVidForbiddenState,
                                        it.confAudForbiddenState,it.confChatMuteState,it.audMuteState,1,it.vidMuteState,1,it.role,it.confPwd,it.confName
                                ))
                            }.also { context.startActivity(it) }

                        } else {
                            "会议未开始".toast()
                        }

                    }
                } ?: kotlin.run {

                    // Reached when joinRoom yielded null; its handler has already shown the server
                    // message, so only the wait dialog needs closing.
                    WaitDialog.dismiss()
                }

            }
        }else if (!role.toRole().isHost && !role.toRole().isCOHOST){
            // Non-COMMON participants whose role is neither host nor co-host join at once, like
            // the COMMON path, but the activity opens with meetMode set to HOST.
            GlobalScope.launch {
                WaitDialog.show("正在加入....")
                joinRoom(confId, pwd, role, stateCallback).tryAwait {
                    WaitDialog.dismiss()
                    it.message.toast()
                }?.let {
                    WaitDialog.dismiss()
                    if (it.state == JoinMeetEntity.MEET_STATE.MEETING) {

                        Intent().apply {
                            setClass(context, MeetingActivity::class.java)
                            putExtra("meetArgs", MeetArgs(uid, it.hostId, openCamera, openMic, confId,
                                    it.confAudMuteState,it.confVidMuteState,it.confVidForbiddenState,
                                    it.confAudForbiddenState,it.confChatMuteState,it.audMuteState,1,it.vidMuteState,1,it.role,it.confPwd,it.confName
                                    ,meetMode = MeetMode.HOST))
                        }.also {
                            context.startActivity(it)
                        }

                    } else if (it.state == JoinMeetEntity.MEET_STATE.END) {
                        "会议已结束".toast()
                        stateCallback(true)
                    } else if (it.state == JoinMeetEntity.MEET_STATE.NOT_START) {
                        if (it.ownerId == uid) {
                            Intent().apply {
                                setClass(context, MeetingActivity::class.java)
                                putExtra("meetArgs", MeetArgs(uid, it.hostId, openCamera, openMic, confId,
                                        it.confAudMuteState,it.confVidMuteState,it.confVidForbiddenState,
                                        it.confAudForbiddenState,it.confChatMuteState,it.audMuteState,1,it.vidMuteState,1,
                                        it.role,it.confPwd,it.confName,meetMode = MeetMode.HOST))
                            }.also { context.startActivity(it) }

                        } else {
                            "会议未开始".toast()
                        }

                    }
                } ?: kotlin.run {

                    WaitDialog.dismiss()
                }

            }
        }else{
            // hosts and co-hosts must confirm in a dialog before joining
            showHostCannotJoinDialog(context, confId, pwd, role, openCamera, openMic, stateCallback)
        }



    }

    /**
     * Builds a confirm dialog from dialog_host_cannot_join. Cancelling only dismisses it, while
     * confirming dismisses it and runs the same host-mode join as the participant branch of
     * joinMeet. The title and content views are looked up but not written, so their text comes
     * from the layout.
     */
    private fun showHostCannotJoinDialog(context: Context, confId: String, pwd: String,
                                         role: Int, openCamera: Boolean = false, openMic: Boolean = false,
                                         stateCallback: (Boolean) -> Unit = {}) {
        val layoutId = R.layout.dialog_host_cannot_join
        // The mask colour chained after show dims the screen behind the dialog with black at 0x80
        // alpha.
        CustomDialog.show(object : OnBindView<CustomDialog>(layoutId) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                val tvTitle = v?.findViewById<TextView>(R.id.tv_title)
                val tvContent = v?.findViewById<TextView>(R.id.tv_content)
                val btnNeg = v?.findViewById<Button>(R.id.btn_negative)
                val btnPos = v?.findViewById<Button>(R.id.btn_positive)
                // The looked-up views are nullable, so each click handler is attached only if its
                // button exists in the inflated layout.
                btnNeg.apply {
                    this?.click {
                        dialog?.dismiss()
                    }
                }
                btnPos.apply {
                    this?.click {
                        dialog?.dismiss()
                        // The confirm dialog is dismissed before the wait dialog shows, so its
                        // button can no longer be tapped to start a second join.
                        GlobalScope.launch {
                            WaitDialog.show("正在加入...")
                            // Same handling as in joinMeet, except that here the toast is shown
                            // before the wait dialog is dismissed.
                            joinRoom(confId, pwd, role, stateCallback).tryAwait {
                                it.message.toast()
                                WaitDialog.dismiss()
                            }?.let {
                                WaitDialog.dismiss()
                                if (it.state == JoinMeetEntity.MEET_STATE.MEETING) {

                                    Intent().apply {
                                        setClass(context, MeetingActivity::class.java)
                                        putExtra("meetArgs", MeetArgs(uid, it.hostId, openCamera, openMic, confId,
                                                it.confAudMuteState,it.confVidMuteState,it.confVidForbiddenState,
                                                it.confAudForbiddenState,it.confChatMuteState,it.audMuteState,1,it.vidMuteState,1,it.role,it.confPwd,it.confName
                                                ,meetMode = MeetMode.HOST))
                                    }.also {
                                        context.startActivity(it)
                                    }

                                } else if (it.state == JoinMeetEntity.MEET_STATE.END) {
                                    "会议已结束".toast()
                                    stateCallback(true)
                                } else if (it.state == JoinMeetEntity.MEET_STATE.NOT_START) {
                                    // Owner check as in joinMeet: a non-owner gets the not-started
                                    // toast and stateCallback is not called.
                                    if (it.ownerId == uid) {
                                        Intent().apply {
                                            setClass(context, MeetingActivity::class.java)
                                            putExtra("meetArgs", MeetArgs(uid, it.hostId, openCamera, openMic, confId,
                                                    it.confAudMuteState,it.confVidMuteState,it.confVidForbiddenState,
                                                    it.confAudForbiddenState,it.confChatMuteState,it.audMuteState,1,it.vidMuteState,1,
                                                    it.role,it.confPwd,it.confName,meetMode = MeetMode.HOST))
                                        }.also {  context.startActivity(it) }

                                    } else {
                                        "会议未开始".toast()
                                    }

                                }
                            } ?: kotlin.run {
                                WaitDialog.dismiss()
                            }

                        }
                    }
                }
            }
        })
                .setMaskColor(Color.parseColor("#80000000"))
    }

    /**
     * Starts the request at once on GlobalScope and returns the Deferred. Its value is null when
     * the request or parsing fails, after the failure handler has already run.
     */
    internal fun joinRoom(confId:String, pwd:String, role:Int, stateCallback:(Boolean)->Unit = {}): Deferred<JoinMeetResult?> {
        return GlobalScope.async {
            // operationId is the current time in milliseconds, so each call sends a new value.
            // fromUId, faceUrl and nickName come from init, so calling before init sends the
            // fields' initial values.
            RxHttp.postJson("/anytalk/api/v4/conference/join_conference")
                .add("operationId",System.currentTimeMillis().toString())
                .add("fromUId",uid)
                .add("confId",confId)
                .add("confPwd", pwd)
                .add("detail","")
                .add("faceUrl",avatar)
                .add("nickName",nickName)
                .add("type",1)
                .add("role",role)
                .toParser(object : ResponseParser<JoinMeetResult>() {})
                .tryAwait {
                    // Error code 15001 also makes the caller's stateCallback receive true before
                    // the message is toasted; any other failure is only toasted.
                    if (it.getCode() == 15001) {
                        stateCallback(true)
                    }
                    it.getMsg().toast()
                }
        }
    }

}
