package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;

/**
 * Typed view handle for R.layout.common_activity_fragment. flContent is its only exposed view and
 * is assigned once in the constructor.
 */
public abstract class CommonActivityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  protected CommonActivityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  /**
   * Uses the app-wide default binding component. root supplies the parent layout params, and the
   * view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static CommonActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static CommonActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonActivityFragmentBinding>inflateInternal(inflater, R.layout.common_activity_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so no parent layout params apply and the caller must
   * add the returned root itself.
   */
  @NonNull
  public static CommonActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static CommonActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonActivityFragmentBinding>inflateInternal(inflater, R.layout.common_activity_fragment, null, false, component);
  }

  /**
   * The view must be the root of a common_activity_fragment layout, because the result is cast to
   * this type.
   */
  public static CommonActivityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static CommonActivityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonActivityFragmentBinding)bind(component, view, R.layout.common_activity_fragment);
  }
}
