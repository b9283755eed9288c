/*
 * Concrete binding for gift_fragment_gift_list that maps two Boolean flags onto views and drives
 * the included title bar. The static block tells mapBindings where to put each view in a 22-slot
 * array, and the constructor hands those slots to the parent fields and calls invalidateAll.
 * Setters and title bar changes set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings clears the bits, recomputes only values whose bits or the
 * full-invalidate bit are set, then runs the title bar's bindings. hasPendingBindings and
 * setLifecycleOwner also pass through to the title bar.
 */
package com.talmetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talmetec.R;

public class GiftFragmentGiftListBindingImpl extends GiftFragmentGiftListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the root, slot 0, holds an include. The layout_title_bar include is stored at slot
        // 5 and bound with its own LayoutTitleBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0
            , new String[] {"layout_title_bar"}
            , new int[] {5}
            , new int[] {R.layout.layout_title_bar});
        // Views listed here are found by their resource ids and stored at the given slots 6 to 21.
        // Slots 0 to 4 are not listed and are found through binding tags or the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_customer_info, 6);
        sViewsWithIds.put(R.id.tv_custom_name_label, 7);
        sViewsWithIds.put(R.id.tv_custom_name, 8);
        sViewsWithIds.put(R.id.tv_points_type_label, 9);
        sViewsWithIds.put(R.id.tv_points_type, 10);
        sViewsWithIds.put(R.id.tv_points_label, 11);
        sViewsWithIds.put(R.id.tv_points, 12);
        sViewsWithIds.put(R.id.tv_expired_label, 13);
        sViewsWithIds.put(R.id.tv_expired, 14);
        sViewsWithIds.put(R.id.ll_search_bar, 15);
        sViewsWithIds.put(R.id.et_search_content, 16);
        sViewsWithIds.put(R.id.iv_delete, 17);
        sViewsWithIds.put(R.id.layout_wish, 18);
        sViewsWithIds.put(R.id.tv_gift_search_none, 19);
        sViewsWithIds.put(R.id.ddm_search, 20);
        sViewsWithIds.put(R.id.mMarqueeView, 21);
    }

    public GiftFragmentGiftListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root into 22 slots, one for each index the constructor reads, from 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private GiftFragmentGiftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 matches onFieldChange, which handles only local field 0, the
        // title bar binding.
        super(bindingComponent, root, 1
            , (com.talmetec.widget.DropDownMenu) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (com.talmetec.widget.MarqueeView) bindings[21]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tag-located views (slots 0 to 4, excluding the slot-5 include) have their tags
        // cleared once their references are held.
        this.ivSearch.setTag(null);
        this.layoutNoData.setTag(null);
        this.rlRoot.setTag(null);
        this.rvGift.setTag(null);
        this.tvWishListCount.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply both flags and run the title bar, even before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-invalidate bit and is part of both masks, 0xa and 0xc,
                // checked in executeBindings, so every dependent view is rebound. The title bar is
                // invalidated separately because its bits live in its own binding.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or the included title bar has its
        // own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable 10 is isNoData and variable 2 is isShowWishList, the same ids each setter
        // passes to notifyPropertyChanged. Any other id returns false, so a caller can tell it was
        // not accepted.
        boolean variableSet = true;
        if (10 == variableId) {
            setIsNoData((Boolean) variable);
        }
        else if (2 == variableId) {
            setIsShowWishList((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 marks isNoData, which executeBindings checks through mask 0xa.
     */
    public void setIsNoData(@Nullable Boolean IsNoData) {
        this.mIsNoData = IsNoData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 marks isShowWishList, which executeBindings checks through mask 0xc.
     */
    public void setIsShowWishList(@Nullable Boolean IsShowWishList) {
        this.mIsShowWishList = IsShowWishList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the owner on, so the included title bar uses the same lifecycle owner as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the title bar sets bit 0x1 and returns true to request a rebind. No mask in
     * executeBindings reads 0x1, so that pass only does work at the closing executeBindingsOn
     * call.
     */
    private boolean onChangeTitleBar(com.talmetec.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing in one locked step means a setter that runs during this pass
        // leaves a new bit and a new rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNoData = mIsNoData;
        java.lang.Boolean isShowWishList = mIsShowWishList;
        android.graphics.drawable.Drawable colorpinkIsShowWishListAndroidxDatabindingViewDataBindingSafeUnboxIsShowWishListGetDrawableFromResourceIvSearchIvSearchAndroidDrawableIconGiftWishCheckGetDrawableFromResourceIvSearchIvSearchAndroidDrawableIconGiftWishDefault = null;
        int colorpinkIsShowWishListAndroidxDatabindingViewDataBindingSafeUnboxIsShowWishListTvWishListCountGetColorFromResourceTvWishListCountAndroidColorPinkTvWishListCountGetColorFromResourceTvWishListCountAndroidColorMediumGray = 0;
        int isNoDataLayoutNoDataViewVISIBLERvGiftViewGONEViewVISIBLE = 0;
        int isNoDataLayoutNoDataViewGONEViewVISIBLERvGiftViewVISIBLEViewGONE = 0;

        // Runs when isNoData changed (0x2) or on full invalidation (0x8). safeUnbox maps null to
        // false, so by default rvGift is VISIBLE and layoutNoData GONE, and true swaps them. The
        // value computed as GONE-if-true goes to rvGift and the VISIBLE-if-true one to
        // layoutNoData.
        if ((dirtyFlags & 0xaL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isNoData)
                boolean androidxDatabindingViewDataBindingSafeUnboxIsNoData = androidx.databinding.ViewDataBinding.safeUnbox(isNoData);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsNoData) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(isNoData)) ? (View.GONE) : (View.VISIBLE)
                isNoDataLayoutNoDataViewVISIBLERvGiftViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsNoData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isNoData)) ? (View.VISIBLE) : (View.GONE)
                isNoDataLayoutNoDataViewGONEViewVISIBLERvGiftViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsNoData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when isShowWishList changed (0x4) or on full invalidation. True picks the
        // icon_gift_wish_check drawable for ivSearch and pink for tvWishListCount. False or null
        // picks icon_gift_wish_default and mediumGray.
        if ((dirtyFlags & 0xcL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowWishList)
                boolean androidxDatabindingViewDataBindingSafeUnboxIsShowWishList = androidx.databinding.ViewDataBinding.safeUnbox(isShowWishList);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsShowWishList) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowWishList) ? @drawable/icon_gift_wish_check : @drawable/icon_gift_wish_default
                colorpinkIsShowWishListAndroidxDatabindingViewDataBindingSafeUnboxIsShowWishListGetDrawableFromResourceIvSearchIvSearchAndroidDrawableIconGiftWishCheckGetDrawableFromResourceIvSearchIvSearchAndroidDrawableIconGiftWishDefault = ((androidxDatabindingViewDataBindingSafeUnboxIsShowWishList) ? (getDrawableFromResource(ivSearch, R.drawable.icon_gift_wish_check)) : (getDrawableFromResource(ivSearch, R.drawable.icon_gift_wish_default)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowWishList) ? @color/pink : @color/mediumGray
                colorpinkIsShowWishListAndroidxDatabindingViewDataBindingSafeUnboxIsShowWishListTvWishListCountGetColorFromResourceTvWishListCountAndroidColorPinkTvWishListCountGetColorFromResourceTvWishListCountAndroidColorMediumGray = ((androidxDatabindingViewDataBindingSafeUnboxIsShowWishList) ? (getColorFromResource(tvWishListCount, R.color.pink)) : (getColorFromResource(tvWishListCount, R.color.mediumGray)));
        }
        // Same guard as the computation above, so the null drawable and zero color left from the
        // defaults are never written on a pass that skipped it.
        if ((dirtyFlags & 0xcL) != 0) {

            // The icon and the count color always change together, from one unboxed value.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSearch, colorpinkIsShowWishListAndroidxDatabindingViewDataBindingSafeUnboxIsShowWishListGetDrawableFromResourceIvSearchIvSearchAndroidDrawableIconGiftWishCheckGetDrawableFromResourceIvSearchIvSearchAndroidDrawableIconGiftWishDefault);
            this.tvWishListCount.setTextColor(colorpinkIsShowWishListAndroidxDatabindingViewDataBindingSafeUnboxIsShowWishListTvWishListCountGetColorFromResourceTvWishListCountAndroidColorPinkTvWishListCountGetColorFromResourceTvWishListCountAndroidColorMediumGray);
        }
        // Guarded by the same mask that computed the visibilities, so the zero defaults never
        // reach the views.
        if ((dirtyFlags & 0xaL) != 0) {

            this.layoutNoData.setVisibility(isNoDataLayoutNoDataViewGONEViewVISIBLERvGiftViewVISIBLEViewGONE);
            this.rvGift.setVisibility(isNoDataLayoutNoDataViewVISIBLERvGiftViewGONEViewVISIBLE);
        }
        // Runs the title bar's pending bindings last, on every pass, whichever bits were set.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
