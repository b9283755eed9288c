/*
 * Gives the discover-group row's two views, the title TextView and the RecyclerView of its items,
 * as final fields, and builds the binding from a LayoutInflater or from an existing view. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * overload that takes one. That overload hands this layout's id to inflateInternal or bind, so
 * data binding makes the concrete class.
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
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.home.R;

/**
 * Binding for R.layout.home_recycler_item_buddy_discover_group: a discovery group, its title
 * over a grid of its menus. It has no variables or expressions.
 */
public abstract class HomeRecyclerItemBuddyDiscoverGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the concrete class
   * passes 0.
   */
  protected HomeRecyclerItemBuddyDiscoverGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HomeRecyclerItemBuddyDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters and the caller adds the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_recycler_item_buddy_discover_group, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeRecyclerItemBuddyDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemBuddyDiscoverGroupBinding>inflateInternal(inflater, R.layout.home_recycler_item_buddy_discover_group, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemBuddyDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_recycler_item_buddy_discover_group, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeRecyclerItemBuddyDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root's layout parameters from the XML are not applied.
    return ViewDataBinding.<HomeRecyclerItemBuddyDiscoverGroupBinding>inflateInternal(inflater, R.layout.home_recycler_item_buddy_discover_group, null, false, component);
  }

  public static HomeRecyclerItemBuddyDiscoverGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeRecyclerItemBuddyDiscoverGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, which the layout id passed here
    // names.
    return (HomeRecyclerItemBuddyDiscoverGroupBinding)bind(component, view, R.layout.home_recycler_item_buddy_discover_group);
  }
}
