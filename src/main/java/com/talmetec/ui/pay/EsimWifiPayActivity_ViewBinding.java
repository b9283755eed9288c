/*
 * Binds the pay screen's layout views to fields on an EsimWifiPayActivity and routes their clicks
 * to its handler methods, then undoes all of it on unbind. The constructor runs the base binding
 * first. It then looks up each view by id under a root view, casts it to the field's type and
 * stores it on the target. For each clickable view it keeps a private reference and installs a
 * debouncing click listener. unbind works only once per instance: it clears the target's fields,
 * detaches every listener it installed, and finally delegates to the base binding.
 */
package com.talmetec.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

/**
 * Subclasses the common title binding, so its constructor and unbind chain to the base class for
 * whatever bindings that class covers; this class adds only the payment views and handlers.
 */
public class EsimWifiPayActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses a null value as its "already cleared"
     * marker.
     */
    private EsimWifiPayActivity target;

    /**
     * These references exist only so unbind can remove the listeners it installed. ibBackView is
     * the one clickable view with no target field, so this is the only handle to it.
     */
    private View unionPayView;
    private View visaPayView;
    private View mecauPayView;
    private View alipayView;
    private View wechatPayView;
    private View llVisaPayView;
    private View llUnionPayView;
    private View llMecauPayView;
    private View llAlipayView;
    private View llWechatView;
    private View btnPayView;
    private View llEPayView;
    private View ePayView;
    private View llBcpayView;
    private View bcPayView;
    private View llAliMacauPayView;
    private View aliMacauPayView;
    private View ibBackView;

    @UiThread
    public EsimWifiPayActivity_ViewBinding(EsimWifiPayActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's whole view
        // tree can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EsimWifiPayActivity_ViewBinding(EsimWifiPayActivity target, View source) {
        // The base binding runs before any field here is touched, matching unbind, which clears
        // the base bindings last.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The
        // description string only names the field in that error message.
        target.payMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoney'", TextView.class);
        View view;
        // Clickable views are found first and cast separately because the same View object is
        // needed both as the typed field and as the click source kept for unbind.
        view = Utils.findRequiredView(source, R.id.rb_union, "field 'unionPay' and method 'onUnionPayClicked'");
        target.unionPay = Utils.castView(view, R.id.rb_union, "field 'unionPay'", RadioButton.class);
        unionPayView = view;
        // The debouncing listener swallows taps that arrive in quick succession, so a fast double
        // tap on this radio button calls onUnionPayClicked once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnionPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_visa, "field 'visaPay' and method 'onVisaPayClicked'");
        target.visaPay = Utils.castView(view, R.id.rb_visa, "field 'visaPay'", RadioButton.class);
        visaPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVisaPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_mecau, "field 'mecauPay' and method 'onMecauPayClicked'");
        target.mecauPay = Utils.castView(view, R.id.rb_mecau, "field 'mecauPay'", RadioButton.class);
        mecauPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMecauPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'alipay' and method 'onAlipayClicked'");
        target.alipay = Utils.castView(view, R.id.rb_alipay, "field 'alipay'", RadioButton.class);
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlipayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'wechatPay' and method 'onWechatClicked'");
        target.wechatPay = Utils.castView(view, R.id.rb_wechat, "field 'wechatPay'", RadioButton.class);
        wechatPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWechatClicked();
            }
        });
        // Each payment option has a row and a radio button wired to the same handler. For example,
        // a tap on ll_visa_pay or on rb_visa both end in onVisaPayClicked, so the whole row acts
        // as the button.
        view = Utils.findRequiredView(source, R.id.ll_visa_pay, "field 'll_visa_pay' and method 'onVisaPayClicked'");
        target.ll_visa_pay = Utils.castView(view, R.id.ll_visa_pay, "field 'll_visa_pay'", LinearLayout.class);
        llVisaPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVisaPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_union_pay, "field 'll_union_pay' and method 'onUnionPayClicked'");
        target.ll_union_pay = Utils.castView(view, R.id.ll_union_pay, "field 'll_union_pay'", LinearLayout.class);
        llUnionPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnionPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mecau_pay, "field 'll_mecau_pay' and method 'onMecauPayClicked'");
        target.ll_mecau_pay = Utils.castView(view, R.id.ll_mecau_pay, "field 'll_mecau_pay'", LinearLayout.class);
        llMecauPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMecauPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onAlipayClicked'");
        target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        llAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlipayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onWechatClicked'");
        target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
        llWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWechatClicked();
            }
        });
        // The pay button goes through the same debouncing, so a quick double tap reaches
        // onPayClick only once.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onPayClick'");
        target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayClick();
            }
        });
        // The WeChat icon and label get no listener, so no View reference is kept for them and
        // unbind only nulls their fields.
        target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
        target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
        // Both ll_ePay and rb_ePay call onBCPayClicked. The ll_bcpay and rb_bcpay pair below calls
        // onICBCPayClicked. Changing which handler a view reaches means editing these pairs
        // together.
        view = Utils.findRequiredView(source, R.id.ll_ePay, "field 'll_ePay' and method 'onBCPayClicked'");
        target.ll_ePay = Utils.castView(view, R.id.ll_ePay, "field 'll_ePay'", LinearLayout.class);
        llEPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBCPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_ePay, "field 'ePay' and method 'onBCPayClicked'");
        target.ePay = Utils.castView(view, R.id.rb_ePay, "field 'ePay'", RadioButton.class);
        ePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBCPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bcpay, "field 'll_bcpay' and method 'onICBCPayClicked'");
        target.ll_bcpay = Utils.castView(view, R.id.ll_bcpay, "field 'll_bcpay'", LinearLayout.class);
        llBcpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onICBCPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_bcpay, "field 'bcPay' and method 'onICBCPayClicked'");
        target.bcPay = Utils.castView(view, R.id.rb_bcpay, "field 'bcPay'", RadioButton.class);
        bcPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onICBCPayClicked();
            }
        });
        // Plain lookups with no listener; a missing id or a wrong widget type throws, just as for
        // clickable views.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
        // Same row-plus-button pairing as the other options: ll_aliMacauPay and rb_aliMacauPay
        // both call onAliMacauPayClicked.
        view = Utils.findRequiredView(source, R.id.ll_aliMacauPay, "field 'll_aliMacauPay' and method 'onAliMacauPayClicked'");
        target.ll_aliMacauPay = Utils.castView(view, R.id.ll_aliMacauPay, "field 'll_aliMacauPay'", LinearLayout.class);
        llAliMacauPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAliMacauPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_aliMacauPay, "field 'aliMacauPay' and method 'onAliMacauPayClicked'");
        target.aliMacauPay = Utils.castView(view, R.id.rb_aliMacauPay, "field 'aliMacauPay'", RadioButton.class);
        aliMacauPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAliMacauPayClicked();
            }
        });
        // The back button is bound only for its click and assigns no field on the target. The
        // description therefore names just the method.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying into a local lets the field be nulled at once, while the rest of the method
        // still reaches the activity through the local.
        EsimWifiPayActivity target = this.target;
        if (target == null) {
            // A second unbind call finds target already null and fails here. Callers must unbind
            // exactly once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling before any other work means the guard above trips on any later call.
        this.target = null;

        // Dropping the view references lets the old view tree be released even though the activity
        // object lives on after unbinding.
        target.payMoney = null;
        target.unionPay = null;
        target.visaPay = null;
        target.mecauPay = null;
        target.alipay = null;
        target.wechatPay = null;
        target.ll_visa_pay = null;
        target.ll_union_pay = null;
        target.ll_mecau_pay = null;
        target.ll_alipay = null;
        target.ll_wechat = null;
        target.btn_pay = null;
        target.iv_wechat = null;
        target.tv_wechat = null;
        target.ll_ePay = null;
        target.ePay = null;
        target.ll_bcpay = null;
        target.bcPay = null;
        target.scrollView = null;
        target.layout_content = null;
        target.ll_aliMacauPay = null;
        target.aliMacauPay = null;

        // Each anonymous listener holds the activity through target, so a listener left on a view
        // would keep the activity reachable. Each view is detached before its reference is
        // dropped.
        unionPayView.setOnClickListener(null);
        unionPayView = null;
        visaPayView.setOnClickListener(null);
        visaPayView = null;
        mecauPayView.setOnClickListener(null);
        mecauPayView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
        llVisaPayView.setOnClickListener(null);
        llVisaPayView = null;
        llUnionPayView.setOnClickListener(null);
        llUnionPayView = null;
        llMecauPayView.setOnClickListener(null);
        llMecauPayView = null;
        llAlipayView.setOnClickListener(null);
        llAlipayView = null;
        llWechatView.setOnClickListener(null);
        llWechatView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        llEPayView.setOnClickListener(null);
        llEPayView = null;
        ePayView.setOnClickListener(null);
        ePayView = null;
        llBcpayView.setOnClickListener(null);
        llBcpayView = null;
        bcPayView.setOnClickListener(null);
        bcPayView = null;
        llAliMacauPayView.setOnClickListener(null);
        llAliMacauPayView = null;
        aliMacauPayView.setOnClickListener(null);
        aliMacauPayView = null;
        // The back button's listener must be removed here too, because no target field points at
        // this view.
        ibBackView.setOnClickListener(null);
        ibBackView = null;

        // The base binding is cleared last, the reverse of the constructor, after every binding
        // this class added is gone.
        super.unbind();
    }
}
