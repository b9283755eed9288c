/*
 * Connects the fields of a GiftDetailActivity to views found by id under a root view, and routes
 * clicks on seven of those views to methods on the activity. The constructor looks up every view,
 * with Butterknife throwing if an id is missing or a view has the wrong type. Each clickable view
 * is also kept in a field of this class. unbind later clears the activity's fields, detaches those
 * seven listeners and then lets the CommonTitleActivity binding clear its own views. The activity
 * must not use these fields after unbind, and unbind may run only once per binding.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.talmetec.widget.MixtureTextView;
import com.rey.material.widget.CheckBox;

/**
 View binding for GiftDetailActivity.
 */
public class GiftDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {

    /**
     * The activity being bound, set in the constructor and set back to null by unbind; a null
     * value marks the bindings as already cleared.
     */
    private GiftDetailActivity target;

    /**
     * Keeps the service-number view that got a click listener so unbind can remove that listener;
     * the six view fields below play the same role for their own clickable views.
     */
    private View view2131689846;

    /**
     * Keeps the exchange-address view so unbind can remove its listener.
     */
    private View view2131689850;

    /**
     * Keeps the exchange-numbers view so unbind can remove its listener.
     */
    private View view2131689853;

    /**
     * Keeps the exchange-parameter view, whose click opens the format dialog, so unbind can remove
     * its listener.
     */
    private View view2131689867;

    /**
     * Keeps the e-coupon view, whose click opens the e-coupon dialog, so unbind can remove its
     * listener.
     */
    private View view2131689872;

    /**
     * Keeps the verify button so unbind can remove its listener.
     */
    private View view2131689879;

    /**
     * Keeps the mobile-area view so unbind can remove its listener.
     */
    private View view2131689885;

    /**
     * Instantiates a new Gift detail activity _ view binding.
     *
     * @param target the target
     */
    @UiThread
    public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Instantiates a new Gift detail activity _ view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
        // Lets the base binding bind its own views first; unbind mirrors this by calling the base
        // unbind last.
        super(target, source);

        // Stored so unbind can reach the activity's fields, and so a second unbind can be
        // detected.
        this.target = target;

