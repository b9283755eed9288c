/*
 * Declares the typed view references of the roaming-info layout and static factories that inflate
 * or bind that layout. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.new_me_login_roaming_info, which creates the concrete binding subclass. The four public
 * view fields are final and set once by the protected constructor.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

public abstract class NewMeLoginRoamingInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View barView;
    @NonNull
    public final androidx.cardview.widget.CardView cvAutoRdp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView myRoaming;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAutoRdpState;
    /**
     * Called by the concrete subclass with views already pulled out of the layout.
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected NewMeLoginRoamingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View barView
        , androidx.cardview.widget.CardView cvAutoRdp
        , androidx.appcompat.widget.AppCompatTextView myRoaming
        , androidx.appcompat.widget.AppCompatTextView tvAutoRdpState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.cvAutoRdp = cvAutoRdp;
        this.myRoaming = myRoaming;
        this.tvAutoRdpState = tvAutoRdpState;
    }
    /**
     * Uses the process-wide default binding component. With attachToRoot false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static NewMeLoginRoamingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewMeLoginRoamingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit component is passed through to the generated code, so custom binding
        // adapters can come from it.
        return ViewDataBinding.<NewMeLoginRoamingInfoBinding>inflateInternal(inflater, R.layout.new_me_login_roaming_info, root, attachToRoot, component);
    }
    @NonNull
    public static NewMeLoginRoamingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and its root has no layout
        // parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewMeLoginRoamingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewMeLoginRoamingInfoBinding>inflateInternal(inflater, R.layout.new_me_login_roaming_info, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout, rather than creating a new one.
     */
    public static NewMeLoginRoamingInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewMeLoginRoamingInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being inflated from new_me_login_roaming_info, since the
        // layout id tells the library which binding class to create.
        return (NewMeLoginRoamingInfoBinding)bind(component, view, R.layout.new_me_login_roaming_info);
    }
}
