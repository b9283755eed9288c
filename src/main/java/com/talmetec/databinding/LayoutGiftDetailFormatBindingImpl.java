/*
 * Gives the gift detail format layout its concrete binding, which only finds and holds its views.
 * It has no variables and no observed fields, so no bind step changes any view. The constructor
 * maps ten id-tagged views plus the root into an 11-slot array and hands them to the base class.
 * Dirty flags exist only to track whether a bind step is still pending.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.R;

public class LayoutGiftDetailFormatBindingImpl extends LayoutGiftDetailFormatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Fills slots 1 to 10 by view id. Slot 0 is left for the root LinearLayout, so mapBindings
        // needs 11 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_color, 1);
        sViewsWithIds.put(R.id.rv_color, 2);
        sViewsWithIds.put(R.id.layout_ram, 3);
        sViewsWithIds.put(R.id.rv_capacity, 4);
        sViewsWithIds.put(R.id.layout_point, 5);
        sViewsWithIds.put(R.id.rv_price_point, 6);
        sViewsWithIds.put(R.id.layout_count, 7);
        sViewsWithIds.put(R.id.tv_number, 8);
        sViewsWithIds.put(R.id.tv_add, 9);
        sViewsWithIds.put(R.id.btn_apply, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout llRoot;

    public LayoutGiftDetailFormatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutGiftDetailFormatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, so onFieldChange never has a listener
        // to serve.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[10]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared before setRootTag stores this binding on the root
        // view.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 marks a pending pass. It is the only bit this class ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // This is true only between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        synchronized (this) {
            // Reading and zeroing the flags under the lock is the whole bind step here. It leaves
            // hasPendingBindings false, and no views are touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
