/*
 * Lists meetings loaded through MainVM and joins the one the user taps. A tap shows a wait dialog,
 * then checkMeetInfo verifies the meeting on the server. A verified result goes straight to
 * MeetManager.joinMeet. On failure, two error codes open a password dialog that joins with the
 * typed password, and any other code shows the server message as a toast.
 */
package io.dorradex.meeting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getCode
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.CheckMeetResult
import io.dorradex.meeting.bean.MainListBean
import io.dorradex.meeting.databinding.ActivityForeverMeetBinding
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.vm.MainVM
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.tryAwait
import unnamed.click
import unnamed.immersive

class ForeverMeetActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityForeverMeetBinding.inflate(layoutInflater) }

    private val mainVM by viewModels<MainVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        immersive(Color.parseColor("#ffffff"), true)

        binding.ivBack.click {
            finish()
        }

        binding.rvList.linear().setup {
            addType<MainListBean>(R.layout.layout_forever_meet_list)

            R.id.root.onClick {
                lifecycleScope.launch {
                    WaitDialog.show("正在加入...")
                    // Reads the tapped row's bean by its adapter position inside the coroutine,
                    // after the wait dialog is shown.
                    val model = getModel<MainListBean>(absoluteAdapterPosition)
                    // A failed verification yields null from await, so the elvis branch dismisses
                    // the wait dialog; the error handler may already have dismissed it.
                    checkMeetInfo(model.meetId).await()?.let {
                        // The role code is mapped through toRole, and its isHost flag fills both
                        // final boolean arguments.
                        MeetManager.joinMeet(
                            this@ForeverMeetActivity,
                            it.confId,
                            it.confPwd,
                            it.role,
                            it.confMode,
                            it.role.toRole().isHost,
                            it.role.toRole().isHost
                        )
                    } ?: WaitDialog.dismiss()
                }
            }
        }

        // autoRefresh(0) fires this handler once right away.
        binding.page.onRefresh {
            mainVM.getMeetList(3) {
                // An empty result switches the page to its empty state before the rows are added.
                if (it.isEmpty()) binding.page.showEmpty()
                // The trailing lambda returns false, so the page treats this load as having no
                // further page.
                addData(it) {
                    false
                }
            }
        }.autoRefresh(0)
    }

    private fun checkMeetInfo(confId: String): Deferred<CheckMeetResult?> {
        return lifecycleScope.async {
            // Each request carries the current time in milliseconds as operationId and the
            // MeetManager uid as fromUId.
            RxHttp.postJson("/anytalk/api/v4/conference/verify_conference_info")
                .add("operationId", System.currentTimeMillis().toString())
                .add("fromUId", MeetManager.uid)
                .add("confId", confId)
                .toParser(object : ResponseParser<CheckMeetResult>() {}).tryAwait {
                    // Runs only when the request fails; the dialog is dismissed first so the
                    // password dialog or toast is not hidden behind it.
                    WaitDialog.dismiss()
                    // these error codes ask for a password before joining
                    when (it.getCode()) {
                        // For example, code 15043 opens the password dialog in COMMON mode, and
                        // 15048 opens it in HOST mode.
                        15043 -> showPwdDialog(confId, MeetModel.MeetMode.COMMON)
                        15048 -> showPwdDialog(confId, MeetModel.MeetMode.HOST)
                        else -> it.getMsg().toast()
                    }
                }
        }
    }

    /**
     * Joins as a member using the typed password and the mode chosen from the error code.
     */
    private fun showPwdDialog(confId: String, meetMode: MeetModel.MeetMode) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_password) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                val etContent = v?.findViewById<EditText>(R.id.et_content)
                val tvOk = v?.findViewById<TextView>(R.id.tv_ok)
                val tvCancel = v?.findViewById<TextView>(R.id.tv_cancel)
                tvCancel?.click {
                    dialog?.dismiss()
                }
                tvOk?.click {
                    if (etContent?.text.toString().isEmpty()) {
                        "请输入4～6位密码".toast()
                        return@click
                    }

                    // Trimming rejects short input padded with spaces; for example, " 12 " trims
                    // to "12", which has two characters and fails.
                    if (etContent?.text.toString().trim().count() < 4) {
                        "请输入4～6位密码".toast()
                        return@click
                    }

                    dialog?.dismiss()
                    // Passes the MEMBER ordinal as the role and false for both flags.
                    MeetManager.joinMeet(
                        this@ForeverMeetActivity,
                        confId,
                        etContent?.text.toString().trim(),
                        MeetModel.MeetRole.MEMBER.ordinal,
                        meetMode,
                        false,
                        false
                    )
                }
            }
        }).setMaskColor(Color.parseColor("#80000000"))
    }
}
