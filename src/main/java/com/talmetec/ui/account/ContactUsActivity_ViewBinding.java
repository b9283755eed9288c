/*
 * Wires ContactUsActivity's contact form to its layout. The constructor finds each required view
 * under source, stores it in the activity's fields, and gives five views debounced click listeners
 * that call the activity's handlers. unbind undoes all of it and may run only once. A second call
 * throws.
 */
package com.talmetec.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

/**
 * Binds the views and clicks of ContactUsActivity (the form ButterKnife generates). unbind releases them.
 */
public class ContactUsActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ContactUsActivity target;

  /**
   * These five views have no activity field, so they are kept here only so that unbind can remove
   * their click listeners.
   */
  private View view_rl_select_photo;
  private View view_btn_opinion_submit;
  private View view_fl_service_type;
  private View view_fl_other_type;
  private View view_fl_time_period;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // The window's decor view is the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    // The parent binding handles the title bar views declared on CommonTitleActivity before this
    // form's views are bound.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'scrollView'", NestedScrollView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'customerName'", EditText.class);
    target.customerMobile = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile, "field 'customerMobile'", EditText.class);
    target.mobileSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_mobile, "field 'mobileSpinner'", Spinner.class);
    target.customerEmail = Utils.findRequiredViewAsType(source, R.id.et_customer_mail, "field 'customerEmail'", EditText.class);
    target.opinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'opinion'", EditText.class);
    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    target.tvSelectedServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type_select, "field 'tvSelectedServiceType'", TextView.class);
    target.tvSelectedOtherType = Utils.findRequiredViewAsType(source, R.id.tv_other_type_select, "field 'tvSelectedOtherType'", TextView.class);
    target.tvSelectedTimePeriod = Utils.findRequiredViewAsType(source, R.id.tv_time_period_select, "field 'tvSelectedTimePeriod'", TextView.class);
    target.layout_select = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layout_select'", LinearLayout.class);
    // The one local view is reused for each clicked view in turn; the quoted text names the
    // handler in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_select_photo, "method 'onSelectPhoto'");
    view_rl_select_photo = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first, so a double tap calls the handler once; the guard is shared by all such
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_opinion_submit, "method 'onOpinionSubmit'");
    view_btn_opinion_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpinionSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_service_type, "method 'clickFlServiceType'");
    view_fl_service_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFlServiceType();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_other_type, "method 'clickFlOtherType'");
    view_fl_other_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFlOtherType();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_time_period, "method 'clickFlTimePeriod'");
    view_fl_time_period = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFlTimePeriod();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding counts as spent even if a later step fails.
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.scrollView = null;
    target.customerName = null;
    target.customerMobile = null;
    target.mobileSpinner = null;
    target.customerEmail = null;
    target.opinion = null;
    target.rv_photos = null;
    target.tvSelectedServiceType = null;
    target.tvSelectedOtherType = null;
    target.tvSelectedTimePeriod = null;
    target.layout_select = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to target.
    view_rl_select_photo.setOnClickListener(null);
    view_rl_select_photo = null;
    view_btn_opinion_submit.setOnClickListener(null);
    view_btn_opinion_submit = null;
    view_fl_service_type.setOnClickListener(null);
    view_fl_service_type = null;
    view_fl_other_type.setOnClickListener(null);
    view_fl_other_type = null;
    view_fl_time_period.setOnClickListener(null);
    view_fl_time_period = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
