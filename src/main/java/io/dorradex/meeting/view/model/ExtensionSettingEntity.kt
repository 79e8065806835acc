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
    var videoBitrate: Int = 1000,
)
