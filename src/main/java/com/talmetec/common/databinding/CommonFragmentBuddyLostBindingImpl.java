/*
 * Maps the lost-buddy layout into a two-slot bindings array, passing the app bar to
 * CommonFragmentBuddyLostBinding and keeping the root LinearLayout in a private field, since the
 * superclass has no field for it. A dirty flag guarded by the instance lock records rebind
 * requests, and executeBindings only clears it.
 */
package com.talmetec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;

public class CommonFragmentBuddyLostBindingImpl extends CommonFragmentBuddyLostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // appbar lands in slot 1; slot 0 is the root, which needs no entry here.
        sViewsWithIds.put(R.id.appbar, 1);
    }
    /**
     * The root LinearLayout from slot 0, kept here because the superclass exposes only appbar.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommonFragmentBuddyLostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the app bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommonFragmentBuddyLostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talmetec.common.view.BuddyAppBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on that same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass; hasPendingBindings stays true until executeBindings runs.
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
            // No view property depends on data, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
