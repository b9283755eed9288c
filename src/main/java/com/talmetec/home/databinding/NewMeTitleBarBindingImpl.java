/*
 * Binds the title bar layout. It keeps three icon buttons, a title text view and the root in
 * fields, and applies the icon strings of a BaseBean along with fixed title text, colour,
 * typography and accessibility descriptions. Setting the icon bean, or invalidating, marks bits in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits under the
 * lock and re-applies only the groups whose bits were set. Bit 0x1 tracks the icon bean and bit
 * 0x2 the fixed values.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

@SuppressWarnings("unchecked")
public class NewMeTitleBarBindingImpl extends NewMeTitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the status bar, app bar and toolbar are found by id, at slots 5, 6 and 7. Slots 0
        // to 4 are filled from the layout's binding tags, which the constructor then clears with
        // setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statues_bar, 5);
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.view_toolbar, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    public NewMeTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 gives slots 0 to 7, matching the highest index that the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewMeTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has no cases. Each
        // cast index must match the slot the layout gives that view, or the cast fails when the
        // binding is built.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[3]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[1]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[4]
            , (com.talmetec.common.view.BuddyStatusBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.btnCalendar.setTag(null);
        this.btnDrawerOpen.setTag(null);
        this.btnOnlineContact.setTag(null);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.tvBarTitle.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set, but this call narrows it to 0x2, so the first
        // executeBindings applies the fixed title values. The icon group also runs then, because
        // its mask 0x3 includes bit 0x2, and it passes null icons if no bean has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags rather than ORing them, so a pending 0x1 bit is dropped. The
        // icons are still re-applied, because mask 0x3 also matches bit 0x2.
        synchronized(this) {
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
        // Any id other than BR.baseIcon returns false, so a caller setting variables generically
        // can tell this layout does not take it.
        boolean variableSet = true;
        if (BR.baseIcon == variableId) {
            setBaseIcon((ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean BaseIcon) {
        // The field is written first, and the flag is set under the lock that executeBindings uses
        // to read and clear flags. Example: after construction the flags are 0x2; this call makes
        // them 0x3, and the next pass runs both groups and resets them to 0. A later call leaves
        // only 0x1, so only the icons are re-applied.
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseIcon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter that runs during this
            // pass marks fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        // Runs when the icon bean changed (0x1) or on full invalidation (0x2). A null bean leaves
        // all three strings null, and they are still passed to the three buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            // read baseIcon.icon_baseCustomer
            java.lang.String baseIconIconBaseCustomer = null;
            // read baseIcon.icon_baseCalendar
            java.lang.String baseIconIconBaseCalendar = null;
            // read baseIcon.icon_baseNavRight
            java.lang.String baseIconIconBaseNavRight = null;


            // read baseIcon != null
            boolean baseIconJavaLangObjectNull = false;
            // read baseIcon.icon_baseCustomer
            java.lang.String baseIcon_baseCustomer = null;
            // read baseIcon.icon_baseCalendar
            java.lang.String baseIcon_baseCalendar = null;
            // read baseIcon.icon_baseNavRight
            java.lang.String baseIcon_baseNavRight = null;

            baseIconJavaLangObjectNull = (baseIcon) != (null);
            if (baseIconJavaLangObjectNull) {


                baseIcon_baseCustomer = baseIcon.getIcon_baseCustomer();
                baseIcon_baseCalendar = baseIcon.getIcon_baseCalendar();
                baseIcon_baseNavRight = baseIcon.getIcon_baseNavRight();

                baseIconIconBaseCustomer = baseIcon_baseCustomer;
                baseIconIconBaseCalendar = baseIcon_baseCalendar;
                baseIconIconBaseNavRight = baseIcon_baseNavRight;
            }

            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.btnCalendar, baseIconIconBaseCalendar);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.btnDrawerOpen, baseIconIconBaseNavRight);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.btnOnlineContact, baseIconIconBaseCustomer);
        }
        // These fixed values run only on invalidation, never on a bean change alone.
        if ((dirtyFlags & 0x2L) != 0) {

            // Content descriptions are skipped when getBuildSdkInt() is below 4. The title text,
            // colour and typography are applied regardless.
            if (getBuildSdkInt() >= 4) {
                this.btnDrawerOpen.setContentDescription(LR.string.buddyMainMe_accessibleButtonLeftMenu);
                this.btnOnlineContact.setContentDescription(LR.string.buddyMainMe_accessibleHintCustomerService);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBarTitle, LR.string.buddyHomeTab_me);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvBarTitle, Theme_C.Color.color_text_power);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvBarTitle, Theme_C.Typography.head_H3BoldText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseIcon
        flag 1 (0x2L): null
    flag mapping end*/
}
