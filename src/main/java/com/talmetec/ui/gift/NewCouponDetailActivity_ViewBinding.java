/*
 * Wires NewCouponDetailActivity's views and click handlers to its layout, and later undoes that
 * wiring. The constructor looks up each view by id under a root view and assigns it to the
 * matching activity field. For seven clickable views it also keeps the view in a private field and
 * attaches a debouncing listener that calls one activity method. unbind must run after
 * construction and at most once: it clears the activity's fields, detaches those seven listeners
 * through the kept views, and then hands over to the parent binding for the shared title views.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class NewCouponDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Activity whose fields are filled; unbind sets this to null, and a null value here is how a
   * repeated unbind is detected.
   */
  private NewCouponDetailActivity target;

  /**
   * Views that carry a click listener are kept here, one per handler, so unbind can still remove
   * the listener after the activity's field for that view is cleared; btnApplyCtmView has no
   * matching activity field at all.
   */
  private View btnSubmitView;
  private View ivRefreshView;
  private View btnApplyDeliveryView;
  private View btnApplyCouponView;
  private View tvScanView;
  private View btnApplyTransView;
  private View btnApplyCtmView;

  @UiThread
  public NewCouponDetailActivity_ViewBinding(NewCouponDetailActivity target) {
    // Uses the window's decor view as the search root, so each id below may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCouponDetailActivity_ViewBinding(final NewCouponDetailActivity target, View source) {
    // The parent binds the shared title views from the same root first; only then are this
    // screen's own fields filled.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from the tree or the
    // view is not of the given class; the quoted text names the field in that error message.
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_transNum = Utils.findRequiredViewAsType(source, R.id.tv_transNum, "field 'tv_transNum'", TextView.class);
    target.tv_redeemPoint = Utils.findRequiredViewAsType(source, R.id.tv_redeemPoint, "field 'tv_redeemPoint'", TextView.class);
    target.tv_redeemPrice = Utils.findRequiredViewAsType(source, R.id.tv_redeemPrice, "field 'tv_redeemPrice'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_voucherNum = Utils.findRequiredViewAsType(source, R.id.tv_voucherNum, "field 'tv_voucherNum'", TextView.class);
    target.layout_voucherNum = Utils.findRequiredViewAsType(source, R.id.layout_voucherNum, "field 'layout_voucherNum'", RelativeLayout.class);
    target.tv_memberNum = Utils.findRequiredViewAsType(source, R.id.tv_memberNum, "field 'tv_memberNum'", TextView.class);
    target.tv_transationNum = Utils.findRequiredViewAsType(source, R.id.tv_transationNum, "field 'tv_transationNum'", TextView.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.layout_pick = Utils.findRequiredViewAsType(source, R.id.layout_pick, "field 'layout_pick'", LinearLayout.class);
    target.layout_autorize_info = Utils.findRequiredViewAsType(source, R.id.layout_autorize_info, "field 'layout_autorize_info'", LinearLayout.class);
    target.cb_autoriz = Utils.findRequiredViewAsType(source, R.id.cb_autoriz, "field 'cb_autoriz'", CheckBox.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.tv_memberId = Utils.findRequiredViewAsType(source, R.id.tv_memberId, "field 'tv_memberId'", TextView.class);
    target.cb_visitId = Utils.findRequiredViewAsType(source, R.id.cb_visitId, "field 'cb_visitId'", CheckBox.class);
    // For a view with both a field and a click handler, findRequiredView locates it once, castView
    // types it for the field, and the same view then gets the listener; the description names both
    // uses so a failure message points to either one.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmitAutorize'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // handled the previous one, so a quick double tap on submit does not call onSubmitAutorize
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitAutorize();
      }
    });
    target.layout_acceptAdd = Utils.findRequiredViewAsType(source, R.id.layout_acceptAdd, "field 'layout_acceptAdd'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_pickupChannel = Utils.findRequiredViewAsType(source, R.id.tv_pickupChannel, "field 'tv_pickupChannel'", TextView.class);
    target.tv_redeemDate = Utils.findRequiredViewAsType(source, R.id.tv_redeemDate, "field 'tv_redeemDate'", TextView.class);
    target.tv_expriDate = Utils.findRequiredViewAsType(source, R.id.tv_expriDate, "field 'tv_expriDate'", TextView.class);
    // The refresh icon is an ImageView, not a button, yet it gets the same debounced handling,
    // here calling onRefresh.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onRefresh'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.layout_useDate = Utils.findRequiredViewAsType(source, R.id.layout_useDate, "field 'layout_useDate'", LinearLayout.class);
    target.tv_useDate = Utils.findRequiredViewAsType(source, R.id.tv_useDate, "field 'tv_useDate'", TextView.class);
    target.layout_delivery = Utils.findRequiredViewAsType(source, R.id.layout_delivery, "field 'layout_delivery'", LinearLayout.class);
    target.tv_delivery_transNum = Utils.findRequiredViewAsType(source, R.id.tv_delivery_transNum, "field 'tv_delivery_transNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_delivery, "field 'btn_apply_delivery' and method 'openAddDividerPage'");
    target.btn_apply_delivery = Utils.castView(view, R.id.btn_apply_delivery, "field 'btn_apply_delivery'", Button.class);
    btnApplyDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddDividerPage();
      }
    });
    target.layout_coupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
    target.tv_coupon_transNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_transNum, "field 'tv_coupon_transNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_coupon, "field 'btn_apply_coupon' and method 'openGiftChange'");
    target.btn_apply_coupon = Utils.castView(view, R.id.btn_apply_coupon, "field 'btn_apply_coupon'", Button.class);
    btnApplyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGiftChange();
      }
    });
    target.layout_bussiness_coupon = Utils.findRequiredViewAsType(source, R.id.layout_bussiness_coupon, "field 'layout_bussiness_coupon'", LinearLayout.class);
    target.rg_ground = Utils.findRequiredViewAsType(source, R.id.rg_ground, "field 'rg_ground'", RadioGroup.class);
    target.iv_coupon_qr = Utils.findRequiredViewAsType(source, R.id.iv_coupon_qr, "field 'iv_coupon_qr'", ImageView.class);
    target.iv_coupon_tqr = Utils.findRequiredViewAsType(source, R.id.iv_coupon_tqr, "field 'iv_coupon_tqr'", ImageView.class);
    target.layout_number = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class);
    target.et_bussiness_code = Utils.findRequiredViewAsType(source, R.id.et_bussiness_code, "field 'et_bussiness_code'", EditText.class);
    // The scan entry is a TextView that becomes clickable through this listener and calls
    // openScanPage.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'openScanPage'");
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScanPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_trans, "field 'btn_apply_trans' and method 'onSubmitTrans'");
    target.btn_apply_trans = Utils.castView(view, R.id.btn_apply_trans, "field 'btn_apply_trans'", Button.class);
    btnApplyTransView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitTrans();
      }
    });
    target.tv_coupon_transCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_transCode, "field 'tv_coupon_transCode'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.layout_checkCode = Utils.findRequiredViewAsType(source, R.id.layout_checkCode, "field 'layout_checkCode'", LinearLayout.class);
    target.et_ctm_code = Utils.findRequiredViewAsType(source, R.id.et_ctm_code, "field 'et_ctm_code'", EditText.class);
    target.layout_autorize_check = Utils.findRequiredViewAsType(source, R.id.layout_autorize_check, "field 'layout_autorize_check'", LinearLayout.class);
    target.layout_bussiness_trans = Utils.findRequiredViewAsType(source, R.id.layout_bussiness_trans, "field 'layout_bussiness_trans'", LinearLayout.class);
    target.tv_prodDesc = Utils.findRequiredViewAsType(source, R.id.tv_prodDesc, "field 'tv_prodDesc'", TextView.class);
    // btn_apply_ctm is looked up only for its click handler onCheckCode; the activity has no field
    // for it, so btnApplyCtmView holds the only reference.
    view = Utils.findRequiredView(source, R.id.btn_apply_ctm, "method 'onCheckCode'");
    btnApplyCtmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckCode();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling this.target first means a second unbind call reaches
    // the check with null and throws, instead of clearing everything twice.
    NewCouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references into the view tree; activity code
    // that reads any of these fields after unbind gets null.
    target.tv_productName = null;
    target.tv_count = null;
    target.tv_transNum = null;
    target.tv_redeemPoint = null;
    target.tv_redeemPrice = null;
    target.tv_desc = null;
    target.tv_voucherNum = null;
    target.layout_voucherNum = null;
    target.tv_memberNum = null;
    target.tv_transationNum = null;
    target.iv_qr = null;
    target.layout_pick = null;
    target.layout_autorize_info = null;
    target.cb_autoriz = null;
    target.et_name = null;
    target.et_id = null;
    target.et_mobile = null;
    target.tv_memberId = null;
    target.cb_visitId = null;
    target.btn_submit = null;
    target.layout_acceptAdd = null;
    target.tv_address = null;
    target.iv_status = null;
    target.tv_pickupChannel = null;
    target.tv_redeemDate = null;
    target.tv_expriDate = null;
    target.iv_refresh = null;
    target.layout_useDate = null;
    target.tv_useDate = null;
    target.layout_delivery = null;
    target.tv_delivery_transNum = null;
    target.btn_apply_delivery = null;
    target.layout_coupon = null;
    target.tv_coupon_transNum = null;
    target.btn_apply_coupon = null;
    target.layout_bussiness_coupon = null;
    target.rg_ground = null;
    target.iv_coupon_qr = null;
    target.iv_coupon_tqr = null;
    target.layout_number = null;
    target.et_bussiness_code = null;
    target.tv_scan = null;
    target.btn_apply_trans = null;
    target.tv_coupon_transCode = null;
    target.iv_img = null;
    target.layout_checkCode = null;
    target.et_ctm_code = null;
    target.layout_autorize_check = null;
    target.layout_bussiness_trans = null;
    target.tv_prodDesc = null;

    // Each kept clickable view loses its listener before its reference is dropped; the listeners
    // capture target, so this stops later clicks from calling into the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    btnApplyDeliveryView.setOnClickListener(null);
    btnApplyDeliveryView = null;
    btnApplyCouponView.setOnClickListener(null);
    btnApplyCouponView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    btnApplyTransView.setOnClickListener(null);
    btnApplyTransView = null;
    btnApplyCtmView.setOnClickListener(null);
    btnApplyCtmView = null;

    // The parent's unbind runs last, after this class's fields are cleared, so the shared title
    // bindings are released in the reverse of the order they were made.
    super.unbind();
  }
}
