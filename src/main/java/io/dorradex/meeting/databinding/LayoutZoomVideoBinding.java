/*
 * Abstract data-binding holder for the layout_zoom_video layout, exposing its camera-switch icon,
 * back icon, name text and video container, plus one bindable MeetUserEntity variable named m.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this
 * layout id. The overloads without a component pass DataBindingUtil's default component. The
 * concrete subclass implements setM and turns the entity into view state.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.view.model.MeetUserEntity;

public abstract class LayoutZoomVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCameraSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout videoRoot;

  /**
   * The entity currently bound. It is set only through setM, which the subclass implements, and
   * getM returns null until one is set.
   */
  @Bindable
  protected MeetUserEntity mM;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may register
   * listeners on.
   */
  protected LayoutZoomVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCameraSwitch, ImageView ivBack, TextView tvName, FrameLayout videoRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCameraSwitch = imgCameraSwitch;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.videoRoot = videoRoot;
  }

  public abstract void setM(@Nullable MeetUserEntity m);

  @Nullable
  public MeetUserEntity getM() {
    return mM;
  }

  @NonNull
  public static LayoutZoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutZoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutZoomVideoBinding>inflateInternal(inflater, R.layout.layout_zoom_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutZoomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutZoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutZoomVideoBinding>inflateInternal(inflater, R.layout.layout_zoom_video, null, false, component);
  }

  @NonNull
  public static LayoutZoomVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutZoomVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding created for layout_zoom_video, and the cast narrows it to
    // this type.
    return (LayoutZoomVideoBinding)bind(component, view, R.layout.layout_zoom_video);
  }
}
