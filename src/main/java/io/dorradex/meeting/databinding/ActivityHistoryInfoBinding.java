/*
 * An abstract data-binding class for the history info layout. Unlike the view bindings above, it
 * extends ViewDataBinding and holds a bindable MainListBean variable, m, whose setter an
 * implementing subclass provides. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and both bind overloads go through ViewDataBinding's bind. The deprecated
 * overloads take an explicit binding component, and the others pass the default from
 * DataBindingUtil.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.MainListBean;

public abstract class ActivityHistoryInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout rlMember;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvList;

  /**
   * This is the bound variable; getM reads it directly, and it stays null until setM is called.
   */
  @Bindable
  protected MainListBean mM;

  protected ActivityHistoryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, RelativeLayout rlMember, RelativeLayout rlTop,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlMember = rlMember;
    this.rlTop = rlTop;
    this.rvList = rvList;
  }

  /**
   * This is abstract so the implementing subclass can store the value and refresh the expressions
   * that depend on it.
   */
  public abstract void setM(@Nullable MainListBean m);

  @Nullable
  public MainListBean getM() {
    return mM;
  }

  @NonNull
  public static ActivityHistoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads differ from the deprecated ones only in supplying the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to inflateInternal, so attaching is left to the data-binding
    // library here instead of a separate addView call.
    return ViewDataBinding.<ActivityHistoryInfoBinding>inflateInternal(inflater, R.layout.activity_history_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryInfoBinding>inflateInternal(inflater, R.layout.activity_history_info, null, false, component);
  }

  public static ActivityHistoryInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's bind for this layout id is cast to this type, so the view
    // must come from the history info layout.
    return (ActivityHistoryInfoBinding)bind(component, view, R.layout.activity_history_info);
  }
}
