/*
 * Binds four card sections of a home-page info layout to three inputs: a membership flag, a theme
 * background bean and a speed-data flag. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits, computes only the
 * values whose bits are set, and then pushes them into the views. Bit 0x10 marks a full refresh
 * that also applies fixed label strings and typography; it is part of every other mask tested, so
 * a full refresh recomputes everything. The flags are read and written while synchronized on the
 * instance, and the views are written only inside executeBindings.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

/**
 * Adds nine views that the parent binding exposes no field for; they are cast out of the mapped
 * bindings array in the private constructor and written only during executeBindings.
 */
public class HomeWidgetHomeMainCardInfoSimpleBindingImpl extends HomeWidgetHomeMainCardInfoSimpleBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for this argument.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 32 through 47 of the bindings array, so these views are found by id.
     * The other slots are filled by mapBindings from the layout itself, and most slots are only
     * handed to the parent constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_usage, 32);
        sViewsWithIds.put(R.id.tv_left_usage_value, 33);
        sViewsWithIds.put(R.id.tv_right_usage_value, 34);
        sViewsWithIds.put(R.id.button_line, 35);
        sViewsWithIds.put(R.id.iv_balance, 36);
        sViewsWithIds.put(R.id.tv_left_balance_value, 37);
        sViewsWithIds.put(R.id.tv_left_balance_value_before, 38);
        sViewsWithIds.put(R.id.tv_right_balance_value, 39);
        sViewsWithIds.put(R.id.ll_other_account_bill, 40);
        sViewsWithIds.put(R.id.iv_bill, 41);
        sViewsWithIds.put(R.id.tv_left_value, 42);
        sViewsWithIds.put(R.id.tv_left_value_before, 43);
        sViewsWithIds.put(R.id.iv_warning, 44);
        sViewsWithIds.put(R.id.iv_point, 45);
        sViewsWithIds.put(R.id.info_bottom, 46);
        sViewsWithIds.put(R.id.iv_btn_birthday, 47);
    }

    /**
     * Views that get bound values but have no field in the parent binding; each is taken from its
     * array slot in the constructor and has its tag cleared there.
     */
    private final android.widget.ImageView mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView17;
    private final android.widget.TextView mboundView23;
    private final android.widget.ImageView mboundView22;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.ImageView mboundView9;
    private final android.widget.TextView mboundView10;
    /**
     * Bit set of pending work: 0x1 isMember, 0x2 backGround, 0x8 isSpeedData, 0x10 full refresh.
     * Starting at -1, with all bits set, makes hasPendingBindings report true until invalidateAll
     * in the constructor replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public HomeWidgetHomeMainCardInfoSimpleBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 48 is the length of the bindings array, one slot for each index 0 to 47 used by the
        // private constructor and by sViewsWithIds.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 48, sIncludes, sViewsWithIds));
    }

    private HomeWidgetHomeMainCardInfoSimpleBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 0 tells the parent there are no observable fields to watch, which matches
        // onFieldChange always returning false. Each cast expects the layout to hold that view
        // type in that slot; a mismatch throws ClassCastException while the binding is being
        // built.
        super(bindingComponent, root[0], 0
                , (android.widget.Button) bindings[13]
                , (android.widget.Button) bindings[20]
                , (android.widget.Button) bindings[30]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[4]
                , (androidx.constraintlayout.widget.Barrier) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[31]
                , (androidx.constraintlayout.widget.Barrier) bindings[46]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.LinearLayout) bindings[40]
                , (com.talmetec.home.page.home.widget.HomeMainNoCardInfoView) bindings[0]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[34]
                );
        // Clearing each tag removes the marker that mapBindings used to find the view, so the tag
        // is free for other code.
        this.btBalance.setTag(null);
        this.btBill.setTag(null);
        this.btPoint.setTag(null);
        this.btUsage.setTag(null);
        this.btnBuyData.setTag(null);
        this.clBalance.setTag(null);
        this.clBill.setTag(null);
        this.clPoint.setTag(null);
        this.clUsage.setTag(null);
        this.cvBtnBirthday.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.noCardView.setTag(null);
        this.tvBillState.setTag(null);
        this.tvLeftBalanceLabel.setTag(null);
        this.tvLeftLabel.setTag(null);
        this.tvLeftPointLabel.setTag(null);
        this.tvLeftPointValue.setTag(null);
        this.tvLeftUsageLabel.setTag(null);
        this.tvMemberHint.setTag(null);
        this.tvMemberHintTitle.setTag(null);
        this.tvRightBalanceLabel.setTag(null);
        this.tvRightPointLabel.setTag(null);
        this.tvRightPointValue.setTag(null);
        this.tvRightUsageLabel.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets the full-refresh
        // bit, so the first executeBindings fills every view rather than only those touched by a
        // setter.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough here, because 0x10 lies in every mask
                // tested in executeBindings and any pending bit it overwrites would be recomputed
                // anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a later executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false, which tells the caller this binding has no such variable. A
        // value of the wrong type for a known id throws ClassCastException from the cast instead
        // of being ignored.
        boolean variableSet = true;
        if (BR.isMember == variableId) {
            setIsMember((Boolean) variable);
        }
        else if (BR.backGround == variableId) {
            setBackGround((ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.baseIcon == variableId) {
            setBaseIcon((ThemeBean.IconsBean.BaseBean) variable);
        }
        else if (BR.isSpeedData == variableId) {
            setIsSpeedData((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMember(Boolean IsMember) {
        this.mIsMember = IsMember;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a binding pass is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs property-change listeners. requestRebind schedules
        // executeBindings rather than updating views immediately, so several setter calls in a row
        // are handled in one pass.
        notifyPropertyChanged(BR.isMember);
        super.requestRebind();
    }
    @Override
    public void setBackGround(ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            // Bit 0x2 covers all four card colors and all four images at once, so any new bean,
            // including null, redraws every card background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    // The base icon is not bound to any view, so no rebind is requested.
    @Override
    public void setBaseIcon(ThemeBean.IconsBean.BaseBean BaseIcon) {
        this.mBaseIcon = BaseIcon;
    }
    @Override
    public void setIsSpeedData(Boolean IsSpeedData) {
        this.mIsSpeedData = IsSpeedData;
        synchronized(this) {
            // Bit 0x8 affects only the texts of the two usage labels.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isSpeedData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind; updates
        // arrive only through the setters and invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step, so a setter that runs while the views
        // are being updated marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every view in this pass sees the same value
        // even if a setter runs meanwhile.
        Boolean isMemberValue = mIsMember;
        ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        Boolean isSpeedDataValue = mIsSpeedData;
        java.lang.String buddyHomeIndex_mainInfoLabelBalanceDate = null;
        java.lang.String buddyHomeIndex_mainInfoLabelAccountsToPay = null;
        java.lang.String buddyHomeIndex_mainInfoTitleBalance = null;
        java.lang.String buddyMainHome_buttonGoUsage = null;
        java.lang.String buddyHomeIndex_mainInfoLabelAccountAmt = null;
        java.lang.String buddyHomeIndex_mainInfoTipViewDetail = null;
        java.lang.String buddyHomeIndex_mainInfoLabelBalance = null;
        java.lang.String buddyHomeIndex_mainInfoTitleBill = null;
        java.lang.String buddyHomeIndex_mainInfoHintPoint = null;
        java.lang.String buddyHomeIndex_mainInfoTitleUsage = null;
        java.lang.String buddyHomeIndex_mainInfoLabelPoint = null;
        java.lang.String buddyHomeIndex_mainInfoSubTitlePoint = null;
        java.lang.String buddyHomeIndex_mainInfoTitlePoint = null;
        java.lang.String buddyHomeIndex_mainInfoLabelPointDate = null;
        boolean isSpeedData = false;
        boolean isMember = false;
        int isMemberIsVisibleViewGone = 0;
        java.lang.String picsBackGroundBackGroundColor = null;
        java.lang.String picsBackGroundBackGroundImg = null;
        java.lang.String picsBackGroundBackGroundImg1 = null;
        java.lang.String picsBackGroundBackGroundColor1 = null;
        java.lang.String picsBackGroundBackGroundColor2 = null;
        java.lang.String picsBackGroundBackGroundImg2 = null;
        java.lang.String isSpeedDataSpeedUsedUsage = null;
        java.lang.String isSpeedDataRemainingSpeedData = null;
        java.lang.String isSpeedDataRemainingUsage = null;
        java.lang.String isSpeedDataUsedUsage = null;
        java.lang.String isSpeedDataUsedUsage1 = null;
        java.lang.String isSpeedDataRemainingUsage1 = null;
        int isMemberIsVisibleViewVISIBLEViewGONE = 0;

        // These strings depend on no variable, so they are loaded only on a full refresh and stay
        // null otherwise, when the text block that uses them is skipped as well.
        if ((dirtyFlags & 0x10L) != 0) {
                    buddyHomeIndex_mainInfoLabelBalanceDate = LR.string.buddyHomeIndex_mainInfoLabelBalanceDate;
                    buddyHomeIndex_mainInfoLabelAccountsToPay = LR.string.buddyHomeIndex_mainInfoLabelAccountsToPay;
                    buddyHomeIndex_mainInfoTitleBalance = LR.string.buddyHomeIndex_mainInfoTitleBalance;
                    buddyMainHome_buttonGoUsage = LR.string.buddyMainHome_buttonGoUsage;
                    buddyHomeIndex_mainInfoLabelAccountAmt = LR.string.buddyHomeIndex_mainInfoLabelAccountAmt;
                    buddyHomeIndex_mainInfoTipViewDetail = LR.string.buddyHomeIndex_mainInfoTipViewDetail;
                    buddyHomeIndex_mainInfoLabelBalance = LR.string.buddyHomeIndex_mainInfoLabelBalance;
                    buddyHomeIndex_mainInfoTitleBill = LR.string.buddyHomeIndex_mainInfoTitleBill;
                    buddyHomeIndex_mainInfoHintPoint = LR.string.buddyHomeIndex_mainInfoHintPoint;
                    buddyHomeIndex_mainInfoTitleUsage = LR.string.buddyHomeIndex_mainInfoTitleUsage;
                    buddyHomeIndex_mainInfoLabelPoint = LR.string.buddyHomeIndex_mainInfoLabelPoint;
                    buddyHomeIndex_mainInfoSubTitlePoint = LR.string.buddyHomeIndex_mainInfoSubTitlePoint;
                    buddyHomeIndex_mainInfoTitlePoint = LR.string.buddyHomeIndex_mainInfoTitlePoint;
                    buddyHomeIndex_mainInfoLabelPointDate = LR.string.buddyHomeIndex_mainInfoLabelPointDate;
        }
        // Mask 0x11 runs on a full refresh or after setIsMember. safeUnbox turns a null flag into
        // false, so null behaves like a non-member: the point views are hidden and the member hint
        // is shown.
        if ((dirtyFlags & 0x11L) != 0) {
                // read isMember
                isMember = ViewDataBinding.safeUnbox(isMemberValue);
                if(isMember) {
                    // The derived bits set in these branches go into the local copy only and last
                    // for this pass.
                    dirtyFlags |= 0x1100L;
                }
                else {
                    dirtyFlags |= 0x880L;
                }
                    // read isMember ? View.VISIBLE : View.GONE
                    isMemberIsVisibleViewVISIBLEViewGONE = ((isMember) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isMember ? View.GONE : View.VISIBLE
                    isMemberIsVisibleViewGone = ((isMember) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
                ThemeBean.PicsBean.BackGroundBean.PageSimpleBoxBg1Bean backGroundPageSimpleBoxBg1 = null;
                ThemeBean.PicsBean.BackGroundBean.PageSimpleBoxBg2Bean backGroundPageSimpleBoxBg2 = null;
                ThemeBean.PicsBean.BackGroundBean.PageSimpleBoxBg3Bean backGroundPageSimpleBoxBg3 = null;
                // Each level is checked for null, so a missing bean or sub-bean leaves its color
                // and image null, and those nulls are still passed to the theme adapters further
                // down.
                if(backGround != null) {
                    // read backGround.getPageSimpleBoxBg2()
                    backGroundPageSimpleBoxBg2 = backGround.getPageSimpleBoxBg2();
                    // read backGround.getPageSimpleBoxBg3()
                    backGroundPageSimpleBoxBg3 = backGround.getPageSimpleBoxBg3();
                    // read backGround.getPageSimpleBoxBg1()
                    backGroundPageSimpleBoxBg1 = backGround.getPageSimpleBoxBg1();
                }
                // Bg2 supplies the color of both the balance and bill cards and the image for
                // mboundView2; the local variable suffixes do not follow the Bg numbers.
                if(backGroundPageSimpleBoxBg2 != null) {
                    // read backGround.getPageSimpleBoxBg2().getColor_backGroundColor()
                    picsBackGroundBackGroundColor2 = backGroundPageSimpleBoxBg2.getColor_backGroundColor();
                    // read backGround.getPageSimpleBoxBg2().getImg_backGroundImg()
                    picsBackGroundBackGroundImg = backGroundPageSimpleBoxBg2.getImg_backGroundImg();
                }
                // Bg3 supplies the point card: its color goes to clPoint and its image to
                // mboundView22.
                if(backGroundPageSimpleBoxBg3 != null) {
                    // read backGround.getPageSimpleBoxBg3().getImg_backGroundImg()
                    picsBackGroundBackGroundImg1 = backGroundPageSimpleBoxBg3.getImg_backGroundImg();
                    // read backGround.getPageSimpleBoxBg3().getColor_backGroundColor()
                    picsBackGroundBackGroundColor1 = backGroundPageSimpleBoxBg3.getColor_backGroundColor();
                }
                // Bg1 supplies the color of clUsage and one image that is passed to both
                // mboundView15 and mboundView9.
                if(backGroundPageSimpleBoxBg1 != null) {
                    // read backGround.getPageSimpleBoxBg1().getColor_backGroundColor()
                    picsBackGroundBackGroundColor = backGroundPageSimpleBoxBg1.getColor_backGroundColor();
                    // read backGround.getPageSimpleBoxBg1().getImg_backGroundImg()
                    picsBackGroundBackGroundImg2 = backGroundPageSimpleBoxBg1.getImg_backGroundImg();
                }
        }
        // Example: after setIsSpeedData(true) the local flags are 0x8, which matches 0x18, so they
        // become 0x448. Bits 0x40 and 0x400 then load the speed-data labels, while 0x20 and 0x200
        // stay clear.
        if ((dirtyFlags & 0x18L) != 0) {
                // read isSpeedData
                isSpeedData = ViewDataBinding.safeUnbox(isSpeedDataValue);
                if(isSpeedData) {
                    dirtyFlags |= 0x440L;
                }
                else {
                    dirtyFlags |= 0x220L;
                }
        }
        // Each label string is loaded only when its derived bit is set, so one pass loads exactly
        // the pair that the choice below will pick.
        if ((dirtyFlags & 0x40L) != 0) {
                isSpeedDataSpeedUsedUsage = LR.string.buddyHomeIndex_mainInfoLabelSpeedUsedUsage;
        }
        if ((dirtyFlags & 0x400L) != 0) {
                isSpeedDataRemainingSpeedData = LR.string.buddyHomeIndex_mainInfolabelRemainingSpeedData;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                isSpeedDataRemainingUsage = LR.string.buddyHomeIndex_mainInfoLabelRemainingUsage;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                isSpeedDataUsedUsage = LR.string.buddyHomeIndex_mainInfoLabelUsedUsage;
        }
        // When isSpeedData is false the two speed strings stay null, but the ternaries never
        // select them, so neither label is set to null.
        if ((dirtyFlags & 0x18L) != 0) {
                // read isSpeedData ? buddyHomeIndex_mainInfoLabelSpeedUsedUsage : buddyHomeIndex_mainInfoLabelUsedUsage
                isSpeedDataUsedUsage1 = ((isSpeedData) ? (isSpeedDataSpeedUsedUsage) : (isSpeedDataUsedUsage));
                // read isSpeedData ? buddyHomeIndex_mainInfolabelRemainingSpeedData : buddyHomeIndex_mainInfoLabelRemainingUsage
                isSpeedDataRemainingUsage1 = ((isSpeedData) ? (isSpeedDataRemainingSpeedData) : (isSpeedDataRemainingUsage));
        }
        // On a full refresh each text view gets its typography and fixed text together.
        // tvBillState, tvLeftUsageLabel and tvRightUsageLabel get only typography here; the two
        // usage labels receive their text in the 0x18 block further down.
        if ((dirtyFlags & 0x10L) != 0) {
            // The four detail buttons share one typography and one label string; btnBuyData uses
            // the same typography with its own label.
            Theme_C.ThemeViewAdapter.buddyTypography(this.btBalance, Theme_C.Typography.body_2DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btBalance, buddyHomeIndex_mainInfoTipViewDetail);
            Theme_C.ThemeViewAdapter.buddyTypography(this.btBill, Theme_C.Typography.body_2DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btBill, buddyHomeIndex_mainInfoTipViewDetail);
            Theme_C.ThemeViewAdapter.buddyTypography(this.btPoint, Theme_C.Typography.body_2DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btPoint, buddyHomeIndex_mainInfoTipViewDetail);
            Theme_C.ThemeViewAdapter.buddyTypography(this.btUsage, Theme_C.Typography.body_2DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btUsage, buddyHomeIndex_mainInfoTipViewDetail);
            Theme_C.ThemeViewAdapter.buddyTypography(this.btnBuyData, Theme_C.Typography.body_2DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBuyData, buddyMainHome_buttonGoUsage);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView10, Theme_C.Typography.head_H3RegularText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, buddyHomeIndex_mainInfoTitleBalance);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView16, Theme_C.Typography.assistive_DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, buddyHomeIndex_mainInfoLabelAccountsToPay);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView17, Theme_C.Typography.head_H3RegularText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, buddyHomeIndex_mainInfoTitleBill);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView23, Theme_C.Typography.head_H3RegularText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, buddyHomeIndex_mainInfoTitlePoint);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView3, Theme_C.Typography.head_H3RegularText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, buddyHomeIndex_mainInfoTitleUsage);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvBillState, Theme_C.Typography.caption_DefaultText);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvLeftBalanceLabel, Theme_C.Typography.body_1DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftBalanceLabel, buddyHomeIndex_mainInfoLabelBalance);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvLeftLabel, Theme_C.Typography.body_1DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftLabel, buddyHomeIndex_mainInfoLabelAccountAmt);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvLeftPointLabel, Theme_C.Typography.body_1DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftPointLabel, buddyHomeIndex_mainInfoLabelPoint);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvLeftUsageLabel, Theme_C.Typography.body_1DefaultText);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvMemberHint, Theme_C.Typography.body_2DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberHint, buddyHomeIndex_mainInfoHintPoint);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvMemberHintTitle, Theme_C.Typography.body_1DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberHintTitle, buddyHomeIndex_mainInfoSubTitlePoint);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvRightBalanceLabel, Theme_C.Typography.body_1DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightBalanceLabel, buddyHomeIndex_mainInfoLabelBalanceDate);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvRightPointLabel, Theme_C.Typography.body_1DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightPointLabel, buddyHomeIndex_mainInfoLabelPointDate);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvRightUsageLabel, Theme_C.Typography.body_1DefaultText);
        }
        // Runs on a full refresh or after setBackGround; a null color or image reaches the
        // adapters unchanged, so how an empty background looks is left to
        // Theme_C.ThemeViewAdapter.
        if ((dirtyFlags & 0x12L) != 0) {
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.clBalance, picsBackGroundBackGroundColor2);
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.clBill, picsBackGroundBackGroundColor2);
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.clPoint, picsBackGroundBackGroundColor1);
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.clUsage, picsBackGroundBackGroundColor);
            Theme_C.ThemeViewAdapter.buddyScr(this.mboundView15, picsBackGroundBackGroundImg2);
            Theme_C.ThemeViewAdapter.buddyScr(this.mboundView2, picsBackGroundBackGroundImg);
            Theme_C.ThemeViewAdapter.buddyScr(this.mboundView22, picsBackGroundBackGroundImg1);
            Theme_C.ThemeViewAdapter.buddyScr(this.mboundView9, picsBackGroundBackGroundImg2);
        }
        // Both usage labels change together: the left one shows the remaining-amount label and the
        // right one the used-amount label, each in its speed-data or normal form.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftUsageLabel, isSpeedDataRemainingUsage1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightUsageLabel, isSpeedDataUsedUsage1);
        }
        // The birthday button and both point label/value pairs share one visibility value, and the
        // two member-hint views use the opposite value.
        if ((dirtyFlags & 0x11L) != 0) {
            this.cvBtnBirthday.setVisibility(isMemberIsVisibleViewVISIBLEViewGONE);
            this.tvLeftPointLabel.setVisibility(isMemberIsVisibleViewVISIBLEViewGONE);
            this.tvLeftPointValue.setVisibility(isMemberIsVisibleViewVISIBLEViewGONE);
            this.tvMemberHint.setVisibility(isMemberIsVisibleViewGone);
            this.tvMemberHintTitle.setVisibility(isMemberIsVisibleViewGone);
            this.tvRightPointLabel.setVisibility(isMemberIsVisibleViewVISIBLEViewGONE);
            this.tvRightPointValue.setVisibility(isMemberIsVisibleViewVISIBLEViewGONE);
        }
    }
}
