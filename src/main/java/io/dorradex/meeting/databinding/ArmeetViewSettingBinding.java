/*
 * Binds the armeet_view_setting layout to eighteen typed view references plus its root, which must
 * be a LinearLayout. inflate turns the layout into views and hands them to bind. bind looks up
 * each view by id, stops at the first one that is absent and reports it by resource name. Every
 * field is final and set once by the private constructor, so a binding keeps pointing at the
 * hierarchy it was created from.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class ArmeetViewSettingBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind, returned by getRoot so the whole panel can be added to a
   * parent or window.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFps;

  @NonNull
  public final ConstraintLayout clSize;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView playTitle;

  @NonNull
  public final SeekBar sbPlay;

  @NonNull
  public final SeekBar sbRecord;

  @NonNull
  public final SwitchCompat swAidenoise;

  @NonNull
  public final SwitchCompat swAudioTip;

  @NonNull
  public final SwitchCompat swMirror;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvPlayTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoFps;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ArmeetViewSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFps, @NonNull ConstraintLayout clSize, @NonNull ImageView ivClose,
      @NonNull TextView mainTitle, @NonNull TextView playTitle, @NonNull SeekBar sbPlay,
      @NonNull SeekBar sbRecord, @NonNull SwitchCompat swAidenoise, @NonNull SwitchCompat swAudioTip,
      @NonNull SwitchCompat swMirror, @NonNull RelativeLayout toolbar, @NonNull TextView tvE,
      @NonNull TextView tvG, @NonNull TextView tvPlayTips, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoFps, @NonNull TextView tvVideoSize) {
    this.rootView = rootView;
    this.clFps = clFps;
    this.clSize = clSize;
    this.ivClose = ivClose;
    this.mainTitle = mainTitle;
    this.playTitle = playTitle;
    this.sbPlay = sbPlay;
    this.sbRecord = sbRecord;
    this.swAidenoise = swAidenoise;
    this.swAudioTip = swAudioTip;
    this.swMirror = swMirror;
    this.toolbar = toolbar;
    this.tvE = tvE;
    this.tvG = tvG;
    this.tvPlayTips = tvPlayTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvVideoFps = tvVideoFps;
    this.tvVideoSize = tvVideoSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no parent to build layout
    // parameters and the view is not attached. The caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and then attaches by hand. The parent is still passed so
    // its layout parameters are built from the root's attributes. Calling with attachToParent true
    // and a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.armeet_view_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetViewSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a missing view breaks out with id still holding the id that failed, so the
    // code after the block knows which one to report. Reaching the return means all eighteen were
    // found.
    missingId: {
      id = R.id.cl_fps;
      ConstraintLayout clFps = rootView.findViewById(id);
      if (clFps == null) {
        break missingId;
      }

      id = R.id.cl_size;
      ConstraintLayout clSize = rootView.findViewById(id);
      if (clSize == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.play_title;
      TextView playTitle = rootView.findViewById(id);
      if (playTitle == null) {
        break missingId;
      }

      id = R.id.sb_play;
      SeekBar sbPlay = rootView.findViewById(id);
      if (sbPlay == null) {
        break missingId;
      }

      id = R.id.sb_record;
      SeekBar sbRecord = rootView.findViewById(id);
      if (sbRecord == null) {
        break missingId;
      }

      id = R.id.sw_aidenoise;
      SwitchCompat swAidenoise = rootView.findViewById(id);
      if (swAidenoise == null) {
        break missingId;
      }

      id = R.id.sw_audio_tip;
      SwitchCompat swAudioTip = rootView.findViewById(id);
      if (swAudioTip == null) {
        break missingId;
      }

      id = R.id.sw_mirror;
      SwitchCompat swMirror = rootView.findViewById(id);
      if (swMirror == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_e;
      TextView tvE = rootView.findViewById(id);
      if (tvE == null) {
        break missingId;
      }

      id = R.id.tv_g;
      TextView tvG = rootView.findViewById(id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tv_play_tips;
      TextView tvPlayTips = rootView.findViewById(id);
      if (tvPlayTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_fps;
      TextView tvVideoFps = rootView.findViewById(id);
      if (tvVideoFps == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = rootView.findViewById(id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; this
      // happens only after every lookup has succeeded.
      return new ArmeetViewSettingBinding((LinearLayout) rootView, clFps, clSize, ivClose,
          mainTitle, playTitle, sbPlay, sbRecord, swAidenoise, swAudioTip, swMirror, toolbar, tvE,
          tvG, tvPlayTips, tvTips, tvTitle, tvVideoFps, tvVideoSize);
    }
    // getResourceName yields the package-qualified package:id/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes a layout that lacks a required view fail at
    // bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
