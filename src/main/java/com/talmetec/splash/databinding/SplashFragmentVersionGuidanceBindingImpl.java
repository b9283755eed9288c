/*
 * Binds the version-guidance layout: skip and start buttons, a content area, two guidelines, a
 * position-indicator row and a ViewPager2. The views are gathered once with mapBindings and handed
 * to the superclass as typed fields. Unlike a layout with no expressions, executeBindings here
 * writes the two button labels. The constructor's invalidateAll sets bit 0 and requests a rebind.
 * The first executeBindings then applies the labels and clears the bit, so they are set again only
 * after another invalidateAll.
 */
package com.talmetec.splash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.splash.LR;
import com.talmetec.splash.R;

public class SplashFragmentVersionGuidanceBindingImpl extends SplashFragmentVersionGuidanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot must match the cast order in the private constructor; slot 0 is the root,
        // so mapBindings gets 8.
        sViewsWithIds.put(R.id.btn_skip, 1);
        sViewsWithIds.put(R.id.btn_start, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.gl_line, 4);
        sViewsWithIds.put(R.id.gl_line2, 5);
        sViewsWithIds.put(R.id.ll_pos, 6);
        sViewsWithIds.put(R.id.view_pager2, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SplashFragmentVersionGuidanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SplashFragmentVersionGuidanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 so the first executeBindings applies the button labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the labels have been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so every id returns false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step; a later invalidateAll sets bit 0
            // again and triggers another label pass.
            mDirtyFlags = 0;
        }
        // Only when bit 0 was set, from construction or a later invalidateAll, are the labels
        // written; otherwise this is a no-op.
        if ((dirtyFlags & 0x1L) != 0) {
            // The label values come from LR.string, not R.string; they are passed straight to
            // TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.btnSkip, LR.string.buddyVersionGuidance_buttonSkip);
            TextViewBindingAdapter.setText(this.btnStart, LR.string.buddyVersionGuidance_buttonStartNext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
