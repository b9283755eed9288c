/*
 * Connects AutoPayApplyActivity's @BindView fields and click handlers to the views in its layout.
 * The constructor looks each view up by id under the given root, stores it in the matching
 * activity field, and attaches debounced click listeners that call onClick and onLinkClick. unbind
 * reverses this by nulling the fields and removing the listeners, and it may run only once per
 * binding.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.CheckBox;

public class AutoPayApplyActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AutoPayApplyActivity target;

  /**
   * These views are kept so that unbind can detach the click listeners set on the submit button
   * and on the terms link.
   */
  private View view7f0900df;

  private View view7f0906e2;

  @UiThread
  public AutoPayApplyActivity_ViewBinding(AutoPayApplyActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoPayApplyActivity_ViewBinding(final AutoPayApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These required lookups fail with an error naming the field when the id is missing or the
    // view has another type.
    target.et_accountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'et_accountNo'", EditText.class);
    target.sp_cardTypeDesc = Utils.findRequiredViewAsType(source, R.id.sp_cardType, "field 'sp_cardTypeDesc'", AppCompatSpinner.class);
    target.sp_cardBankDesc = Utils.findRequiredViewAsType(source, R.id.sp_cardBank, "field 'sp_cardBankDesc'", AppCompatSpinner.class);
    target.et_cardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardNumber, "field 'et_cardNumber'", EditText.class);
    target.et_cardName = Utils.findRequiredViewAsType(source, R.id.et_cardName, "field 'et_cardName'", EditText.class);
    target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
    target.et_endDate = Utils.findRequiredViewAsType(source, R.id.et_endDate, "field 'et_endDate'", EditText.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f0900df = view;
    // DebouncingOnClickListener ignores repeat clicks that come before the main thread has
    // finished handling the first one, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "method 'onLinkClick'");
    view7f0906e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    AutoPayApplyActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_accountNo = null;
    target.sp_cardTypeDesc = null;
    target.sp_cardBankDesc = null;
    target.et_cardNumber = null;
    target.et_cardName = null;
    target.et_idCard = null;
    target.et_endDate = null;
    target.check_box = null;
    target.btn_submit = null;

    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0906e2.setOnClickListener(null);
    view7f0906e2 = null;

    // The parent's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
