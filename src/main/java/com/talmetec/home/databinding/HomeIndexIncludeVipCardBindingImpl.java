/*
 * Keeps the VIP card views in step with one background model using a two-bit dirty mask.
 * setBackGround sets 0x1, and invalidateAll sets 0x2, which covers the fixed labels and theme
 * values. executeBindings snapshots and clears the mask, then updates only the views tied to the
 * bits that were set. The constructor calls invalidateAll so the first pass fills every bound
 * view. Views with no binding expression are located by id through sViewsWithIds.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeIndexIncludeVipCardBindingImpl extends HomeIndexIncludeVipCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to slots 6 through 10 of the bindings array, so mapBindings can place views
        // that carry no binding expression; slots 0 through 5 are filled from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_bg, 6);
        sViewsWithIds.put(R.id.ll_vip_no, 7);
        sViewsWithIds.put(R.id.tv_vip_no, 8);
        sViewsWithIds.put(R.id.ll_vip_date, 9);
        sViewsWithIds.put(R.id.tv_vip_date, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public HomeIndexIncludeVipCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 11 covers indices 0 through 10, the last five filled by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeIndexIncludeVipCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent constructor's parameters: 3 is ivVip, 9 the date row, 7 the
        // number row, 6 the scroll view, 2 the welcome text, 10 the date text and 8 the number
        // text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Tags are cleared only on views at indices 0 through 5; the views found by id are not
        // touched here.
        this.ivVip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tv003.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone reaches both blocks in executeBindings, because the test mask 0x3 also
                // contains it.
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
        // Only BR.backGround is accepted; any other id leaves everything unchanged and returns
        // false.
        if (BR.backGround == variableId) {
            setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1, notifies listeners for BR.backGround and schedules a rebind.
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
     * The background model is not observed field by field, so changing its properties in place
     * needs another call to setBackGround.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed under the lock, so a setter running during this pass gets
        // its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.String labelMemberID = null;
        java.lang.String backGroundImgPageHomeLoginBannerBoxBg1 = null;
        java.lang.String colorTextPower = null;
        java.lang.String backGroundImgPageHomeLoginBannerBg = null;
        java.lang.String labelPointDate = null;
        java.lang.String hintLoginWelcome = null;

        // The labels and the colour come from static holders, so they are read only when the 0x2
        // bit is set.
        if ((dirtyFlags & 0x2L) != 0) {
                // read LR.string.buddyHomeIndex_mainInfoLabelMemberID
                labelMemberID = LR.string.buddyHomeIndex_mainInfoLabelMemberID;
                colorTextPower = com.talmetec.common.Theme_C.Color.color_text_power;
                // read LR.string.buddyHomeIndex_mainInfoLabelPointDate
                labelPointDate = LR.string.buddyHomeIndex_mainInfoLabelPointDate;
                // read LR.string.buddyHomeIndex_hintLoginWelcome
                hintLoginWelcome = LR.string.buddyHomeIndex_hintLoginWelcome;
        }
        // After setBackGround alone, the mask 0x1 fails the 0x2 test but passes 0x3, so only the
        // two images reload and the labels are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null background both image paths stay null, and that null is still passed
                // to buddyScr below.
                if (backGround != null) {
                    // read backGround.img_pageHomeLoginBannerBoxBg1
                    backGroundImgPageHomeLoginBannerBoxBg1 = backGround.getImg_pageHomeLoginBannerBoxBg1();
                    // read backGround.img_pageHomeLoginBannerBg
                    backGroundImgPageHomeLoginBannerBg = backGround.getImg_pageHomeLoginBannerBg();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivVip, backGroundImgPageHomeLoginBannerBoxBg1);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView1, backGroundImgPageHomeLoginBannerBg);
        }
        // Text, colour and typography for the welcome line are applied together, only when the 0x2
        // bit is set.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, labelMemberID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, labelPointDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv003, hintLoginWelcome);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tv003, colorTextPower);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tv003, com.talmetec.common.Theme_C.Typography.head_H2BoldText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backGround
        flag 1 (0x2L): null
    flag mapping end*/
}
