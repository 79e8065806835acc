/*
 * Gives screen code typed fields for the create-meeting layout's views, so no repeated lookups are
 * needed. Instances come only from the static methods. Both inflate overloads reach the
 * three-argument inflate, which inflates the layout and passes the root to bind. bind finds each
 * of the seventeen child views by id and hands them with the root to the private constructor. If
 * any view is absent, binding stops with a NullPointerException that names that view's resource.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class ActivityCreateMeetBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child reference is final and set once in the constructor, so it keeps pointing at the
   * view bind found under this root.
   */
  @NonNull
  public final Button btnCreate;

  @NonNull
  public final EditText etMeetTheme;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlDuring;

  @NonNull
  public final RelativeLayout rlMeetMode;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlSetPwd;

  @NonNull
  public final RelativeLayout rlStartTime;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwitchCompat swOpenPwd;

  @NonNull
  public final TextView tvDuring;

  @NonNull
  public final TextView tvMeetMode;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private so every instance passes through bind, which has already
   * null-checked each argument.
   */
  private ActivityCreateMeetBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreate,
      @NonNull EditText etMeetTheme, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlDuring, @NonNull RelativeLayout rlMeetMode,
      @NonNull RelativeLayout rlPwd, @NonNull RelativeLayout rlSetPwd,
      @NonNull RelativeLayout rlStartTime, @NonNull RecyclerView rvList,
      @NonNull SwitchCompat swOpenPwd, @NonNull TextView tvDuring, @NonNull TextView tvMeetMode,
      @NonNull TextView tvMemberCount, @NonNull TextView tvPwd, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etMeetTheme = etMeetTheme;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.rlDuring = rlDuring;
    this.rlMeetMode = rlMeetMode;
    this.rlPwd = rlPwd;
    this.rlSetPwd = rlSetPwd;
    this.rlStartTime = rlStartTime;
    this.rvList = rvList;
    this.swOpenPwd = swOpenPwd;
    this.tvDuring = tvDuring;
    this.tvMeetMode = tvMeetMode;
    this.tvMemberCount = tvMemberCount;
    this.tvPwd = tvPwd;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false, so the returned View is the layout root and
    // not the parent, and bind receives the right view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_create_meet, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMeetBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the missing
    // resource, so the code after the block can report it. A full pass returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.et_meet_theme;
      EditText etMeetTheme = rootView.findViewById(id);
      if (etMeetTheme == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_during;
      RelativeLayout rlDuring = rootView.findViewById(id);
      if (rlDuring == null) {
        break missingId;
      }

      id = R.id.rl_meet_mode;
      RelativeLayout rlMeetMode = rootView.findViewById(id);
      if (rlMeetMode == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = rootView.findViewById(id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_set_pwd;
      RelativeLayout rlSetPwd = rootView.findViewById(id);
      if (rlSetPwd == null) {
        break missingId;
      }

      id = R.id.rl_start_time;
      RelativeLayout rlStartTime = rootView.findViewById(id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sw_open_pwd;
      SwitchCompat swOpenPwd = rootView.findViewById(id);
      if (swOpenPwd == null) {
        break missingId;
      }

      id = R.id.tv_during;
      TextView tvDuring = rootView.findViewById(id);
      if (tvDuring == null) {
        break missingId;
      }

      id = R.id.tv_meet_mode;
      TextView tvMeetMode = rootView.findViewById(id);
      if (tvMeetMode == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = rootView.findViewById(id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCreateMeetBinding((LinearLayout) rootView, btnCreate, etMeetTheme, ivAdd,
          ivBack, rlDuring, rlMeetMode, rlPwd, rlSetPwd, rlStartTime, rvList, swOpenPwd, tvDuring,
          tvMeetMode, tvMemberCount, tvPwd, tvStartTime, tvTitle);
    }
    // This turns the numeric id left by the break into its full resource name for the message. For
    // example, if only tv_title is absent, the first sixteen lookups pass and the exception names
    // tv_title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
