/*
 * Abstract data-binding class for the home_dialog_login_setting_hint layout, exposing its close,
 * decline and start buttons. It declares no bindable variables. The static inflate and bind
 * overloads create or attach a binding, using the default DataBindingComponent unless one is
 * given, and the generated Impl class supplies the concrete bindings.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;
import com.google.android.material.button.MaterialButton;

public abstract class HomeDialogLoginSettingHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnNotStart;

  @NonNull
  public final MaterialButton btnStart;

  /**
   * The buttons come in already resolved by the Impl constructor. _localFieldCount is handed to
   * the base class unchanged.
   */
  protected HomeDialogLoginSettingHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose, Button btnNotStart, MaterialButton btnStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnNotStart = btnNotStart;
    this.btnStart = btnStart;
  }

  @NonNull
  public static HomeDialogLoginSettingHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDialogLoginSettingHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the login-setting hint layout into root and returns its generated
    // binding.
    return ViewDataBinding.<HomeDialogLoginSettingHintBinding>inflateInternal(inflater, R.layout.home_dialog_login_setting_hint, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDialogLoginSettingHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDialogLoginSettingHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<HomeDialogLoginSettingHintBinding>inflateInternal(inflater, R.layout.home_dialog_login_setting_hint, null, false, component);
  }

  public static HomeDialogLoginSettingHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogLoginSettingHintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view checked against this layout id and casts the result to this type.
    return (HomeDialogLoginSettingHintBinding)bind(component, view, R.layout.home_dialog_login_setting_hint);
  }
}
