/*
 * Wraps the IM settings layout, whose root is a LinearLayout, in a typed holder for its close
 * icon, title, two radio buttons, their RadioGroup and the toolbar. Both inflate overloads end in
 * bind, which looks up each child by id once and passes the references to the private constructor,
 * so callers reach the views without repeated lookups. A binding is only built when all six views
 * are found; otherwise bind throws.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

/**
 * Every field is final and set once in the constructor, and getRoot returns the same LinearLayout
 * that bind received.
 */
public final class LayoutImSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RadioButton rbFree;

  @NonNull
  public final RadioButton rbStop;

  @NonNull
  public final RadioGroup rlImSetting;

  @NonNull
  public final RelativeLayout toolbar;

  private LayoutImSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView mainTitle, @NonNull RadioButton rbFree, @NonNull RadioButton rbStop,
      @NonNull RadioGroup rlImSetting, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mainTitle = mainTitle;
    this.rbFree = rbFree;
    this.rbStop = rbStop;
    this.rlImSetting = rlImSetting;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated layout itself. With true,
    // LayoutInflater would return the parent, and bind would then search and cast the wrong view.
    // When parent is non-null it still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_im_setting, parent, false);
    // attachToParent true needs a non-null parent. The view is added after inflation so that the
    // same root still reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImSettingBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name
    int id;
    // Each lookup breaks out at the first null, so only the first missing view in this order is
    // reported. For example, a layout lacking both rb_free and toolbar fails naming rb_free.
    missingId: {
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

      id = R.id.rb_free;
      RadioButton rbFree = rootView.findViewById(id);
      if (rbFree == null) {
        break missingId;
      }

      id = R.id.rb_stop;
      RadioButton rbStop = rootView.findViewById(id);
      if (rbStop == null) {
        break missingId;
      }

      id = R.id.rl_im_setting;
      RadioGroup rlImSetting = rootView.findViewById(id);
      if (rlImSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // instead of the NullPointerException below.
      return new LayoutImSettingBinding((LinearLayout) rootView, ivClose, mainTitle, rbFree, rbStop,
          rlImSetting, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
