/*
 * Binds a tab item layout to three inputs. The isSelected flag chooses which of the paired icons,
 * lines and bars are visible and which theme colour the label uses. The background bean supplies
 * the image for the selected backdrop, and the tab supplies the two icon paths. Each setter stores
 * its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed, with bit 0x8 covering the
 * fixed typography.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.common.db.model.TabNavigate;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.utils.databind.DataBindingAdapter;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.BR;
import com.talmetec.home.R;

public class HomeViewTabItemNormalBindingImpl extends HomeViewTabItemNormalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views are located by resource id and placed in slots 9 to 11 of the bindings
        // array; they receive no bound values, so the constructor only hands them to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bottom, 9);
        sViewsWithIds.put(R.id.line_2, 10);
        sViewsWithIds.put(R.id.line_3, 11);
    }

    public HomeViewTabItemNormalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover the root at index 0, the tagged views 1 to 8 and the three id-mapped
        // views 9 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeViewTabItemNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageDrawableViewButton) bindings[7]
            , (ImageDrawableViewButton) bindings[6]
            , (View) bindings[4]
            , (View) bindings[10]
            , (View) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[8]
            , (View) bindings[3]
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[9]
            );
        // The tags used to find views 0 to 8 are cleared once mapping is done; the views in slots
        // 9 to 11 were found by id and are left as they are.
        this.bgSelected.setTag(null);
        this.idvIcon.setTag(null);
        this.idvIconActive.setTag(null);
        this.line1.setTag(null);
        this.llItem.setTag(null);
        this.tvName.setTag(null);
        this.v1.setTag(null);
        this.v2.setTag(null);
        this.v3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x8 alone still makes the next pass run every block, because 0x8 is
                // part of each of the masks 0x9, 0xa and 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding, including the constant bit left by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable is not part of this
        // layout. A value of the wrong type fails the cast, and isSelected needs a non-null
        // Boolean because it is unboxed.
        if (BR.isSelected == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (BR.backGround == variableId) {
            setBackGround((ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.tab == variableId) {
            setTab((TabNavigate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // The field is written before the flag, so the pass scheduled by requestRebind reads
            // the new value; the lock guards only mDirtyFlags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setBackGround(ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    @Override
    public void setTab(TabNavigate Tab) {
        this.mTab = Tab;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tab);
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
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        TabNavigate tab = mTab;
        int unselectedVisibility = 0;
        String idvIconGetFirstMediaPath = null;
        String idvIconActiveGetSecMediaPath = null;
        String backGroundImgNavBgSel = null;
        String tvNameTextColor = null;
        String colorBrand = null;
        String colorTextPower = null;
        int selectedVisibility = 0;

        // Either bit 0x1 (isSelected) or bit 0x8 (constant) forces the visibility and colour
        // branch.
        if ((dirtyFlags & 0x9L) != 0) {
                // mark which color branch has to be read below
                if (isSelected) {
                        // Below, only bit 0x80 of 0x2a0 and bit 0x40 of 0x150 are read. Example:
                        // isSelected true with flags 0x1 gives 0x2a1, so the brand colour is
                        // loaded and the text-power colour stays null.
                        dirtyFlags |= 0x2a0L;
                }
                else {
                        dirtyFlags |= 0x150L;
                }
                // The hidden set uses INVISIBLE rather than GONE, so those views keep their space
                // in the layout in both states.
                selectedVisibility = isSelected ? View.VISIBLE : View.INVISIBLE;
                unselectedVisibility = isSelected ? View.INVISIBLE : View.VISIBLE;
        }
        // A null background leaves the image path null, and that null is still passed to buddyScr
        // below.
        if ((dirtyFlags & 0xaL) != 0) {
                if (backGround != null) {
                        backGroundImgNavBgSel = backGround.getImg_navBgSel();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // A null tab leaves both icon paths null, and those nulls are still handed to
                // setImageUrl.
                if (tab != null) {
                        idvIconGetFirstMediaPath = tab.getFirstMediaPath();
                        idvIconActiveGetSecMediaPath = tab.getSecMediaPath();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                colorBrand = Theme_C.Color.color_brand;
        }
        if ((dirtyFlags & 0x40L) != 0) {
                colorTextPower = Theme_C.Color.color_text_power;
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Only the colour loaded for the current state is non-null here, so the ternary
                // picks the value that was actually read.
                tvNameTextColor = isSelected ? colorBrand : colorTextPower;
        }
        // The two visibility values are always opposites. bgSelected, idvIconActive, v2 and v3
        // show together, while idvIcon, line1 and v1 show in the other state.
        if ((dirtyFlags & 0x9L) != 0) {
            this.bgSelected.setVisibility(selectedVisibility);
            this.idvIcon.setVisibility(unselectedVisibility);
            this.idvIconActive.setVisibility(selectedVisibility);
            this.line1.setVisibility(unselectedVisibility);
            Theme_C.ThemeViewAdapter.buddyTextColor(tvName, tvNameTextColor);
            this.v1.setVisibility(unselectedVisibility);
            this.v2.setVisibility(selectedVisibility);
            this.v3.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            Theme_C.ThemeViewAdapter.buddyScr(bgSelected, backGroundImgNavBgSel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            DataBindingAdapter.setImageUrl(this.idvIcon, idvIconGetFirstMediaPath);
            DataBindingAdapter.setImageUrl(this.idvIconActive, idvIconActiveGetSecMediaPath);
        }
        // Typography is applied only when bit 0x8 is set, so a change to a single variable never
        // reapplies it.
        if ((dirtyFlags & 0x8L) != 0) {
            Theme_C.ThemeViewAdapter.buddyTypography(tvName, Theme_C.Typography.body_2DefaultText);
        }
    }
    // 0x1 isSelected, 0x2 backGround, 0x4 tab, 0x8 constant bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
