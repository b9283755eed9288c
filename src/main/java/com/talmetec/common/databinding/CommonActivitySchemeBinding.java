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
 * Binding for R.layout.common_activity_scheme. Its single view field is named root and holds a
 * FrameLayout.
 */
public abstract class CommonActivitySchemeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * _root is the layout root passed to the base class. root is the FrameLayout field, which the
   * implementing class takes from binding slot 0.
   */
  protected CommonActivitySchemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Here root is the parent ViewGroup, not the field of the same name. The view is added to it
   * only when attachToRoot is true.
   */
  @NonNull
  public static CommonActivitySchemeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static CommonActivitySchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonActivitySchemeBinding>inflateInternal(inflater, R.layout.common_activity_scheme, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the view to a container.
   */
  @NonNull
  public static CommonActivitySchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static CommonActivitySchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonActivitySchemeBinding>inflateInternal(inflater, R.layout.common_activity_scheme, null, false, component);
  }

  /**
   * The view must come from common_activity_scheme, because the result is cast to this type.
   */
  public static CommonActivitySchemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static CommonActivitySchemeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonActivitySchemeBinding)bind(component, view, R.layout.common_activity_scheme);
  }
}
