/*
 * Declares the typed binding for the armeet_view_room_remote_user_list layout. Final fields hold
 * the ten views the layout exposes, and mM holds the MeetArgs model that the concrete subclass
 * reads when it rebinds. Callers get an instance through inflate or bind, which pass this layout's
 * resource id to the data binding library. They then supply the model through setM, and the
 * subclass keeps the views in step with it.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.dorradex.meeting.R;
import io.dorradex.meeting.model.MeetArgs;

public abstract class ArmeetViewRoomRemoteUserListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final TextView btnMuteAudioAll;

  @NonNull
  public final TextView btnMuteVideoAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAvManager;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout rlApply;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvAction;

  /**
   * Written only by the subclass's setM and read back by getM; it stays null until setM is called.
   */
  @Bindable
  protected MeetArgs mM;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may track. The
   * view arguments arrive already resolved from the inflated hierarchy and are stored as given.
   */
  protected ArmeetViewRoomRemoteUserListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnInvite, TextView btnMuteAudioAll, TextView btnMuteVideoAll,
      ImageView ivClose, LinearLayout llAvManager, TextView mainTitle, RelativeLayout rlApply,
      RecyclerView rvUserList, RelativeLayout toolbar, TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
    this.btnMuteAudioAll = btnMuteAudioAll;
    this.btnMuteVideoAll = btnMuteVideoAll;
    this.ivClose = ivClose;
    this.llAvManager = llAvManager;
    this.mainTitle = mainTitle;
    this.rlApply = rlApply;
    this.rvUserList = rvUserList;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
  }

  /**
   * Abstract so the concrete binding can register for change events from the model as well as
   * storing it in mM.
   */
  public abstract void setM(@Nullable MeetArgs m);

  @Nullable
  public MeetArgs getM() {
    return mM;
  }

  /**
   * Resolves the default binding component and defers to the four-argument overload. attachToRoot
   * keeps LayoutInflater's meaning, so with a non-null root and true the new views are added to
   * it.
   */
  @NonNull
  public static ArmeetViewRoomRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArmeetViewRoomRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArmeetViewRoomRemoteUserListBinding>inflateInternal(inflater, R.layout.armeet_view_room_remote_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ArmeetViewRoomRemoteUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @Deprecated
  @NonNull
  public static ArmeetViewRoomRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArmeetViewRoomRemoteUserListBinding>inflateInternal(inflater, R.layout.armeet_view_room_remote_user_list, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from this layout instead of inflating a new one, using
   * the default binding component.
   */
  public static ArmeetViewRoomRemoteUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArmeetViewRoomRemoteUserListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ArmeetViewRoomRemoteUserListBinding)bind(component, view, R.layout.armeet_view_room_remote_user_list);
  }
}
