/*
 * Holds five views of the home_recycler_item_me_jos_service_number layout and one bindable input,
 * a theme icon bean. setBaseIcon is abstract and left to a subclass, while getBaseIcon reads the
 * protected field directly. All the inflate and bind overloads route to inflateInternal or the
 * base bind with this layout id. When the caller gives no component, they use DataBindingUtil's
 * default one.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

public abstract class HomeRecyclerItemMeJosServiceNumberBinding extends ViewDataBinding {
  /**
   * Typed as a TextView even though it is named as a button, so a click handler is attached
   * through View.setOnClickListener.
   */
  @NonNull
  public final TextView btnJosApplication;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * This prefix view is an AppCompatTextView, unlike tvName and tvNumber, which are plain
   * TextView.
   */
  @NonNull
  public final AppCompatTextView tvPrefix;

  /**
   * Stays null until setBaseIcon stores a value.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * The views must be passed in this order. tvName and tvNumber share a type, so swapping them
   * compiles but binds the wrong views.
   */
  protected HomeRecyclerItemMeJosServiceNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnJosApplication, AppCompatImageView ivCopy, TextView tvName,
      TextView tvNumber, AppCompatTextView tvPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJosApplication = btnJosApplication;
    this.ivCopy = ivCopy;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrefix = tvPrefix;
  }

  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    // Returns null if no icon has been set.
    return mBaseIcon;
  }

  @NonNull
  public static HomeRecyclerItemMeJosServiceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeRecyclerItemMeJosServiceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemMeJosServiceNumberBinding>inflateInternal(inflater, R.layout.home_recycler_item_me_jos_service_number, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemMeJosServiceNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeRecyclerItemMeJosServiceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<HomeRecyclerItemMeJosServiceNumberBinding>inflateInternal(inflater, R.layout.home_recycler_item_me_jos_service_number, null, false, component);
  }

  public static HomeRecyclerItemMeJosServiceNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRecyclerItemMeJosServiceNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of home_recycler_item_me_jos_service_number for this cast to hold.
    return (HomeRecyclerItemMeJosServiceNumberBinding)bind(component, view, R.layout.home_recycler_item_me_jos_service_number);
  }
}
