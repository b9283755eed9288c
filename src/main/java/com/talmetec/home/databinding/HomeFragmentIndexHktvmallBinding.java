/*
 * Declares the binding for the index page layout. It has eight public, non-null view references
 * and two bindable variables with getters: a theme background bean and a nullable Boolean
 * isSimple. The abstract setters for these variables are implemented by the subclass. Static
 * inflate and bind methods pass this layout's resource id to the data binding runtime and cast the
 * result to this type, so callers never deal with the concrete subclass.
 */
package com.talmetec.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

public abstract class HomeFragmentIndexHktvmallBinding extends androidx.databinding.ViewDataBinding {


    /**
     * Theme background bean; it may be null, in which case no background image path is read from
     * it.
     */
    @androidx.databinding.Bindable
    protected com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean mBackGround;
    /**
     * A boxed Boolean, so unlike a primitive flag it can hold null; the getter returns it
     * unchanged.
     */
    @androidx.databinding.Bindable
    protected Boolean mIsSimple;

    @NonNull
    public final com.talmetec.common.view.ImageDrawableView advBuddy;
    @NonNull
    public final com.talmetec.common.view.ImageDrawableView advHktvmall;
    @NonNull
    public final android.widget.ImageView ivType;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.LinearLayout llService;
    @NonNull
    public final com.talmetec.common.view.BuddyStatusBar statusBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvServiceNo;
    @NonNull
    public final android.widget.TextView tvTitle;

    public ThemeBean.PicsBean.BackGroundBean getBackGround() {
        return this.mBackGround;
    }
    public Boolean getIsSimple() {
        return this.mIsSimple;
    }
    /**
     * Receives views the subclass pulled from the inflated hierarchy; localFieldCount tells the
     * base class how many observable fields to track.
     */
    protected HomeFragmentIndexHktvmallBinding(@Nullable Object bindingComponent, @Nullable android.view.View root, int localFieldCount
        , @NonNull com.talmetec.common.view.ImageDrawableView advBuddy
        , @NonNull com.talmetec.common.view.ImageDrawableView advHktvmall
        , @NonNull android.widget.ImageView ivType
        , @NonNull android.widget.LinearLayout llContent
        , @NonNull android.widget.LinearLayout llService
        , @NonNull com.talmetec.common.view.BuddyStatusBar statusBar
        , @NonNull androidx.appcompat.widget.AppCompatTextView tvServiceNo
        , @NonNull android.widget.TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.advBuddy = advBuddy;
        this.advHktvmall = advHktvmall;
        this.ivType = ivType;
        this.llContent = llContent;
        this.llService = llService;
        this.statusBar = statusBar;
        this.tvServiceNo = tvServiceNo;
        this.tvTitle = tvTitle;
    }

    /**
     * These overloads fill in the default binding component; the deprecated ones take an explicit
     * component instead.
     */
    @NonNull
    public static HomeFragmentIndexHktvmallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentIndexHktvmallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HomeFragmentIndexHktvmallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment_index_hktvmall, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching the result anywhere.
     */
    @NonNull
    public static HomeFragmentIndexHktvmallBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentIndexHktvmallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HomeFragmentIndexHktvmallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment_index_hktvmall, null, false, bindingComponent);
    }
    /**
     * view should be the root of this layout's inflated hierarchy.
     */
    @NonNull
    public static HomeFragmentIndexHktvmallBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentIndexHktvmallBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (HomeFragmentIndexHktvmallBinding)bind(bindingComponent, view, R.layout.home_fragment_index_hktvmall);
    }
    /**
     * In the subclass, setting the background triggers a rebind, while setting isSimple only
     * stores the value.
     */
    public abstract void setBackGround(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean BackGround);
    public abstract void setIsSimple(@Nullable Boolean IsSimple);
}
