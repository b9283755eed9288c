/*
 * Binds InternetFragment's annotated fields and click handlers to the views under a given root:
 * each required view is found by id and cast, and the five clickable views get debouncing
 * listeners that call the matching fragment method. Those clickable views are also kept in fields
 * so that unbind can remove their listeners. unbind nulls the fragment's view fields and the
 * listeners, and clears target first so a second call throws.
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

public class InternetFragment_ViewBinding implements Unbinder {
  private InternetFragment target;

  /**
   * Held only so unbind can detach listeners; the cancel and confirm views have no field on the
   * fragment at all.
   */
  private View submitView;
    private View deleteView;
    private View selectNumberView;
    private View cancelSelectView;
    private View confirmSelectView;

  /**
   * findRequiredView and findRequiredViewAsType throw, with the given description, when an id is
   * absent from the layout or has another type, so the layout inflated in onCreateView must
   * contain every id used here.
   */
  @UiThread
  public InternetFragment_ViewBinding(final InternetFragment target, View source) {
    this.target = target;

    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileNumber'", EditText.class);
    target.idNumberLast = Utils.findRequiredViewAsType(source, R.id.et_id_number_last, "field 'idNumberLast'", EditText.class);
      View view;

      view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submit' and method 'onSubmitClicked'");

      target.submit = Utils.castView(view, R.id.btn_submit, "field 'submit'", Button.class);
      submitView = view;
      // The debouncing listener drops further clicks until the current one has been handled, so a
      // double tap on submit starts one lookup.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onSubmitClicked();
          }
      });
      view = Utils.findRequiredView(source, R.id.btn_delete, "field 'delete' and method 'onDeleteClicked'");
      target.delete = Utils.castView(view, R.id.btn_delete, "field 'delete'", Button.class)
      ;deleteView =    view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onDeleteClicked();
          }
      });

      view = Utils.findRequiredView(source, R.id.ib_select_number, "field 'ib_select_number' and method 'onSelectNumberClicked'");
      target.ib_select_number = Utils.castView(view, R.id.ib_select_number, "field 'ib_select_number'", AppCompatImageButton.class)
      ;selectNumberView =   view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onSelectNumberClicked();
          }
      });

      target.numberPickerLayout = Utils.findRequiredViewAsType(source, R.id.rl_number_picker, "field 'numberPickerLayout'", RelativeLayout.class);
      target.numberPicker = Utils.findRequiredViewAsType(source, R.id.np_mobile_number, "field 'numberPicker'", NumberPicker.class);
      target.sp_internetAccount = Utils.findRequiredViewAsType(source, R.id.sp_internetAccount, "field 'sp_internetAccount'", AppCompatSpinner.class);

      // Looked up only to attach the handler; the fragment keeps no field for this view.
      view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onCancelSelect'");
      cancelSelectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onCancelSelect();
          }
      });

      view = Utils.findRequiredView(source, R.id.tv_select_confirm, "method 'onConfirmSelect'");
      confirmSelectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onConfirmSelect();
          }
      });
  }

  @CallSuper
  @Override
  public void unbind() {
    InternetFragment target = this.target;
    // Target is nulled on the first call, so calling unbind again reaches this throw.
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

      // Removing the listeners drops their references to the fragment, which the anonymous
      // listeners hold through target.
      submitView.setOnClickListener(null);
      submitView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
      selectNumberView.setOnClickListener(null);
      selectNumberView = null;
      cancelSelectView.setOnClickListener(null);
      cancelSelectView = null;
      confirmSelectView.setOnClickListener(null);
      confirmSelectView = null;
  }
}
