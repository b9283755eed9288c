/*
 * Applies fixed theme colours, typography and strings to the roaming-info layout, and exposes no
 * variables. The constructor maps the six tagged views, stores the two that have no id, and calls
 * invalidateAll. That sets the single dirty bit 0x1, and the next executeBindings reads the theme
 * values and pushes them to the views. Because nothing else sets a bit, each pass is a complete
 * restyle that runs only after invalidateAll.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.home.LR;

public class NewMeLoginRoamingInfoBindingImpl extends NewMeLoginRoamingInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this class uses is found through its binding tag, so no id-only
     * views need extra slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Only bit 0x1 is meaningful here; the initial all-ones value is replaced by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public NewMeLoginRoamingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots match the tagged views 0–5 that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewMeLoginRoamingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.barView.setTag(null);
        this.cvAutoRdp.setTag(null);
        // The root layout and the view in slot 4 carry bindings but no id, so they are stored
        // privately rather than exposed by the base class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.myRoaming.setTag(null);
        this.tvAutoRdpState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Requests a full restyle, which is the only kind of pass this binding performs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings consumes bit 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments. This binding has no variable fields for a value to go into.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0 in the super call), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the bit under the lock before the views are touched, so a concurrent
        // invalidateAll still schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myRoamingTextColor = null;
        java.lang.String cvAutoRdpBackgroundColor = null;
        java.lang.String myRoamingText = null;
        java.lang.String tvAutoRdpStateTextColor = null;
        java.lang.String mboundView4Text = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // The same normal text colour is used for both the roaming title and the view in slot
            // 4, so the two stay in step under any theme.
            myRoamingTextColor = Theme_C.Color.color_text_normal;
            cvAutoRdpBackgroundColor = Theme_C.Color.color_bg_boxBg;
            myRoamingText = LR.string.buddyMainMe_roamingData;
            tvAutoRdpStateTextColor = Theme_C.Color.color_text_low;
            mboundView4Text = LR.string.buddyMainMe_autoRdpName;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Applies the values read above in one block, guarded by the same bit, so theme reads
            // and view updates always happen together.
            Theme_C.ThemeViewAdapter.buddyGradTitleLineBackground(this.barView, "999");
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.cvAutoRdp, cvAutoRdpBackgroundColor);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4Text);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView4, Theme_C.Typography.body_1BoldText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView4, myRoamingTextColor);
            TextViewBindingAdapter.setText(this.myRoaming, myRoamingText);
            Theme_C.ThemeViewAdapter.buddyTypography(this.myRoaming, Theme_C.Typography.head_H2BoldText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.myRoaming, myRoamingTextColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvAutoRdpState, Theme_C.Typography.body_2DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvAutoRdpState, tvAutoRdpStateTextColor);
        }
    }
}
