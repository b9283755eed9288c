/*
 * Concrete binding for fragment_face_check. mapBindings fills twelve slots from the inflated tree,
 * and the constructor casts them into the parent's fields. setIsAction and invalidateAll set dirty
 * bits, which executeBindings turns into visibility changes. Flag 0 marks a new isAction value and
 * flag 1 marks a full invalidation; either one makes the next rebind give mboundView2 and tvHint
 * opposite visibilities. The setter, invalidation and rebind each read or write those bits under
 * the binding's own lock.
 */
package com.talmetec.ekyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.ekyc.BR;
import com.talmetec.ekyc.R;

public class FragmentFaceCheckBindingImpl extends FragmentFaceCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 11 come from layout ids. Slots 1 and 2 (tvHint and the LinearLayout) are
        // absent here because mapBindings finds them by the binding tags the layout gives to views
        // with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_mask, 3);
        sViewsWithIds.put(R.id.iv_face, 4);
        sViewsWithIds.put(R.id.iv_state, 5);
        sViewsWithIds.put(R.id.iv_success, 6);
        sViewsWithIds.put(R.id.pb3, 7);
        sViewsWithIds.put(R.id.texture_view, 8);
        sViewsWithIds.put(R.id.tv_count_down, 9);
        sViewsWithIds.put(R.id.tv_state1, 10);
        sViewsWithIds.put(R.id.tv_state2, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentFaceCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0, the tagged views at 1 and 2, and the id views at 3 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFaceCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order: tvHint from slot 1 first, then
        // slots 3 to 11. mboundView2 in slot 2 stays private to this class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (com.brimevio.main.hyperlandmark.view.AutoFitTextureView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        // The binding tags on the two expression views are cleared once they have been mapped.
        this.mboundView2.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone is enough to force the visibilities to be recomputed, since
                // executeBindings tests the 0x3 mask.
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
        if (BR.isAction == variableId) {
            // A non-Boolean value throws a ClassCastException here; null is accepted.
            setIsAction((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsAction(@Nullable java.lang.Boolean IsAction) {
        this.mIsAction = IsAction;
        synchronized(this) {
            // Marks flag 0 under the same lock that executeBindings uses to take and clear the
            // bits.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.isAction);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isAction = mIsAction;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAction = false;
        int isActionViewVISIBLEViewGONE = 0;
        int isActionViewGONEViewVISIBLE = 0;

        // Entered after a new isAction (0x1) or a full invalidation (0x2). For example, right
        // after construction the bits are 0x2, so the starting visibilities are computed even
        // though isAction was never set.
        if ((dirtyFlags & 0x3L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isAction)
                androidxDatabindingViewDataBindingSafeUnboxIsAction = androidx.databinding.ViewDataBinding.safeUnbox(isAction);
            // safeUnbox maps null to false. The bits set below go only into the local copy and
            // record which branch of the two visibility expressions was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsAction) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isAction) ? View.VISIBLE : View.GONE
                isActionViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsAction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isAction) ? View.GONE : View.VISIBLE
                isActionViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsAction) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(isActionViewVISIBLEViewGONE);
            // Example: isAction true gives mboundView2 VISIBLE and tvHint GONE, while false or
            // null gives mboundView2 GONE and tvHint VISIBLE, so exactly one of the two shows.
            this.tvHint.setVisibility(isActionViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isAction
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(isAction) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isAction) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isAction) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isAction) ? View.GONE : View.VISIBLE
    flag mapping end*/
    //end
}
