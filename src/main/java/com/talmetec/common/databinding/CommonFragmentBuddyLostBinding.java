/*
 * Exposes the app bar of the common_fragment_buddy_lost layout as a single final field set by the
 * protected constructor. The static inflate overloads end in ViewDataBinding.inflateInternal and
 * the bind overloads in ViewDataBinding.bind, always with that layout id, using DataBindingUtil's
 * default component when none is passed.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;
import com.talmetec.common.view.BuddyAppBar;

public abstract class CommonFragmentBuddyLostBinding extends ViewDataBinding {

    @NonNull
    public final BuddyAppBar appbar;

    protected CommonFragmentBuddyLostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BuddyAppBar appbar
    ) {
        // appbar arrives already cast by the subclass; _localFieldCount tells ViewDataBinding how
        // many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
    }

    @NonNull
    public static CommonFragmentBuddyLostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and its root gets no layout params
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonFragmentBuddyLostBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // root is required; with attachToRoot false it only lends layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonFragmentBuddyLostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths that take a parent end here.
        return ViewDataBinding.<CommonFragmentBuddyLostBinding>inflateInternal(inflater, R.layout.common_fragment_buddy_lost, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CommonFragmentBuddyLostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as passing a null parent with attachToRoot false.
        return ViewDataBinding.<CommonFragmentBuddyLostBinding>inflateInternal(inflater, R.layout.common_fragment_buddy_lost, null, false, component);
    }

    public static CommonFragmentBuddyLostBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonFragmentBuddyLostBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this class, so the view must come from common_fragment_buddy_lost.
        return (CommonFragmentBuddyLostBinding)bind(component, view, R.layout.common_fragment_buddy_lost);
    }

}
