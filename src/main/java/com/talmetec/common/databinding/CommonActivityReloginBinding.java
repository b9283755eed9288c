/*
 * Exposes the four views of the relogin layout as final fields and offers static entry points that
 * either inflate R.layout.common_activity_relogin or attach to an already inflated view. Each
 * overload without a component argument fetches DataBindingUtil's default component and delegates
 * to the deprecated overload that takes it. Inflation and binding go through ViewDataBinding,
 * which creates the binding instance and passes the views into the protected constructor.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;

public abstract class CommonActivityReloginBinding extends ViewDataBinding {
  /**
   * Despite its name this is a LinearLayout; the implementation fills it from the slot mapped to
   * R.id.fl_content.
   */
  @NonNull
  public final LinearLayout flContent;

  /**
   * Root of the layout: the implementation passes slot 0, which is the view given as root.
   */
  @NonNull
  public final LinearLayout rlContent;

  /**
   * Its text is rewritten on each binding pass that finds dirty bit 0x1 set.
   */
  @NonNull
  public final TextView tvConfirm;

  /**
   * Found by its id rather than by a binding tag; no shown binding writes its text.
   */
  @NonNull
  public final TextView tvMsg;

  protected CommonActivityReloginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flContent, LinearLayout rlContent, TextView tvConfirm, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.rlContent = rlContent;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static CommonActivityReloginBinding inflate(@NonNull LayoutInflater inflater,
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
  public static CommonActivityReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<CommonActivityReloginBinding>inflateInternal(inflater, R.layout.common_activity_relogin, root, attachToRoot, component);
  }

  @NonNull
  public static CommonActivityReloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static CommonActivityReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no container layout parameters and stays
    // detached.
    return ViewDataBinding.<CommonActivityReloginBinding>inflateInternal(inflater, R.layout.common_activity_relogin, null, false, component);
  }

  public static CommonActivityReloginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static CommonActivityReloginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding type to create for the view; the result is
    // cast to this class.
    return (CommonActivityReloginBinding)bind(component, view, R.layout.common_activity_relogin);
  }
}
