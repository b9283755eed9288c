/*
 * Declares the typed view holder for the home_fragment_home_index layout. Its public final fields
 * point at widgets already found in the inflated tree, and the static inflate and bind methods
 * build an instance through ViewDataBinding for that one layout id. The only bound variable is a
 * theme background bean. It is kept in mBackGround and changed only through the abstract
 * setBackGround, which the concrete subclass implements to mark the value dirty and schedule a
 * rebind. Three fields are ViewStubProxy wrappers, so the views behind them exist only after their
 * stubs are inflated.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;
import com.talmetec.home.page.home.widget.ESimWidget;
import com.talmetec.home.page.home.widget.FollowUsWidget;
import com.talmetec.home.page.home.widget.HomeAdvertisementBanner;
import com.talmetec.home.page.home.widget.HomeHotShoppingWidget;

/**
 * The constructor assigns every view field once, so a holder always describes one specific
 * inflated view tree.
 */
public abstract class HomeFragmentHomeIndexBinding extends ViewDataBinding {
  @NonNull
  public final HomeAdvertisementBanner bannerAdv;

  @NonNull
  public final Barrier brTop;

  /**
   * A stub wrapper, not a view. Its binding stays null until the stub is inflated, which is why
   * the subclass checks isInflated or getBinding before using it.
   */
  @NonNull
  public final ViewStubProxy clMainCardInfo;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ViewStubProxy clVip;

  @NonNull
  public final FrameLayout cvMsg;

  @NonNull
  public final FollowUsWidget cvOtherApp;

  @NonNull
  public final ESimWidget esimWidget;

  @NonNull
  public final FrameLayout flMsg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ViewStubProxy visitWidget;

  @NonNull
  public final HomeHotShoppingWidget widgetHotShopping;

  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * The views arrive already located by the subclass. _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected HomeFragmentHomeIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeAdvertisementBanner bannerAdv, Barrier brTop, ViewStubProxy clMainCardInfo,
      ConstraintLayout clRoot, ViewStubProxy clVip, FrameLayout cvMsg, FollowUsWidget cvOtherApp,
      ESimWidget esimWidget, FrameLayout flMsg, RecyclerView rvList, ViewStubProxy visitWidget,
      HomeHotShoppingWidget widgetHotShopping) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdv = bannerAdv;
    this.brTop = brTop;
    this.clMainCardInfo = clMainCardInfo;
    this.clRoot = clRoot;
    this.clVip = clVip;
    this.cvMsg = cvMsg;
    this.cvOtherApp = cvOtherApp;
    this.esimWidget = esimWidget;
    this.flMsg = flMsg;
    this.rvList = rvList;
    this.visitWidget = visitWidget;
    this.widgetHotShopping = widgetHotShopping;
  }

  /**
   * The implementation must store the value and request a rebind, because the views are only
   * refreshed when the pending bindings run.
   */
  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  /**
   * Uses the application-wide default binding component and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static HomeFragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates home_fragment_home_index and returns the matching binding. With
    // attachToRoot true, the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<HomeFragmentHomeIndexBinding>inflateInternal(inflater, R.layout.home_fragment_home_index, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root view's layout parameters are not resolved
    // against any container, and the caller must attach the view itself.
    return ViewDataBinding.<HomeFragmentHomeIndexBinding>inflateInternal(inflater, R.layout.home_fragment_home_index, null, false, component);
  }

  public static HomeFragmentHomeIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentHomeIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a home_fragment_home_index tree; a view from
    // another layout does not yield this type.
    return (HomeFragmentHomeIndexBinding)bind(component, view, R.layout.home_fragment_home_index);
  }
}
