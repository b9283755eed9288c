/*
 * Declares the binding for the item_common_list layout: it exposes the leading icon, the item name
 * text and the trailing image. Its static inflate and bind methods return the implementation class
 * through ViewDataBinding using the layout id. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public abstract class ItemCommonListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvItemName;

  /**
   * The three views are supplied by the implementation after it has located them in the inflated
   * tree.
   */
  protected ItemCommonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEnd, AppCompatImageView ivIcon, TextView tvItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnd = ivEnd;
    this.ivIcon = ivIcon;
    this.tvItemName = tvItemName;
  }

  /**
   * Inflates item_common_list into the given parent; when attachToRoot is false the parent is only
   * used to build layout parameters.
   */
  @NonNull
  public static ItemCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonListBinding>inflateInternal(inflater, R.layout.item_common_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view to a
   * container.
   */
  @NonNull
  public static ItemCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonListBinding>inflateInternal(inflater, R.layout.item_common_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_common_list; the cast in the overload below fails if
   * the view came from another layout.
   */
  public static ItemCommonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonListBinding)bind(component, view, R.layout.item_common_list);
  }
}
