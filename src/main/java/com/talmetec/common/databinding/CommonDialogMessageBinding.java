/*
 * Exposes the message dialog's title, hint and two button views as final fields and provides
 * static inflate and bind entry points for R.layout.common_dialog_message. Overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overload
 * taking it as Object. Inflate calls go through ViewDataBinding.inflateInternal and bind calls
 * through ViewDataBinding.bind, each keyed by the same layout id.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;

public abstract class CommonDialogMessageBinding extends ViewDataBinding {
  /**
   * Taken from slot 3 of the implementation's bindings; it receives the brand text color on each
   * binding pass.
   */
  @NonNull
  public final Button tvCancel;

  /**
   * Slot 4; styled the same way as tvCancel.
   */
  @NonNull
  public final Button tvConfirm;

  /**
   * Slot 2; the bindings set only its typography, never its text.
   */
  @NonNull
  public final TextView tvHint;

  /**
   * Slot 1; styled with the bold heading typography.
   */
  @NonNull
  public final TextView tvTitle;

  protected CommonDialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button tvCancel, Button tvConfirm, TextView tvHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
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
  public static CommonDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is passed so layout parameters can be generated for the inflated view; it is
    // attached only when attachToRoot is true.
    return ViewDataBinding.<CommonDialogMessageBinding>inflateInternal(inflater, R.layout.common_dialog_message, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static CommonDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the returned root view is detached and has to be added to a
    // container by the caller.
    return ViewDataBinding.<CommonDialogMessageBinding>inflateInternal(inflater, R.layout.common_dialog_message, null, false, component);
  }

  public static CommonDialogMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static CommonDialogMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonDialogMessageBinding)bind(component, view, R.layout.common_dialog_message);
  }
}
