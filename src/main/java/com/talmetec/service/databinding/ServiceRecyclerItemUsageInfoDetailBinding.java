/*
 * Declares the typed view handles and the one bindable variable, isPrePaid, for the
 * service_recycler_item_usage_info_detail layout. It also offers static entry points that inflate
 * that layout or wrap an already inflated view. Each inflate or bind overload without a component
 * argument fetches DataBindingUtil's default component and forwards to the overload that takes
 * one, which passes the layout id to the ViewDataBinding helpers. The subclasses in this package
 * fill the final fields through the protected constructor and implement setIsPrePaid.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.service.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ServiceRecyclerItemUsageInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView btnRvp;

  @NonNull
  public final FlexboxLayout fblAvailableBalance;

  @NonNull
  public final ServiceItemIncludeUsageValueBinding includeValue;

  @NonNull
  public final LinearLayout llRvp;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final LinearLayout llUsageDetail;

  @NonNull
  public final RecyclerView rvInfoList;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final AppCompatTextView tvBuyData;

  @NonNull
  public final MaterialButton tvBuySpeedData;

  @NonNull
  public final AppCompatTextView tvTotalBalance;

  @NonNull
  public final AppCompatTextView tvUnlimited;

  @NonNull
  public final AppCompatTextView tvUsedBalance;

  @NonNull
  public final TextView tvZeroUsageHint;

  @NonNull
  public final TextView usageCategoryName;

  /**
   * Holds the last value given to setIsPrePaid and stays null until one is set; the
   * implementations read null as false when they choose the visibility of the balance views.
   */
  @Bindable
  protected Boolean mIsPrePaid;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observable slots to track, and both implementations pass 1, the slot used for
   * includeValue.
   */
  protected ServiceRecyclerItemUsageInfoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, CardView btnRvp, FlexboxLayout fblAvailableBalance,
      ServiceItemIncludeUsageValueBinding includeValue, LinearLayout llRvp,
      ConstraintLayout llTitle, LinearLayout llUsageDetail, RecyclerView rvInfoList,
      TextView tvAvailableBalance, AppCompatTextView tvBuyData, MaterialButton tvBuySpeedData,
      AppCompatTextView tvTotalBalance, AppCompatTextView tvUnlimited,
      AppCompatTextView tvUsedBalance, TextView tvZeroUsageHint, TextView usageCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnRvp = btnRvp;
    this.fblAvailableBalance = fblAvailableBalance;
    this.includeValue = includeValue;
    this.llRvp = llRvp;
    this.llTitle = llTitle;
    this.llUsageDetail = llUsageDetail;
    this.rvInfoList = rvInfoList;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvBuyData = tvBuyData;
    this.tvBuySpeedData = tvBuySpeedData;
    this.tvTotalBalance = tvTotalBalance;
    this.tvUnlimited = tvUnlimited;
    this.tvUsedBalance = tvUsedBalance;
    this.tvZeroUsageHint = tvZeroUsageHint;
    this.usageCategoryName = usageCategoryName;
  }

  /**
   * The implementations store the value, set a dirty bit and request a rebind, so the views change
   * on the next binding pass rather than inside this call.
   */
  public abstract void setIsPrePaid(@Nullable Boolean isPrePaid);

  @Nullable
  public Boolean getIsPrePaid() {
    // Returns the stored Boolean as it is, null included, not a defaulted boolean.
    return mIsPrePaid;
  }

  @NonNull
  public static ServiceRecyclerItemUsageInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceRecyclerItemUsageInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<ServiceRecyclerItemUsageInfoDetailBinding>inflateInternal(inflater, R.layout.service_recycler_item_usage_info_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceRecyclerItemUsageInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceRecyclerItemUsageInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view gets no layout parameters from a parent and is not
    // attached anywhere.
    return ViewDataBinding.<ServiceRecyclerItemUsageInfoDetailBinding>inflateInternal(inflater, R.layout.service_recycler_item_usage_info_detail, null, false, component);
  }

  public static ServiceRecyclerItemUsageInfoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceRecyclerItemUsageInfoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from service_recycler_item_usage_info_detail, because
    // that layout id is what the base bind resolves against.
    return (ServiceRecyclerItemUsageInfoDetailBinding)bind(component, view, R.layout.service_recycler_item_usage_info_detail);
  }
}
