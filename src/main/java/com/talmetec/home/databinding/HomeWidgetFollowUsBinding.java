/*
 * Declares a binding with a title text view and a content container from home_widget_follow_us,
 * plus static inflate and bind helpers that pass that layout id to the library. No bindable
 * variable is declared, so binding consists only of the fixed title values set by the subclass.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

public abstract class HomeWidgetFollowUsBinding extends ViewDataBinding {
  /**
   * The subclass binds nothing to llContent; only tvTitle receives values.
   */
  public final LinearLayout llContent;

  public final TextView tvTitle;

  protected HomeWidgetFollowUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  public static HomeWidgetFollowUsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetFollowUsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HomeWidgetFollowUsBinding>inflateInternal(inflater, R.layout.home_widget_follow_us, root, attachToRoot, component);
  }

  public static HomeWidgetFollowUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetFollowUsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, leaving the root unattached.
    return ViewDataBinding.<HomeWidgetFollowUsBinding>inflateInternal(inflater, R.layout.home_widget_follow_us, null, false, component);
  }

  public static HomeWidgetFollowUsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetFollowUsBinding bind(View view, Object component) {
    // The view passed in must be the root of this layout for the cast to hold.
    return (HomeWidgetFollowUsBinding)bind(component, view, R.layout.home_widget_follow_us);
  }
}
