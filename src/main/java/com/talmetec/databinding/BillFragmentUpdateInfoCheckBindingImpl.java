/*
 * Fills the parent's view fields for the update-info-check layout and keeps the included title bar
 * in step with this binding. The public constructor runs mapBindings over the root and gets a
 * ten-slot array: slot 0 is the root ConstraintLayout, slot 1 the title-bar binding, and slots 2
 * to 9 the views with ids. The private constructor casts these slots and passes them up. A long of
 * dirty bits tracks pending work. invalidateAll and title-bar change notices set bits,
 * executeBindings clears them and rebinds the title bar, and hasPendingBindings reports pending
 * work in either place.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public class BillFragmentUpdateInfoCheckBindingImpl extends BillFragmentUpdateInfoCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The setIncludes call states that the view in slot 0 contains layout_title_bar, and that
        // its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        // Maps each view id to an array slot. For example, R.id.et_id_4 maps to 8, and the private
        // constructor casts slot 8 to EditText and passes it as etId4. These indexes must stay in
        // step with the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.fl_sp, 3);
        sViewsWithIds.put(R.id.sp_mobileAccount, 4);
        sViewsWithIds.put(R.id.ll_service_no, 5);
        sViewsWithIds.put(R.id.ll_contact_mobile, 6);
        sViewsWithIds.put(R.id.et_service_no, 7);
        sViewsWithIds.put(R.id.et_id_4, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BillFragmentUpdateInfoCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 10 must exceed every index used above, the highest of which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BillFragmentUpdateInfoCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for appBar, and onFieldChange
        // dispatches on that slot.
        super(bindingComponent, root, 1
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.setContainedBinding(this.appBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to identify the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting flags with 0x2
        // and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets only bit 1, invalidates the title bar's own binding as well, and then requests a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included title bar counts as pending for this binding too.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The layout declares no variables: nothing is stored, and every id gets true.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only for a whole-object notice (fieldId 0). Any other fieldId leaves the flags
     * alone and returns false.
     */
    private boolean onChangeAppBar(LayoutTitleBarBinding AppBar, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock before rebinding appBar. A notice that arrives during
        // executeBindingsOn then sets a fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
