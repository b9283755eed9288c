/*
 * Exposes the four views of the home_recycler_item_home_index_menu layout as typed fields and
 * holds one bindable BuddyMenu item. Its setter is left to the concrete subclass, which can flag
 * the change and schedule a rebind. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout, and bind wraps a root view that is already
 * inflated. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

public abstract class HomeRecyclerItemHomeIndexMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageDrawableViewButton image;

  @NonNull
  public final ImageView ivDisable;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the value of the item variable. It may be null, and the getter returns it unchanged.
   */
  @Bindable
  protected BuddyMenu mItem;

  /**
   * View parameters arrive in field order. Swapping two views of the same type would still compile
   * but would wire them to the wrong fields.
   */
  protected HomeRecyclerItemHomeIndexMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, ImageDrawableViewButton image,
      ImageView ivDisable, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.image = image;
    this.ivDisable = ivDisable;
    this.tvName = tvName;
  }

  /**
   * The getter only reads mItem, so any refresh of the views has to come from the implementation
   * of this setter.
   */
  public abstract void setItem(@Nullable BuddyMenu item);

  @Nullable
  public BuddyMenu getItem() {
    return mItem;
  }

  @NonNull
  public static HomeRecyclerItemHomeIndexMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the item is not added to root, though root still supplies the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static HomeRecyclerItemHomeIndexMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemHomeIndexMenuBinding>inflateInternal(inflater, R.layout.home_recycler_item_home_index_menu, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemHomeIndexMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params on the root element are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static HomeRecyclerItemHomeIndexMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemHomeIndexMenuBinding>inflateInternal(inflater, R.layout.home_recycler_item_home_index_menu, null, false, component);
  }

  public static HomeRecyclerItemHomeIndexMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static HomeRecyclerItemHomeIndexMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout, and casts the library's result to this class.
    return (HomeRecyclerItemHomeIndexMenuBinding)bind(component, view, R.layout.home_recycler_item_home_index_menu);
  }
}
