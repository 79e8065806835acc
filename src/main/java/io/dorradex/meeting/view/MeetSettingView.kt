/*
 * A bottom popup that shows the meeting's media settings and lets the user change them. The
 * settings live in the object held by the ExtensionSettingManager singleton. onCreate binds the
 * layout, then initView fills the controls from that object, and only after that are the change
 * handlers attached. Mirror, volume-tip, denoise and the two volume sliders write the new value
 * into the object, store it back in the singleton and apply it straight to rtcEngine. Resolution
 * and frame-rate picks also update the object, but they are passed to OnMeetSettingChangeListener
 * rather than applied here.
 */
package io.dorradex.meeting.view

import android.content.Context
import android.graphics.Color
import android.widget.SeekBar
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.util.TextInfo
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import io.dorradex.meeting.R
import io.dorradex.meeting.androidbase.view.MyDialogStyle
import io.dorradex.meeting.databinding.ArmeetViewSettingBinding
import io.dorradex.meeting.view.manager.ExtensionSettingManager
import io.dorradex.meeting.view.model.ExtensionSettingEntity
import org.ar.rtc.RtcEngine
import org.ar.rtc.VideoEncoderConfiguration
import unnamed.click

class MeetSettingView(
    context: Context,
    private var rtcEngine: RtcEngine?,
    private var listener: OnMeetSettingChangeListener,
) : BottomPopupView(context) {

    /**
     * Stays null until onCreate binds the popup view; every use goes through ?. so calls made
     * earlier do nothing.
     */
    private var binding: ArmeetViewSettingBinding? = null
    /**
     * Set from the singleton in initView; the click handlers read the current setting through it.
     */
    private var mExtensionSettingManager: ExtensionSettingManager? = null

    private val solutionArray: Array<String> by lazy {
        resources.getStringArray(R.array.solution)
    }

    private val frameArray: Array<String> by lazy {
        resources.getStringArray(R.array.video_fps)
    }

    override fun onCreate() {
        super.onCreate()
        binding = ArmeetViewSettingBinding.bind(popupImplView)
        // Runs before any listener below is attached, so setting isChecked and progress in
        // initView fires none of these handlers.
        initView()
        binding?.run {
            ivClose.click {
                dismiss()
            }
            clSize.click {
                showVideoSizeDialog(mExtensionSettingManager?.extensionSetting)
            }
            clFps.click {
                showVideoFpsDialog(mExtensionSettingManager?.extensionSetting)
            }
            swMirror.setOnCheckedChangeListener { _, isChecked ->
                val setting = mExtensionSettingManager?.extensionSetting
                setting?.isMirror = isChecked
                ExtensionSettingManager.getInstance()?.extensionSetting = setting
                // render mode 1; mirror mode 1 = enabled, 2 = disabled
                rtcEngine?.setLocalRenderMode(
                    1,
                    if (isChecked) 1 else 2
                )
            }
            // The two branches differ only in the first argument: 500 while on, 0 while off.
            swAudioTip.setOnCheckedChangeListener { _, isChecked ->
                val setting = mExtensionSettingManager?.extensionSetting
                setting?.audioVolumeEvaluation = isChecked
                ExtensionSettingManager.getInstance()?.extensionSetting = setting
                if (isChecked) {
                    rtcEngine?.enableAudioVolumeIndication(500, 3, true)
                } else {
                    rtcEngine?.enableAudioVolumeIndication(0, 3, true)
                }
            }

            swAidenoise.setOnCheckedChangeListener { _, isChecked ->
                val setting = mExtensionSettingManager?.extensionSetting
                setting?.audioAiDenoise = isChecked
                ExtensionSettingManager.getInstance()?.extensionSetting = setting
                rtcEngine?.setAudioAiNoise(isChecked)
            }
            sbRecord.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Updates the label on every progress step, including steps set in code.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    binding?.tvTips?.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // Only releasing the thumb stores the value and calls the engine, so dragging from
                // 20 to 80 makes one engine call with 80, not one per step.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (seekBar == null) return
                    val setting = mExtensionSettingManager?.extensionSetting
                    setting?.micVolume = seekBar.progress
                    ExtensionSettingManager.getInstance()?.extensionSetting = setting
                    rtcEngine?.adjustRecordingSignalVolume(seekBar.progress)
                }
            })
            sbPlay.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    binding?.tvPlayTips?.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (seekBar == null) return
                    val setting = mExtensionSettingManager?.extensionSetting
                    setting?.playVolume = seekBar.progress
                    ExtensionSettingManager.getInstance()?.extensionSetting = setting
                    rtcEngine?.adjustPlaybackSignalVolume(seekBar.progress)
                }
            })
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.armeet_view_setting
    }

    /**
     * Caps the popup at three quarters of the screen height; a 2000 px screen gives 1500 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .75f).toInt()
    }

    /**
     * If the singleton has no setting, this returns early and every control keeps its layout
     * default.
     */
    fun initView() {
        mExtensionSettingManager = ExtensionSettingManager.getInstance()
        val setting = mExtensionSettingManager?.extensionSetting
        if (setting == null) return

        binding?.run {
            tvVideoFps.text = setting.videoFps.toString()
            tvVideoSize.text = getFormatVideoSize(setting.videoResolution)
            swMirror.isChecked = setting.isMirror
            swAudioTip.isChecked = setting.audioVolumeEvaluation
            swAidenoise.isChecked = setting.audioAiDenoise
            sbRecord.progress = setting.micVolume
            sbPlay.progress = setting.playVolume
            tvTips.text = setting.micVolume.toString()
            tvPlayTips.text = setting.playVolume.toString()
        }
    }

    /**
     * Maps a resolution to one of the four labels also used in showVideoSizeDialog. Any size other
     * than the first three falls through to the last label, so VD_1280x720 shows "超清".
     */
    private fun getFormatVideoSize(size: VideoEncoderConfiguration.VideoDimensions): String {
        if (size == VideoEncoderConfiguration.VD_160x120) {
            return "极速"
        } else if (size == VideoEncoderConfiguration.VD_320x240) {
            return "标清"
        } else if (size == VideoEncoderConfiguration.VD_640x480) {
            return "高清"
        }
        return "超清"
    }


    /**
     * 选择视频宽高尺寸
     */
    private fun showVideoSizeDialog(appSetting: ExtensionSettingEntity?) {
        // Menu positions 0–3 match the when branches below and the labels in getFormatVideoSize,
        // so these three must be kept in the same order.
        val dataPicker = arrayOf("极速", "标清", "高清", "超清")
        showBottomMenuDialog(dataPicker, "分辨率") {
            when (it) {
                0 -> appSetting?.videoResolution = VideoEncoderConfiguration.VD_160x120
                1 -> appSetting?.videoResolution = VideoEncoderConfiguration.VD_320x240
                2 -> appSetting?.videoResolution = VideoEncoderConfiguration.VD_640x480
                3 -> appSetting?.videoResolution = VideoEncoderConfiguration.VD_1280x720
            }
            // If appSetting is null, no branch takes effect and null is stored and reported.
            ExtensionSettingManager.getInstance()?.extensionSetting = appSetting
            // The label is taken from the picked menu entry rather than from getFormatVideoSize,
            // and both give the same text for the four sizes.
            binding?.tvVideoSize?.text = dataPicker[it]
            // The resolution is reported together with its bitrate from
            // ExtensionSettingEntity.bitrateOf.
            listener.onVideoResolutionChange(
                appSetting?.videoResolution, getBitrate(appSetting?.videoResolution)
            )
        }
    }

    fun getBitrate(s: VideoEncoderConfiguration.VideoDimensions?): Int {
        return ExtensionSettingEntity.bitrateOf(s)
    }

    /**
     * 选择视频帧率
     */
    private fun showVideoFpsDialog(appSetting: ExtensionSettingEntity?) {
        // These strings are parsed with toInt when reported, so they must stay plain numbers;
        // picking index 2 stores 24 and reports "24".toInt() = 24.
        val dataPicker = arrayOf("10", "15", "24", "30")
        showBottomMenuDialog(dataPicker, "帧率") {
            when (it) {
                0 -> appSetting?.videoFps = 10
                1 -> appSetting?.videoFps = 15
                2 -> appSetting?.videoFps = 24
                3 -> appSetting?.videoFps = 30
            }
            ExtensionSettingManager.getInstance()?.extensionSetting = appSetting
            binding?.tvVideoFps?.text = dataPicker[it]
            listener.onVideoFpsChange(dataPicker[it].toInt())
        }
    }

    /**
     * Builds a DialogX bottom menu in VIEW mode with the app's dialog style and a cancel button.
     * Only a menu item click calls block, with that item's index, and the menu is then dismissed
     * explicitly.
     */
    fun showBottomMenuDialog(list: Array<String>, title: String, block: (Int) -> Unit) {
        BottomMenu.build().setDialogImplMode(DialogX.IMPL_MODE.VIEW)
            .setStyle(MyDialogStyle.style())
            .setMenuList(list)
            .setCancelButton("取消")
            .setCancelTextInfo(TextInfo().apply {
                setFontColor(Color.parseColor("#80FFFFFF"))
                setFontSize(14)
            }).setBackgroundColor(resources.getColor(R.color.armeet_tool_bg))
            .setOnMenuItemClickListener { menu, _, index ->
                block(index)
                menu.dismiss()
                true
            }.show()
    }

    /**
     * Receives the picks that this view does not apply to the engine itself: frame rate, and
     * resolution with its bitrate.
     */
    interface OnMeetSettingChangeListener {
        fun onVideoFpsChange(fps: Int);
        fun onVideoResolutionChange(resolution: VideoEncoderConfiguration.VideoDimensions?, bitrate: Int);
    }

}
