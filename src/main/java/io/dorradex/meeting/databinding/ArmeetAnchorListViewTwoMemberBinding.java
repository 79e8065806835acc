/*
 * Wraps the two-member anchor list layout so callers reach its views through typed fields instead
 * of repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * resolves item1 and item2 by id and fails fast if either is absent; otherwise it stores fixed
 * references to the root and those views.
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

public final class ArmeetAnchorListViewTwoMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final ConstraintLayout rlContent;

  private ArmeetAnchorListViewTwoMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout item1, @NonNull RelativeLayout item2,
      @NonNull ConstraintLayout rlContent) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetAnchorListViewTwoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetAnchorListViewTwoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters for the
    // root, while attachment is left to the flag below. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.armeet_anchor_list_view_two_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetAnchorListViewTwoMemberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first view that was not found.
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

      // rlContent is the root view itself, so it needs no lookup or null check. A root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      return new ArmeetAnchorListViewTwoMemberBinding((ConstraintLayout) rootView, item1, item2,
          rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
