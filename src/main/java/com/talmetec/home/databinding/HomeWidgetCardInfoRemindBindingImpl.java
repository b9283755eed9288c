/*
 * Fills the reminder card views. The background bean's card tip image goes to ivRemindBg, and the
 * text view gets a fixed localized string, the text-power colour and caption typography. Bit 0x1
 * marks a new background and bit 0x2 marks the fixed values set by invalidateAll. executeBindings
 * reads and clears these bits and runs only the matching blocks.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.LR;

public class HomeWidgetCardInfoRemindBindingImpl extends HomeWidgetCardInfoRemindBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so all three views are found through their layout tags.
        sViewsWithIds = null;
    }
    private final AppCompatTextView mboundView2;

    public HomeWidgetCardInfoRemindBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout, slot 1 the image view and slot 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeWidgetCardInfoRemindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.ivRemindBg.setTag(null);
        this.layoutRemind.setTag(null);
        // The text view has no public field in the base class, so it is kept privately here for
        // binding.
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 still triggers the background block, because the 0x3 mask
                // includes that bit.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the background variable is accepted; any other id returns false.
        if (BR.backGround == variableId) {
            setBackGround((ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackGround(ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            // Setting the background, even to null, sets bit 0x1 and schedules a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        String backGroundImgCardTipBg = null;
        String mboundView2Text = null;
        String mboundView2ColorTextPower = null;

        // Example: after setBackGround the flags are 0x1, and 0x1 & 0x3 is non-zero, so the image
        // path is read. A null bean leaves the path null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (backGround != null) {
                        backGroundImgCardTipBg = backGround.getImg_CardTipBg();
                }
        }
        // The text and colour are read from static holders and are refreshed only when
        // invalidateAll sets 0x2 again.
        if ((dirtyFlags & 0x2L) != 0) {
                mboundView2Text = LR.string.buddyHomeIndex_mainInfoTipOnClick;
                mboundView2ColorTextPower = Theme_C.Color.color_text_power;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Theme_C.ThemeViewAdapter.buddyScr(ivRemindBg, backGroundImgCardTipBg);
        }
        // Text, colour and caption typography are applied together and only on a full
        // invalidation, never on a background change alone.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            Theme_C.ThemeViewAdapter.buddyTextColor(mboundView2, mboundView2ColorTextPower);
            Theme_C.ThemeViewAdapter.buddyTypography(mboundView2, Theme_C.Typography.caption_DefaultText);
        }
    }
    // 0x1 backGround, 0x2 constant bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
