/*
 * Connects ApplyOnlineActivity's annotated fields and click methods to the views under a root. The
 * constructor looks up each required view by id and assigns it to the activity. It also wires
 * three views to the activity's click handlers through DebouncingOnClickListener and keeps those
 * views in fields. unbind reverses this: it nulls the activity fields and clears the three
 * listeners before the parent binding unbinds.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ApplyOnlineActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ApplyOnlineActivity target;

  private View view7f090331;

  private View view7f0903b7;

  private View view7f0900df;

  @UiThread
  public ApplyOnlineActivity_ViewBinding(ApplyOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyOnlineActivity_ViewBinding(final ApplyOnlineActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of the wrong type, stops binding with an
    // error naming the field.
    target.customerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'customerName'", EditText.class);
    target.customerMobile = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile, "field 'customerMobile'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
    target.contactTime = Utils.findRequiredViewAsType(source, R.id.tv_contact_time, "field 'contactTime'", TextView.class);
    target.usingService = Utils.findRequiredViewAsType(source, R.id.tv_using_service, "field 'usingService'", TextView.class);
    target.applyItemList = Utils.findRequiredViewAsType(source, R.id.rv_apply_items, "field 'applyItemList'", RecyclerView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_time, "method 'onContactTimeClicked'");
    view7f090331 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap does
    // not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_using_service, "method 'onUsingServiceClicked'");
    view7f0903b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsingServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyOnlineActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerName = null;
    target.customerMobile = null;
    target.email = null;
    target.contactTime = null;
    target.usingService = null;
    target.applyItemList = null;
    target.remark = null;

    // The listeners capture target, so they are removed from the views before the view references
    // are dropped.
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;

    super.unbind();
  }
}
