/*
 * Binds the armeet_anchor_list_view_one_member layout. inflate builds it, and bind finds the
 * single RelativeLayout item1 under the ConstraintLayout root. rlContent is the root itself, so it
 * needs no lookup and is the same object getRoot returns.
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

public final class ArmeetAnchorListViewOneMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout item1;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  private ArmeetAnchorListViewOneMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout item1, @NonNull ConstraintLayout rlContent) {
    this.rootView = rootView;
    this.item1 = item1;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetAnchorListViewOneMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetAnchorListViewOneMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; bind gets the inflated root, and attaching
    // happens separately.
    View root = inflater.inflate(R.layout.armeet_anchor_list_view_one_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetAnchorListViewOneMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item1;
      RelativeLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      return new ArmeetAnchorListViewOneMemberBinding((ConstraintLayout) rootView, item1, rlContent);
    }
    // With a single lookup, only a missing item1 leads here, so id is R.id.item1 at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
