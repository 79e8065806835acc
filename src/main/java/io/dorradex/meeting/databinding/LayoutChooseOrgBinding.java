/*
 * Declares the binding contract for one breadcrumb department entry: a public radio button and a
 * bound ChooseDptModel slot. The inflate and bind factories pass layout_choose_org to the
 * data-binding library. setM hands the model to the generated subclass, which writes both the
 * label and the checked state onto that one button.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.view.dialog.ChooseDptModel;

/**
 * Binding for layout_choose_org, one department of the breadcrumb. rb opens it.
 */
public abstract class LayoutChooseOrgBinding extends ViewDataBinding {
  /**
   * Public so the owner can attach click handling; the subclass sets its text and checked state on
   * each rebind.
   */
  @NonNull
  public final RadioButton rb;

  /**
   * Current model, null until setM.
   */
  @Bindable
  protected ChooseDptModel mM;

  /**
   * The subclass passes one observable slot, for the model.
   */
  protected LayoutChooseOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rb = rb;
  }

  /**
   * The subclass registers the model for change notifications and schedules a rebind.
   */
  public abstract void setM(@Nullable ChooseDptModel m);

  @Nullable
  public ChooseDptModel getM() {
    return mM;
  }

  @NonNull
  public static LayoutChooseOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChooseOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library creating the class generated for this layout.
    return (LayoutChooseOrgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_choose_org, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChooseOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChooseOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutChooseOrgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_choose_org, null, false, component);
  }

  /**
   * The view must be a root inflated from layout_choose_org.
   */
  public static LayoutChooseOrgBinding bind(@NonNull View view) {
    // Uses the same default component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChooseOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing layout_choose_org root, cast to this type.
    return (LayoutChooseOrgBinding)bind(component, view, R.layout.layout_choose_org);
  }
}
