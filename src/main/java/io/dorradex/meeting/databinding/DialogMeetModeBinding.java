/*
 * Binds the dialog_meet_mode layout: a LinearLayout root with two ImageViews (dialogCancel,
 * dialogSubmit), a RadioGroup rlImSetting, two RadioButtons (rbCommon, rbHost) and a title
 * TextView. Callers get an instance from an inflate overload or from bind and then reach each view
 * through its field. The binding keeps these references for its lifetime and never looks them up
 * again.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class DialogMeetModeBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogCancel;

  @NonNull
  public final ImageView dialogSubmit;

  @NonNull
  public final RadioButton rbCommon;

  @NonNull
  public final RadioButton rbHost;

  @NonNull
  public final RadioGroup rlImSetting;

  @NonNull
  public final TextView tvTitle;

  private DialogMeetModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogCancel,
      @NonNull ImageView dialogSubmit, @NonNull RadioButton rbCommon, @NonNull RadioButton rbHost,
      @NonNull RadioGroup rlImSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogSubmit = dialogSubmit;
    this.rbCommon = rbCommon;
    this.rbHost = rbHost;
    this.rlImSetting = rlImSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's XML layout_ attributes are not applied until
    // some container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.dialog_meet_mode, parent, false);
    if (attachToParent) {
      // This runs only after inflation succeeds; a null parent with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetModeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      ImageView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_submit;
      ImageView dialogSubmit = rootView.findViewById(id);
      if (dialogSubmit == null) {
        break missingId;
      }

      id = R.id.rb_common;
      // id is overwritten before each search, so when a check fails it names exactly the view that
      // was not found.
      RadioButton rbCommon = rootView.findViewById(id);
      if (rbCommon == null) {
        break missingId;
      }

      id = R.id.rb_host;
      RadioButton rbHost = rootView.findViewById(id);
      if (rbHost == null) {
        break missingId;
      }

      id = R.id.rl_im_setting;
      RadioGroup rlImSetting = rootView.findViewById(id);
      if (rlImSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The casts and lookups above must all succeed first; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogMeetModeBinding((LinearLayout) rootView, dialogCancel, dialogSubmit, rbCommon,
          rbHost, rlImSetting, tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
