/*
 * Concrete binding for the switch-login layout. It maps the inflated views to fields, records
 * which inputs changed in a bit set, and on each rebind pass pushes themed strings, colors,
 * typography and the close icon into the views and the account number into the included row.
 * Setters and invalidateAll mark bits under the object lock and ask for a rebind. executeBindings
 * later takes a snapshot of the bits, clears them and updates only the views whose bits are set.
 * Theme values are read only on a full refresh, and the included row is invalidated, observed and
 * executed together with this binding.
 */
package com.talmetec.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.BR;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;

public class CommonFragmentSwitchLoginBindingImpl extends CommonFragmentSwitchLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in the bindings array; slot 3, the subtitle LinearLayout, holds the include
        // whose binding lands in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"common_recycler_item_switch_account"},
            new int[] {7},
            new int[] {R.layout.common_recycler_item_switch_account});
        // The RecyclerView has an id but no binding expression, so it is found by id and stored in
        // slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommonFragmentSwitchLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the nine-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommonFragmentSwitchLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included row binding is observed as local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[6]
            , (com.talmetec.common.databinding.CommonRecyclerItemSwitchAccountBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags the layout used to mark bound views for mapping.
        this.btnClose.setTag(null);
        this.btnNormalLogin.setTag(null);
        // Registers the included row binding as contained in this one.
        setContainedBinding(this.layoutLoginNumber);
        this.llSubtitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHintAccountNumber.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleMyAccount.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit, so the
        // first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 alone selects every branch of executeBindings,
                // because the 0xa and 0xc masks both contain it.
                mDirtyFlags = 0x8L;
        }
        // The included row keeps its own flags, so it has to be invalidated separately.
        layoutLoginNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any bit is set here or if the included row has work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLoginNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to the matching typed setter; a value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (BR.baseIcon == variableId) {
            setBaseIcon((ThemeBean.IconsBean.BaseBean) variable);
        }
        else if (BR.number == variableId) {
            setNumber((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean BaseIcon) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 0x2
        // also sees the new icon.
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers, then schedules the rebind that applies the icon.
        notifyPropertyChanged(BR.baseIcon);
        super.requestRebind();
    }
    @Override
    public void setNumber(@Nullable String Number) {
        // Bit 0x4 only causes the number to be pushed to the included row; none of this binding's
        // own views depend on it.
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.number);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included row uses the same lifecycle owner as this binding.
        layoutLoginNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included row binding, the only observed field here.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLoginNumber((com.talmetec.common.databinding.CommonRecyclerItemSwitchAccountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLoginNumber(com.talmetec.common.databinding.CommonRecyclerItemSwitchAccountBinding LayoutLoginNumber, int fieldId) {
        // Only the _all field id marks bit 0x1 and returns true; any other field id of the row
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock: a setter that runs after this point sets
        // its bit again and triggers a later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String baseIconIcon_baseClose = null;
        java.lang.String colorTokens_textLowHTMLCodeAsColor = null;
        boolean light = false;
        java.lang.String backgroundColor = null;
        java.lang.String stringsBuddySwitchNumber_dialogLabelMyNums = null;
        java.lang.String stringsBuddySwitchNumber_buttonLoginOthers = null;
        java.lang.String stringsBuddySwitchNumber_dialogTitleChangeAccount = null;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        java.lang.String number = mNumber;
        java.lang.String colorTokensTextPower = null;

        // Theme strings and colors are read only on a full refresh, so a theme change reaches
        // these views only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            stringsBuddySwitchNumber_dialogLabelMyNums = GR.string.buddySwitchNumber_dialogLabelMyNums;
            // read Theme_C.Color.color_text_low
            colorTokens_textLowHTMLCodeAsColor = Theme_C.Color.color_text_low;
            light = Theme_C.getLight();
            stringsBuddySwitchNumber_buttonLoginOthers = GR.string.buddySwitchNumber_buttonLoginOthers;
            // read Theme_C.Color.color_text_power
            colorTokensTextPower = Theme_C.Color.color_text_power;
            stringsBuddySwitchNumber_dialogTitleChangeAccount = GR.string.buddySwitchNumber_dialogTitleChangeAccount;
            if((dirtyFlags & 0x8L) != 0) {
                if(light) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // white background for the light theme, dark grey otherwise
                backgroundColor = light ? "#FFFFFF" : "#232121";
        }
        // Mask 0xa is baseIcon (0x2) or full refresh (0x8); with a null baseIcon the path stays
        // null, and buddyScr still receives null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (baseIcon != null) {
                    // read baseIcon.icon_BaseClose
                    baseIconIcon_baseClose = baseIcon.getIcon_baseClose();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            Theme_C.ThemeViewAdapter.buddyScr(this.btnClose, baseIconIcon_baseClose);
        }
        // Example: after setNumber alone, dirtyFlags is 0x4, so this block and the icon block are
        // skipped and only the 0xc branch runs.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.btnNormalLogin, stringsBuddySwitchNumber_buttonLoginOthers);
            Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.btnNormalLogin, "999");
            Theme_C.ThemeViewAdapter.buddyTypography(this.btnNormalLogin, Theme_C.Typography.body_1BoldText);
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.mboundView0, backgroundColor);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvHintAccountNumber, colorTokens_textLowHTMLCodeAsColor);
            TextViewBindingAdapter.setText(this.tvTitle, stringsBuddySwitchNumber_dialogTitleChangeAccount);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvTitle, colorTokensTextPower);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvTitle, Theme_C.Typography.head_H2BoldText);
            TextViewBindingAdapter.setText(this.tvTitleMyAccount, stringsBuddySwitchNumber_dialogLabelMyNums);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvTitleMyAccount, colorTokensTextPower);
            Theme_C.ThemeViewAdapter.buddyTextWeight(this.tvTitleMyAccount, 600);
        }
        // Mask 0xc is number (0x4) or full refresh (0x8), so the row also gets the current number,
        // possibly null, on every full refresh.
        if ((dirtyFlags & 0xcL) != 0) {

                this.layoutLoginNumber.setNumber(number);
        }
        // Runs the included row's own pending bindings in this same pass, after it has received
        // the new number.
        executeBindingsOn(layoutLoginNumber);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLoginNumber
        flag 1 (0x2L): baseIcon
        flag 2 (0x4L): number
        flag 3 (0x8L): null
        flag 4 (0x10L): Theme_C.getLight() false
        flag 5 (0x20L): Theme_C.getLight() true
    flag mapping end*/
}
