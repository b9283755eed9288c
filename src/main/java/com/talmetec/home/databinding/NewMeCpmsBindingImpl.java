/*
 * Fills the new_me_cpms views with fixed theme values. A title, a subtitle and a view-all label
 * each get text, colour and typography, and barView gets a gradient line background. A single
 * dirty bit, set only by invalidateAll, drives executeBindings, which applies all of these at
 * once. There are no variables or observed fields, and rvList is held but never touched here.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

public class NewMeCpmsBindingImpl extends NewMeCpmsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // rv_list has no binding tag, so it is found by id and stored in slot 5. This is why
        // rvList is not among the views whose tags are cleared.
        sViewsWithIds.put(R.id.rv_list, 5);
    }

    /**
     * Only bit 0x1 is used; -1 reads as pending until invalidateAll sets the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public NewMeCpmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5, with slot 5 filled through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NewMeCpmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cvCpms, the root; slot 1 is usuallyMenu, 2 is barView, 3 is viewAll, 4 is
        // tvSubtitle and 5 is rvList.
        super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.barView.setTag(null);
        this.cvCpms.setTag(null);
        this.tvSubtitle.setTag(null);
        this.usuallyMenu.setTag(null);
        this.viewAll.setTag(null);
        setRootTag(root);
        // No other method sets the dirty bit, so without this first invalidation no text, colour
        // or typography would ever be applied.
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
        // The layout has no variables, so the value is ignored and every id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing is observed and this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear happens under the lock, so a concurrent invalidateAll sets the bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs once per invalidation; when the flags are 0, the call changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {

                java.lang.String usuallyMenuGetRootContextGetStringBuddyMainMeTitleExclusiveService = null;
                java.lang.String colorTextNormal = null;
                java.lang.String colorTextLow = null;
                java.lang.String tvSubtitleGetRootContextGetStringBuddyMainMeTitleExclusiveServiceHint = null;
                java.lang.String viewAllGetRootContextGetStringBuddyMainMeButtonViewAllDiscounts = null;

                // Theme_C.Color.color_text_normal
                colorTextNormal = com.talmetec.common.Theme_C.Color.color_text_normal;
                // Theme_C.Color.color_text_low
                colorTextLow = com.talmetec.common.Theme_C.Color.color_text_low;
                // LR.string.buddyMainMe_titleExclusiveService
                usuallyMenuGetRootContextGetStringBuddyMainMeTitleExclusiveService = com.talmetec.home.LR.string.buddyMainMe_titleExclusiveService;
                // LR.string.buddyMainMe_titleExclusiveServiceHint
                tvSubtitleGetRootContextGetStringBuddyMainMeTitleExclusiveServiceHint = com.talmetec.home.LR.string.buddyMainMe_titleExclusiveServiceHint;
                // LR.string.buddyMainMe_buttonViewAllDiscounts
                viewAllGetRootContextGetStringBuddyMainMeButtonViewAllDiscounts = com.talmetec.home.LR.string.buddyMainMe_buttonViewAllDiscounts;

                // title gradient line
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradTitleLineBackground(this.barView, "999");
            // tvSubtitle and viewAll share colorTextLow and body_2DefaultText, while usuallyMenu
            // uses colorTextNormal and head_H2BoldText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, tvSubtitleGetRootContextGetStringBuddyMainMeTitleExclusiveServiceHint);
            // Theme_C.Color.color_text_low
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvSubtitle, colorTextLow);
            // Theme_C.Typography.body_2DefaultText
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvSubtitle,
             com.talmetec.common.Theme_C.Typography.body_2DefaultText);
            // txt LR.string.buddyMainMe_titleExclusiveService
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usuallyMenu, usuallyMenuGetRootContextGetStringBuddyMainMeTitleExclusiveService);
            // Theme_C.Color.color_text_normal
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.usuallyMenu, colorTextNormal);
            // Theme_C.Typography.head_H2BoldText
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.usuallyMenu,
             com.talmetec.common.Theme_C.Typography.head_H2BoldText);
            // txt LR.string.buddyMainMe_buttonViewAllDiscounts
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewAll, viewAllGetRootContextGetStringBuddyMainMeButtonViewAllDiscounts);
            // Theme_C.Color.color_text_low
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.viewAll, colorTextLow);
            // Theme_C.Typography.body_2DefaultText
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.viewAll,
             com.talmetec.common.Theme_C.Typography.body_2DefaultText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
