/*
 * A plain data holder of the local audio and video settings, whose defaults apply when nothing is
 * stored. ExtensionSettingManager converts it to and from JSON with Gson.
 */
package io.dorradex.meeting.view.model

import org.ar.rtc.VideoEncoderConfiguration

/**
 * The local media settings kept by ExtensionSettingManager.
 */
data class ExtensionSettingEntity(
    var isMirror: Boolean = true,
    var audioVolumeEvaluation: Boolean = true,
    var audioAiDenoise: Boolean = false,
    var micVolume: Int = 100,
    var playVolume: Int = 100,
    var videoFps: Int = 15,
    var videoResolution: VideoEncoderConfiguration.VideoDimensions = VideoEncoderConfiguration.VD_640x480,
) {
    /** The bitrate of the stored resolution. */
    val videoBitrate: Int get() = bitrateOf(videoResolution)

    companion object {
        /** The bitrate for a resolution, as the settings panel and the stored setting use it. */
        fun bitrateOf(s: VideoEncoderConfiguration.VideoDimensions?): Int = when (s) {
            VideoEncoderConfiguration.VD_160x120 -> 140
            VideoEncoderConfiguration.VD_320x240 -> 500
            VideoEncoderConfiguration.VD_640x480 -> 1000
            VideoEncoderConfiguration.VD_1280x720 -> 1500
            else -> 800
        }
    }
}
