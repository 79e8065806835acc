/*
 * Binds the armeet_anchor_list_view_five_member layout, whose ConstraintLayout root holds seven
 * RelativeLayout slots, item1 through item7. inflate creates the tree and passes its root to bind.
 * bind looks the slots up in order and stops at the first one not found. rlContent is not looked
 * up; it is the root itself, so rlContent and getRoot return the same object.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class ArmeetAnchorListViewFiveMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final RelativeLayout item4;

  @NonNull
  public final RelativeLayout item5;

  @NonNull
  public final RelativeLayout item6;

  @NonNull
  public final RelativeLayout item7;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a child view.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  private ArmeetAnchorListViewFiveMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout item1, @NonNull RelativeLayout item2, @NonNull RelativeLayout item3,
      @NonNull RelativeLayout item4, @NonNull RelativeLayout item5, @NonNull RelativeLayout item6,
      @NonNull RelativeLayout item7, @NonNull ConstraintLayout rlContent) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetAnchorListViewFiveMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters have no container to resolve against, and
    // the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetAnchorListViewFiveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters, and bind receives the
    // inflated root instead of the parent.
    View root = inflater.inflate(R.layout.armeet_anchor_list_view_five_member, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetAnchorListViewFiveMemberBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup under way; after a break it identifies the first missing slot.
    int id;
    missingId: {
      id = R.id.item1;
      RelativeLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      RelativeLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      RelativeLayout item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      RelativeLayout item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      RelativeLayout item5 = rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      RelativeLayout item6 = rootView.findViewById(id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      RelativeLayout item7 = rootView.findViewById(id);
      if (item7 == null) {
        break missingId;
      }

      // The root's ID is not searched for; the root is reused through a cast. A root that is not a
      // ConstraintLayout throws ClassCastException here, after all seven item lookups have passed.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      // Reached only when all seven item lookups succeed.
      return new ArmeetAnchorListViewFiveMemberBinding((ConstraintLayout) rootView, item1, item2,
          item3, item4, item5, item6, item7, rlContent);
    }
    // For example, a layout lacking both item4 and item5 reports only
    // "io.dorradex.meeting:id/item4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
