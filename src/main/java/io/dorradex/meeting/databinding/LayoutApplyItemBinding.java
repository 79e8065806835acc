/*
 * Declares the binding contract for one application row: two public text buttons and a bound
 * ApplyMemberBean slot. Instances come from the inflate or bind factories, which hand
 * layout_apply_item to the data-binding library. setM then feeds the bean to the generated
 * subclass, which fills the row.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.model.ApplyMemberBean;

/**
 * Binding for layout_apply_item, one unmute application. tvAccept and tvReject answer it.
 */
public abstract class LayoutApplyItemBinding extends ViewDataBinding {
  /**
   * Public so the owner can attach the accept handler; the generated subclass never writes to it.
   */
  @NonNull
  public final TextView tvAccept;

  /**
   * The same holds for rejection; neither button has a binding expression.
   */
  @NonNull
  public final TextView tvReject;

  /**
   * Last bean given to setM, null before the first call.
   */
  @Bindable
  protected ApplyMemberBean mM;

  /**
   * The subclass passes one observable slot and the two buttons it found by id.
   */
  protected LayoutApplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAccept, TextView tvReject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccept = tvAccept;
    this.tvReject = tvReject;
  }

  /**
   * The subclass stores the bean, observes it and schedules a rebind.
   */
  public abstract void setM(@Nullable ApplyMemberBean m);

  @Nullable
  public ApplyMemberBean getM() {
    return mM;
  }

  @NonNull
  public static LayoutApplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutApplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because the library creates the binding class generated for
    // layout_apply_item.
    return (LayoutApplyItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_apply_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutApplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attach false: the caller adds the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutApplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutApplyItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_apply_item, null, false, component);
  }

  /**
   * The view must be a root inflated from layout_apply_item.
   */
  public static LayoutApplyItemBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutApplyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated layout_apply_item root, cast to this type.
    return (LayoutApplyItemBinding)bind(component, view, R.layout.layout_apply_item);
  }
}
