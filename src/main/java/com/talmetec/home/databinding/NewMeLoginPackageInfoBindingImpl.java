/*
 * Binds theme colours, typography and fixed strings to the views of a package-info layout, and
 * uses one boolean variable to switch part of the card between two states. Callers set isPre
 * through setIsPre or setVariable, and either call marks a bit in mDirtyFlags and requests a
 * rebind. invalidateAll marks a full refresh. executeBindings later reads and clears the pending
 * bits and pushes values only to the views those bits cover. A full refresh also re-applies every
 * isPre-dependent value, because the 0x5 mask includes the 0x4 refresh bit.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class NewMeLoginPackageInfoBindingImpl extends NewMeLoginPackageInfoBinding {

    /**
     * Null because the layout includes no nested binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions go to bindings slots 12–16, after the bound
     * views in slots 0–11. This is why mapBindings is asked for 17 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_title, 12);
        sViewsWithIds.put(R.id.rv_icon, 13);
        sViewsWithIds.put(R.id.ll_dataList_Card, 14);
        sViewsWithIds.put(R.id.ll_dataList, 15);
        sViewsWithIds.put(R.id.rv_dataList, 16);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites this with 0x4. Only
     * 0x1 (isPre changed) and 0x4 (full refresh) are ever stored here; the higher bits are added
     * only to the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.view.View mboundView9;

    public NewMeLoginPackageInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views of root into a 17-element array, then hands it to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NewMeLoginPackageInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always reports no change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each bound view, now that the views are
        // held in fields.
        this.barView.setTag(null);
        this.btnNewestDiscount.setTag(null);
        this.btnServiceCancel.setTag(null);
        this.cvMainPlan.setTag(null);
        // Views in slots 3, 7, 8 and 9 carry binding expressions but no id, so they are kept in
        // private fields here rather than in the base class.
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.myPackage.setTag(null);
        this.tvPlanDesc.setTag(null);
        this.tvPlanEndDateValue.setTag(null);
        this.tvPlanNameValue.setTag(null);
        // Links root to this binding before the first pass is scheduled, so a later bind on the
        // same root can find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which discards any pending 0x1 bit. That is harmless
                // because bit 0x4 already drives every block that 0x1 does.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a generic variable id to its typed setter and returns false for ids this
        // layout does not use. Casting to boolean unboxes, so a null value for isPre throws a
        // NullPointerException.
        if (BR.isPre == variableId) {
            setIsPre((boolean) variable);
        }
        else if (BR.baseIcon == variableId) {
            setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 so the next pass refreshes only the visibility and the title text, then
     * notifies listeners and schedules that pass.
     */
    public void setIsPre(boolean IsPre) {
        this.mIsPre = IsPre;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isPre);
        super.requestRebind();
    }
    /**
     * Only stores the bean. It sets no dirty bit and requests no rebind, so on its own it never
     * triggers a pass.
     */
    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon) {
        this.mBaseIcon = BaseIcon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and zeroes them under the lock, so a setter called while views
        // are being updated schedules a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPre = mIsPre;
        int planInfoVisibility = 0;
        java.lang.String tvPlanEndDateValueTextColor = null;
        java.lang.String tvPlanNameValueTextColor = null;
        java.lang.String planNameText = null;
        java.lang.String tvPlanDescText = null;
        java.lang.String btnNewestDiscountText = null;
        java.lang.String btnServiceCancelText = null;
        java.lang.String colorWarning = null;
        java.lang.String colorTextLow = null;
        boolean light = false;
        java.lang.String colorBgBoxNestBg = null;
        java.lang.String colorTextPower = null;
        java.lang.String colorBgBoxBg = null;
        java.lang.String colorLine = null;
        java.lang.String colorTextWeak = null;
        java.lang.String colorTextNormal = null;
        java.lang.String titleMyService = null;
        java.lang.String titlePlanCard = null;

        // A full refresh reads all theme colours and strings once, together with
        // Theme_C.getLight(), which selects between light and dark text colours.
        if ((dirtyFlags & 0x4L) != 0) {
            tvPlanDescText = LR.string.buddyMainMe_hintPlanCardHappyFriday;
            btnNewestDiscountText = LR.string.buddyMainMe_transferPackage;
            colorWarning = Theme_C.Color.color_warning;
            colorTextLow = Theme_C.Color.color_text_low;
            light = Theme_C.getLight();
            colorBgBoxNestBg = Theme_C.Color.color_bg_boxNestBg;
            colorTextPower = Theme_C.Color.color_text_power;
            colorBgBoxBg = Theme_C.Color.color_bg_boxBg;
            btnServiceCancelText = LR.string.buddyMainMe_buttonServiceCancel;
            colorLine = Theme_C.Color.color_line;

            if((dirtyFlags & 0x4L) != 0) {
                // Turns the light flag into local marker bits, so that only the colours the chosen
                // branch needs are read below. For example, light false adds 0x20 and 0x200, so
                // color_text_normal and color_text_weak are read.
                if(light) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                // Same scheme for isPre: true adds 0x10 so the my-service title is read, and false
                // adds 0x8 so the plan-card title is read.
                if(isPre) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }

            // read isPre ? View.GONE : View.VISIBLE
            planInfoVisibility = ((isPre) ? (View.GONE) : (View.VISIBLE));
        }
        // colors and titles that are only needed for the branch chosen above
        if ((dirtyFlags & 0x200L) != 0) {
            // Reached only on a full refresh where light is false, through the 0x200 bit set
            // above.
            colorTextWeak = Theme_C.Color.color_text_weak;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            colorTextNormal = Theme_C.Color.color_text_normal;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            titleMyService = LR.string.buddyMainMe_titleMyService;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            titlePlanCard = LR.string.buddyMainMe_titlePlanCard;
        }
        // isPre true gives the my-service title, and false gives the plan-card title.
        if ((dirtyFlags & 0x5L) != 0) {
            // read isPre ? @string/buddyMainMe_titleMyService : @string/buddyMainMe_titlePlanCard
            planNameText = ((isPre) ? (titleMyService) : (titlePlanCard));
        }
        // With light true, the name uses color_text_power and the end date uses color_text_low.
        // With light false, they use color_text_normal and color_text_weak, which the marker bits
        // above made sure were read.
        if ((dirtyFlags & 0x4L) != 0) {
            tvPlanNameValueTextColor = ((light) ? (colorTextPower) : (colorTextNormal));
            tvPlanEndDateValueTextColor = ((light) ? (colorTextLow) : (colorTextWeak));
        }
        // Applies every theme-dependent value in one place. Even an isPre-only rebind never
        // reaches this block, so colours are not re-applied on each toggle.
        if ((dirtyFlags & 0x4L) != 0) {
            Theme_C.ThemeViewAdapter.buddyGradTitleLineBackground(this.barView, "999");
            TextViewBindingAdapter.setText(this.btnNewestDiscount, btnNewestDiscountText);
            Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.btnNewestDiscount, "999");
            TextViewBindingAdapter.setText(this.btnServiceCancel, btnServiceCancelText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.btnServiceCancel, colorTextLow);
            Theme_C.ThemeViewAdapter.buddyTypography(this.btnServiceCancel, Theme_C.Typography.body_2DefaultText);
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.mboundView3, colorBgBoxBg);
            Theme_C.ThemeViewAdapter.buddyDefaultBackgroundColor(this.mboundView8, colorBgBoxNestBg);
            Theme_C.ThemeViewAdapter.buddyDefaultBackgroundColor(this.mboundView9, colorLine);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.myPackage, colorTextPower);
            Theme_C.ThemeViewAdapter.buddyTypography(this.myPackage, Theme_C.Typography.head_H2BoldText);
            TextViewBindingAdapter.setText(this.tvPlanDesc, tvPlanDescText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvPlanDesc, colorWarning);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvPlanEndDateValue, tvPlanEndDateValueTextColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvPlanEndDateValue, Theme_C.Typography.body_2DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvPlanNameValue, tvPlanNameValueTextColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvPlanNameValue, Theme_C.Typography.head_H2BoldText);
        }
        // isPre true hides mboundView7, the end-date value and the plan-name value, while
        // myPackage switches its title text. isPre false shows all three views again.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView7.setVisibility(planInfoVisibility);
            TextViewBindingAdapter.setText(this.myPackage, planNameText);
            this.tvPlanEndDateValue.setVisibility(planInfoVisibility);
            this.tvPlanNameValue.setVisibility(planInfoVisibility);
        }
    }
}
