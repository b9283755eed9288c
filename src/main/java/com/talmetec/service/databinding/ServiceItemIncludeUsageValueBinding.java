/*
 * Gives typed access to the service_item_include_usage_value layout; it exposes no named views and
 * no variables, only the root view held by the base class. The inflate overloads create the tree
 * with or without a parent, and the bind overloads wrap a view already inflated from this layout.
 * When inflate or bind is called without a component, DataBindingUtil's default component is used.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talmetec.service.R;

/**
 * The value row that the usage item includes.
 */
public abstract class ServiceItemIncludeUsageValueBinding extends ViewDataBinding {
  /**
   * Nothing besides the component, the root and the local field count is passed on, because no
   * views are declared.
   */
  protected ServiceItemIncludeUsageValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ServiceItemIncludeUsageValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceItemIncludeUsageValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding mapper picks the concrete class from this layout id; the result is returned
    // typed as this class.
    return ViewDataBinding.<ServiceItemIncludeUsageValueBinding>inflateInternal(inflater, R.layout.service_item_include_usage_value, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceItemIncludeUsageValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceItemIncludeUsageValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated unattached, so layout_ attributes on its root wait until the caller
    // places it in a container.
    return ViewDataBinding.<ServiceItemIncludeUsageValueBinding>inflateInternal(inflater, R.layout.service_item_include_usage_value, null, false, component);
  }

  public static ServiceItemIncludeUsageValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceItemIncludeUsageValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from service_item_include_usage_value.
    return (ServiceItemIncludeUsageValueBinding)bind(component, view, R.layout.service_item_include_usage_value);
  }
}
