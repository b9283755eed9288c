/*
 * Gives typed access to the two views of the home_recycler_item_buddy_discovery layout, an
 * ImageDrawableViewButton and a TextView. Instances come either from inflating that layout or from
 * binding a view that is already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource, and both bind overloads end in
 * ViewDataBinding.bind, so the data binding library decides which concrete subclass to build.
 * Overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

public abstract class HomeRecyclerItemBuddyDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final ImageDrawableViewButton Image;

  @NonNull
  public final TextView name;

  /**
   * Only subclasses call this. The view arguments arrive already located in the inflated tree and
   * are stored as they are, and _localFieldCount goes to ViewDataBinding for its observable-field
   * bookkeeping.
   */
  protected HomeRecyclerItemBuddyDiscoveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageDrawableViewButton Image, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Image = Image;
    this.name = name;
  }

  @NonNull
  public static HomeRecyclerItemBuddyDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the item is not added to root, but root still supplies the layout
    // params, which suits a list item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static HomeRecyclerItemBuddyDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemBuddyDiscoveryBinding>inflateInternal(inflater, R.layout.home_recycler_item_buddy_discovery, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemBuddyDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the root element of the XML are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static HomeRecyclerItemBuddyDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemBuddyDiscoveryBinding>inflateInternal(inflater, R.layout.home_recycler_item_buddy_discovery, null, false, component);
  }

  public static HomeRecyclerItemBuddyDiscoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static HomeRecyclerItemBuddyDiscoveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout, and casts the library's result to this class.
    return (HomeRecyclerItemBuddyDiscoveryBinding)bind(component, view, R.layout.home_recycler_item_buddy_discovery);
  }
}
