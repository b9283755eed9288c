/*
 * Binds the usually-menu layout. A nullable showTitle flag controls whether the bar view and both
 * heading texts are shown, and fixed theme values style the bar, the card and the two texts.
 * setShowTitle and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock, applies visibility when bit 0x1 or 0x2 is set, and
 * applies the fixed group only when 0x2 is set. The list and the card are never hidden by the
 * flag.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

@SuppressWarnings("unchecked")
public class NewMeUsuallyMenuBindingImpl extends NewMeUsuallyMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list is found by id, at slot 5. Slots 0 to 4 come from binding tags that the
        // constructor clears. The root at slot 0 and the card at slot 4 are kept in private
        // fields, because the base type does not expose them.
        sViewsWithIds.put(R.id.rv_list, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    @NonNull
    private final androidx.cardview.widget.CardView boundCardView;

    public NewMeUsuallyMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5, the range used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewMeUsuallyMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.barView.setTag(null);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.boundCardView = (androidx.cardview.widget.CardView) bindings[4];
        this.boundCardView.setTag(null);
        this.serviceCenter.setTag(null);
        this.usuallyMenu.setTag(null);
        setRootTag(root);
        // This narrows the all-ones initial flags to 0x2, so the first pass applies both the fixed
        // styling and the visibility. Visibility is GONE while showTitle is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. A pending 0x1 bit is still covered, because the
                // visibility mask 0x3 includes 0x2.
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
        // Any other id is reported as not taken by returning false.
        if (BR.showTitle == variableId) {
            setShowTitle((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowTitle(@Nullable Boolean ShowTitle) {
        // The flag is set under the same lock that executeBindings uses to take and clear flags.
        // Example: setShowTitle(true) after the first pass leaves 0x1, so only visibility is
        // recomputed and the three views become VISIBLE. setShowTitle(false) or null makes them
        // GONE.
        this.mShowTitle = ShowTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together keeps a bit set by a concurrent setter for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean showTitle = mShowTitle;
        int showTitleViewVISIBLEViewGONE = 0;

        // safeUnbox turns null into false, so an unset flag hides the views just as false does.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ViewDataBinding.safeUnbox(showTitle), null counts as false
                boolean safeUnboxShowTitle = ViewDataBinding.safeUnbox(showTitle);
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= safeUnboxShowTitle ? 0x8L : 0x4L;
                }

                // read showTitle ? View.VISIBLE : View.GONE
                showTitleViewVISIBLEViewGONE = ((safeUnboxShowTitle) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // GONE, unlike INVISIBLE, also makes these three views take no space in the layout.
            this.barView.setVisibility(showTitleViewVISIBLEViewGONE);
            this.serviceCenter.setVisibility(showTitleViewVISIBLEViewGONE);
            this.usuallyMenu.setVisibility(showTitleViewVISIBLEViewGONE);
        }
        // This fixed styling runs only after invalidation, not on showTitle changes.
        if ((dirtyFlags & 0x2L) != 0) {

            // The bar gets a fixed string argument for its background. The card gets a background
            // colour, and each text gets its string, colour and typography.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradTitleLineBackground(this.barView, "999");
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.boundCardView, Theme_C.Color.color_bg_boxBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceCenter, LR.string.buddyMainMe_serviceCenter);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.serviceCenter, Theme_C.Color.color_text_low);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.serviceCenter, Theme_C.Typography.body_2DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usuallyMenu, LR.string.buddyMainMe_uauallyFunction);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.usuallyMenu, Theme_C.Color.color_text_normal);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.usuallyMenu, Theme_C.Typography.head_H2BoldText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showTitle
        flag 1 (0x2L): null
        flag 2 (0x4L): showTitle ? View.VISIBLE : View.GONE
        flag 3 (0x8L): showTitle ? View.VISIBLE : View.GONE
    flag mapping end*/
}
