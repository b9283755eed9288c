/*
 * Declares the bindable view holders for the usually-menu layout: a bar view, a list and two text
 * views, each captured once by the constructor. It also holds a nullable showTitle Boolean, and a
 * subclass must supply its setter. The static inflate and bind methods all resolve against
 * R.layout.new_me_usually_menu. The shorter overloads pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones, which accept an explicit component.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.home.R;

public abstract class NewMeUsuallyMenuBinding extends ViewDataBinding {
    @NonNull
    public final View barView;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final AppCompatTextView serviceCenter;
    @NonNull
    public final AppCompatTextView usuallyMenu;
    /**
     * Only the subclass setter writes this field. getShowTitle returns it as is, so a null here
     * means unset, although the subclass binds null the same as false.
     */
    @Bindable
    protected Boolean mShowTitle;

    protected NewMeUsuallyMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View barView
        , RecyclerView rvList
        , AppCompatTextView serviceCenter
        , AppCompatTextView usuallyMenu
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.rvList = rvList;
        this.serviceCenter = serviceCenter;
        this.usuallyMenu = usuallyMenu;
    }
    public abstract void setShowTitle(@Nullable Boolean showTitle);
    @Nullable
    public Boolean getShowTitle() {
        return mShowTitle;
    }
    @NonNull
    public static NewMeUsuallyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the caller still has to
        // add the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewMeUsuallyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewMeUsuallyMenuBinding>inflateInternal(inflater, R.layout.new_me_usually_menu, root, attachToRoot, component);
    }
    @NonNull
    public static NewMeUsuallyMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent and false, so the root view gets no parent layout params
        // and is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewMeUsuallyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewMeUsuallyMenuBinding>inflateInternal(inflater, R.layout.new_me_usually_menu, null, false, component);
    }
    public static NewMeUsuallyMenuBinding bind(@NonNull View view) {
        // Use this for a view already inflated from this layout; the component again defaults to
        // DataBindingUtil.getDefaultComponent().
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewMeUsuallyMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewMeUsuallyMenuBinding)bind(component, view, R.layout.new_me_usually_menu);
    }
}
