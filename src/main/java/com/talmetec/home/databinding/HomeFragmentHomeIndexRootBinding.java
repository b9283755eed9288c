/*
 * Declares the typed view holder for the home_fragment_home_index_root layout, the outer page
 * shell with a title bar, a refresh layout around a scrolling content area, a bottom banner area
 * and a floating button. The static inflate and bind methods create it for that single layout id,
 * and the constructor stores each located view in a public final field. Three bindable values are
 * held here: a background bean, a common-assets bean and an isSimple flag. Each has a getter in
 * this class and an abstract setter that the concrete subclass implements to decide whether a
 * change triggers a redraw.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.BuddyRefreshLayout;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;
import com.talmetec.home.page.home.widget.HomeTitleBarWidget;
import com.talmetec.home.view.DragFloatActionButton;

/**
 * All view fields are final and set once in the constructor, so a holder stays tied to the tree it
 * was created for.
 */
public abstract class HomeFragmentHomeIndexRootBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final FrameLayout flBottomAdv;

  @NonNull
  public final FrameLayout flDetail;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageDrawableViewButton ivBottomAdv;

  @NonNull
  public final DragFloatActionButton ivFloatAds;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The refresh container that wraps svContent.
   */
  @NonNull
  public final BuddyRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final HomeTitleBarWidget titleBar;

  @NonNull
  public final TextView tvPageBottom;

  /**
   * Background bean read by the subclass for the page background image.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * Common-assets bean, read by the subclass for the close button image.
   */
  @Bindable
  protected ThemeBean.PicsBean.CommonBean mCommon;

  /**
   * A boxed Boolean, so it can be null when never set.
   */
  @Bindable
  protected Boolean mIsSimple;

  /**
   * The views arrive already located by the subclass, in the same order as the fields.
   * _localFieldCount is the number of observable fields the base class must watch.
   */
  protected HomeFragmentHomeIndexRootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose, FrameLayout flBottomAdv, FrameLayout flDetail,
      FrameLayout flRoot, ImageDrawableViewButton ivBottomAdv, DragFloatActionButton ivFloatAds,
      LinearLayout llContent, BuddyRefreshLayout refreshLayout, NestedScrollView svContent,
      HomeTitleBarWidget titleBar, TextView tvPageBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.flBottomAdv = flBottomAdv;
    this.flDetail = flDetail;
    this.flRoot = flRoot;
    this.ivBottomAdv = ivBottomAdv;
    this.ivFloatAds = ivFloatAds;
    this.llContent = llContent;
    this.refreshLayout = refreshLayout;
    this.svContent = svContent;
    this.titleBar = titleBar;
    this.tvPageBottom = tvPageBottom;
  }

  /**
   * The implementation decides whether the change marks state dirty and schedules a rebind.
   */
  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  public abstract void setCommon(@Nullable ThemeBean.PicsBean.CommonBean common);

  @Nullable
  public ThemeBean.PicsBean.CommonBean getCommon() {
    return mCommon;
  }

  /**
   * Unlike the other two setters, the implementation of this one may only store the value, so the
   * views do not necessarily update when it is called.
   */
  public abstract void setIsSimple(@Nullable Boolean isSimple);

  @Nullable
  public Boolean getIsSimple() {
    return mIsSimple;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static HomeFragmentHomeIndexRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeIndexRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates home_fragment_home_index_root. root and attachToRoot behave as in
    // LayoutInflater.inflate: with false, root only supplies layout parameters.
    return ViewDataBinding.<HomeFragmentHomeIndexRootBinding>inflateInternal(inflater, R.layout.home_fragment_home_index_root, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentHomeIndexRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeIndexRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and not attached, so the caller is responsible for
    // adding the returned root view to a container.
    return ViewDataBinding.<HomeFragmentHomeIndexRootBinding>inflateInternal(inflater, R.layout.home_fragment_home_index_root, null, false, component);
  }

  public static HomeFragmentHomeIndexRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentHomeIndexRootBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a home_fragment_home_index_root tree.
    return (HomeFragmentHomeIndexRootBinding)bind(component, view, R.layout.home_fragment_home_index_root);
  }
}
