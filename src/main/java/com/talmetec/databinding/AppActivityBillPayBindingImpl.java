/*
 * Implements the bill-pay binding by mapping the inflated view tree into an array of slots and
 * handing the typed views to the parent constructor. Pending work is tracked as bits in
 * mDirtyFlags. setHide and invalidateAll set bits and request a rebind. executeBindings later
 * snapshots and clears the mask under the object's lock. When the hide bit or the full-refresh bit
 * is set, it switches three text views between GONE and VISIBLE. The included title bar binding is
 * invalidated, given the lifecycle owner and executed alongside this one, so both stay in step.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public class AppActivityBillPayBindingImpl extends AppActivityBillPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots in all: index 0 is the root, 1 to 3 are the bound text views, 4 is
        // the title bar include, and 5 to 7 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include found under slot 0 goes into slot 4, which the constructor casts to
        // LayoutTitleBarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {4},
            new int[] {com.talmetec.R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_pay, 5);
        sViewsWithIds.put(R.id.rv_pay_list, 6);
        sViewsWithIds.put(R.id.btn_pay, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppActivityBillPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-entry array from the root using the include and id tables above.
        // The private constructor then reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AppActivityBillPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field index 0, which onFieldChange routes to
        // the title binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        this.tvMobileNumber.setTag(null);
        this.tvPayMoney.setTag(null);
        this.tvSelectDesc.setTag(null);
        // After the bound views' tags are cleared, the root is tagged with this binding so a later
        // bind on the same view can find it.
        setRootTag(root);
        // Marks everything pending so the first executeBindings applies the initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the initial all-ones mask. executeBindings tests 0x6
                // (bits 0x2 and 0x4), so a full refresh reapplies visibility just as a hide change
                // does.
                mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts too, so this is true if either binding has
        // anything left to apply.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and it is routed to setHide. Any other id returns false
        // and changes nothing. A non-Boolean value makes the cast throw ClassCastException.
        if (11 == variableId) {
            setHide((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHide(@Nullable Boolean Hide) {
        // The field is set before bit 0x2 is marked, so the next executeBindings reads the new
        // value. Listeners are notified under the same id 11 that setVariable uses.
        this.mHide = Hide;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included title binding runs under the same lifecycle as
        // this one.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.talmetec.databinding.LayoutTitleBarBinding Title, int fieldId) {
        // Only fieldId 0 marks the title bit 0x1 and reports a change. Any other field id is
        // ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets a
            // fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hide = mHide;
        int hideViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxHide = false;

        if ((dirtyFlags & 0x6L) != 0) {

            // safeUnbox turns null into false. For example, hide = TRUE gives GONE for all three
            // views, while hide = null or FALSE gives VISIBLE.
            androidxDatabindingViewDataBindingSafeUnboxHide = androidx.databinding.ViewDataBinding.safeUnbox(hide);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHide) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read hide ? View.GONE : View.VISIBLE
                hideViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxHide) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvMobileNumber.setVisibility(hideViewGONE);
            this.tvPayMoney.setVisibility(hideViewGONE);
            this.tvSelectDesc.setVisibility(hideViewGONE);
        }
        // The title binding is executed on every pass, whatever bits were set in this binding's
        // own mask.
        executeBindingsOn(title);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): hide
        flag 2 (0x4L): null
        flag 3 (0x8L): hide ? View.GONE : View.VISIBLE
        flag 4 (0x10L): hide ? View.GONE : View.VISIBLE
    flag mapping end*/
}
