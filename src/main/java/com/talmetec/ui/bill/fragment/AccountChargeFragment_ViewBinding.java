/*
 * Connects AccountChargeFragment's seven view fields to its layout and routes five clickable views
 * to its handler methods. Submit and delete are both fields and click targets; the select, cancel
 * and confirm views only have handlers. Every listener is a DebouncingOnClickListener, which
 * ignores repeat clicks arriving in quick succession. unbind nulls the fields and removes all five
 * listeners, and may run only once.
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

public class AccountChargeFragment_ViewBinding implements Unbinder {
  private AccountChargeFragment target;

  /**
   * These five View fields keep the click targets found in the constructor so unbind can detach
   * their listeners later.
   */
  private View view7f0900bf;

  private View view7f09022b;

  private View view7f0900df;

  private View view7f0907ca;

  private View view7f0907cb;

  @UiThread
  public AccountChargeFragment_ViewBinding(final AccountChargeFragment target, View source) {
    this.target = target;

    View view;
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileNumber'", EditText.class);
    target.idNumberLast = Utils.findRequiredViewAsType(source, R.id.et_id_number_last, "field 'idNumberLast'", EditText.class);
    // findRequiredView then castView: the quoted text names both the field and the method, so a
    // missing or mistyped view is reported for both uses.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.btn_submit, "field 'submit'", Button.class);
    view7f0900df = view;
    // The debouncing listener forwards to onSubmitClicked, so a fast double tap starts only one
    // lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'delete' and method 'onDeleteClicked'");
    target.delete = Utils.castView(view, R.id.btn_delete, "field 'delete'", Button.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    target.numberPickerLayout = Utils.findRequiredViewAsType(source, R.id.rl_number_picker, "field 'numberPickerLayout'", RelativeLayout.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.np_mobile_number, "field 'numberPicker'", NumberPicker.class);
    target.sp_mobileAccount = Utils.findRequiredViewAsType(source, R.id.sp_mobileAccount, "field 'sp_mobileAccount'", AppCompatSpinner.class);
    // These three views are stored only in the fields above, never on the fragment, since it needs
    // no reference to them.
    view = Utils.findRequiredView(source, R.id.ib_select_number, "method 'onSelectNumberClicked'");
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onCancelSelect'");
    view7f0907ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_confirm, "method 'onConfirmSelect'");
    view7f0907cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountChargeFragment target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumber = null;
    target.idNumberLast = null;
    target.submit = null;
    target.delete = null;
    target.numberPickerLayout = null;
    target.numberPicker = null;
    target.sp_mobileAccount = null;

    // Removing each listener stops the views from holding callbacks into the fragment after its
    // view is destroyed.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f0907ca.setOnClickListener(null);
    view7f0907ca = null;
    view7f0907cb.setOnClickListener(null);
    view7f0907cb = null;
  }
}
