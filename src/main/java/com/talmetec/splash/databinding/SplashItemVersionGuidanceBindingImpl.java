/*
 * Binds splash_item_version_guidance. Its single id'd view goes to slot 1 of the mapped array and
 * its root FrameLayout to slot 0. After the constructor has tagged the root and invalidated,
 * executeBindings only clears the dirty flag, since no variables or observed fields exist.
 * mDirtyFlags is guarded by the instance lock in every method that touches it.
 */
package com.talmetec.splash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.splash.R;

public class SplashItemVersionGuidanceBindingImpl extends SplashItemVersionGuidanceBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 1 must match the bindings[1] cast in the private constructor.
		sViewsWithIds.put(R.id.idv_root, 1);
	}
	@NonNull
	private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, so the binding reads as pending before the constructor's invalidateAll narrows
     * it to 1.
     */
    private long mDirtyFlags = -1L;

	public SplashItemVersionGuidanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Two slots are needed: the root plus idv_root.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private SplashItemVersionGuidanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.talmetec.common.view.ImageDrawableViewButton) bindings[1]
			);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Stores nothing and returns true for every id.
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
