/*
 * Declares the typed view handle for the roaming-region list item layout, which holds one text
 * view, and the static factories that create it. The inflate overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads that take one.
 * Those call inflateInternal with this layout's resource id. bind instead attaches a binding to a
 * view that is already inflated. The concrete subclass supplies the view that the constructor
 * stores.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

/**
 * Typed handles for data_recycler_item_roaming_region: one region or country name.
 */
public abstract class DataRecyclerItemRoamingRegionBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected DataRecyclerItemRoamingRegionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static DataRecyclerItemRoamingRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataRecyclerItemRoamingRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated item is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DataRecyclerItemRoamingRegionBinding>inflateInternal(inflater, R.layout.data_recycler_item_roaming_region, root, attachToRoot, component);
  }

  @NonNull
  public static DataRecyclerItemRoamingRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataRecyclerItemRoamingRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root is neither attached nor given a parent's layout
    // parameters.
    return ViewDataBinding.<DataRecyclerItemRoamingRegionBinding>inflateInternal(inflater, R.layout.data_recycler_item_roaming_region, null, false, component);
  }

  public static DataRecyclerItemRoamingRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataRecyclerItemRoamingRegionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (DataRecyclerItemRoamingRegionBinding)bind(component, view, R.layout.data_recycler_item_roaming_region);
  }
}
