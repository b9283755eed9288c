/*
 * Names the four views of the service_fragment_ekyc_card_first layout that other code reaches
 * directly, and provides static factories for it. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated twins. Only the twins
 * call into ViewDataBinding with the layout id and cast the result to this type. All four fields
 * are final and set once by the constructor from views the subclass has already found.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.service.R;

/**
 * The first step of the identity check: the logo, what the check is, the terms to accept and
 * the button that starts it.
 */
public abstract class ServiceFragmentEkycCardFirstBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  /**
   * Only the view is exposed; binding never reads or sets its checked state, so callers read
   * isChecked() directly.
   */
  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final ImageDrawableViewButton idvLogo1;

  @NonNull
  public final TextView tvTerms;

  /**
   * _localFieldCount is passed through unchanged; the subclass passes 0 because nothing observable
   * is bound.
   */
  protected ServiceFragmentEkycCardFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, CheckBox cbTerms, ImageDrawableViewButton idvLogo1, TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cbTerms = cbTerms;
    this.idvLogo1 = idvLogo1;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public static ServiceFragmentEkycCardFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentEkycCardFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false still uses a non-null root to build
    // the root view's layout params.
    return ViewDataBinding.<ServiceFragmentEkycCardFirstBinding>inflateInternal(inflater, R.layout.service_fragment_ekyc_card_first, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentEkycCardFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentEkycCardFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceFragmentEkycCardFirstBinding>inflateInternal(inflater, R.layout.service_fragment_ekyc_card_first, null, false, component);
  }

  public static ServiceFragmentEkycCardFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFragmentEkycCardFirstBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceFragmentEkycCardFirstBinding)bind(component, view, R.layout.service_fragment_ekyc_card_first);
  }
}
