// Stand-in for the WebRTC renderer helpers bundled with the RTC SDK: the scaling type a video view uses.
package org.webrtc;

public class RendererCommon {
    /**
     * Only SCALE_ASPECT_FIT exists here, unlike WebRTC, whose ScalingType also has
     * SCALE_ASPECT_FILL and SCALE_ASPECT_BALANCED.
     */
    public enum ScalingType {
        SCALE_ASPECT_FIT
    }
}
