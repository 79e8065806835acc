/*
 * Declares the data binding holder for the member manager dialog: fourteen typed views plus two
 * bindable values, a MeetUserEntity and a MeetArgs. The setters are abstract and must be
 * implemented by a subclass, while the getters here read the protected fields directly. Instances
 * come from the static inflate and bind methods, which pass the layout id and a component to
 * ViewDataBinding; the deprecated overloads take that component explicitly.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.model.MeetArgs;
import io.dorradex.meeting.view.model.MeetUserEntity;

public abstract class ArmeetDialogMemberManagerBinding extends ViewDataBinding {
  /**
   * Protected so a subclass can assign it. getM returns whatever it holds, which is null before
   * any assignment.
   */
  @Bindable
  protected MeetUserEntity mM;

  /**
   * Read through getS; it is null until a subclass assigns it.
   */
  @Bindable
  protected MeetArgs mS;

  @NonNull
  public final AppCompatImageButton imgAudio;

  @NonNull
  public final AppCompatImageButton imgVideo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout rlKickOut;

  @NonNull
  public final RelativeLayout rlModifyAudio;

  @NonNull
  public final RelativeLayout rlModifyName;

  @NonNull
  public final RelativeLayout rlModifyVideo;

  @NonNull
  public final RelativeLayout rlSetCohost;

  @NonNull
  public final RelativeLayout rlSetHost;

  @NonNull
  public final RelativeLayout rlStopShare;

  @NonNull
  public final RelativeLayout rlVisitCall;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCallPop;

  /**
   * Every view argument is stored as given, and _localFieldCount goes to ViewDataBinding for its
   * observable field tracking.
   */
  protected ArmeetDialogMemberManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton imgAudio, AppCompatImageButton imgVideo,
      ImageView ivClose, TextView mainTitle, RelativeLayout rlKickOut,
      RelativeLayout rlModifyAudio, RelativeLayout rlModifyName, RelativeLayout rlModifyVideo,
      RelativeLayout rlSetCohost, RelativeLayout rlSetHost, RelativeLayout rlStopShare,
      RelativeLayout rlVisitCall, RelativeLayout toolbar, TextView tvCallPop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAudio = imgAudio;
    this.imgVideo = imgVideo;
    this.ivClose = ivClose;
    this.mainTitle = mainTitle;
    this.rlKickOut = rlKickOut;
    this.rlModifyAudio = rlModifyAudio;
    this.rlModifyName = rlModifyName;
    this.rlModifyVideo = rlModifyVideo;
    this.rlSetCohost = rlSetCohost;
    this.rlSetHost = rlSetHost;
    this.rlStopShare = rlStopShare;
    this.rlVisitCall = rlVisitCall;
    this.toolbar = toolbar;
    this.tvCallPop = tvCallPop;
  }

  /**
   * Abstract, so how a null value is handled and whether a rebind follows are decided by the
   * implementing subclass.
   */
  public abstract void setM(@Nullable MeetUserEntity m);

  @Nullable
  public MeetUserEntity getM() {
    return mM;
  }

  public abstract void setS(@Nullable MeetArgs s);

  @Nullable
  public MeetArgs getS() {
    return mS;
  }

  @NonNull
  public static ArmeetDialogMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut. With attachToRoot true and a non-null root, the inflated tree is
    // added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArmeetDialogMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type is inferred from the return type here, unlike the explicit type argument in
    // the invite dialog binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.armeet_dialog_member_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ArmeetDialogMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArmeetDialogMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.armeet_dialog_member_manager, null, false, component);
  }

  public static ArmeetDialogMemberManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArmeetDialogMemberManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding registered for the member manager layout id, cast
    // to this abstract type.
    return (ArmeetDialogMemberManagerBinding)bind(component, view, R.layout.armeet_dialog_member_manager);
  }
}
