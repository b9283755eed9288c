/*
 * Binds a bottom list layout whose only variable, onCancelListener, becomes the click listener of
 * the id-less TextView at binding index 1. Setting the variable sets dirty bit 0x1 and requests a
 * rebind. executeBindings later copies and clears the flags under the lock, then applies the
 * listener when bit 0x1 or the invalidate-all bit 0x2 is set. The title TextView and ListView are
 * passed to the superclass constructor and get no bound values.
 */
package com.talmetec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.BR;
import com.talmetec.common.R;

public class CommonLayoutBottomListBindingImpl extends CommonLayoutBottomListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with ids are listed; 2 and 3 are their slots in the array that mapBindings
        // fills and the constructor reads back.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.lv_items, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public CommonLayoutBottomListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 views are tracked: root at 0, the id-less TextView at 1, the title at 2, the list at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonLayoutBottomListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first rebind sets the listener even if none was
        // given, leaving the TextView with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending bits are replaced by 0x2, which
                // executeBindings treats as covering every variable.
                mDirtyFlags = 0x2L;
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
        if (BR.onCancelListener == variableId) {
            setOnCancelListener((android.view.View.OnClickListener) variable);
        }
        else {
            // false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnCancelListener(@Nullable android.view.View.OnClickListener OnCancelListener) {
        this.mOnCancelListener = OnCancelListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCancelListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a set made while views are updated marks
            // new work instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onCancelListener = mOnCancelListener;

        // 0x3 covers both bits: a changed listener or a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(onCancelListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCancelListener
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
