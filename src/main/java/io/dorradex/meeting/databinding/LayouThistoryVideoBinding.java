/*
 * Abstract data-binding type for a recording row. It exposes the cover image and the row container
 * as public fields, so outside code can set the picture and react to clicks, and keeps the bound
 * VodEventltem in mM. Static inflate and bind methods pass the layout id layou_thistory_video to
 * ViewDataBinding, which returns the subclass registered for it. That subclass fills cover and
 * item from its mapped views in its constructor.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.MainListResult;

/**
 * Binding for layou_thistory_video, a recording row. item is the clickable row and cover
 * the image that HistoryInfoActivity fills once a frame has been grabbed.
 */
public abstract class LayouThistoryVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  /**
   * item is the layout's root view, taken from index 0 of the mapped views.
   */
  @NonNull
  public final FrameLayout item;

  @Bindable
  protected MainListResult.ListBean.ConfListBean.VodEventltem mM;

  /**
   * cover and item are final and set here, before any binding pass runs.
   */
  protected LayouThistoryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, FrameLayout item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.item = item;
  }

  /**
   * Setting m updates no view, since nothing in the row reads it; the subclass only stores and
   * listens to it.
   */
  public abstract void setM(@Nullable MainListResult.ListBean.ConfListBean.VodEventltem m);

  @Nullable
  public MainListResult.ListBean.ConfListBean.VodEventltem getM() {
    return mM;
  }

  @NonNull
  public static LayouThistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component supplies any custom adapters; attachToRoot false leaves attachment to
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayouThistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding registered for
    // layou_thistory_video.
    return (LayouThistoryVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layou_thistory_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayouThistoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayouThistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing.
    return (LayouThistoryVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layou_thistory_video, null, false, component);
  }

  /**
   * The view must be a root inflated from layou_thistory_video.
   */
  public static LayouThistoryVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayouThistoryVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class built for the view.
    return (LayouThistoryVideoBinding)bind(component, view, R.layout.layou_thistory_video);
  }
}
