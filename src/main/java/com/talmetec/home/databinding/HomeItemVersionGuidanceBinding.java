/*
 * Wraps home_item_version_guidance in a typed binding and exposes its ImageDrawableView as
 * idvRoot, so holders reach the picture without a findViewById lookup. All inflate and bind
 * overloads resolve through ViewDataBinding with this one layout id. The overloads that take no
 * component fill in DataBindingUtil's default.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.ImageDrawableView;
import com.talmetec.home.R;

/**
 * Binding for R.layout.home_item_version_guidance: one guidance picture, sized to the screen
 * width once loaded. It has no variables or expressions.
 */
public abstract class HomeItemVersionGuidanceBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from binding slot 1, which is matched by the idv_root id, and not
   * null afterwards.
   */
  @NonNull
  public final ImageDrawableView idvRoot;

  protected HomeItemVersionGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageDrawableView idvRoot) {
    // _localFieldCount is the number of observable fields the binding listens to; the
    // implementation passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.idvRoot = idvRoot;
  }

  @NonNull
  public static HomeItemVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so all three-argument inflations share the
    // four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_item_version_guidance, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeItemVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view to a parent itself.
    return ViewDataBinding.<HomeItemVersionGuidanceBinding>inflateInternal(inflater, R.layout.home_item_version_guidance, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_item_version_guidance, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeItemVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<HomeItemVersionGuidanceBinding>inflateInternal(inflater, R.layout.home_item_version_guidance, null, false, component);
  }

  public static HomeItemVersionGuidanceBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeItemVersionGuidanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated home_item_version_guidance, because
    // the layout id selects the binding type.
    return (HomeItemVersionGuidanceBinding)bind(component, view, R.layout.home_item_version_guidance);
  }
}
