/*
 * Defines the binding for the new_me_adv layout. It exposes the banner and the ConstraintLayout
 * container llAdv and declares no bindable variables. Each inflate and bind factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.new_me_adv. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;
import com.to.aboomy.pager2banner.Banner;

public abstract class NewMeAdvBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout llAdv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * passes 0.
   */
  protected NewMeAdvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout llAdv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.llAdv = llAdv;
  }

  @NonNull
  public static NewMeAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_me_adv, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NewMeAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewMeAdvBinding>inflateInternal(inflater, R.layout.new_me_adv, root, attachToRoot, component);
  }

  @NonNull
  public static NewMeAdvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_me_adv, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NewMeAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewMeAdvBinding>inflateInternal(inflater, R.layout.new_me_adv, null, false, component);
  }

  public static NewMeAdvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NewMeAdvBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated new_me_adv layout.
    return (NewMeAdvBinding)bind(component, view, R.layout.new_me_adv);
  }
}
