/*
 * Binds the armeet_anchor_list_view_three_member layout: a ConstraintLayout root with five
 * RelativeLayout slots, item1 through item5. inflate creates the tree and passes its root to bind.
 * bind looks up the slots one after another and throws a NullPointerException at the first one
 * missing. rlContent is the root itself, not a child, so it is the same object getRoot returns.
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

public final class ArmeetAnchorListViewThreeMemberBinding implements ViewBinding {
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

  /**
   * Same object as rootView; obtained in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  private ArmeetAnchorListViewThreeMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout item1, @NonNull RelativeLayout item2, @NonNull RelativeLayout item3,
      @NonNull RelativeLayout item4, @NonNull RelativeLayout item5,
      @NonNull ConstraintLayout rlContent) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetAnchorListViewThreeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the result is not attached and its root's layout parameters have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetAnchorListViewThreeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching is handled
    // below so that bind gets the inflated root.
    View root = inflater.inflate(R.layout.armeet_anchor_list_view_three_member, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetAnchorListViewThreeMemberBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup under way; after a break it is the ID reported in the exception.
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

      // A cast rather than a search, so it never breaks to the error path. A root of another type
      // throws ClassCastException instead.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      // Reached only when all five slot lookups succeed.
      return new ArmeetAnchorListViewThreeMemberBinding((ConstraintLayout) rootView, item1, item2,
          item3, item4, item5, rlContent);
    }
    // Reached only by break. For example, a missing item2 reports "io.dorradex.meeting:id/item2"
    // even if later items are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
