/*
 * Declares the view handles and five bindable values (theme icons, pictures and background, login
 * state and weather) for the home left drawer layout, plus the inflate and bind entry points for
 * it. A concrete subclass supplies the views through the protected constructor and implements the
 * abstract setters. Each getter returns the protected field that its setter writes. The overloads
 * without a component forward DataBindingUtil's default component, so each path ends at
 * inflateInternal or bind with home_fragment_home_left_drawer.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.home.WeatherContent;
import com.talmetec.common.view.ImageDrawableView;
import com.talmetec.home.R;

public abstract class HomeFragmentHomeLeftDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView esim;

  @NonNull
  public final ImageDrawableView idvBg;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView jos;

  @NonNull
  public final LinearLayout llNoLogin;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvServiceNo;

  /**
   * The icon, picture and background theme beans are nullable and start as null; the getters below
   * return them unchanged.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  @Bindable
  protected ThemeBean.PicsBean.CommonBean mCommonPic;

  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * Primitive, so unlike the other bindables it starts as false rather than null and can never be
   * null.
   */
  @Bindable
  protected boolean mIsLogin;

  /**
   * Stays null until setWeather supplies a value.
   */
  @Bindable
  protected WeatherContent mWeather;

  /**
   * Only subclasses call this constructor. Each view is kept in its final field exactly as passed,
   * with no null check, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected HomeFragmentHomeLeftDrawerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose, TextView btnLogin, ConstraintLayout clTitle,
      ConstraintLayout clTop, ImageView esim, ImageDrawableView idvBg, ImageView ivLogin,
      ImageView ivPhoto, ImageView jos, LinearLayout llNoLogin, LinearLayout llWeather,
      RecyclerView rvMenuList, TextView tvLoginTitle, TextView tvServiceNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.clTitle = clTitle;
    this.clTop = clTop;
    this.esim = esim;
    this.idvBg = idvBg;
    this.ivLogin = ivLogin;
    this.ivPhoto = ivPhoto;
    this.jos = jos;
    this.llNoLogin = llNoLogin;
    this.llWeather = llWeather;
    this.rvMenuList = rvMenuList;
    this.tvLoginTitle = tvLoginTitle;
    this.tvServiceNo = tvServiceNo;
  }

  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  public abstract void setCommonPic(@Nullable ThemeBean.PicsBean.CommonBean commonPic);

  @Nullable
  public ThemeBean.PicsBean.CommonBean getCommonPic() {
    return mCommonPic;
  }

  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  /**
   * Takes a primitive boolean, so the stored login flag always holds either true or false.
   */
  public abstract void setIsLogin(boolean isLogin);

  public boolean getIsLogin() {
    return mIsLogin;
  }

  public abstract void setWeather(@Nullable WeatherContent weather);

  @Nullable
  public WeatherContent getWeather() {
    return mWeather;
  }

  /**
   * Inflates under the given parent with the default component; attachToRoot decides whether the
   * root is added to that parent.
   */
  @NonNull
  public static HomeFragmentHomeLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentHomeLeftDrawerBinding>inflateInternal(inflater, R.layout.home_fragment_home_left_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentHomeLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must place the returned root view itself.
    return ViewDataBinding.<HomeFragmentHomeLeftDrawerBinding>inflateInternal(inflater, R.layout.home_fragment_home_left_drawer, null, false, component);
  }

  /**
   * Binds a view of this layout that already exists instead of inflating a new one.
   */
  @NonNull
  public static HomeFragmentHomeLeftDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeLeftDrawerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind call, made with this layout id, to the drawer binding
    // type.
    return (HomeFragmentHomeLeftDrawerBinding)bind(component, view, R.layout.home_fragment_home_left_drawer);
  }
}
