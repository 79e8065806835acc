/*
 * Abstract data-binding base for one screen-share item. It exposes the container, the master icon,
 * the content layout, the name view and the info group, and keeps the bound MeetUserEntity in mM.
 * A concrete binding implements setM to store the entity and schedule a rebind. All static inflate
 * and bind methods go through ViewDataBinding with the armeet_item_screenshare layout id. The
 * overloads without a component use DataBindingUtil's default component.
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

import io.dorradex.meeting.R;
import io.dorradex.meeting.view.model.MeetUserEntity;

public abstract class ArmeetItemScreenshareBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout flContainer;

    @NonNull
    public final ImageView imgMaster;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final LinearLayout userInfoGroup;

    /**
     * Bindable property BR.m; it is set through setM, and getM only reads it back.
     */
    @Bindable
    protected MeetUserEntity mM;

    protected ArmeetItemScreenshareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout flContainer, ImageView imgMaster, RelativeLayout rlContent, TextView tvUserName,
            LinearLayout userInfoGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.imgMaster = imgMaster;
        this.rlContent = rlContent;
        this.tvUserName = tvUserName;
        this.userInfoGroup = userInfoGroup;
    }

    /**
     * Implementations must store the entity in mM so that getM and the binding expressions see it.
     */
    public abstract void setM(@Nullable MeetUserEntity m);

    @Nullable
    public MeetUserEntity getM() {
        return mM;
    }

    @NonNull
    public static ArmeetItemScreenshareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot is passed through to the inflater
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ArmeetItemScreenshareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the data binding created for it, cast to
        // this type.
        return ViewDataBinding.<ArmeetItemScreenshareBinding>inflateInternal(inflater, R.layout.armeet_item_screenshare, root, attachToRoot, component);
    }

    @NonNull
    public static ArmeetItemScreenshareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ArmeetItemScreenshareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attach set to false returns a detached item.
        return ViewDataBinding.<ArmeetItemScreenshareBinding>inflateInternal(inflater, R.layout.armeet_item_screenshare, null, false, component);
    }

    public static ArmeetItemScreenshareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArmeetItemScreenshareBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind returns a general binding for this layout id, and the
        // cast narrows it to this type.
        return (ArmeetItemScreenshareBinding)bind(component, view, R.layout.armeet_item_screenshare);
    }
}
