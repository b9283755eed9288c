/*
 * Implements the switch account binding with a three-bit dirty mask: bit 0x1 for number, 0x2 for
 * showLogin and 0x4 for a full refresh. The setters and invalidateAll set bits and request a
 * rebind, and executeBindings consumes the bits under a lock. It updates tvNumber only when the
 * number or refresh bit is set, and ivRight's visibility only when the showLogin or refresh bit is
 * set.
 */
package com.talmetec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.R;
import com.talmetec.common.BR;

public class CommonRecyclerItemSwitchAccountBindingImpl extends CommonRecyclerItemSwitchAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for views that no expression references.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_item, 3);
        // Slots 3 and 4 are clItem and ivType. Slots 0 to 2 (the root, tvNumber and ivRight) are
        // found through their binding tags.
        sViewsWithIds.put(R.id.iv_type, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CommonRecyclerItemSwitchAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one for each view handed to the constructor plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonRecyclerItemSwitchAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root and the two bound views have their lookup tags cleared after mapping.
        this.mboundView0.setTag(null);
        this.tvNumber.setTag(null);
        this.ivRight.setTag(null);
        setRootTag(root);
        // Makes the first pass write both the text and the visibility, even when neither value has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit 0x4 is kept, and it is part of both expression masks.
                mDirtyFlags = 0x4L;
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
        // Each known variable id goes to its typed setter, and an unknown id returns false. A
        // wrong value type throws ClassCastException.
        if (BR.number == variableId) {
            setNumber((java.lang.String) variable);
        }
        else if (BR.showLogin == variableId) {
            setShowLogin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNumber(@Nullable java.lang.String number) {
        this.mNumber = number;
        synchronized(this) {
            // The number bit is set under the lock that executeBindings uses to clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.number);
        super.requestRebind();
    }

    public void setShowLogin(@Nullable java.lang.Boolean showLogin) {
        this.mShowLogin = showLogin;
        synchronized(this) {
            // The showLogin bit; it is OR-ed in, so a pending number change is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showLogin);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because there are no observable fields to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a change made during the bind triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String number = mNumber;
        java.lang.Boolean showLogin = mShowLogin;

        // 0x5 combines the number bit and the refresh bit. For example, after only
        // setShowLogin(true) the flags are 0x2, and 0x2 & 0x5 is 0, so tvNumber is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvNumber, number);
        }

        // 0x6 combines the showLogin bit and the refresh bit. With flags of 0x2 this is non-zero,
        // so the visibility is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so a showLogin that was never set hides
            // ivRight (GONE) instead of throwing.
            this.ivRight.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showLogin) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): number
        flag 1 (0x2L): showLogin
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
