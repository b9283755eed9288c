/*
 * Abstract data-binding type for fragment_contact_success_result. The layout exposes no views or
 * variables, so the type carries only static factories. Those without a component forward to
 * deprecated twins with DataBindingUtil.getDefaultComponent(), and the twins inflate or bind by
 * this layout id.
 */
package com.talmetec.ekyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.ekyc.R;

/**
 * Binding for fragment_contact_success_result, a layout with no bound views.
 */
public abstract class FragmentContactSuccessResultBinding extends ViewDataBinding {
  /**
   * Only passes the component, the root and the tracked-field count up; there is nothing to store.
   */
  protected FragmentContactSuccessResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentContactSuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means no parent, and attachToRoot then has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactSuccessResultBinding>inflateInternal(inflater, R.layout.fragment_contact_success_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactSuccessResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentContactSuccessResultBinding>inflateInternal(inflater, R.layout.fragment_contact_success_result, null, false, component);
  }

  public static FragmentContactSuccessResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactSuccessResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout; the cast assumes the matching binding comes back.
    return (FragmentContactSuccessResultBinding)bind(component, view, R.layout.fragment_contact_success_result);
  }
}
