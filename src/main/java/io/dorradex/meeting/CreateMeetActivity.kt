/*
 * Builds and submits a new meeting, either instant or scheduled, from a form whose rows depend on
 * the "meetType" extra. The screen keeps its form state in fields: a member list that always
 * starts with the current user, the meeting mode, and the start time and duration for scheduled
 * meetings. The dialogs write those fields, and the create button reads them into a JSON request
 * sent by create. An instant meeting is joined as soon as the server returns it, while a scheduled
 * one only shows a toast and closes the screen.
 */
package io.dorradex.meeting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.CreateResult
import io.dorradex.meeting.bean.MemberModel
import io.dorradex.meeting.date_time_picker.dialog.CardDatePickerDialog
import io.dorradex.meeting.databinding.ActivityCreateMeetBinding
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.view.dialog.OrgDialog
import io.dorradex.meeting.view.dialog.OrgMemberModel
import java.security.SecureRandom
import java.util.Calendar
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.toParser
import rxhttp.tryAwait
import unnamed.click
import unnamed.gone
import unnamed.immersive
import unnamed.show
import unnamed.toMMddHHmm

class CreateMeetActivity : AppCompatActivity() {
    private val binding: ActivityCreateMeetBinding by lazy { ActivityCreateMeetBinding.inflate(layoutInflater) }

    /**
     * Index 0 is always the current user, added in onCreate; the member picker callback replaces
     * only the entries after it, and the self entry is left out of the request.
     */
    private val memberList = mutableListOf<MemberModel>()

    private var meetType: String = "0" // 会议类型：0=即时会议 1=预约会议

    var startTime = 0L // 预约会议开始时间

    var duringTime = 45 // 预约会议时长(分钟)

    /**
     * Millisecond units as Int; ONE_MINUTE * 10 = 600000 is added to Long timestamps for the
     * ten-minute lead.
     */
    val ONE_SECOND: Int = 1000
    val ONE_MINUTE: Int = ONE_SECOND * 60
    val ONE_HOUR: Int = ONE_MINUTE * 60
    val ONE_DAY: Int = ONE_HOUR * 24
    val ONE_MOUTH: Int = ONE_DAY * 30

    /**
     * Changed only by the mode dialog, and sent as confMode and passed to joinMeet.
     */
    var meetMode = MeetModel.MeetMode.COMMON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        immersive(Color.parseColor("#ffffff"), true)

        // A missing extra means an instant meeting. Only "1" shows the scheduling rows.
        meetType = intent.getStringExtra("meetType") ?: "0"
        // Default scheduled start is ten minutes ahead, for example 1000000 ms becomes 1600000 ms;
        // instant meetings ignore it and send the current time.
        startTime = System.currentTimeMillis() + ONE_MINUTE * 10
        if (meetType == "1") {
            binding.tvTitle.text = "预约会议"
            binding.rlMeetMode.show()
            binding.rlStartTime.show()
            binding.rlDuring.show()
            binding.btnCreate.text = "完成"
        }
        binding.tvStartTime.text = startTime.toMMddHHmm()
        binding.tvDuring.text = "${duringTime}分钟"

