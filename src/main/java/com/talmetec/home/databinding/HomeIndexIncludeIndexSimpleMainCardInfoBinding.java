/*
 * Declares the typed handle for the simple main card info layout. It exposes three views and holds
 * three bindable model slots: an icon set, background images and weather. Subclasses fill those
 * slots through the abstract setters, and the getters read them back. Static inflate overloads
 * build the view tree from the layout resource, while bind attaches to a tree that is already
 * inflated. The overloads without a component pass the default one from DataBindingUtil.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean;
import com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean;
import com.talmetec.common.model.home.WeatherContent;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

public abstract class HomeIndexIncludeIndexSimpleMainCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageDrawableViewButton btnSwitchServiceNum;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final AppCompatTextView tvServiceNo;

  /**
   * The getter returns this field as stored; only a subclass setter assigns it, so it stays null
   * until setBaseIcon runs.
   */
  @Bindable
  protected BaseBean mBaseIcon;

  @Bindable
  protected BackGroundBean mBackGround;

  @Bindable
  protected WeatherContent mWeather;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount is handed unchanged
   * to the base class constructor.
   */
  protected HomeIndexIncludeIndexSimpleMainCardInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageDrawableViewButton btnSwitchServiceNum, LinearLayout llWeather,
      AppCompatTextView tvServiceNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitchServiceNum = btnSwitchServiceNum;
    this.llWeather = llWeather;
    this.tvServiceNo = tvServiceNo;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so views change on the
   * next binding pass rather than during this call.
   */
  public abstract void setBaseIcon(@Nullable BaseBean baseIcon);

  @Nullable
  public BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  public abstract void setBackGround(@Nullable BackGroundBean backGround);

  @Nullable
  public BackGroundBean getBackGround() {
    return mBackGround;
  }

  public abstract void setWeather(@Nullable WeatherContent weather);

  @Nullable
  public WeatherContent getWeather() {
    return mWeather;
  }

  /**
   * The root is added to parent only when attachToParent is true; parent may be null, and then
   * layout parameters in the XML root are not resolved against a parent.
   */
  @NonNull
  public static HomeIndexIncludeIndexSimpleMainCardInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeIndexIncludeIndexSimpleMainCardInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding created for it through
    // the given component, which may be null.
    return ViewDataBinding.<HomeIndexIncludeIndexSimpleMainCardInfoBinding>inflateInternal(inflater, R.layout.home_index_include_index_simple_main_card_info, parent, attachToParent, component);
  }

  @NonNull
  public static HomeIndexIncludeIndexSimpleMainCardInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeIndexIncludeIndexSimpleMainCardInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the returned root is detached, and the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<HomeIndexIncludeIndexSimpleMainCardInfoBinding>inflateInternal(inflater, R.layout.home_index_include_index_simple_main_card_info, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this same layout, because the lookup is
   * keyed on its layout id.
   */
  public static HomeIndexIncludeIndexSimpleMainCardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeIndexIncludeIndexSimpleMainCardInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is looked up by this layout resource id, which is why it can be cast to this
    // type.
    return (HomeIndexIncludeIndexSimpleMainCardInfoBinding)bind(component, view, R.layout.home_index_include_index_simple_main_card_info);
  }
}
