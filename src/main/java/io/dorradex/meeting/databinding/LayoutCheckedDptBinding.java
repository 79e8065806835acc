/*
 * Declares the binding for the checked-department layout: the ivHead image view plus a bindable
 * OrgBean.ChildrenBean variable m. setM is abstract and is implemented by
 * LayoutCheckedDptBindingImpl, which turns the variable into view updates. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout's ID, and every bind overload ends in
 * ViewDataBinding.bind. When the caller supplies no component, the overloads fill it in with
 * DataBindingUtil's default.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.OrgBean;

public abstract class LayoutCheckedDptBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivHead;

  @Bindable
  protected OrgBean.ChildrenBean mM;

  protected LayoutCheckedDptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
  }

  public abstract void setM(@Nullable OrgBean.ChildrenBean dpt);

  @Nullable
  public OrgBean.ChildrenBean getM() {
    return mM;
  }

  @NonNull
  public static LayoutCheckedDptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight through, so attaching is left to the inflation call rather
    // than done here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckedDptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCheckedDptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_checked_dpt, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCheckedDptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckedDptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutCheckedDptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_checked_dpt, null, false, component);
  }

  public static LayoutCheckedDptBinding bind(@NonNull View view) {
    // The view must be the root of layout_checked_dpt, because the layout ID passed on decides
    // which binding class is built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCheckedDptBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID, not the view's type, selects the binding that is created, so the cast to
    // LayoutCheckedDptBinding holds only for views of that layout.
    return (LayoutCheckedDptBinding)bind(component, view, R.layout.layout_checked_dpt);
  }
}
