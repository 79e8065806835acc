/*
 * Binds the armeet_view_top layout to typed fields for its buttons, icons, progress bar and
 * labels, with a RelativeLayout as the root. inflate creates the hierarchy and passes it to bind.
 * bind resolves views in a fixed order and throws with the resource name of the first id it cannot
 * find.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

/**
 * Binding for armeet_view_top. All seven looked-up views are required.
 */
public final class ArmeetViewTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton copyRoomId;

  @NonNull
  public final ImageView imgCameraSwitch;

  @NonNull
  public final ImageView imgHeadset;

  /**
   * Set in bind from the root rather than found by id, so it can never be the one reported
   * missing.
   */
  @NonNull
  public final RelativeLayout llMeetTopRoot;

  @NonNull
  public final ProgressBar pbDisconnect;

  @NonNull
  public final TextView tvChatCount;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, which supplies every view non-null.
   */
  private ArmeetViewTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton copyRoomId, @NonNull ImageView imgCameraSwitch,
      @NonNull ImageView imgHeadset, @NonNull RelativeLayout llMeetTopRoot,
      @NonNull ProgressBar pbDisconnect, @NonNull TextView tvChatCount, @NonNull TextView tvExit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.copyRoomId = copyRoomId;
    this.imgCameraSwitch = imgCameraSwitch;
    this.imgHeadset = imgHeadset;
    this.llMeetTopRoot = llMeetTopRoot;
    this.pbDisconnect = pbDisconnect;
    this.tvChatCount = tvChatCount;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetViewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the layout parameters. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.armeet_view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetViewTopBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block early with id naming it; only when every lookup passes does
    // execution reach the constructor call.
    missingId: {
      id = R.id.copy_room_id;
      ImageButton copyRoomId = rootView.findViewById(id);
      if (copyRoomId == null) {
        break missingId;
      }

      id = R.id.img_camera_switch;
      ImageView imgCameraSwitch = rootView.findViewById(id);
      if (imgCameraSwitch == null) {
        break missingId;
      }

      id = R.id.img_headset;
      ImageView imgHeadset = rootView.findViewById(id);
      if (imgHeadset == null) {
        break missingId;
      }

      // the root view itself is the ll_meet_top_root layout
      RelativeLayout llMeetTopRoot = (RelativeLayout) rootView;

      id = R.id.pb_disconnect;
      ProgressBar pbDisconnect = rootView.findViewById(id);
      if (pbDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_chat_count;
      TextView tvChatCount = rootView.findViewById(id);
      if (tvChatCount == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llMeetTopRoot receive the same object. A root that is not a RelativeLayout
      // has already thrown ClassCastException at the earlier cast.
      return new ArmeetViewTopBinding((RelativeLayout) rootView, copyRoomId, imgCameraSwitch,
          imgHeadset, llMeetTopRoot, pbDisconnect, tvChatCount, tvExit, tvTitle);
    }
    // id still holds the lookup that failed; it is turned into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
