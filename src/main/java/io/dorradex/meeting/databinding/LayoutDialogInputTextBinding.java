/*
 * Holds the two views of the bottom input bar, found by id under a LinearLayout root; unlike the
 * other bindings it has no model and no rebind cycle. inflate creates the layout and calls bind,
 * which locates each view and fails at once if one is absent.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

/**
 * Binding for layout_dialog_input_text, the bottom input bar: the text field and the send button.
 */
public final class LayoutDialogInputTextBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final Button send;

  private LayoutDialogInputTextBinding(@NonNull LinearLayout rootView, @NonNull EditText chatEdit,
      @NonNull Button send) {
    this.rootView = rootView;
    this.chatEdit = chatEdit;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller adds the root where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_dialog_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogInputTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block keeps in id the last lookup tried, so the error names the first missing
      // view.
      id = R.id.chat_edit;
      EditText chatEdit = rootView.findViewById(id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The cast throws if the root is not a LinearLayout.
      return new LayoutDialogInputTextBinding((LinearLayout) rootView, chatEdit, send);
    }
    // Reached only through a break; turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
