/*
 * Binds one row layout of six views: a LinearLayout root and five children taken from the mapped
 * views array. The row has a single variable, baseIcon, but its setter only stores it and
 * executeBindings never reads it. Every visible value comes from theme color strings, typography
 * constants and LR.string texts. These are read and applied only when dirty bit 0x2 is set, and
 * the constructor sets that bit through invalidateAll. A fresh binding therefore paints once, and
 * later calls repaint only after another invalidateAll.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;

public class HomeRecyclerItemMeJosServiceNumberBindingImpl extends HomeRecyclerItemMeJosServiceNumberBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so every view reaches the bindings array through its binding tag rather than through a
     * plain id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeRecyclerItemMeJosServiceNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 6 views indexed by their binding tags;
        // slot 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeRecyclerItemMeJosServiceNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags are cleared after mapping, so the views no longer carry the markers that
        // mapBindings looked for.
        this.btnJosApplication.setTag(null);
        this.ivCopy.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvNumber.setTag(null);
        this.tvPrefix.setTag(null);
        // Attaches this binding to root, and invalidateAll then schedules the first
        // executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags: 0x2 is the only bit this binding uses, and it
                // marks that all theme and text values must be re-read.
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
        // Only BR.baseIcon is accepted, and any other id returns false so the caller knows the
        // variable does not belong to this layout. A value of another type fails the cast with
        // ClassCastException.
        if (BR.baseIcon == variableId) {
            setBaseIcon((ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean BaseIcon) {
        // Stores the value without touching mDirtyFlags or requesting a rebind, and
        // executeBindings never reads mBaseIcon.
        this.mBaseIcon = BaseIcon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then cleared under the lock, so a bit set while the pass
            // runs is left for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String color_text_normal = null;
        java.lang.String color_brand = null;
        java.lang.String buddyMainMe_buttonJosApplication = null;
        java.lang.String buddyMainMe_accessibleCopy = null;
        java.lang.String color_text_low = null;

        // With flags 0x2, the test 0x2 & 0x2 = 0x2 and the values are read; a pass after the flags
        // were cleared to 0 reads nothing and leaves the views unchanged.
        if ((dirtyFlags & 0x2L) != 0) {



                color_text_normal = Theme_C.Color.color_text_normal;
                color_brand = Theme_C.Color.color_brand;
                buddyMainMe_buttonJosApplication = com.talmetec.home.LR.string.buddyMainMe_buttonJosApplication;
                buddyMainMe_accessibleCopy = com.talmetec.home.LR.string.buddyMainMe_accessibleCopy;
                color_text_low = Theme_C.Color.color_text_low;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnJosApplication, buddyMainMe_buttonJosApplication);

            Theme_C.ThemeViewAdapter.buddyTextColor(this.btnJosApplication, color_brand);
            Theme_C.ThemeViewAdapter.buddyTypography(this.btnJosApplication, Theme_C.Typography.assistive_DefaultText);

            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvName, color_text_low);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvName, Theme_C.Typography.body_2DefaultText);

            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvNumber, color_text_normal);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvNumber, Theme_C.Typography.body_2DefaultText);

            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvPrefix, color_text_normal);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvPrefix, Theme_C.Typography.body_2DefaultText);

            // The content description of ivCopy is set only here, from the
            // buddyMainMe_accessibleCopy string.
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                this.ivCopy.setContentDescription(buddyMainMe_accessibleCopy);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
