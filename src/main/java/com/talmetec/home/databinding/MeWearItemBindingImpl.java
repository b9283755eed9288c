/*
 * Implements the me_wear_item binding. It takes the root LinearLayout, the image and the name from
 * the bindings array, then updates them in executeBindings according to a two-bit dirty mask. Bit
 * 0x1 is set by setBaseIcon and drives the image source. Bit 0x2 is set only by invalidateAll and
 * drives the name's text colour and typography from Theme_C constants. Setters and invalidateAll
 * only record bits and call requestRebind. executeBindings later takes and clears the mask under
 * the object's lock before touching any view.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.home.BR;

public class MeWearItemBindingImpl extends MeWearItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MeWearItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-slot array: slot 0 is the root layout, slot 1
        // the image, slot 2 the name. No id map is needed because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MeWearItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each view carried so mapBindings could find it.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the name styling is applied even if setBaseIcon is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 still redoes everything, because the image branch tests 0x3,
                // which includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work, including the all-ones
            // starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.baseIcon is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.baseIcon == variableId) {
            setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon) {
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            // ORed in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseIcon);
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
            // Copies the mask and then zeroes it under the lock. A setter called during this pass
            // sets a fresh bit and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String baseIconBaseWatch = null;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        java.lang.String colorColorTextNormal = null;
        java.lang.String baseIconBaseWatchBaseIcon = null;

        // Both masks trigger this branch: 0x1 (after setBaseIcon) and 0x2 (after invalidateAll)
        // both re-read the icon path. A null baseIcon leaves the path null, and buddyScr receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (baseIcon != null) {
                    // read baseIcon.icon_baseWatch
                    baseIconBaseWatchBaseIcon = baseIcon.getIcon_baseWatch();
                }


                baseIconBaseWatch = baseIconBaseWatchBaseIcon;
        }
        if ((dirtyFlags & 0x2L) != 0) {



                // read Theme_C.Color.color_text_normal
                colorColorTextNormal = Theme_C.Color.color_text_normal;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Theme_C.ThemeViewAdapter.buddyScr(this.image, baseIconBaseWatch);
        }
        // Text colour and typography depend only on static theme values. They are re-applied after
        // invalidateAll, not when the icon changes.
        if ((dirtyFlags & 0x2L) != 0) {
            Theme_C.ThemeViewAdapter.buddyTextColor(this.name, colorColorTextNormal);
            Theme_C.ThemeViewAdapter.buddyTypography(this.name, Theme_C.Typography.head_H2BoldText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseIcon
        flag 1 (0x2L): null
    flag mapping end*/
}
