/*
 * Wraps the common_recycler_item_switch_account layout, giving typed access to its number text,
 * two icons and item container. It also carries two bindable values: a number string and a
 * showLogin flag. The subclass implements both setters so that the number goes into tvNumber and
 * showLogin drives the visibility of ivRight.
 */
package com.talmetec.common.databinding;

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
import java.lang.Boolean;
import java.lang.String;
import com.talmetec.common.R;

/**
 * Binding for common_recycler_item_switch_account.
 */
public abstract class CommonRecyclerItemSwitchAccountBinding extends ViewDataBinding {
  /**
   * Shows the number value; the concrete binding writes it from mNumber.
   */
  @NonNull
  public final TextView tvNumber;

  /**
   * Its visibility follows showLogin: VISIBLE when true, and GONE when it is false or null.
   */
  @NonNull
  public final ImageView ivRight;

  /**
   * Reached by its id only; no expression binds to it.
   */
  @NonNull
  public final ConstraintLayout clItem;

  /**
   * Also located by id and left untouched by the binding.
   */
  @NonNull
  public final ImageView ivType;

  /**
   * Last string given to setNumber, or null before the first call.
   */
  @Bindable
  protected String mNumber;

  /**
   * A boxed Boolean, so it can be null; it is unboxed to false when it is applied to the view.
   */
  @Bindable
  protected Boolean mShowLogin;

  /**
   * The four views arrive already cast from the mapped bindings array, in slot order 1 to 4.
   */
  protected CommonRecyclerItemSwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNumber,
      ImageView ivRight,
      ConstraintLayout clItem,
      ImageView ivType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
    this.ivRight = ivRight;
    this.clItem = clItem;
    this.ivType = ivType;
  }

  /**
   * Implemented to store the value, set its dirty bit and request a rebind.
   */
  public abstract void setNumber(@Nullable String number);

  @Nullable
  public String getNumber() {
    return mNumber;
  }

  /**
   * Same pattern as setNumber; a null value is stored as given.
   */
  public abstract void setShowLogin(@Nullable Boolean showLogin);

  @Nullable
  public Boolean getShowLogin() {
    return mShowLogin;
  }

  @NonNull
  public static CommonRecyclerItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRecyclerItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only uses root for layout
    // params.
    return ViewDataBinding.<CommonRecyclerItemSwitchAccountBinding>inflateInternal(inflater, R.layout.common_recycler_item_switch_account, root, attachToRoot, component);
  }

  @NonNull
  public static CommonRecyclerItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRecyclerItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view comes back detached.
    return ViewDataBinding.<CommonRecyclerItemSwitchAccountBinding>inflateInternal(inflater, R.layout.common_recycler_item_switch_account, null, false, component);
  }

  public static CommonRecyclerItemSwitchAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonRecyclerItemSwitchAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view was inflated from this same layout.
    return (CommonRecyclerItemSwitchAccountBinding)bind(component, view, R.layout.common_recycler_item_switch_account);
  }
}
