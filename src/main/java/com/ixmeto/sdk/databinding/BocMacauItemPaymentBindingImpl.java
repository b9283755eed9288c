/*
 * Concrete binding for the Chinese payment row. The constructor has mapBindings fill a seven-slot
 * array from the root: slot 0 is the root FrameLayout and slots 1 to 6 are the views with ids. It
 * then hands the views to the parent in the parent's parameter order. The layout binds no
 * variables, so the dirty flag only records whether a rebind is pending.
 */
package com.ixmeto.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmeto.sdk.R;

public class BocMacauItemPaymentBindingImpl extends BocMacauItemPaymentBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// These slot numbers must match the casts in the private constructor; for example, slot 6
		// is read as ivSelect.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_content, 1);
		sViewsWithIds.put(R.id.iv_logo, 2);
		sViewsWithIds.put(R.id.tv_payment, 3);
		sViewsWithIds.put(R.id.tv_hint, 4);
		sViewsWithIds.put(R.id.tv_marketing, 5);
		sViewsWithIds.put(R.id.iv_select, 6);
	}
	@NonNull
	private final android.widget.FrameLayout mboundView0;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1L;

	public BocMacauItemPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private BocMacauItemPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.LinearLayout) bindings[1]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[3]
			);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag the mapper checked is cleared, and setRootTag then stores this binding on the
        // root so it can be fetched from the view.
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
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (a local field count of 0), so no field change can
        // mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the flag and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
