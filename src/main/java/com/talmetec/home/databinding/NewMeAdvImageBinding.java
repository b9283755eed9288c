/*
 * Defines the binding for the new_me_adv_image layout. It exposes a single
 * ImageDrawableViewButton, ivBanner, and declares no bindable variables. The inflate and bind
 * factories resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.new_me_adv_image. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class NewMeAdvImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageDrawableViewButton ivBanner;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * passes 0.
   */
  protected NewMeAdvImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageDrawableViewButton ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static NewMeAdvImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_me_adv_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NewMeAdvImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewMeAdvImageBinding>inflateInternal(inflater, R.layout.new_me_adv_image, root, attachToRoot, component);
  }

  @NonNull
  public static NewMeAdvImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_me_adv_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NewMeAdvImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewMeAdvImageBinding>inflateInternal(inflater, R.layout.new_me_adv_image, null, false, component);
  }

  public static NewMeAdvImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NewMeAdvImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated new_me_adv_image
    // layout.
    return (NewMeAdvImageBinding)bind(component, view, R.layout.new_me_adv_image);
  }
}
