/*
 * Shows one redeemable gift passed in through the launching Intent and collects its variant,
 * pickup shop, quantity, service number, date range, discount and a verified contact number before
 * handing the order on. onCreate runs init at once when member points are already known; otherwise
 * GiftDetailPresenter loads them and its success callback runs init. Applying a variant calls
 * updateStock, whose shop-and-quantity request returns in showGiftShopAndQuantity, which may then
 * request e-coupons. Choices live in shared fields that computeAmount and
 * checkAndChangeButtonColor reread after each change. onApplyClicked validates them all before
 * checkIDResult posts a sticky GiftRedeemStickyBean and opens the next screen.
 */
package com.talmetec.ui.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.R;
import com.talmetec.contract.gift.GiftDetailContract;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.databinding.LayoutGiftDetailFormatBinding;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.event.ActivityManagerEvent;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.common.VerifyCode;
import com.talmetec.model.json.GiftRedeemStickyBean;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckDiscountCodeResponse;
import com.talmetec.model.json.response.CheckExtMemberStatusResponse;
import com.talmetec.model.json.response.CheckRedeemCtlLmtResponse;
import com.talmetec.model.json.response.GetBuddyEcouponResponse;
import com.talmetec.model.json.response.GetGiftFeatureListResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMemberServiceNumberResponse;
import com.talmetec.model.json.response.GiftShopAndQuantityResponse;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.gift.GiftDetailPresenter;
import com.talmetec.presenter.home.SurveyPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.dialog.SelectDateDialog;
import com.talmetec.ui.gift.adapter.ColorAdapter;
import com.talmetec.ui.gift.adapter.CouponAdapter;
import com.talmetec.ui.home.SurveyActivity;
import com.talmetec.ui.member.ContactInfoActivity;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.utils.ArithmeticUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;
import com.talmetec.utils.date.BuddyDateUtils;
import com.talmetec.utils.string.RexUtils;
import com.talmetec.widget.MixtureTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.CheckBox;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 礼品详情界面
 */

public class GiftDetailActivity extends CommonTitleActivity implements GiftDetailContract.View, SurveyContract.View {
    /**
     * 主题图
     */
    @BindView(R.id.iv_gift_view)
    ImageView ivGiftView;
    /**
     * 商品描述
     */
    @BindView(R.id.tv_gift_description)
    TextView giftDescription;
    /**
     * 积分
     */
    @BindView(R.id.tv_points)
    TextView needPoints;
    /**
     * Offer price, shown only for multi-price gifts; initView hides it and its label otherwise and
     * strips ".00", so "120.00" reads "$120".
     */
    @BindView(R.id.tv_offer)
    TextView offerPrice;
    /**
     * 价格
     */
    @BindView(R.id.tv_price)
    TextView priceTxt;
    /**
     * 奖赏计划标题商品标题
     */
    @BindView(R.id.mt_goods_title)
    MixtureTextView mtGoodTitle;

    @BindView(R.id.tv_price_label)
    TextView priceLabel;
    @BindView(R.id.tv_offer_label)
    TextView offerPriceLabel;
    /**
     * Filled with the point price next to the original amount, and shown only when initView finds
     * an original amount above zero.
     */
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;

