/*
 * Binds a dialog layout whose root LinearLayout holds a hint TextView plus eight id-only views,
 * casting each slot of a bindings array into the typed fields of CommonDialogSliderCheckBinding.
 * The public constructor has mapBindings fill a ten-slot array, and the private one hands the
 * casts to the superclass, clears tags and calls invalidateAll. One dirty bit, guarded by the
 * instance lock, drives executeBindings, which sets the hint text from a String read off GR once
 * per invalidation.
 */
package com.talmetec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.GR;
import com.talmetec.common.R;

public class CommonDialogSliderCheckBindingImpl extends CommonDialogSliderCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the bindings slot where mapBindings stores the view with that id, covering
        // slots 2 to 9; slot 0 is the root and slot 1 the hint TextView.
        sViewsWithIds.put(R.id.fl_iv, 2);
        sViewsWithIds.put(R.id.iv_big, 3);
        sViewsWithIds.put(R.id.iv_small, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.ml_slider, 6);
        sViewsWithIds.put(R.id.fl_right, 7);
        sViewsWithIds.put(R.id.view_hint, 8);
        sViewsWithIds.put(R.id.seek_bar, 9);
    }

    public CommonDialogSliderCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 for the root, slot 1 for the hint view and slots 2 to 9 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommonDialogSliderCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 7 comes second
        // and slot 0 seventh. The 0 is the count of observed fields, which matches onFieldChange
        // never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[3]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[4]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zenmeno.commonlib.view.SeekImgButtonBar) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            );
        // rlContent is slot 0, the root, so its tag is cleared before setRootTag stores this
        // binding on that same view; in the reverse order the root tag would be wiped.
        this.rlContent.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x1, so the first executeBindings sets the
        // hint text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock that executeBindings uses to read and clear the flags, so the bit
        // is either seen by a running pass or left set for the next one.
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
        // No variable is stored; the method returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so an invalidateAll after this
            // point sets the bit again and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvHintAndroidStringBuddyCommonHintSliderCheck = null;

        // After invalidateAll the flags are 0x1, and 0x1 & 0x1 is nonzero, so the text is read and
        // applied; with 0 the TextView keeps its last value.
        if ((dirtyFlags & 0x1L) != 0) {
            tvHintAndroidStringBuddyCommonHintSliderCheck = GR.string.buddyCommon_hintSliderCheck;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, tvHintAndroidStringBuddyCommonHintSliderCheck);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
