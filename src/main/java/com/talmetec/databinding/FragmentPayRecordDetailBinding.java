/*
 * Typed holder for the fragment_pay_record_detail layout. It exposes a pay-amount row, a
 * SmartRefreshLayout, two nested bindings for included layouts (the record list and the title bar)
 * and fifteen text views, plus a bindable PayRecord. The constructor stores each reference in a
 * final field. Every static inflate and bind overload resolves to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id, using DataBindingUtil's default component when none
 * is given. A subclass supplies setRecord, which decides how the record reaches the views;
 * getRecord returns only what that setter stored.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.model.bill.PayRecord;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentPayRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutPayAmount;

  /**
   * This is a binding object, not a view; the included layout's own views are reached through it.
   */
  @NonNull
  public final LayoutBillRecordDetailListBinding layoutRecord;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  /**
   * A nested binding for the included title bar, so its views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAccountNum;

  @NonNull
  public final TextView tvApplyNum;

  @NonNull
  public final TextView tvBankNum;

  @NonNull
  public final TextView tvBillAmount;

  @NonNull
  public final TextView tvCopyApplyNum;

  @NonNull
  public final TextView tvCopyBankNum;

  @NonNull
  public final TextView tvCopyPayHubNo;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayHubNum;

  @NonNull
  public final TextView tvPaymentChannel;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvPendingHint;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmitDate;

  /**
   * Holds the record last passed to the subclass's setRecord; getRecord hands back this same
   * reference.
   */
  @Bindable
  protected PayRecord mRecord;

  /**
   * The views are passed by position, so swapping two TextView arguments still compiles but wires
   * the wrong fields; subclasses must keep this exact order.
   */
  protected FragmentPayRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutPayAmount, LayoutBillRecordDetailListBinding layoutRecord,
      SmartRefreshLayout layoutRefresh, LayoutTitleBarBinding titleBar, TextView tvAccountNum,
      TextView tvApplyNum, TextView tvBankNum, TextView tvBillAmount, TextView tvCopyApplyNum,
      TextView tvCopyBankNum, TextView tvCopyPayHubNo, TextView tvPayAmount, TextView tvPayHubNum,
      TextView tvPaymentChannel, TextView tvPaymentDate, TextView tvPendingHint,
      TextView tvServiceType, TextView tvStatus, TextView tvSubmitDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPayAmount = layoutPayAmount;
    this.layoutRecord = layoutRecord;
    this.layoutRefresh = layoutRefresh;
    this.titleBar = titleBar;
    this.tvAccountNum = tvAccountNum;
    this.tvApplyNum = tvApplyNum;
    this.tvBankNum = tvBankNum;
    this.tvBillAmount = tvBillAmount;
    this.tvCopyApplyNum = tvCopyApplyNum;
    this.tvCopyBankNum = tvCopyBankNum;
    this.tvCopyPayHubNo = tvCopyPayHubNo;
    this.tvPayAmount = tvPayAmount;
    this.tvPayHubNum = tvPayHubNum;
    this.tvPaymentChannel = tvPaymentChannel;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPendingHint = tvPendingHint;
    this.tvServiceType = tvServiceType;
    this.tvStatus = tvStatus;
    this.tvSubmitDate = tvSubmitDate;
  }

  /**
   * The implementing subclass decides which of the views above are filled from the record and when
   * they are refreshed.
   */
  public abstract void setRecord(@Nullable PayRecord record);

  @Nullable
  public PayRecord getRecord() {
    return mRecord;
  }

  @NonNull
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that do not need a custom component can use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentPayRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_pay_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params and the caller must attach
    // it.
    return ViewDataBinding.<FragmentPayRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_pay_record_detail, null, false, component);
  }

  public static FragmentPayRecordDetailBinding bind(@NonNull View view) {
    // Binds to a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tags come from fragment_pay_record_detail.
    return (FragmentPayRecordDetailBinding)bind(component, view, R.layout.fragment_pay_record_detail);
  }
}
