/*
 * Serializable, observable meeting list entry whose getters turn raw fields into display text and
 * colours for data binding. The imported Long extensions format the times. Each state code maps to
 * a label and a matching colour through the same branches. getFormatTime derives the end time from
 * the start time.
 */
package io.dorradex.meeting.bean

import android.graphics.Color
import androidx.databinding.BaseObservable
import io.dorradex.meeting.MeetModel
import unnamed.toHHmm
import unnamed.toYYMMdd
import unnamed.toYYMMddHHmmss
import java.io.Serializable

data class MainListBean(
    var itemType: Int = 0,
    var meetType: Int, val title: String, val meetId: String,
    val password: String, val state: Int, val startTime: Long, val duringTime: Long, val owner: String,
    val role: Int,
    val meetMode: MeetModel.MeetMode,
    val stopTime: Long = 0,
    val memberCount: Int = 0,
    /**
     * 结束后的录像
     */
    val videoList: List<MainListResult.ListBean.ConfListBean.VodEventltem> = mutableListOf(),
    val confSId: String = "",
    /**
     *为了区分是否是历史会议
     */
    val isHistory: Boolean = false
) : BaseObservable(), Serializable {
    fun getFormatStartTime(): String {
        return startTime.toYYMMddHHmmss()
    }

    fun getFormatStopTime(): String {
        return stopTime.toYYMMddHHmmss()
    }

    fun getFormatPwd(): String {
        // An empty password shows the none marker instead of a blank.
        if (password.isEmpty()) {
            return "无"
        }
        return password
    }

    fun getFormatTitle(): String {
        // The title is treated as a date: only when it equals today's date formatted by toYYMMdd
        // is the today marker appended; any other title is returned as is.
        if (title == System.currentTimeMillis().toYYMMdd()) {
            //今天
            return "$title" + "（今天）"
        }
        return title
    }

    /**
     * 0 已结束1 即将开始 2 进行中
     */
    fun getFormatState(): String {
        // State 1 reads as pending and 2 as in progress; every other value, including 0 and
        // unknown codes, reads as ended.
        when (state) {
            1 -> {
                return "待开始"
            }
            2 -> {
                return "进行中"
            }
            else -> {
                return "已结束"
            }
        }
    }

    fun getFormatStateColor(): Int {
        // Uses the same branches as getFormatState, so the label and colour always agree for a
        // given state.
        when (state) {
            1 -> {
                return Color.parseColor("#E68A38")
            }
            2 -> {
                return Color.parseColor("#5EBC7B")
            }
            else -> {
                return Color.parseColor("#CCCCCC")
            }
        }
    }

    fun getFormatTime(): String {
        val startTime = startTime.toHHmm()
        // Instant meetings (JISHI) always show a one-hour span of 3,600,000 ms and ignore
        // duringTime.
        if (meetType == MeetModel.MeetType.JISHI.value) {
            val endTime = (this.startTime + 1 * 60 * 60 * 1000).toHHmm()
            return "时间:$startTime" + "~${endTime}"
        } else {
            // duringTime counts minutes: 30 adds 30*60*1000 = 1,800,000 ms to startTime.
            val stopTime = (this.startTime + duringTime * 60 * 1000).toHHmm()
            return "时间:$startTime" + "~${stopTime}"
        }
    }
}
