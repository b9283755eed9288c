/*
 * Exposes the four views of the home_recycler_item_buddy_simple_menu layout as typed fields and
 * holds one bindable String, the name. Its setter is left to the concrete subclass, which marks
 * its own dirty bits and schedules a rebind. Instances come from the inflate overloads, which all
 * reach ViewDataBinding.inflateInternal with this layout, or from bind on an existing root view.
 * Overloads that lack a component use DataBindingUtil.getDefaultComponent().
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

import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

public abstract class HomeRecyclerItemBuddySimpleMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageDrawableViewButton image;

  @NonNull
  public final ImageView ivDisable;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the value of the name variable. Only the subclass setter writes it, and the getter
   * returns it unchanged, null included.
   */
  @Bindable
  protected String mName;

  protected HomeRecyclerItemBuddySimpleMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, ImageDrawableViewButton image,
      ImageView ivDisable, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.image = image;
    this.ivDisable = ivDisable;
    this.tvName = tvName;
  }

  /**
   * Implementations store the value and request a rebind. Assigning mName directly would skip both
   * and leave the TextView showing the old text.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static HomeRecyclerItemBuddySimpleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false nothing is attached, but root still supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static HomeRecyclerItemBuddySimpleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemBuddySimpleMenuBinding>inflateInternal(inflater, R.layout.home_recycler_item_buddy_simple_menu, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemBuddySimpleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root element are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static HomeRecyclerItemBuddySimpleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeRecyclerItemBuddySimpleMenuBinding>inflateInternal(inflater, R.layout.home_recycler_item_buddy_simple_menu, null, false, component);
  }

  public static HomeRecyclerItemBuddySimpleMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static HomeRecyclerItemBuddySimpleMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout, and casts the library's result to this class.
    return (HomeRecyclerItemBuddySimpleMenuBinding)bind(component, view, R.layout.home_recycler_item_buddy_simple_menu);
  }
}
