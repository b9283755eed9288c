/*
 * Concrete binding for ekyc_fragment_face_first. mapBindings walks the inflated tree and fills one
 * array slot for the root plus one for each entry in the static id table. The constructor then
 * casts those slots into the parent type's fields. The layout has no variables, so the dirty bits
 * only mark that a first, empty rebind is pending.
 */
package com.talmetec.ekyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.ekyc.R;

public class EkycFragmentFaceFirstBindingImpl extends EkycFragmentFaceFirstBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the indexes cast in the private constructor: 1 for
        // the button, 2 to 4 for the hints and 5 for the top picture.
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.img_hint1, 2);
        sViewsWithIds.put(R.id.img_hint2, 3);
        sViewsWithIds.put(R.id.img_hint3, 4);
        sViewsWithIds.put(R.id.img_top, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public EkycFragmentFaceFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EkycFragmentFaceFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, which here equals slot order 1 to
        // 5. A wrong slot shows up as a ClassCastException only when the view types differ;
        // swapping two hint slots would pass silently.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[2]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[3]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[4]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer, narrowing the bits to flag 0 and requesting a
        // rebind.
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
            // True from construction until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
