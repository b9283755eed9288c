/*
 * Defines the binding for the me_wear_item layout. It exposes the image and name views and holds
 * one bindable ThemeBean.IconsBean.BaseBean value. Callers get an instance through the inflate or
 * bind factories. Each factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.me_wear_item, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setBaseIcon and the actual
 * view refresh.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

public abstract class MeWearItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView name;

  /**
   * Backing value for getBaseIcon. Only setBaseIcon in the subclass writes it, and that setter
   * also marks the image for a rebind.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  protected MeWearItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
  }

  /**
   * Implementations store the value in mBaseIcon and flag it dirty, so the image source is
   * re-applied on the next binding pass.
   */
  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  @NonNull
  public static MeWearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. When attachToRoot is false, root only supplies
    // layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.me_wear_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MeWearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeWearItemBinding>inflateInternal(inflater, R.layout.me_wear_item, root, attachToRoot, component);
  }

  @NonNull
  public static MeWearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.me_wear_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MeWearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeWearItemBinding>inflateInternal(inflater, R.layout.me_wear_item, null, false, component);
  }

  public static MeWearItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MeWearItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated me_wear_item
    // layout.
    return (MeWearItemBinding)bind(component, view, R.layout.me_wear_item);
  }
}
