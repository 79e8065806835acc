/*
 * Binds the dialog_member_list layout: a LinearLayout root holding an EditText chatEdit, a
 * TextView chatRecycler, a FrameLayout flInput, an ImageView ivClose, a TextView mainTitle and a
 * RelativeLayout toolbar. inflate produces the tree and hands the root to bind. bind checks all
 * six children in a fixed order and stores them in public final fields, so a built binding never
 * holds a null child.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class DialogMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText chatEdit;

  /**
   * This field is typed TextView, so the view with id chat_recycler must be a TextView or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final TextView chatRecycler;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout toolbar;

  private DialogMemberListBinding(@NonNull LinearLayout rootView, @NonNull EditText chatEdit,
      @NonNull TextView chatRecycler, @NonNull FrameLayout flInput, @NonNull ImageView ivClose,
      @NonNull TextView mainTitle, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.chatEdit = chatEdit;
    this.chatRecycler = chatRecycler;
    this.flInput = flInput;
    this.ivClose = ivClose;
    this.mainTitle = mainTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's XML layout
    // params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it create fitting layout params, while false keeps the returned view
    // as the layout root.
    View root = inflater.inflate(R.layout.dialog_member_list, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.chat_edit;
      EditText chatEdit = rootView.findViewById(id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.chat_recycler;
      // A view with id chat_recycler that is not a TextView throws ClassCastException on this
      // assignment.
      TextView chatRecycler = rootView.findViewById(id);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = rootView.findViewById(id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root must be a LinearLayout for this
      // cast.
      return new DialogMemberListBinding((LinearLayout) rootView, chatEdit, chatRecycler, flInput,
          ivClose, mainTitle, toolbar);
    }
    // The message carries the full resource name of the first absent id in lookup order, for
    // example chat_edit before toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
