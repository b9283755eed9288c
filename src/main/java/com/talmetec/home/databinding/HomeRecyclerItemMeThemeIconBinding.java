/*
 * Declares the binding contract for the home_recycler_item_me_theme_icon layout: one public icon
 * view and static factories that inflate or bind that layout. Each factory without a component
 * argument forwards to its deprecated overload with DataBindingUtil's default component. Those
 * overloads let ViewDataBinding create the concrete binding for the layout id.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HomeRecyclerItemMeThemeIconBinding extends ViewDataBinding {
    @NonNull
    public final com.talmetec.common.view.ImageDrawableView icon;

    /**
     * The icon view arrives already cast by the subclass, and _localFieldCount tells the base
     * class how many observable fields it tracks.
     */
    protected HomeRecyclerItemMeThemeIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.talmetec.common.view.ImageDrawableView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    @NonNull
    public static HomeRecyclerItemMeThemeIconBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeRecyclerItemMeThemeIconBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root, and root may be null.
        return ViewDataBinding.<HomeRecyclerItemMeThemeIconBinding>inflateInternal(inflater, com.talmetec.home.R.layout.home_recycler_item_me_theme_icon, root, attachToRoot, component);
    }
    @NonNull
    public static HomeRecyclerItemMeThemeIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeRecyclerItemMeThemeIconBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<HomeRecyclerItemMeThemeIconBinding>inflateInternal(inflater, com.talmetec.home.R.layout.home_recycler_item_me_theme_icon, null, false, component);
    }
    @NonNull
    public static HomeRecyclerItemMeThemeIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeRecyclerItemMeThemeIconBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Builds the binding for an existing view by this layout's id instead of inflating a new
        // one.
        return (HomeRecyclerItemMeThemeIconBinding)bind(component, view, com.talmetec.home.R.layout.home_recycler_item_me_theme_icon);
    }
}
