/*
 * Declares the data-bound chat list layout: the chat input, the message RecyclerView, the toolbar
 * controls and a forbidden-notice TextView, plus a bindable MeetArgs variable m. The views are
 * fixed at construction and exposed as final fields. The variable is read through getM and written
 * only through the abstract setM, which a subclass implements to schedule view updates. Every
 * static inflate and bind method ends in ViewDataBinding's inflateInternal or bind with this
 * layout's resource. They use the default DataBindingComponent unless one is passed.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.dorradex.meeting.R;
import io.dorradex.meeting.model.MeetArgs;

public abstract class ArmeetListChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout llInput;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final Button send;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvForbidden;

  /**
   * Holds the current MeetArgs. A subclass assigns it in setM, and getM returns it as stored,
   * which is null until it is set.
   */
  @Bindable
  protected MeetArgs mM;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; it is passed
   * straight to ViewDataBinding.
   */
  protected ArmeetListChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText chatEdit, RecyclerView chatRecycler, FrameLayout flEdit, ImageView ivClose,
      ImageView ivSetting, ConstraintLayout llInput, TextView mainTitle, Button send,
      RelativeLayout toolbar, TextView tvForbidden) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatEdit = chatEdit;
    this.chatRecycler = chatRecycler;
    this.flEdit = flEdit;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.llInput = llInput;
    this.mainTitle = mainTitle;
    this.send = send;
    this.toolbar = toolbar;
    this.tvForbidden = tvForbidden;
  }

  /**
   * ArmeetListChatBindingImpl implements this by registering m for change notifications, storing
   * it and requesting a rebind.
   */
  public abstract void setM(@Nullable MeetArgs m);

  @Nullable
  public MeetArgs getM() {
    return mM;
  }

  @NonNull
  public static ArmeetListChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ArmeetListChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates armeet_list_chat and returns the binding created for it. The static
    // type is this abstract class, but the object is the layout's concrete subclass.
    return ViewDataBinding.<ArmeetListChatBinding>inflateInternal(inflater, R.layout.armeet_list_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ArmeetListChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ArmeetListChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, but detached: root is null and attachToRoot is false, so
    // the caller must add the returned root view itself.
    return ViewDataBinding.<ArmeetListChatBinding>inflateInternal(inflater, R.layout.armeet_list_chat, null, false, component);
  }

  public static ArmeetListChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ArmeetListChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view was inflated from
    // armeet_list_chat.
    return (ArmeetListChatBinding)bind(component, view, R.layout.armeet_list_chat);
  }
}
