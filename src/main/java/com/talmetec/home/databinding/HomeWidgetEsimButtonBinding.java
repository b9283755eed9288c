/*
 * Declares the binding for a two-button layout. It exposes the left and right button containers
 * plus static inflate and bind helpers tied to home_widget_esim_button. No bindable variable is
 * declared, so callers only inflate or bind and then use the two fields.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

public abstract class HomeWidgetEsimButtonBinding extends ViewDataBinding {
  /**
   * Both fields are set once by the constructor from the inflated layout and are final afterwards.
   */
  public final LinearLayout btnLeft;

  public final LinearLayout btnRight;

  protected HomeWidgetEsimButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLeft, LinearLayout btnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  public static HomeWidgetEsimButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetEsimButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HomeWidgetEsimButtonBinding>inflateInternal(inflater, R.layout.home_widget_esim_button, root, attachToRoot, component);
  }

  public static HomeWidgetEsimButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetEsimButtonBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and without attaching the result.
    return ViewDataBinding.<HomeWidgetEsimButtonBinding>inflateInternal(inflater, R.layout.home_widget_esim_button, null, false, component);
  }

  public static HomeWidgetEsimButtonBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetEsimButtonBinding bind(View view, Object component) {
    // The view passed in must be the root of this layout for the cast to hold.
    return (HomeWidgetEsimButtonBinding)bind(component, view, R.layout.home_widget_esim_button);
  }
}
