/*
 * Wraps the view tree of the dt_dialog_time_picker layout, whose root must be a LinearLayout, and
 * exposes its ten named children as typed final fields. Both inflate methods parse the layout and
 * pass its root to bind. bind looks the children up in a fixed order and builds an instance only
 * when all of them are present; otherwise it throws, naming the first id it could not find. Every
 * bind call repeats the lookups and returns a new instance.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.date_time_picker.DateTimePicker;

public final class DtDialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnToday;

  /**
   * Typed as the app's DateTimePicker, so a different view type under this id makes the implicit
   * cast in bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final DateTimePicker dateTimePicker;

  @NonNull
  public final ImageView dialogCancel;

  @NonNull
  public final ImageView dialogSubmit;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout linearBg;

  @NonNull
  public final LinearLayout linearNow;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvGoBack;

  @NonNull
  public final TextView tvTitle;

  private DtDialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnToday,
      @NonNull DateTimePicker dateTimePicker, @NonNull ImageView dialogCancel,
      @NonNull ImageView dialogSubmit, @NonNull View dividerBottom, @NonNull LinearLayout linearBg,
      @NonNull LinearLayout linearNow, @NonNull TextView tvChooseDate, @NonNull TextView tvGoBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnToday = btnToday;
    this.dateTimePicker = dateTimePicker;
    this.dialogCancel = dialogCancel;
    this.dialogSubmit = dialogSubmit;
    this.dividerBottom = dividerBottom;
    this.linearBg = linearBg;
    this.linearNow = linearNow;
    this.tvChooseDate = tvChooseDate;
    this.tvGoBack = tvGoBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DtDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DtDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams for the root from its layout_
    // attributes, while false keeps the returned view the layout's own root; attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.dt_dialog_time_picker, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtDialogTimePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If btn_today is found but both dateTimePicker and tv_title are missing, the break after
      // the second lookup leaves id as R.id.dateTimePicker and tv_title is never checked.
      id = R.id.btn_today;
      TextView btnToday = rootView.findViewById(id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.dateTimePicker;
      DateTimePicker dateTimePicker = rootView.findViewById(id);
      if (dateTimePicker == null) {
        break missingId;
      }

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

      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.linear_bg;
      LinearLayout linearBg = rootView.findViewById(id);
      if (linearBg == null) {
        break missingId;
      }

      id = R.id.linear_now;
      LinearLayout linearNow = rootView.findViewById(id);
      if (linearNow == null) {
        break missingId;
      }

      id = R.id.tv_choose_date;
      TextView tvChooseDate = rootView.findViewById(id);
      if (tvChooseDate == null) {
        break missingId;
      }

      id = R.id.tv_go_back;
      TextView tvGoBack = rootView.findViewById(id);
      if (tvGoBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast still throws ClassCastException if
      // the root itself is not a LinearLayout.
      return new DtDialogTimePickerBinding((LinearLayout) rootView, btnToday, dateTimePicker,
          dialogCancel, dialogSubmit, dividerBottom, linearBg, linearNow, tvChooseDate, tvGoBack,
          tvTitle);
    }
    // getResourceName gives a name of the form package:id/entry, so the example above ends the
    // message in id/dateTimePicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
