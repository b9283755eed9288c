/*
 * Holds the finish button of the service_fragment_contact_success_result layout and offers the
 * inflate and bind entry points. Each overload ends in ViewDataBinding's inflateInternal or bind
 * with this layout id, and the shorter overloads supply DataBindingUtil's default component.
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
 * The page shown once a contact request of the identity check is sent; btnFinish closes it.
 */
public abstract class ServiceFragmentContactSuccessResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFinish;

  /**
   * Only the button is kept here; the concrete binding reaches the layout's other views itself.
   */
  protected ServiceFragmentContactSuccessResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
  }

  @NonNull
  public static ServiceFragmentContactSuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentContactSuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // An explicit component replaces the default for any binding adapters it provides.
    return ViewDataBinding.<ServiceFragmentContactSuccessResultBinding>inflateInternal(inflater, R.layout.service_fragment_contact_success_result, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentContactSuccessResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentContactSuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceFragmentContactSuccessResultBinding>inflateInternal(inflater, R.layout.service_fragment_contact_success_result, null, false, component);
  }

  /**
   * For a view already inflated from this layout, since the result is cast to this binding.
   */
  public static ServiceFragmentContactSuccessResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFragmentContactSuccessResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceFragmentContactSuccessResultBinding)bind(component, view, R.layout.service_fragment_contact_success_result);
  }
}
