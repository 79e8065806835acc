/*
 * Wraps a root inflated from armeet_dialog_modify_name so callers reach its input field and two
 * buttons as typed fields instead of searching the view tree. Both inflate overloads end in bind,
 * which looks up each required id in turn and either returns a binding or throws naming the first
 * id it could not find.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

/**
 * Binding for armeet_dialog_modify_name, the rename dialog: the name field and its two buttons.
 */
public final class ArmeetDialogModifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ArmeetDialogModifyNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetDialogModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetDialogModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself, so root stays the layout's top
    // view rather than the parent, which bind needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.armeet_dialog_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetDialogModifyNameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on break it holds the id that was not found; e.g. a
    // layout without tv_cancel breaks with id = R.id.tv_cancel, and tv_confirm is never searched.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ArmeetDialogModifyNameBinding((LinearLayout) rootView, etInput, tvCancel,
          tvConfirm);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
