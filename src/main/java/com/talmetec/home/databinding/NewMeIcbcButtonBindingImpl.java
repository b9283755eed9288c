/*
 * Binds a card of six shortcut entries, plus a logo image and a description text, to two theme
 * beans and to fixed theme strings, colors and typography. The constructor maps the view tree into
 * a 23-slot array, keeps the views it needs, and calls invalidateAll so the first pass applies
 * everything. setCommonBean and setBaseBean each store their bean and raise one bit in mDirtyFlags
 * before requesting a rebind. executeBindings takes and clears those bits under the lock, then
 * refreshes only the view groups whose mask matches.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

/**
 * The six ImageView/TextView pairs sit at binding slots 3–14, each icon directly before its label,
 * inside the card at slot 2.
 */
public class NewMeIcbcButtonBindingImpl extends NewMeIcbcButtonBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 16–22 so that mapBindings can place views that carry ids but
     * take no binding expressions; slots 0–15 hold the views the bindings update.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icbc_icons, 16);
        sViewsWithIds.put(R.id.tv_icbc_payment, 17);
        sViewsWithIds.put(R.id.tv_icbc_back_card_list, 18);
        sViewsWithIds.put(R.id.tv_icbc_coupon, 19);
        sViewsWithIds.put(R.id.tv_icbc_pay_setting, 20);
        sViewsWithIds.put(R.id.tv_icbc_card_apply, 21);
        sViewsWithIds.put(R.id.tv_icbc_bill, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views have no id, so they are reached only by their slot index; slots 1 and 15 are not
     * held here because they go to the base class constructor.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;

    /**
     * mapBindings walks root and fills an array of 23 slots; the size must exceed the highest
     * index used, which is 22.
     */
    public NewMeIcbcButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to the base constructor means no observable fields are tracked, which matches
     * onFieldChange always returning false.
     */
    private NewMeIcbcButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Clearing each tag removes the markers that mapBindings used to find the view, so the
        // view's tag is free again once binding is set up.
        this.ivIcbcLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvIcbcDesc.setTag(null);
        // invalidateAll must come last, after every field is assigned, because the rebind it
        // schedules reads all of these views.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x4, which is still enough for a full refresh: 0x4 & 0x5 = 4 and 0x4 & 0x6 = 4, so
     * every block in executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because bit 0x4 already triggers every block
                // and any bean bits it replaces add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. The field starts as all ones, and the constructor lowers it
     * to 0x4 until the first executeBindings clears it.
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
     * Returns false for any id other than the two bean variables, so a caller can tell the
     * variable does not belong to this layout. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.commonBean == variableId) {
            setCommonBean((com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean) variable);
        }
        else if (BR.baseBean == variableId) {
            setBaseBean((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is raised, so the next executeBindings reads the new
     * bean. Null is accepted and leaves the logo with a null source.
     */
    @Override
    public void setCommonBean(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean CommonBean) {
        this.mCommonBean = CommonBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commonBean);
        super.requestRebind();
    }
    /**
     * Same sequence as setCommonBean, using bit 0x2. That bit drives only the six entry icons.
     */
    @Override
    public void setBaseBean(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseBean) {
        this.mBaseBean = BaseBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseBean);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered, so no field change can ever mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags inside the lock means a setter that runs during this pass
     * raises its bit for the next pass instead of losing it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The beans are read once into locals, so every view in this pass sees the same pair of
        // beans even if a setter runs meanwhile.
        com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean commonBean = mCommonBean;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseBean = mBaseBean;
        java.lang.String icbcBankCardText = null;
        java.lang.String icbcCardApplyText = null;
        java.lang.String colorTextWeak = null;
        java.lang.String colorTextNormal = null;
        java.lang.String icbcPaymentText = null;
        java.lang.String icbcPaySettingText = null;
        java.lang.String icbcDiscountCouponsText = null;
        java.lang.String colorBgBoxBg = null;
        java.lang.String icbcBillText = null;
        java.lang.String commonBeanImgTitleICBCLogo = null;
        java.lang.String baseBeanIconBaseICBCCoupon = null;
        java.lang.String baseBeanIconBaseICBCCobrandedCard = null;
        java.lang.String baseBeanIconBaseICBCPaymentSetting = null;
        java.lang.String baseBeanIconBaseICBCBankCard = null;
        java.lang.String baseBeanIconBaseICBCPayment = null;
        java.lang.String baseBeanIconBaseICBCBill = null;

        // These strings and colors come from static theme values, so they are read only on a full
        // invalidation and never because of a bean change.
        if ((dirtyFlags & 0x4L) != 0) {
                    // read LR.string.buddyMainMe_icbcBankCard
                    icbcBankCardText = LR.string.buddyMainMe_icbcBankCard;
                    // read LR.string.buddyMainMe_icbcCardApply
                    icbcCardApplyText = LR.string.buddyMainMe_icbcCardApply;
                    // read Theme_C.Color.color_text_weak
                    colorTextWeak = com.talmetec.common.Theme_C.Color.color_text_weak;
                    // read Theme_C.Color.color_text_normal
                    colorTextNormal = com.talmetec.common.Theme_C.Color.color_text_normal;
                    // read LR.string.buddyMainMe_icbcPayment
                    icbcPaymentText = LR.string.buddyMainMe_icbcPayment;
                    // read LR.string.buddyMainMe_icbcPaySetting
                    icbcPaySettingText = LR.string.buddyMainMe_icbcPaySetting;
                    // read LR.string.buddyMainMe_icbcDiscountCoupons
                    icbcDiscountCouponsText = LR.string.buddyMainMe_icbcDiscountCoupons;
                    // read Theme_C.Color.color_bg_boxBg
                    colorBgBoxBg = com.talmetec.common.Theme_C.Color.color_bg_boxBg;
                    // read LR.string.buddyMainMe_icbcBill
                    icbcBillText = LR.string.buddyMainMe_icbcBill;
        }

        // Mask 0x5 is the commonBean bit or a full refresh. Example: after only setBaseBean, dirty
        // is 0x2, and 0x2 & 0x5 = 0, so the logo is neither read nor reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
                if (commonBean != null) {
                    // read commonBean.getImg_titleICBCLogo()
                    commonBeanImgTitleICBCLogo = commonBean.getImg_titleICBCLogo();
                }
        }

        // Mask 0x6 is the baseBean bit or a full refresh. With a null baseBean all six icon values
        // stay null and are still passed to the adapter below.
        if ((dirtyFlags & 0x6L) != 0) {
                if (baseBean != null) {
                    // read baseBean.getIcon_baseICBCCoupon()
                    baseBeanIconBaseICBCCoupon = baseBean.getIcon_baseICBCCoupon();
                    // read baseBean.getIcon_baseICBCCobrandedCard()
                    baseBeanIconBaseICBCCobrandedCard = baseBean.getIcon_baseICBCCobrandedCard();
                    // read baseBean.getIcon_baseICBCPaymentSetting()
                    baseBeanIconBaseICBCPaymentSetting = baseBean.getIcon_baseICBCPaymentSetting();
                    // read baseBean.getIcon_baseICBCBankCard()
                    baseBeanIconBaseICBCBankCard = baseBean.getIcon_baseICBCBankCard();
                    // read baseBean.getIcon_baseICBCPayment()
                    baseBeanIconBaseICBCPayment = baseBean.getIcon_baseICBCPayment();
                    // read baseBean.getIcon_baseICBCBill()
                    baseBeanIconBaseICBCBill = baseBean.getIcon_baseICBCBill();
                }
        }
        // Uses the same mask as the read above, so the logo is set only in a pass where its value
        // was actually recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivIcbcLogo, commonBeanImgTitleICBCLogo);
        }
        // Each of the five labels gets its text, normal text color and typography. The card at
        // slot 2 gets its background color. The description view gets only the weak color and
        // typography, and its text is not set here.
        if ((dirtyFlags & 0x4L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, icbcPaySettingText);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView10, colorTextNormal);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView10, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, icbcCardApplyText);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView12, colorTextNormal);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView12, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, icbcBillText);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView14, colorTextNormal);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView14, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.mboundView2, colorBgBoxBg);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, icbcPaymentText);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView4, colorTextNormal);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView4, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, icbcBankCardText);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView6, colorTextNormal);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView6, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, icbcDiscountCouponsText);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView8, colorTextNormal);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView8, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvIcbcDesc, colorTextWeak);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvIcbcDesc, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
        }
        // Example: dirty 0x2 gives 0x2 & 0x6 = 2, so only the six icons change and the labels keep
        // their current text and styling.
        if ((dirtyFlags & 0x6L) != 0) {
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView11, baseBeanIconBaseICBCCobrandedCard);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView13, baseBeanIconBaseICBCBill);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView3, baseBeanIconBaseICBCPayment);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView5, baseBeanIconBaseICBCBankCard);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView7, baseBeanIconBaseICBCCoupon);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView9, baseBeanIconBaseICBCPaymentSetting);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBean
        flag 1 (0x2L): baseBean
        flag 2 (0x4L): null
    flag mapping end*/
}
