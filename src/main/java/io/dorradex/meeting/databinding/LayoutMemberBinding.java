/*
 * Abstract binding for a member-picker row. It exposes the row root as item and the check area as
 * llCheck, and keeps the bound MemberModel in mM for getM, with setM left to the subclass. All
 * inflation goes through ViewDataBinding.inflateInternal with R.layout.layout_member. It uses
 * DataBindingUtil's default component unless one is given, and the short overload has no parent.
 * bind wraps a view already inflated from that layout.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.MemberModel;

/**
 * Binding for layout_member, a row of the member picker. item (the row) and llCheck both
 * toggle the member.
 */
public abstract class LayoutMemberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final LinearLayout llCheck;

  @Bindable
  protected MemberModel mM;

  /**
   * _localFieldCount is the number of observable slots the subclass may use. item and llCheck come
   * from its mapped views.
   */
  protected LayoutMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout item, LinearLayout llCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.llCheck = llCheck;
  }

  public abstract void setM(@Nullable MemberModel m);

  @Nullable
  public MemberModel getM() {
    return mM;
  }

  @NonNull
  public static LayoutMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_member, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned unattached.
    return (LayoutMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_member, null, false, component);
  }

  /**
   * The view must be a root inflated from layout_member.
   */
  public static LayoutMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding mapper pick the binding class for this view.
    return (LayoutMemberBinding)bind(component, view, R.layout.layout_member);
  }
}
