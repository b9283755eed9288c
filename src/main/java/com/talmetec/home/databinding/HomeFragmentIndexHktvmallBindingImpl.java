/*
 * Concrete index page binding that writes static text, theme colors and typography once, and
 * redraws the background image whenever the background bean changes. Setters set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under a lock, reads
 * only what the set bits need and writes the matching views. Bit 0x4 is the full-refresh bit from
 * invalidateAll and bit 0x1 tracks backGround; isSimple is kept but read by no binding.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeFragmentIndexHktvmallBindingImpl extends HomeFragmentIndexHktvmallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions go to slots 6 to 10; slots 0 to 5 are the views
        // written in executeBindings.
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.ll_service, 8);
        sViewsWithIds.put(R.id.adv_buddy, 9);
        sViewsWithIds.put(R.id.adv_hktvmall, 10);
    }
    /**
     * Written only here, so kept private rather than passed to the base constructor.
     */
    @NonNull
    private final android.widget.FrameLayout flBackground;
    @NonNull
    private final android.widget.ImageView ivBackground;
    @NonNull
    private final android.widget.TextView tvWelcomeHint;

    public HomeFragmentIndexHktvmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 11 covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeFragmentIndexHktvmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talmetec.common.view.ImageDrawableView) bindings[9]
            , (com.talmetec.common.view.ImageDrawableView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.talmetec.common.view.BuddyStatusBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tags of the bound views are cleared once they have been found.
        this.ivType.setTag(null);
        this.flBackground = (android.widget.FrameLayout) bindings[0];
        this.flBackground.setTag(null);
        this.ivBackground = (android.widget.ImageView) bindings[1];
        this.ivBackground.setTag(null);
        this.tvWelcomeHint = (android.widget.TextView) bindings[3];
        this.tvWelcomeHint.setTag(null);
        this.tvServiceNo.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-refresh bit; both masks tested in
                // executeBindings include 0x4, so the next pass writes every view.
                mDirtyFlags = 0x4L;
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
     * Returns false for ids this layout does not declare; a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.backGround == variableId) {
            setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.isSimple == variableId) {
            setIsSimple((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean, marks bit 0x1 and requests a rebind, so only the background image is
     * redrawn.
     */
    public void setBackGround(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    /**
     * Only stores the value: no bit is set and no rebind follows, since no view reads isSimple.
     */
    public void setIsSimple(@Nullable Boolean IsSimple) {
        this.mIsSimple = IsSimple;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so a setter racing with this pass leaves its bit for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.String welcomheint = null;
        java.lang.String buddyHKTVMall_indexTitle = null;
        java.lang.String imgDefaultBg = null;
        java.lang.String titleColor = null;

        // 0x5 is backGround's bit or the full-refresh bit. Example: setBackGround(bean) leaves
        // flags at 0x1. Since 0x1 & 0x5 is nonzero, the default background path is read; since 0x1
        // & 0x4 is zero, the text block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (backGround != null) {
                    // read backGround.img_pageHomeDefaultBg
                    imgDefaultBg = backGround.getImg_pageHomeDefaultBg();
                }
        }
        // The strings and the title color come from static fields that no setter touches, so they
        // are read only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            // read LR.string.BuddyHKTVMall_indexWelcomeHint
            welcomheint = LR.string.BuddyHKTVMall_indexWelcomeHint;
            // read LR.string.BuddyHKTVMall_indexTitle
            buddyHKTVMall_indexTitle = LR.string.BuddyHKTVMall_indexTitle;
            // read com.talmetec.common.Theme_C.Color.color_text_power
            titleColor = com.talmetec.common.Theme_C.Color.color_text_power;
        }
        // The same titleColor is applied to the welcome hint, the service number and the title;
        // the hint uses body typography, while the two headings share a heading style.
        if ((dirtyFlags & 0x4L) != 0) {
            // Passes a fixed string argument rather than data from any variable.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradSubBackground(this.ivType, "999");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWelcomeHint, welcomheint);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvWelcomeHint, titleColor);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvWelcomeHint, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvServiceNo, titleColor);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvServiceNo, com.talmetec.common.Theme_C.Typography.head_H3BoldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, buddyHKTVMall_indexTitle);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvTitle, titleColor);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvTitle, com.talmetec.common.Theme_C.Typography.head_H3BoldText);
        }
        // A null backGround passes a null path to buddyScr.
        if ((dirtyFlags & 0x5L) != 0) {
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivBackground, imgDefaultBg);
        }
    }
    /**
     * Replaced by 0x4 from invalidateAll in the constructor before any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backGround
        flag 1 (0x2L): isSimple
        flag 2 (0x4L): null
    flag mapping end*/
}
