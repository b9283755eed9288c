/*
 * Binds splash_fragment_open_adv. Static tables map the two id'd views to slots 1 and 2. The
 * constructor pulls them out of the mapped array, with the root ConstraintLayout in slot 0.
 * executeBindings only clears the dirty flag, because the layout binds no variables or observed
 * fields.
 */
package com.talmetec.splash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.splash.R;

public class SplashFragmentOpenAdvBindingImpl extends SplashFragmentOpenAdvBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// R.id.iv_start_ad goes to slot 1 and R.id.tv_skip_adv to slot 2, matching the casts in
		// the private constructor. Changing one side without the other would hand the wrong view
		// to a field or fail the cast.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_start_ad, 1);
        sViewsWithIds.put(R.id.tv_skip_adv, 2);
	}
	/**
	 * The root view, kept only so its mapping tag can be cleared.
	 */
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

	public SplashFragmentOpenAdvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots are needed: the root plus the two id'd views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private SplashFragmentOpenAdvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.talmetec.common.view.ImageDrawableViewButton) bindings[1]
			, (android.widget.TextView) bindings[2]
			);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding on the root for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
