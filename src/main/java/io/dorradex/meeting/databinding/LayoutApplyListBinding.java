/*
 * Holds typed references to the views of the apply-list layout, so callers need no further
 * findViewById calls. An instance comes from one of the two inflate overloads, which both end in
 * bind, or from calling bind directly on a view tree inflated elsewhere. bind looks up each
 * required child by ID once and passes the results to the private constructor, so every public
 * field is set before the instance is returned. getRoot exposes the outer LinearLayout, which is
 * what a caller attaches or uses as a content view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class LayoutApplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAvManager;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout toolbar;

  private LayoutApplyListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView btnReject, @NonNull ImageView ivClose, @NonNull LinearLayout llAvManager,
      @NonNull TextView mainTitle, @NonNull RecyclerView rvList,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.ivClose = ivClose;
    this.llAvManager = llAvManager;
    this.mainTitle = mainTitle;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. false keeps the
    // inflater from attaching the view, because attaching is done explicitly below. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the block as soon as a lookup returns null, and id still holds that view's ID
    // for the message below. The return inside the block runs only when all seven lookups succeed.
    missingId: {
      id = R.id.btn_accept;
      TextView btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_av_manager;
      LinearLayout llAvManager = rootView.findViewById(id);
      if (llAvManager == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; binding a view of another type
      // throws ClassCastException.
      return new LayoutApplyListBinding((LinearLayout) rootView, btnAccept, btnReject, ivClose,
          llAvManager, mainTitle, rvList, toolbar);
    }
    // This is reached only after a break. getResourceName turns the numeric ID into its
    // package:type/name form, so a missing toolbar, for example, is named in the message rather
    // than shown as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
