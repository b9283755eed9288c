/*
 * Collects a contact name, phone number, address and optional remark for delivering a voucher's
 * product, then sends them through NewCouponPresenter. The voucher arrives as a parcelable extra.
 * It supplies the product name, plus the product type, transaction number and voucher number that
 * go with the request. A sticky CheckIsAddDeliveryResponse event can pre-fill the form and lock it
 * when delivery details already exist. Submitting shows a loading dialog, which either
 * onSearchError or addDeliverServiceSuccess dismisses. The screen returns RESULT_OK only after a
 * successful status is acknowledged.
 */
package com.talmetec.ui.gift;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.gift.NewCouponContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckAuthorizerStatusResponse;
import com.talmetec.model.json.response.CheckIsAddDeliveryResponse;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.gift.NewCouponPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AddDividerAddressActivity extends CommonTitleActivity implements NewCouponContract.View {

    @BindView(R.id.tv_productName)
    TextView tv_productName;
    @BindView(R.id.et_contactName)
    EditText et_contactName;
    @BindView(R.id.et_contactNo)
    EditText et_contactNo;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.btn_apply)
    Button btn_apply;

    private NewCouponPresenter newCouponPresenter;
    /**
     * Read once in onCreate from the "COUPON_DETAIL" extra; onSubmit and the product name both
     * depend on it being present.
     */
    private GetBuddyVoucherResponse.VoucherList voucher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_add_divider);
        // Because onEvent subscribes with sticky = true, a CheckIsAddDeliveryResponse posted
        // earlier as sticky is delivered again as soon as this registration happens.
        regisEventBus();

        newCouponPresenter = new NewCouponPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        voucher = getIntent().getParcelableExtra("COUPON_DETAIL");
        // isZh picks the Chinese or English product name.
        tv_productName.setText(isZh ? voucher.getProdNameZh() : voucher.getProdNameEn());
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_add_delivert);
    }

    @OnClick(R.id.btn_apply)
    void onSubmit() {
        String name = et_contactName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showConfirmMessage(getString(R.string.text_add_delivery_detail_customer_name_empty));
            return;
        }
        String mobile = et_contactNo.getText().toString().trim();
        // The number must be non-empty, start with "6" and have at least 8 characters: "61234567"
        // passes, while "91234567" and "6123456" both show the same error.
        if (StringUtils.isEmpty(mobile) || !mobile.startsWith("6") || mobile.length() < 8) {
            showConfirmMessage(getString(R.string.text_add_delivery_detail_customer_phone_empty));
            return;
        }
        String address = et_address.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            showConfirmMessage(getString(R.string.text_add_delivery_detail_customer_address_empty));
            return;
        }
        // The remark is optional, so it is sent even when empty.
        String remark = et_remark.getText().toString().trim();
        showLoadingDialog(getString(R.string.msg_loading));
        // Fields this screen does not collect are passed as empty strings; the voucher supplies
        // the product type, transaction number and voucher number.
        newCouponPresenter.addDeliverServiceReq(name, mobile, voucher.getExternalProdType(), "", "", address, "", remark, voucher.getTransactionNum(), voucher.getVoucherNum());
    }

    @Override
    public void setPresenter(NewCouponContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String s) {
        // Dismissing first keeps the loading dialog from staying over the error message.
        dismissLoadingDialog();
        showConfirmMessage(s);
    }

    /**
     * This callback and the contract's other unused ones do nothing here; this screen reacts only
     * to onSearchError and addDeliverServiceSuccess.
     */
    @Override
    public void showCouponList(List<GetBuddyVoucherResponse.VoucherList> list) {

    }

    @Override
    public void showAuthorizerStatus(CheckAuthorizerStatusResponse response) {

    }

    @Override
    public void useCouponReqSuccess(BaseResponse response) {

    }

    @Override
    public void addDeliverServiceSuccess(final BaseResponse baseResponse) {
        dismissLoadingDialog();
        // The server message is shown whatever the status. Confirming the dialog closes the screen
        // with RESULT_OK only on a successful status; otherwise the form stays open for another
        // attempt.
        showMessageDialog(baseResponse.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public void updateAuthorizeSuccess(BaseResponse response) {

    }

    @Override
    public void showCheckIsAddDeliveryServiceResult(CheckIsAddDeliveryResponse response) {

    }

    @Subscribe(sticky = true)
    public void onEvent(CheckIsAddDeliveryResponse response) {
        // Only an IsAdded value of "Y", in any letter case, counts as already added; any other
        // value clears and unlocks the form.
        boolean isAdded = "Y".equalsIgnoreCase(response.getIsAdded());
        et_contactName.setText(isAdded ? response.getCustomerName() : "");
        et_contactName.setEnabled(!isAdded);

        et_contactNo.setText(isAdded ? response.getContactNumber() : "");
        et_contactNo.setEnabled(!isAdded);

        et_address.setText(isAdded ? response.getAddress() : "");
        et_address.setEnabled(!isAdded);

        // A null remark is shown as an empty field.
        et_remark.setText(isAdded ? response.getRemark() == null ? "" : response.getRemark() : "");
        et_remark.setEnabled(!isAdded);

        // Hiding the button prevents a second submission when details already exist.
        btn_apply.setVisibility(isAdded ? View.GONE : View.VISIBLE);
    }
}
