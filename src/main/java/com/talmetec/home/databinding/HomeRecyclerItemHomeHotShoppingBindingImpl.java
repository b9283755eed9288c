/*
 * Concrete binding for the hot shopping item, with three dirty bits: 0x1 for the background
 * variable, 0x2 for the base icon and 0x4 for a full refresh. The setters and invalidateAll set
 * bits and request a rebind. executeBindings then takes and clears the bits under the lock, reads
 * image strings from whichever variables are flagged, and passes them to Theme_C.ThemeViewAdapter
 * together with fixed Theme_C colors and literal arguments. The constructor sets the full-refresh
 * bit, so the first pass applies every binding at once.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.R;

public class HomeRecyclerItemHomeHotShoppingBindingImpl extends HomeRecyclerItemHomeHotShoppingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 9 to 12 are found by id. Slots 0 to 8 are the root and the views that carry binding
    // expressions, which makes the 13 slots passed to mapBindings.
    sViewsWithIds.put(R.id.cl_content, 9);
    sViewsWithIds.put(R.id.cv_img, 10);
    sViewsWithIds.put(R.id.iv_img, 11);
    sViewsWithIds.put(R.id.ll_colors, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * mboundView0, 6 and 8 have no id of their own, so they are held here privately rather than
   * exposed by the base class.
   */
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.ImageView mboundView8;

  public HomeRecyclerItemHomeHotShoppingBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private HomeRecyclerItemHomeHotShoppingBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts follow slot numbers, not field order: tvPrice is slot 5 and tvPriceBegin is slot
    // 4.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (com.talmetec.common.view.ImageDrawableViewButton) bindings[11]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.flexbox.FlexboxLayout) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.bg.setTag(null);
    this.btnNext.setTag(null);
    this.ivItemBgCurrent.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (android.widget.ImageView) bindings[8];
    this.mboundView8.setTag(null);
    this.tvName.setTag(null);
    this.tvPrice.setTag(null);
    this.tvPriceBegin.setTag(null);
    // Storing the binding on the root lets a later bind() on that root return this same instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false and changes nothing.
    if (BR.backGround == variableId) {
      setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
    }
    else if (BR.baseIcon == variableId) {
      setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean BackGround) {
    this.mBackGround = BackGround;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.backGround);
    // The bit is set before requestRebind, so the pass it schedules sees the change.
    super.requestRebind();
  }
  @Override
  public void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean BaseIcon) {
    this.mBaseIcon = BaseIcon;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.baseIcon);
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
      // Clearing under the lock lets a setter that runs during this pass set a new bit for the
      // next pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
    java.lang.String imgUrlBG = null;
    java.lang.String imgUrlBGSel = null;
    com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
    java.lang.String imgUrlArrowRight = null;
    java.lang.String colorText = null;

    if ((dirtyFlags & 0x5L) != 0) {

        // A null background leaves both image strings null, and the adapter below then receives
        // null.
        if (backGround != null) {
            // read backGround.img_CommodityBg
            imgUrlBG = backGround.getImg_CommodityBg();
            // read backGround.img_CommodityBgSel
            imgUrlBGSel = backGround.getImg_CommodityBgSel();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        if (baseIcon != null) {
            // read baseIcon.icon_baseArrowRight
            imgUrlArrowRight = baseIcon.getIcon_baseArrowRight();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

        colorText = com.talmetec.common.Theme_C.Color.color_text_power;
    }

    // Runs only on the first pass or after invalidateAll. The "999" argument and the weight 600
    // are passed as they stand.
    if ((dirtyFlags & 0x4L) != 0) {

        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.btnNext, "999");
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, com.talmetec.home.LR.string.buddyHomeIndex_up);
        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvName, colorText);
        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextWeight(this.tvName, 600);
        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvPrice, colorText);
        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextWeight(this.tvPrice, 600);
        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvPriceBegin, colorText);
        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextWeight(this.tvPriceBegin, 600);
    }
    // Mask 0x5 means background or full refresh. After setBaseIcon alone the flags are 0x2, and
    // 0x2 & 0x5 is 0, so both background images are left alone and only the arrow below is
    // updated.
    if ((dirtyFlags & 0x5L) != 0) {

        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.bg, imgUrlBG);
        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivItemBgCurrent, imgUrlBGSel);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView8, imgUrlArrowRight);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): backGround
      flag 1 (0x2L): baseIcon
      flag 2 (0x4L): null
    flag mapping end*/

}
