/*
 * Binds the views of PayActivity's layout onto the activity's fields and routes their clicks to
 * its handler methods, then undoes all of it in unbind. The constructor finds each view by id
 * under a source view, casts it to the field's type and, for clickable views, keeps the plain View
 * in a private field and attaches a listener that calls one handler on the activity. For most
 * payment options the radio button and its surrounding row call the same handler, so tapping
 * either selects that option. The binding must be built on the UI thread after the layout is set,
 * and unbind may run only once.
 */
package com.talmetec.ui.bill;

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

public class PayActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PayActivity target;

  /**
   * Each of these View fields holds a clickable view found in the constructor, kept only so unbind
   * can remove its click listener; the radio button and the row of one option are held separately
   * because each gets its own listener.
   */
  private View unionPayRadioView;

  private View visaPayRadioView;

  private View mecauPayRadioView;

  private View alipayRadioView;

  private View wechatRadioView;

  private View visaPayLayoutView;

  private View unionPayLayoutView;

  private View mecauPayLayoutView;

  private View alipayLayoutView;

  private View wechatLayoutView;

  private View payButtonView;

  private View ePayLayoutView;

  private View ePayRadioView;

  private View bcPayLayoutView;

  private View bcPayRadioView;

  private View aliMacauPayLayoutView;

  private View aliMacauPayRadioView;

  /**
   * Convenience constructor that searches the whole window, so setContentView must already have
   * run or the required lookups fail.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    // The superclass binding runs first with the same target and source, before this class looks
    // up its own views.
    super(target, source);

    // Stored so unbind can detect a second call and can reach the fields to clear them.
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; the quoted text only names the field in
    // the error raised when the id is missing or the type does not match.
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoney'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'customerName'", TextView.class);
    View view;
    // Clickable views are found and cast in two steps because the uncast View is also needed to
    // attach the listener and to keep it for unbind.
    view = Utils.findRequiredView(source, R.id.rb_union, "field 'unionPay' and method 'onUnionPayClicked'");
    target.unionPay = Utils.castView(view, R.id.rb_union, "field 'unionPay'", RadioButton.class);
    unionPayRadioView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has looped again
    // after an accepted click, shared across all such listeners, so a fast double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnionPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_visa, "field 'visaPay' and method 'onVisaPayClicked'");
    target.visaPay = Utils.castView(view, R.id.rb_visa, "field 'visaPay'", RadioButton.class);
    visaPayRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisaPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mecau, "field 'mecauPay' and method 'onMecauPayClicked'");
    target.mecauPay = Utils.castView(view, R.id.rb_mecau, "field 'mecauPay'", RadioButton.class);
    mecauPayRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMecauPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'alipay' and method 'onAlipayClicked'");
    target.alipay = Utils.castView(view, R.id.rb_alipay, "field 'alipay'", RadioButton.class);
    alipayRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'wechatPay' and method 'onWechatClicked'");
    target.wechatPay = Utils.castView(view, R.id.rb_wechat, "field 'wechatPay'", RadioButton.class);
    wechatRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClicked();
      }
    });
    // The row around the radio button calls the same handler as the button itself, so both targets
    // behave alike.
    view = Utils.findRequiredView(source, R.id.ll_visa_pay, "field 'll_visa_pay' and method 'onVisaPayClicked'");
    target.ll_visa_pay = Utils.castView(view, R.id.ll_visa_pay, "field 'll_visa_pay'", LinearLayout.class);
    visaPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisaPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_union_pay, "field 'll_union_pay' and method 'onUnionPayClicked'");
    target.ll_union_pay = Utils.castView(view, R.id.ll_union_pay, "field 'll_union_pay'", LinearLayout.class);
    unionPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnionPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mecau_pay, "field 'll_mecau_pay' and method 'onMecauPayClicked'");
    target.ll_mecau_pay = Utils.castView(view, R.id.ll_mecau_pay, "field 'll_mecau_pay'", LinearLayout.class);
    mecauPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMecauPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onAlipayClicked'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onWechatClicked'");
    target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClicked();
      }
    });
    // The pay button is the only clickable view here that is not tied to a payment option; it
    // calls onPayClick.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onPayClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // The wechat icon and label are bound for display changes only and get no listener.
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    // Both ll_ePay and rb_ePay route to onBCPayClicked.
    view = Utils.findRequiredView(source, R.id.ll_ePay, "field 'll_ePay' and method 'onBCPayClicked'");
    target.ll_ePay = Utils.castView(view, R.id.ll_ePay, "field 'll_ePay'", LinearLayout.class);
    ePayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBCPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ePay, "field 'ePay' and method 'onBCPayClicked'");
    target.ePay = Utils.castView(view, R.id.rb_ePay, "field 'ePay'", RadioButton.class);
    ePayRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBCPayClicked();
      }
    });
    // Both ll_bcpay and rb_bcpay route to onICBCPayClicked; the handler names differ from the ids,
    // so follow these calls when tracing a tap.
    view = Utils.findRequiredView(source, R.id.ll_bcpay, "field 'll_bcpay' and method 'onICBCPayClicked'");
    target.ll_bcpay = Utils.castView(view, R.id.ll_bcpay, "field 'll_bcpay'", LinearLayout.class);
    bcPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onICBCPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bcpay, "field 'bcPay' and method 'onICBCPayClicked'");
    target.bcPay = Utils.castView(view, R.id.rb_bcpay, "field 'bcPay'", RadioButton.class);
    bcPayRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onICBCPayClicked();
      }
    });
    // The scroll view and content layout are bound without listeners.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    // The last pair, row and radio button, both call onAliMacauPayClicked.
    view = Utils.findRequiredView(source, R.id.ll_aliMacauPay, "field 'll_aliMacauPay' and method 'onAliMacauPayClicked'");
    target.ll_aliMacauPay = Utils.castView(view, R.id.ll_aliMacauPay, "field 'll_aliMacauPay'", LinearLayout.class);
    aliMacauPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliMacauPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_aliMacauPay, "field 'aliMacauPay' and method 'onAliMacauPayClicked'");
    target.aliMacauPay = Utils.castView(view, R.id.rb_aliMacauPay, "field 'aliMacauPay'", RadioButton.class);
    aliMacauPayRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliMacauPayClicked();
      }
    });
  }

  /**
   * Releases everything the constructor attached, in the reverse sense: fields on the activity,
   * then listeners, then the superclass's bindings.
   */
  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails at the check above even though the rest of this method
    // has not yet run.
    this.target = null;

    // Nulling each bound field stops the activity from holding views after unbinding.
    target.payMoney = null;
    target.customerName = null;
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

    // Each listener is removed because the anonymous listeners capture target, so a view that
    // outlives the activity would otherwise keep it reachable.
    unionPayRadioView.setOnClickListener(null);
    unionPayRadioView = null;
    visaPayRadioView.setOnClickListener(null);
    visaPayRadioView = null;
    mecauPayRadioView.setOnClickListener(null);
    mecauPayRadioView = null;
    alipayRadioView.setOnClickListener(null);
    alipayRadioView = null;
    wechatRadioView.setOnClickListener(null);
    wechatRadioView = null;
    visaPayLayoutView.setOnClickListener(null);
    visaPayLayoutView = null;
    unionPayLayoutView.setOnClickListener(null);
    unionPayLayoutView = null;
    mecauPayLayoutView.setOnClickListener(null);
    mecauPayLayoutView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    ePayLayoutView.setOnClickListener(null);
    ePayLayoutView = null;
    ePayRadioView.setOnClickListener(null);
    ePayRadioView = null;
    bcPayLayoutView.setOnClickListener(null);
    bcPayLayoutView = null;
    bcPayRadioView.setOnClickListener(null);
    bcPayRadioView = null;
    aliMacauPayLayoutView.setOnClickListener(null);
    aliMacauPayLayoutView = null;
    aliMacauPayRadioView.setOnClickListener(null);
    aliMacauPayRadioView = null;

    // The superclass is unbound last, after this class has cleared its own state.
    super.unbind();
  }
}
