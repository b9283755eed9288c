/*
 * Declares the binding for the item_pay_record layout: eight TextViews for one pay record row,
 * plus a bindable PayRecord that the implementation writes into those views. The implementation
 * sets the record through setRecord, which it must override; getRecord returns whatever record was
 * stored last. The static inflate and bind methods return the implementation through
 * ViewDataBinding with the item_pay_record layout id, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public abstract class ItemPayRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAccountNum;
    @NonNull
    public final android.widget.TextView tvApplyNum;
    @NonNull
    public final android.widget.TextView tvBillAmount;
    @NonNull
    public final android.widget.TextView tvBillStatus;
    @NonNull
    public final android.widget.TextView tvBillType;
    @NonNull
    public final android.widget.TextView tvPaymentDate;
    @NonNull
    public final android.widget.TextView tvPendingHint;
    @NonNull
    public final android.widget.TextView tvSubmitDate;
    @Bindable
    protected com.talmetec.model.bill.PayRecord mRecord;

    /**
     * The implementation passes the views it found in the inflated row, in this parameter order,
     * after its own mapping step.
     */
    protected ItemPayRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvAccountNum
        , android.widget.TextView tvApplyNum
        , android.widget.TextView tvBillAmount
        , android.widget.TextView tvBillStatus
        , android.widget.TextView tvBillType
        , android.widget.TextView tvPaymentDate
        , android.widget.TextView tvPendingHint
        , android.widget.TextView tvSubmitDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAccountNum = tvAccountNum;
        this.tvApplyNum = tvApplyNum;
        this.tvBillAmount = tvBillAmount;
        this.tvBillStatus = tvBillStatus;
        this.tvBillType = tvBillType;
        this.tvPaymentDate = tvPaymentDate;
        this.tvPendingHint = tvPendingHint;
        this.tvSubmitDate = tvSubmitDate;
    }
    /**
     * Each implementation stores the record in mRecord and schedules a rebind so the row's text
     * fields are refreshed.
     */
    public abstract void setRecord(@Nullable com.talmetec.model.bill.PayRecord Record);
    @Nullable
    public com.talmetec.model.bill.PayRecord getRecord() {
        return mRecord;
    }
    @NonNull
    public static ItemPayRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPayRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPayRecordBinding>inflateInternal(inflater, R.layout.item_pay_record, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPayRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPayRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPayRecordBinding>inflateInternal(inflater, R.layout.item_pay_record, null, false, component);
    }
    /**
     * Wraps a row view already inflated from item_pay_record; a view from another layout makes the
     * cast below fail.
     */
    public static ItemPayRecordBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPayRecordBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ItemPayRecordBinding)bind(component, view, R.layout.item_pay_record);
    }
}
