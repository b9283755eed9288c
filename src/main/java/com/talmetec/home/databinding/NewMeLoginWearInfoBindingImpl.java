/*
 * Binds the wear info card, which has no variables: a single dirty bit stands for a full refresh.
 * Each executeBindings pass that finds the bit set applies theme colors, typography and localized
 * labels to the title line, the card and the two text views. The recycler view is only located
 * here, by its view id, and no bound value is applied to it.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class NewMeLoginWearInfoBindingImpl extends NewMeLoginWearInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * wear_list has no binding expression, so it is found by id and stored in slot 5 of the
     * six-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wear_list, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView boundCard;

    public NewMeLoginWearInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, covering slots 0 through 5 as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewMeLoginWearInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clears the tags used for locating each bound view during mapping; the recycler view at
        // slot 5 is not among them.
        this.barView.setTag(null);
        this.layout_2.setTag(null);
        // The card at slot 4 is held only in this subclass; it receives the box background color.
        this.boundCard =  (androidx.cardview.widget.CardView) bindings[4];
        this.boundCard.setTag(null);
        this.myWear.setTag(null);
        this.usageDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x1, the only bit executeBindings checks, so any invalidate reapplies every
                // themed value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until the next executeBindings clears the flags.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, matching the count of 0 passed to the base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so an invalidateAll during the pass sets
        // the bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buddyMainMeMySmartWear = null;
        java.lang.String colorTextLow = null;
        java.lang.String colorTextNormal = null;
        java.lang.String buddyMainMeTrafficDetail = null;
        java.lang.String colorBgBoxBg = null;

        long dirtyFlagsAndLong1 = dirtyFlags & 0x1L;
        // Colors and labels are read only when a refresh is pending; otherwise the locals stay
        // null and are never applied.
        if (dirtyFlagsAndLong1 != 0) {
            // read Theme_C.Color.color_text_normal
            colorTextNormal = Theme_C.Color.color_text_normal;
            // read Theme_C.Color.color_bg_boxBg
            colorBgBoxBg = Theme_C.Color.color_bg_boxBg;
            // read LR.string.buddyMainMe_mySmartWear
            buddyMainMeMySmartWear = LR.string.buddyMainMe_mySmartWear;
            // read Theme_C.Color.color_text_low
            colorTextLow = Theme_C.Color.color_text_low;
            // read LR.string.buddyMainMe_trafficDetail
            buddyMainMeTrafficDetail = LR.string.buddyMainMe_trafficDetail;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The title line, card and text views are all styled under the same bit, so they are
            // always refreshed together.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradTitleLineBackground(this.barView, "999");
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.boundCard, colorBgBoxBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myWear, buddyMainMeMySmartWear);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.myWear, colorTextNormal);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.myWear, com.talmetec.common.Theme_C.Typography.head_H2BoldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usageDetail, buddyMainMeTrafficDetail);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.usageDetail, colorTextLow);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.usageDetail, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
