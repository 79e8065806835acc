/*
 * Holds typed references to the switch-style setting row: a bottom divider View, three Guidelines,
 * a SwitchCompat and a title TextView, under a LinearLayout root. inflate produces the row and
 * delegates to bind. bind resolves the six children by id and returns them in one holder with
 * final fields. If a child cannot be found, it throws NullPointerException naming the first
 * missing id.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class ArmeetItemSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomLine is typed as a plain View, so a view of any class with that id satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glL;

  @NonNull
  public final Guideline glR;

  @NonNull
  public final SwitchCompat switchItem;

  @NonNull
  public final TextView title;

  private ArmeetItemSettingSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull Guideline glEnd, @NonNull Guideline glL,
      @NonNull Guideline glR, @NonNull SwitchCompat switchItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.glEnd = glEnd;
    this.glL = glL;
    this.glR = glR;
    this.switchItem = switchItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmeetItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmeetItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToRoot false, so the returned view is the row and bind works
    // on it. Adding it to parent afterwards requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.armeet_item_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmeetItemSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null skips the rest. The error reports that
    // view even when later views are also missing.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_l;
      Guideline glL = rootView.findViewById(id);
      if (glL == null) {
        break missingId;
      }

      id = R.id.gl_r;
      Guideline glR = rootView.findViewById(id);
      if (glR == null) {
        break missingId;
      }

      id = R.id.switch_item;
      SwitchCompat switchItem = rootView.findViewById(id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ArmeetItemSettingSwitchBinding((LinearLayout) rootView, bottomLine, glEnd, glL,
          glR, switchItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
