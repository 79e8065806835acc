/*
 * Wraps the join-meeting layout so its eleven child views can be reached as typed fields. Either
 * inflate method builds the layout and passes its root to bind. bind looks up each child by ID and
 * fails fast if any is absent, so a constructed instance holds all eleven views.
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
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class ActivityJoinMeetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etRoomId;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSettingContainer;

  @NonNull
  public final TextView roomIdTitle;

  @NonNull
  public final SwitchCompat swCamera;

  @NonNull
  public final SwitchCompat swMic;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final Button tvEnter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView userNameTitle;

  private ActivityJoinMeetBinding(@NonNull RelativeLayout rootView, @NonNull EditText etRoomId,
      @NonNull ImageView ivBack, @NonNull LinearLayout llSettingContainer,
      @NonNull TextView roomIdTitle, @NonNull SwitchCompat swCamera, @NonNull SwitchCompat swMic,
      @NonNull RelativeLayout toolbar, @NonNull Button tvEnter, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull TextView userNameTitle) {
    this.rootView = rootView;
    this.etRoomId = etRoomId;
    this.ivBack = ivBack;
    this.llSettingContainer = llSettingContainer;
    this.roomIdTitle = roomIdTitle;
    this.swCamera = swCamera;
    this.swMic = swMic;
    this.toolbar = toolbar;
    this.tvEnter = tvEnter;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.userNameTitle = userNameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_join_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinMeetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first missing
    // view in this order.
    missingId: {
      id = R.id.et_room_id;
      EditText etRoomId = rootView.findViewById(id);
      if (etRoomId == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_setting_container;
      LinearLayout llSettingContainer = rootView.findViewById(id);
      if (llSettingContainer == null) {
        break missingId;
      }

      id = R.id.room_id_title;
      TextView roomIdTitle = rootView.findViewById(id);
      if (roomIdTitle == null) {
        break missingId;
      }

      id = R.id.sw_camera;
      // A view with this ID that is not a SwitchCompat fails here with a ClassCastException rather
      // than the missing-view exception.
      SwitchCompat swCamera = rootView.findViewById(id);
      if (swCamera == null) {
        break missingId;
      }

      id = R.id.sw_mic;
      SwitchCompat swMic = rootView.findViewById(id);
      if (swMic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      Button tvEnter = rootView.findViewById(id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_name_title;
      TextView userNameTitle = rootView.findViewById(id);
      if (userNameTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed.
      return new ActivityJoinMeetBinding((RelativeLayout) rootView, etRoomId, ivBack,
          llSettingContainer, roomIdTitle, swCamera, swMic, toolbar, tvEnter, tvTitle, tvUserName,
          userNameTitle);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
