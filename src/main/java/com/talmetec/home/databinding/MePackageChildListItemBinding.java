/*
 * Declares the nine typed views of the me_package_child_list_item layout and the static methods
 * that inflate it or bind to an existing view. It declares no bindable variables, so the binding
 * serves to reach the views and to have its subclass apply theme styling. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MePackageChildListItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flCount;
    @NonNull
    public final ImageView ivUrl1;
    @NonNull
    public final ImageView ivUrl2;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final LinearLayout llLabel1;
    @NonNull
    public final LinearLayout llLabel2;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final View viewO;
    protected MePackageChildListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flCount
        , ImageView ivUrl1
        , ImageView ivUrl2
        , TextView label1
        , TextView label2
        , LinearLayout llLabel1
        , LinearLayout llLabel2
        , TextView tvCount
        , View viewO
        ) {
        // A subclass finds each view in the inflated hierarchy and passes it in this fixed order.
        // Swapping two arguments of the same type, such as ivUrl1 and ivUrl2 or label1 and label2,
        // would still compile but attach the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.flCount = flCount;
        this.ivUrl1 = ivUrl1;
        this.ivUrl2 = ivUrl2;
        this.label1 = label1;
        this.label2 = label2;
        this.llLabel1 = llLabel1;
        this.llLabel2 = llLabel2;
        this.tvCount = tvCount;
        this.viewO = viewO;
    }
    @NonNull
    public static MePackageChildListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MePackageChildListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates me_package_child_list_item under root, attaching it only if attachToRoot is
        // true, and returns the binding created for it.
        return (MePackageChildListItemBinding)ViewDataBinding.<MePackageChildListItemBinding>inflateInternal(inflater, com.talmetec.home.R.layout.me_package_child_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MePackageChildListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MePackageChildListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a container itself.
        return (MePackageChildListItemBinding)ViewDataBinding.<MePackageChildListItemBinding>inflateInternal(inflater, com.talmetec.home.R.layout.me_package_child_list_item, null, false, bindingComponent);
    }
    @NonNull
    public static MePackageChildListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MePackageChildListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view already inflated from me_package_child_list_item.
        return (MePackageChildListItemBinding)bind(bindingComponent, view, com.talmetec.home.R.layout.me_package_child_list_item);
    }
}
