/*
 * Wraps an ARTextureView that is created on the first binding and handed to the RtcEngine, either
 * as the local renderer or as the renderer for mUserId. mSelfView and mUserId are read on every
 * binding, but the mirror setting is read only when the texture view is made. A pinch scales the
 * texture view inside this frame. refreshParent can move the whole frame into another group while
 * keeping the same texture view.
 */
package io.dorradex.meeting.videoseat.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import io.dorradex.meeting.view.manager.ExtensionSettingManager;
import io.dorradex.meeting.view.model.ExtensionSettingEntity;

import org.ar.rtc.RtcEngine;
import org.ar.rtc.mediaio.ARTextureView;
import org.ar.rtc.mediaio.MediaIO;
import org.webrtc.RendererCommon;

/**
 * One user's video: a texture view handed to the engine as the local renderer (self) or as the
 * renderer of the remote uid. The view moves itself into the group given by setWaitBindGroup when
 * refreshParent is called.
 */
public class VideoView extends FrameLayout {
    private final RtcEngine mEngine;
    private String mUserId;
    private boolean mSelfView;
    private boolean mPlaying;
    private boolean mEnableScale;
    private ViewGroup mWaitBindGroup;
    private ARTextureView mTextureView;
    private ScaleGestureDetector mScaleDetector;
    /**
     * The zoom factor, kept between 1 and 4 by the scale listener and reset to 1 when scaling is
     * turned off.
     */
    private float mScale = 1f;

    public VideoView(Context context, RtcEngine engine) {
        super(context);
        mEngine = engine;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public boolean getSelfView() {
        return mSelfView;
    }

    public void setSelfView(boolean selfView) {
        mSelfView = selfView;
    }

    /**
     * Records whether the stream is meant to play without touching the view's visibility.
     */
    public void setPlayingWithoutSetVisible(boolean playing) {
        mPlaying = playing;
    }

    /**
     * Lets a pinch scale the video between 1x and 4x.
     */
    public void enableScale(boolean enable) {
        mEnableScale = enable;
        // The detector is built once and kept when scaling is switched off and on again, so
        // repeated calls make no new detector.
        if (enable && mScaleDetector == null) {
            mScaleDetector = new ScaleGestureDetector(getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // Each pinch step multiplies the current zoom. At 3.5, a factor of 1.5
                            // gives 5.25, which is clipped to 4. At 1, a factor of 0.8 gives 0.8,
                            // which is raised to 1.
                            mScale = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
                            if (mTextureView != null) {
                                mTextureView.setScaleX(mScale);
                                mTextureView.setScaleY(mScale);
                            }
                            return true;
                        }
                    });
        }
        if (!enable) {
            mScale = 1f;
            if (mTextureView != null) {
                mTextureView.setScaleX(1f);
                mTextureView.setScaleY(1f);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEnableScale && mScaleDetector != null) {
            mScaleDetector.onTouchEvent(event);
            // Returning true claims the whole gesture for this view while scaling is on, so the
            // click and long-press handling of the super call does not run.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setWaitBindGroup(ViewGroup group) {
        mWaitBindGroup = group;
    }

    /**
     * Moves this view into the waiting group (filling it, behind the group's other children) and
     * hands its renderer to the engine again.
     */
    public void refreshParent() {
        // addView throws if the view still has a parent, so the view is removed from its current
        // group first.
        if (mWaitBindGroup != null && getParent() != mWaitBindGroup) {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
            mWaitBindGroup.addView(this, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs even when the view did not move, so each call hands the same texture view to the
        // engine again.
        bindRenderer();
    }

    private void bindRenderer() {
        if (mEngine == null) return;
        if (mTextureView == null) {
            // Only the own view can be mirrored. With nothing stored, the manager supplies
            // defaults whose isMirror is true.
            boolean mirror = false;
            if (mSelfView) {
                ExtensionSettingManager manager = ExtensionSettingManager.getInstance();
                ExtensionSettingEntity setting = manager == null ? null : manager.getExtensionSetting();
                mirror = setting != null && setting.isMirror();
            }
            mTextureView = new ARTextureView(getContext());
            mTextureView.init(null);
            mTextureView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
            mTextureView.setPixelFormat(MediaIO.PixelFormat.I420);
            mTextureView.setMirror(mirror);
            mTextureView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        if (mSelfView) {
            mEngine.setLocalVideoRenderer(mTextureView);
        } else {
            // mUserId is read at each binding, so a remote view needs it set before refreshParent.
            mEngine.setRemoteVideoRenderer(mUserId, mTextureView);
        }
        mPlaying = true;
    }
}
