/*
 * Binds the armeet_anchor_list_view_four_member layout: a ConstraintLayout root with six
 * RelativeLayout slots, item1 through item6. inflate builds the tree and hands its root to bind.
 * bind finds the six slots in order and throws a NullPointerException at the first one missing.
 * rlContent is the root itself rather than a child, so it shares its object with getRoot.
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

public final class ArmeetAnchorListViewFourMemberBinding implements ViewBinding {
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

  /**
   * Same object as rootView; bind obtains it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  private ArmeetAnchorListViewFourMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout item1, @NonNull RelativeLayout item2, @NonNull RelativeLayout item3,
      @NonNull RelativeLayout item4, @NonNull RelativeLayout item5, @NonNull RelativeLayout item6,
      @NonNull ConstraintLayout rlContent) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetAnchorListViewFourMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the result is detached and its root's layout parameters have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetAnchorListViewFourMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. Attaching is done below, so bind gets the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.armeet_anchor_list_view_four_member, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetAnchorListViewFourMemberBinding bind(@NonNull View rootView) {
    // Records which lookup is running, so the exception can name the slot that was missing.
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

      // A cast rather than a search, so it cannot reach the error path; a root of another type
      // fails with ClassCastException instead.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      // Reached only when all six slot lookups succeed.
      return new ArmeetAnchorListViewFourMemberBinding((ConstraintLayout) rootView, item1, item2,
          item3, item4, item5, item6, rlContent);
    }
    // Only a break reaches this; the message carries the entry name, for example
    // "io.dorradex.meeting:id/item6".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
