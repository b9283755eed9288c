/*
 * Binds theme data and localized text into a right-side drawer menu with four rows, each with an
 * icon and a label, plus a back button and a themed root background. Setters store a value, set
 * one bit in mDirtyFlags and request a rebind. executeBindings later takes and clears the bits
 * under the lock and writes only the views whose inputs changed. Bit 0x8 is the full-refresh bit,
 * set by invalidateAll from the constructor, so the first pass writes every view. Later passes
 * touch only the background, the icons or the switch-version label.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeFragmentHomeRightDrawerBindingImpl extends HomeFragmentHomeRightDrawerBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the row containers, which have ids but no expressions, to slots 10 to 13 of the
        // bindings array; slots 0 to 9 hold the views that executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_pay, 10);
        sViewsWithIds.put(R.id.ll_scan, 11);
        sViewsWithIds.put(R.id.ll_switch_version, 12);
        sViewsWithIds.put(R.id.ll_share, 13);
    }
    /**
     * Views only this class writes; they are not handed to the base constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    private final android.widget.TextView tvPayment;
    @NonNull
    private final android.widget.TextView tvScan;
    @NonNull
    private final android.widget.TextView tvShare;
    @NonNull
    private final android.widget.TextView tvSwitchVersion;

    /**
     * mapBindings walks root and fills a 14-slot array, one slot per indexed view, which the
     * private constructor then casts to the expected view types.
     */
    public HomeFragmentHomeRightDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeFragmentHomeRightDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameter order; localFieldCount is 0
        // because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Each bound view's tag is cleared once the view has been found.
        this.btnBack.setTag(null);
        this.ivPay.setTag(null);
        this.ivScan.setTag(null);
        this.ivShare.setTag(null);
        this.ivSwitchVersion.setTag(null);
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.tvPayment = (android.widget.TextView) bindings[3];
        this.tvPayment.setTag(null);
        this.tvScan = (android.widget.TextView) bindings[5];
        this.tvScan.setTag(null);
        this.tvShare = (android.widget.TextView) bindings[9];
        this.tvShare.setTag(null);
        this.tvSwitchVersion = (android.widget.TextView) bindings[7];
        this.tvSwitchVersion.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing them. Every mask tested in executeBindings includes
     * 0x8, directly or through 0xc, so the next pass rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while a bit from a setter or invalidateAll has not yet been consumed by
     * executeBindings.
     */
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
     * Routes a BR variable id to its typed setter and returns false for ids this layout does not
     * declare; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.backGround == variableId) {
            setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.baseIcon == variableId) {
            setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else if (BR.isSimple == variableId) {
            // Unboxing means a null value here throws NullPointerException.
            setIsSimple((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value before setting its bit, then notifies property listeners and
     * asks for a rebind, so several setter calls before the next frame share one executeBindings
     * pass.
     */
    public void setBackGround(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon) {
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseIcon);
        super.requestRebind();
    }
    public void setIsSimple(boolean IsSimple) {
        this.mIsSimple = IsSimple;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSimple);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field changes never cause a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter running meanwhile leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String navBgImg = null;
        java.lang.String baseExchange = null;
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        java.lang.String buddyRightMenu_payment = null;
        boolean isSimple = mIsSimple;
        java.lang.String buddyHomeIndex_accessibleButtonClose = null;
        java.lang.String buddyRightMenu_share = null;
        java.lang.String baseShare = null;
        java.lang.String buddyRightMenu_scan = null;
        java.lang.String baseScan = null;
        java.lang.String baseQRCode = null;
        java.lang.String buddyRightMenu_simpleVersion = null;
        java.lang.String buddyRightMenu_standardVersion = null;
        java.lang.String switchVersionText = null;

        // These strings are read only on a full refresh, since no setter changes them.
        if ((dirtyFlags & 0x8L) != 0) {
            buddyRightMenu_payment = LR.string.buddyRightMenu_payment;
            buddyHomeIndex_accessibleButtonClose = LR.string.buddyHomeIndex_accessibleButtonClose;
            buddyRightMenu_share = LR.string.buddyRightMenu_share;
            buddyRightMenu_scan = LR.string.buddyRightMenu_scan;
        }
        // 0x9 is backGround's bit plus the full-refresh bit. A null backGround leaves navBgImg
        // null, and that null is still passed to the adapter below.
        if ((dirtyFlags & 0x9L) != 0) {
                if (backGround != null) {
                    // read backGround.img_navBg
                    navBgImg = backGround.getImg_navBg();
                }
        }
        // 0xa combines baseIcon's bit with 0x8; with a null baseIcon all four icon paths stay
        // null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (baseIcon != null) {
                    // read baseIcon.icon_baseExchange
                    baseExchange = baseIcon.getIcon_baseExchange();
                    // read baseIcon.icon_baseShare
                    baseShare = baseIcon.getIcon_baseShare();
                    // read baseIcon.icon_baseScan
                    baseScan = baseIcon.getIcon_baseScan();
                    // read baseIcon.icon_baseQRcode
                    baseQRCode = baseIcon.getIcon_baseQRcode();
                }
        }
        // Turns isSimple into one of two extra bits, 0x20 for true and 0x10 for false, so only the
        // needed label string is read. Example: setIsSimple(true) leaves flags at 0x4. Since 0x4 &
        // 0xc is nonzero, 0x20 is added, and the standard-version string is read and becomes
        // switchVersionText.
        if ((dirtyFlags & 0xcL) != 0) {
            if (isSimple) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // read LR.string.buddyRightMenu_standardVersion
            buddyRightMenu_standardVersion = LR.string.buddyRightMenu_standardVersion;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // read LR.string.buddyRightMenu_simpleVersion
            buddyRightMenu_simpleVersion = LR.string.buddyRightMenu_simpleVersion;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (isSimple) {
                switchVersionText = buddyRightMenu_standardVersion;
            }
            else {
                switchVersionText = buddyRightMenu_simpleVersion;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The content description is set only when getBuildSdkInt() returns at least 4.
            if (getBuildSdkInt() >= 4) {
                this.btnBack.setContentDescription(buddyHomeIndex_accessibleButtonClose);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayment, buddyRightMenu_payment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScan, buddyRightMenu_scan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShare, buddyRightMenu_share);
        }
        // The pay row shows the QR code icon and the switch-version row shows the exchange icon.
        if ((dirtyFlags & 0xaL) != 0) {
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivPay, baseQRCode);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivScan, baseScan);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivShare, baseShare);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivSwitchVersion, baseExchange);
        }
        // The root background is rewritten only on a backGround change or a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyImgBackground(this.clRoot, navBgImg);
        }
        // switchVersionText depends only on isSimple, so this label is left alone when only
        // backGround or baseIcon changed.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSwitchVersion, switchVersionText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backGround
        flag 1 (0x2L): baseIcon
        flag 2 (0x4L): isSimple
        flag 3 (0x8L): null
        flag 4 (0x10L): isSimple ? false : true
        flag 5 (0x20L): isSimple ? true : false
    flag mapping end*/
}
