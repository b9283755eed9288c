/*
 * Holds the four views of the common_fragment_buddy_base_webview layout, an app bar, a root
 * LinearLayout, a FrameLayout and a ProgressBar, as final fields set once by the protected
 * constructor. The static inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind, always with that layout id, using DataBindingUtil's default
 * component where the caller passes none. CommonFragmentBuddyBaseWebviewBindingImpl supplies the
 * views from its bindings array.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;
import com.talmetec.common.view.BuddyAppBar;

public abstract class CommonFragmentBuddyBaseWebviewBinding extends ViewDataBinding {

    @NonNull
    public final BuddyAppBar appbar;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final FrameLayout llWeb;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Subclasses pass views already cast from the bindings array; _localFieldCount sizes the table
     * ViewDataBinding keeps for observed fields.
     */
    protected CommonFragmentBuddyBaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BuddyAppBar appbar
        , LinearLayout llRoot
        , FrameLayout llWeb
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.llRoot = llRoot;
        this.llWeb = llWeb;
        this.progressBar = progressBar;
    }

    @NonNull
    public static CommonFragmentBuddyBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the view comes back detached and its root gets no layout
        // params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonFragmentBuddyBaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // root must be non-null here; with attachToRoot false it only supplies layout params and
        // the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonFragmentBuddyBaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths that take a parent end here, and the explicit type argument fixes the
        // returned binding type.
        return ViewDataBinding.<CommonFragmentBuddyBaseWebviewBinding>inflateInternal(inflater, R.layout.common_fragment_buddy_base_webview, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CommonFragmentBuddyBaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<CommonFragmentBuddyBaseWebviewBinding>inflateInternal(inflater, R.layout.common_fragment_buddy_base_webview, null, false, component);
    }

    public static CommonFragmentBuddyBaseWebviewBinding bind(@NonNull View view) {
        // Wraps a view hierarchy that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonFragmentBuddyBaseWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this class, so the view must come from
        // common_fragment_buddy_base_webview.
        return (CommonFragmentBuddyBaseWebviewBinding)bind(component, view, R.layout.common_fragment_buddy_base_webview);
    }

}
