/*
 * Connects NewAppointmentActivity to its layout. The annotated fields are filled from views found
 * by id under the source view. Each clickable row and the submit button get a debouncing listener
 * that calls the matching activity method. Each of those clicked views is kept in a field so
 * unbind can detach its listener. unbind clears the fields and the listeners, then the parent
 * bindings, and it may be called only once.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class NewAppointmentActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private NewAppointmentActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view7f090390;

  private View view7f09039e;

  private View view7f09039b;

  private View view7f090340;

  private View view7f0903af;

  private View view7f0900df;

  @UiThread
  public NewAppointmentActivity_ViewBinding(NewAppointmentActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAppointmentActivity_ViewBinding(final NewAppointmentActivity target, View source) {
    // The parent title-activity bindings are set up before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'serviceType'", TextView.class);
    target.serviceNature = Utils.findRequiredViewAsType(source, R.id.tv_service_nature, "field 'serviceNature'", TextView.class);
    target.retail = Utils.findRequiredViewAsType(source, R.id.tv_retail, "field 'retail'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.editContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'editContactNumber'", EditText.class);
    target.editContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'editContactName'", EditText.class);
    target.acceptSMS = Utils.findRequiredViewAsType(source, R.id.sw_accept_sms, "field 'acceptSMS'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_retail, "method 'onShopName'");
    view7f090390 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_type, "method 'onServiceType'");
    view7f09039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceType();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_nature, "method 'onServiceNature'");
    view7f09039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceNature();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onDate'");
    view7f090340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onTime'");
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnSubmitClicked'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewAppointmentActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceType = null;
    target.serviceNature = null;
    target.retail = null;
    target.date = null;
    target.time = null;
    target.editContactNumber = null;
    target.editContactName = null;
    target.acceptSMS = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // callbacks.
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    view7f09039e.setOnClickListener(null);
    view7f09039e = null;
    view7f09039b.setOnClickListener(null);
    view7f09039b = null;
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;

    // The parent bindings are released last, mirroring the constructor order.
    super.unbind();
  }
}
