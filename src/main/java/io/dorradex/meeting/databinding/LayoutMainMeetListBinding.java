/*
 * Declares the data-binding holder for a meeting-list row. It exposes a ConstraintLayout field
 * named root and owner, time and title TextViews, plus one bindable MainListBean variable m. setM
 * is abstract, so a subclass decides how the bean reaches the text views. The static inflate and
 * bind helpers work through ViewDataBinding for layout_main_meet_list. Overloads without a
 * component use DataBindingUtil's default, and the deprecated ones take it explicitly.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.MainListBean;

public abstract class LayoutMainMeetListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the bean last given to setM; getM returns it and it is null until set.
   */
  @Bindable
  protected MainListBean mM;

  /**
   * _localFieldCount sets how many observable slots the base class tracks.
   */
  protected LayoutMainMeetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView tvOwner, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tvOwner = tvOwner;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations should store m in mM and schedule a rebind.
   */
  public abstract void setM(@Nullable MainListBean m);

  @Nullable
  public MainListBean getM() {
    return mM;
  }

  @NonNull
  public static LayoutMainMeetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainMeetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainMeetListBinding>inflateInternal(inflater, R.layout.layout_main_meet_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainMeetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainMeetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMainMeetListBinding>inflateInternal(inflater, R.layout.layout_main_meet_list, null, false, component);
  }

  public static LayoutMainMeetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainMeetListBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from layout_main_meet_list; the cast relies on that.
    return (LayoutMainMeetListBinding)bind(component, view, R.layout.layout_main_meet_list);
  }
}
