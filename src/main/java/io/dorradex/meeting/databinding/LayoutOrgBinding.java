/*
 * Abstract binding for a department row in the organisation list. It exposes the row root as
 * itemDpt and the checkbox, and keeps the bound OrgBean.ChildrenBean in mM for getM, leaving setM
 * to the subclass. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_org and uses DataBindingUtil's default component unless one is given. bind wraps
 * a view already inflated from that layout.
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

import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.OrgBean;

/**
 * Binding for layout_org, a department row of the organisation list. itemDpt opens the
 * department; checkbox is there for the binder that hides it on these rows.
 */
public abstract class LayoutOrgBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout itemDpt;

  @Bindable
  protected OrgBean.ChildrenBean mM;

  /**
   * The base takes checkbox before itemDpt. The subclass passes its slots in that order, 2 then 0.
   */
  protected LayoutOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, RelativeLayout itemDpt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.itemDpt = itemDpt;
  }

  public abstract void setM(@Nullable OrgBean.ChildrenBean m);

  @Nullable
  public OrgBean.ChildrenBean getM() {
    return mM;
  }

  @NonNull
  public static LayoutOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutOrgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_org, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned unattached.
    return (LayoutOrgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_org, null, false, component);
  }

  /**
   * The view must be a root inflated from layout_org.
   */
  public static LayoutOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding mapper pick the binding class for this view.
    return (LayoutOrgBinding)bind(component, view, R.layout.layout_org);
  }
}
