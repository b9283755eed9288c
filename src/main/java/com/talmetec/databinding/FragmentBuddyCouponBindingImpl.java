/*
 * Concrete binding for fragment_buddy_coupon that turns the isNoData flag into view visibility.
 * Setters and invalidateAll set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits in one locked step. When the flag or a full
 * invalidation is pending, it shows either the coupon list or the no-data text, never both. The
 * constructor ends by calling invalidateAll, so the first pass applies the current value.
 */
package com.talmetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentBuddyCouponBindingImpl extends FragmentBuddyCouponBinding  {

    /**
     * With no included layouts and no id map, all three views are found by mapBindings through
     * their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Scans root into a three-slot array: slot 0 is the root FrameLayout, slot 1 the TextView and
     * slot 2 the RecyclerView.
     */
    public FragmentBuddyCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBuddyCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because this binding observes no observable objects, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags used to locate these views are no longer needed once the references are held,
        // so they are cleared.
        this.mboundView0.setTag(null);
        this.rvCoupon.setTag(null);
        this.tvNoData.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply the current isNoData, even while it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. It replaces any earlier bits, including the
                // all-ones start value, since a full rebind covers them.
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
        if (10 == variableId) {
            setIsNoData((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks isNoData as changed. notifyPropertyChanged(10) tells listeners of variable 10,
     * the same id setVariable accepts. The rebind runs later rather than inside this call.
     */
    public void setIsNoData(@Nullable Boolean IsNoData) {
        this.mIsNoData = IsNoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a setter running during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNoData = mIsNoData;
        int isNoDataRvCouponAndroidxDatabindingViewDataBindingSafeUnboxIsNoDataViewGONEViewVISIBLE = 0;
        int isNoDataTvNoDataViewVISIBLEViewGONE = 0;

        // Mask 0x3 is the isNoData bit plus the full-invalidate bit. safeUnbox turns null into
        // false, so a null isNoData shows the list and hides the text. A value of true gives
        // rvCoupon GONE and tvNoData VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isNoData)
                boolean androidxDatabindingViewDataBindingSafeUnboxIsNoData = androidx.databinding.ViewDataBinding.safeUnbox(isNoData);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsNoData) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(isNoData)) ? (View.GONE) : (View.VISIBLE)
                isNoDataRvCouponAndroidxDatabindingViewDataBindingSafeUnboxIsNoDataViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsNoData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isNoData)) ? (View.VISIBLE) : (View.GONE)
                isNoDataTvNoDataViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsNoData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both visibilities are written together from one unboxed value, so they are always
        // opposite.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rvCoupon.setVisibility(isNoDataRvCouponAndroidxDatabindingViewDataBindingSafeUnboxIsNoDataViewGONEViewVISIBLE);
            this.tvNoData.setVisibility(isNoDataTvNoDataViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
