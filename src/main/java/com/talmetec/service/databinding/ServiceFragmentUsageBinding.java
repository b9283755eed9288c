/*
 * Gives typed access to the service_fragment_usage layout, which declares no named views and no
 * bindable variables; only the root is reachable, through the base class. The inflate overloads
 * build the view tree with or without a parent, and the bind overloads attach a binding to a view
 * already inflated from this layout.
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
 * The usage page of the service module; no page of the app shows it.
 */
public abstract class ServiceFragmentUsageBinding extends ViewDataBinding {
  /**
   * With no views or variables to hand over, the subclass passes only the component, the root and
   * its local field count.
   */
  protected ServiceFragmentUsageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ServiceFragmentUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the instance the binding mapper creates for this layout id, typed as this class.
    return ViewDataBinding.<ServiceFragmentUsageBinding>inflateInternal(inflater, R.layout.service_fragment_usage, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes take effect only once the caller adds it to
    // a container.
    return ViewDataBinding.<ServiceFragmentUsageBinding>inflateInternal(inflater, R.layout.service_fragment_usage, null, false, component);
  }

  public static ServiceFragmentUsageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFragmentUsageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from service_fragment_usage.
    return (ServiceFragmentUsageBinding)bind(component, view, R.layout.service_fragment_usage);
  }
}
