/*
 * Binds a bill, balance and prepaid-card layout: it looks up the layout's views once, then pushes
 * theme colours, typography, localized labels, a Happy Sunday flag and an icon into them. The two
 * setters store their value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock and updates only the views each bit covers.
 * Bit 0x1 marks the Happy Sunday flag, 0x2 the base icon, and 0x4 a full refresh that also reads
 * the current theme from Theme_C and texts from LR, so theme or language changes reach these views
 * only through invalidateAll.
 */
package com.talmetec.home.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class NewMeLoginBillInfoBindingImpl extends NewMeLoginBillInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no expression get slots 24 to 29 of the 30-slot bindings
        // array, after slots 0 to 23, so the constructor can hand them to the base class as
        // fields.
        sViewsWithIds.put(R.id.cv_bill, 24);
        sViewsWithIds.put(R.id.ll_title, 25);
        sViewsWithIds.put(R.id.ll_post_paid, 26);
        sViewsWithIds.put(R.id.ll_prepaid, 27);
        sViewsWithIds.put(R.id.ll_prepaid_type, 28);
        sViewsWithIds.put(R.id.iv_5g, 29);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView21;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public NewMeLoginBillInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 30-element array, one slot per index
        // used below; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private NewMeLoginBillInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange returns false; slots are passed in the order the base class declares its
        // fields, not in index order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.talmetec.common.view.ImageDrawableView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // Each setTag(null) clears the tag that mapBindings used to locate the view, leaving the
        // view's tag free once mapping is done.
        this.barView.setTag(null);
        this.billQrCode.setTag(null);
        this.btnNewestDiscount.setTag(null);
        this.btnPayBill.setTag(null);
        this.cvBillTips.setTag(null);
        this.ivHappySunday.setTag(null);
        // The root and the views bound by expressions but lacking an id are kept only in these
        // private mboundView fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.cardview.widget.CardView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBalanceAmtValue.setTag(null);
        this.tvBalanceEndDateValue.setTag(null);
        this.tvBillAmtValue.setTag(null);
        this.tvBillEndDateValue.setTag(null);
        this.tvBillNeedPayAccount.setTag(null);
        this.tvBillWarning.setTag(null);
        this.tvPrepaidType.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitlePrepaidType.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped; this is
                // harmless because every block in executeBindings also runs when 0x4 is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR variable id; a value of the wrong type throws ClassCastException at the
        // cast, and an unknown id returns false so the caller can tell it was not handled.
        if (BR.isHappySunday == variableId) {
            setIsHappySunday((Boolean) variable);
        }
        else if (BR.baseIcon == variableId) {
            setBaseIcon((ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHappySunday(@Nullable Boolean IsHappySunday) {
        // The field is written before the dirty bit so executeBindings, which reads the field
        // after taking the bits, sees this value; null is later unboxed as false and hides the
        // Happy Sunday views.
        this.mIsHappySunday = IsHappySunday;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isHappySunday);
        super.requestRebind();
    }
    @Override
    public void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean BaseIcon) {
        // Marks bit 0x2; only the Happy Sunday image reads this bean, so no other view is touched
        // on that rebind.
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseIcon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter that runs during the rest of this method
        // sets fresh bits that the following pass handles instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHappySunday = mIsHappySunday;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        java.lang.String baseIconIcon_baseHappySunday = null;
        int isHappySundayViewVISIBLEViewGONE = 0;
        boolean light = false;
        Drawable billQrCodeDrawable = null;
        java.lang.String colorWarning = null;
        java.lang.String colorTextLow = null;
        java.lang.String colorTextPower = null;
        java.lang.String colorTextNormal = null;
        java.lang.String colorBgBoxBg = null;
        java.lang.String colorBgBoxNestBg = null;
        java.lang.String colorTextWeak = null;
        java.lang.String balanceLabelColor = null;
        java.lang.String labelBalanceDate = null;
        java.lang.String labelBalance = null;
        java.lang.String labelHappySunday = null;
        java.lang.String buttonBillcard = null;
        java.lang.String buttonLatestDiscounts = null;
        java.lang.String accessibleHintQRcode = null;
        java.lang.String labelPrepaidCardTypes = null;

        // 0x1: isHappySunday, 0x2: baseIcon, 0x4: theme and text resources
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns null into false; the 0x10 or 0x8 bit records which branch was taken,
            // and no later check here reads it.
            boolean safeUnboxIsHappySunday = ViewDataBinding.safeUnbox(isHappySunday);
            dirtyFlags |= safeUnboxIsHappySunday ? 0x10L : 0x8L;
            isHappySundayViewVISIBLEViewGONE = safeUnboxIsHappySunday ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
                // With no base icon the image source stays null and is still passed to buddyScr.
                if (baseIcon != null) {
                    baseIconIcon_baseHappySunday = baseIcon.getIcon_baseHappySunday();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
                colorWarning = Theme_C.Color.color_warning;
                colorTextLow = Theme_C.Color.color_text_low;
                // light chooses between the two QR code drawables and between two balance label
                // colours.
                light = Theme_C.getLight();
                colorBgBoxNestBg = Theme_C.Color.color_bg_boxNestBg;
                colorTextPower = Theme_C.Color.color_text_power;
                colorBgBoxBg = Theme_C.Color.color_bg_boxBg;
                buttonBillcard = LR.string.buddyMainMe_buttonBillcard;
                labelPrepaidCardTypes = LR.string.buddyMainMe_labelPrepaidCardTypes;
                colorTextNormal = Theme_C.Color.color_text_normal;
                labelBalanceDate = LR.string.buddyMainMe_labelBalanceDate;
                accessibleHintQRcode = LR.string.buddyMainMe_accessibleHintQRcode;
                buttonLatestDiscounts = LR.string.buddyMainMe_buttonPrepaidCardLatestDiscounts;
                labelHappySunday = LR.string.buddyMainMe_labelHappySunday;
                labelBalance = LR.string.buddyMainMe_labelBalance;
                // Example: light true adds 0x100 and 0x40, light false adds 0x80 and 0x20; the
                // 0x80 bit makes the next block load color_text_weak, so that colour is read only
                // for the non-light theme.
                dirtyFlags |= light ? 0x140L : 0xa0L;
                billQrCodeDrawable = light ? AppCompatResources.getDrawable(billQrCode.getContext(), R.drawable.home_me_icon_member_qrcode_black) : AppCompatResources.getDrawable(billQrCode.getContext(), R.drawable.home_me_icon_member_qrcode);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                colorTextWeak = Theme_C.Color.color_text_weak;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // With light true, colorTextWeak was never loaded and stays null, but this choice
                // then takes colorTextLow, so the null is never applied.
                balanceLabelColor = light ? colorTextLow : colorTextWeak;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The icon and its label share one visibility value, so they appear and disappear
            // together.
            this.ivHappySunday.setVisibility(isHappySundayViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(isHappySundayViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs when the icon bean changes or on a full refresh; changing only the Happy Sunday
            // flag leaves the image source as it was.
            Theme_C.ThemeViewAdapter.buddyScr(this.ivHappySunday, baseIconIcon_baseHappySunday);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Everything in this block depends only on the theme and localized strings, so it runs
            // only on a full refresh; after a theme switch, invalidateAll must be called for these
            // colours and texts to change.
            Theme_C.ThemeViewAdapter.buddyGradTitleLineBackground(this.barView, "999");
            ImageViewBindingAdapter.setImageDrawable(this.billQrCode, billQrCodeDrawable);
            TextViewBindingAdapter.setText(this.btnNewestDiscount, buttonLatestDiscounts);
            Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.btnNewestDiscount, "999");
            TextViewBindingAdapter.setText(this.btnPayBill, buttonBillcard);
            Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.btnPayBill, "999");
            Theme_C.ThemeViewAdapter.buddyDefaultBackgroundColor(this.cvBillTips, colorBgBoxNestBg);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView10, colorTextPower);
            TextViewBindingAdapter.setText(this.mboundView12, labelBalanceDate);
            // The balance-date and balance labels share balanceLabelColor, so both follow the
            // light or non-light choice made above.
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView12, balanceLabelColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView12, Theme_C.Typography.body_1BoldText);
            TextViewBindingAdapter.setText(this.mboundView14, labelHappySunday);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView14, colorWarning);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView14, Theme_C.Typography.body_2BoldText);
            Theme_C.ThemeViewAdapter.buddyGradTitleLineBackground(this.mboundView20, "999");
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.mboundView21, colorBgBoxBg);
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.mboundView4, colorBgBoxBg);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView5, colorTextNormal);
            TextViewBindingAdapter.setText(this.mboundView9, labelBalance);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView9, balanceLabelColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView9, Theme_C.Typography.body_1BoldText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvBalanceAmtValue, colorTextPower);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvBalanceEndDateValue, colorTextNormal);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvBillAmtValue, colorTextNormal);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvBillAmtValue, Theme_C.Typography.head_H2BoldText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvBillEndDateValue, colorTextLow);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvBillEndDateValue, Theme_C.Typography.body_2DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvBillNeedPayAccount, colorTextPower);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvBillNeedPayAccount, Theme_C.Typography.body_1BoldText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvBillWarning, colorWarning);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvPrepaidType, colorTextNormal);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvPrepaidType, Theme_C.Typography.body_1BoldText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvTitle, colorTextNormal);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvTitle, Theme_C.Typography.head_H2BoldText);
            TextViewBindingAdapter.setText(this.tvTitlePrepaidType, labelPrepaidCardTypes);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvTitlePrepaidType, colorTextNormal);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvTitlePrepaidType, Theme_C.Typography.head_H2BoldText);
            // The QR code's content description is set only when getBuildSdkInt reports at least
            // 4.
            if(getBuildSdkInt() >= 4) {

                    this.billQrCode.setContentDescription(accessibleHintQRcode);
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