    @BindView(R.id.layout_price_label)
    LinearLayout layout_price_label;
    @BindView(R.id.layout_points_label)
    LinearLayout layout_points_label;
    @BindView(R.id.layout_offer_label)
    LinearLayout layout_offer_label;
    /**
     * Payable amount written by computeAmount as "$" plus at most two decimals; updateStock resets
     * it to a bare "$".
     */
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_points_label)
    TextView tv_points_label;

    @BindView(R.id.tv_term_condition)
    TextView termCondition;

    /**
     * Terms checkbox. While it is unchecked, onApplyClicked returns without a message and
     * checkAndChangeButtonColor keeps the next button grey; each toggle re-runs that check.
     */
    @BindView(R.id.checkbox_condition)
    CheckBox checkbox_condition;

    /**
     * 用于存储选择的兑换地点
     */
    @BindView(R.id.tv_address)
    TextView addressTxt;
    @BindView(R.id.tv_quantity)
    TextView quantityTxt;
    /**
     * Displays the service number picked in the shared picker sheet.
     */
    @BindView(R.id.tv_mobile_number)
    TextView mobileNumberTxt;
    @BindView(R.id.tv_mobile_label)
    TextView tvMobileLabel;
    @BindView(R.id.tv_ecoupon_name)
    TextView tv_ecoupon_name;
    @BindView(R.id.tv_paramDetail)
    TextView tv_paramDetail;
    @BindView(R.id.btn_code)
    Button btnCode;
    /**
     * Local part of the contact number; the prefix comes from spContactMobile, whose listener caps
     * this field's length at maxLength with an InputFilter.
     */
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_v_code)
    EditText etVCode;
    /**
     * Verification-code area. While it is visible, checkAndChangeButtonColor requires exactly six
     * characters in etVCode; it is hidden only when the typed number equals the saved one.
     */
    @BindView(R.id.cl_v_code)
    View clVCode;
    /**
     * Dial-prefix choices from R.array.msg_member_number_types; only the digits that
     * RexUtils.getSingleNums extracts from the selected entry are sent or compared.
     */
    @BindView(R.id.sp_contact_mobile)
    Spinner spContactMobile;
    /**
     * Next button. checkAndChangeButtonColor sets its colour and clickability, while the
     * isTypeNamKong and STARTAINMENT paths toggle setEnabled separately; a disabled view takes no
     * clicks whatever its clickability.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;

    @BindView(R.id.sv_content)
    ScrollView svContent;

    /**
     * External membership section, made visible for isTypeNamKong gifts once shops or a quantity
     * are loaded, and hidden and cleared again by updateStock.
     */
    @BindView(R.id.layout_namKwong)
    LinearLayout layout_namKwong;

    @BindView(R.id.et_namKwong_number)
    EditText et_namKwong_number;
    @BindView(R.id.btn_namKwong_verify)
    Button btn_namKwong_verify;
    @BindView(R.id.tv_mobileArea)
    TextView tv_mobileArea;

    /**
     * Area-code sheet, rebuilt by initBottomNamkwongArea each time the external membership section
     * is revealed.
     */
    BottomSheetDialog bottomNamkwongDialog;

    /**
     * Opens the area sheet; the code chosen there becomes areaCode for the next lookup.
     */
    @OnClick(R.id.tv_mobileArea)
    void onNamKwongMobileAreaSelect() {
        bottomNamkwongDialog.show();
    }

    /**
     * Looks up the external membership for areaCode joined to the trimmed number, so "853" and
     * "61234567" give "85361234567", together with the chosen shop's code; the reply comes to
     * checkExtMemberStatusReqSuccess or onSearchError. The verify button is enabled only while
     * shopItemBean is set and the field has text.
     */
    @OnClick(R.id.btn_namKwong_verify)
    void onVerifyNamKwong() {
        String namKwongNumber = et_namKwong_number.getText().toString().trim();
        KeyboardUtils.hideSoftInput(et_namKwong_number);
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.checkExtMemberStatusReq(areaCode + namKwongNumber, shopItemBean.getShopCode());
    }

    /**
     * The e-coupon sheet exists only after showBuddyEcoupon has built it, so a tap before that
     * does nothing.
     */
    @OnClick(R.id.ll_exchange_ecoupon)
    void openBottomEcouponDialog() {
        if (bottomEcouponDialog != null) {
            bottomEcouponDialog.show();
        }
    }

    /**
     * Reopens the variant sheet showing the last applied choices, not whatever the user browsed
     * and dismissed without applying.
     */
    @OnClick(R.id.ll_exchange_param)
    void openBottomFormatDialog() {
        // A non-empty selectColor means a coloured variant was applied; indices are looked up in
        // the snapshot lists that updateStock stored, and indexOf yields -1 for a choice missing
        // from them.
        if (!StringUtils.isEmpty(selectColor)) {
            int colorIndex = selectColorList.indexOf(selectColor);
            colorAdapter.setData(selectColorList, colorIndex);
            // Must run after the colour index is restored, because it rebuilds capacities and
            // point prices for the checked colour and resets both adapters to index 0 before the
            // saved indices below are reapplied.
            initBottomDialogCapacities();

            int capacityIndex = selectCapacityList.indexOf(selectCapacity);
            int pointPriceIndex = selectPointPriceList.indexOf(selectPointPrice);
            capacityAdapter.setData(selectCapacityList, capacityIndex);
            LogUtil.e("" + selectPointPrice);
            LogUtil.e("" + selectPointPriceList.toString());
            LogUtil.e("" + pointPriceIndex);
            pointPriceAdapter.setData(selectPointPriceList, pointPriceIndex);
        } else if (CodeUtils.isNotEmpty(selectPointPriceList)) {
            int index = selectPointPriceList.indexOf(selectPointPrice);
            pointPriceAdapter.setData(selectPointPriceList, index);
        }
        // showGiftFeatureList normally builds the sheet already; the else branch creates it if
        // that never happened.
        if (bottomFormatDialog != null) {
            bottomFormatDialog.show();
        } else {
            initBottomFormatDialog().show();
        }
    }

    /**
     * Holds the number a code was requested for and the code the server returned, both compared
     * locally in onApplyClicked. Null means the typed number equals the saved contact and needs no
     * verification; most edits to etContact replace it with a fresh instance, discarding any
     * received code.
     */
    private VerifyCode verifyCode;
    /**
     * 弹窗
     */
    private BottomSheetDialog bottomQtySelect;
    /**
     * 选择产品规格弹窗
     */
    private BottomSheetDialog bottomFormatDialog;
    /**
     * Ecoupon 选择弹窗
     */
    private BottomSheetDialog bottomEcouponDialog;
    /**
     * 规格选择布局
     */
    private LayoutGiftDetailFormatBinding bottomDialogBinding;
    /**
     * 选择日期布局
     */
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;

    /**
     * 获取奖赏计划信息
     */
    private GetGiftFeatureListResponse giftFeatureListResponse;
    /**
     * 服务号码布局
     */
    @BindView(R.id.ll_service_number)
    LinearLayout serviceNumber;
    /**
     * Compared case-insensitively with the external product type in isTypeNamKong.
     */
    private final String Type_NamKong = "NamKwong";

    /**
     * 取货地点布局
     */
    @BindView(R.id.ll_exchange_address)
    LinearLayout exchangeAddress;

    /**
     * 取货数量布局
     */
    @BindView(R.id.ll_exchange_numbers)
    LinearLayout exchangeNumbers;

    /**
     * 规格布局
     */
    @BindView(R.id.ll_exchange_param)
    LinearLayout ll_exchange_param;
    /**
     * Ecoupon Layout
     */
    @BindView(R.id.ll_exchange_ecoupon)
    LinearLayout ll_exchange_ecoupon;
    /**
     * Row with the original and market price, shown only for single-price gifts whose original
     * amount is above zero.
     */
    @BindView(R.id.ll_accept_price)
    LinearLayout ll_accept_price;

    /**
     * Confirm button of the shared picker sheet; every opener installs its own click listener, so
     * confirm acts for whichever list was loaded last.
     */
    private TextView bottomConfirm;

    /**
     * One NumberPicker reused for service numbers, shops and quantities; each opener resets its
     * range and displayed values before showing it.
     */
    private NumberPicker bottomPicker;
    /**
     * 获取奖赏计划详情，用户和产品的积分余额
     */
    private GetMemberPointsResponse mUserMemberInfo;

    /**
     * Payable amount as a decimal string; empty after updateStock until computeAmount runs again.
     */
    private String amount;

    /**
     * 服务类型
     */
    private String serviceType;
    /**
     * 送货地点列表
     */
    private List<GiftShopAndQuantityResponse.ShopItemBean> shopItem;
    /**
     * Chosen pickup shop. For regular products it stays null until picked, while VAS, Donation and
     * accrual gifts fall back to the first listed shop in showGiftShopAndQuantity.
     */
    private GiftShopAndQuantityResponse.ShopItemBean shopItemBean;
    /**
     * 获取奖赏计划详情
     */
    private ExchangeGift giftDetail;
    /**
     * 礼品等级
     */
    public static final String TIER_NORMAL = "Normal";
    /**
     * Together with TIER_NORMAL these map to levels in init as Basic 1, Normal 2 and No.1 3; any
     * other gift tier maps to 4, above every member level.
     */
    public static final String TIER_BASIC = "Basic";
    public static final String TIER_NO1 = "No.1";

    /**
     * Intent extra keys: init reads SERVICE_TYPE, GIFT_DETAIL and CAN_EXCHANGE, and
     * getGiftFeatureListReq reads FEATURE_LIST, closing the screen after an error message when it
     * is absent.
     */
    public static final String SERVICE_TYPE = "SERVICE_TYPE";
    public static final String GIFT_DETAIL = "GIFT_DETAIL";
    public static final String CAN_EXCHANGE = "CAN_EXCHANGE";
    public static final String SHOP_INFO = "SHOP_INFO";
    public static final String GIFT_FEATRUE_INFO = "GIFT_FEATRUE_INFO";
    public static final String FEATURE_LIST = "FeatureList";
    public static final String SERVICE_NUMBER = "SERVICE_NUMBER";
    public static final String QUANTITY = "QUANTITY";
    public static final String COUPON_INFO = "COUPON_INFO";
    public static final String DISCOUNT_INFO = "DISCOUNT_INFO";

    public static final String WANLI_CATEGORY = "Asia Miles";
    /**
     * Request code matched in onActivityResult, where RESULT_OK starts the survey status lookup.
     */
    public static int WANLI_REQUEST_CODE = 1;

    private String shopId = "";
    /**
     * Selected quantity as a string. Empty means none is chosen, and computeAmount returns early
     * while it is empty; it becomes "1" after a shop or service number is chosen.
     */
    private String quantity = "";
    /**
     * Service number picked for VAS gifts; it is required before onApplyClicked proceeds and
     * before the date range can be opened.
     */
    private String mobileNumber = "";
    /**
     * Variant choices as applied from the format sheet; selectPointPrice is in getPointPriceStr
     * form and is matched against that form in updateStock.
     */
    private String selectColor, selectCapacity, selectPointPrice;

    /**
     * 选择颜色
     */
    private List<String> colors;
    /**
     * Capacity and point-price options the sheet currently offers, rebuilt on each colour or
     * capacity tap and read when apply is pressed.
     */
    private List<String> capacitys;
    private List<String> pointPrices;
    /**
     * Variant matched by updateStock; it supplies the point price, points and PLU code used by
     * computeAmount, the points checks and the presenter requests.
     */
    private GetGiftFeatureListResponse.GiftFeatureInfo selectGiftFeatureInfo;
    /**
     * Ecoupon信息
     */
    private CheckDiscountCodeResponse discountCodeResponse;
    /**
     * Coupons from showBuddyEcoupon. The adapter toggles each entry's check flag, which
     * computeAmount, clickECoupon and the sheet's dismiss listener read directly.
     */
    private GetBuddyEcouponResponse buddyEcouponResponse;
    /**
     * Ecoupon Adapter
     */
    private CouponAdapter ecouponAdapter;
    /**
     * 颜色适配器
     */
    private ColorAdapter colorAdapter;

    /**
     * 存储容量
     */
    private ColorAdapter capacityAdapter;

    /**
     * 积分价格
     */
    private ColorAdapter pointPriceAdapter = new ColorAdapter();
    /**
     * Snapshots of the option lists taken by updateStock when a variant is applied, used by
     * openBottomFormatDialog to restore the sheet.
     */
    private List<String> selectColorList;
    private List<String> selectCapacityList;
    private List<String> selectPointPriceList;

    /**
     * True when the product subtype is "Accural", ignoring case. Such gifts skip both
     * point-sufficiency checks and leave points out of the labels from getPointPriceStr.
     */
    private boolean isAccuralGift;
    @BindView(R.id.ll_term_condition)
    LinearLayout termConditionLayout;
    /**
     * Stock of the chosen shop as a string and the upper bound of the quantity picker; "0" when
     * showGiftShopAndQuantity ends with no shop.
     */
    private String maxQuantity;

    private GiftDetailPresenter presenter;

    @Override
    public void setPresenter(GiftDetailContract.Presenter presenter) {

    }

    /**
     * Radio buttons of the e-coupon sheet; they stay null until initBottomEcouponDialog runs,
     * which is why readers first check bottomEcouponDialog.
     */
    private RadioButton rb_ecoupon, rb_discountCode;
    /**
     * Previous redemption values from the Intent, keyed by the response class name. They prefill
     * contact, prefix, shop, variant and coupon; applying a variant clears its coupon, shop and
     * feature lists so they are not reapplied.
     */
    private CheckRedeemCtlLmtResponse defaultRedeemCtlLmt;

    /**
     * Countdown subscription for the code button, disposed in onDestroy.
     */
    private Disposable dpCountDown;
    /**
     * Discount code from the "discountCode" extra. While it is set, the e-coupon request in
     * showGiftShopAndQuantity is skipped and the code is checked once in init; it is cleared when
     * the server rejects it.
     */
    private String duckCode;
    private SurveyPresenter surveyPresenter;
    /**
     * Set only by a successful membership lookup; any edit of the number or change of area code
     * clears it.
     */
    private boolean isNamKwongMember = false;
    private final String STARTAINMENT = "STARTAINMENT";
    /**
     * False when the caller passes false or the tier check in init fails; the ordering controls
     * are then hidden and no variant list is loaded.
     */
    private boolean canExchange = true;
    private String namKwongMemberNo = "";

    @Override
    public void getMemberInfoSuccess(GetMemberPointsResponse response) {
        dismissLoadingDialog();
        // Stores the member's tier and points on the application and clears the other-member flag
        // before init runs.
        SharedPreferencesUtils.setLoyaltytier(this, response.getTier());
        CTMApplication.getAppContext().setCheckOtherMember(false);
        CTMApplication.getAppContext().setMyMemberPointsResponse(response);
        init();
    }

    @Override
    public void getVerifyCodeSuccess(String code) {
        dismissLoadingDialog();
        // Keeps the code returned by the server so onApplyClicked can compare it with the one
        // typed.
        verifyCode.setCode(code);
        btnCode.setEnabled(false);
        // interval emits 0, 1, 2 and so on once a second, and takeUntil passes 60 before
        // completing. The button therefore reads 60 down to 0 over about 61 seconds, then
        // completion re-enables it and restores its label; errors are logged and sent through
        // CrashReport.
        dpCountDown = Observable.interval(1, TimeUnit.SECONDS)
                .takeUntil(aLong -> aLong == 60L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long countDown = 60 - aLong;
                    btnCode.setText(String.valueOf(countDown));
                }, throwable -> {
                    LogUtils.e(throwable.getLocalizedMessage());
                    CrashReport.postCatchedException(throwable);
                }, () -> {
                    btnCode.setEnabled(true);
                    btnCode.setText(getString(R.string.msg_verification_code));
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);
        regisEventBus();
        presenter = new GiftDetailPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // With member points already known, init runs now; otherwise it runs from
        // getMemberInfoSuccess after the presenter loads them.
        if (CTMApplication.getAppContext().getUsingMemberPointResponse() != null) {
            init();
        } else {
            showLoadingDialog(getString(R.string.msg_loading));
            presenter.getMemberInfo();
        }


    }

    private void init() {
        // Without a saved redemption there is no saved number to match, so the code area is shown
        // and a VerifyCode is required from the start.
        defaultRedeemCtlLmt = getIntent().getParcelableExtra(CheckRedeemCtlLmtResponse.class.getName());
        if (defaultRedeemCtlLmt == null) {
            clVCode.setVisibility(View.VISIBLE);
            verifyCode = new VerifyCode();
        }
        serviceType = getIntent().getStringExtra(SERVICE_TYPE);
        giftDetail = getIntent().getParcelableExtra(GIFT_DETAIL);

        canExchange = getIntent().getBooleanExtra(CAN_EXCHANGE, true);
        isAccuralGift = "Accural".equalsIgnoreCase(giftDetail.getProductSubType());
        // Empty limits default to "99999" so the e-coupon count and amount checks, which parse
        // them, always have a number.
        if (StringUtils.isEmpty(giftDetail.getDiscountMaxLimit())) {
            giftDetail.setDiscountMaxLimit("99999");
        }
        if (StringUtils.isEmpty(giftDetail.getDiscountMaxAmt())) {
            giftDetail.setDiscountMaxAmt("99999");
        }
        initView();
        mUserMemberInfo = CTMApplication.getAppContext().getUsingMemberPointResponse();
        // Gift and member tiers become comparable levels; an unknown gift tier maps to 4, which no
        // member level reaches, so such gifts are always blocked here.
        switch (giftDetail.getTier()) {
            case TIER_NORMAL:
                giftTierLevel = 2;
                break;
            case TIER_BASIC:
                giftTierLevel = 1;
                break;
            case TIER_NO1:
                giftTierLevel = 3;
                break;
            default:
                giftTierLevel = 4;
                break;
        }
        // An unknown member tier leaves memberTierLevel unchanged, 0 on the first run, which is
        // below every gift level. Example: a Basic member (1) and a Normal gift (2) fail the check
        // below.
        switch (mUserMemberInfo.getTier()) {
            case TIER_NORMAL:
                memberTierLevel = 2;
                break;
            case TIER_BASIC:
                memberTierLevel = 1;
                break;
            case TIER_NO1:
                memberTierLevel = 3;
                break;
            default:
                break;
        }
        if (memberTierLevel < giftTierLevel) {
            showMessageDialog(getString(R.string.msg_member_gift_not_enough_tier), null);
            canExchange = false;
        }
        // When exchange is not allowed, the ordering controls are hidden and the picker sheet,
        // survey presenter and variant list are not set up.
        if (!canExchange) {
            checkbox_condition.setVisibility(View.GONE);
            serviceNumber.setVisibility(View.GONE);
            exchangeAddress.setVisibility(View.GONE);
            exchangeNumbers.setVisibility(View.GONE);
            ll_exchange_param.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
        } else {
            initBottomDialog();
            surveyPresenter = new SurveyPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
            showLoadingDialog(getString(R.string.msg_searching));
            getGiftFeatureListReq();
        }

        // External-membership gifts start with the next button disabled until a lookup succeeds.
        if (isTypeNamKong()) {
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            tv_next.setEnabled(false);
        }

        // Both calls read giftDetail and the views it configures, so they run after initView.
        initPreSpinner();
        initListener();

        // A passed-in code is shown in its mandatory row and checked at once; the answer arrives
        // in showDiscountCodeEnable.
        duckCode = getIntent().getStringExtra("discountCode");
        if (!StringUtils.isEmpty(duckCode)) {
            findViewById(R.id.ll_must_discount_code).setVisibility(View.VISIBLE);
            final TextView discountCodeText = findViewById(R.id.tv_must_code);
            discountCodeText.setHint(duckCode);
            presenter.checkDiscountCodeReq(mUserMemberInfo.getMemberId(), giftDetail.getProductId(), duckCode.trim());
        }
        // Special-offer gifts need a date range whose length sets the quantity. The day limit must
        // be non-empty and non-zero, or the screen closes once the error is dismissed.
        if ("Y".equals(giftDetail.getSpecialOffer())) {
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            llSelectDate.setVisibility(View.VISIBLE);
            if (CodeUtils.isEmpty(giftDetail.getVasLimitDay())
                    || Integer.parseInt(giftDetail.getVasLimitDay()) == 0) {
                showConfirmMessage(getString(R.string.msg_common_error), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        GiftDetailActivity.this.finish();
                    }
                });
                return;
            }
            llSelectDate.setOnClickListener(new ClickProxy(view -> {
                // VAS gifts need a service number first; picking a new one later clears the chosen
                // range.
                if ("VAS".equals(giftDetail.getProductSubType())) {
                    if (StringUtils.isEmpty(mobileNumber)) {
                        showMessage(getString(R.string.msg_member_gift_servno_not_selected));
                        return;
                    }
                }
                final String[] startDateTime = new String[1];
                final String[] finishDateTime = new String[1];
                String date = tvSelectDate.getText().toString();
                // An existing range is split on the localized separator so the dialog reopens on
                // it; with no range, both ends default to now.
                if (date.contains(getString(R.string.msg_date_to))) {
                    String[] splitArray = date.split(getString(R.string.msg_date_to));
                    startDateTime[0] = splitArray[0];
                    finishDateTime[0] = splitArray[1];
                }
                // Today at 00:00:00 becomes the earliest selectable date, so today itself stays
                // selectable.
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                SelectDateDialog dateDialog =
                        new SelectDateDialog(this,
                                startDateTime[0] == null ? System.currentTimeMillis() : TimeUtils.string2Millis(startDateTime[0], format),
                                finishDateTime[0] == null ? System.currentTimeMillis() : TimeUtils.string2Millis(finishDateTime[0], format),
                                Integer.parseInt(giftDetail.getVasLimitDay()), (startTime, endTime) -> {
                            tvSelectDate.setText(String.format("%s%s%s",
                                    startTime,
                                    getString(R.string.msg_date_to),
                                    endTime));
                            // The range sets the quantity as the distance from getTimeDistance
                            // plus one, so a distance of 2 gives quantity 3; the amount and button
                            // state are then recomputed.
                            long timeDistance = BuddyDateUtils.
                                    getTimeDistance(TimeUtils.string2Millis(startTime, SelectDateDialog.format),
                                            TimeUtils.string2Millis(endTime, SelectDateDialog.format));
                            quantity = String.valueOf(timeDistance + 1);
                            quantityTxt.setText(quantity);
                            quantityTxt.setTextColor(getColor(R.color.title_black));
                            computeAmount();
                            checkAndChangeButtonColor();
                        });
                // The latest selectable date is a fixed offset from the current time.
                dateDialog.setMinDate(calendar.getTimeInMillis())
                        .setMaxDate(System.currentTimeMillis() + 94608000000L)
                        .show(getSupportFragmentManager(), "");
            }));
        }
    }

    /**
     * Area code for the external membership lookup; 853 until changed in the area sheet.
     */
    String areaCode = "853";

    /**
     * Levels from init's tier mapping, compared so that a member level below the gift level blocks
     * exchange.
     */
    private int giftTierLevel = 0;
    private int memberTierLevel = 0;

    /**
     * Exact length a contact number must have: 8 by default and for 853 or 852, 11 for the
     * mainland prefix.
     */
    private int maxLength = 8;

    /**
     * 初始化号码预设
     */
    private void initPreSpinner() {
        // Prefills the contact from the saved redemption; an empty result leaves verification
        // visible and greys the next button.
        if (defaultRedeemCtlLmt != null) {
            etContact.setText(defaultRedeemCtlLmt.getContactNo() == null ? "" : defaultRedeemCtlLmt.getContactNo());
        }
        if (CodeUtils.isEmpty(etContact.getText().toString())) {
            clVCode.setVisibility(View.VISIBLE);
            checkAndChangeButtonColor();
        }

        // The saved dial prefix is matched against the digits of each spinner entry, with the
        // first entry as the default when nothing matches or nothing was saved.
        String[] msgForBuddyContact = getResources().getStringArray(R.array.msg_member_number_types);
        int spinnerIndex = 0;
        if (defaultRedeemCtlLmt != null) {
            if (CodeUtils.isNotEmpty(defaultRedeemCtlLmt.getdialPrefix())) {
                for (int index = 0; index < msgForBuddyContact.length; index++) {
                    String compareToValue = defaultRedeemCtlLmt.getdialPrefix();
                    if (compareToValue.equals(RexUtils.getSingleNums(msgForBuddyContact[index]))) {
                        spinnerIndex = index;
                        break;
                    }
                }
            }
        }
        spContactMobile.setAdapter(new ArrayAdapter<>(GiftDetailActivity.this,
                android.R.layout.simple_spinner_dropdown_item,
                android.R.id.text1,
                Arrays.asList(msgForBuddyContact)));
        // The preset index is applied before any listener exists. The listener, which clears
        // etContact and resets maxLength, is attached later from the view's message queue, after
        // this preset selection.
        spContactMobile.setSelection(spinnerIndex, false);
        spContactMobile.post(new Runnable() {
            @Override
            public void run() {
                spContactMobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Changing the prefix discards the typed number, which in turn fires the
                        // contact watcher.
                        etContact.setText("");
                        String prefix = spContactMobile.getSelectedItem().toString();
                        // 853 and 852 need 8 digits and the mainland prefix 11; any other entry
                        // keeps the previous maxLength.
                        if (prefix.equals(getString(R.string.msg_number_macau_start_853)) || prefix.equals(getString(R.string.msg_number_macau_start_852))) {
                            maxLength = 8;
                        } else if (prefix.equals(getString(R.string.msg_number_china_start))) {
                            maxLength = 11;
                        }
                        etContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });

    }

    /**
     * 监听器
     */
    private void initListener() {
        tv_next.setOnClickListener(new ClickProxy(view -> onApplyClicked()));
        // Each toggle of the terms box re-evaluates the next button.
        checkbox_condition.setOnCheckedChangeListener((buttonView, isChecked) -> checkAndChangeButtonColor());
        findViewById(R.id.tv_description_switch).setOnClickListener(new ClickProxy(view -> {
            TextView desButton = (TextView) view;
            // The description switches between one line and a 999-line cap, with the switch
            // showing "-" when expanded and "+" when collapsed.
            if (giftDescription.getMaxLines() == 1) {
                giftDescription.setMaxLines(999);
                desButton.setText("-");
            } else {
                giftDescription.setMaxLines(1);
                desButton.setText("+");
            }
        }));
        findViewById(R.id.ll_term_title).setOnClickListener(new ClickProxy(view -> {
            TextView termButton = (TextView) findViewById(R.id.tv_term_switch);
            // Terms use maxLines 0 as collapsed and 999 as expanded, with the switch text
            // following.
            if (termCondition.getMaxLines() == 0) {
                termCondition.setMaxLines(999);
                termButton.setText("-");
            } else {
                termCondition.setMaxLines(0);
                termButton.setText("+");
            }
        }));
        btnCode.setOnClickListener(new ClickProxy((view) -> {
            String number = etContact.getText().toString();
            // A code is requested only for a number of exactly maxLength digits, for example 8
            // under 853.
            if (number.length() != maxLength) {
                showMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
                return;
            }
            String prefix = spContactMobile.getSelectedItem().toString();
            showLoadingDialog(getResString(R.string.msg_searching));
            // The number sent is the prefix digits followed by the local number, so 853 and
            // 61234567 become "85361234567".
            presenter.getVerifyCodeReq(((CTMApplication) getApplication()).getMemberId(),
                    RexUtils.getSingleNums(prefix) + number);
            // The local number the code was sent to is recorded; onApplyClicked later requires the
            // typed number to equal it.
            verifyCode.setMobileNo(etContact.getText().toString());

        }));

        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String prefix = spContactMobile.getSelectedItem().toString();
                String startNum = s.toString();
                // Numbers under 853 must start with 6 and mainland numbers with 1, otherwise the
                // field is cleared; 852 has no leading-digit rule.
                if (prefix.equals(getString(R.string.msg_number_macau_start_853))) {
                    if (!startNum.startsWith("6")) {
                        etContact.getText().clear();
                    }
                } else if (prefix.equals(getString(R.string.msg_number_china_start))) {
                    if (!startNum.startsWith("1")) {
                        etContact.getText().clear();
                    }
                }
                // A full-length number equal to the saved prefix and contact skips verification by
                // nulling verifyCode and hiding the code area; any other full number needs a fresh
                // code.
                if (s.length() == maxLength) {
                    String prefix1 = spContactMobile.getSelectedItem().toString();
                    if (defaultRedeemCtlLmt != null && RexUtils.getSingleNums(prefix1).equals(defaultRedeemCtlLmt.getdialPrefix()) && s.toString().trim().equals(defaultRedeemCtlLmt.getContactNo())) {
                        verifyCode = null;
                        KeyboardUtils.hideSoftInput(etContact);
                        clVCode.setVisibility(View.GONE);
                    } else {
                        clVCode.setVisibility(View.VISIBLE);
                        etVCode.getText().clear();
                        verifyCode = new VerifyCode();
                        etVCode.requestFocus();
                    }
                } else {
                    // Partial or empty numbers also need verification; the label switches to its
                    // no-number text at length 0.
                    clVCode.setVisibility(View.VISIBLE);
                    verifyCode = new VerifyCode();
                    if (s.length() == 0) {
                        tvMobileLabel.setText(R.string.gift_detail_tv_mobile_label_no_num);
                    } else {
                        tvMobileLabel.setText(R.string.gift_detail_tv_mobile_label);
                    }
                }
                checkAndChangeButtonColor();
            }
        });

        etVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six characters is the full code length, so the keyboard is hidden then.
                if (s.length() == 6) {
                    KeyboardUtils.hideSoftInput(etVCode);
                }
                checkAndChangeButtonColor();
            }
        });

        et_namKwong_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates a previous membership lookup and disables next until a new
                // lookup succeeds.
                isNamKwongMember = false;
                tv_mobileArea.setEnabled(true);
                btn_namKwong_verify.setEnabled(true);
                tv_next.setBackgroundColor(getColor(R.color.mediumGray));
                tv_next.setEnabled(false);
                // Verification needs both a chosen shop, whose code is sent, and some text; this
                // decides the final state after the enable above.
                if (shopItemBean != null && et_namKwong_number.getText().length() > 0) {
                    btn_namKwong_verify.setEnabled(true);
                } else {
                    btn_namKwong_verify.setEnabled(false);
                }
            }
        });

        // STARTAINMENT products need free text in et_other. It toggles next directly, and its
        // value becomes the membership card number in checkIDResult.
        if (STARTAINMENT.equals(giftDetail.getExternalProdType())) {
            ((TextView) findViewById(R.id.tv_other_et_title)).setText(giftDetail.getContentTitle());
            ((AppCompatEditText) findViewById(R.id.et_other)).setHint(giftDetail.getContentReminder());
            ((AppCompatEditText) findViewById(R.id.et_other)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null || s.toString().isEmpty()) {
                        tv_next.setEnabled(false);
                        return;
                    }
                    tv_next.setEnabled(true);
                }
            });
        }
    }

    /**
     * 计算应付/支付金额
     */
    private void computeAmount() {
        // Nothing is computed until a quantity is chosen, leaving the previous text in place.
        if (StringUtils.isEmpty(quantity)) {
            return;
        }
        // The base amount is point price times quantity, for example "50.5" times "3" gives 151.5.
        amount = ArithmeticUtils.mul(selectGiftFeatureInfo.getPointPrice(), quantity).toString();

        // Discounts apply only once the e-coupon sheet exists, since the radio buttons live in it.
        // Each checked coupon is subtracted; otherwise a confirmed code either multiplies the
        // amount (rate "Y", passing 2 to mul) or subtracts its amount.
        if (bottomEcouponDialog != null) {
            if (rb_ecoupon.isChecked()) {
                if (buddyEcouponResponse != null) {
                    for (GetBuddyEcouponResponse.BuddyEcouponInfo ecouponInfo : buddyEcouponResponse.getCouponList()) {
                        if (ecouponInfo.isCheck()) {
                            amount = ArithmeticUtils.sub(amount, ecouponInfo.getDiscountAmt()).toString();
                        }
                    }
                }
            } else {
                if (discountCodeResponse != null) {
                    if ("Y".equals(discountCodeResponse.getDiscountRate())) {
                        amount = ArithmeticUtils.mul(amount, discountCodeResponse.getDiscountAmt(), 2).toString();
                    } else {
                        amount = ArithmeticUtils.sub(amount, discountCodeResponse.getDiscountAmt()).toString();
                    }
                }
            }
        }

        // Negative results become 0, so 40 minus a 50 coupon shows "$0".
        amount = Double.parseDouble(amount) > 0 ? amount : "0";
        // The pattern keeps at most two decimals and drops trailing zeros: 151.50 shows "$151.5"
        // and 100.00 shows "$100".
        DecimalFormat format = new DecimalFormat("0.##");
        tv_amount.setText("$" + format.format(Double.valueOf(amount)));
    }

    private void initView() {
        // Multi-price gifts show the offer price and hide the points row.
        boolean isMultiProice = "Y".equals(giftDetail.getIs_multiprice());
        // 设置标题
        StringBuilder giftName = new StringBuilder(giftDetail.getProductName());
        String detail = giftDetail.getProductDetail();
        if (!StringUtils.isEmpty(detail)) {
            giftName.append("\n\n").append(detail);
        }
        // The title is the product name, followed by a blank line and the detail when a detail
        // exists.
        mtGoodTitle.setText(giftName.toString());
        // 设置商品图片
        Glide.with(this).
                load(giftDetail.getPictureURL())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default)).into(ivGiftView);
        // 设置商品描述
        if (StringUtils.isEmpty(giftDetail.getGiftDescription())) {
            giftDescription.setVisibility(View.GONE);
            findViewById(R.id.ll_gift_description).setVisibility(View.GONE);
        } else {
            giftDescription.setText("     "
                    + getString(R.string.gift_detail_gift_desc_label) + "\n" +
                    giftDetail.getGiftDescription());
        }
        // Points are shown as a whole number through longValue.
        needPoints.setText(giftDetail.getPoint().longValue()
                + getString(R.string.msg_member_gift_detail_point));
        if (isMultiProice) {
            offerPrice.setText("$" + giftDetail.getPointPrice().replace(".00", ""));
            layout_points_label.setVisibility(View.GONE);
        } else {
            // Single-price gifts hide the points row when points are zero or below, and always
            // hide the offer.
            if (giftDetail.getPoint() <= 0) {
                layout_points_label.setVisibility(View.GONE);
            }
            layout_offer_label.setVisibility(View.GONE);
            offerPrice.setVisibility(View.GONE);
        }
        if (isAccuralGift) {
            tv_points_label.setText(R.string.msg_member_points_buy_points);
        }
        // The original-amount row appears only for an amount above zero; multi-price gifts still
        // hide the accept-price row.
        if (!StringUtils.isEmpty(giftDetail.getOrginalAmt()) && Double.parseDouble(giftDetail.getOrginalAmt()) > 0.0) {
            priceTxt.setText(String.format(getString(R.string.msg_sale_price), giftDetail.getOrginalAmt().replace(".00", "")));
            tv_market_price.setText(String.format(getString(R.string.msg_sale_price), giftDetail.getPointPrice().replace(".00", "")));
            ll_accept_price.setVisibility(isMultiProice ? View.GONE : View.VISIBLE);
        } else {
            layout_price_label.setVisibility(View.GONE);
            priceTxt.setVisibility(View.GONE);
            ll_accept_price.setVisibility(View.GONE);
        }
        StringUtils.isEmpty(giftDetail.getAmount());
        // 图片被点击查看
        if (!StringUtils.isEmpty(giftDetail.getPictureURL())) {
            ivGiftView.setOnClickListener(new ClickProxy(v -> startWebView(getString(R.string.msg_member_gift_picture),
                    giftDetail.getPictureURL())));
        }
        // 视频被点击查看
        if (!StringUtils.isEmpty(giftDetail.getVideoURL())) {
            // Set after the picture listener, so with both URLs the image opens the video.
            ivGiftView.setOnClickListener(new ClickProxy(v -> startWebView(getString(R.string.msg_member_gift_movie),
                    giftDetail.getVideoURL())));
        }

        if (StringUtils.isEmpty(giftDetail.getTerms())) {
            termConditionLayout.setVisibility(View.GONE);
        } else {
            termCondition.setText(giftDetail.getTerms());
        }

        // 显示服务号码布局
        if ("VAS".equals(giftDetail.getProductSubType())) {
            serviceNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the area-code sheet with three fixed codes. Each choice stores areaCode, updates the
     * label, clears a previous lookup, disables next and recomputes whether verify can be pressed.
     */
    private void initBottomNamkwongArea() {
        bottomNamkwongDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_namkwong_dialog, null);
        TextView macauArea = view.findViewById(R.id.tv_macauArea);
        TextView hongkongArea = view.findViewById(R.id.tv_hongkongArea);
        TextView chinaArea = view.findViewById(R.id.tv_chinaArea);
        TextView cancelArea = view.findViewById(R.id.tv_cancelArea);

        bottomNamkwongDialog.setContentView(view);

        macauArea.setOnClickListener(v -> {
            areaCode = "853";
            tv_mobileArea.setText("+853");
            bottomNamkwongDialog.dismiss();
            isNamKwongMember = false;
            tv_next.setEnabled(false);
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            btn_namKwong_verify.setEnabled(shopItemBean != null && et_namKwong_number.getText().length() > 0);
        });

        hongkongArea.setOnClickListener(v -> {
            areaCode = "852";
            tv_mobileArea.setText("+852");
            bottomNamkwongDialog.dismiss();
            isNamKwongMember = false;
            tv_next.setEnabled(false);
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            btn_namKwong_verify.setEnabled(shopItemBean != null && et_namKwong_number.getText().length() > 0);
        });

        chinaArea.setOnClickListener(v -> {
            areaCode = "86";
            tv_mobileArea.setText("+86");
            bottomNamkwongDialog.dismiss();
            isNamKwongMember = false;
            tv_next.setEnabled(false);
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            btn_namKwong_verify.setEnabled(shopItemBean != null && et_namKwong_number.getText().length() > 0);
        });

        cancelArea.setOnClickListener(v -> bottomNamkwongDialog.dismiss());
    }

    /**
     * Builds the shared picker sheet once; callers set the range, values and confirm listener each
     * time they open it.
     */
    private void initBottomDialog() {
        bottomQtySelect = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_data_passport_select, null);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        bottomConfirm = view.findViewById(R.id.tv_confirm);
        bottomPicker = view.findViewById(R.id.np_picker);
        setNumberPickerDividerColor(bottomPicker);
        // Blocking descendant focus keeps the picker's text field from taking typed input, and
        // wrap is off so scrolling stops at both ends.
        bottomPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        bottomPicker.setWrapSelectorWheel(false);
        bottomQtySelect.setContentView(view);
        cancel.setOnClickListener(v -> bottomQtySelect.dismiss());
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_member_points_gift_redemption));
        // When another member's account is being viewed, the title action logs that member out:
        // saved data and response are cleared, ActivityManagerEvent(1) is posted and the screen
        // closes. Logged-in users get a link to edit contact info instead.
        if (((CTMApplication) getApplication()).isCheckOtherMember()) {
            titleFunc.setText(R.string.text_member_detail_login_out);
            titleFunc.setBackgroundResource(R.drawable.bg_main_white_border);
            titleFunc.setPadding(20, 3, 20, 3);
            titleFunc.setVisibility(View.VISIBLE);
            titleFunc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtils.clearOtherMember(GiftDetailActivity.this);
                    ((CTMApplication) getApplication()).setOtherMemberPointsResponse(null);
                    EventBus.getDefault().post(new ActivityManagerEvent(1));
                    finish();
                }
            });
        } else if (((CTMApplication) getApplication()).isLogin()) {
            titleFunc.setText(R.string.msg_prepaid_reload_credit_contact_info);
            titleFunc.setBackgroundResource(R.drawable.bg_main_white_border);
            titleFunc.setPadding(20, 3, 20, 3);
            titleFunc.setVisibility(View.VISIBLE);
            titleFunc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 转到修改联系方式界面
                    startActivityWithBack(ContactInfoActivity.class);
                }
            });
        }
    }

    /**
     * Opens CommonWebViewActivity with the back label, title and URL as extras.
     */
    private void startWebView(String title, String url) {
        Intent intent = new Intent(GiftDetailActivity.this, CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_URL", url);
        startActivity(intent);
    }

    /**
     * 更改NumberPicker分割线的颜色
     *
     * @param picker NumberPicker
     */
    private void setNumberPickerDividerColor(NumberPicker picker) {
        // Replaces the private mSelectionDivider drawable through reflection. If that field is
        // absent nothing changes, and a failed set is only printed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(ContextCompat.getColor(this, R.color.marginLine)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * 查询失败
     *
     * @param errMess 错误消息
     */
    @Override
    public void onSearchError(String errMess) {
        // Shared failure callback: dismisses the loading dialog and shows the server message.
        dismissLoadingDialog();
        showMessage(errMess);
    }

    /**
     * 获取奖赏计划每个送货地点产品数量成功
     *
     * @param response 获取奖赏计划详情回应
     */
    @Override
    public void showGiftShopAndQuantity(GiftShopAndQuantityResponse response) {
        dismissLoadingDialog();
        // Shop state is reset first, so a shop from a previous variant never survives a new
        // response.
        shopId = "";
        shopItemBean = null;
        addressTxt.setText(R.string.msg_select_remind);
        addressTxt.setTextColor(getColor(R.color.red));
        shopItem = response.getShopItem();
        // 优先选择对比上次使用过的值
        if (defaultRedeemCtlLmt != null && defaultRedeemCtlLmt.getShopItem() != null && defaultRedeemCtlLmt.getShopItem().size() != 0) {
            // Prefers the shop of the saved redemption, matched on both the name and code of its
            // first entry; the label only names this loop for the break.
            b:
            for (GiftShopAndQuantityResponse.ShopItemBean shopItem : shopItem) {
                if (defaultRedeemCtlLmt.getShopItem().get(0).getShopName().equals(shopItem.getShopName()) && defaultRedeemCtlLmt.getShopItem().get(0).getShopCode().equals(shopItem.getShopCode())) {
                    shopItemBean = shopItem;
                    break b;
                }
            }
        }

        // A shop counts as usable only with name, code and id all present.
        boolean notQualified = shopItemBean == null || StringUtils.isEmpty(shopItemBean.getShopName())
                || StringUtils.isEmpty(shopItemBean.getShopCode())
                || StringUtils.isEmpty(shopItemBean.getShopId());
        // VAS gifts need no quantity row and fall back to the first shop when unusable; Donation
        // and accrual gifts fall back the same way but keep the quantity row.
        if ("VAS".equals(giftDetail.getProductSubType())) {
            exchangeNumbers.setVisibility(View.GONE);
            // 当前店铺信息不正确，默认设置shopItem列表第一个元素
            if (notQualified) {
                shopItemBean = response.getShopItem().get(0);
            }
        } else if ("Donation".equals(giftDetail.getProductSubType()) || isAccuralGift) {
            // 当前店铺信息不正确，默认设置shopItem列表第一个元素
            if (notQualified) {
                shopItemBean = response.getShopItem().get(0);
            }
            exchangeNumbers.setVisibility(View.VISIBLE);
        } else {
            // Regular products show the shop, quantity and terms controls and drop any coupon or
            // code state from the previous variant.
            exchangeNumbers.setVisibility(View.VISIBLE);
            exchangeAddress.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.VISIBLE);
            checkbox_condition.setVisibility(View.VISIBLE);
            buddyEcouponResponse = null;
            discountCodeResponse = null;
            if (rb_ecoupon != null) {
                rb_ecoupon.setChecked(false);
            }
        }

        if (shopItemBean != null) {
            addressTxt.setText(shopItemBean.getShopName());
            addressTxt.setTextColor(getColor(R.color.title_black));
            // The stock of the chosen shop caps the quantity picker; with no shop it is "0".
            maxQuantity = shopItemBean.getQuantity();
        } else {
            maxQuantity = "0";
        }
        // Quantity restarts at 1, and the amount is computed only when 1 fits the stock, so stock
        // "0" skips it.
        quantity = "1";
        quantityTxt.setText(quantity);
        quantityTxt.setTextColor(getColor(R.color.title_black));
        if (Integer.parseInt(quantity) <= Integer.parseInt(maxQuantity)) {
            computeAmount();
        }

        // E-coupons are requested only for variants with a non-zero point price and no passed-in
        // code; showBuddyEcoupon receives them.
        if (selectGiftFeatureInfo.getPointPrice() != null && Double.parseDouble(selectGiftFeatureInfo.getPointPrice()) != 0
                && StringUtils.isEmpty(duckCode)) {
            showLoadingDialog(getString(R.string.msg_searching));
            presenter.getBuddyEcouponReq(mUserMemberInfo.getMemberId(), giftDetail.getProductId(), selectGiftFeatureInfo.getPluCode());
            ll_exchange_ecoupon.setVisibility(View.VISIBLE);
        } else {
            ll_exchange_ecoupon.setVisibility(View.GONE);
        }

        // External-membership and STARTAINMENT inputs appear only once a shop list exists.
        if (isTypeNamKong()) {
            layout_namKwong.setVisibility(View.VISIBLE);
            initBottomNamkwongArea();
        }
        if (STARTAINMENT.equals(giftDetail.getExternalProdType())) {
            findViewById(R.id.ll_other_et).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void redeemError(String message) {
        // Hides the ordering controls after showing the message, leaving the screen for viewing
        // only.
        dismissLoadingDialog();
        showMessageDialog(message, null);
        checkbox_condition.setVisibility(View.GONE);
        serviceNumber.setVisibility(View.GONE);
        exchangeAddress.setVisibility(View.GONE);
        exchangeNumbers.setVisibility(View.GONE);
        layout_bottom.setVisibility(View.GONE);
    }

    /**
     * 显示服务号码
     *
     * @param response 获取会员的服务号码列表回应
     */
    @Override
    public void showServiceNumber(List<GetMemberServiceNumberResponse.ServiceItemBean> response) {
        dismissLoadingDialog();
        // Displayed values are cleared before the range changes, so the new range never meets a
        // shorter array still attached to the NumberPicker.
        bottomPicker.setDisplayedValues(null);
        String[] num = new String[response.size()];
        for (int i = 0; i < response.size(); i++) {
            num[i] = response.get(i).getServiceNumber();
        }
        bottomPicker.setMinValue(0);
        // Values are indices 0 to size minus 1 into the number array.
        bottomPicker.setMaxValue(response.size() - 1);
        bottomPicker.setDisplayedValues(num);
        bottomQtySelect.show();
        bottomConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reads the shown string at the current index and resets the quantity to
                // 1.
                mobileNumber = bottomPicker.getDisplayedValues()[bottomPicker.getValue()];
                mobileNumberTxt.setText(mobileNumber);
                quantity = "1";
                bottomQtySelect.dismiss();
                checkAndChangeButtonColor();
            }
        });
    }

    /**
     * 选择服务号码
     */
    @OnClick(R.id.ll_service_number)
    void onServiceNumberClicked() {
        // Users who are not logged in are sent to the login screen instead.
        if (!memberLogin()) {
            return;
        }
        boolean isExist = false;
        String memNumber = "";
        List<GetMemberPointsResponse.PointListBean> member = mUserMemberInfo.getPointObjectList();
        // Takes the first point account of this service type that has a service number.
        for (GetMemberPointsResponse.PointListBean bean : member) {
            if (bean.getPointType().equals(serviceType)) {
                if (!StringUtils.isEmpty(bean.getServiceNumber())) {
                    memNumber = bean.getServiceNumber();
                    isExist = true;
                    break;
                }
            }
        }
        if (!isExist) {
            showMessageDialog(getString(R.string.msg_member_gift_no_account), null);
            return;
        }
        String[] phoneItem;
        // Several numbers arrive comma-separated, so "61234567,62345678" gives two picker rows.
        if (memNumber.contains(",")) {
            phoneItem = memNumber.split(",");
        } else {
            phoneItem = new String[]{memNumber};
        }

        bottomPicker.setMinValue(0);
        bottomPicker.setMaxValue(phoneItem.length - 1);
        bottomPicker.setDisplayedValues(phoneItem);
        bottomQtySelect.show();
        bottomConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNumber = bottomPicker.getDisplayedValues()[bottomPicker.getValue()];
                mobileNumberTxt.setText(mobileNumber);
                quantity = "1";
                bottomQtySelect.dismiss();
                // A new number clears the chosen date range, so the quantity must come from a new
                // range.
                tvSelectDate.setText("");
                checkAndChangeButtonColor();
            }
        });
    }

    /**
     * 选择送货地点
     */
    @OnClick(R.id.ll_exchange_address)
    void onExchangeAddressClicked() {
        // Shops can be picked only after a variant is chosen and a shop list has arrived.
        if (selectGiftFeatureInfo == null) {
            showMessage(getString(R.string.text_gift_detail_product_empty));
            return;
        }
        if (shopItem == null || shopItem.size() == 0) {
            return;
        }

        bottomPicker.setDisplayedValues(null);
        String[] place = new String[shopItem.size()];
        int index = 0;
        // Preselects the current shop by name; without a match the picker starts at the first
        // shop.
        for (int i = 0; i < shopItem.size(); i++) {
            if (shopItemBean != null && shopItemBean.getShopName() != null && shopItemBean.getShopName().equals(shopItem.get(i).getShopName())) {
                index = i;
            }
            place[i] = shopItem.get(i).getShopName();
        }
        bottomPicker.setMinValue(0);
        bottomPicker.setMaxValue(shopItem.size() - 1);
        bottomPicker.setDisplayedValues(place);
        bottomPicker.setValue(index);
        bottomQtySelect.show();
        bottomConfirm.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftShopAndQuantityResponse.ShopItemBean selected = shopItem.get(bottomPicker.getValue());
                // A shop with empty or zero stock is refused and the quantity row hidden; the
                // previous shop stays selected.
                if (StringUtils.isEmpty(selected.getQuantity())
                        || Integer.parseInt(selected.getQuantity()) == 0) {
                    exchangeNumbers.setVisibility(View.GONE);
                    showConfirmMessage(getString(R.string.msg_member_gift_sold_out));
                    return;
                }
                shopItemBean = selected;
                maxQuantity = shopItemBean.getQuantity();
                // Choosing a shop may enable the external-membership verify button, which sends
                // the shop code.
                if (shopItemBean != null && et_namKwong_number.getText().length() > 0) {
                    btn_namKwong_verify.setEnabled(true);
                } else {
                    btn_namKwong_verify.setEnabled(false);
                }
                exchangeNumbers.setVisibility(View.VISIBLE);
                shopId = shopItemBean.getShopId();
                addressTxt.setText(shopItemBean.getShopName());
                addressTxt.setTextColor(getColor(R.color.title_black));
                // Quantity restarts at 1 for the new shop before the amount is recomputed.
                quantity = "1";
                quantityTxt.setText(quantity);
                quantityTxt.setTextColor(getColor(R.color.title_black));
                bottomQtySelect.dismiss();
                computeAmount();
            }
        }));
    }

    @OnClick(R.id.ll_exchange_numbers)
    void onExchangeNumbersClicked() {
        // Quantity needs a shop list, a variant and, when the shop row is shown, a chosen shop.
        if (shopItem == null || shopItem.size() == 0) {
            return;
        }
        if (selectGiftFeatureInfo == null) {
            showMessage(getString(R.string.msg_member_gift_servno_not_prod));
            return;
        }
        if (exchangeAddress.getVisibility() == View.VISIBLE && shopItemBean == null) {
            showMessage(getString(R.string.msg_member_gift_shop_not_selected));
            return;
        }
        // Without a known stock there is no upper bound, so the picker is not opened.
        if (maxQuantity == null) {
            return;
        }
        bottomPicker.setDisplayedValues(null);
        // The range runs from 1 to the shop's stock, so stock "5" offers 1 to 5, opening on the
        // current quantity or 1.
        bottomPicker.setMinValue(1);
        int max = Integer.parseInt(maxQuantity);
        bottomPicker.setMaxValue(max);
        bottomPicker.setValue(StringUtils.isEmpty(quantity) ? 1 : Integer.parseInt(quantity));
        bottomQtySelect.show();
        bottomConfirm.setOnClickListener(new ClickProxy(v -> {
            quantity = String.valueOf(bottomPicker.getValue());
            quantityTxt.setText(quantity);
            quantityTxt.setTextColor(getColor(R.color.title_black));
            bottomQtySelect.dismiss();
            // The external-membership and STARTAINMENT inputs are revealed here too, and the area
            // sheet is rebuilt.
            if (isTypeNamKong()) {
                layout_namKwong.setVisibility(View.VISIBLE);
                initBottomNamkwongArea();
            }
            if (STARTAINMENT.equals(giftDetail.getExternalProdType())) {
                findViewById(R.id.ll_other_et).setVisibility(View.VISIBLE);
            }
            computeAmount();
        }));
    }

    @Override
    public void checkIDResult(BaseResponse response) {
        dismissLoadingDialog();
        Intent intent;
        // One external product type goes to GiftRegistrationActivity; all others go to
        // GiftRedeemDetailActivity with the caller's isGive flag passed through.
        if ("AsiaMiles".equals(giftDetail.getExternalProdType())) {
            intent = new Intent(GiftDetailActivity.this, GiftRegistrationActivity.class);
        } else {
            intent = new Intent(GiftDetailActivity.this, GiftRedeemDetailActivity.class);
            intent.putExtra("isGive", Boolean.valueOf(getIntent().getBooleanExtra("isGive", false)));
        }

        GiftRedeemStickyBean bean = getGiftRedeemStickyBean();
        // Free text from et_other becomes the card number; a verified external membership then
        // overrides it.
        String other = ((AppCompatEditText) findViewById(R.id.et_other)).getText().toString();
        if (CodeUtils.isNotEmpty(other)) {
            bean.setMemberShipCardNum(other);
        }

        if (isNamKwongMember) {
            bean.setMemberShipCardNum(namKwongMemberNo);
        }

        if (!StringUtils.isEmpty(mobileNumber)) {
            bean.setMobileNumber(mobileNumber);
        }

        // Either the coupon list or the confirmed code is attached, following the same radio
        // choice that computeAmount uses.
        if (bottomEcouponDialog != null) {
            if (rb_ecoupon.isChecked()) {
                if (buddyEcouponResponse != null) {
                    bean.setBuddyEcouponInfo(buddyEcouponResponse.getCouponList());
                }
            } else if (discountCodeResponse != null) {
                bean.setCheckDiscountCodeResponse(discountCodeResponse);
            }
        }

        // The saved contact is used when the typed number matched it; otherwise the prefix digits
        // are joined to the number the code was sent to.
        if (defaultRedeemCtlLmt != null && verifyCode == null) {
            CheckRedeemCtlLmtResponse response1 = defaultRedeemCtlLmt;
            if (response1 != null) {
                bean.setContactNo(response1.getdialPrefix() + response1.getContactNo());
            }
        } else {
            String prefix = spContactMobile.getSelectedItem().toString();
            bean.setContactNo(RexUtils.getSingleNums(prefix) + verifyCode.getMobileNo());
        }

        // A range is stored with "#" in place of the localized separator, giving "<start>#<end>",
        // and only when that separator was present.
        String selectDate = tvSelectDate.getText().toString();
        if (!StringUtils.isEmpty(selectDate)) {
            selectDate = selectDate.replace(getString(R.string.msg_date_to), "#");
            if (selectDate.contains("#")) {
                bean.setSelectDate(selectDate);
            }
        }

        // postSticky keeps the bean in EventBus after posting, so a subscriber that registers in
        // the started activity still receives it.
        EventBus.getDefault().postSticky(bean);
        startActivity(intent);
    }

    /**
     * 获取通过EventBus发送的信息
     *
     * @return GiftRedeemStickyBean
     */
    private GiftRedeemStickyBean getGiftRedeemStickyBean() {
        // Core fields shared by every path: gift, variant, quantity, shop and service type.
        GiftRedeemStickyBean bean = new GiftRedeemStickyBean();
        bean.setExchangeGift(giftDetail);
        bean.setGiftFeatureInfo(selectGiftFeatureInfo);
        bean.setQuantity(quantity);
        bean.setShopItemBean(shopItemBean);
        bean.setServiceType(serviceType);
        return bean;
    }

    /**
     * 申请兑换
     */
    private void onApplyClicked() {
        // Checks run in order: login, service number or shop and quantity, date range, terms,
        // points, tier, then contact and code; the first failure shows its message and stops.
        if (!memberLogin()) {
            return;
        }
        if ("VAS".equals(giftDetail.getProductSubType())) {
            if (StringUtils.isEmpty(mobileNumber)) {
                showMessage(getString(R.string.msg_member_gift_servno_not_selected));
                return;
            }
            if (selectGiftFeatureInfo == null) {
                showMessage(getString(R.string.msg_member_gift_servno_not_prod));
                return;
            }
        } else {
            if (selectGiftFeatureInfo == null) {
                showMessage(getString(R.string.msg_member_gift_servno_not_prod));
                return;
            } else if (shopItemBean == null) {
                showMessage(getString(R.string.msg_member_gift_shop_not_selected));
                return;
            } else if (StringUtils.isEmpty(quantity)) {
                showMessage(getString(R.string.msg_member_gift_qty_not_selected));
                return;
            }
        }
        // A visible date row requires a chosen range.
        if (llSelectDate.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(tvSelectDate.getText().toString())) {
                showMessage(getString(R.string.msg_member_appointment_date_error));
                return;
            }
        }
        // Unchecked terms stop without a message; the grey button already signals it.
        if (!checkbox_condition.isChecked()) {
            return;
        }
        boolean isExist = false;
        boolean isEnough = false;

        List<GetMemberPointsResponse.PointListBean> member = mUserMemberInfo.getPointObjectList();
        for (GetMemberPointsResponse.PointListBean bean : member) {
            if (bean.getPointType().equals(serviceType)) {
                isExist = true;
                String points = StringUtils.isEmpty(bean.getPointBalance()) ? "0" : bean.getPointBalance();
                // Needs a balance of at least quantity times points per unit: 3 times 300 is 900,
                // which a 1000 balance covers, while 4 would need 1200.
                isEnough = Integer.parseInt(points) >= Integer.parseInt(quantity) * Integer.parseInt(selectGiftFeatureInfo.getPoints());
                break;
            }
        }
        if (!isExist) {
            showMessageDialog(getString(R.string.msg_member_gift_no_account), null);
            return;
        }
        // Accrual gifts proceed even with too few points.
        if (!isEnough && !isAccuralGift) {
            showConfirmMessage(getString(R.string.msg_member_gift_search_no_points));
            return;
        }

        // A second tier check compares numeric sequence numbers; a gift sequence above the
        // member's blocks the order.
        String giftTier = giftDetail.getTierSeqNum();
        String memberTier = mUserMemberInfo.getTierSeqNum();
        if (Integer.parseInt(giftTier) > Integer.parseInt(memberTier)) {
            showMessageDialog(getString(R.string.msg_member_gift_not_enough_tier), null);
            return;
        }

        String contact = etContact.getText().toString();
        if (CodeUtils.isEmpty(contact)) {
            showConfirmMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
            return;
        }
        // When verification is required, the number must have full length, the code six
        // characters, and both must equal what verifyCode recorded.
        if (verifyCode != null) {
            if (contact.length() != maxLength) {
                etContact.requestFocus();
                showConfirmMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
                return;
            }
            String vCode = etVCode.getText().toString();
            if (StringUtils.isEmpty(vCode) || vCode.length() != 6) {
                etVCode.requestFocus();
                showConfirmMessage(String.format(getString(R.string.gift_give_receive_verification_hint), "6"));
                return;
            }
            if (!vCode.equals(verifyCode.getCode()) || !contact.equals(verifyCode.getMobileNo())) {
                showConfirmMessage(getString(R.string.msg_verify_code_error));
                return;
            }
        }

        // checkIDResult is called directly and does not read its argument.
        checkIDResult(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return for WANLI_REQUEST_CODE fetches the survey status; every survey
        // callback path ends by closing the screen.
        if (requestCode == WANLI_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog(getString(R.string.msg_searching));
                surveyPresenter.getSurveyStatus("Loyalty");
                sendGAEvent("Survey", "Load");
            }
        }
    }

    /**
     * 获取指定参数的礼品的规格信息
     */
    private void getGiftFeatureListReq() {
        // The variant list comes only from the Intent; its status is set to "1" before
        // showGiftFeatureList checks it with WsdlReturnCode.isSuccess.
        GetGiftFeatureListResponse response = getIntent().getParcelableExtra(FEATURE_LIST);
        if (response != null) {
            response.setStatus("1");
            showGiftFeatureList(response);
            LogUtils.d(response);
        } else {
            showConfirmMessage(getString(R.string.msg_common_error), dialog -> finish());
        }
    }

    /**
     * 显示喜好规格
     *
     * @param response 获取指定参数的礼品的规格信息回应
     */
    public void showGiftFeatureList(GetGiftFeatureListResponse response) {
        dismissLoadingDialog();
        // Needs a successful status and at least one variant; otherwise all ordering controls are
        // hidden and sold out is shown.
        if (WsdlReturnCode.isSuccess(response.getStatus()) && response.getGiftFeatureList().size() > 0) {
            giftFeatureListResponse = response;
            ll_exchange_param.setVisibility(View.VISIBLE);
            initBottomFormatDialog();
        } else {
            serviceNumber.setVisibility(View.GONE);
            ll_exchange_param.setVisibility(View.GONE);
            checkbox_condition.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
            showConfirmMessage(getString(R.string.msg_member_gift_sold_out));
        }
    }

    /**
     * Buddy Ecoupon 显示
     *
     * @param buddyEcouponResponse 优惠券
     */
    @Override
    public void showBuddyEcoupon(GetBuddyEcouponResponse buddyEcouponResponse) {
        dismissLoadingDialog();
        this.buddyEcouponResponse = buddyEcouponResponse;
        // The coupon row shows when no code was passed in and either a coupon list came back or
        // entering a discount code is allowed.
        if (StringUtils.isEmpty(duckCode) && (buddyEcouponResponse.getCouponList() != null || "Y".equals(giftDetail.getShowDiscountCode()))) {
            ll_exchange_ecoupon.setVisibility(View.VISIBLE);
            initBottomEcouponDialog();
        } else {
            ll_exchange_ecoupon.setVisibility(View.GONE);
        }
    }

    /**
     * 显示折扣码/优惠券
     *
     * @param checkDiscountCodeResponse 支持的折扣码
     */
    @Override
    public void showDiscountCodeEnable(CheckDiscountCodeResponse checkDiscountCodeResponse) {
        dismissLoadingDialog();
        // A valid code is applied only when it carries an amount or a rate. An invalid one clears
        // duckCode and its row, then recomputes without it.
        if (WsdlReturnCode.isSuccess(checkDiscountCodeResponse.getStatus())) {
            if (checkDiscountCodeResponse.getDiscountAmt() != null || checkDiscountCodeResponse.getDiscountRate() != null) {
                discountCodeResponse = checkDiscountCodeResponse;
                tv_ecoupon_name.setText(checkDiscountCodeResponse.getCouponDesc());
                tv_ecoupon_name.setTextColor(getColor(R.color.title_black));
                computeAmount();
            } else {
                showConfirmMessage(getString(R.string.gift_coupon_error_hint));
            }
            return;
        } else {
            showConfirmMessage(getString(R.string.text_member_gift_detail_discount_code_inval));
            findViewById(R.id.ll_must_discount_code).setVisibility(View.GONE);
            duckCode = null;
            tv_ecoupon_name.setText(R.string.msg_select_remind);
            tv_ecoupon_name.setTextColor(getColor(R.color.red));
            ((TextView) findViewById(R.id.tv_must_code)).setHint("");
            computeAmount();
            return;
        }
    }

    @Override
    public void checkExtMemberStatusReqSuccess(CheckExtMemberStatusResponse response) {
        dismissLoadingDialog();
        if (WsdlReturnCode.isSuccess(response.getStatus())) {
            showConfirmMessage(getString(R.string.text_gift_detail_namkwong_verify_success));
            isNamKwongMember = true;
            tv_mobileArea.setEnabled(false);
            btn_namKwong_verify.setEnabled(false);
            namKwongMemberNo = response.getMemberNo();
            checkAndChangeButtonColor();
            // Next is enabled directly after checkAndChangeButtonColor has set its clickability
            // and colour.
            tv_next.setEnabled(true);
        } else {
            showConfirmMessage(getString(R.string.text_gift_detail_namkwong_verify_failed));
        }
    }

    /**
     * Ecoupon 弹窗初始化
     */
    private void initBottomEcouponDialog() {
        bottomEcouponDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_gift_detail_ecoupon, null);
        NestedScrollView scrollView = view.findViewById(R.id.scroll_layout);
        scrollView.scrollTo(0, 0);
        RadioGroup group = view.findViewById(R.id.rg_coupon_select);
        rb_ecoupon = view.findViewById(R.id.rb_ecoupon);
        rb_discountCode = view.findViewById(R.id.rb_discountCode);
        AppCompatEditText etDiscountCode = view.findViewById(R.id.et_discountCode);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_ecoupon);
        View vDivider = view.findViewById(R.id.v_divider);
        // Coupons show two per row; ticking one runs clickECoupon to enforce the count and amount
        // limits.
        if (buddyEcouponResponse.getCouponList() != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            ecouponAdapter = new CouponAdapter();
            recyclerView.setAdapter(ecouponAdapter);
            ecouponAdapter.setItemCheckChange((checked, position) -> clickECoupon(position));
            ecouponAdapter.setData(buddyEcouponResponse.getCouponList());
        }
        // Choosing coupons drops a confirmed code and locks the code field; choosing a code
        // unticks and locks the coupons.
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_ecoupon:
                    discountCodeResponse = null;
                    etDiscountCode.setText("");
                    etDiscountCode.setEnabled(false);
                    ecouponAdapter.setEnable(true);
                    break;
                case R.id.rb_discountCode:
                    etDiscountCode.setEnabled(true);
                    if (ecouponAdapter != null) {
                        ecouponAdapter.setEnable(false);
                        ecouponAdapter.cleanCheck();
                    }
                    break;
                default:
                    break;
            }
        });
        // With no coupons the coupon option is hidden, and with showDiscountCode empty or "N" the
        // code option is hidden.
        if (buddyEcouponResponse.getCouponList() == null || buddyEcouponResponse.getCouponList().size() == 0) {
            rb_ecoupon.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(giftDetail.getShowDiscountCode()) || "N".equals(giftDetail.getShowDiscountCode())) {
            rb_discountCode.setVisibility(View.GONE);
            etDiscountCode.setVisibility(View.GONE);
        }
        // The sheet starts on the code option only when there are no coupons and codes are
        // allowed.
        if ((buddyEcouponResponse.getCouponList() == null || buddyEcouponResponse.getCouponList().size() == 0) && "Y".equals(giftDetail.getShowDiscountCode())) {
            group.check(R.id.rb_discountCode);
        } else {
            group.check(R.id.rb_ecoupon);
        }
        Button btnApply = view.findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(v -> {
            bottomEcouponDialog.dismiss();
        });
        // Dismissing applies the choice. Ticked coupons are re-validated against the count and
        // amount limits, and a breach clears every tick; otherwise a typed code is sent for
        // checking and an empty one resets the label.
        bottomEcouponDialog.setOnDismissListener(dialog -> {
            StringBuilder isEcoupon = new StringBuilder();
            if (rb_ecoupon.isChecked()) {
                int selectCount = 0;
                String totalAmt = "0";
                for (GetBuddyEcouponResponse.BuddyEcouponInfo ecouponInfo : buddyEcouponResponse.getCouponList()) {
                    if (ecouponInfo.isCheck()) {
                        selectCount++;
                        totalAmt = ArithmeticUtils.add(totalAmt, ecouponInfo.getDiscountAmt()).toString();
                        isEcoupon.append(ecouponInfo.getCouponName()).append("\n");
                    }
                }
                // Example: a limit of "2" with three ticked coupons clears them all and shows the
                // limit.
                if (selectCount > Integer.parseInt(giftDetail.getDiscountMaxLimit())) {
                    ecouponAdapter.cleanCheck();
                    showMessage(getString(R.string.text_gift_detail_discount_exceed_count, giftDetail.getDiscountMaxLimit()));
                    return;
                }
                if (Double.parseDouble(totalAmt) > Double.parseDouble(giftDetail.getDiscountMaxAmt())) {
                    ecouponAdapter.cleanCheck();
                    showMessage(getString(R.string.text_gift_detail_discount_exceed, giftDetail.getDiscountMaxAmt()));
                    return;
                }
                tv_ecoupon_name.setText(isEcoupon.toString());
                tv_ecoupon_name.setTextColor(getColor(R.color.title_black));
                computeAmount();
            } else {
                if (etDiscountCode.getText().toString().length() > 0) {
                    showLoadingDialog(getString(R.string.msg_searching));
                    presenter.checkDiscountCodeReq(mUserMemberInfo.getMemberId(), giftDetail.getProductId(), etDiscountCode.getText().toString().trim());
                } else {
                    tv_ecoupon_name.setText(R.string.msg_select_remind);
                    tv_ecoupon_name.setTextColor(getColor(R.color.red));
                    computeAmount();
                }
            }
        });
        bottomEcouponDialog.setContentView(view);
        // 在返回时回填Ecoupon选中状态
        if (defaultRedeemCtlLmt != null && buddyEcouponResponse != null) {
            // Restores the first saved coupon by id, ticks it and runs clickECoupon so the limits
            // and amount follow.
            if (CodeUtils.isNotEmpty(buddyEcouponResponse.getCouponList())) {
                if (CodeUtils.isNotEmpty(defaultRedeemCtlLmt.getCouponList())) {
                    GetBuddyEcouponResponse.BuddyEcouponInfo o =
                            defaultRedeemCtlLmt.getCouponList().get(0);
                    if (buddyEcouponResponse != null && buddyEcouponResponse.getCouponList() != null) {
                        for (int i = 0; i < buddyEcouponResponse.getCouponList().size(); i++) {
                            if (buddyEcouponResponse.getCouponList().get(i).getCouponId().equals(o.getCouponId())) {
                                buddyEcouponResponse.getCouponList().get(i).setCheck(true);
                                //驱动更新金额
                                clickECoupon(i);
                                tv_ecoupon_name.setText(buddyEcouponResponse.getCouponList().get(i).getCouponName().toString());
                                tv_ecoupon_name.setTextColor(getColor(R.color.title_black));
                                computeAmount();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 选中Ecoupon回调
     *
     * @param position 选中Ecoupon的列表下标
     */
    private void clickECoupon(int position) {
        // Runs after the adapter toggles a coupon; the count and sum include the coupon just
        // changed.
        try {
            int maxLimit = 0;
            String discountAMt = "0";
            for (GetBuddyEcouponResponse.BuddyEcouponInfo ecouponInfo1 : buddyEcouponResponse.getCouponList()) {
                if (ecouponInfo1.isCheck()) {
                    maxLimit++;
                    discountAMt = ArithmeticUtils.add(discountAMt, ecouponInfo1.getDiscountAmt()).toString();
                }
            }
            // Reaching the count limit disables every unticked coupon and returns before the
            // amount check.
            if (maxLimit == Integer.parseInt(giftDetail.getDiscountMaxLimit())) {
                for (GetBuddyEcouponResponse.BuddyEcouponInfo ecouponInfo1 : buddyEcouponResponse.getCouponList()) {
                    if (!ecouponInfo1.isCheck()) {
                        ecouponInfo1.setDisable(true);
                    }
                }
                ecouponAdapter.notifyDataSetChanged();
                return;
            } else {
                // Below the count limit every coupon is re-enabled.
                for (GetBuddyEcouponResponse.BuddyEcouponInfo ecouponInfo1 : buddyEcouponResponse.getCouponList()) {
                    ecouponInfo1.setDisable(false);
                }
                ecouponAdapter.notifyDataSetChanged();
            }
            double maxDiscoutMax = Double.parseDouble(giftDetail.getDiscountMaxAmt());
            // A sum equal to the amount cap disables unticked coupons. A sum above it unticks the
            // coupon at position: cap 100 with 60 ticked and 50 added gives 110, so the 50 is
            // unticked.
            if (Double.parseDouble(discountAMt) >= maxDiscoutMax) {
                if (Double.parseDouble(discountAMt) == maxDiscoutMax) {
                    for (GetBuddyEcouponResponse.BuddyEcouponInfo ecouponInfo1 : buddyEcouponResponse.getCouponList()) {
                        if (!ecouponInfo1.isCheck()) {
                            ecouponInfo1.setDisable(true);
                        }
                    }
                } else {
                    buddyEcouponResponse.getCouponList().get(position).setCheck(false);
                    showMessage(getString(R.string.text_gift_detail_discount_exceed, giftDetail.getDiscountMaxAmt()));
                }
            } else {
                for (GetBuddyEcouponResponse.BuddyEcouponInfo ecouponInfo1 : buddyEcouponResponse.getCouponList()) {
                    ecouponInfo1.setDisable(false);
                }
            }
            ecouponAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            buddyEcouponResponse.getCouponList().get(position).setCheck(false);
            LogUtils.e(e);
            ecouponAdapter.notifyDataSetChanged();
            showConfirmMessage(getString(R.string.gift_coupon_error_hint));
        }
    }

    /**
     * 初始化存储容量选择器
     */
    private void initBottomDialogCapacities() {
        // When colours exist, capacities are limited to entries with the checked colour, kept
        // distinct in list order; with none, the capacity section is hidden.
        capacitys = new ArrayList<>();
        for (GetGiftFeatureListResponse.GiftFeatureInfo info : giftFeatureListResponse.getGiftFeatureList()) {
            if (colors.size() > 0) {
                if (info.getCapacity() != null && !capacitys.contains(info.getCapacity())) {
                    if (info.getColor().equals(colors.get(colorAdapter.getCheckedPosition()))) {
                        capacitys.add(info.getCapacity());
                    }
                }
            } else if (info.getCapacity() != null && !capacitys.contains(info.getCapacity())) {
                capacitys.add(info.getCapacity());
            }
        }
        if (capacitys.size() > 0) {
            capacityAdapter.setData(capacitys, 0);
        } else {
            bottomDialogBinding.layoutRam.setVisibility(View.GONE);
        }
        // Point prices depend on colour and capacity, so they are rebuilt after every capacity
        // rebuild.
        initBottomDialogPointPrice();
    }

    /**
     * 初始化颜色选择器
     */
    private void initBottomDialogColors() {
        // Distinct non-null colours in list order, the first checked; the cascade then continues
        // into capacities and point prices.
        colors = new ArrayList<>();
        for (GetGiftFeatureListResponse.GiftFeatureInfo info : giftFeatureListResponse.getGiftFeatureList()) {
            if (info.getColor() != null && !colors.contains(info.getColor())) {
                colors.add(info.getColor());
            }
        }
        if (colors.size() > 0) {
            colorAdapter.setData(colors, 0);
        } else {
            bottomDialogBinding.layoutColor.setVisibility(View.GONE);
        }
        initBottomDialogCapacities();
    }

    /**
     * 规格选择弹窗初始化
     */
    private BottomSheetDialog initBottomFormatDialog() {
        // Builds the variant sheet. Colour, capacity and point-price grids cascade so each narrows
        // the next, and apply matches a variant in updateStock.
        bottomFormatDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_gift_detail_format, null);
        bottomDialogBinding = DataBindingUtil.bind(view);
        // Without a binding, the empty sheet is returned.
        if (bottomDialogBinding == null) return bottomFormatDialog;
        //颜色选择
        bottomDialogBinding.rvColor.setLayoutManager(new GridLayoutManager(this, 4));
        //存储容量选择
        bottomDialogBinding.rvCapacity.setLayoutManager(new GridLayoutManager(this, 4));
        //积分价格选择
        bottomDialogBinding.rvPricePoint.setLayoutManager(new GridLayoutManager(this, 2));
        colorAdapter = new ColorAdapter();
        bottomDialogBinding.rvColor.setAdapter(colorAdapter);
        capacityAdapter = new ColorAdapter();
        bottomDialogBinding.rvCapacity.setAdapter(capacityAdapter);
        bottomDialogBinding.rvPricePoint.setAdapter(pointPriceAdapter);
        colorAdapter.setItemClickListener((v, position) -> {
            initBottomDialogCapacities();
        });
        capacityAdapter.setItemClickListener((v, position) -> {
            initBottomDialogPointPrice();
        });
        pointPriceAdapter.setItemClickListener((v, position) -> {
        });
        // Must follow the adapter setup, since it fills those adapters.
        initBottomDialogColors();
        Button btnApply = view.findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(new ClickProxy(v -> {
            // Clearing the saved coupon, shop and variant keeps prefills from overriding the
            // user's new choice.
            if (defaultRedeemCtlLmt != null) {
                defaultRedeemCtlLmt.setCouponList(null);
                defaultRedeemCtlLmt.setShopItem(null);
                defaultRedeemCtlLmt.setGiftFeatureList(null);
            }
            bottomFormatDialog.dismiss();
            // Checked positions are read into the selections only for lists that have entries.
            if (colors.size() > 0) {
                selectColor = colors.get(colorAdapter.getCheckedPosition());
            }
            if (capacitys.size() > 0) {
                selectCapacity = capacitys.get(capacityAdapter.getCheckedPosition());
            }
            if (pointPrices.size() > 0) {
                selectPointPrice = pointPrices.get(pointPriceAdapter.getCheckedPosition());
            }
            updateStock();
        }));
        bottomFormatDialog.setContentView(view);
        // 在返回时回填
        if (defaultRedeemCtlLmt != null && defaultRedeemCtlLmt.getGiftFeatureList() != null
                && defaultRedeemCtlLmt.getGiftFeatureList().size() != 0) {
            // Restores the first saved variant into the selections and colour grid, then applies
            // it at once through updateStock.
            GetGiftFeatureListResponse.GiftFeatureInfo o =
                    defaultRedeemCtlLmt.getGiftFeatureList().get(0);
            selectColor = o.getColor();
            selectCapacity = o.getCapacity();
            selectPointPrice = getPointPriceStr(o);
            if (selectColorList == null) {
                selectColorList = colors;
            }
            int colorIndex = selectColorList.indexOf(selectColor);
            colorAdapter.setData(selectColorList, colorIndex);
            //驱动更新界面数据
            initBottomDialogCapacities();
            updateStock();
        }
        return bottomFormatDialog;
    }

    public void updateStock() {
        // Snapshots the option lists for openBottomFormatDialog, then resets coupon, shop,
        // quantity and amount because they belong to the previous variant.
        selectColorList = colors;
        selectCapacityList = capacitys;
        selectPointPriceList = pointPrices;
        tv_ecoupon_name.setText(R.string.msg_select_remind);
        tv_ecoupon_name.setTextColor(getColor(R.color.red));
        shopId = "";
        addressTxt.setText(R.string.msg_select_remind);
        addressTxt.setTextColor(getColor(R.color.red));
        quantity = "";
        quantityTxt.setText(R.string.msg_select_remind);
        quantityTxt.setTextColor(getColor(R.color.red));
        amount = "";
        tv_amount.setText(("$" + amount));
        // VAS, Donation and accrual gifts keep their shop, since they fall back to a default one.
        if (!"VAS".equals(giftDetail.getProductSubType())
                && !"Donation".equals(giftDetail.getProductSubType())
                && !isAccuralGift) {
            shopItemBean = null;
        }
        // Picks the first variant whose colour, capacity and point-price string equal the
        // selections, comparing only the dimensions the sheet offered.
        for (GetGiftFeatureListResponse.GiftFeatureInfo info : giftFeatureListResponse.getGiftFeatureList()) {
            String price = getPointPriceStr(info);
            //三者都存在
            if (colors.size() > 0) {
                if (capacitys.size() > 0) {
                    if (selectColor.equals(info.getColor()) && selectCapacity.equals(info.getCapacity())
                            && selectPointPrice.equals(price)) {
                        selectGiftFeatureInfo = info;
                        break;
                    }
                } else {
                    if (selectColor.equals(info.getColor()) && selectPointPrice.equals(price)) {
                        selectGiftFeatureInfo = info;
                        break;
                    }
                }
            } else {
                //只有存储
                if (capacitys.size() > 0) {
                    if (selectCapacity.equals(info.getCapacity()) && selectPointPrice.equals(price)) {
                        selectGiftFeatureInfo = info;
                        break;
                    }
                } else {
                    //只有积分与价格
                    if (selectPointPrice.equals(price)) {
                        selectGiftFeatureInfo = info;
                        break;
                    }
                }
            }
        }
        // Stops when no variant has been selected.
        if (selectGiftFeatureInfo == null) {
            return;
        }
        // 选了规格就可以显示积分和送货地点，先验证积分是否足够
        boolean isEnough = false;
        // Checks the balance against one unit only; the quantity-aware check happens in
        // onApplyClicked.
        List<GetMemberPointsResponse.PointListBean> member = mUserMemberInfo.getPointObjectList();
        for (GetMemberPointsResponse.PointListBean bean : member) {
            if (bean.getPointType().equals(serviceType)) {
                String points = StringUtils.isEmpty(bean.getPointBalance()) ? "0" : bean.getPointBalance();
                isEnough = Integer.parseInt(points) >= Integer.parseInt(selectGiftFeatureInfo.getPoints());
                break;
            }
        }
        if (!isEnough && !isAccuralGift) {
            showConfirmMessage(getString(R.string.msg_member_gift_search_no_points));
            exchangeAddress.setVisibility(View.GONE);
            exchangeNumbers.setVisibility(View.GONE);
            return;
        }

        // A new variant hides and clears the external-membership input.
        if (isTypeNamKong() && layout_namKwong.getVisibility() == View.VISIBLE) {
            layout_namKwong.setVisibility(View.GONE);
            et_namKwong_number.setText("");
        }

        // 显示选择的规则与积分
        StringBuilder spec = new StringBuilder(
                (selectGiftFeatureInfo.getColor() == null ? "" : getString(R.string.msg_member_points_buy_color) + selectGiftFeatureInfo.getColor() + "<br>") +
                        (selectGiftFeatureInfo.getCapacity() == null ? "" : getString(R.string.msg_member_points_buy_capacity) + selectGiftFeatureInfo.getCapacity() + "GB<br>") +
                        (selectGiftFeatureInfo.getPoints() == null ? ""
                                : ((isAccuralGift ? getString(R.string.msg_member_points_buy_points) : getString(R.string.msg_member_points_need_points))
                                + "<font color=\"#ed1c24\">" + selectGiftFeatureInfo.getPoints() + getString(R.string.msg_home_member_unit_points) + "</font>"
                                + "<br>")) + (selectGiftFeatureInfo.getPointPrice() == null ? ""
                        : (getString(R.string.msg_member_gift_offer) + "$" + selectGiftFeatureInfo.getPointPrice().replace(".00", ""))));
        // Html.fromHtml renders the <br> breaks and the red points; colour "Black" and capacity
        // "128" give a "Black" line and a "128GB" line, and each part is omitted when null.
        tv_paramDetail.setText(Html.fromHtml(spec.toString()));
        tv_paramDetail.setTextColor(getColor(R.color.title_black));
        showLoadingDialog(getString(R.string.msg_searching));
        // Requests shops and stock for the variant's PLU code; the reply returns to
        // showGiftShopAndQuantity.
        presenter.getGiftShopAndQuantity(serviceType, giftDetail.getProductId(), giftDetail.getRedemptionControlQuantity(), giftDetail.getRedemptionControlFlag(), selectGiftFeatureInfo.getPluCode(), mUserMemberInfo.getMemberId());

    }


    /**
     * 初始化Point Price
     */
    private void initBottomDialogPointPrice() {
        pointPrices = new ArrayList<>();
        // Exactly one of four branches applies to each entry, depending on which dimensions exist;
        // prices are kept distinct and the first is checked.
        for (GetGiftFeatureListResponse.GiftFeatureInfo info : giftFeatureListResponse.getGiftFeatureList()) {
            String point = getPointPriceStr(info);
            //三个类型都存在,显示积分+价格
            if (colors.size() > 0 && capacitys.size() > 0) {
                if (!pointPrices.contains(point)) {
                    if (colors.get(colorAdapter.getCheckedPosition()).equals(info.getColor()) &&
                            capacitys.get(capacityAdapter.getCheckedPosition()).equals(info.getCapacity())) {
                        pointPrices.add(point);
                    }
                }
            }
            if (colors.size() > 0 && capacitys.size() == 0) {
                if (!pointPrices.contains(point)) {
                    if (info.getColor().equals(colors.get(colorAdapter.getCheckedPosition()))) {
                        pointPrices.add(point);
                    }
                }
            }
            if (colors.size() == 0 && capacitys.size() > 0) {
                if (!pointPrices.contains(point)) {
                    if (info.getCapacity().equals(capacitys.get(capacityAdapter.getCheckedPosition()))) {
                        pointPrices.add(point);
                    }
                }
            }
            if (colors.size() == 0 && capacitys.size() == 0) {
                if (!pointPrices.contains(point)) {
                    pointPrices.add(point);
                }
            }
        }
        pointPriceAdapter.setData(pointPrices, 0);
    }

    /**
     * Formats a choice label: points "300" and price "50" give "300<unit>+$50", while accrual
     * gifts or empty points give "$50".
     */
    private String getPointPriceStr(GetGiftFeatureListResponse.GiftFeatureInfo info) {
        StringBuilder pointPriceBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(info.getPoints()) && !isAccuralGift) {
            pointPriceBuilder.append(info.getPoints());
            pointPriceBuilder.append(getString(R.string.msg_home_member_unit_points));
            pointPriceBuilder.append("+");
        }
        if (!StringUtils.isEmpty(info.getPointPrice())) {
            pointPriceBuilder.append("$");
            pointPriceBuilder.append(info.getPointPrice());
        }
        return pointPriceBuilder.toString();

    }


    /**
     * A member id or an other-member service number counts as logged in; otherwise login opens
     * with GIFT_CHANGE_LOGIN and the caller stops.
     */
    private boolean memberLogin() {
        if (StringUtils.isEmpty(((CTMApplication) getApplication()).getMemberId()) && StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(this))) {
            Intent intent = new Intent(GiftDetailActivity.this, MemberVipLoginActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("GIFT_CHANGE_LOGIN", true);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public void showGetSurveyResponse(SurveyResponse.GetStatusRes getStatusResponse) {
        dismissLoadingDialog();
        // Accepting opens the survey and closes this screen; declining marks the survey updated,
        // and updateSurveyStatusSuccess then closes it.
        showSurveyDialog(getStatusResponse.getMessage(), (dialog, which) -> {
            Intent intent = new Intent(this, SurveyActivity.class);
            intent.putExtra("WEB_URL", getStatusResponse.getLink());
            intent.putExtra("SURVEY_ID", getStatusResponse.getId());
            startActivity(intent);
            finish();
        }, (dialog, which) -> {
            dialog.dismiss();
            showLoadingDialog(getString(R.string.msg_loading));
            surveyPresenter.updateSurveyStatus(getStatusResponse.getId());
        });
    }

    /**
     * Closes the screen when the status lookup fails.
     */
    @Override
    public void getSurveyStatusFailed() {
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void updateSurveyStatusSuccess() {
        dismissLoadingDialog();
        finish();
    }

    /**
     * A paid order closes this screen.
     */
    @Subscribe
    public void isPaidFinish(PayOrderEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot update the button after the activity is destroyed.
        if (dpCountDown != null && !dpCountDown.isDisposed()) {
            dpCountDown.dispose();
        }
        super.onDestroy();
    }

    /**
     * True for subtype "eCoupon" with external type "NamKwong", both compared ignoring case.
     */
    private boolean isTypeNamKong() {
        return "eCoupon".equalsIgnoreCase(giftDetail.getProductSubType()) && Type_NamKong.equalsIgnoreCase(giftDetail.getExternalProdType());
    }

    /**
     * Checks run in order, and the first failure greys next and leaves it unclickable: date range,
     * service number, external membership, terms, code or number while verifying, then a
     * six-character code while the code area is visible. Passing all of them makes it dark red and
     * clickable.
     */
    private void checkAndChangeButtonColor() {
        tv_next.setClickable(false);
        if (llSelectDate.getVisibility() == View.VISIBLE && CodeUtils.isEmpty(tvSelectDate.getText().toString())) {
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            return;
        }
        if (serviceNumber.getVisibility() == View.VISIBLE && CodeUtils.isEmpty(mobileNumber)) {
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            return;
        }
        if (isTypeNamKong() && !isNamKwongMember) {
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            return;
        }
        if (!checkbox_condition.isChecked()) {
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            return;
        }
        if (verifyCode != null && (CodeUtils.isEmpty(etVCode.getText().toString()) || CodeUtils.isEmpty(etContact.getText().toString()))) {
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            return;
        }
        if (clVCode != null && clVCode.getVisibility() == View.VISIBLE && etVCode.getText().toString().length() != 6) {
            tv_next.setBackgroundColor(getColor(R.color.mediumGray));
            return;
        }
        tv_next.setClickable(true);
        tv_next.setBackgroundColor(getColor(R.color.darkRed));
    }
}
