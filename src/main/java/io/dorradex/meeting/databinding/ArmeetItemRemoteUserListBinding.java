/*
 * Abstract data-binding base for one row of the remote user list. It exposes the row's views and
 * keeps the bound MeetUserEntity in mM. A concrete binding implements setM, which stores the
 * entity and schedules a rebind. The static inflate and bind methods all pass the same layout id
 * to ViewDataBinding. The overloads without a component use DataBindingUtil's default component.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.dorradex.meeting.R;
import io.dorradex.meeting.view.model.MeetUserEntity;

public abstract class ArmeetItemRemoteUserListBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton imgAudio;

    @NonNull
    public final ShapeableImageView imgHead;

    @NonNull
    public final AppCompatImageButton imgRecoding;

    @NonNull
    public final AppCompatImageButton imgScreen;

    @NonNull
    public final AppCompatImageButton imgVideo;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final View viewSpace;

    /**
     * Bindable property with id BR.m; only setM in the concrete binding assigns it, and getM
     * returns it without triggering any binding.
     */
    @Bindable
    protected MeetUserEntity mM;

    protected ArmeetItemRemoteUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton imgAudio, ShapeableImageView imgHead, AppCompatImageButton imgRecoding,
            AppCompatImageButton imgScreen, AppCompatImageButton imgVideo, LinearLayout llRoot,
            TextView tvUserName, View viewSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAudio = imgAudio;
        this.imgHead = imgHead;
        this.imgRecoding = imgRecoding;
        this.imgScreen = imgScreen;
        this.imgVideo = imgVideo;
        this.llRoot = llRoot;
        this.tvUserName = tvUserName;
        this.viewSpace = viewSpace;
    }

    /**
     * Implementations must store the entity in mM and request a rebind.
     * ArmeetItemRemoteUserListBindingImpl also registers for the entity's property changes.
     */
    public abstract void setM(@Nullable MeetUserEntity m);

    @Nullable
    public MeetUserEntity getM() {
        return mM;
    }

    @NonNull
    public static ArmeetItemRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ArmeetItemRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through to the inflater unchanged, so with true the row is added
        // to root during inflation.
        return ViewDataBinding.<ArmeetItemRemoteUserListBinding>inflateInternal(inflater, R.layout.armeet_item_remote_user_list, root, attachToRoot, component);
    }

    @NonNull
    public static ArmeetItemRemoteUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ArmeetItemRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attach set to false returns a detached row.
        return ViewDataBinding.<ArmeetItemRemoteUserListBinding>inflateInternal(inflater, R.layout.armeet_item_remote_user_list, null, false, component);
    }

    public static ArmeetItemRemoteUserListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArmeetItemRemoteUserListBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind returns a general binding for this layout id, and the
        // cast narrows it to this type.
        return (ArmeetItemRemoteUserListBinding)bind(component, view, R.layout.armeet_item_remote_user_list);
    }
}
