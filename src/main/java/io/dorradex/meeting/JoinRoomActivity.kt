/*
 * Runs the screen for joining a meeting by id. The id field regroups digits into blocks of three
 * as the user types, and the tap handler and the keyboard action both strip those spaces before
 * verifying the id. The server check is a coroutine `Deferred` that resolves to null on any error.
 * Two error codes open a password dialog, which joins directly with the typed password, while a
 * successful check joins with the conference details the server returned.
 */
package io.dorradex.meeting

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getCode
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.CheckMeetResult
import io.dorradex.meeting.databinding.ActivityJoinMeetBinding
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.tryAwait
import unnamed.click
import unnamed.immersive

class JoinRoomActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is the `setContentView` call in `onCreate`, so later uses of
     * `binding` see the same views.
     */
    private val binding by lazy { ActivityJoinMeetBinding.inflate(layoutInflater) }
    /**
     * Cursor position saved by the id watcher between edits, used to put the cursor back after the
     * text is rewritten.
     */
    private var oldIndex: Int = 0
    /**
     * Formatted text from the previous watcher pass; comparing lengths tells typing apart from
     * deleting.
     */
    private var oldStr: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        immersive(Color.parseColor("#ffffff"), true)
        val meetId = intent.getStringExtra("meetId")
        // Fills in the id field when the intent carries a non-empty `meetId` extra.
        if (meetId.isNullOrEmpty().not())binding.etRoomId.setText(meetId)
        binding.run {
            ivBack.click { finish() }
            tvUserName.text = MeetManager.nickName
            tvEnter.click {
                // Removes the grouping spaces the watcher inserts, so the server receives the bare
                // id.
                var meetingId = etRoomId.text.toString().replace(" ", "")
                if (meetingId.isEmpty()) {
                    toast("请输入会议ID")
                    return@click
                }
                lifecycleScope.launch {
                    WaitDialog.show("正在加入...")
                    val deferred = checkMeetInfo(meetingId)
                    // A null result means the check failed and its error handler has already
                    // reacted, so only the wait dialog is closed.
                    val info = deferred.await()?:let {
                        WaitDialog.dismiss()
                        return@launch
                    }
                    MeetManager.joinMeet(
                        this@JoinRoomActivity,
                        info.confId,
                        info.confPwd,
                        info.role,
                        info.confMode,
                        swCamera.isChecked,
                        swMic.isChecked
                    )
                }
            }

            // ui 自动切分
            val textWatcher: TextWatcher = object : TextWatcher {
                // Calling `setText` inside `afterTextChanged` fires this watcher again, and this
                // flag makes that nested call return at once.
                private var isEditing = false
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (isEditing)return
                    isEditing = true
                    oldIndex = binding.etRoomId.selectionStart
                    // Strips all whitespace and regroups in threes, so "1234567" becomes "123 456
                    // 7".
                    val text = s.toString().replace("\\s".toRegex(), "").chunked(3).joinToString(" ")
                    binding.etRoomId.setText(text)

                    // On growth the cursor jumps to the end. Otherwise the saved position is kept,
                    // stepped back by one when it now lies past the end. For example, deleting "4"
                    // from "123 4" leaves the cursor at 4, but the reformatted "123" has length 3,
                    // so the cursor goes to 3.
                    if (text.length > oldStr.length) {
                        binding.etRoomId.setSelection(text.length)
                        oldIndex = binding.etRoomId.getSelectionStart()
                    } else {
                        if (oldIndex > binding.etRoomId.getText().length) {
                            oldIndex -= 1
                            binding.etRoomId.setSelection(oldIndex)
                        } else {
                            binding.etRoomId.setSelection(oldIndex)
                        }
                    }
                    oldStr = text
                    isEditing = false
                }
            }
            etRoomId.addTextChangedListener(textWatcher)
            // Lets the keyboard's next action start the same verify-and-join flow as the enter
            // button, without the wait dialog.
            etRoomId.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    var meetingId = etRoomId.text.toString().replace(" ", "")
                    if (meetingId.isEmpty()) {
                        toast("请输入会议ID")
                        return@setOnEditorActionListener false
                    }
                    lifecycleScope.launch {
                        val deferred = checkMeetInfo(meetingId)
                        val info = deferred.await()?:return@launch
                        MeetManager.joinMeet(
                            this@JoinRoomActivity,
                            info.confId,
                            info.confPwd,
                            info.role,
                            info.confMode,
                            swCamera.isChecked,
                            swMic.isChecked
                        )
                    }
                }
                // Reports the action as handled for any action other than next, and also after a
                // join is started.
                return@setOnEditorActionListener true
            }
        }
    }

    /**
     * Posts the id with the current time as `operationId` and the user's uid, and parses the reply
     * with `ResponseParser`. On failure, code 15043 opens the password dialog in COMMON mode,
     * 15048 opens it in HOST mode, and any other code toasts the server message. The result is
     * then null.
     */
    private fun checkMeetInfo(confId: String): Deferred<CheckMeetResult?> {
        return lifecycleScope.async {
            RxHttp.postJson("/anytalk/api/v4/conference/verify_conference_info")
                .add("operationId", "${System.currentTimeMillis()}")
                .add("fromUId", MeetManager.uid)
                .add("confId", confId)
                .toParser(object : ResponseParser<CheckMeetResult>() {})
                .tryAwait {
                    when (it.getCode()) {
                        15043 -> showPwdDialog(confId, MeetModel.MeetMode.COMMON)
                        15048 -> showPwdDialog(
                            confId,
                            MeetModel.MeetMode.HOST
                        )
                        else -> toast(it.getMsg())
                    }
                }
        }
    }

    /**
     * Builds a dialog from `dialog_password` over a half-transparent black mask. OK rejects input
     * that is empty or under four characters after trimming, then joins as MEMBER with the trimmed
     * password and the current camera and mic switches.
     */
    private fun showPwdDialog(confId: String, meetMode: MeetModel.MeetMode) {
        CustomDialog.show(
            object : OnBindView<CustomDialog>(R.layout.dialog_password) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val et = v?.findViewById<EditText>(R.id.et_content)
                    val ok = v?.findViewById<TextView?>(R.id.tv_ok)
                    val cancel = v?.findViewById<TextView>(R.id.tv_cancel)
                    cancel?.click {
                        dialog?.dismiss()
                    }
                    ok?.click {
                        if (et?.text.toString().isEmpty()) {
                            toast("请输入4～6位密码"); return@click
                        }
                        if (et?.text.toString().trim().length < 4) {
                            toast("请输入4～6位密码"); return@click
                        }
                        dialog?.dismiss()
                        MeetManager.joinMeet(
                            this@JoinRoomActivity,
                            confId,
                            et?.text.toString().trim(),
                            MeetModel.MeetRole.MEMBER.ordinal,
                            meetMode,
                            binding.swCamera.isChecked,
                            binding.swMic.isChecked
                        )
                    }
                }
            }
        ).setMaskColor(Color.parseColor("#80000000"))

    }
}
