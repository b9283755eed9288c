/*
 * Declares the typed handle for the visitor welcome layout, which exposes no views and no bindable
 * variables. The inflate overloads build the tree from that layout resource and can attach it to a
 * parent. bind wraps a tree already inflated from the layout. Overloads without a component use
 * the default one from DataBindingUtil.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

public abstract class HomeIndexIncludeVisitorWelcomeBinding extends ViewDataBinding {
  /**
   * Only passes the component, root and field count through to the base class.
   */
  protected HomeIndexIncludeVisitorWelcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeIndexIncludeVisitorWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true; parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeIndexIncludeVisitorWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the visitor welcome layout and returns the binding made for it
    // through the component, which may be null.
    return ViewDataBinding.<HomeIndexIncludeVisitorWelcomeBinding>inflateInternal(inflater, R.layout.home_index_include_visitor_welcome, parent, attachToParent, component);
  }

  @NonNull
  public static HomeIndexIncludeVisitorWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeIndexIncludeVisitorWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned root is detached and must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<HomeIndexIncludeVisitorWelcomeBinding>inflateInternal(inflater, R.layout.home_index_include_visitor_welcome, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from the visitor welcome layout.
   */
  public static HomeIndexIncludeVisitorWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeIndexIncludeVisitorWelcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeIndexIncludeVisitorWelcomeBinding)bind(component, view, R.layout.home_index_include_visitor_welcome);
  }
}
