/*
 * Collects a membership number, entered twice, plus last and first names for a gift redemption,
 * and passes them on to GiftRedeemDetailActivity. onCreate reads the launch extras, installs
 * watchers that keep both number fields starting with "1", and creates a GiftDetailPresenter with
 * this activity as its view. submitClicked checks the input and then shows a confirmation dialog
 * that repeats the entries. The dialog's confirm button posts them as one sticky EventBus string,
 * opens the detail screen and closes this one. Other clicks open a language-dependent web page,
 * toggle the terms text, or ask before leaving; of the presenter callbacks only getResString,
 * setTitle and the two error handlers have a body.
 */
package com.talmetec.ui.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.gift.GiftDetailContract;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.model.json.GiftRedeemStickyBean;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckDiscountCodeResponse;
import com.talmetec.model.json.response.CheckExtMemberStatusResponse;
import com.talmetec.model.json.response.GetBuddyEcouponResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMemberServiceNumberResponse;
import com.talmetec.model.json.response.GiftShopAndQuantityResponse;
import com.talmetec.presenter.gift.GiftDetailPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.rey.material.widget.CheckBox;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftRegistrationActivity extends CommonTitleActivity implements GiftDetailContract.View {
    /**
     * Keys for the shop id, quantity and mobile number extras read in onCreate.
     */
    public static final String SHOPID = "SHOPID";
    public static final String QUANTITY = "QUANTITY";
    public static final String MOBILENUMBER = "MOBILENUMBER";
    /**
     * Picked by addAsiaClicked: cnUrl when the app language code is "C", enUrl for any other code.
     */
    private static String enUrl = "https://www.asiamiles.com/en/sef.html/CTM_2019_01_MO";
    private static String cnUrl = "https://www.asiamiles.com/zh/sef.html/CTM_2019_01_MO";
    private GiftRedeemStickyBean giftRedeemStickyBean;
    @BindView(R.id.et_gift_registered_vip_number)
    EditText etVipNumber;
    @BindView(R.id.et_confirm_gift_registered_vip_number)
    EditText etConfirmVipNumber;
    @BindView(R.id.et_gift_registered_last_name)
    EditText etVipLastName;
    @BindView(R.id.et_gift_registered_name)
    EditText etVipName;
    @BindView(R.id.tv_gift_registered_title)
    TextView tvRegisteredTitle;
    @BindView(R.id.tv_term_more)
    TextView term;
    @BindView(R.id.iv_term_more)
    AppCompatImageView termMore;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    private String serviceType;
    private GiftDetailPresenter presenter;
    private ExchangeGift giftDetail;
    private String shopId;
    private String quantity;
    private String mobileNumber;

    @OnClick(R.id.layout_back)
    void onBackClicked() {
        // Leaving the form asks first; the screen closes only if the dialog's positive button is
        // pressed.
        showMessageDialog(getString(R.string.msg_hint),
                getString(R.string.msg_apply_gift_cancel_redeem), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, true);
    }

    @OnClick(R.id.btn_add_asia)
    void addAsiaClicked() {
        String url;
        // The comparison starts from "C", so a null language code falls through to the English
        // page instead of throwing.
        if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
            url = cnUrl;
        } else {
            url = enUrl;
        }

        // The web screen receives these as string extras; IS_SHARE is passed as the text "false",
        // not as a boolean, so it has to be read with getStringExtra.
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", "");
        intent.putExtra("IS_SHARE", "false");
        intent.putExtra("WEB_URL", url);
        startActivity(intent);
    }

    @OnClick(R.id.tv_submit)
    void submitClicked() {
        // Checks run in this order and stop at the first failure: number empty, numbers differ,
        // number under 10 characters or not starting with "1", a name empty, terms unchecked.
        String vipNumber = etVipNumber.getText().toString().trim();
        // The number is trimmed first, so a number of only spaces counts as empty.
        if (TextUtils.isEmpty(vipNumber)) {
            showMessageDialog(getString(R.string.msg_apply_gift_vipname), null);
            return;
        }

        String confirmVipNumber = etConfirmVipNumber.getText().toString().trim();
        // Both numbers are compared after trimming, so surrounding spaces in either field do not
        // cause a mismatch.
        if (!vipNumber.equals(confirmVipNumber)) {
            showMessageDialog(getString(R.string.msg_apply_gift_vipname_notsame), null);
            return;
        }

        // Only length and first character are checked: "1000000000" passes, the nine-character
        // "100000000" fails on length, and "2000000000" fails on its first character.
        if (vipNumber.length() < 10 || confirmVipNumber.length() < 10 || !vipNumber.startsWith("1")) {
            showMessageDialog(getString(R.string.msg_apply_gift_vipname_curret), null);
            return;
        }

        // Unlike the number, the names are not trimmed, so a name of only spaces passes this
        // check.
        String vipLastName = etVipLastName.getText().toString();
        String vipName = etVipName.getText().toString();
        if (TextUtils.isEmpty(vipLastName) || TextUtils.isEmpty(vipName)) {
            showMessageDialog(getString(R.string.msg_apply_gift_enname), null);
            return;
        }

        if (!checkBox.isChecked()) {
            showMessageDialog(getString(R.string.msg_apply_gift_read_term_confirm), null);
            return;
        }

        // The dialog repeats each entry under its label so the user can check them; nothing is
        // posted until confirm is pressed.
        showLongTitleMessageDialog(getString(R.string.msg_apply_gift_exchange_title),
                getString(R.string.msg_gift_registered_vip_number) + vipNumber + "\n\n" +
                        getString(R.string.msg_gift_registered_vip_user_last_name) + vipLastName + "\n\n" +
                        getString(R.string.msg_gift_registered_vip_user_name) + vipName + "\n\n" +
                        getString(R.string.msg_apply_gift_confirm_remind) + "\n"
                , getString(R.string.msg_confirm_too), (dialog, which) -> {
                    // Posted sticky so that GiftRedeemDetailActivity, which does not exist yet,
                    // still receives it when it subscribes; the parts are number, first name and
                    // last name joined by commas, and the reader has to split them in that order.
                    EventBus.getDefault().postSticky(vipNumber + "," + vipName + "," + vipLastName);
                    startActivity(new Intent(activity, GiftRedeemDetailActivity.class));
                    // Closing this screen means that back from the detail screen does not return
                    // to the form.
                    finish();
                }, true);
    }

    @OnClick(R.id.layout_term)
    void onTermMore() {
        // Arrow rotation follows the terms text: 270 degrees while the text is shown, 90 while it
        // is hidden.
        if (term.getVisibility() == android.view.View.VISIBLE) {
            term.setVisibility(android.view.View.GONE);
            termMore.setRotation(90);
        } else {
            term.setVisibility(android.view.View.VISIBLE);
            termMore.setRotation(270);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used just below, so the layout has to be set first.
        setContentView(R.layout.activity_gift_resistration);
        // Launch extras; any extra that is absent reads as null.
        serviceType = getIntent().getStringExtra("SERVICE_TYPE");
        giftDetail = getIntent().getParcelableExtra("GIFT_DETAIL");
        shopId = getIntent().getStringExtra(SHOPID);
        quantity = getIntent().getStringExtra(QUANTITY);
        mobileNumber = getIntent().getStringExtra(MOBILENUMBER);
        // Membership numbers must start with "1"; any other first character is discarded
        etVipNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String editStr = editable.toString();
                // Acts only when the text is exactly one character: typing "2" into an empty field
                // clears it, and deleting the "1" from "12" leaves "2", which is also cleared,
                // while a longer paste such as "2345678901" is kept. Clearing calls this again
                // with empty text, which the length check ignores, so it does not loop.
                if (editable.toString().length() == 1 && !editStr.equals("1")) {
                    editable.clear();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Same one-character rule for the confirmation field.
        etConfirmVipNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String editStr = editable.toString();
                if (editable.toString().length() == 1 && !editStr.equals("1")) {
                    editable.clear();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        initView();
    }

    private void initView() {
        String gifRegisteredTitle = getString(R.string.msg_gift_registered_title);
        tvRegisteredTitle.setText(gifRegisteredTitle);
        // The presenter gets this activity as its view, along with the application's shared common
        // elements.
        presenter = new GiftDetailPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
    }

    @Override
    public void setPresenter(GiftDetailContract.Presenter presenter) {

    }

    @Override
    public void showGiftShopAndQuantity(GiftShopAndQuantityResponse response) {

    }

    @Override
    public void showBuddyEcoupon(GetBuddyEcouponResponse response) {

    }

    @Override
    public void checkExtMemberStatusReqSuccess(CheckExtMemberStatusResponse response) {

    }

    @Override
    public void getMemberInfoSuccess(GetMemberPointsResponse response) {

    }

    @Override
    public void showServiceNumber(List<GetMemberServiceNumberResponse.ServiceItemBean> responseBody) {

    }

    @Override
    public void getVerifyCodeSuccess(String message) {

    }

    @Override
    public void checkIDResult(BaseResponse response) {

    }

    @Override
    public void showDiscountCodeEnable(CheckDiscountCodeResponse response) {

    }

    /**
     * Lets the presenter resolve string resources through this activity.
     */
    @Override
    public String getResString(int id) {
        return this.getString(id);
    }

    @Override
    public void redeemError(String error) {
        // The loading dialog is dismissed before the error is shown, so it does not stay over the
        // message.
        dismissLoadingDialog();
        showMessageDialog(error, null);
    }

    @Override
    public void onSearchError(String error) {
        // Handled the same way as redeemError.
        dismissLoadingDialog();
        showMessageDialog(error, null);
    }

    @Override
    public void setTitle() {
        // titleBar is inherited; this sets its text to the points-gift title string.
        titleBar.setText(getString(R.string.msg_member_points_gift_wanli));
    }
}
