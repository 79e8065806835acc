/*
 * Declares the binding for the choose-member layout: a checkbox, an itemMember RelativeLayout and
 * an ivHead image view, plus a bindable OrgMemberModel variable m. setM is abstract and left to a
 * concrete binding class, while getM just returns the stored value. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with layout_choose_member, and every bind overload ends in
 * ViewDataBinding.bind. DataBindingUtil's default component fills in when the caller gives none.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.dorradex.meeting.R;
import io.dorradex.meeting.view.dialog.OrgMemberModel;

public abstract class LayoutChooseMemberBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout itemMember;

  @NonNull
  public final ShapeableImageView ivHead;

  /**
   * Meant to change only through the subclass's setM; a direct write leaves the bound views
   * unrefreshed, because nothing marks them dirty.
   */
  @Bindable
  protected OrgMemberModel mM;

  /**
   * _localFieldCount tells ViewDataBinding how many observed variables the subclass tracks; the
   * three views come from the subclass's already mapped bindings.
   */
  protected LayoutChooseMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, RelativeLayout itemMember, ShapeableImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.itemMember = itemMember;
    this.ivHead = ivHead;
  }

  public abstract void setM(@Nullable OrgMemberModel member);

  @Nullable
  public OrgMemberModel getM() {
    return mM;
  }

  @NonNull
  public static LayoutChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged, so attaching is left to the inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutChooseMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_choose_member, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChooseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutChooseMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_choose_member, null, false, component);
  }

  public static LayoutChooseMemberBinding bind(@NonNull View view) {
    // The view must be the root of layout_choose_member, since that layout ID decides which
    // binding is built and whether the cast holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChooseMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutChooseMemberBinding)bind(component, view, R.layout.layout_choose_member);
  }
}
