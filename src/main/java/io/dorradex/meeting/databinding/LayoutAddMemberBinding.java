/*
 * Declares the data-binding contract for one participant row: the public delete image view, the
 * bound MemberModel slot and the factories that inflate or attach the layout. Callers get an
 * instance from inflate or bind, then call setM; the generated subclass pushes the model's fields
 * onto the views. Every factory ends in the library's inflateInternal or bind with
 * layout_add_member, and that layout id selects which binding is created.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.MemberModel;

/**
 * Binding for layout_add_member, a participant row of the create-meeting list. ivDelete
 * removes the row.
 */
public abstract class LayoutAddMemberBinding extends ViewDataBinding {
  /**
   * Exposed so callers can attach listeners; the generated subclass only changes its visibility.
   */
  @NonNull
  public final ImageView ivDelete;

  /**
   * Holds the last model passed to setM; null until then, and getM returns it as stored.
   */
  @Bindable
  protected MemberModel mM;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the Impl passes 1,
   * for the model.
   */
  protected LayoutAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
  }

  /**
   * Implemented by the subclass, which also registers for the model's change notifications and
   * schedules a rebind.
   */
  public abstract void setM(@Nullable MemberModel m);

  @Nullable
  public MemberModel getM() {
    return mM;
  }

  /**
   * Delegates to the four-argument overload, passing the default component set through
   * DataBindingUtil, if any.
   */
  @NonNull
  public static LayoutAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library creates the binding class generated for
    // layout_add_member, which extends this one.
    return (LayoutAddMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_add_member, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutAddMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_add_member, null, false, component);
  }

  /**
   * The view must be a root inflated from layout_add_member.
   */
  public static LayoutAddMemberBinding bind(@NonNull View view) {
    // Reuses the default component, the same as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated layout_add_member root and casts it to this
    // type.
    return (LayoutAddMemberBinding)bind(component, view, R.layout.layout_add_member);
  }
}
