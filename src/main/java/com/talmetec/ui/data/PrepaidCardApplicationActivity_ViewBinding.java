/*
 * Connects PrepaidCardApplicationActivity's annotated fields to views found under a root view and
 * routes submit-button taps to onSubmit. The one-argument constructor uses the activity window's
 * decor view as that root, and the superclass binds its own fields first. unbind clears each field
 * it set and the click listener, and a second unbind throws.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PrepaidCardApplicationActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PrepaidCardApplicationActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view7f0900df;

  @UiThread
  public PrepaidCardApplicationActivity_ViewBinding(PrepaidCardApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepaidCardApplicationActivity_ViewBinding(final PrepaidCardApplicationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or its view has another type, and the field
    // name appears in the error message.
    target.header_detail = Utils.findRequiredViewAsType(source, R.id.tv_app_header, "field 'header_detail'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'accountName'", EditText.class);
    target.accountMobile = Utils.findRequiredViewAsType(source, R.id.et_account_mobile, "field 'accountMobile'", EditText.class);
    target.accountEmail = Utils.findRequiredViewAsType(source, R.id.et_account_email, "field 'accountEmail'", EditText.class);
    target.accountId = Utils.findRequiredViewAsType(source, R.id.et_account_id, "field 'accountId'", EditText.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.ll_id_number_view, "field 'idView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view7f0900df = view;
    // The debouncing listener drops taps that follow too closely on the one before, so a quick
    // double tap runs verifyInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    PrepaidCardApplicationActivity target = this.target;
    // target is cleared before anything else, which makes any later unbind call throw instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_detail = null;
    target.accountName = null;
    target.accountMobile = null;
    target.accountEmail = null;
    target.accountId = null;
    target.idView = null;

    view7f0900df.setOnClickListener(null);
    view7f0900df = null;

    // The superclass bindings are released last, after this class's own bindings.
    super.unbind();
  }
}
