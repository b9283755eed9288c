/*
 * Declares the binding for the home tab layout. It holds typed, non-null references to the drawer,
 * two frames, the flutterBottom view, a blur image and the bottom tab widget, plus a bindable
 * isLogin flag. Callers get an instance through the static inflate or bind methods, which pass
 * this layout's resource id to the data binding runtime and cast the result. The subclass supplies
 * setIsLogin and the binding logic.
 */
package com.talmetec.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.home.R;

public abstract class HomeFragmentHomeTabBinding extends androidx.databinding.ViewDataBinding {


    /**
     * Holds the last value given to setIsLogin; getIsLogin returns it as is.
     */
    @androidx.databinding.Bindable
    protected boolean mIsLogin;

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawer;
    @NonNull
    public final android.widget.FrameLayout flContent;
    @NonNull
    public final android.widget.FrameLayout flRoot;
    @NonNull
    public final android.view.View flutterBottom;
    @NonNull
    public final android.widget.ImageView ivRsBlur;
    @NonNull
    public final com.talmetec.home.view.BottomMenuTabWidget viewBottomTab;

    public abstract void setIsLogin(boolean IsLogin);
    public boolean getIsLogin() {
        return this.mIsLogin;
    }
    /**
     * The subclass passes views it has already found in the inflated hierarchy; the fields are
     * final, so these references never change after construction.
     */
    protected HomeFragmentHomeTabBinding(@Nullable Object bindingComponent, @Nullable android.view.View root, int localFieldCount
        , @NonNull androidx.drawerlayout.widget.DrawerLayout drawer
        , @NonNull android.widget.FrameLayout flContent
        , @NonNull android.widget.FrameLayout flRoot
        , @NonNull android.view.View flutterBottom
        , @NonNull android.widget.ImageView ivRsBlur
        , @NonNull com.talmetec.home.view.BottomMenuTabWidget viewBottomTab
        ) {
        super(bindingComponent, root, localFieldCount);
        this.drawer = drawer;
        this.flContent = flContent;
        this.flRoot = flRoot;
        this.flutterBottom = flutterBottom;
        this.ivRsBlur = ivRsBlur;
        this.viewBottomTab = viewBottomTab;
    }

    /**
     * Fills in the default binding component from DataBindingUtil; when attachToRoot is true, the
     * inflated layout is added to root.
     */
    @NonNull
    public static HomeFragmentHomeTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentHomeTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HomeFragmentHomeTabBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment_home_tab, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied to the
     * root view.
     */
    @NonNull
    public static HomeFragmentHomeTabBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentHomeTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HomeFragmentHomeTabBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment_home_tab, null, false, bindingComponent);
    }
    /**
     * view is expected to be the root of the inflated home tab layout.
     */
    @NonNull
    public static HomeFragmentHomeTabBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentHomeTabBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (HomeFragmentHomeTabBinding)bind(bindingComponent, view, R.layout.home_fragment_home_tab);
    }
}
