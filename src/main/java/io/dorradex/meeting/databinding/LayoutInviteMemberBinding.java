/*
 * Declares the data-binding holder for an invite-member row: a RelativeLayout item, a LinearLayout
 * llCheck, a name TextView and one bindable variable m of type MeetUserEntity. setM is abstract,
 * so how m reaches the views is left to a subclass. The static inflate and bind helpers go through
 * ViewDataBinding and DataBindingUtil to build the concrete binding for layout_invite_member. The
 * overloads without a component pass DataBindingUtil's default one, and the deprecated overloads
 * take an explicit component.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.view.model.MeetUserEntity;

public abstract class LayoutInviteMemberBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the last value given to setM. getM returns it as is, and it stays null until setM is
   * called.
   */
  @Bindable
  protected MeetUserEntity mM;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for change callbacks
   * on bound variables.
   */
  protected LayoutInviteMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout item, LinearLayout llCheck, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.llCheck = llCheck;
    this.tvName = tvName;
  }

  /**
   * Implementations must store m in mM and schedule a rebind so the views reflect it.
   */
  public abstract void setM(@Nullable MeetUserEntity m);

  @Nullable
  public MeetUserEntity getM() {
    return mM;
  }

  @NonNull
  public static LayoutInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInviteMemberBinding>inflateInternal(inflater, R.layout.layout_invite_member, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInviteMemberBinding>inflateInternal(inflater, R.layout.layout_invite_member, null, false, component);
  }

  public static LayoutInviteMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInviteMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_invite_member; a view from another layout
    // does not yield this type.
    return (LayoutInviteMemberBinding)bind(component, view, R.layout.layout_invite_member);
  }
}
