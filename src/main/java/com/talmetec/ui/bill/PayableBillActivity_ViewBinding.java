/*
 * Connects PayableBillActivity's annotated fields and click methods to the views under a given
 * root using ButterKnife, and undoes that in unbind. The constructor looks up each required view
 * by id, casts it and stores it in the activity. It then gives the pay and title-action views
 * debouncing click listeners that call onPayClicked and onViewingBillClicked. unbind clears those
 * fields and listeners before the parent binding clears its own.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PayableBillActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PayableBillActivity target;

  /**
   * Kept so that unbind can detach the pay button's listener.
   */
  private View view7f0900d0;

  /**
   * Kept so that unbind can detach the title action's listener.
   */
  private View view7f090819;

  /**
   * Binds against the activity's decor view, so any id in its window can be found.
   */
  @UiThread
  public PayableBillActivity_ViewBinding(PayableBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayableBillActivity_ViewBinding(final PayableBillActivity target, View source) {
    // The parent binding runs first, so CommonTitleActivity's title views are bound before this
    // class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is absent or the view has
    // another type.
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'number'", TextView.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'mobileNumber'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'balance'", TextView.class);
    target.billDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'billDate'", TextView.class);
    target.payLimit = Utils.findRequiredViewAsType(source, R.id.tv_pay_limit, "field 'payLimit'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoney'", TextView.class);
    target.billWarn = Utils.findRequiredViewAsType(source, R.id.tv_bill_warn, "field 'billWarn'", TextView.class);
    target.billClause = Utils.findRequiredViewAsType(source, R.id.web_bill_clause, "field 'billClause'", WebView.class);
    target.ivIsPayments = Utils.findRequiredViewAsType(source, R.id.iv_is_payments, "field 'ivIsPayments'", ImageView.class);
    target.tvIsPayments = Utils.findRequiredViewAsType(source, R.id.tv_is_payments, "field 'tvIsPayments'", TextView.class);
    target.customPayment = Utils.findRequiredViewAsType(source, R.id.et_custom_pay_money, "field 'customPayment'", EditText.class);
    target.customPaymentView = Utils.findRequiredViewAsType(source, R.id.rl_custom_payment, "field 'customPaymentView'", RelativeLayout.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.ll_btn_view, "field 'btnView'", LinearLayout.class);
    target.tvApplyAutoPay = Utils.findRequiredViewAsType(source, R.id.tv_apply_auto_pay, "field 'tvApplyAutoPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_bill, "method 'onPayClicked'");
    view7f0900d0 = view;
    // The debouncing listener ignores clicks that arrive before its re-enable runs on the main
    // thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_func, "method 'onViewingBillClicked'");
    view7f090819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewingBillClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayableBillActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.mobileNumber = null;
    target.balance = null;
    target.billDate = null;
    target.payLimit = null;
    target.payMoney = null;
    target.billWarn = null;
    target.billClause = null;
    target.ivIsPayments = null;
    target.tvIsPayments = null;
    target.customPayment = null;
    target.customPaymentView = null;
    target.btnView = null;
    target.tvApplyAutoPay = null;

    // Listeners are removed so the views no longer reference the activity.
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f090819.setOnClickListener(null);
    view7f090819 = null;

    // The parent's bindings are cleared last.
    super.unbind();
  }
}
