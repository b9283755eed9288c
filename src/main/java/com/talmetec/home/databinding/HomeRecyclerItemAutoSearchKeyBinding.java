/*
 * Types the binding for home_recycler_item_auto_search_key, a row that shows one suggested word.
 * The adapter writes the word into tvWord directly, since the layout binds no data itself. Three
 * inflate forms and the bind form fall back on DataBindingUtil's default component. Each overload
 * ends in ViewDataBinding with this layout id.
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

import com.talmetec.home.R;

/**
 * Binding for R.layout.home_recycler_item_auto_search_key: one suggested search word.
 * It has no variables or expressions.
 */
public abstract class HomeRecyclerItemAutoSearchKeyBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the binding collected for the word.
   */
  @NonNull
  public final TextView tvWord;

  protected HomeRecyclerItemAutoSearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvWord) {
    // _localFieldCount counts the observable fields this binding would watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWord = tvWord;
  }

  @NonNull
  public static HomeRecyclerItemAutoSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_recycler_item_auto_search_key, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeRecyclerItemAutoSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the row detached, with root only shaping its layout parameters.
    return ViewDataBinding.<HomeRecyclerItemAutoSearchKeyBinding>inflateInternal(inflater, R.layout.home_recycler_item_auto_search_key, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemAutoSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_recycler_item_auto_search_key, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeRecyclerItemAutoSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the row without a parent and without attaching it.
    return ViewDataBinding.<HomeRecyclerItemAutoSearchKeyBinding>inflateInternal(inflater, R.layout.home_recycler_item_auto_search_key, null, false, component);
  }

  public static HomeRecyclerItemAutoSearchKeyBinding bind(@NonNull View view) {
    // Default component again, mirroring the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeRecyclerItemAutoSearchKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from home_recycler_item_auto_search_key, since the layout id
    // decides the binding type that the cast assumes.
    return (HomeRecyclerItemAutoSearchKeyBinding)bind(component, view, R.layout.home_recycler_item_auto_search_key);
  }
}
