/*
 * Connects FixedLineFragment to its layout. The constructor finds each required view in source,
 * stores it in the fragment's fields, and attaches debounced click listeners that call
 * onSubmitClicked, onDeleteClicked, onSelectNumberClicked, onCancelSelect and onConfirmSelect. The
 * clicked views are also kept in the view7f0a fields so that unbind can detach their listeners.
 * unbind may run only once: it nulls the fragment's view fields and listeners, and a second call
 * throws.
 */
package com.talmetec.ui.bill.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class FixedLineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private FixedLineFragment target;

  private View view7f0a01aa;

  private View view7f0a00b9;

  private View view7f0a007f;

  private View view7f0a0625;

  private View view7f0a0626;

  @UiThread
  public FixedLineFragment_ViewBinding(final FixedLineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is thrown when the view is missing or has
    // the wrong type.
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileNumber'", EditText.class);
    target.idNumberLast = Utils.findRequiredViewAsType(source, R.id.et_id_number_last, "field 'idNumberLast'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.btn_submit, "field 'submit'", Button.class);
    view7f0a01aa = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'delete' and method 'onDeleteClicked'");
    target.delete = Utils.castView(view, R.id.btn_delete, "field 'delete'", Button.class);
    view7f0a00b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_select_number, "field 'ib_select_number' and method 'onSelectNumberClicked'");
    target.ib_select_number = Utils.castView(view, R.id.ib_select_number, "field 'ib_select_number'", AppCompatImageButton.class);
    view7f0a007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectNumberClicked();
      }
    });
    target.numberPickerLayout = Utils.findRequiredViewAsType(source, R.id.rl_number_picker, "field 'numberPickerLayout'", RelativeLayout.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.np_mobile_number, "field 'numberPicker'", NumberPicker.class);
    target.sp_internetAccount = Utils.findRequiredViewAsType(source, R.id.sp_internetAccount, "field 'sp_internetAccount'", AppCompatSpinner.class);
    // Cancel and confirm have no fragment field; this local reference is the only way unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onCancelSelect'");
    view7f0a0625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_confirm, "method 'onConfirmSelect'");
    view7f0a0626 = view;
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
    FixedLineFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumber = null;
    target.idNumberLast = null;
    target.submit = null;
    target.delete = null;
    target.ib_select_number = null;
    target.numberPickerLayout = null;
    target.numberPicker = null;
    target.sp_internetAccount = null;

    // Listeners are removed so the views no longer call back into the released fragment.
    view7f0a01aa.setOnClickListener(null);
    view7f0a01aa = null;
    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
    view7f0a007f.setOnClickListener(null);
    view7f0a007f = null;
    view7f0a0625.setOnClickListener(null);
    view7f0a0625 = null;
    view7f0a0626.setOnClickListener(null);
    view7f0a0626 = null;
  }
}
