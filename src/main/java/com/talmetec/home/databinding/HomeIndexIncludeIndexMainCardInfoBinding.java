/*
 * Exposes the main card info views and three bindable inputs: a theme background, a weather record
 * and a base icon set. It also provides static inflate and bind entry points for the
 * home_index_include_index_main_card_info layout. The setters are abstract; the Impl subclass
 * stores each value, sets its own dirty bit and requests a rebind. The getters here only return
 * the stored fields, and each of the three may be null.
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

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.home.WeatherContent;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;
import com.talmetec.home.page.home.widget.HomeMainCardInfoWidget;

public abstract class HomeIndexIncludeIndexMainCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageDrawableViewButton btnSwitchServiceNum;

  /**
   * Found by its id in the Impl rather than by a binding tag; no binding expression writes to it.
   */
  @NonNull
  public final HomeMainCardInfoWidget cardInfo;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final AppCompatTextView tvServiceNo;

  /**
   * Supplies the banner background image path that the Impl writes to the image view in slot 1.
   * When this is null, that path stays null.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * When this is null, the Impl hides llWeather. When it is non-null, it supplies the temperature
   * value, the unit and the icon path.
   */
  @Bindable
  protected WeatherContent mWeather;

  /**
   * Supplies the toggle icon path shown on btnSwitchServiceNum.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * The order must match the binding-slot casts in the Impl's super call, which are slots 6, 7, 2
   * and 5.
   */
  protected HomeIndexIncludeIndexMainCardInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageDrawableViewButton btnSwitchServiceNum,
      HomeMainCardInfoWidget cardInfo, LinearLayout llWeather, AppCompatTextView tvServiceNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitchServiceNum = btnSwitchServiceNum;
    this.cardInfo = cardInfo;
    this.llWeather = llWeather;
    this.tvServiceNo = tvServiceNo;
  }

  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  /**
   * Returns the stored reference; it does not read anything back from the views.
   */
  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  public abstract void setWeather(@Nullable WeatherContent weather);

  @Nullable
  public WeatherContent getWeather() {
    return mWeather;
  }

  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  /**
   * Passes the default binding component on. attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static HomeIndexIncludeIndexMainCardInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeIndexIncludeIndexMainCardInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HomeIndexIncludeIndexMainCardInfoBinding>inflateInternal(inflater, R.layout.home_index_include_index_main_card_info, root, attachToRoot, component);
  }

  @NonNull
  public static HomeIndexIncludeIndexMainCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and an explicit component; the three-argument form without a root
   * calls this with the default component.
   */
  @NonNull
  @Deprecated
  public static HomeIndexIncludeIndexMainCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeIndexIncludeIndexMainCardInfoBinding>inflateInternal(inflater, R.layout.home_index_include_index_main_card_info, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout; the cast requires that layout.
   */
  public static HomeIndexIncludeIndexMainCardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeIndexIncludeIndexMainCardInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeIndexIncludeIndexMainCardInfoBinding)bind(component, view, R.layout.home_index_include_index_main_card_info);
  }
}
