/*
 * Exposes ten views of the home_recycler_item_home_hot_shopping layout as typed fields, among them
 * a CardView, a FlexboxLayout and three TextViews. It also holds two bindable theme values, a
 * ThemeBean.IconsBean.BaseBean and a ThemeBean.PicsBean.BackGroundBean. Their setters are abstract
 * so the concrete subclass can flag which value changed and schedule a rebind, while the getters
 * read the stored fields. Instances come from the inflate overloads, which all reach
 * ViewDataBinding.inflateInternal with this layout, or from bind on an existing root. Overloads
 * that lack a component use DataBindingUtil.getDefaultComponent().
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class HomeRecyclerItemHomeHotShoppingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvImg;

  @NonNull
  public final ImageDrawableViewButton ivImg;

  @NonNull
  public final ImageView ivItemBgCurrent;

  @NonNull
  public final FlexboxLayout llColors;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBegin;

  /**
   * Supplies the arrow icon read during binding. It may be null, and the subclass then passes a
   * null value on.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * Supplies the pair of item background images, and like mBaseIcon it may be null.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * Parameters follow the field order, and the subclass passes the views it takes from its
   * bindings array. Swapping two views of the same type, such as two TextViews, would still
   * compile but would wire them to the wrong fields.
   */
  protected HomeRecyclerItemHomeHotShoppingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bg, FrameLayout btnNext, ConstraintLayout clContent,
      CardView cvImg, ImageDrawableViewButton ivImg, ImageView ivItemBgCurrent,
      FlexboxLayout llColors, TextView tvName, TextView tvPrice, TextView tvPriceBegin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.btnNext = btnNext;
    this.clContent = clContent;
    this.cvImg = cvImg;
    this.ivImg = ivImg;
    this.ivItemBgCurrent = ivItemBgCurrent;
    this.llColors = llColors;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceBegin = tvPriceBegin;
  }

  /**
   * Implementations store the value and request a rebind. Writing mBaseIcon directly skips the
   * view update.
   */
  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  /**
   * Same contract as setBaseIcon, for the background pair.
   */
  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  @NonNull
  public static HomeRecyclerItemHomeHotShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static HomeRecyclerItemHomeHotShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemHomeHotShoppingBinding>inflateInternal(inflater, R.layout.home_recycler_item_home_hot_shopping, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemHomeHotShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a parent, so layout params on the root element are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static HomeRecyclerItemHomeHotShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemHomeHotShoppingBinding>inflateInternal(inflater, R.layout.home_recycler_item_home_hot_shopping, null, false, component);
  }

  public static HomeRecyclerItemHomeHotShoppingBinding bind(@NonNull View view) {
    // Expects the root view of this layout, and casts the library's result to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static HomeRecyclerItemHomeHotShoppingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeRecyclerItemHomeHotShoppingBinding)bind(component, view, R.layout.home_recycler_item_home_hot_shopping);
  }
}
