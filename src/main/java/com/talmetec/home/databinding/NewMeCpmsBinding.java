/*
 * Declares the views of the new_me_cpms layout as public final fields and offers static inflate
 * and bind entry points that return a binding for that layout. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one,
 * which hands the layout id to ViewDataBinding. No bindable variables are declared here.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NewMeCpmsBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View barView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cvCpms;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView usuallyMenu;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView viewAll;
    /**
     * _localFieldCount goes straight to ViewDataBinding, and the view arguments are stored as
     * given.
     */
    protected NewMeCpmsBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.view.View barView
         , androidx.constraintlayout.widget.ConstraintLayout cvCpms
         , androidx.recyclerview.widget.RecyclerView rvList
         , androidx.appcompat.widget.AppCompatTextView tvSubtitle
         , androidx.appcompat.widget.AppCompatTextView usuallyMenu
         , androidx.appcompat.widget.AppCompatTextView viewAll
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.cvCpms = cvCpms;
        this.rvList = rvList;
        this.tvSubtitle = tvSubtitle;
        this.usuallyMenu = usuallyMenu;
        this.viewAll = viewAll;
    }

    // inflate
    @NonNull
    public static NewMeCpmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewMeCpmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewMeCpmsBinding>inflateInternal(inflater, com.talmetec.home.R.layout.new_me_cpms, root, attachToRoot, component);
    }

    @NonNull
    public static NewMeCpmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewMeCpmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attachment, so the returned root view gets no layout
        // parameters from a parent.
        return ViewDataBinding.<NewMeCpmsBinding>inflateInternal(inflater, com.talmetec.home.R.layout.new_me_cpms, null, false, component);
    }
    // inflate end

    // bind
    public static NewMeCpmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewMeCpmsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a new_me_cpms inflation; the binding for that layout id
        // is looked up and cast to this type.
        return (NewMeCpmsBinding)bind(component, view, com.talmetec.home.R.layout.new_me_cpms);
    }
    // bind end
}
