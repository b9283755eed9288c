/*
 * Concrete message-dialog binding that applies theme typography and brand color to its four views.
 * The public constructor maps five slots from the root: slot 0 is the FrameLayout root kept in
 * mboundView0, and slots 1 to 4 feed the title, hint, cancel and confirm fields in the parent.
 * Construction clears each mapped view's tag, registers the binding and calls invalidateAll.
 * executeBindings later reads and clears the dirty flags under the lock and, when bit 0x1 is set,
 * pushes styles through Theme_C.ThemeViewAdapter.
 */
package com.talmetec.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommonDialogMessageBindingImpl extends com.talmetec.common.databinding.CommonDialogMessageBinding  {

    private long mDirtyFlags = -1L;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CommonDialogMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots because the root and its four child views each carry a binding tag;
        // sViewsWithIds is null, so no view is found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonDialogMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvHint.setTag(null);
        this.tvTitle.setTag(null);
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

    @Override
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String colorBrand = null;

        if ((dirtyFlags & 0x1L) != 0) {
                    // The color is a String constant read once per pass and shared by both
                    // buttons, so a change to it recolors both.
                    colorBrand = com.talmetec.common.Theme_C.Color.color_brand;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // Buttons and hint share the body typography while the title uses the bold head style;
            // the hint and title get no text color here.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvCancel, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvCancel, colorBrand);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvConfirm, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvConfirm, colorBrand);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvHint, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvTitle, com.talmetec.common.Theme_C.Typography.head_H3BoldText);
        }
    }
}
