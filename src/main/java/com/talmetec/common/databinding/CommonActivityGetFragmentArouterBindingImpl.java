/*
 * Concrete binding for a layout with no exposed views. It keeps its root, taken from slot 0 of a
 * one-slot mapBindings result, in the private mboundView0. Construction clears that view's tag,
 * records the binding on the root views and calls invalidateAll, which sets the single dirty bit
 * and asks for a rebind. Nothing is bound, so setVariable keeps nothing, onFieldChange ignores
 * every change and executeBindings just zeroes the flags.
 */
package com.talmetec.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommonActivityGetFragmentArouterBindingImpl extends com.talmetec.common.databinding.CommonActivityGetFragmentArouterBinding  {

    private long mDirtyFlags = -1L;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.view.View mboundView0;

    public CommonActivityGetFragmentArouterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private CommonActivityGetFragmentArouterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing the tag keeps the view from being mapped again as a binding slot; setRootTag
        // then lets a later bind on these roots find this instance.
        this.mboundView0.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
