/*
 * Holds the seek-bar setting row: its root ConstraintLayout, the SeekBar and two TextViews, so
 * callers need no lookups of their own. Both inflate overloads inflate the layout and pass the
 * result to bind. bind resolves each child by id and throws at once if any is absent.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class ArmeetItemSettingSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar sbItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTips;

  private ArmeetItemSettingSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar sbItem, @NonNull TextView title, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.sbItem = sbItem;
    this.title = title;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetItemSettingSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetItemSettingSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the row itself and bind
    // runs on it. When attachToParent is true the row is then added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.armeet_item_setting_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetItemSettingSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. On a break it still holds the id of the view that was not
    // found, so the exception names that resource.
    missingId: {
      id = R.id.sb_item;
      SeekBar sbItem = rootView.findViewById(id);
      if (sbItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type throws ClassCastException
      // here.
      return new ArmeetItemSettingSeekbarBinding((ConstraintLayout) rootView, sbItem, title,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
