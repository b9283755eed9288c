/*
 * Holds the two lists of data_popwindow_region and creates instances by inflating that layout or
 * binding an inflated root. Each overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.data_popwindow_region, the shorter ones passing DataBindingUtil's default component.
 * The layout declares no variables, so these two fields are the binding's whole use.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;

/**
 * Typed handles for data_popwindow_region: the region list and, beside it, the countries of the
 * region picked.
 */
public abstract class DataPopwindowRegionBinding extends ViewDataBinding {
  /**
   * Slot 1 in the subclass map; rvList2 is slot 2.
   */
  @NonNull
  public final RecyclerView rvList1;

  @NonNull
  public final RecyclerView rvList2;

  /**
   * The subclass passes 0 for _localFieldCount, as it watches no fields.
   */
  protected DataPopwindowRegionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList1, RecyclerView rvList2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList1 = rvList1;
    this.rvList2 = rvList2;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller adds the view.
   */
  @NonNull
  public static DataPopwindowRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataPopwindowRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataPopwindowRegionBinding>inflateInternal(inflater, R.layout.data_popwindow_region, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static DataPopwindowRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataPopwindowRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataPopwindowRegionBinding>inflateInternal(inflater, R.layout.data_popwindow_region, null, false, component);
  }

  /**
   * Expects the root of data_popwindow_region, because the result is cast to this type.
   */
  public static DataPopwindowRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataPopwindowRegionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DataPopwindowRegionBinding)bind(component, view, R.layout.data_popwindow_region);
  }
}
