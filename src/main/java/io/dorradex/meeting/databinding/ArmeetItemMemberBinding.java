/*
 * Holds typed references to the views of one member item layout, so callers need not look each
 * view up by id. Both inflate overloads inflate the layout without attaching it, add the root to
 * the parent themselves when asked, and then pass the root to bind. bind looks up every required
 * view in a fixed order and stops at the first one that is absent. The root must be a
 * RelativeLayout, because it is exposed both through getRoot and as rlContent.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.androidbase.view.CircleImageView;

public final class ArmeetItemMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final ImageView imgMaster;

  @NonNull
  public final ImageView imgSignal;

  @NonNull
  public final CircleImageView imgUserHead;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout userInfoGroup;

  @NonNull
  public final View viewBackground;

  private ArmeetItemMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flContainer, @NonNull ImageView imgMaster,
      @NonNull ImageView imgSignal, @NonNull CircleImageView imgUserHead,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvUserName,
      @NonNull LinearLayout userInfoGroup, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imgMaster = imgMaster;
    this.imgSignal = imgSignal;
    this.imgUserHead = imgUserHead;
    this.rlContent = rlContent;
    this.tvUserName = tvUserName;
    this.userInfoGroup = userInfoGroup;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no parent from which to build the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the item root rather than the
    // parent, so bind receives the item itself even when attachToParent is true.
    View root = inflater.inflate(R.layout.armeet_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetItemMemberBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so after a break it names the view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // exception below.
    missingId: {
      id = R.id.fl_container;
      RelativeLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_master;
      ImageView imgMaster = rootView.findViewById(id);
      if (imgMaster == null) {
        break missingId;
      }

      id = R.id.img_signal;
      ImageView imgSignal = rootView.findViewById(id);
      if (imgSignal == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      CircleImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      // rlContent is the root itself, so it is not looked up and needs no null check; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_info_group;
      LinearLayout userInfoGroup = rootView.findViewById(id);
      if (userInfoGroup == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ArmeetItemMemberBinding((RelativeLayout) rootView, flContainer, imgMaster,
          imgSignal, imgUserHead, rlContent, tvUserName, userInfoGroup, viewBackground);
    }
    // For example, if img_signal is absent, the loop breaks with id set to R.id.img_signal, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
