/*
 * Holds two FrameLayouts of common_fragment_main, flContent and rtContent, as final fields set
 * once by the protected constructor. The static inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, always with that
 * layout id, using DataBindingUtil's default component unless one is given.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;

public abstract class CommonFragmentMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout rtContent;

    protected CommonFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContent
        , FrameLayout rtContent
    ) {
        // Both views arrive already cast; CommonFragmentMainBindingImpl passes the root as
        // rtContent.
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.rtContent = rtContent;
    }

    @NonNull
    public static CommonFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // root must be non-null; with attachToRoot false it only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths that take a parent end here.
        return ViewDataBinding.<CommonFragmentMainBinding>inflateInternal(inflater, R.layout.common_fragment_main, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CommonFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as a null parent with attachToRoot false.
        return ViewDataBinding.<CommonFragmentMainBinding>inflateInternal(inflater, R.layout.common_fragment_main, null, false, component);
    }

    public static CommonFragmentMainBinding bind(@NonNull View view) {
        // Wraps an already inflated view rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view from common_fragment_main.
        return (CommonFragmentMainBinding)bind(component, view, R.layout.common_fragment_main);
    }

}
