/*
 * Concrete binding for the drawer-menu row, which maps five views and keeps two dirty bits: 0x1
 * set by setBase and 0x2 set by invalidateAll. executeBindings takes a snapshot of the bits and
 * applies only the groups they affect. The arrow icon from the BaseBean is applied when either bit
 * is set, and the theme colors and typography only when 0x2 is set. A new base therefore repaints
 * only the icon, while the theme styling is applied at construction and on each later
 * invalidateAll.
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

public class HomeRecyclerTabDrawerMenuBindingImpl extends HomeRecyclerTabDrawerMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView1;

    public HomeRecyclerTabDrawerMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is clItem (the root), 1 is a plain View kept as mboundView1, 2 is tvTitle, 3 is
        // ivRight and 4 is tvDesc.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeRecyclerTabDrawerMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.clItem.setTag(null);
        this.ivRight.setTag(null);
        // This view is not exposed by the base class, and its only bound value is the brand
        // background color.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 alone; because the icon block tests mask 0x3, a full pass still reloads
                // the icon too.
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
        // Only BR.base is accepted and other ids return false; a value that is not a BaseBean
        // fails the cast.
        if (BR.base == variableId) {
            setBase((ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBase(@Nullable ThemeBean.IconsBean.BaseBean Base) {
        this.mBase = Base;
        synchronized(this) {
            // OR keeps an already pending 0x2, so a full pass is not reduced to an icon-only pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about BR.base before the rebind is scheduled.
        notifyPropertyChanged(BR.base);
        super.requestRebind();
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
        // Read once into a local so that both icon steps see the same object.
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean base = mBase;
        java.lang.String color_text_power = null;
        java.lang.String color_brand = null;
        java.lang.String base_iconBaseLineArrowRight = null;
        java.lang.String color_text_low = null;

        if ((dirtyFlags & 0x2L) != 0) {



                color_text_power = Theme_C.Color.color_text_power;
                color_brand = Theme_C.Color.color_brand;
                color_text_low = Theme_C.Color.color_text_low;
        }

        // Example: after setBase alone the flags are 0x1, so 0x1 & 0x3 = 0x1 re-reads the icon,
        // while 0x1 & 0x2 = 0 skips colors and typography.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null base leaves base_iconBaseLineArrowRight null, and that null is still
                // passed to buddyScr.
                if (base != null) {
                    // read base.iconBaseLineArrowRight
                    base_iconBaseLineArrowRight = base.getIcon_baseLineArrowRight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            Theme_C.ThemeViewAdapter.buddyScr(this.ivRight, base_iconBaseLineArrowRight);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            Theme_C.ThemeViewAdapter.buddyDefaultBackgroundColor(this.mboundView1, color_brand);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvDesc, color_text_low);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvDesc, Theme_C.Typography.caption_DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvTitle, color_text_power);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvTitle, Theme_C.Typography.body_2DefaultText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): base
        flag 1 (0x2L): null
    flag mapping end*/
}
