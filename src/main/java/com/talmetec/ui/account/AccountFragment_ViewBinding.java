/*
 * Wires AccountFragment to its view tree in one constructor pass. It assigns nine view fields on
 * the fragment and attaches debounced click listeners that call nine fragment methods. The login
 * button and the account image serve both as a field and as a click target, so each is looked up
 * once and then cast. Every clickable view is also kept in a field of this class, so that unbind
 * can detach its listener after the fragment's references are cleared. unbind may run only once
 * per instance.
 */
package com.talmetec.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views and clicks of AccountFragment (the form ButterKnife generates). unbind releases them.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a second call.
   */
  private AccountFragment target;

  /**
   * These are held only so that unbind can remove the click listeners; the trailing underscore
   * separates tv_credit_card_ from tv_credit_card, which are two different views.
   */
  private View view_tv_credit_card_;
  private View view_tv_setting;
  private View view_tv_bill;
  private View view_tv_pay;
  private View view_tv_coupon;
  private View view_tv_credit_card;
  private View view_btn_please_login;
  private View view_account_image;
  private View view_ll_points;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the quoted text names the
    // field in that error, so a layout change shows up when the binding is built.
    target.accountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'accountName'", TextView.class);
    target.memberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'memberLevel'", TextView.class);
    target.currentPoint = Utils.findRequiredViewAsType(source, R.id.tv_current_point, "field 'currentPoint'", TextView.class);
    target.accountPanel = Utils.findRequiredViewAsType(source, R.id.rl_account_panel, "field 'accountPanel'", RelativeLayout.class);
    target.tvMacauMobile = Utils.findRequiredViewAsType(source, R.id.tv_macau_mobile, "field 'tvMacauMobile'", TextView.class);
    target.llEpay = Utils.findRequiredViewAsType(source, R.id.ll_ePay, "field 'llEpay'", LinearLayout.class);
    target.functionList = Utils.findRequiredViewAsType(source, R.id.rv_mine_function, "field 'functionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_credit_card_, "method 'creditCard'");
    view_tv_credit_card_ = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps runs creditCard only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creditCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'setting'");
    view_tv_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'bill'");
    view_tv_bill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bill();
      }
    });
    // The view with id tv_pay calls the fragment's scan method, not a method named after pay.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'scan'");
    view_tv_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'coupon'");
    view_tv_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_card, "method 'cardApply'");
    view_tv_credit_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardApply();
      }
    });
    // The view is looked up once for both purposes: castView checks it is a Button for the field,
    // and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_please_login, "field 'pleaseLogin' and method 'onPleaseLoginClicked'");
    target.pleaseLogin = Utils.castView(view, R.id.btn_please_login, "field 'pleaseLogin'", Button.class);
    view_btn_please_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPleaseLoginClicked();
      }
    });
    // The image field must be a CircleImageView; otherwise castView throws.
    view = Utils.findRequiredView(source, R.id.account_image, "field 'accountImage' and method 'onImageClick'");
    target.accountImage = Utils.castView(view, R.id.account_image, "field 'accountImage'", CircleImageView.class);
    view_account_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_points, "method 'onPointsClick'");
    view_ll_points = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind fails here before anything is touched, since target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's views are, so the binding no longer holds the
    // fragment even if a later step throws.
    this.target = null;

    target.accountImage = null;
    target.accountName = null;
    target.pleaseLogin = null;
    target.memberLevel = null;
    target.currentPoint = null;
    target.accountPanel = null;
    target.tvMacauMobile = null;
    target.llEpay = null;
    target.functionList = null;

    // Listeners are removed because they capture target; a view that outlives the fragment would
    // otherwise keep calling into it.
    view_tv_credit_card_.setOnClickListener(null);
    view_tv_credit_card_ = null;
    view_tv_setting.setOnClickListener(null);
    view_tv_setting = null;
    view_tv_bill.setOnClickListener(null);
    view_tv_bill = null;
    view_tv_pay.setOnClickListener(null);
    view_tv_pay = null;
    view_tv_coupon.setOnClickListener(null);
    view_tv_coupon = null;
    view_tv_credit_card.setOnClickListener(null);
    view_tv_credit_card = null;
    view_btn_please_login.setOnClickListener(null);
    view_btn_please_login = null;
    view_account_image.setOnClickListener(null);
    view_account_image = null;
    view_ll_points.setOnClickListener(null);
    view_ll_points = null;
  }
}
