/*
 * Holds typed references to the views of the bill-pay activity layout, together with the binding
 * of its included title bar and a nullable Boolean hide value. The setter for hide is left
 * abstract for the subclass to implement. The static inflate and bind entry points create or
 * attach an instance for R.layout.app_activity_bill_pay. The shorter overloads forward to the
 * component-taking ones, passing DataBindingUtil's default component.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;

public abstract class AppActivityBillPayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  @NonNull
  public final RecyclerView rvPayList;

  @NonNull
  public final NestedScrollView svPay;

  @NonNull
  public final LayoutTitleBarBinding title;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvSelectDesc;

  /**
   * Backing value for getHide. It is only read in this class and written by the subclass's
   * setHide, so it stays null until that setter runs.
   */
  @Bindable
  protected Boolean mHide;

  /**
   * The views are stored exactly as passed. The subclass supplies them already cast from its
   * mapped slot array, and _localFieldCount tells the base class how many observed fields to
   * track.
   */
  protected AppActivityBillPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay, RecyclerView rvPayList, NestedScrollView svPay, LayoutTitleBarBinding title,
      TextView tvMobileNumber, TextView tvPayMoney, TextView tvSelectDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.rvPayList = rvPayList;
    this.svPay = svPay;
    this.title = title;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPayMoney = tvPayMoney;
    this.tvSelectDesc = tvSelectDesc;
  }

  public abstract void setHide(@Nullable Boolean hide);

  @Nullable
  public Boolean getHide() {
    return mHide;
  }

  @NonNull
  public static AppActivityBillPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form ends in the component overload below, so all inflation goes through
    // the same library helper.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityBillPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library helper with this layout's fixed id, passing root and attachToRoot
    // through unchanged.
    return ViewDataBinding.<AppActivityBillPayBinding>inflateInternal(inflater, R.layout.app_activity_bill_pay,
      root, attachToRoot, component);
  }

  @NonNull
  public static AppActivityBillPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityBillPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return ViewDataBinding.<AppActivityBillPayBinding>inflateInternal(inflater, R.layout.app_activity_bill_pay,
      null, false, component);
  }

  public static AppActivityBillPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityBillPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from app_activity_bill_pay, since the library's bind
    // resolves the binding by that layout id.
    return (AppActivityBillPayBinding)bind(component, view, R.layout.app_activity_bill_pay);
  }
}
