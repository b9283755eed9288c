/*
 * Declares typed handles for the home title bar's views, the bindable state behind them, and
 * static factories that inflate or attach that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the home_widget_home_title_bar layout id, falling
 * back to the default binding component when none is passed. The five protected fields hold the
 * last values given to the abstract setters. The concrete subclass implements those setters and
 * turns the values into view updates; the getters here only read the fields back.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

public abstract class HomeWidgetHomeTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final FrameLayout flNotice;

  @NonNull
  public final ImageDrawableViewButton ivCall;

  @NonNull
  public final ImageDrawableViewButton ivDrawer;

  @NonNull
  public final ImageDrawableViewButton ivMore;

  @NonNull
  public final ImageDrawableViewButton ivMsg;

  @NonNull
  public final ImageDrawableViewButton ivSimpleCall;

  @NonNull
  public final ImageDrawableViewButton ivSimpleDrawer;

  @NonNull
  public final ImageDrawableViewButton ivSimpleMore;

  @NonNull
  public final ImageDrawableViewButton ivSimpleMsg;

  @NonNull
  public final LinearLayout viewBgSearch;

  /**
   * Read back by getIsShowNotice, so it reflects the last setter call even before the views have
   * rebound.
   */
  @Bindable
  protected boolean mIsShowNotice;

  @Bindable
  protected boolean mIsSimple;

  @Bindable
  protected boolean mIsHasNoRead;

  @Bindable
  protected boolean mIsLightTheme;

  /**
   * Theme icon group for the bar's buttons; holds null until setBaseIcon assigns it.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * Receives views already located in the inflated layout and keeps them as final handles;
   * _localFieldCount goes to ViewDataBinding for observable-field tracking.
   */
  protected HomeWidgetHomeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageButton btnClose, FrameLayout flNotice, ImageDrawableViewButton ivCall,
      ImageDrawableViewButton ivDrawer, ImageDrawableViewButton ivMore,
      ImageDrawableViewButton ivMsg, ImageDrawableViewButton ivSimpleCall,
      ImageDrawableViewButton ivSimpleDrawer, ImageDrawableViewButton ivSimpleMore,
      ImageDrawableViewButton ivSimpleMsg, LinearLayout viewBgSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnClose = btnClose;
    this.flNotice = flNotice;
    this.ivCall = ivCall;
    this.ivDrawer = ivDrawer;
    this.ivMore = ivMore;
    this.ivMsg = ivMsg;
    this.ivSimpleCall = ivSimpleCall;
    this.ivSimpleDrawer = ivSimpleDrawer;
    this.ivSimpleMore = ivSimpleMore;
    this.ivSimpleMsg = ivSimpleMsg;
    this.viewBgSearch = viewBgSearch;
  }

  public abstract void setIsShowNotice(boolean isShowNotice);

  public boolean getIsShowNotice() {
    return mIsShowNotice;
  }

  public abstract void setIsSimple(boolean isSimple);

  public boolean getIsSimple() {
    return mIsSimple;
  }

  public abstract void setIsHasNoRead(boolean isHasNoRead);

  public boolean getIsHasNoRead() {
    return mIsHasNoRead;
  }

  public abstract void setIsLightTheme(boolean isLightTheme);

  public boolean getIsLightTheme() {
    return mIsLightTheme;
  }

  public abstract void setBaseIcon(ThemeBean.IconsBean.BaseBean baseIcon);

  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  @NonNull
  public static HomeWidgetHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static HomeWidgetHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_widget_home_title_bar under root; when attachToRoot is false, root only
    // supplies layout parameters and the caller must add the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_widget_home_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static HomeWidgetHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static HomeWidgetHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container layout parameters are applied
    // until the caller adds the view somewhere.
    return ViewDataBinding.<HomeWidgetHomeTitleBarBinding>inflateInternal(inflater, R.layout.home_widget_home_title_bar, null, false, component);
  }

  public static HomeWidgetHomeTitleBarBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy inflated from home_widget_home_title_bar, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static HomeWidgetHomeTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeWidgetHomeTitleBarBinding)bind(component, view, R.layout.home_widget_home_title_bar);
  }
}
