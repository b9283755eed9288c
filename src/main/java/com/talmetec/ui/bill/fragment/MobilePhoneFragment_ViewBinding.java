/*
 * Connects MobilePhoneFragment's view fields and click methods to the views of its inflated
 * layout, and unbind undoes this. The constructor looks up each required view by id, and Utils
 * fails with the quoted description if a view is missing or of the wrong type. Each found view is
 * stored in the fragment's field; clickable views also get a DebouncingOnClickListener that
 * forwards to the matching fragment method. The clickable views are kept here so unbind can remove
 * their listeners and null every field.
 */
package com.talmetec.ui.bill.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MobilePhoneFragment_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind, which also marks the bindings as cleared.
	 */
	private MobilePhoneFragment target;

	/**
	 * These are kept because three of the clickable views have no field in the fragment, and
	 * unbind still has to reach every clickable view.
	 */
	private View submitClickView;
	private View selectNumberClickView;
	private View deleteClickView;
	private View cancelSelectClickView;
	private View confirmSelectClickView;


	@UiThread
	public MobilePhoneFragment_ViewBinding(final MobilePhoneFragment target, View source) {
		this.target = target;
		target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileNumber'", EditText.class);
		target.idNumberLast = Utils.findRequiredViewAsType(source, R.id.et_id_number_last, "field 'idNumberLast'", EditText.class);

		// The submit button is both a field and a click target, so it is found once and then cast.
		View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submit' and method 'onSubmitClicked'");
		target.submit = Utils.castView(view, R.id.btn_submit, "field 'submit'", Button.class);
		submitClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onSubmitClicked();
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_delete, "field 'delete' and method 'onDeleteClicked'");
		target.delete = Utils.castView(view, R.id.btn_delete, "field 'delete'", Button.class);
		deleteClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onDeleteClicked();
			}
		});

		target.numberPickerLayout = Utils.findRequiredViewAsType(source, R.id.rl_number_picker, "field 'numberPickerLayout'", RelativeLayout.class);
		target.numberPicker = Utils.findRequiredViewAsType(source, R.id.np_mobile_number, "field 'numberPicker'", NumberPicker.class);
		target.sp_mobileAccount = Utils.findRequiredViewAsType(source, R.id.sp_mobileAccount, "field 'sp_mobileAccount'", AppCompatSpinner.class);

		// The next three views are only click targets, so they are not cast or stored in the
		// fragment.
		view = Utils.findRequiredView(source,R.id.ib_select_number,"method 'onSelectNumberClicked'");
		selectNumberClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onSelectNumberClicked();
			}
		});
		view = Utils.findRequiredView(source,R.id.tv_select_cancel,"method 'onCancelSelect'");
		cancelSelectClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onCancelSelect();
			}
		});
		view = Utils.findRequiredView(source,R.id.tv_select_confirm,"method 'onConfirmSelect'");
		confirmSelectClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onConfirmSelect();
			}
		});

	}

	@Override
	@CallSuper
	public void unbind() {
		MobilePhoneFragment target = this.target;
		// A second unbind throws instead of clearing the fields again.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mobileNumber = null;
		target.idNumberLast = null;
		target.submit = null;
		target.delete = null;
		target.numberPickerLayout = null;
		target.numberPicker = null;
		target.sp_mobileAccount = null;


		// Removing the listeners drops each view's reference to the anonymous listener, which
		// holds the fragment.
		submitClickView.setOnClickListener(null);
		submitClickView = null;
		deleteClickView.setOnClickListener(null);
		deleteClickView = null;
		selectNumberClickView.setOnClickListener(null);
		selectNumberClickView = null;
		cancelSelectClickView.setOnClickListener(null);
		cancelSelectClickView = null;
		confirmSelectClickView.setOnClickListener(null);
		confirmSelectClickView = null;



	}
}
