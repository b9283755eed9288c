/*
 * Holds the app bar, root LinearLayout and RecyclerView of common_fragment_old_start_list as final
 * fields set once by the protected constructor. The static inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, always with that
 * layout id, substituting DataBindingUtil's default component when none is passed.
 * CommonFragmentOldStartListBindingImpl supplies the views from its bindings array.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.common.R;
import com.talmetec.common.view.BuddyAppBar;

public abstract class CommonFragmentOldStartListBinding extends ViewDataBinding {

    @NonNull
    public final BuddyAppBar appbar;

    @NonNull
    public final LinearLayout clRoot;

    @NonNull
    public final RecyclerView rvList;

    protected CommonFragmentOldStartListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BuddyAppBar appbar
        , LinearLayout clRoot
        , RecyclerView rvList
    ) {
        // The views arrive already cast; _localFieldCount sizes the table ViewDataBinding keeps
        // for observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.clRoot = clRoot;
        this.rvList = rvList;
    }

    @NonNull
    public static CommonFragmentOldStartListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonFragmentOldStartListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // root must be non-null; with attachToRoot false it only lends layout params and nothing
        // is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonFragmentOldStartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths that take a parent end here with this layout id.
        return ViewDataBinding.<CommonFragmentOldStartListBinding>inflateInternal(inflater, R.layout.common_fragment_old_start_list, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CommonFragmentOldStartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<CommonFragmentOldStartListBinding>inflateInternal(inflater, R.layout.common_fragment_old_start_list, null, false, component);
    }

    public static CommonFragmentOldStartListBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonFragmentOldStartListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from common_fragment_old_start_list.
        return (CommonFragmentOldStartListBinding)bind(component, view, R.layout.common_fragment_old_start_list);
    }

}
