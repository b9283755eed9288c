/*
 * Backs the abstract fragment-container binding with a concrete one whose only bound view is the
 * FrameLayout flContent. The public constructor has mapBindings collect one view slot from the
 * root array. The private one hands slot 0 to the parent, clears that view's binding tag,
 * registers the binding on the roots and marks it dirty. No variable or observed field is bound,
 * so executeBindings only clears the dirty flag.
 */
package com.talmetec.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommonActivityFragmentBindingImpl extends com.talmetec.common.databinding.CommonActivityFragmentBinding  {

    /**
     * Starts with every bit set so hasPendingBindings reports true before the first pass;
     * afterwards only bit 0x1 is ever written.
     */
    private long mDirtyFlags = -1L;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public CommonActivityFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private CommonActivityFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (android.widget.FrameLayout) bindings[0]
        );
        this.flContent.setTag(null);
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
