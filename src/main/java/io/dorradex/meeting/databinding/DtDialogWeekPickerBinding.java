/*
 * Wraps the view tree of the dt_dialog_week_picker layout and exposes its seven named children as
 * typed final fields, among them a NumberPicker and text-view cancel and submit controls. inflate
 * parses the layout and hands the root to bind. bind checks every id in turn and either builds the
 * instance or throws a NullPointerException naming the first absent id.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.date_time_picker.number_picker.NumberPicker;

public final class DtDialogWeekPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView here, whereas in the time-picker dialog binding dialog_cancel is an ImageView, so
   * fields with the same id in the two bindings are not interchangeable.
   */
  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final View dialogSelectBorder;

  @NonNull
  public final TextView dialogSubmit;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout linearBg;

  /**
   * This is the app's own NumberPicker from the number_picker package, not
   * android.widget.NumberPicker, so code using npWeek works with that class's API.
   */
  @NonNull
  public final NumberPicker npWeek;

  @NonNull
  public final TextView tvTitle;

  private DtDialogWeekPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
      @NonNull View dialogSelectBorder, @NonNull TextView dialogSubmit, @NonNull View dividerBottom,
      @NonNull LinearLayout linearBg, @NonNull NumberPicker npWeek, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogSelectBorder = dialogSelectBorder;
    this.dialogSubmit = dialogSubmit;
    this.dividerBottom = dividerBottom;
    this.linearBg = linearBg;
    this.npWeek = npWeek;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DtDialogWeekPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DtDialogWeekPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dt_dialog_week_picker, parent, false);
    // Attaching happens here rather than inside inflater.inflate, so the returned view is always
    // the layout root; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtDialogWeekPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // With dialog_cancel present and dialog_select_border absent, the second break fires, and
      // the message names dialog_select_border even if later ids are missing too.
      id = R.id.dialog_cancel;
      TextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_select_border;
      View dialogSelectBorder = rootView.findViewById(id);
      if (dialogSelectBorder == null) {
        break missingId;
      }

      id = R.id.dialog_submit;
      TextView dialogSubmit = rootView.findViewById(id);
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

      id = R.id.np_week;
      NumberPicker npWeek = rootView.findViewById(id);
      if (npWeek == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here after all seven children were found.
      return new DtDialogWeekPickerBinding((LinearLayout) rootView, dialogCancel, dialogSelectBorder,
          dialogSubmit, dividerBottom, linearBg, npWeek, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
