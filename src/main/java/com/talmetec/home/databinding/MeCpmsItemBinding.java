/*
 * Declares the typed views and the bindable theme icon bean for the me_cpms_item layout, plus
 * static entry points that inflate that layout or attach to an already inflated view. A subclass
 * constructor passes in the views, which are final, and the subclass supplies setBaseIcon. Each
 * overload without a component argument delegates with DataBindingUtil's default component.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.ImageDrawableView;

public abstract class MeCpmsItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnOpen;
    @NonNull
    public final ImageDrawableView image;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @Bindable
    protected com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean mBaseIcon;
    protected MeCpmsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnOpen
        , ImageDrawableView image
        , ImageView ivRight
        , TextView name
        , TextView price
        ) {
        // The subclass resolves each view from the inflated hierarchy and passes it here.
        // _localFieldCount is the number of observable fields the binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpen = btnOpen;
        this.image = image;
        this.ivRight = ivRight;
        this.name = name;
        this.price = price;
    }
    public abstract void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon);
    @Nullable
    public com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean getBaseIcon() {
        return mBaseIcon;
    }
    @NonNull
    public static MeCpmsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MeCpmsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates me_cpms_item under root, attaching it only when attachToRoot is
        // true, and the binding it returns is cast to this type.
        return (MeCpmsItemBinding)ViewDataBinding.<MeCpmsItemBinding>inflateInternal(inflater, com.talmetec.home.R.layout.me_cpms_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MeCpmsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MeCpmsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent's layout parameters are
        // applied to the root.
        return (MeCpmsItemBinding)ViewDataBinding.<MeCpmsItemBinding>inflateInternal(inflater, com.talmetec.home.R.layout.me_cpms_item, null, false, bindingComponent);
    }
    @NonNull
    public static MeCpmsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MeCpmsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up or creates the binding for a view that was already inflated from me_cpms_item.
        return (MeCpmsItemBinding)bind(bindingComponent, view, com.talmetec.home.R.layout.me_cpms_item);
    }
}
