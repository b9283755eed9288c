/*
 * Applies fixed theme colours and typography to the me_package_child_list_item views. The
 * constructor finds every view once and marks all bindings stale with bit 0x1, and executeBindings
 * repaints them. There are no variables or observable fields, so only invalidateAll sets a dirty
 * bit, and each pass sets the same constant values.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

public class MePackageChildListItemBindingImpl extends MePackageChildListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views, the two label rows and the two url images, take slots 6 to 9 after the
        // six tagged views, which gives ten slots.
        sViewsWithIds.put(R.id.ll_label1, 6);
        sViewsWithIds.put(R.id.iv_url1, 7);
        sViewsWithIds.put(R.id.ll_label2, 8);
        sViewsWithIds.put(R.id.iv_url2, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MePackageChildListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root ConstraintLayout, and slots 1 to 5 are viewO, label1, label2, flCount
        // and tvCount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MePackageChildListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        // With mapping done, the binding tags on the tagged views are cleared.
        this.flCount.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.viewO.setTag(null);
        setRootTag(root);
        // Queues the first pass, so styling is applied without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit that executeBindings tests.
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
     * No variables are declared, so nothing is stored for any id, and the method returns true
     * whatever id is given.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock lets an invalidateAll that arrives during
        // this pass set 0x1 again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commonColorTextNormal = null;
        java.lang.String commonColorTextPower = null;
        java.lang.String commonColorInputBg = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // read Theme_C.Color.color_text_normal
                commonColorTextNormal = com.talmetec.common.Theme_C.Color.color_text_normal;
                // read Theme_C.Color.color_text_power
                commonColorTextPower = com.talmetec.common.Theme_C.Color.color_text_power;
                // read Theme_C.Color.color_inputBg
                commonColorInputBg = com.talmetec.common.Theme_C.Color.color_inputBg;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // flCount gets the input background colour, and viewO gets the text power colour as
            // its background. The labels use the normal text colour, and tvCount uses the power
            // colour with caption typography.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.flCount, commonColorInputBg);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.label1, commonColorTextNormal);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.label1, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.label2, commonColorTextNormal);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.label2, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvCount, commonColorTextPower);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvCount, com.talmetec.common.Theme_C.Typography.caption_DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.viewO, commonColorTextPower);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
