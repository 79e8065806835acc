/*
 * Declares the binding contract for one permanent-meeting row: the public root row layout and a
 * bound MainListBean slot. The factories pass layout_forever_meet_list to the data-binding
 * library, which builds the generated subclass. setM then supplies the bean for that subclass to
 * display.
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
import io.dorradex.meeting.bean.MainListBean;

/**
 * Binding for layout_forever_meet_list, a permanent-meeting row. root is the clickable row
 * (the view with id root, the same view as getRoot()).
 */
public abstract class LayoutForeverMeetListBinding extends ViewDataBinding {
  /**
   * Public so callers can attach listeners; the parameter named root in the inflate overloads is
   * the parent, a different view.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Last bean given to setM; null before the first call.
   */
  @Bindable
  protected MainListBean mM;

  /**
   * The subclass passes its observable slot count and the row it found.
   */
  protected LayoutForeverMeetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Implemented by the subclass, which stores and observes the bean and schedules a rebind.
   */
  public abstract void setM(@Nullable MainListBean m);

  @Nullable
  public MainListBean getM() {
    return mM;
  }

  @NonNull
  public static LayoutForeverMeetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutForeverMeetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library builds the class generated for this layout.
    return (LayoutForeverMeetListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_forever_meet_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutForeverMeetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutForeverMeetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutForeverMeetListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_forever_meet_list, null, false, component);
  }

  /**
   * The view must be a root inflated from layout_forever_meet_list.
   */
  public static LayoutForeverMeetListBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutForeverMeetListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing root of this layout, cast to this type.
    return (LayoutForeverMeetListBinding)bind(component, view, R.layout.layout_forever_meet_list);
  }
}
