/*
 * Binds the dialog_input_mcu layout: a CardView root holding two EditTexts (etMeetid, etPassword)
 * and three TextViews (tvTitle, tvCancel, tvOk). An inflate overload builds the tree, and bind
 * resolves each child once into public final fields. The view passed to bind must therefore come
 * from this layout or one with the same ids and types.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class DialogInputMcuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etMeetid;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogInputMcuBinding(@NonNull CardView rootView, @NonNull EditText etMeetid,
      @NonNull EditText etPassword, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etMeetid = etMeetid;
    this.etPassword = etPassword;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputMcuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputMcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is always the layout root; attachToParent is
    // applied by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_mcu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputMcuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_meetid;
      // findViewById searches rootView itself and its descendants and returns the first match, so
      // if an id repeats, whichever view comes first is bound.
      EditText etMeetid = rootView.findViewById(id);
      if (etMeetid == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws ClassCastException after every
      // child was found.
      return new DialogInputMcuBinding((CardView) rootView, etMeetid, etPassword, tvCancel, tvOk,
          tvTitle);
    }
    // For example, a layout without et_password fails here with that name even if tv_ok is also
    // absent, because the lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
