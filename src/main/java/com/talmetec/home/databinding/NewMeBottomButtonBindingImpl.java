/*
 * Binds a layout of two LinearLayout rows, each with an icon and a label, to theme values. The
 * icon images come from the optional baseBean variable, while label text, text colour, weight 600
 * and row backgrounds come from static theme constants. The constructor maps seven views and calls
 * invalidateAll, which schedules executeBindings. setBaseBean and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings takes and clears those
 * bits and reapplies only what they cover: bit 0x1 refreshes the icons, and bit 0x2 refreshes
 * everything.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.BR;

public class NewMeBottomButtonBindingImpl extends NewMeBottomButtonBinding {

    /**
     * There are no included layouts and no views found by id alone, so every bound view is found
     * through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    /**
     * Bit 0x1 marks baseBean as changed and bit 0x2 marks a full refresh. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public NewMeBottomButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NewMeBottomButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        );
        // The binding tags are only needed by mapBindings, so each is cleared once its view is
        // held in a field.
        this.cvContactUs.setTag(null);
        this.cvRecord.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies icons, texts, colours and backgrounds
        // together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them in. 0x2 alone still triggers the
                // icon block, because executeBindings tests it against 0x3.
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
        // Only baseBean is accepted, and any other id returns false with state untouched. A
        // non-null value of the wrong type fails the cast with ClassCastException.
        if (BR.baseBean == variableId) {
            setBaseBean((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseBean(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseBean) {
        this.mBaseBean = BaseBean;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the new baseBean before the rebind is requested.
        notifyPropertyChanged(BR.baseBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable fields are registered and no change is ever
        // reported from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear happens under the lock, so a setter running meanwhile sets fresh bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseBean = mBaseBean;
        // After setBaseBean alone the flags are 0x1; 0x1 & 0x3 is nonzero, so the icons refresh,
        // and 0x1 & 0x2 is zero, so the theme block is skipped. After invalidateAll the flags are
        // 0x2, and both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read baseBean.iconBaseMail
                    java.lang.String iconBaseMail = null;
                    // read baseBean.iconBaseOrder
                    java.lang.String iconBaseOrder = null;
                // With a null baseBean, both icon strings stay null and are still passed to
                // buddyScr.
                if (baseBean != null) {
                    // read baseBean.iconBaseMail
                    iconBaseMail = baseBean.getIcon_baseMail();
                    // read baseBean.iconBaseOrder
                    iconBaseOrder = baseBean.getIcon_baseOrder();
                }


                // baseBean.iconBaseOrder
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView2, iconBaseOrder);
                // baseBean.iconBaseMail
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView5, iconBaseMail);
        }
        // Theme colours and label strings are static, so they are reapplied only on a full
        // refresh, never on a baseBean change alone.
        if ((dirtyFlags & 0x2L) != 0) {

                java.lang.String androidxAppcompatWidgetAppCompatTextViewMboundView3Text = null;
                java.lang.String colorTextPower = null;
                java.lang.String colorBgBoxBg = null;
                java.lang.String androidxAppcompatWidgetAppCompatTextViewMboundView6Text = null;

                // Theme_C.Color.color_text_power
                colorTextPower = com.talmetec.common.Theme_C.Color.color_text_power;
                // Theme_C.Color.color_bg_boxBg
                colorBgBoxBg = com.talmetec.common.Theme_C.Color.color_bg_boxBg;
                // txt LR.string.buddyMainMe_menuApplicationHistory
                androidxAppcompatWidgetAppCompatTextViewMboundView3Text = com.talmetec.home.LR.string.buddyMainMe_menuApplicationHistory;
                // txt LR.string.buddyMainMe_menuContactUs
                androidxAppcompatWidgetAppCompatTextViewMboundView6Text = com.talmetec.home.LR.string.buddyMainMe_menuContactUs;

            // Theme_C.Color.color_bg_boxBg
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.cvContactUs, colorBgBoxBg);
            // Theme_C.Color.color_bg_boxBg
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.cvRecord, colorBgBoxBg);
            // txt LR.string.buddyMainMe_menuApplicationHistory
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxAppcompatWidgetAppCompatTextViewMboundView3Text);
            // Theme_C.Color.color_text_power
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView3, colorTextPower);
            // font weight
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextWeight(this.mboundView3,
             600);
            // txt LR.string.buddyMainMe_menuContactUs
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, androidxAppcompatWidgetAppCompatTextViewMboundView6Text);
            // Theme_C.Color.color_text_power
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView6, colorTextPower);
            // font weight
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextWeight(this.mboundView6,
             600);
        }
    }
    /* flag mapping
        flag 0 (0x1L): baseBean
        flag 1 (0x2L): null
    flag mapping end*/
}
