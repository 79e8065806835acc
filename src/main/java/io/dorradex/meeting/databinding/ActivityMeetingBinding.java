/*
 * Gives typed access to the in-meeting screen: bottom toolbar buttons, unread-count badges,
 * screen-share controls, a ViewPager2 with a CircleIndicator, and a nested binding for the
 * included top bar. inflate builds the layout and hands the root to bind, which resolves
 * twenty-two IDs in order and throws on the first absent one. The top bar is not stored as a raw
 * view. Its root is found by ID and wrapped by ArmeetViewTopBinding.bind, so callers reach its
 * children through the top field.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.dorradex.meeting.R;
import io.dorradex.meeting.videoseat.ui.view.CircleIndicator;

public final class ActivityMeetingBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so the layout's root element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStopShare;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final TextView moreMsgUnreadCount;

  @NonNull
  public final TextView moreUnreadCount;

  @NonNull
  public final TextView rbHandsUp;

  @NonNull
  public final TextView rbMember;

  @NonNull
  public final TextView rbMic;

  @NonNull
  public final TextView rbMore;

  /**
   * Declared as Button, unlike the sibling rb fields that are TextViews; the declared type must
   * match the widget in the layout, or the lookup fails with a ClassCastException.
   */
  @NonNull
  public final Button rbScreen;

  @NonNull
  public final TextView rbSetting;

  @NonNull
  public final TextView rbVideo;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlSelfShare;

  @NonNull
  public final SwitchCompat swScreenAudio;

  /**
   * Holds the binding object built from the included top bar's root view, not the view itself.
   */
  @NonNull
  public final ArmeetViewTopBinding top;

  @NonNull
  public final TextView tvTip;

  /**
   * Declared as a plain View, so any widget type carrying this ID is accepted.
   */
  @NonNull
  public final View viewUndeal;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityMeetingBinding(@NonNull LinearLayout rootView, @NonNull Button btnStopShare,
      @NonNull CircleIndicator circleIndicator, @NonNull FrameLayout flMessage,
      @NonNull FrameLayout flMore, @NonNull FrameLayout frameContent,
      @NonNull LinearLayout llRecording, @NonNull TextView moreMsgUnreadCount,
      @NonNull TextView moreUnreadCount, @NonNull TextView rbHandsUp, @NonNull TextView rbMember,
      @NonNull TextView rbMic, @NonNull TextView rbMore, @NonNull Button rbScreen,
      @NonNull TextView rbSetting, @NonNull TextView rbVideo, @NonNull LinearLayout rlBottom,
      @NonNull RelativeLayout rlSelfShare, @NonNull SwitchCompat swScreenAudio,
      @NonNull ArmeetViewTopBinding top, @NonNull TextView tvTip, @NonNull View viewUndeal,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.btnStopShare = btnStopShare;
    this.circleIndicator = circleIndicator;
    this.flMessage = flMessage;
    this.flMore = flMore;
    this.frameContent = frameContent;
    this.llRecording = llRecording;
    this.moreMsgUnreadCount = moreMsgUnreadCount;
    this.moreUnreadCount = moreUnreadCount;
    this.rbHandsUp = rbHandsUp;
    this.rbMember = rbMember;
    this.rbMic = rbMic;
    this.rbMore = rbMore;
    this.rbScreen = rbScreen;
    this.rbSetting = rbSetting;
    this.rbVideo = rbVideo;
    this.rlBottom = rlBottom;
    this.rlSelfShare = rlSelfShare;
    this.swScreenAudio = swScreenAudio;
    this.top = top;
    this.tvTip = tvTip;
    this.viewUndeal = viewUndeal;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so a break leaves id on the first missing view in
    // the order written here.
    missingId: {
      id = R.id.btn_stop_share;
      Button btnStopShare = rootView.findViewById(id);
      if (btnStopShare == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CircleIndicator circleIndicator = rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.fl_message;
      FrameLayout flMessage = rootView.findViewById(id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.fl_more;
      FrameLayout flMore = rootView.findViewById(id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.ll_recording;
      LinearLayout llRecording = rootView.findViewById(id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.more_msg_unread_count;
      TextView moreMsgUnreadCount = rootView.findViewById(id);
      if (moreMsgUnreadCount == null) {
        break missingId;
      }

      id = R.id.more_unread_count;
      TextView moreUnreadCount = rootView.findViewById(id);
      if (moreUnreadCount == null) {
        break missingId;
      }

      id = R.id.rb_hands_up;
      TextView rbHandsUp = rootView.findViewById(id);
      if (rbHandsUp == null) {
        break missingId;
      }

      id = R.id.rb_member;
      TextView rbMember = rootView.findViewById(id);
      if (rbMember == null) {
        break missingId;
      }

      id = R.id.rb_mic;
      TextView rbMic = rootView.findViewById(id);
      if (rbMic == null) {
        break missingId;
      }

      id = R.id.rb_more;
      TextView rbMore = rootView.findViewById(id);
      if (rbMore == null) {
        break missingId;
      }

      id = R.id.rb_screen;
      Button rbScreen = rootView.findViewById(id);
      if (rbScreen == null) {
        break missingId;
      }

      id = R.id.rb_setting;
      TextView rbSetting = rootView.findViewById(id);
      if (rbSetting == null) {
        break missingId;
      }

      id = R.id.rb_video;
      TextView rbVideo = rootView.findViewById(id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_self_share;
      RelativeLayout rlSelfShare = rootView.findViewById(id);
      if (rlSelfShare == null) {
        break missingId;
      }

      id = R.id.sw_screen_audio;
      SwitchCompat swScreenAudio = rootView.findViewById(id);
      if (swScreenAudio == null) {
        break missingId;
      }

      id = R.id.top;
      // Looked up as a plain View first, so a missing include takes the same missing-id path as
      // the other views.
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // Wrapping happens before tv_tip and the later IDs are checked, so anything
      // ArmeetViewTopBinding.bind throws appears before those lookups run.
      ArmeetViewTopBinding binding_top = ArmeetViewTopBinding.bind(top);

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_undeal;
      View viewUndeal = rootView.findViewById(id);
      if (viewUndeal == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // A view with this ID that is not a ViewPager2 fails here with a ClassCastException rather
      // than the missing-view exception.
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when every lookup, including the top bar's wrapping, has completed; the
      // nested binding is passed in place of the raw top view.
      return new ActivityMeetingBinding((LinearLayout) rootView, btnStopShare, circleIndicator,
          flMessage, flMore, frameContent, llRecording, moreMsgUnreadCount, moreUnreadCount,
          rbHandsUp, rbMember, rbMic, rbMore, rbScreen, rbSetting, rbVideo, rlBottom, rlSelfShare,
          swScreenAudio, binding_top, tvTip, viewUndeal, vpContent);
    }
    // The numeric ID is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
