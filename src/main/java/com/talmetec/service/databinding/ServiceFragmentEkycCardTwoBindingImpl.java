/*
 * Fills the card-two intro screen with five fixed strings read from LR.string, because the layout
 * has no variables. The constructor maps seven slots from the inflated view: five tagged text
 * views plus the id-registered logo. It hands the button and logo to the superclass, keeps the
 * root and four titles locally, then calls invalidateAll. That call sets the single dirty bit and
 * schedules executeBindings, which clears the bit under the lock and writes the texts once per
 * full invalidation.
 */
package com.talmetec.service.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.LR;
import com.talmetec.service.R;

public class ServiceFragmentEkycCardTwoBindingImpl extends ServiceFragmentEkycCardTwoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The logo has an id but no expression, so mapBindings places it in the last slot, 6,
        // after tagged slots 0 to 5.
        sViewsWithIds.put(R.id.idv_logo, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvStep1Title;
    @NonNull
    private final android.widget.TextView tvStep2Title;
    @NonNull
    private final android.widget.TextView tvUpdateIdTitle;
    @NonNull
    private final android.widget.TextView tvUpdateIdSubTitle;

    public ServiceFragmentEkycCardTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentEkycCardTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the next button and slot 6 the logo; the order must match the superclass
        // constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[6]
            );
        // Tags are cleared after mapping because they only served to locate the views.
        this.btnNext.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStep1Title = (android.widget.TextView) bindings[1];
        this.tvStep1Title.setTag(null);
        this.tvStep2Title = (android.widget.TextView) bindings[2];
        this.tvStep2Title.setTag(null);
        this.tvUpdateIdTitle = (android.widget.TextView) bindings[3];
        this.tvUpdateIdTitle.setTag(null);
        this.tvUpdateIdSubTitle = (android.widget.TextView) bindings[4];
        this.tvUpdateIdSubTitle.setTag(null);
        setRootTag(root);
        // Called last so the scheduled pass finds every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so it replaces whatever value was there, including the
                // initial all-ones value during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means the last invalidation has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is answered true without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps an invalidation that arrives during the view
        // writes; it sets a new bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String companiesBuddyClientVerifyUpdateMainLabUpdateIdSubTitle = null;
        java.lang.String companiesBuddyClientVerifyUpdateMainBtnStart = null;
        java.lang.String companiesBuddyClientVerifyUpdateMainLabStep2Title = null;
        java.lang.String companiesBuddyClientVerifyUpdateMainLabStep1Title = null;
        java.lang.String companiesBuddyClientVerifyUpdateMainLabUpdateIdTitle = null;

        // Strings are read from LR.string only on a full invalidation; otherwise every local stays
        // null and nothing is written below.
        if ((dirtyFlags & 0x1L) != 0) {
                    companiesBuddyClientVerifyUpdateMainLabUpdateIdSubTitle = LR.string.BuddyClientVerifyUpdateMain_labUpdateIdSubTitle;
                    companiesBuddyClientVerifyUpdateMainBtnStart = LR.string.BuddyClientVerifyUpdateMain_btnStart;
                    companiesBuddyClientVerifyUpdateMainLabStep2Title = LR.string.BuddyClientVerifyUpdateMain_labStep2Title;
                    companiesBuddyClientVerifyUpdateMainLabStep1Title = LR.string.BuddyClientVerifyUpdateMain_labStep1Title;
                    companiesBuddyClientVerifyUpdateMainLabUpdateIdTitle = LR.string.BuddyClientVerifyUpdateMain_labUpdateIdTitle;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, companiesBuddyClientVerifyUpdateMainBtnStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep1Title, companiesBuddyClientVerifyUpdateMainLabStep1Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep2Title, companiesBuddyClientVerifyUpdateMainLabStep2Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateIdTitle, companiesBuddyClientVerifyUpdateMainLabUpdateIdTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateIdSubTitle, companiesBuddyClientVerifyUpdateMainLabUpdateIdSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
