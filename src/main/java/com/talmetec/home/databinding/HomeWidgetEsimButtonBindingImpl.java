/*
 * Applies fixed content to the two-button layout. Both button containers get the same gradient
 * brand background, and each text view gets its localized label and bold body typography. No
 * variables exist, so the only trigger is invalidateAll setting bit 0x1. executeBindings does its
 * work once per invalidation and does nothing when the flag is clear.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.home.LR;

public class HomeWidgetEsimButtonBindingImpl extends HomeWidgetEsimButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root and both labels have no public field, so they are kept privately; slots 1 and 3
     * become btnLeft and btnRight.
     */
    private final LinearLayout mboundView0;
    private final AppCompatTextView mboundView2;
    private final AppCompatTextView mboundView4;

    public HomeWidgetEsimButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the containers at 1 and 3, and the labels at 2 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeWidgetEsimButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            );
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it makes every binding in executeBindings due.
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
            // Taking and clearing the flags under the lock means an invalidateAll during a pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        String buddyHomeIndexButtonEsimTwo = null;
        String buddyHomeIndexButtonEsimOne = null;

        // The labels are read from static string holders each time the flag is set, so a later
        // invalidateAll picks up their current values.
        if ((dirtyFlags & 0x1L) != 0) {
                buddyHomeIndexButtonEsimTwo = LR.string.buddyHomeIndex_buttonEsimTwo;
                buddyHomeIndexButtonEsimOne = LR.string.buddyHomeIndex_buttonEsimOne;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both containers receive the same argument, so the two buttons share one background
            // style.
            Theme_C.ThemeViewAdapter.buddyGradBrandBackgroundNoRadiusRightTop(btnLeft, "999");
            Theme_C.ThemeViewAdapter.buddyGradBrandBackgroundNoRadiusRightTop(btnRight, "999");
            // The label in slot 2 gets buddyHomeIndex_buttonEsimOne and the label in slot 4 gets
            // buddyHomeIndex_buttonEsimTwo, so swapping these lines swaps the captions.
            TextViewBindingAdapter.setText(this.mboundView2, buddyHomeIndexButtonEsimOne);
            Theme_C.ThemeViewAdapter.buddyTypography(mboundView2, Theme_C.Typography.body_1BoldText);
            TextViewBindingAdapter.setText(this.mboundView4, buddyHomeIndexButtonEsimTwo);
            Theme_C.ThemeViewAdapter.buddyTypography(mboundView4, Theme_C.Typography.body_1BoldText);
        }
    }
    // 0x1 constant bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
