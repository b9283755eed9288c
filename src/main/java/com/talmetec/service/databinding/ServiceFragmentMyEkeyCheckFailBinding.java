/*
 * Exposes the retry button and the description view of the service_fragment_my_ekey_check_fail
 * layout, with static factories to inflate or bind it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which call ViewDataBinding with
 * the layout id and cast the result. The constructor stores the two views the subclass has already
 * found.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talmetec.service.R;

/**
 * The failure page of the one-account check: why it failed (tvDesc) and a retry.
 */
public abstract class ServiceFragmentMyEkeyCheckFailBinding extends ViewDataBinding {
  /**
   * Binding sets its label but attaches no click listener, so the caller wires the retry action.
   */
  @NonNull
  public final TextView btnRetry;

  /**
   * Binding never sets this text, so whatever reason is shown must be set by the caller.
   */
  @NonNull
  public final TextView tvDesc;

  protected ServiceFragmentMyEkeyCheckFailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnRetry, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ServiceFragmentMyEkeyCheckFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentMyEkeyCheckFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceFragmentMyEkeyCheckFailBinding>inflateInternal(inflater, R.layout.service_fragment_my_ekey_check_fail, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentMyEkeyCheckFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentMyEkeyCheckFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated page is detached and its root layout params are not resolved.
    return ViewDataBinding.<ServiceFragmentMyEkeyCheckFailBinding>inflateInternal(inflater, R.layout.service_fragment_my_ekey_check_fail, null, false, component);
  }

  public static ServiceFragmentMyEkeyCheckFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFragmentMyEkeyCheckFailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceFragmentMyEkeyCheckFailBinding)bind(component, view, R.layout.service_fragment_my_ekey_check_fail);
  }
}
