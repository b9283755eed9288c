/*
 * Fills in the me_cpms_item binding. Its constructor locates every view once, and executeBindings
 * applies fixed theme colours, typography and strings to the card, the text views and one plain
 * view. A single dirty bit, 0x2, covers all those constants, and only invalidateAll sets it. Bit
 * 0x1 is named for baseIcon, but the setter stores the bean without setting any bit.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class MeCpmsItemBindingImpl extends MeCpmsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots after the tagged ones: image
        // at 7, btn_open at 8 and iv_right at 9. That is why the array holds ten entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.btn_open, 8);
        sViewsWithIds.put(R.id.iv_right, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Like the card at slot 0, these views carry expressions but no id, so they are kept private
     * here instead of being exposed by the base class.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public MeCpmsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots: 0 to 6 come from binding tags and 7 to 9 from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MeCpmsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The public views come from these slots: btnOpen 8, image 7, ivRight 9, name 1 and price
        // 3. Slots 0, 2, 4, 5 and 6 stay private below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (com.talmetec.common.view.ImageDrawableView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Mapping has already placed each view, so its binding tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the theme values are applied without any setter being
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the only bit executeBindings tests.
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

    /**
     * Accepts only BR.baseIcon. Any other id returns false and leaves the binding unchanged, and a
     * value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.baseIcon == variableId) {
            setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon) {
        // Stores the bean only. No dirty bit is set and executeBindings never reads mBaseIcon, so
        // setting it triggers no view update.
        this.mBaseIcon = BaseIcon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are watched; zero was passed to the base
        // class.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock, so bits set by another thread
        // during the pass remain for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buddyMainMe_buttonNowApply = null;
        java.lang.String buddyMainMe_unitCampaignInfo = null;
        java.lang.String commonColorBrand = null;
        java.lang.String commonColorBgBoxBg = null;
        java.lang.String commonColorTextPower = null;
        java.lang.String commonColorLine = null;

        // Every value read here is a static theme constant or string, so it is reread only on full
        // invalidation. For example, flags of 0x1 alone would skip both blocks.
        if ((dirtyFlags & 0x2L) != 0) {
                // read Theme_C.Color.color_text_power
                commonColorTextPower = com.talmetec.common.Theme_C.Color.color_text_power;
                // read Theme_C.Color.color_bg_boxBg
                commonColorBgBoxBg = com.talmetec.common.Theme_C.Color.color_bg_boxBg;
                // read Theme_C.Color.color_brand
                commonColorBrand = com.talmetec.common.Theme_C.Color.color_brand;
                // read @string/buddyMainMe_buttonNowApply
                buddyMainMe_buttonNowApply = LR.string.buddyMainMe_buttonNowApply;
                // read Theme_C.Color.color_line
                commonColorLine = com.talmetec.common.Theme_C.Color.color_line;
                // read @string/buddyMainMe_unitCampaignInfo
                buddyMainMe_unitCampaignInfo = LR.string.buddyMainMe_unitCampaignInfo;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The card background, the text colours and typography of the tagged texts, and the
            // background of slot 5 are all applied together. name and price are styled, but their
            // text is not set here.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.mboundView0, commonColorBgBoxBg);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView2, commonColorTextPower);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView2, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            TextViewBindingAdapter.setText(this.mboundView4, buddyMainMe_unitCampaignInfo);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView4, commonColorTextPower);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView4, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyDefaultBackgroundColor(this.mboundView5, commonColorLine);
            TextViewBindingAdapter.setText(this.mboundView6, buddyMainMe_buttonNowApply);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView6, commonColorBrand);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView6, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.name, commonColorTextPower);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.name, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.price, commonColorTextPower);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.price, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseIcon
        flag 1 (0x2L): null
    flag mapping end*/
}
