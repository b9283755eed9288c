/*
 * Implements the new_me_adv binding. It takes the root ConstraintLayout, an inner CardView and the
 * banner from the bindings array, and paints the card's background from a Theme_C colour. The
 * single dirty bit, 0x1, is set only by invalidateAll. Because there are no variables,
 * executeBindings does work only after construction or an explicit invalidateAll.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.home.R;

public class NewMeAdvBindingImpl extends NewMeAdvBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The banner is located by its id and stored in slot 2. The root and the card fill slots 0
        // and 1 through their tags.
        sViewsWithIds.put(R.id.banner, 2);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;

    public NewMeAdvBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root llAdv, slot 1 the CardView, slot 2 the banner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewMeAdvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.to.aboomy.pager2banner.Banner) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.llAdv.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        // Only the tagged views are cleared here; the banner was found through sViewsWithIds.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no variables declared, this stores nothing and returns true for every id.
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
            // Takes and clears the mask under the lock, so an invalidateAll that arrives mid-pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String colorColorBgBoxBg = null;

        if ((dirtyFlags & 0x1L) != 0) {



                // read Theme_C.Color.color_bg_boxBg
                colorColorBgBoxBg = Theme_C.Color.color_bg_boxBg;
        }
        // The box background colour goes on the inner card, not on the root layout.
        if ((dirtyFlags & 0x1L) != 0) {
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.mboundView1, colorColorBgBoxBg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
