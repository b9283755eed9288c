/*
 * Holds the image button and name text of the home_recycler_item_me_card_esim layout and offers
 * static factories to inflate or bind it. Each overload without a component forwards to the
 * matching one with DataBindingUtil's default component. That overload calls inflateInternal or
 * the base bind with the layout id, and a subclass provides the two views through the constructor.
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

public abstract class HomeRecyclerItemMeCardEsimBinding extends ViewDataBinding {
  @NonNull
  public final ImageDrawableViewButton image;

  @NonNull
  public final TextView name;

  /**
   * Views arrive in the order image, then name, and are stored as given.
   */
  protected HomeRecyclerItemMeCardEsimBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageDrawableViewButton image, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
  }

  @NonNull
  public static HomeRecyclerItemMeCardEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the result is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeRecyclerItemMeCardEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemMeCardEsimBinding>inflateInternal(inflater, R.layout.home_recycler_item_me_card_esim, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemMeCardEsimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeRecyclerItemMeCardEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached to any container.
    return ViewDataBinding.<HomeRecyclerItemMeCardEsimBinding>inflateInternal(inflater, R.layout.home_recycler_item_me_card_esim, null, false, component);
  }

  public static HomeRecyclerItemMeCardEsimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRecyclerItemMeCardEsimBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of home_recycler_item_me_card_esim for this cast to hold.
    return (HomeRecyclerItemMeCardEsimBinding)bind(component, view, R.layout.home_recycler_item_me_card_esim);
  }
}
