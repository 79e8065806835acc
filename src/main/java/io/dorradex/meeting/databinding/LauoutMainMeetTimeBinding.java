/*
 * Abstract data-binding type for the date header row. It keeps the shown MainListBean in mM and
 * offers static inflate and bind methods that all pass the layout id lauout_main_meet_time to
 * ViewDataBinding, so the subclass registered for that id is returned. After inflating, callers
 * give the header its bean through setM.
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

import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.MainListBean;

/**
 * Binding for lauout_main_meet_time, the date header row of the meeting lists. It has no
 * views with ids (no root id, so the lists' root clicks skip it).
 */
public abstract class LauoutMainMeetTimeBinding extends ViewDataBinding {
  @Bindable
  protected MainListBean mM;

  protected LauoutMainMeetTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass also listens to the bean, so a later whole-object change notification refreshes
   * the date.
   */
  public abstract void setM(@Nullable MainListBean m);

  @Nullable
  public MainListBean getM() {
    return mM;
  }

  @NonNull
  public static LauoutMainMeetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the row is only inflated, leaving attachment to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauoutMainMeetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding registered for this layout id.
    return (LauoutMainMeetTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lauout_main_meet_time, root, attachToRoot, component);
  }

  @NonNull
  public static LauoutMainMeetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauoutMainMeetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so nothing is attached.
    return (LauoutMainMeetTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lauout_main_meet_time, null, false, component);
  }

  /**
   * The view must be a root inflated from lauout_main_meet_time.
   */
  public static LauoutMainMeetTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LauoutMainMeetTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id here decides which binding class is built for the view.
    return (LauoutMainMeetTimeBinding)bind(component, view, R.layout.lauout_main_meet_time);
  }
}
