/*
 * Wraps one home banner page, home_recycler_item_advertisement_banner, in a typed binding. It
 * exposes the page's ImageDrawableViewButton as ivBanner so an adapter can load pictures and
 * clicks into it directly. The inflate overloads without a component pass DataBindingUtil's
 * default. All paths end in ViewDataBinding with this single layout id.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

/**
 * Binding for R.layout.home_recycler_item_advertisement_banner: one page of the home top banner,
 * an image button. It has no variables or expressions.
 */
public abstract class HomeRecyclerItemAdvertisementBannerBinding extends ViewDataBinding {
  /**
   * Comes from binding slot 1, matched by the iv_banner id, and is set once in the constructor.
   */
  @NonNull
  public final ImageDrawableViewButton ivBanner;

  protected HomeRecyclerItemAdvertisementBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageDrawableViewButton ivBanner) {
    // The implementation passes zero here because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static HomeRecyclerItemAdvertisementBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component fills the last argument, so the four-argument form does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_recycler_item_advertisement_banner, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeRecyclerItemAdvertisementBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root's layout parameters; with attachToRoot false the caller still has to add
    // the view, as a list adapter must.
    return ViewDataBinding.<HomeRecyclerItemAdvertisementBannerBinding>inflateInternal(inflater, R.layout.home_recycler_item_advertisement_banner, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemAdvertisementBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component again, keeping both no-parent inflations on one path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_recycler_item_advertisement_banner, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeRecyclerItemAdvertisementBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the page root has no container layout parameters until it is
    // attached.
    return ViewDataBinding.<HomeRecyclerItemAdvertisementBannerBinding>inflateInternal(inflater, R.layout.home_recycler_item_advertisement_banner, null, false, component);
  }

  public static HomeRecyclerItemAdvertisementBannerBinding bind(@NonNull View view) {
    // Delegates with the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeRecyclerItemAdvertisementBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from home_recycler_item_advertisement_banner, since the layout
    // id picks the binding type the cast expects.
    return (HomeRecyclerItemAdvertisementBannerBinding)bind(component, view, R.layout.home_recycler_item_advertisement_banner);
  }
}
