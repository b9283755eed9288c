/*
 * Abstract binding for the home_fragment_discovery layout that exposes the app bar, the root
 * LinearLayout as flRoot and the RecyclerView rvList. It holds no variables, so callers work with
 * these views directly. The static inflate overloads inflate R.layout.home_fragment_discovery, and
 * bind attaches to an existing view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants that take the component as
 * Object.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.common.view.BuddyAppBar;
import com.talmetec.home.R;

public abstract class HomeFragmentDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final BuddyAppBar appbar;

  /**
   * The subclass fills this from binding slot 0, which is the root of the layout, not a child
   * found by id.
   */
  @NonNull
  public final LinearLayout flRoot;

  @NonNull
  public final RecyclerView rvList;

  protected HomeFragmentDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BuddyAppBar appbar, LinearLayout flRoot, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.flRoot = flRoot;
    this.rvList = rvList;
  }

  @NonNull
  public static HomeFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component entry point; it reaches inflateInternal through the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentDiscoveryBinding>inflateInternal(inflater, R.layout.home_fragment_discovery, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentDiscoveryBinding>inflateInternal(inflater, R.layout.home_fragment_discovery, null, false, component);
  }

  public static HomeFragmentDiscoveryBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from home_fragment_discovery, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HomeFragmentDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentDiscoveryBinding)bind(component, view, R.layout.home_fragment_discovery);
  }
}
