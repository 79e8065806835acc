/*
 * Binds the armeet_anchor_list_view_screen_share layout. inflate builds the tree and hands its
 * root to bind. bind finds a Button, RelativeLayouts item1 and item2, the RelativeLayout
 * rlSelfShare and a TextView by ID, in that order. rlContent is the ConstraintLayout root itself
 * rather than a child. The first failed lookup ends bind with a NullPointerException naming that
 * ID.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class ArmeetAnchorListViewScreenShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStopShare;

  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  /**
   * Same object as rootView; never found by ID.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final RelativeLayout rlSelfShare;

  @NonNull
  public final TextView tvTip;

  private ArmeetAnchorListViewScreenShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStopShare, @NonNull RelativeLayout item1, @NonNull RelativeLayout item2,
      @NonNull ConstraintLayout rlContent, @NonNull RelativeLayout rlSelfShare,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnStopShare = btnStopShare;
    this.item1 = item1;
    this.item2 = item2;
    this.rlContent = rlContent;
    this.rlSelfShare = rlSelfShare;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetAnchorListViewScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the result detached, with its root's layout parameters unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetAnchorListViewScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. Attaching is done below, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.armeet_anchor_list_view_screen_share, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetAnchorListViewScreenShareBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the error reports the first
    // missing view.
    int id;
    missingId: {
      id = R.id.btn_stop_share;
      Button btnStopShare = rootView.findViewById(id);
      if (btnStopShare == null) {
        break missingId;
      }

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

      // Taken from the root between the item2 and rl_self_share lookups. Because this is a cast
      // and not a lookup, it cannot break to the error path. A non-ConstraintLayout root throws
      // ClassCastException here, before rlSelfShare and tvTip are checked.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = R.id.rl_self_share;
      RelativeLayout rlSelfShare = rootView.findViewById(id);
      if (rlSelfShare == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ArmeetAnchorListViewScreenShareBinding((ConstraintLayout) rootView, btnStopShare,
          item1, item2, rlContent, rlSelfShare, tvTip);
    }
    // For example, a layout with btn_stop_share but no item1 reports item1's entry name, since id
    // was last set to R.id.item1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
