/*
 * Implements the page-shell binding with a 12-slot view array and a dirty mask. Bit 0x1 is the
 * background, bit 0x2 is the common bean, and bit 0x8 is a full refresh set by invalidateAll.
 * setBackGround and setCommon each OR in their bit and request a rebind, while setIsSimple only
 * stores its value. executeBindings takes and clears the mask under the lock and then rebinds
 * three groups. The bottom text and the close button's description are written only on a full
 * refresh. The close button image follows the common bean, and the background image follows the
 * background bean.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeFragmentHomeIndexRootBindingImpl extends HomeFragmentHomeIndexRootBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with ids are listed. Slots 0 to 3 (flRoot, bgImage, tvPageBottom and
        // btnClose) are located through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.sv_content, 7);
        sViewsWithIds.put(R.id.fl_detail, 8);
        sViewsWithIds.put(R.id.fl_bottom_adv, 9);
        sViewsWithIds.put(R.id.iv_bottom_adv, 10);
        sViewsWithIds.put(R.id.iv_float_ads, 11);
    }
    /**
     * A view with no id, reachable only through this field. It receives the default background
     * picture URL.
     */
    @NonNull
    private final android.widget.ImageView bgImage;

    public HomeFragmentHomeIndexRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slots 0 to 11, the largest index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeFragmentHomeIndexRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[10]
            , (com.talmetec.home.view.DragFloatActionButton) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (com.talmetec.common.view.BuddyRefreshLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.talmetec.home.page.home.widget.HomeTitleBarWidget) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to find these views during mapping, once the references are stored.
        this.btnClose.setTag(null);
        this.flRoot.setTag(null);
        this.bgImage = (android.widget.ImageView) bindings[1];
        this.bgImage.setTag(null);
        this.tvPageBottom.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x8, so the first executeBindings fills in
        // every text, description and image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, not OR-ing, leaves only 0x8. Every mask tested below (0x8, 0x9, 0xa)
                // includes it, so all groups run.
                mDirtyFlags = 0x8L;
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
        if (BR.backGround == variableId) {
            setBackGround((ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.common == variableId) {
            setCommon((ThemeBean.PicsBean.CommonBean) variable);
        }
        else if (BR.isSimple == variableId) {
            // isSimple is routed here and counts as set, even though its setter triggers no
            // redraw.
            setIsSimple((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            // The OR keeps other pending bits. For example, if setCommon already left 0x2, the
            // mask becomes 0x3 and both images are rebound on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    public void setCommon(@Nullable ThemeBean.PicsBean.CommonBean Common) {
        this.mCommon = Common;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.common);
        super.requestRebind();
    }
    public void setIsSimple(@Nullable Boolean IsSimple) {
        // Only the field changes: no dirty bit is set and no rebind is requested.
        this.mIsSimple = IsSimple;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means setter calls during this pass are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commonImgAfficheClose = null;
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.String buddyMainHome_bgPicUrl = null;
        java.lang.String buddyHomeIndex_accessibleButtonClose = null;
        com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean common = mCommon;
        java.lang.String buddyMainHome_hintListBottom = null;

        // 0x9 is background (0x1) or full refresh (0x8). A null bean yields a null URL, which is
        // still passed to the image adapter below.
        if ((dirtyFlags & 0x9L) != 0) {



                // read buddyMainHome_bgPicUrl
                buddyMainHome_bgPicUrl = (backGround != null) ? backGround.getImg_pageHomeDefaultBg() : null;
        }
        // The texts come from LR.string fields rather than per-bean values, so they are read only
        // on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {



                // read buddyHomeIndex_accessibleButtonClose
                buddyHomeIndex_accessibleButtonClose = LR.string.buddyHomeIndex_accessibleButtonClose;
                // read buddyMainHome_hintListBottom
                buddyMainHome_hintListBottom = LR.string.buddyMainHome_hintListBottom;
        }
        // 0xa is common (0x2) or full refresh (0x8). For example, after setCommon alone the mask
        // is 0x2, so only this read and the btnClose image update run.
        if ((dirtyFlags & 0xaL) != 0) {



                // read common.img_afficheClose
                commonImgAfficheClose = (common != null) ? common.getImg_afficheClose() : null;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The content description is applied only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.btnClose.setContentDescription(buddyHomeIndex_accessibleButtonClose);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPageBottom, buddyMainHome_hintListBottom);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // btnClose takes its image from the common bean and its description from the
            // full-refresh branch, so the two can update at different times.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.btnClose, commonImgAfficheClose);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.bgImage, buddyMainHome_bgPicUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backGround
        flag 1 (0x2L): common
        flag 3 (0x8L): null
    flag mapping end*/
}
