/*
 * Declares the binding for the checked-member layout: the ivHead image view plus a bindable
 * OrgMemberModel variable m. setM is abstract and is implemented by
 * LayoutCheckedMemberBindingImpl, which loads the image and name from the member. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with layout_checked_member, and every bind
 * overload ends in ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's
 * default.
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
import io.dorradex.meeting.view.dialog.OrgMemberModel;

public abstract class LayoutCheckedMemberBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivHead;

  @Bindable
  protected OrgMemberModel mM;

  protected LayoutCheckedMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
  }

  public abstract void setM(@Nullable OrgMemberModel member);

  @Nullable
  public OrgMemberModel getM() {
    return mM;
  }

  @NonNull
  public static LayoutCheckedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so attaching is left to the inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCheckedMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_checked_member, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCheckedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutCheckedMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_checked_member, null, false, component);
  }

  public static LayoutCheckedMemberBinding bind(@NonNull View view) {
    // The view must be the root of layout_checked_member, because that layout ID decides which
    // binding is built and so whether the cast below holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCheckedMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCheckedMemberBinding)bind(component, view, R.layout.layout_checked_member);
  }
}
