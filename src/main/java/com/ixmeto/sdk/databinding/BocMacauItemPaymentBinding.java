/*
 * Holds the six views of the Chinese payment row as public final fields, plus static factories
 * that inflate or bind the boc_macau_item_payment layout. Each factory without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its twin that takes one. So every path
 * ends in ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.ixmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmeto.sdk.R;

/**
 * Row binding for boc_macau_item_payment, one payment channel of the cashier in Chinese: its logo, name, hint,
 * discount line and the selected mark.
 */
public abstract class BocMacauItemPaymentBinding extends ViewDataBinding {

	@NonNull
	public final ImageView ivLogo;

	@NonNull
	public final ImageView ivSelect;

	@NonNull
	public final LinearLayout llContent;

	@NonNull
	public final TextView tvHint;

	@NonNull
	public final TextView tvMarketing;

	@NonNull
	public final TextView tvPayment;

	/**
	 * The concrete binding calls this with views it has already looked up;
	 * BocMacauItemPaymentBindingImpl passes 0 as _localFieldCount.
	 */
	protected BocMacauItemPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView ivLogo, ImageView ivSelect, LinearLayout llContent, TextView tvHint, TextView tvMarketing,
			TextView tvPayment) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivLogo = ivLogo;
		this.ivSelect = ivSelect;
		this.llContent = llContent;
		this.tvHint = tvHint;
		this.tvMarketing = tvMarketing;
		this.tvPayment = tvPayment;
	}

	/**
	 * With attachToRoot false, root only supplies layout parameters and the row comes back
	 * unattached.
	 */
	public static BocMacauItemPaymentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static BocMacauItemPaymentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.boc_macau_item_payment, root, attachToRoot, bindingComponent);
	}

	public static BocMacauItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static BocMacauItemPaymentBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
		// With no parent, the row is inflated detached and no container gives it layout
		// parameters.
		return ViewDataBinding.<BocMacauItemPaymentBinding>inflateInternal(inflater, R.layout.boc_macau_item_payment, null,
				false, bindingComponent);
	}

	public static BocMacauItemPaymentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static BocMacauItemPaymentBinding bind(@NonNull View view, Object bindingComponent) {
		// The view must carry the layout's tag or the mapper's tag check throws; the cast holds
		// because the mapper builds BocMacauItemPaymentBindingImpl for this id.
		return (BocMacauItemPaymentBinding)bind(bindingComponent, view, R.layout.boc_macau_item_payment);
	}
}
