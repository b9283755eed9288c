/*
 * Wires the gift payment screen's views into the fields of a GiftPaymentActivity with ButterKnife
 * helpers and routes clicks on them to the activity's handlers. The constructor looks up each view
 * by id under the given root and fails at once if a view is absent or of the wrong type. For
 * clickable views it attaches a DebouncingOnClickListener that calls the matching handler. Each
 * payment option has a radio button and a row layout that both call the same handler, so tapping
 * anywhere on the row selects that option. The clickable views are kept in private fields so that
 * unbind, which must run once after the constructor, can detach their listeners and drop every
 * reference to the activity.
 */
package com.talmetec.ui.gift;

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

public class GiftPaymentActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private GiftPaymentActivity target;

  /**
   * Each *ListenerView field holds a view whose click listener was set in the constructor,
   * seventeen in all, so that unbind can clear those listeners later.
   */
  private View unionPayListenerView;

  private View visaPayListenerView;

  private View macauPayListenerView;

  private View alipayListenerView;

  private View wechatPayListenerView;

  private View llVisaPayListenerView;

  private View llUnionPayListenerView;

  private View llMecauPayListenerView;

  private View llAlipayListenerView;

  private View llWechatListenerView;

  private View btnPayListenerView;

  private View llEPayListenerView;

  private View ePayListenerView;

  private View llBcpayListenerView;

  private View bcPayListenerView;

  private View llAliMacauPayListenerView;

  private View aliMacauPayListenerView;

  /**
   * Uses the window's decor view as the lookup root, so it has to run after the layout has been
   * set; otherwise the first required lookup throws.
   */
  @UiThread
  public GiftPaymentActivity_ViewBinding(GiftPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftPaymentActivity_ViewBinding(final GiftPaymentActivity target, View source) {
    // The parent binding handles the views it declares before this class looks up its own.
    super(target, source);

    this.target = target;

    // Reused for every clickable view, so one untyped lookup serves both the typed field and the
    // listener.
    View view;
    // Throws if the id is missing under source or the view is not a TextView; the quoted text only
    // names the field in that error.
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoney'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'customerName'", TextView.class);
    // The message names both the field and the click handler, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.rb_union, "field 'unionPay' and method 'onUnionPayClicked'");
    target.unionPay = Utils.castView(view, R.id.rb_union, "field 'unionPay'", RadioButton.class);
    // Kept here instead of being read back from the activity, because unbind nulls the activity's
    // fields before it clears the listeners.
    unionPayListenerView = view;
    // The debouncing listener drops a click that arrives again before the main thread is done with
    // the first, so a fast double tap calls onUnionPayClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnionPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_visa, "field 'visaPay' and method 'onVisaPayClicked'");
    target.visaPay = Utils.castView(view, R.id.rb_visa, "field 'visaPay'", RadioButton.class);
    visaPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisaPayClicked();
      }
    });
    // The macauPay field is bound to id rb_mecau and method onMecauPayClicked; the ids and names
    // are spelled differently, so search for both spellings when changing this option.
    view = Utils.findRequiredView(source, R.id.rb_mecau, "field 'macauPay' and method 'onMecauPayClicked'");
    target.macauPay = Utils.castView(view, R.id.rb_mecau, "field 'macauPay'", RadioButton.class);
    macauPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMecauPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'alipay' and method 'onAlipayClicked'");
    target.alipay = Utils.castView(view, R.id.rb_alipay, "field 'alipay'", RadioButton.class);
    alipayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'wechatPay' and method 'onWechatClicked'");
    target.wechatPay = Utils.castView(view, R.id.rb_wechat, "field 'wechatPay'", RadioButton.class);
    wechatPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClicked();
      }
    });
    // From here the row layouts get the same handlers as their radio buttons above, so tapping the
    // row or the button for an option has one effect.
    view = Utils.findRequiredView(source, R.id.ll_visa_pay, "field 'll_visa_pay' and method 'onVisaPayClicked'");
    target.ll_visa_pay = Utils.castView(view, R.id.ll_visa_pay, "field 'll_visa_pay'", LinearLayout.class);
    llVisaPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisaPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_union_pay, "field 'll_union_pay' and method 'onUnionPayClicked'");
    target.ll_union_pay = Utils.castView(view, R.id.ll_union_pay, "field 'll_union_pay'", LinearLayout.class);
    llUnionPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnionPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mecau_pay, "field 'll_mecau_pay' and method 'onMecauPayClicked'");
    target.ll_mecau_pay = Utils.castView(view, R.id.ll_mecau_pay, "field 'll_mecau_pay'", LinearLayout.class);
    llMecauPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMecauPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onAlipayClicked'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    llAlipayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onWechatClicked'");
    target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    llWechatListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClicked();
      }
    });
    // The pay button is the only clickable view here that is not part of a payment option; it
    // calls onPayClick.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onPayClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // These six views get a field only and no listener, so unbind has nothing to detach for them.
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", LinearLayout.class);
    target.tv_select_desc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tv_select_desc'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    // The ePay row and radio button both call onBCPayClicked, while the bcpay pair below calls
    // onICBCPayClicked; the handler names do not follow the view ids, so check this mapping before
    // renaming either.
    view = Utils.findRequiredView(source, R.id.ll_ePay, "field 'll_ePay' and method 'onBCPayClicked'");
    target.ll_ePay = Utils.castView(view, R.id.ll_ePay, "field 'll_ePay'", LinearLayout.class);
    llEPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBCPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ePay, "field 'ePay' and method 'onBCPayClicked'");
    target.ePay = Utils.castView(view, R.id.rb_ePay, "field 'ePay'", RadioButton.class);
    ePayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBCPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bcpay, "field 'll_bcpay' and method 'onICBCPayClicked'");
    target.ll_bcpay = Utils.castView(view, R.id.ll_bcpay, "field 'll_bcpay'", LinearLayout.class);
    llBcpayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onICBCPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bcpay, "field 'bcPay' and method 'onICBCPayClicked'");
    target.bcPay = Utils.castView(view, R.id.rb_bcpay, "field 'bcPay'", RadioButton.class);
    bcPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onICBCPayClicked();
      }
    });
    // Last option pair; both views call onAliMacauPayClicked.
    view = Utils.findRequiredView(source, R.id.ll_aliMacauPay, "field 'll_aliMacauPay' and method 'onAliMacauPayClicked'");
    target.ll_aliMacauPay = Utils.castView(view, R.id.ll_aliMacauPay, "field 'll_aliMacauPay'", LinearLayout.class);
    llAliMacauPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliMacauPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_aliMacauPay, "field 'aliMacauPay' and method 'onAliMacauPayClicked'");
    target.aliMacauPay = Utils.castView(view, R.id.rb_aliMacauPay, "field 'aliMacauPay'", RadioButton.class);
    aliMacauPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliMacauPayClicked();
      }
    });
  }

  /**
   * Must be called once per binding, after the constructor: it clears the activity's view fields,
   * detaches every listener set above, then lets the parent binding finish.
   */
  @Override
  public void unbind() {
    GiftPaymentActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's fields releases the views, and any later use of them in the activity
    // fails with a NullPointerException instead of reaching old views.
    target.payMoney = null;
    target.customerName = null;
    target.unionPay = null;
    target.visaPay = null;
    target.macauPay = null;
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
    target.layout_header = null;
    target.tv_select_desc = null;
    target.scrollView = null;
    target.layout_content = null;
    target.ll_ePay = null;
    target.ePay = null;
    target.ll_bcpay = null;
    target.bcPay = null;
    target.ll_aliMacauPay = null;
    target.aliMacauPay = null;

    // Each listener captured target, so removing it from its view breaks the link from view to
    // activity; the stored view field is nulled afterwards.
    unionPayListenerView.setOnClickListener(null);
    unionPayListenerView = null;
    visaPayListenerView.setOnClickListener(null);
    visaPayListenerView = null;
    macauPayListenerView.setOnClickListener(null);
    macauPayListenerView = null;
    alipayListenerView.setOnClickListener(null);
    alipayListenerView = null;
    wechatPayListenerView.setOnClickListener(null);
    wechatPayListenerView = null;
    llVisaPayListenerView.setOnClickListener(null);
    llVisaPayListenerView = null;
    llUnionPayListenerView.setOnClickListener(null);
    llUnionPayListenerView = null;
    llMecauPayListenerView.setOnClickListener(null);
    llMecauPayListenerView = null;
    llAlipayListenerView.setOnClickListener(null);
    llAlipayListenerView = null;
    llWechatListenerView.setOnClickListener(null);
    llWechatListenerView = null;
    btnPayListenerView.setOnClickListener(null);
    btnPayListenerView = null;
    llEPayListenerView.setOnClickListener(null);
    llEPayListenerView = null;
    ePayListenerView.setOnClickListener(null);
    ePayListenerView = null;
    llBcpayListenerView.setOnClickListener(null);
    llBcpayListenerView = null;
    bcPayListenerView.setOnClickListener(null);
    bcPayListenerView = null;
    llAliMacauPayListenerView.setOnClickListener(null);
    llAliMacauPayListenerView = null;
    // Last of the seventeen stored views; every one gets the same two steps.
    aliMacauPayListenerView.setOnClickListener(null);
    aliMacauPayListenerView = null;

    // Called last, so the parent binding clears its part after this class has released its own.
    super.unbind();
  }
}