        // Reused for each clickable view: it is found as a plain View, cast into the activity's
        // field, kept in a view field, and only then given a listener.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not an instance of the
        // given class; the quoted text only feeds that error message.
        target.ivGiftView = Utils.findRequiredViewAsType(source, R.id.iv_gift_view, "field 'ivGiftView'", ImageView.class);
        target.mtGoodTitle = Utils.findRequiredViewAsType(source, R.id.mt_goods_title, "field 'mtGoodTitle'", MixtureTextView.class);
        target.giftDescription = Utils.findRequiredViewAsType(source, R.id.tv_gift_description, "field 'giftDescription'", TextView.class);
        target.tv_points_label = Utils.findRequiredViewAsType(source, R.id.tv_points_label, "field 'tv_points_label'", TextView.class);
        target.needPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'needPoints'", TextView.class);
        target.offerPrice = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'offerPrice'", TextView.class);
        target.offerPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_offer_label, "field 'offerPriceLabel'", TextView.class);
        target.priceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'priceLabel'", TextView.class);
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTxt'", TextView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        // Found and cast in two steps so that the same View object can be stored in the typed
        // field and in a view field and also receive the listener; the description names both the
        // field and the handler for the error message.
        view = Utils.findRequiredView(source, R.id.ll_service_number, "field 'serviceNumber' and method 'onServiceNumberClicked'");
        target.serviceNumber = Utils.castView(view, R.id.ll_service_number, "field 'serviceNumber'", LinearLayout.class);
        view2131689846 = view;
        // Butterknife's debouncing listener suppresses rapid repeat clicks, so the handler does
        // not fire twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the captured final constructor parameter, not this.target, so the
                // call does not depend on the binding's field.
                target.onServiceNumberClicked();
            }
        });
        // Same find, cast, keep and listen pattern, routing clicks to onExchangeAddressClicked.
        view = Utils.findRequiredView(source, R.id.ll_exchange_address, "field 'exchangeAddress' and method 'onExchangeAddressClicked'");
        target.exchangeAddress = Utils.castView(view, R.id.ll_exchange_address, "field 'exchangeAddress'", LinearLayout.class);
        view2131689850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExchangeAddressClicked();
            }
        });
        // Same pattern, routing clicks to onExchangeNumbersClicked.
        view = Utils.findRequiredView(source, R.id.ll_exchange_numbers, "field 'exchangeNumbers' and method 'onExchangeNumbersClicked'");
        target.exchangeNumbers = Utils.castView(view, R.id.ll_exchange_numbers, "field 'exchangeNumbers'", LinearLayout.class);
        view2131689853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExchangeNumbersClicked();
            }
        });
        target.mobileNumberTxt = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'mobileNumberTxt'", TextView.class);
        target.addressTxt = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTxt'", TextView.class);
        target.quantityTxt = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'quantityTxt'", TextView.class);
        target.tv_ecoupon_name = Utils.findRequiredViewAsType(source, R.id.tv_ecoupon_name, "field 'tv_ecoupon_name'", TextView.class);
        target.termConditionLayout = Utils.findRequiredViewAsType(source, R.id.ll_term_condition, "field 'termConditionLayout'", LinearLayout.class);
        target.termCondition = Utils.findRequiredViewAsType(source, R.id.tv_term_condition, "field 'termCondition'", TextView.class);
        target.checkbox_condition = Utils.findRequiredViewAsType(source, R.id.checkbox_condition, "field 'checkbox_condition'", CheckBox.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        // Same pattern; a click calls openBottomFormatDialog.
        view = Utils.findRequiredView(source, R.id.ll_exchange_param, "field 'll_exchange_param' and method 'openBottomFormatDialog'");
        target.ll_exchange_param = Utils.castView(view, R.id.ll_exchange_param, "field 'll_exchange_param'", LinearLayout.class);
        view2131689867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBottomFormatDialog();
            }
        });
        target.tv_paramDetail = Utils.findRequiredViewAsType(source, R.id.tv_paramDetail, "field 'tv_paramDetail'", TextView.class);
        // Same pattern; a click calls openBottomEcouponDialog.
        view = Utils.findRequiredView(source, R.id.ll_exchange_ecoupon, "field 'll_exchange_ecoupon' and method 'openBottomEcouponDialog'");
        target.ll_exchange_ecoupon = Utils.castView(view, R.id.ll_exchange_ecoupon, "field 'll_exchange_ecoupon'", LinearLayout.class);
        view2131689872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBottomEcouponDialog();
            }
        });
        target.layout_points_label = Utils.findRequiredViewAsType(source, R.id.layout_points_label, "field 'layout_points_label'", LinearLayout.class);
        target.ll_accept_price = Utils.findRequiredViewAsType(source, R.id.ll_accept_price, "field 'll_accept_price'", LinearLayout.class);
        target.layout_offer_label = Utils.findRequiredViewAsType(source, R.id.layout_offer_label, "field 'layout_offer_label'", LinearLayout.class);
        target.layout_price_label = Utils.findRequiredViewAsType(source, R.id.layout_price_label, "field 'layout_price_label'", LinearLayout.class);
        target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
        target.et_namKwong_number = Utils.findRequiredViewAsType(source, R.id.et_namKwong_number, "field 'et_namKwong_number'", EditText.class);
        // Same pattern for a Button; a click calls onVerifyNamKwong.
        view = Utils.findRequiredView(source, R.id.btn_namKwong_verify, "field 'btn_namKwong_verify' and method 'onVerifyNamKwong'");
        target.btn_namKwong_verify = Utils.castView(view, R.id.btn_namKwong_verify, "field 'btn_namKwong_verify'", Button.class);
        view2131689879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVerifyNamKwong();
            }
        });
        target.layout_namKwong = Utils.findRequiredViewAsType(source, R.id.layout_namKwong, "field 'layout_namKwong'", LinearLayout.class);
        // Same pattern for a TextView; a click calls onNamKwongMobileAreaSelect.
        view = Utils.findRequiredView(source, R.id.tv_mobileArea, "field 'tv_mobileArea' and method 'onNamKwongMobileAreaSelect'");
        target.tv_mobileArea = Utils.castView(view, R.id.tv_mobileArea, "field 'tv_mobileArea'", TextView.class);
        view2131689885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNamKwongMobileAreaSelect();
            }
        });
        target.etVCode = Utils.findRequiredViewAsType(source, R.id.et_v_code, "field 'etVCode'", EditText.class);
        target.spContactMobile = Utils.findRequiredViewAsType(source, R.id.sp_contact_mobile, "field 'spContactMobile'", Spinner.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        // Bound with findRequiredView and no class, so clVCode gets a plain View and no type check
        // happens.
        target.clVCode = Utils.findRequiredView(source, R.id.cl_v_code, "field 'clVCode'");
        target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", Button.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
        target.tvMobileLabel = Utils.findRequiredViewAsType(source, R.id.tv_mobile_label, "field 'tvMobileLabel'", TextView.class);
        target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftDetailActivity target = this.target;
        // A second unbind on the same binding fails here, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so later calls see the bindings as gone even if a step
        // below throws.
        this.target = null;

        // Drops the activity's references to its views, so the activity cannot touch views that
        // are being torn down.
        target.ivGiftView = null;
        target.mtGoodTitle = null;
        target.giftDescription = null;
        target.tv_points_label = null;
        target.needPoints = null;
        target.offerPrice = null;
        target.offerPriceLabel = null;
        target.priceLabel = null;
        target.priceTxt = null;
        target.layout_bottom = null;
        target.serviceNumber = null;
        target.exchangeAddress = null;
        target.exchangeNumbers = null;
        target.mobileNumberTxt = null;
        target.addressTxt = null;
        target.quantityTxt = null;
        target.tv_ecoupon_name = null;
        target.termConditionLayout = null;
        target.termCondition = null;
        target.checkbox_condition = null;
        target.tv_amount = null;
        target.tv_next = null;
        target.ll_exchange_param = null;
        target.tv_paramDetail = null;
        target.ll_exchange_ecoupon = null;
        target.layout_points_label = null;
        target.ll_accept_price = null;
        target.layout_offer_label = null;
        target.layout_price_label = null;
        target.tv_market_price = null;
        target.et_namKwong_number = null;
        target.btn_namKwong_verify = null;
        target.layout_namKwong = null;
        target.tv_mobileArea = null;
        target.etVCode = null;
        target.spContactMobile = null;
        target.etContact = null;
        target.clVCode = null;
        target.btnCode = null;
        target.svContent = null;
        target.tvMobileLabel = null;
        target.llSelectDate = null;
        target.tvSelectDate = null;

        // Each listener holds the activity, so detaching them means a view that outlives this
        // binding cannot call back into the activity.
        view2131689846.setOnClickListener(null);
        view2131689846 = null;
        view2131689850.setOnClickListener(null);
        view2131689850 = null;
        view2131689853.setOnClickListener(null);
        view2131689853 = null;
        view2131689867.setOnClickListener(null);
        view2131689867 = null;
        view2131689872.setOnClickListener(null);
        view2131689872 = null;
        view2131689879.setOnClickListener(null);
        view2131689879 = null;
        view2131689885.setOnClickListener(null);
        view2131689885 = null;

        // Runs after this class's fields are cleared, so the base binding can release its own
        // title views.
        super.unbind();
    }
}
