/*
 * Declares the data binding holder for the invite type dialog: seven typed view fields and static
 * entry points that inflate or bind the layout. The class is abstract. Its inflate and bind
 * methods pass the layout id to ViewDataBinding, whose runtime supplies the concrete subclass
 * registered for that id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;

public abstract class ArmeetDialogInviteTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout rlInviteMonitor;

  @NonNull
  public final RelativeLayout rlInvitePeople;

  @NonNull
  public final RelativeLayout rlInvitePhone;

  @NonNull
  public final RelativeLayout rlInviteSanersan;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * _localFieldCount is handed to ViewDataBinding for its tracking of observable fields. The view
   * arguments arrive already resolved by the subclass.
   */
  protected ArmeetDialogInviteTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView ivClose, TextView mainTitle, RelativeLayout rlInviteMonitor,
                                          RelativeLayout rlInvitePeople, RelativeLayout rlInvitePhone,
                                          RelativeLayout rlInviteSanersan, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.mainTitle = mainTitle;
    this.rlInviteMonitor = rlInviteMonitor;
    this.rlInvitePeople = rlInvitePeople;
    this.rlInvitePhone = rlInvitePhone;
    this.rlInviteSanersan = rlInviteSanersan;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ArmeetDialogInviteTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
    // deprecated ones, which take the component as a plain Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArmeetDialogInviteTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it according to attachToRoot, and
    // returns the binding created for this layout id.
    return ViewDataBinding.<ArmeetDialogInviteTypeBinding>inflateInternal(inflater, R.layout.armeet_dialog_invite_type, root, attachToRoot, component);
  }

  @NonNull
  public static ArmeetDialogInviteTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArmeetDialogInviteTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArmeetDialogInviteTypeBinding>inflateInternal(inflater, R.layout.armeet_dialog_invite_type, null, false, component);
  }

  public static ArmeetDialogInviteTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArmeetDialogInviteTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for this layout id on an already
    // inflated view. The cast relies on that lookup producing this type.
    return (ArmeetDialogInviteTypeBinding)bind(component, view, R.layout.armeet_dialog_invite_type);
  }
}
