/*
 * Concrete binding for the card capture layout. It collects the layout's views into an eight-slot
 * array, hands them to the base constructor and, on the first pass of executeBindings, sets the
 * four radio buttons' labels from LR strings. It has no variables and no observed fields, so a
 * single dirty bit, set by invalidateAll, is the only thing that triggers a pass.
 */
package com.talmetec.service.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.BR;
import com.talmetec.service.LR;
import com.talmetec.service.R;

public class ServiceFragmentCardCaptureBindingImpl extends ServiceFragmentCardCaptureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, with their slots: content frame 5, the
        // groups 6 and 7; slots 0 to 4 hold the root and the four buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 5);
        sViewsWithIds.put(R.id.rg_version, 6);
        sViewsWithIds.put(R.id.rg_hk_version, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ServiceFragmentCardCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, one more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentCardCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields in the base constructor's order: 5 is the frame; 4 to 1 are the HK
        // new, HK old, new and old buttons; 7 and 6 are the HK and other groups.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[6]
            );
        // The tags used to find these views are cleared once the views are held in fields.
        this.rbHkNew.setTag(null);
        this.rbHkOld.setTag(null);
        this.rbNew.setTag(null);
        this.rbOld.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the one flag and asks for a rebind, which later runs executeBindings.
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
        // There are no variables, so every id is refused.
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
            // Flags are taken and cleared under the lock, so an invalidate during the pass sets a
            // fresh flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbOld, LR.string.BuddyClientVerifyUpdateTakePhoto_labOldCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbNew, LR.string.BuddyClientVerifyUpdateTakePhoto_labNewCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbHkOld, LR.string.BuddyClientVerifyUpdateTakePhoto_labOldCardV2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbHkNew, LR.string.BuddyClientVerifyUpdateTakePhoto_labNewCardV2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
