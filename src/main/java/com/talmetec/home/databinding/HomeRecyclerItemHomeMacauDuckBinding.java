/*
 * Holds the image button and three text views of the home_recycler_item_home_macau_duck layout as
 * final fields and offers static factories that inflate or bind that layout. Each overload without
 * a component forwards to its counterpart with DataBindingUtil's default component. That
 * counterpart calls inflateInternal or the base bind with this layout id. A subclass supplies the
 * view instances through the protected constructor.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

public abstract class HomeRecyclerItemHomeMacauDuckBinding extends ViewDataBinding {
  @NonNull
  public final ImageDrawableViewButton image;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Subclasses pass views already located in the layout. The text views share one type, so
   * swapping tvDesc, tvName or tvPrice still compiles but wires the wrong views.
   */
  protected HomeRecyclerItemHomeMacauDuckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageDrawableViewButton image, AppCompatTextView tvDesc,
      AppCompatTextView tvName, AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static HomeRecyclerItemHomeMacauDuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeRecyclerItemHomeMacauDuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout's root decides which concrete binding inflateInternal returns.
    return ViewDataBinding.<HomeRecyclerItemHomeMacauDuckBinding>inflateInternal(inflater, R.layout.home_recycler_item_home_macau_duck, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemHomeMacauDuckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeRecyclerItemHomeMacauDuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so no container supplies its layout
    // parameters.
    return ViewDataBinding.<HomeRecyclerItemHomeMacauDuckBinding>inflateInternal(inflater, R.layout.home_recycler_item_home_macau_duck, null, false, component);
  }

  public static HomeRecyclerItemHomeMacauDuckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRecyclerItemHomeMacauDuckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of home_recycler_item_home_macau_duck for this cast to
    // hold.
    return (HomeRecyclerItemHomeMacauDuckBinding)bind(component, view, R.layout.home_recycler_item_home_macau_duck);
  }
}
