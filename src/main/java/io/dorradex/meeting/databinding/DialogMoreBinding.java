/*
 * Binds the dialog_more layout: a ConstraintLayout root with TextViews btnMessage, btnRecord and
 * unreadCount and a Button btnSetting. An inflate overload creates the views, and bind resolves
 * each one once. After that, callers work through the public final fields, which are never null.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class DialogMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the btn_message view may be a TextView or any subclass, including
   * Button.
   */
  @NonNull
  public final TextView btnMessage;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final TextView unreadCount;

  private DialogMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMessage,
      @NonNull TextView btnRecord, @NonNull Button btnSetting, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.btnMessage = btnMessage;
    this.btnRecord = btnRecord;
    this.btnSetting = btnSetting;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so layout params from the root's XML are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout root; the optional
    // attach follows by hand.
    View root = inflater.inflate(R.layout.dialog_more, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_message;
      TextView btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_record;
      TextView btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      // Unlike the two fields before it, this one needs an actual Button; a plain TextView here
      // throws ClassCastException.
      Button btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails even though every child was found.
      return new DialogMoreBinding((ConstraintLayout) rootView, btnMessage, btnRecord, btnSetting,
          unreadCount);
    }
    // If several ids are absent, only the first in lookup order (btn_message, btn_record,
    // btn_setting, unread_count) is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
