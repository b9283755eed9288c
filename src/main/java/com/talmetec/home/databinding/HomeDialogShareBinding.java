/*
 * Abstract binding for the home_dialog_share layout that holds four public view references and one
 * observable theme-icon variable, which subclasses must apply in setBaseIcon. Callers get an
 * instance from the static inflate overloads, which inflate R.layout.home_dialog_share, or from
 * bind, which attaches to a view that already exists. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated variants that take the component
 * as Object. HomeDialogShareBindingImpl extends this class and reads mBaseIcon when it binds.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.ImageDrawableView;
import com.talmetec.home.R;

public abstract class HomeDialogShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageDrawableView idvBirthdayAdv;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Current icon set; it is written through setBaseIcon in a subclass and read back by
   * getBaseIcon, and it is null until a value is set.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * Stores the view references the subclass hands in after super has recorded the binding
   * component, root and local field count; no views are looked up here.
   */
  protected HomeDialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageDrawableView idvBirthdayAdv, ImageButton ivClose, LinearLayout llDown,
      LinearLayout llShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idvBirthdayAdv = idvBirthdayAdv;
    this.ivClose = ivClose;
    this.llDown = llDown;
    this.llShare = llShare;
  }

  /**
   * Subclasses store the value and schedule a rebind; null is accepted.
   */
  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  @NonNull
  public static HomeDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so every non-deprecated path ends in inflateInternal with the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDialogShareBinding>inflateInternal(inflater, R.layout.home_dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload it reaches passes a null root and false for
    // attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDialogShareBinding>inflateInternal(inflater, R.layout.home_dialog_share, null, false, component);
  }

  public static HomeDialogShareBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from home_dialog_share, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HomeDialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeDialogShareBinding)bind(component, view, R.layout.home_dialog_share);
  }
}
