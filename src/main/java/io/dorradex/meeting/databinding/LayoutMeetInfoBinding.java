/*
 * Abstract binding for the meeting-info popup layout. It holds the copy button and the bound
 * MeetArgs in mM, and leaves setM to the subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_meet_info. Overloads without a component
 * use DataBindingUtil's default, and those without a parent inflate detached. bind wraps a view
 * already inflated from that layout.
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
import io.dorradex.meeting.model.MeetArgs;

/**
 * Binding for layout_meet_info, the meeting-info popup. It exposes btnCopy and keeps the
 * bound MeetArgs in mM.
 */
public abstract class LayoutMeetInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCopy;

  @Bindable
  protected MeetArgs mM;

  /**
   * _localFieldCount is the number of observable slots the subclass may register listeners in.
   * btnCopy comes from the subclass's mapped views.
   */
  protected LayoutMeetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
  }

  public abstract void setM(@Nullable MeetArgs m);

  @Nullable
  public MeetArgs getM() {
    return mM;
  }

  @NonNull
  public static LayoutMeetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMeetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutMeetInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_meet_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMeetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMeetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned unattached and gets no layout
    // params from a parent.
    return (LayoutMeetInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_meet_info, null, false, component);
  }

  /**
   * The view must be a root inflated from layout_meet_info.
   */
  public static LayoutMeetInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMeetInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding mapper pick the binding class to build for this view.
    return (LayoutMeetInfoBinding)bind(component, view, R.layout.layout_meet_info);
  }
}
