/*
 * Holds typed references to the views of one payment-channel list row, plus two nullable bound
 * values: a PayChannel item and a Boolean selected. Their setters are abstract, and the getters
 * simply return the backing fields. The static inflate and bind entry points create or attach an
 * instance for R.layout.app_recycler_item_pay_channel. The shorter overloads use DataBindingUtil's
 * default component.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.model.pay.PayChannel;

public abstract class AppRecyclerItemPayChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageDrawableViewButton ivPayDiscount;

  @NonNull
  public final ImageDrawableViewButton ivUnionpayIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView rbUnion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setItem runs. The implementation then treats a null item as having null
   * title, subtitle and icon path.
   */
  @Bindable
  protected PayChannel mItem;

  /**
   * The implementation unboxes this with safeUnbox, so null is shown the same as false, meaning
   * not selected.
   */
  @Bindable
  protected Boolean mSelected;

  /**
   * The views are stored as passed. The subclass passes 0 for _localFieldCount, because this row
   * has no observed fields.
   */
  protected AppRecyclerItemPayChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageDrawableViewButton ivPayDiscount,
      ImageDrawableViewButton ivUnionpayIcon, LinearLayout llContent, ImageView rbUnion,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPayDiscount = ivPayDiscount;
    this.ivUnionpayIcon = ivUnionpayIcon;
    this.llContent = llContent;
    this.rbUnion = rbUnion;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable PayChannel item);

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public PayChannel getItem() {
    return mItem;
  }

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static AppRecyclerItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppRecyclerItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library helper with this layout's fixed id, passing root and attachToRoot
    // through unchanged.
    return ViewDataBinding.<AppRecyclerItemPayChannelBinding>inflateInternal(inflater, R.layout.app_recycler_item_pay_channel,
      root, attachToRoot, component);
  }

  @NonNull
  public static AppRecyclerItemPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the parentless overload below, so the inflater has no container to build the row's
    // layout params from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppRecyclerItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<AppRecyclerItemPayChannelBinding>inflateInternal(inflater, R.layout.app_recycler_item_pay_channel,
      null, false, component);
  }

  public static AppRecyclerItemPayChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppRecyclerItemPayChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from app_recycler_item_pay_channel, since the binding is
    // looked up by that layout id.
    return (AppRecyclerItemPayChannelBinding)bind(component, view, R.layout.app_recycler_item_pay_channel);
  }
}
