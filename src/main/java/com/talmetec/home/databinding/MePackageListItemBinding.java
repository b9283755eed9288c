/*
 * Declares the typed views of the me_package_list_item layout, a title row, a name text and a
 * nested RecyclerView, plus the static methods that inflate it or bind to an existing view. No
 * bindable variables are declared, and theme styling is left to the subclass.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MePackageListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final TextView name;
    @NonNull
    public final RecyclerView rvChild;
    protected MePackageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llTitle
        , TextView name
        , RecyclerView rvChild
        ) {
        // The subclass passes the views in this order after locating them. The three arguments
        // have distinct types, so a swap would not compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.llTitle = llTitle;
        this.name = name;
        this.rvChild = rvChild;
    }
    @NonNull
    public static MePackageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MePackageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates me_package_list_item under root, attaching it only when attachToRoot is true.
        return (MePackageListItemBinding)ViewDataBinding.<MePackageListItemBinding>inflateInternal(inflater, com.talmetec.home.R.layout.me_package_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MePackageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MePackageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller adds the root view.
        return (MePackageListItemBinding)ViewDataBinding.<MePackageListItemBinding>inflateInternal(inflater, com.talmetec.home.R.layout.me_package_list_item, null, false, bindingComponent);
    }
    @NonNull
    public static MePackageListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MePackageListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view already inflated from me_package_list_item.
        return (MePackageListItemBinding)bind(bindingComponent, view, com.talmetec.home.R.layout.me_package_list_item);
    }
}