        binding.ivBack.click { finish() }
        binding.etMeetTheme.setText("${MeetManager.nickName}的会议室")
        // Turning the switch off only hides the row, so a password kept from before returns when
        // it is switched back on; the create button sends it only while the switch is checked.
        binding.swOpenPwd.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.rlPwd.show()
               if(binding.tvPwd.text.toString().isEmpty()){
                   // Fills a random four-digit code from 1000 to 9999 only when no password is
                   // set, so a password entered in the dialog survives toggling.
                   binding.tvPwd.text = (1000..9999).random(SecureRandom().asKotlinRandom()).toString()
               }
            } else {
                binding.rlPwd.gone()
            }
        }
        // The self entry is marked isSelf so the create request can skip it and the picker
        // callback can keep it.
        memberList.add(
            MemberModel(
                true,
                MeetManager.nickName,
                MeetManager.uid,
                isSelf = true,
                headUrl = MeetManager.avatar
            )
        )
        binding.tvMemberCount.text = "与会者 ${memberList.size}人"
        // The member list is bound as the adapter's models, so the delete handler below removes
        // from memberList and then notifies the adapter.
        binding.rvList.linear().setup {
            addType<MemberModel>(R.layout.layout_add_member)
            onClick(R.id.iv_delete) {
                // Removes by the clicked row's adapter position, which matches the memberList
                // index because the list is bound directly.
                memberList.removeAt(absoluteAdapterPosition)
                this@CreateMeetActivity.binding.rvList.bindingAdapter.notifyItemRemoved(absoluteAdapterPosition)
                this@CreateMeetActivity.binding.tvMemberCount.text = "与会者 ${memberList.size}人"
            }
        }.models = memberList

        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.data == null || it.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            val select = it.data?.getSerializableExtra("select")
            if (select != null) {
                if (memberList.size > 1) {
                    memberList.subList(1, memberList.size).clear()
                    binding.rvList.bindingAdapter.notifyDataSetChanged()
                }
                val list = ((select as MutableList<MemberModel>) subtract memberList).toMutableList()
                binding.rvList.bindingAdapter.addModels(list)
                binding.tvMemberCount.text = "与会者 ${memberList.size}人"
            }

        }

        // Passes the current members to the picker as OrgMemberModel so it can show them as
        // already chosen.
        binding.ivAdd.click {
            XPopup.Builder(this@CreateMeetActivity).isDestroyOnDismiss(true).isLightStatusBar(true)
                .asCustom(OrgDialog(this@CreateMeetActivity,
                    memberList.map { OrgMemberModel(it.userId, it.userName, it.headUrl) },
                    "",
                    false,
                    callback = { memberModelList ->
                        val modelList = memberModelList.map {
                            MemberModel(
                                userName = it.userName,
                                userId = it.userId,
                                isSelf = it.isSelf,
                                headUrl = it.userAvatar
                            )
                        }
                        if (memberList.size > 1) {
                            // Drops every member after the self entry so the picker's result
                            // replaces the earlier selection instead of adding to it.
                            memberList.subList(1, memberList.size).clear()
                            binding.rvList.bindingAdapter.notifyDataSetChanged()
                        }
                        val list =
                            ((modelList subtract memberList).toMutableList())
                        binding.rvList.bindingAdapter.addModels(
                            list
                        )
                        binding.tvMemberCount.text = "与会者 ${memberList.size}人"
                    })).show()
        }

        binding.rlPwd.click {
            showPwdDialog(binding.tvPwd.text.toString())
        }

        binding.rlStartTime.click {
            showStartTimeDialog()
        }

        binding.rlDuring.click {
            showDuringTimeDialog()
        }

        binding.rlMeetMode.click {
            showMeetModeSetting()
        }

        // Runs in lifecycleScope so the network call in create is cancelled if the activity is
        // destroyed.
        binding.btnCreate.click {
            lifecycleScope.launch {
                // A theme of only spaces is rejected, but the untrimmed text is what gets sent.
                if(binding.etMeetTheme.text.toString().trim().isEmpty()){
                    toast("请输入会议主题")
                    return@launch
                }
                if(binding.swOpenPwd.isChecked){
                    if(binding.tvPwd.text.toString().isEmpty()){
                        toast("请输入会议密码")
                        return@launch
                    }
                }
                val jsonArray = JSONArray()
                // Only invited members go into the array, each with role 3; the creator is
                // identified separately by fromUId.
                memberList.filter { !it.isSelf }.forEach {
                    val json = JSONObject()
                    json.put("uId", it.userId)
                    json.put("role", 3)
                    jsonArray.put(json)
                }
                WaitDialog.show("正在创建...")
                // await yields null when tryAwait caught a failure, which create has already shown
                // as a toast.
                val conf = create(
                    binding.etMeetTheme.text.toString(),
                    if (binding.swOpenPwd.isChecked) binding.tvPwd.text.toString() else "",
                    jsonArray
                ).await()?.conf
                // On null the wait dialog is closed and the screen stays open so the user can try
                // again.
                if (conf != null) {
                    if (meetType == "0") {
                        WaitDialog.dismiss()
                        // Host status is derived from the returned role and passed for both flag
                        // arguments.
                        MeetManager.joinMeet(
                            this@CreateMeetActivity,
                            conf.confId,
                            conf.confPwd,
                            conf.role,
                            meetMode,
                            conf.role.toRole().isHost,
                            conf.role.toRole().isHost
                        )
                    } else {
                        // 创建成功
                        WaitDialog.dismiss()
                        // A scheduled meeting is not joined here; the screen closes after the
                        // toast.
                        toast("预约成功")
                        finish()
                    }
                } else {
                    // 创建失败
                    WaitDialog.dismiss()
                }
            }
        }
    }

    /**
     * Returns a Deferred that resolves to the parsed CreateResult, or null when the request or
     * parsing fails, with the error message toasted by the tryAwait handler. The request sends
     * confType 1 for instant and 2 for scheduled. confStartTs is in seconds, now for instant or
     * startTime otherwise, for example 1600000 ms gives 1600. confDuration is fixed at 60 minutes
     * for instant meetings and is duringTime otherwise. The current time in milliseconds is sent
     * as operationId.
     */
    private fun create(theme: String, pwd: String, memberArray: JSONArray) = lifecycleScope.async {
        RxHttp.postJson("/anytalk/api/v4/conference/create_conference")
            .add("operationId", System.currentTimeMillis().toString())
            .add("fromUId", MeetManager.uid)
            .add("confName", theme)
            .add("confType", if (meetType == "0") 1 else 2)
            .add("confPwd", pwd)
            .add("confMode", meetMode.mode)
            .add("confStartTs", (if (meetType == "0") System.currentTimeMillis() else startTime) / ONE_SECOND)
            .add("confDuration", if (meetType == "0") 60 else duringTime)
            .addJsonElement("members", memberArray.toString())
            .toParser(object : ResponseParser<CreateResult>() {}).tryAwait {
                toast(it.getMsg())
            }
    }


    /**
     * Shows an editable password prefilled with the current value; the form's password label
     * changes only when OK passes the length check.
     */
    private fun showPwdDialog(password: String) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_password) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                val et = v?.findViewById<TextView>(R.id.et_content)
                val tvOk = v?.findViewById<TextView>(R.id.tv_ok)
                val tvCancel = v?.findViewById<TextView>(R.id.tv_cancel)
                tvCancel?.click {
                    dialog?.dismiss()
                }
                et?.text = password
                tvOk?.click {
                    if (et?.text.toString().isEmpty()) {
                        toast("请输入4～6位密码")
                        return@click
                    }
                    // Trims before counting, so spaces cannot make up the four-character minimum,
                    // though the stored text is the untrimmed input.
                    if (et?.text.toString().trim().length < 4) {
                        toast("请输入4～6位密码")
                        return@click
                    }
                    binding.tvPwd.text = et?.text.toString()
                    dialog?.dismiss()
                }
            }
        }).setMaskColor(Color.parseColor("#80000000"))
    }

    /**
     * Shows a date-time picker for the scheduled start; startTime and its label change only when a
     * valid time is chosen.
     */
    private fun showStartTimeDialog() {
        // The picker's spacing setting is shared between both picker dialogs, so each one sets it
        // before building; the duration dialog sets it to true.
        CardDatePickerDialog.setSpace5(false)

        // Recomputed each time the dialog opens, so the earliest pickable time is always ten
        // minutes from now; the chosen start time changes only on a pick.
        val minTime = System.currentTimeMillis() + ONE_MINUTE * 10

        CardDatePickerDialog.builder(this)
            .setTitle("开始时间")
            .setMinTime(minTime)
            .setDisplayType(1, 2, 3, 4)
            .showBackNow(false)
            .setChooseDateModel(3)
            .setOnChoose {
                // Checked against the clock at pick time, because the minimum set when the dialog
                // opened gets older while it stays open.
                if (it < System.currentTimeMillis()) {
                    toast("开始时间不能早于当前时间")
                } else {
                    startTime = it
                    binding.tvStartTime.text = it.toMMddHHmm()
                }
            }
            .build()
            .show()
    }

    /**
     * Uses the date picker as a duration picker by encoding a duration as a time of day on today's
     * date, with the hour wheel as hours and the minute wheel in five-minute steps.
     */
    private fun showDuringTimeDialog() {

        // 默认时长45分钟
        val instance = Calendar.getInstance()
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 45)
        instance.set(Calendar.SECOND, 0)
        instance.set(Calendar.MILLISECOND, 0)
        // Midnight plus 45 minutes, so the wheels open at 0 hours and 45 minutes.
        val defalutLong = instance.timeInMillis

        // 可选的最短时长10分钟
        instance.set(Calendar.MINUTE, 10)
        // Reuses the same Calendar, so this is midnight plus 10 minutes, the lower bound for the
        // wheels.
        val minLong = instance.timeInMillis

        CardDatePickerDialog.setSpace5(true)

        CardDatePickerDialog.builder(this)
            .setTitle("会议时长")
            .setDefaultTime(defalutLong)
            .setMinTime(minLong)
            .setWrapSelectorWheel(false)
            .setDisplayType(3, 4)
            .showBackNow(false)
            .showFocusDateInfo(false)
            .setChooseDateModel(3)
            .setOnHourChoose { it ->
                if (it.first!! == 0 && it.second!! == 0) {
                    toast("会议时长最短5分钟")
                } else {
                    // The pair is (hours, minute-step index); for example (1, 3) gives 60 + 15 =
                    // 75 minutes and the label "1小时15分", while (0, 0) is rejected above.
                    duringTime = it.first!! * 60 + it.second!! * 5
                    binding.tvDuring.text = "${it.first}小时${it.second!! * 5}分"
                }
            }
            .build()
            .show()
    }

    /**
     * Shows a bottom sheet to choose between the common and host meeting modes, updating meetMode
     * and its label together.
     */
    private fun showMeetModeSetting() {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_meet_mode) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                v?.findViewById<View>(R.id.iv_close)?.click {
                    dialog?.dismiss()
                }

                val rlImSetting = v?.findViewById<RadioGroup>(R.id.rl_im_setting)

                // The current mode is checked before the listener is attached, so opening the
                // dialog does not trigger a change or dismiss it.
                if (meetMode == MeetModel.MeetMode.COMMON) {
                    rlImSetting?.check(R.id.rb_common)
                } else {
                    rlImSetting?.check(R.id.rb_host)
                }
                // Any choice other than the common option sets host mode and closes the dialog.
                rlImSetting?.setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId == R.id.rb_common) {
                        meetMode = MeetModel.MeetMode.COMMON
                        binding.tvMeetMode.text = "常规会议"
                    } else {
                        meetMode = MeetModel.MeetMode.HOST
                        binding.tvMeetMode.text = "研讨会"
                    }
                    dialog?.dismiss()
                }
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(Color.parseColor("#80000000"))
    }
}
