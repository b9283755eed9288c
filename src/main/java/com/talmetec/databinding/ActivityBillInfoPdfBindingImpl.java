/*
 * Implements the bill-PDF binding by keeping three dirty bits and applying theme values to the
 * views when a rebind runs. Bit 0x1 marks the background variable, 0x2 the base icon variable and
 * 0x4 a full invalidation. The setters set their bit and request a rebind. executeBindings copies
 * and clears the flags under the object lock before it touches any view. Colours, typography,
 * strings and the button style are applied only on full invalidation. The background image and the
 * back-arrow icon are reapplied whenever their own variable or a full invalidation is pending.
 */
package com.talmetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.common.GR;
import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;

public class ActivityBillInfoPdfBindingImpl extends ActivityBillInfoPdfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expressions to their slots in the bindings
        // array. Slots 0 to 5 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(R.id.fl_tools, 7);
        sViewsWithIds.put(R.id.rv_date_list, 8);
        sViewsWithIds.put(R.id.fl_bill_data, 9);
        sViewsWithIds.put(R.id.iv_bill_view, 10);
        sViewsWithIds.put(R.id.ll_empty, 11);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityBillInfoPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 11, the same indices used by the
        // private constructor and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBillInfoPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no observable field is watched. The casts map slots to the
        // base-class parameters, e.g. slot 5 to btnDown, slot 3 to tvTitle and slot 4 to
        // tvEmptyHint.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.talmetec.common.view.BuddyStatusBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnDown.setTag(null);
        this.ivBg.setTag(null);
        this.ivLeft.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmptyHint.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so that the first executeBindings applies every theme
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x4 alone already triggers every branch: the
                // 0x5 and 0x6 checks also test it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 3 are the variable ids that the setters also pass to notifyPropertyChanged.
        // Any other id returns false to show the variable is not part of this layout.
        if (2 == variableId) {
            // A value of the wrong type throws ClassCastException at this cast.
            setBackGround((ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (3 == variableId) {
            setBase((ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean BackGround) {
        // The field is written before the dirty bit is set, so the rebind reads the new value. A
        // null bean later makes executeBindings pass a null image path to buddyScr.
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBase(@Nullable ThemeBean.IconsBean.BaseBean Base) {
        this.mBase = Base;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets a setter that runs during this pass
        // set fresh bits for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean base = mBase;
        java.lang.String backGroundImgPageHomeDefaultBg = null;
        java.lang.String baseIconBaseArrowLeft = null;
        java.lang.String buddyBillPDFHintNoData = null;
        boolean buddyBillPDFLight = false;
        java.lang.String buddyBillPDFTvTitleColorValueTextColorTextPowerColorTextPower = null;
        int buddyBillPDFIvBgAndroidVisibility = 0;
        java.lang.String buddyBillPDFTvEmptyHintColorValueTextColorTextLow = null;

        // Theme_C and GR values are read only on full invalidation, so these views pick up a later
        // theme change only after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
                // read @{GR.string.buddyBillPDF_hintNoData}
                buddyBillPDFHintNoData = GR.string.buddyBillPDF_hintNoData;
                // read @{Theme_C.Color.color_text_low}
                buddyBillPDFTvEmptyHintColorValueTextColorTextLow = Theme_C.Color.color_text_low;
                // read Theme_C.getLight()
                buddyBillPDFLight = Theme_C.getLight();
                // read @{Theme_C.Color.color_text_power}
                buddyBillPDFTvTitleColorValueTextColorTextPowerColorTextPower = Theme_C.Color.color_text_power;
            // The light or dark result is recorded as 0x10 or 0x8 in the local copy only;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x4L) != 0) {
                if(buddyBillPDFLight) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read Theme_C.getLight() ? View.VISIBLE : View.GONE
                buddyBillPDFIvBgAndroidVisibility = ((buddyBillPDFLight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x5 is 0x1 | 0x4, so the background path is recomputed after setBackGround or on full
        // invalidation. With a null bean the path stays null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (backGround != null) {
                    // read backGround.img_pageHomeDefaultBg
                    backGroundImgPageHomeDefaultBg = backGround.getImg_pageHomeDefaultBg();
                }
        }
        // 0x6 is 0x2 | 0x4, so the arrow icon path is recomputed after setBase or on full
        // invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
                if (base != null) {
                    // read base.icon_baseArrowLeft
                    baseIconBaseArrowLeft = base.getIcon_baseArrowLeft();
                }
        }
        // No step in this block depends on either variable, so setting a bean never reapplies
        // these styles.
        if ((dirtyFlags & 0x4L) != 0) {
            Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.btnDown, "999");
            Theme_C.ThemeViewAdapter.buddyTypography(this.btnDown, Theme_C.Typography.body_1BoldText);
            // getLight() true gives View.VISIBLE. False gives View.GONE, so the background image
            // takes no space in the dark theme.
            this.ivBg.setVisibility(buddyBillPDFIvBgAndroidVisibility);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvEmptyHint, buddyBillPDFTvEmptyHintColorValueTextColorTextLow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmptyHint, buddyBillPDFHintNoData);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvEmptyHint, Theme_C.Typography.body_2DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvTitle, buddyBillPDFTvTitleColorValueTextColorTextPowerColorTextPower);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvTitle, Theme_C.Typography.head_H3BoldText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs even when ivBg was just set to GONE, so the image source is always current.
            Theme_C.ThemeViewAdapter.buddyScr(this.ivBg, backGroundImgPageHomeDefaultBg);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            Theme_C.ThemeViewAdapter.buddyScr(this.ivLeft, baseIconBaseArrowLeft);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
