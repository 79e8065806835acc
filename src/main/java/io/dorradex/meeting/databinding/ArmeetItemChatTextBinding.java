/*
 * Abstract data-binding type for the own-message chat row. Callers inflate or bind through its
 * static methods, then pass a MeetChatMessage to setM, which the subclass stores in mM before
 * scheduling a refresh of the views. Every overload passes the layout id armeet_item_chat_text to
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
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
import io.dorradex.meeting.chat.MeetChatMessage;

/**
 * Binding for armeet_item_chat_text, the chat row of the user's own messages. It has no views with ids; the bound
 * MeetChatMessage is kept in mM.
 */
public abstract class ArmeetItemChatTextBinding extends ViewDataBinding {
  @Bindable
  protected MeetChatMessage mM;

  protected ArmeetItemChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass also marks the binding dirty here; assigning mM directly would leave the row
   * showing old values.
   */
  public abstract void setM(@Nullable MeetChatMessage m);

  @Nullable
  public MeetChatMessage getM() {
    return mM;
  }

  @NonNull
  public static ArmeetItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component supplies any custom binding adapters to this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArmeetItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding registered for this layout id.
    return (ArmeetItemChatTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.armeet_item_chat_text, root, attachToRoot, component);
  }

  @NonNull
  public static ArmeetItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArmeetItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attach false.
    return (ArmeetItemChatTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.armeet_item_chat_text, null, false, component);
  }

  /**
   * The view must be a root inflated from armeet_item_chat_text.
   */
  public static ArmeetItemChatTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArmeetItemChatTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses this layout id, so a view from another layout does not yield this binding type.
    return (ArmeetItemChatTextBinding)bind(component, view, R.layout.armeet_item_chat_text);
  }
}
