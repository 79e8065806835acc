/*
 * Binds the armeet_anchor_list_view layout into an existing container instead of creating a
 * separate root. inflate inflates the layout into the given parent and then binds against that
 * parent. bind finds four child views by ID: a LinearLayout, a VPRecyclerView, a CircleIndicator
 * and a TextView. It keeps them with the root, and the first failed lookup ends the search with an
 * exception.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.videoseat.ui.view.CircleIndicator;
import io.dorradex.meeting.videoseat.ui.view.VPRecyclerView;

import java.util.Objects;

public final class ArmeetAnchorListViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whichever container was passed in. bind applies no
   * cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout multiConversation;

  @NonNull
  public final VPRecyclerView rvList;

  @NonNull
  public final CircleIndicator simpleView;

  @NonNull
  public final TextView tvNohost;

  private ArmeetAnchorListViewBinding(@NonNull View rootView,
      @NonNull LinearLayout multiConversation, @NonNull VPRecyclerView rvList,
      @NonNull CircleIndicator simpleView, @NonNull TextView tvNohost) {
    this.rootView = rootView;
    this.multiConversation = multiConversation;
    this.rvList = rvList;
    this.simpleView = simpleView;
    this.tvNohost = tvNohost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetAnchorListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the binding's root is that parent. A null parent throws
    // NullPointerException with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument form attaches the inflated views to the parent and
    // returns the parent. The returned value is therefore not kept.
    inflater.inflate(R.layout.armeet_anchor_list_view, parent);
    // The lookups search the whole parent, so views the parent already held before inflation also
    // count if their IDs match.
    return bind(parent);
  }

  @NonNull
  public static ArmeetAnchorListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multi_conversation;
      LinearLayout multiConversation = rootView.findViewById(id);
      if (multiConversation == null) {
        break missingId;
      }

      id = R.id.rv_list;
      VPRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.simple_view;
      CircleIndicator simpleView = rootView.findViewById(id);
      if (simpleView == null) {
        break missingId;
      }

      id = R.id.tv_nohost;
      TextView tvNohost = rootView.findViewById(id);
      if (tvNohost == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is passed uncast, so any View type is
      // accepted.
      return new ArmeetAnchorListViewBinding(rootView, multiConversation, rvList, simpleView,
          tvNohost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
