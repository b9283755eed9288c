/*
 * Abstract data-binding class for the home_dialog_birthday_adv layout. It holds the checkbox, the
 * advert image button and the close button, plus two bindable variables. The variable setters are
 * abstract and are implemented by the generated Impl class. The static inflate and bind methods
 * create or attach a binding, using the default DataBindingComponent unless one is passed in.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

public abstract class HomeDialogBirthdayAdvBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbNotRemind;

  @NonNull
  public final ImageDrawableViewButton idvBirthdayAdv;

  @NonNull
  public final ImageButton ivClose;

  /**
   * Holds the value last given to setShowResult, and the getter returns it unchanged.
   */
  @Bindable
  protected Boolean mShowResult;

  /**
   * Theme icon bean whose close icon is applied to ivClose when bindings run.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * The three views are passed in already resolved from the inflated layout. _localFieldCount
   * tells the base class how many observable fields it has to track.
   */
  protected HomeDialogBirthdayAdvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbNotRemind, ImageDrawableViewButton idvBirthdayAdv, ImageButton ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNotRemind = cbNotRemind;
    this.idvBirthdayAdv = idvBirthdayAdv;
    this.ivClose = ivClose;
  }

  public abstract void setShowResult(@Nullable Boolean showResult);

  @Nullable
  public Boolean getShowResult() {
    return mShowResult;
  }

  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  @NonNull
  public static HomeDialogBirthdayAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDialogBirthdayAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the birthday-advert layout into root, attaching it when
    // attachToRoot is true, and returns the generated binding.
    return ViewDataBinding.<HomeDialogBirthdayAdvBinding>inflateInternal(inflater, R.layout.home_dialog_birthday_adv, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDialogBirthdayAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDialogBirthdayAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<HomeDialogBirthdayAdvBinding>inflateInternal(inflater, R.layout.home_dialog_birthday_adv, null, false, component);
  }

  public static HomeDialogBirthdayAdvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogBirthdayAdvBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, checked against this layout id, and casts the result to this
    // type.
    return (HomeDialogBirthdayAdvBinding)bind(component, view, R.layout.home_dialog_birthday_adv);
  }
}
