/*
 * A drop-down popup that shows the meeting details from meetArgs through data binding and offers a
 * copy button. Tapping the button builds an invitation text from the host nickname and the meeting
 * title, ID and password. It then places that text on the clipboard, shows a toast and closes the
 * popup.
 */
package io.dorradex.meeting.view.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.drake.tooltip.toast
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.util.XPopupUtils
import io.dorradex.meeting.MeetManager
import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.LayoutMeetInfoBinding
import io.dorradex.meeting.model.MeetArgs
import unnamed.click

class MeetInfoPop(context: Context,private var meetArgs: MeetArgs): PartShadowPopupView(context) {
    private var binding:LayoutMeetInfoBinding? = null

    override fun getImplLayoutId()= R.layout.layout_meet_info

    /**
     * Using the screen width as the maximum lets the popup stretch across the whole screen.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getScreenWidth(context)
    }
    override fun onCreate() {
        super.onCreate()
         binding = LayoutMeetInfoBinding.bind(popupImplView)
        // The layout reads its displayed fields from the data-binding variable m.
        binding?.m=meetArgs
        binding?.btnCopy?.click {
            // trimIndent removes the shared leading indentation, so each copied line starts at the
            // left margin.
            val content = """
                ${MeetManager.nickName}邀请您加入示例视频会议
                会议主题：${meetArgs.meetTitle}
                会议ID：${meetArgs.meetId}
                会议密码：${meetArgs.formatPwd}
            """.trimIndent()
            copyContentToClipboard(content)
        }
    }
    private fun copyContentToClipboard(content: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Label" is only the clip description and is not part of the pasted text.
        val clip = ClipData.newPlainText("Label", content)
        clipboard.setPrimaryClip(clip)
        "复制成功".toast()
        dismiss()
    }
}
