// Stand-in for the RTC SDK's video view: a plain TextureView that keeps the settings it is given
// (no frames are drawn by the in-process RTC stand-in); a mirrored view is flipped horizontally.
package org.ar.rtc.mediaio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import org.webrtc.RendererCommon;

public class ARTextureView extends TextureView {
    private boolean initialized;
    private MediaIO.BufferType bufferType;
    private MediaIO.PixelFormat pixelFormat;
    private boolean mirror;
    private RendererCommon.ScalingType scalingType;

    public ARTextureView(Context context) {
        super(context);
    }

    public ARTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** sharedContext: the rendering context to share, or null for a new one. */
    public void init(Object sharedContext) {
        initialized = true;
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
        this.bufferType = bufferType;
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        setScaleX(mirror ? -1f : 1f);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }
}
