/*
 * Binds BillCheckListActivity's annotated views and click handlers to the views under a source
 * view. The constructor looks up each required view, assigns the activity's fields and wraps each
 * handler in a DebouncingOnClickListener. Every clicked view is kept in its own field so that
 * unbind can detach its listener later. unbind clears the fields and listeners and can run only
 * once; a second call throws IllegalStateException.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class BillCheckListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private BillCheckListActivity target;

  private View view2131297133;

  private View view2131297153;

  private View view2131296812;

  private View view2131297066;

  private View view2131297155;

  private View view2131297135;

  private View view2131297154;

  @UiThread
  public BillCheckListActivity_ViewBinding(BillCheckListActivity target) {
    // Uses the window's decor view as the source, so every view id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillCheckListActivity_ViewBinding(final BillCheckListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here with the quoted description, naming
    // the field that could not be bound.
    target.mobileBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_mobile_bill_money, "field 'mobileBillMoney'", TextView.class);
    target.billIssueDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_issue_date, "field 'billIssueDate'", TextView.class);
    target.payDueDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_due_date, "field 'payDueDate'", TextView.class);
    // ll_my_bill is both a bound field and a click target, so the one lookup is cast into the
    // field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_my_bill, "field 'll_my_bill' and method 'onMyBillClicked'");
    target.ll_my_bill = Utils.castView(view, R.id.ll_my_bill, "field 'll_my_bill'", LinearLayout.class);
    view2131297133 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBillClicked();
      }
    });
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", LinearLayout.class);
    // This and the remaining targets bind only a handler and no field, so the view is just found,
    // kept and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_payable_auto_pay, "method 'onAutoPayClicked'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onTitleBillBtnClicked'");
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBillBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_others_bill, "method 'onCheckOthersClicked'");
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckOthersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_other_bill, "method 'onCheckPaymentOtherClicked'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckPaymentOtherClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_digit_bill, "method 'onMyDigitBillClicked'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyDigitBillClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payable_bill, "method 'onPayableBillClicked'");
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayableBillClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillCheckListActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to detach listeners from views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileBillMoney = null;
    target.billIssueDate = null;
    target.payDueDate = null;
    target.ll_my_bill = null;
    target.layout_header = null;

    // Removing each listener drops its reference to the activity, so the views no longer call into
    // a finished screen.
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;

    // The base class clears its own bindings last, after this class's fields are gone.
    super.unbind();
  }
}
