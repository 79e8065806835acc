/*
 * Shows one meeting participant's video full screen in a popup, drawing from the given RtcEngine.
 * On create it binds the layout to the user, builds a texture view and registers it as the local
 * or the remote renderer depending on isSelf. On destroy it clears that same renderer, so the
 * engine stops drawing into the discarded view.
 */
package io.dorradex.meeting.view.dialog

import android.content.Context
import com.lxj.xpopup.impl.FullScreenPopupView
import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.LayoutZoomVideoBinding
import io.dorradex.meeting.view.manager.ExtensionSettingManager
import io.dorradex.meeting.view.model.MeetUserEntity
import org.ar.rtc.RtcEngine
import org.ar.rtc.mediaio.MediaIO
import org.webrtc.RendererCommon
import unnamed.click
import unnamed.show

class ZoomVideoDialog(
    context: Context,
    userEntity: MeetUserEntity,
    private val rtcEngine: RtcEngine,
) : FullScreenPopupView(context) {
    /**
     * Null until onCreate binds the popup's inflated view.
     */
    private var binding: LayoutZoomVideoBinding? = null
    var user: MeetUserEntity = userEntity

    override fun getImplLayoutId(): Int {
        return R.layout.layout_zoom_video
    }

    override fun onCreate() {
        super.onCreate()
        binding = LayoutZoomVideoBinding.bind(popupImplView);
        binding?.m = user;
        binding?.ivBack?.click {
            this.dismiss()
        }

        binding?.imgCameraSwitch?.click {
            rtcEngine.switchCamera()
        }
        if (user.isSelf) {
            binding?.imgCameraSwitch?.show()
            // Mirrors only when the saved extension setting says so; a missing manager or setting
            // gives null, which the == true check treats as no mirror.
            val mIsMirror = ExtensionSettingManager.getInstance()?.extensionSetting?.isMirror
            val surfaceView =
                org.ar.rtc.mediaio.ARTextureView(activity).apply {
                    init(null)
                    setBufferType(MediaIO.BufferType.BYTE_ARRAY)
                    setPixelFormat(MediaIO.PixelFormat.I420)
                    setMirror(mIsMirror == true)
                    setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                }
            // Inserting at index 0 draws the video beneath any views already in videoRoot.
            binding?.videoRoot?.addView(surfaceView, 0)
            rtcEngine.setLocalVideoRenderer(surfaceView)
        } else {
            val surfaceView =
                org.ar.rtc.mediaio.ARTextureView(activity).apply {
                    init(null)
                    setBufferType(MediaIO.BufferType.BYTE_ARRAY)
                    setPixelFormat(MediaIO.PixelFormat.I420)
                    // Remote video is never mirrored.
                    setMirror(false)
                    setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                }
            binding?.videoRoot?.addView(surfaceView, 0)
            rtcEngine.setRemoteVideoRenderer(user.userId, surfaceView)
        }
    }

    /**
     * Takes the same isSelf branch as onCreate, so the renderer removed is the one that was
     * registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (user.isSelf) {
            rtcEngine.setLocalVideoRenderer(null)
        } else {
            rtcEngine.setRemoteVideoRenderer(user.userId, null)
        }
    }
}
