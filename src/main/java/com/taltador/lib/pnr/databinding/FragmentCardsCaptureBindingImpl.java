/*
 * Binds the fragment_cards_capture layout by collecting its twelve views through mapBindings and
 * switching six of them between VISIBLE and GONE according to notCard. setNotCard and
 * invalidateAll only set bits in mDirtyFlags under the lock and request a rebind. executeBindings
 * later copies and clears those flags and applies the visibilities. Bit 1 means notCard changed
 * and bit 2 means everything is invalid, so mask 3 covers both. When notCard is true, btnName,
 * imgDotted2 and tvHint2 are shown and imgDotted, tvHint1 and tvTitle are hidden; when it is false
 * or null, the reverse happens.
 */
package com.taltador.lib.pnr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltador.lib.pnr.BR;
import com.taltador.lib.pnr.R;

public class FragmentCardsCaptureBindingImpl extends FragmentCardsCaptureBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indexes 7–11 of the bindings array. Indexes 0–6 have no entry here and have
     * their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.texture_view, 7);
        sViewsWithIds.put(R.id.fl_mask, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.cl_capture, 10);
        sViewsWithIds.put(R.id.btn_capture, 11);
    }

    public FragmentCardsCaptureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, covering indexes 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentCardsCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root ConstraintLayout, which is kept separately as mboundView0.
        super(bindingComponent, root, 0, (Button) bindings[11], (TextView) bindings[6], (ConstraintLayout) bindings[10], (FrameLayout) bindings[8], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[9], (PreviewView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.btnName.setTag(null);
        this.imgDotted.setTag(null);
        this.imgDotted2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHint1.setTag(null);
        this.tvHint2.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Overwrites the flags with 2 and requests the first bind, so the initial executeBindings
        // applies the null (false) notCard state.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because executeBindings tests the combined mask 3, so
            // dropping bit 1 changes nothing.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id so callers can tell that this layout does not
        // hold it. A non-Boolean value would throw ClassCastException.
        if (BR.notCard != variableId) {
            return false;
        }
        setNotCard((Boolean) variable);
        return true;
    }

    @Override // com.taltador.lib.pnr.databinding.FragmentCardsCaptureBinding
    public void setNotCard(Boolean NotCard) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        this.mNotCard = NotCard;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.notCard);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int notCardViewVISIBLEViewGONE;
        int notCardViewGONEViewVISIBLE;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags before applying them means a change that arrives during this pass
            // sets its bit again and is handled by the next pass.
            this.mDirtyFlags = 0L;
        }
        Boolean notCard = this.mNotCard;
        if ((3 & dirtyFlags) != 0) {
            // safeUnbox turns null into false, so a null notCard behaves like false.
            boolean notCardJavaLangObjectNull = ViewDataBinding.safeUnbox(notCard);
            if ((3 & dirtyFlags) != 0) {
                // Records which branch was taken, using 40 (8|32) for true and 20 (4|16) for
                // false. Only mask 3 is tested after this point.
                dirtyFlags = notCardJavaLangObjectNull ? dirtyFlags | 40 : dirtyFlags | 20;
            }
            // 0 is View.VISIBLE and 8 is View.GONE; for example, notCard true gives 0 here and 8
            // for the other value.
            int notCardViewGONEViewVISIBLE2 = notCardJavaLangObjectNull ? 0 : 8;
            notCardViewVISIBLEViewGONE = notCardJavaLangObjectNull ? 8 : 0;
            notCardViewGONEViewVISIBLE = notCardViewGONEViewVISIBLE2;
        } else {
            // These zeros are never applied, because the block below is skipped when neither bit 1
            // nor bit 2 is set.
            notCardViewVISIBLEViewGONE = 0;
            notCardViewGONEViewVISIBLE = 0;
        }
        if ((3 & dirtyFlags) != 0) {
            this.btnName.setVisibility(notCardViewGONEViewVISIBLE);
            this.imgDotted.setVisibility(notCardViewVISIBLEViewGONE);
            this.imgDotted2.setVisibility(notCardViewGONEViewVISIBLE);
            this.tvHint1.setVisibility(notCardViewVISIBLEViewGONE);
            this.tvHint2.setVisibility(notCardViewGONEViewVISIBLE);
            this.tvTitle.setVisibility(notCardViewVISIBLEViewGONE);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (its local field count is 0), so there is nothing to
        // react to.
        return false;
    }
}
