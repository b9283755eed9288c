/*
 * Declares the binding contract for the home_view_icbc_button_bar layout: eight public views, one
 * logo image and seven text views, plus a bindable Boolean isLogin. The static inflate and bind
 * factories resolve the concrete binding through ViewDataBinding by this layout id. The overloads
 * without a component use DataBindingUtil's default one. The concrete binding supplies setIsLogin,
 * and getIsLogin returns the stored field.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HomeViewIcbcButtonBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcbcLogo;
    @NonNull
    public final android.widget.TextView tvIcbcBackCardList;
    @NonNull
    public final android.widget.TextView tvIcbcBill;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvIcbcCardApply;
    @NonNull
    public final android.widget.TextView tvIcbcCoupon;
    @NonNull
    public final android.widget.TextView tvIcbcDesc;
    @NonNull
    public final android.widget.TextView tvIcbcPaySetting;
    @NonNull
    public final android.widget.TextView tvIcbcPayment;
    @Bindable
    protected Boolean mIsLogin;

    /**
     * The subclass must pass the views in exactly this order, and each one is stored as given in
     * the matching final field.
     */
    protected HomeViewIcbcButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcbcLogo
        , android.widget.TextView tvIcbcBackCardList
        , android.widget.TextView tvIcbcBill
        , androidx.appcompat.widget.AppCompatTextView tvIcbcCardApply
        , android.widget.TextView tvIcbcCoupon
        , android.widget.TextView tvIcbcDesc
        , android.widget.TextView tvIcbcPaySetting
        , android.widget.TextView tvIcbcPayment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcbcLogo = ivIcbcLogo;
        this.tvIcbcBackCardList = tvIcbcBackCardList;
        this.tvIcbcBill = tvIcbcBill;
        this.tvIcbcCardApply = tvIcbcCardApply;
        this.tvIcbcCoupon = tvIcbcCoupon;
        this.tvIcbcDesc = tvIcbcDesc;
        this.tvIcbcPaySetting = tvIcbcPaySetting;
        this.tvIcbcPayment = tvIcbcPayment;
    }
    /**
     * The concrete binding stores the value only.
     */
    public abstract void setIsLogin(@Nullable Boolean IsLogin);
    @Nullable
    public Boolean getIsLogin() {
        return mIsLogin;
    }

    @NonNull
    public static HomeViewIcbcButtonBarBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeViewIcbcButtonBarBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // attachToRoot controls whether the new view is added to root; when it is false, root only
        // supplies layout params.
        return ViewDataBinding.<HomeViewIcbcButtonBarBinding>inflateInternal(inflater, com.talmetec.home.R.layout.home_view_icbc_button_bar, root, attachToRoot, component);
    }
    @NonNull
    public static HomeViewIcbcButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeViewIcbcButtonBarBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passes a null parent and false, so the view is created detached.
        return ViewDataBinding.<HomeViewIcbcButtonBarBinding>inflateInternal(inflater, com.talmetec.home.R.layout.home_view_icbc_button_bar, null, false, component);
    }
    @NonNull
    public static HomeViewIcbcButtonBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeViewIcbcButtonBarBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Creates a binding for a view that already exists, looked up by this layout id.
        return (HomeViewIcbcButtonBarBinding)bind(component, view, com.talmetec.home.R.layout.home_view_icbc_button_bar);
    }
}
