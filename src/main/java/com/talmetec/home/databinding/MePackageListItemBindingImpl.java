/*
 * Styles the me_package_list_item views with theme values. The constructor resolves five views
 * once, marks the binding stale with bit 0x1 and queues a pass. executeBindings then sets a
 * gradient background on the slot-1 image, plus the name's colour and heading typography. With no
 * variables or observed fields, only invalidateAll sets a bit.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

public class MePackageListItemBindingImpl extends MePackageListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_title and rv_child have ids but no expressions, so they take slots 3 and 4 after the
        // three tagged views.
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.rv_child, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public MePackageListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MePackageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The public views come from slots 3 (llTitle), 2 (name) and 4 (rvChild). Slot 0, the root
        // LinearLayout, and slot 1, an ImageView, are held privately.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so nothing is stored, and true is returned for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Flags are copied and reset under the lock, so an invalidation that races with this pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commonColorTextNormal = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // read Theme_C.Color.color_text_normal
                commonColorTextNormal = com.talmetec.common.Theme_C.Color.color_text_normal;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The string "999" is passed unchanged to buddyGradBrandBackground. The name is styled
            // here, but its text is not set.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.mboundView1, "999");
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.name, commonColorTextNormal);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.name, com.talmetec.common.Theme_C.Typography.head_H2BoldText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
