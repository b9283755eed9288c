/*
 * Declares the binding contract for the home_recycler_tab_drawer_menu layout: four public child
 * views and one bindable variable, base, whose setter the concrete binding supplies. Callers
 * inflate or bind through the static factories, which all end in ViewDataBinding with this layout
 * id. They then hand a BaseBean to setBase so the row can draw its arrow icon. getBase reads back
 * the stored field with no side effects.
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

import com.talmetec.common.model.app.ThemeBean;

public abstract class HomeRecyclerTabDrawerMenuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clItem;
    @NonNull
    public final android.widget.ImageView ivRight;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected ThemeBean.IconsBean.BaseBean mBase;

    /**
     * The parameters are stored in the order the subclass passes them, so the casts in the
     * subclass must keep this same order.
     */
    protected HomeRecyclerTabDrawerMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clItem
        , android.widget.ImageView ivRight
        , android.widget.TextView tvDesc
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.ivRight = ivRight;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }
    /**
     * Implemented in the concrete binding, which stores the value, sets dirty bit 0x1 and requests
     * a rebind.
     */
    public abstract void setBase(@Nullable ThemeBean.IconsBean.BaseBean Base);
    @Nullable
    public ThemeBean.IconsBean.BaseBean getBase() {
        return mBase;
    }

    @NonNull
    public static HomeRecyclerTabDrawerMenuBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeRecyclerTabDrawerMenuBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<HomeRecyclerTabDrawerMenuBinding>inflateInternal(inflater, com.talmetec.home.R.layout.home_recycler_tab_drawer_menu, root, attachToRoot, component);
    }
    @NonNull
    public static HomeRecyclerTabDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeRecyclerTabDrawerMenuBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent is passed, so no parent layout params are applied and the view is not
        // attached.
        return ViewDataBinding.<HomeRecyclerTabDrawerMenuBinding>inflateInternal(inflater, com.talmetec.home.R.layout.home_recycler_tab_drawer_menu, null, false, component);
    }
    @NonNull
    public static HomeRecyclerTabDrawerMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeRecyclerTabDrawerMenuBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds an already inflated view against this layout id instead of inflating a new one.
        return (HomeRecyclerTabDrawerMenuBinding)bind(component, view, com.talmetec.home.R.layout.home_recycler_tab_drawer_menu);
    }
}
