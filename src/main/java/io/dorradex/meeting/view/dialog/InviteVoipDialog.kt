/*
 * A full-screen popup that invites one person into the meeting in meetArgs by phone number and
 * name. onCreate binds the layout and wires the back and confirm buttons. Confirm only calls
 * inviteVoip when the phone field is non-empty. inviteVoip posts a single-member JSON request,
 * shows one toast for success and one for each failed member, and closes the popup only when the
 * request succeeds. onDismiss then reapplies the host activity's immersive styling.
 */
package io.dorradex.meeting.view.dialog

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.itxca.spannablex.utils.dp
import com.lxj.xpopup.impl.FullScreenPopupView
import io.dorradex.meeting.LoginManager
import io.dorradex.meeting.R
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.InviteMemberResult
import io.dorradex.meeting.databinding.LayoutInviteVoipBinding
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.toParser
import rxhttp.tryAwait
import unnamed.click
import unnamed.immersive

class InviteVoipDialog(context: Context, private var meetArgs: MeetArgs?) : FullScreenPopupView(context) {

    private var binding: LayoutInviteVoipBinding? = null

    override fun getImplLayoutId(): Int = R.layout.layout_invite_voip

    override fun onCreate() {
        super.onCreate()

        // popupImplView only exists after super.onCreate inflates the layout, so the binding must
        // be created here, before any handler is attached.
        binding = LayoutInviteVoipBinding.bind(popupImplView)
        binding?.root?.setPadding(0, 25.dp, 0, 0)

        binding?.let { binding->
            binding.ivBack.click {
                dismiss()
            }


            with(binding.btnOk) {
                text = "立即邀请"
                click {
                    // Only the phone number is required; an empty name field is sent as an empty
                    // nickName.
                    if (binding.etPhone.text.isNullOrEmpty()){
                        "请输入受邀者电话号或座机号".toast()
                    } else {
                        inviteVoip()
                    }
                }
            }
        }

    }

    fun inviteVoip() {
        // lifecycleScope ties the request to the popup's lifecycle, so the coroutine is cancelled
        // when that lifecycle is destroyed.
        lifecycleScope.launch {
            // The members array always holds exactly one entry, built from the two input fields.
            val inviteList = JSONArray().put(JSONObject().apply {
                put("uId", "")
                put("phoneNumber", binding?.etPhone?.text.toString())
                put("nickName", binding?.etName?.text.toString())
            })
            RxHttp.postJson("/anytalk/api/v4/conference/invite_voip_join_conference")
                .add("operationId", System.currentTimeMillis().toString())
                .add("fromUId", LoginManager.getUserId())
                .add("confId", meetArgs?.meetId)
                .addJsonElement("members", inviteList.toString())
                .toParser(object : ResponseParser<InviteMemberResult>() {})
                .tryAwait {
                    it.getMsg().toast()
                }?.let {
                    "已发送邀请".toast()

                    it.failed.forEach {
                        "${it.uId}邀请失败".toast()
                    }
                    // The popup is dismissed only on the success path.
                    dismiss()
                }
        }
    }
    

    override fun onDismiss() {
        super.onDismiss()

        activity.immersive(Color.parseColor("#1E2735"), false)
    }
}
