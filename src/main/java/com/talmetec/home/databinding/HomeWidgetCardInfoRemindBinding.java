/*
 * Declares the public face of a reminder card binding: two view fields filled from the inflated
 * layout, a bindable background bean, and static inflate and bind helpers that all pass this
 * layout's resource id to the library. The concrete subclass implements setBackGround and decides
 * how the bean reaches the views.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

public abstract class HomeWidgetCardInfoRemindBinding extends ViewDataBinding {
  public final AppCompatImageView ivRemindBg;

  /**
   * Assigned only through the subclass's setBackGround, so getBackGround returns the last value
   * set, or null before any call.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  public final ConstraintLayout layoutRemind;

  protected HomeWidgetCardInfoRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRemindBg, ConstraintLayout layoutRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemindBg = ivRemindBg;
    this.layoutRemind = layoutRemind;
  }

  public abstract void setBackGround(ThemeBean.PicsBean.BackGroundBean backGround);

  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  public static HomeWidgetCardInfoRemindBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetCardInfoRemindBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument is passed straight through to the library together with the reminder
    // card layout id.
    return ViewDataBinding.<HomeWidgetCardInfoRemindBinding>inflateInternal(inflater, R.layout.home_widget_card_info_remind, root, attachToRoot, component);
  }

  public static HomeWidgetCardInfoRemindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetCardInfoRemindBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false inflates the root view without attaching it anywhere.
    return ViewDataBinding.<HomeWidgetCardInfoRemindBinding>inflateInternal(inflater, R.layout.home_widget_card_info_remind, null, false, component);
  }

  public static HomeWidgetCardInfoRemindBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetCardInfoRemindBinding bind(View view, Object component) {
    // The view passed in must be the root of this layout for the result to be this binding type.
    return (HomeWidgetCardInfoRemindBinding)bind(component, view, R.layout.home_widget_card_info_remind);
  }
}
