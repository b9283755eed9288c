/*
 * Binds a BuddyMenu item to a menu row and styles its name text from the theme. setItem stores the
 * item, sets the item bit and schedules a rebind. executeBindings then copies the item's router
 * name into the name text and shows or hides the disable icon from its disable flag. A second bit
 * is set only by invalidateAll, and it drives the theme text colour and typography. The setters
 * and the bind pass share mDirtyFlags, and every read or write of it is guarded by
 * synchronized(this).
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.common.Theme_C;
import com.talmetec.home.BR;
import com.talmetec.home.R;

public class HomeRecyclerItemHomeIndexMenuBindingImpl extends HomeRecyclerItemHomeIndexMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 hold the tagged root, text and image views that the private constructor
        // casts. Only the image button is found by its id, in slot 3.
        sViewsWithIds.put(R.id.image, 3);
    }

    public HomeRecyclerItemHomeIndexMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the number of view slots mapBindings fills, one more than the highest index, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeRecyclerItemHomeIndexMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing these tags removes the markers that mapBindings used to locate the views.
        this.clItem.setTag(null);
        this.ivDisable.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks the theme work as pending, so the first bind pass applies the item fields and the
        // theme styling together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, yet the item checks test the mask 0x3, so a full invalidate
                // also rebinds the name and visibility. For example, 0x2 & 0x3 = 0x2, which is
                // non-zero.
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
        // Only BR.item is accepted. Any other id returns false, which tells the caller that this
        // layout has no such variable.
        if (BR.item == variableId) {
            // A value that is not a BuddyMenu throws ClassCastException at this cast.
            setItem((com.talmetec.common.db.model.BuddyMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.talmetec.common.db.model.BuddyMenu Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 alone refreshes the name and visibility on the next pass but skips the theme
            // colour and typography, which need bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Copying and clearing the flags under the lock means a setter that runs during the
            // bind marks fresh work instead of having it wiped.
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemName = null;
        boolean ItemDisable = false;
        java.lang.String color_text_normal = null;
        com.talmetec.common.db.model.BuddyMenu Item = mItem;
        int ivDisableVisibleGonevisibles = 0;

        if ((dirtyFlags & 0x2L) != 0) {
                color_text_normal = Theme_C.Color.color_text_normal;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the name stays null and disable stays false, so the text is
                // cleared and the disable icon is set to GONE.
                if (Item != null) {
                    // read Item.routerName
                    androidxDatabindingViewDataBindingSafeUnboxItemName = Item.getRouterName();
                    // read Item.disable
                    ItemDisable = Item.isDisable();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(ItemDisable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Item.disable ? VISIBLE : GONE
                ivDisableVisibleGonevisibles = (ItemDisable) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Item-driven view updates run when either bit 0x1 or bit 0x2 was pending.
            this.ivDisable.setVisibility(ivDisableVisibleGonevisibles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, androidxDatabindingViewDataBindingSafeUnboxItemName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Colour and typography come from Theme_C and do not depend on the item, so they are
            // applied only after construction or invalidateAll.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvName, color_text_normal);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvName, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.disable ? VISIBLE : GONE
        flag 3 (0x8L): item.disable ? VISIBLE : GONE
    flag mapping end*/
}
