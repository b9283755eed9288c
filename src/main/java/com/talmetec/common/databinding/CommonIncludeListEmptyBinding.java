/*
 * Declares the binding for the empty-list placeholder layout: one bindable hint string plus the
 * static methods that inflate or bind the layout. It exposes no view fields, so the hint reaches
 * the screen only through setHint. The concrete subclass implements setHint by storing the value
 * and scheduling a rebind. getHint returns the last stored value, which is null until one is set.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;

public abstract class CommonIncludeListEmptyBinding extends ViewDataBinding {
  @Bindable
  protected String mHint;

  /**
   * No view fields are passed up; the concrete subclass keeps the root and the text view
   * privately.
   */
  protected CommonIncludeListEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getHint() {
    return mHint;
  }

  /**
   * Null is accepted, and the concrete subclass then passes null on as the text.
   */
  public abstract void setHint(@Nullable String hint);

  @NonNull
  public static CommonIncludeListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonIncludeListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonIncludeListEmptyBinding>inflateInternal(inflater, R.layout.common_include_list_empty, null, false, component);
  }

  @NonNull
  public static CommonIncludeListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonIncludeListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonIncludeListEmptyBinding>inflateInternal(inflater, R.layout.common_include_list_empty, root, attachToRoot, component);
  }

  /**
   * The view must come from common_include_list_empty for the cast to this type to hold.
   */
  public static CommonIncludeListEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonIncludeListEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonIncludeListEmptyBinding)bind(component, view, R.layout.common_include_list_empty);
  }
}
