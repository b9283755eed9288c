/*
 * Connects the activity's annotated view fields and its pay-button handler to the inflated layout,
 * and later disconnects them. The constructor looks up each required view by id under the source
 * view, casts it to the field's type and assigns it, then installs a DebouncingOnClickListener on
 * the pay button that calls onPayBillClicked. unbind nulls those fields and removes the listener
 * before delegating to the parent binding, and it can succeed only once per binding.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MyBillSingleActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MyBillSingleActivity target;

    /**
     * Kept only so that unbind can remove the click listener it installed.
     */
    private View btnPayBillView;

    @UiThread
    public MyBillSingleActivity_ViewBinding(MyBillSingleActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBillSingleActivity_ViewBinding(final MyBillSingleActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, and the quoted description names the field in that message.
        target.tvApplyAutoPay = Utils.findRequiredViewAsType(source, R.id.tv_apply_auto_pay, "field 'tvApplyAutoPay'", TextView.class);
        target.billNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'billNumber'", TextView.class);
        target.billPhone = Utils.findRequiredViewAsType(source, R.id.tv_bill_phone, "field 'billPhone'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payType'", TextView.class);
        target.billMonth = Utils.findRequiredViewAsType(source, R.id.tv_bill_month, "field 'billMonth'", TextView.class);
        target.billDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'billDate'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'balance'", TextView.class);
        target.billIssueData = Utils.findRequiredViewAsType(source, R.id.tv_bill_issue_date, "field 'billIssueData'", TextView.class);
        target.payLimitData = Utils.findRequiredViewAsType(source, R.id.tv_pay_limit, "field 'payLimitData'", TextView.class);
        target.payMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoney'", TextView.class);
        target.customPayment = Utils.findRequiredViewAsType(source, R.id.et_custom_pay_money, "field 'customPayment'", EditText.class);
        target.generalBill = Utils.findRequiredViewAsType(source, R.id.rc_bill_general, "field 'generalBill'", RecyclerView.class);
        target.customPaymentView = Utils.findRequiredViewAsType(source, R.id.rl_custom_payment, "field 'customPaymentView'", RelativeLayout.class);
        target.webBillClause = Utils.findRequiredViewAsType(source, R.id.web_bill_clause, "field 'webBillClause'", WebView.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_pay_bill, "method 'onPayBillClicked'");
        btnPayBillView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // call onPayBillClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayBillClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a second unbind fail with IllegalStateException
        // instead of nulling the fields again.
        MyBillSingleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvApplyAutoPay = null;
        target.billNumber = null;
        target.billPhone = null;
        target.payType = null;
        target.billMonth = null;
        target.billDate = null;
        target.balance = null;
        target.billIssueData = null;
        target.payLimitData = null;
        target.payMoney = null;
        target.customPayment = null;
        target.generalBill = null;
        target.customPaymentView = null;
        target.webBillClause = null;
        target.llBtn = null;

        // Removing the listener drops the anonymous listener's reference to the activity held
        // through target.
        btnPayBillView.setOnClickListener(null);
        btnPayBillView = null;

        super.unbind();
    }
}
