/*
 * Shows the confirmation step for redeeming a points gift, or for sending it to someone else when
 * the "isGive" extra is true. The order details arrive in a sticky GiftRedeemStickyBean. Its
 * handler fills the fields, works out the points and the cash amount after coupons and discount
 * code, and fills the views. Without giving, the content stays hidden and the redeem starts at
 * once. With giving, a form built from canned messages collects the receiver details under a
 * two-minute countdown, and the voucher transfer status is checked before sending or paying. After
 * a successful redeem the screen refreshes member points, posts events, asks for a survey and then
 * opens the record screen or closes.
 */
package com.talmetec.ui.gift;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.R;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.gift.GiftGiveContract;
import com.talmetec.contract.gift.GiftPaymentContract;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.databinding.GiftIncludeGiftGiveBinding;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.event.GiftRedeemedEvent;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.gift.GiftGivePageBean;
import com.talmetec.model.gift.GiftPaymentInfo;
import com.talmetec.model.gift.MessageSendWords;
import com.talmetec.model.json.GiftRedeemStickyBean;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckDiscountCodeResponse;
import com.talmetec.model.json.response.GetBuddyEcouponResponse;
import com.talmetec.model.json.response.GetCannedMessageResponse;
import com.talmetec.model.json.response.GetGiftFeatureListResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetVoucherTransferStatusResponse;
import com.talmetec.model.json.response.GiftPaymentResponse;
import com.talmetec.model.json.response.GiftShopAndQuantityResponse;
import com.talmetec.model.json.response.GiftVMPaymentRes;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.gift.GiftGivePresenter;
import com.talmetec.presenter.gift.GiftPaymentPresenter;
import com.talmetec.presenter.home.SurveyPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonSpinnerAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.dialog.SelectBottomDialog;
import com.talmetec.ui.home.SurveyActivity;
import com.talmetec.utils.ArithmeticUtils;
import com.talmetec.utils.InputFilterCreateUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftRedeemDetailActivity extends CommonTitleActivity implements GiftGiveContract.View, GiftPaymentContract.View, SurveyContract.View {

    /**
     * Intent extra key under which createGiftPaymentIntent passes the GiftPaymentInfo to
     * GiftPaymentActivity.
     */
    public static final String GIFT_PAYMENT_INFO = "GIFT_PAYMENT_INFO";
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_productName)
    TextView tv_productName;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_serviceType)
    TextView tv_serviceType;
    @BindView(R.id.tv_need_point)
    TextView tv_need_point;
    @BindView(R.id.tv_point_request)
    TextView tv_point_request;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_offer_price)
    TextView tv_offer_price;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.btn_apply)
    Button btn_apply;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Filled only by the sticky GiftRedeemStickyBean handler. Every method that reads it assumes
     * that event has already arrived.
     */
    private ExchangeGift giftDetail;
    private GiftShopAndQuantityResponse.ShopItemBean shopItemBean;
    private GiftPaymentPresenter giftPaymentPresenter;
    /**
     * Decimal values kept as strings. quantity comes from the sticky bean. serviceNumber becomes
     * null in GiftPaymentInfo when it is empty.
     */
    private String quantity, serviceNumber;
    /**
     * Totals from onEvent: points is feature points times quantity, and amount is the cash still
     * to pay after discounts, clamped at 0. amount starts as "0", so isNoPayRedeem treats the
     * order as free until the sticky bean is applied.
     */
    private String points, amount = "0";
    private GetGiftFeatureListResponse.GiftFeatureInfo selectGiftFeatureInfo;
    private String serviceType;
    private CheckDiscountCodeResponse discountCodeResponse;
    private List<GetBuddyEcouponResponse.BuddyEcouponInfo> buddyEcouponInfo;
    private String vipNumber;
    private String firstName;
    private String lastName;
    private String contactNo;
    private String selectDate;
    private SurveyPresenter surveyPresenter;

    /*for Give*/
    private boolean ifGive;
    private GiftIncludeGiftGiveBinding includeGiftGiveBinding;
    private GiftGivePresenter givePresenter;
    /**
     * Exact number of digits the receiver contact must have. The prefix spinner sets it to 8 or
     * 11, and showGiveDialog checks the length against it.
     */
    int maxLength = 8;
    /**
     * Countdown subscription for the give form. It is disposed in onDestroy so the timer stops
     * updating a destroyed view.
     */
    Disposable dpCountDown;

    /**
     * Builds the intent for GiftPaymentActivity. It carries a fresh GiftPaymentInfo snapshot and a
     * PayAfterBean whose type is set to 3. Callers add any give-specific extras themselves.
     */
    private Intent createGiftPaymentIntent() {
        PayAfterBean payAfterBean = new PayAfterBean();
        payAfterBean.setType(3);

        Intent intent = new Intent(activity, GiftPaymentActivity.class);
        intent.putExtra(GIFT_PAYMENT_INFO, getGiftPaymentInfo());
        intent.putExtra(PayAfterBean.class.getSimpleName(), payAfterBean);
        return intent;
    }

    /**
     * No cash step is needed when the amount is zero or less, or when the product sub type is
     * "VAS" in any letter case. For example, an amount of "0" or a VAS product with "35" both
     * return true. This matches the button-label rule at the end of onEvent.
     */
    private boolean isNoPayRedeem() {
        return Double.parseDouble(amount) <= 0 || "VAS".equalsIgnoreCase(giftDetail.getProductSubType());
    }

    /**
     * Entry point for the apply button, and also for onCreate when not giving. Giving goes through
     * form validation. A free redeem goes straight to the presenter with the current mobile from
     * preferences. A paid redeem hands over to the payment screen and closes this one.
     */
    private void onRedeemtion() {
        if (ifGive) {
            showGiveDialog();
        } else {
            if (isNoPayRedeem()) {
                showLoadingDialog(getString(R.string.msg_loading));
                giftPaymentPresenter.redeemGiftActionReq(getGiftPaymentInfo(), SharedPreferencesUtils.getCurrentMobile(this));
            } else {
                startActivity(createGiftPaymentIntent());
                finish();
            }
        }
    }

    /**
     * Checks the give form in order, focusing the first bad field and stopping there. Alias and
     * receiver name must be non-empty. The contact must be non-null and exactly maxLength
     * characters long. The wish text must be non-null, though it may be empty. The terms checkbox
     * must be ticked. Only then does a summary dialog let the user confirm.
     */
    private void showGiveDialog() {
        GiftGivePageBean pageBean = includeGiftGiveBinding.getBean();
        // The bean is set only after the canned messages load, so a tap before that does nothing.
        if (pageBean == null) {
            return;
        }

        if (pageBean.memberAlias.get() == null || pageBean.memberAlias.get().length() < 1) {
            showMessage(getResString(R.string.gift_give_input_name_hint));
            includeGiftGiveBinding.etMemberAlias.requestFocus();
            return;
        }

        if (pageBean.receiverName.get() == null || pageBean.receiverName.get().length() < 1) {
            showMessage(getResString(R.string.gift_give_input_name_hint));
            includeGiftGiveBinding.etReceiveName.requestFocus();
            return;
        }

        if (pageBean.receiverContact.get() == null) {
            showMessage(getString(R.string.gift_give_input_receive_contact_hint));
            includeGiftGiveBinding.etReceiverContact.requestFocus();
            return;
        }
        // Exact-length rule. With the 853 prefix a 7-digit number fails, and with the China prefix
        // anything other than 11 digits fails.
        if (pageBean.receiverContact.get().length() != maxLength) {
            showMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
            includeGiftGiveBinding.etReceiverContact.requestFocus();
            return;
        }

        if (pageBean.wishText.get() == null) {
            showMessage(getResString(R.string.gift_give_wish_text_hint));
            includeGiftGiveBinding.etWishText.requestFocus();
            return;
        }

        if (!includeGiftGiveBinding.checkboxCondition.isChecked()) {
            showConfirmMessage(getString(R.string.msg_sbuspn_fbb_accept_tc_remind));
            return;
        }

        new android.app.AlertDialog.Builder(GiftRedeemDetailActivity.this)
                .setTitle(R.string.gift_give_info_detail_dialog_title)
                .setMessage(getString(R.string.gift_give_input_receiver_label) + pageBean.receiverName.get() + "\n" +
                        getString(R.string.gift_give_input_receiver_contact_label) + pageBean.receiverContact.get() + "\n" +
                        getString(R.string.gift_give_input_qty_label) + includeGiftGiveBinding.getQuantity() + "\n" +
                        getString(R.string.gift_give_wish_text_label) + pageBean.wishText.get() + "\n" +
                        getString(R.string.gift_give_input_invitation_exp_label) + pageBean.getSendEndDate()
                )
                .setCancelable(false)
                .setPositiveButton(R.string.msg_confirm, (di, i) -> {
                    // On confirm, the transfer status check runs first. Its result is handled in
                    // getVoucherTransferStatusReqSuccess, which decides whether to go on with
                    // startToGiveGift.
                    showLoadingDialog(getString(R.string.msg_loading));
                    givePresenter.getVoucherTransferStatusReq(
                            null, null, pageBean.getPreNumberContact(), ((CTMApplication) Utils.getApp()).getUsingMemberPointResponse().getMemberId()
                    );
                })
                .setNegativeButton(R.string.msg_cancel, (di, i) -> {

                })
                .create().show();
    }

    /**
     * Wires the presenters and branches on the "isGive" extra. When giving, it inflates the give
     * form, starts a 120-second countdown, sets up the phone-prefix spinner and requests the
     * canned messages. Otherwise it hides the content and calls onRedeemtion immediately. That
     * call reads giftDetail and amount, so the sticky order bean must already be delivered by
     * then.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_redeem_detail);
        // Registration comes before onRedeemtion below, because the redeem path depends on the
        // fields filled by the sticky-event handlers.
        regisEventBus();
        CommonElements commonElements = ((CTMApplication) Utils.getApp()).getCommonElements();
        giftPaymentPresenter = new GiftPaymentPresenter(this, commonElements);
        surveyPresenter = new SurveyPresenter(this, commonElements);
        givePresenter = new GiftGivePresenter(this, commonElements);
        ifGive = getIntent().getBooleanExtra("isGive", false);

        btn_apply.setOnClickListener(new ClickProxy(view -> onRedeemtion()));
        if (ifGive) {
            findViewById(R.id.rl_content).setVisibility(View.VISIBLE);
            // The give form lives in a ViewStub, so includeGiftGiveBinding exists only in give
            // mode. Code that uses it runs only on give paths.
            includeGiftGiveBinding = DataBindingUtil.bind(((ViewStub) findViewById(R.id.viewstub_gift_give)).inflate());
            TextView view = ((TextView) findViewById(R.id.tv_countdown));
            view.setVisibility(View.VISIBLE);
            // interval emits 0, 1, 2, … one second apart. takeUntil passes the value 120 and then
            // completes. The label therefore shows 119 after the first second and counts down to
            // 0, and completion shows a dialog. Confirm keeps the form open, and cancel closes the
            // screen.
            dpCountDown = Observable.interval(1, TimeUnit.SECONDS)
                    .takeUntil(aLong -> aLong == 2 * 60)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        String countdownText = getString(R.string.gift_give_hint_remaining_seconds, String.valueOf(2 * 60 - aLong));
                        view.setText(countdownText);
                    }, throwable -> {
                        LogUtils.e(throwable.getLocalizedMessage());
                        CrashReport.postCatchedException(throwable);
                    }, () -> {
                        new android.app.AlertDialog.Builder(this)
                                .setTitle(R.string.msg_hint)
                                .setMessage(R.string.gift_give_dialog_countdown_message)
                                .setCancelable(false)
                                .setPositiveButton(R.string.msg_confirm, (di, i) -> {

                                })
                                .setNegativeButton(R.string.msg_cancel, (di, i) -> {
                                    finish();
                                })
                                .create().show();
                    });
            // Changing the prefix clears the typed contact and resets its length filter. The 853
            // and 852 prefixes give 8 digits and the China prefix gives 11. Any other entry keeps
            // the previous maxLength.
            includeGiftGiveBinding.spGiveMobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    includeGiftGiveBinding.etReceiverContact.setText("");
                    String prefStr = includeGiftGiveBinding.spGiveMobile.getSelectedItem().toString();

                    if (prefStr.equals(getString(R.string.msg_number_macau_start_853)) || prefStr.equals(getString(R.string.msg_number_macau_start_852))) {
                        maxLength = 8;

                    } else if (prefStr.equals(getString(R.string.msg_number_china_start))) {
                        maxLength = 11;

                    }

                    // The spinner can report its first selection before getCannedMessageReqSuccess
                    // sets the bean, so the prefix is stored only when a bean exists.
                    if (includeGiftGiveBinding != null && includeGiftGiveBinding.getBean() != null) {
                        includeGiftGiveBinding.getBean().setPreNumber(getSingleNums(prefStr));
                    }
                    includeGiftGiveBinding.etReceiverContact.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(maxLength)
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            givePresenter.getCannedMessageReq();
        } else {
            findViewById(R.id.rl_content).setVisibility(View.INVISIBLE);
            onRedeemtion();
        }
    }

    /**
     * Returns the first run of digits in the text, so "+853" gives "853" and "852 (HK)" gives
     * "852". Text with no digit is returned unchanged.
     */
    private String getSingleNums(String str) {
        Pattern p = Pattern.compile("(\\d+)");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return m.group();
        }

        return str;
    }

    @Override
    protected void onDestroy() {
        if (dpCountDown != null) {
            dpCountDown.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_gift_redemtion_detail);
    }

    /**
     * Any PayOrderEvent delivered to this subscriber closes the screen. That includes the one
     * posted by showGiftActionRes.
     */
    @Subscribe
    public void isPaidFinish(PayOrderEvent event) {
        finish();
    }

    /**
     * Builds a new payment snapshot from the current member and the order fields on each call.
     * selectGiftFeatureInfo and giftDetail must be set. Shop fields are added only when a shop was
     * chosen. An empty service number becomes null.
     */
    private GiftPaymentInfo getGiftPaymentInfo() {
        GiftPaymentInfo giftPaymentInfo = new GiftPaymentInfo();
        GetMemberPointsResponse memberPointResponse = ((CTMApplication) Utils.getApp()).getUsingMemberPointResponse();
        giftPaymentInfo.setMemberId(memberPointResponse.getMemberId());
        giftPaymentInfo.setMemberTier(memberPointResponse.getTier());
        giftPaymentInfo.setProductName(giftDetail.getProductName());
        giftPaymentInfo.setProductId(giftDetail.getProductId());
        giftPaymentInfo.setProductSubType(giftDetail.getProductSubType());

        if (shopItemBean != null) {
            giftPaymentInfo.setShopCode(shopItemBean.getShopCode());
            giftPaymentInfo.setShopId(shopItemBean.getShopId());
        }
        giftPaymentInfo.setQuantity(quantity);
        giftPaymentInfo.setPluCode(selectGiftFeatureInfo.getPluCode());
        giftPaymentInfo.setPoints(points);
        giftPaymentInfo.setPriceAmt(amount);
        giftPaymentInfo.setPointType(serviceType);
        giftPaymentInfo.setServiceNumber(StringUtils.isEmpty(serviceNumber) ? null : serviceNumber);
        giftPaymentInfo.setMemberShipCardNum(vipNumber);
        giftPaymentInfo.setMemberShipFirstName(firstName);
        giftPaymentInfo.setMemberShipLastName(lastName);
        giftPaymentInfo.setContactNo(contactNo);
        giftPaymentInfo.setSelectDate(selectDate);
        // Ids of the checked e-coupons are joined with a trailing comma. Checked ids 11 and 12
        // give "11,12,", and with no checked coupon the list is the empty string.
        String couponIds = new String();
        if (buddyEcouponInfo != null) {
            for (int i = 0; i < buddyEcouponInfo.size(); i++) {
                GetBuddyEcouponResponse.BuddyEcouponInfo couponInfo = buddyEcouponInfo.get(i);
                if (couponInfo.isCheck()) {
                    couponIds += couponInfo.getCouponId() + ",";
                }
            }
        }


        giftPaymentInfo.setCouponIdList(couponIds);
        return giftPaymentInfo;
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * On a presenter error the message is shown. When the content is invisible (the direct redeem
     * path with no form), closing the message also closes the screen. In give mode the user stays
     * on the form.
     */
    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showConfirmMessage(message, dialog -> {
            //Back
            if (findViewById(R.id.rl_content).getVisibility() == View.INVISIBLE) {
                finish();
            }
        });
    }

    @Override
    public void showVMPayMethod(GiftVMPaymentRes giftVMPaymentRes) {

    }

    /**
     * The success text depends on the mode. After the user closes it, a member login check
     * refreshes the member data, which then arrives in showGiftActionRes.
     */
    @Override
    public void redeemGiftActionSuccess(GiftVMPaymentRes giftVMPaymentRes) {
        int resId;
        if (ifGive) {
            resId = R.string.gift_give_send_success;
        } else {
            resId = R.string.text_gift_redemtion_success;
        }

        showMessageDialog(getString(resId), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            showLoadingDialog(getString(R.string.msg_loading));
            giftPaymentPresenter.checkMemberLoginReq();
        });
    }

    /**
     * Stores the refreshed member points, posts GiftRedeemedEvent and PayOrderEvent, then asks for
     * the "Loyalty" survey status. One of the survey callbacks below finishes the flow.
     */
    @Override
    public void showGiftActionRes(GetMemberPointsResponse memberPointsResponse) {
        setLocalMemberInfo(memberPointsResponse);
        EventBus.getDefault().post(new GiftRedeemedEvent(0));
        EventBus.getDefault().post(new PayOrderEvent());
        surveyPresenter.getSurveyStatus("Loyalty");
    }

    /**
     * The sticky string must hold at least three comma-separated parts: card number, first name
     * and last name. Fewer parts throw ArrayIndexOutOfBoundsException. The event is removed once
     * read so it is not delivered again.
     */
    @Subscribe(sticky = true)
    public void onEventStr(String str) {
        String[] splitResult = str.split(",");
        vipNumber = splitResult[0];
        firstName = splitResult[1];
        lastName = splitResult[2];
        EventBus.getDefault().removeStickyEvent(str);
    }

    /**
     * Only the "Physical" and "eCoupon" sub types (case-sensitive) open MyBuddyActivity, with the
     * give flag passed along. Every case then closes this screen.
     */
    private void openTransRecord() {
        if ("Physical".equals(giftDetail.getProductSubType()) || "eCoupon".equals(giftDetail.getProductSubType())) {
            Intent intent = new Intent(GiftRedeemDetailActivity.this, MyBuddyActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("isGive", ifGive);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Copies the order from the sticky bean into the fields, fills the views and computes the
     * totals. The card number is replaced only when the bean carries one, so a value set by
     * onEventStr is kept otherwise.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GiftRedeemStickyBean stickyBean) {
        if (stickyBean != null) {
            this.selectDate = stickyBean.getSelectDate();
            this.contactNo = stickyBean.getContactNo();
            this.giftDetail = stickyBean.getExchangeGift();
            this.selectGiftFeatureInfo = stickyBean.getGiftFeatureInfo();
            this.quantity = stickyBean.getQuantity();
            this.shopItemBean = stickyBean.getShopItemBean();
            this.serviceType = stickyBean.getServiceType();
            this.discountCodeResponse = stickyBean.getCheckDiscountCodeResponse();
            this.buddyEcouponInfo = stickyBean.getBuddyEcouponInfo();
            this.serviceNumber = stickyBean.getMobileNumber();

            if (stickyBean.getMemberShipCardNum() != null) {
                this.vipNumber = stickyBean.getMemberShipCardNum();
            }
            if (shopItemBean != null) {
                tv_address.setVisibility(View.VISIBLE);
                tv_address.setText(shopItemBean.getShopName());
            }
            Glide.with(this).load(giftDetail.getPictureURL()).apply(new RequestOptions().placeholder(R.drawable.ic_default).error(R.drawable.ic_default)).into(iv_image);
            tv_productName.setText(giftDetail.getProductName());
            tv_count.setText(getString(R.string.msg_prepaid_card_apply_num) + quantity);
            // serviceType must be non-null, because a switch on a null String throws
            // NullPointerException. An unknown value leaves the label unchanged.
            switch (serviceType) {
                case "Fixed Line":
                    tv_serviceType.setText(R.string.msg_member_points_fix_line);
                    break;
                case "Internet":
                    tv_serviceType.setText(R.string.msg_member_points_internet);
                    break;
                case "Mobile":
                    tv_serviceType.setText(R.string.msg_member_points_mobile_phone);
                    break;
                case "General":
                    tv_serviceType.setText(R.string.msg_member_points_mobile_general);
                    break;
            }
            tv_need_point.setText("Accural".equalsIgnoreCase(giftDetail.getProductSubType()) ? R.string.msg_member_points_buy : R.string.msg_member_points_need);
            // For example, 500 points per item with quantity 2 gives points "1000". The price of
            // 100 per item gives amount "200" before discounts.
            points = ArithmeticUtils.mul(selectGiftFeatureInfo.getPoints(), quantity).toString();
            tv_point_request.setText(points + getString(R.string.msg_home_member_unit_points));
            amount = ArithmeticUtils.mul(selectGiftFeatureInfo.getPointPrice(), quantity).toString();
            String regex = ".00";
            String replacement = "";
            // String.replace is literal here, so ".00" is not a regex. "200.00" shows as "200",
            // while "200.50" stays as it is.
            tv_original_price.setText(amount.replace(regex, replacement));

            String couponAmt = "0";
            if (buddyEcouponInfo != null) {
                // Each checked coupon is subtracted from amount and added to couponAmt. With a 20
                // coupon, 200 becomes 180 and couponAmt becomes 20.
                for (GetBuddyEcouponResponse.BuddyEcouponInfo couponInfo : buddyEcouponInfo) {
                    if (couponInfo.isCheck()) {
                        amount = ArithmeticUtils.sub(amount, couponInfo.getDiscountAmt()).toString();
                        couponAmt = ArithmeticUtils.add(couponAmt, couponInfo.getDiscountAmt()).toString();
                    }
                }
            }

            if (discountCodeResponse != null) {
                if (StringUtils.isEmpty(discountCodeResponse.getDiscountAmt())) {
                    // The rate percentage is divided by 100 and rounded half-up to 2 decimals,
                    // then applied to the amount left after coupons. A rate of 10 on 180 takes off
                    // 18.00, leaving 162. A rate of 12.5 rounds to 0.13.
                    BigDecimal rate = new BigDecimal(discountCodeResponse.getDiscountRate()).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal base = new BigDecimal(amount);
                    BigDecimal discountAmt = rate.multiply(base);
                    amount = ArithmeticUtils.sub(amount, discountAmt.toString()).toString();
                    couponAmt = ArithmeticUtils.add(couponAmt, discountAmt.toString()).toString();
                } else {
                    amount = ArithmeticUtils.sub(amount, discountCodeResponse.getDiscountAmt()).toString();
                    couponAmt = ArithmeticUtils.add(couponAmt, discountCodeResponse.getDiscountAmt()).toString();
                }
            }
            // A total below zero is clamped to 0, so the redeem is treated as free.
            if (Double.parseDouble(amount) <= 0) {
                amount = "0";
            }
            // "0.##" drops trailing zeros. 162.00 shows as "162", 12.5 as "12.5", and the value is
            // rounded to two decimals. amount itself is overwritten with this text, so later
            // parsing sees the rounded value.
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            String showCouponAmt = StringUtils.isEmpty(couponAmt) ? "0" : decimalFormat.format(Double.valueOf(couponAmt));
            tv_offer_price.setText("-$" + showCouponAmt);

            amount = decimalFormat.format(Double.valueOf(amount));
            tv_amount.setText("$" + amount);

            // This is the same rule as isNoPayRedeem. The button reads as a payment action only
            // when the redeem will open the payment screen.
            if (Double.parseDouble(amount) > 0 && !"VAS".equalsIgnoreCase(giftDetail.getProductSubType())) {
                btn_apply.setText(R.string.go_pay);
            } else {
                btn_apply.setText(R.string.msg_member_points_exchange_button);
            }
        }
    }

    /**
     * Offers the survey. Accepting opens SurveyActivity with the link and id and then leaves
     * through openTransRecord. Declining first reports the survey status, and
     * updateSurveyStatusSuccess leaves the same way.
     */
    @Override
    public void showGetSurveyResponse(SurveyResponse.GetStatusRes res) {
        dismissLoadingDialog();
        showSurveyDialog(res.getMessage(), (dialog, which) -> {
            Intent i = new Intent(activity, SurveyActivity.class);
            i.putExtra("WEB_URL", res.getLink());
            i.putExtra("SURVEY_ID", res.getId());
            startActivity(i);
            openTransRecord();
        }, (dialog, which) -> {
            dialog.dismiss();
            showLoadingDialog(getString(R.string.msg_loading));
            surveyPresenter.updateSurveyStatus(res.getId());
        });
    }

    @Override
    public void getSurveyStatusFailed() {
        dismissLoadingDialog();
        openTransRecord();
    }

    /**
     * Builds the give form's bean from the canned-message response and applies the prefix
     * currently selected. It caps the wish text at 100 characters with a warning. It also wires a
     * bottom sheet in which picking a template fills both the wish text and its template id.
     */
    @Override
    public void getCannedMessageReqSuccess(GetCannedMessageResponse response) {
        GiftGivePageBean pageBean = GiftGivePageBean.createDefaultInstance(Utils.getApp(), response);
        pageBean.setPreNumber(getSingleNums(includeGiftGiveBinding.spGiveMobile.getSelectedItem().toString()));
        includeGiftGiveBinding.setBean(pageBean);
        includeGiftGiveBinding.setQuantity(quantity);
        includeGiftGiveBinding.tvTermCondition.setText(response.getTermsAndCondition());
        InputFilter inputFilter = InputFilterCreateUtil.createMaxLengthFilter(100, () -> showMessage(getString(R.string.gift_give_input_message_exceed_hint)));
        includeGiftGiveBinding.etWishText.setFilters(new InputFilter[]{inputFilter});
        CommonSpinnerAdapter messageAdapter = new CommonSpinnerAdapter<>(this,
                android.R.layout.simple_list_item_1,
                response.getMessageList(),
                "messageTemplate");
        SelectBottomDialog dialog = new SelectBottomDialog(this, messageAdapter, getString(R.string.gift_give_wish_text_label));
        messageAdapter.setOnClickListener((CommonSpinnerAdapter.OnItemClickListener<MessageSendWords>) (item, position) -> {
            includeGiftGiveBinding.getBean().wishText.set(item.getMessageTemplate());
            includeGiftGiveBinding.getBean().setMessageTemplateId(item.getMessageTemplateId());
            dialog.dismiss();
        });

        includeGiftGiveBinding.imgWishText.setOnClickListener(new ClickProxy(view -> {
            FragmentManager fm = getSupportFragmentManager();
            dialog.show(fm, "");
        }));
    }

    /**
     * A trimmed status of exactly "001" proceeds straight to giving. Any other status shows the
     * server message, and confirming still proceeds while cancel leaves the form as it is.
     */
    @Override
    public void getVoucherTransferStatusReqSuccess(GetVoucherTransferStatusResponse response) {
        dismissLoadingDialog();
        if ("001".equals(response.getStatus().trim())) {
            startToGiveGift();
        } else {
            new android.app.AlertDialog.Builder(GiftRedeemDetailActivity.this)
                    .setTitle(R.string.msg_hint)
                    .setMessage(response.getMessage())
                    .setCancelable(false)
                    .setPositiveButton(R.string.msg_confirm, (di, i) -> {
                        startToGiveGift();
                    })
                    .setNegativeButton(R.string.msg_cancel, (di, i) -> {

                    })
                    .create().show();
        }
    }

    /**
     * A free give sends the voucher transfer directly with the form bean. A paid one opens the
     * payment screen with the give flag and the bean. This screen stays open in that case and
     * closes on a later PayOrderEvent.
     */
    private void startToGiveGift() {
        if (isNoPayRedeem()) {
            showLoadingDialog(getString(R.string.msg_loading));
            giftPaymentPresenter.sendRedeemVoucherTransferReq(getGiftPaymentInfo(), includeGiftGiveBinding.getBean(), SharedPreferencesUtils.getCurrentMobile(activity));
        } else {
            Intent intent = createGiftPaymentIntent();
            intent.putExtra("isGive", ifGive);
            intent.putExtra(GiftGivePageBean.class.getSimpleName(), includeGiftGiveBinding.getBean());
            startActivity(intent);
        }
    }

    @Override
    public void updateSurveyStatusSuccess() {
        dismissLoadingDialog();
        openTransRecord();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // no use
    }

    @Override
    public void showPaymentMethod(GiftPaymentResponse response) {
    }

    @Override
    public void showEpay(PayhubResponse epayResponse) {
    }

    @Override
    public void checkIDResult(BaseResponse baseResponse) { // no use
    }

    @Override
    public void showMacauPay(String result) {
    }

    @Override
    public void showBCpay(String bcpayResponse) {
    }

    @Override
    public void showWebAlipay(GiftVMPaymentRes vmPaymentRes) {
    }

    @Override
    public void showAliPay(String result) {
    }

    @Override
    public void showUnionPayMethod(GiftVMPaymentRes unionPayResponseBean) {
    }

    @Override
    public void showWechatPay(PayReq payReq) {
    }

}
