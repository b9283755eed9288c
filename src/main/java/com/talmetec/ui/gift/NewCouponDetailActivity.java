/*
 * Shows the details of one member voucher passed in the launching intent and offers the actions
 * that suit its product type and list status. onCreate reads the voucher and a status string and
 * fills the common fields, then initView picks one action area: CTM pickup, CTM e-coupon, mailed
 * delivery, or third-party redemption by QR code, barcode or typed code. Each request goes through
 * NewCouponPresenter after a loading dialog is shown, and the presenter answers through the
 * NewCouponContract.View callbacks, which close the dialog and update or close the screen. A
 * UsedCouponEvent on EventBus tells other screens that a coupon changed, and it also closes this
 * one through onUsedCoupon.
 */
package com.talmetec.ui.gift;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.R;
import com.talmetec.contract.gift.NewCouponContract;
import com.talmetec.event.UsedCouponEvent;
import com.talmetec.model.json.GetBuddyVoucher;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckAuthorizerStatusResponse;
import com.talmetec.model.json.response.CheckIsAddDeliveryResponse;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.gift.NewCouponPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.home.BarCodeActivity2;
import com.talmetec.common.utils.QRcodeCreateBitmap;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCouponDetailActivity extends CommonTitleActivity implements NewCouponContract.View {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_prodDesc)
    TextView tv_prodDesc;
    @BindView(R.id.tv_memberNum)
    TextView tv_memberNum;
    @BindView(R.id.tv_transationNum)
    TextView tv_transationNum;
    @BindView(R.id.tv_pickupChannel)
    TextView tv_pickupChannel;
    @BindView(R.id.tv_redeemDate)
    TextView tv_redeemDate;
    @BindView(R.id.tv_expriDate)
    TextView tv_expriDate;
    @BindView(R.id.tv_productName)
    TextView tv_productName;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_transNum)
    TextView tv_transNum;
    @BindView(R.id.tv_redeemPoint)
    TextView tv_redeemPoint;
    @BindView(R.id.tv_redeemPrice)
    TextView tv_redeemPrice;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.layout_useDate)
    LinearLayout layout_useDate;
    @BindView(R.id.tv_useDate)
    TextView tv_useDate;
    @BindView(R.id.layout_pick)
    LinearLayout layout_pick;
    @BindView(R.id.tv_voucherNum)
    TextView tv_voucherNum;
    @BindView(R.id.tv_memberId)
    TextView tv_memberId;
    @BindView(R.id.layout_autorize_check)
    LinearLayout layout_autorize_check;
    @BindView(R.id.layout_autorize_info)
    LinearLayout layout_autorize_info;
    @BindView(R.id.cb_autoriz)
    CheckBox cb_autoriz;
    @BindView(R.id.cb_visitId)
    CheckBox cb_visitId;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.layout_voucherNum)
    RelativeLayout layout_voucherNum;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.layout_acceptAdd)
    LinearLayout layout_acceptAdd;
    @BindView(R.id.layout_delivery)
    LinearLayout layout_delivery;         //郵寄
    @BindView(R.id.btn_apply_delivery)
    Button btn_apply_delivery;
    @BindView(R.id.tv_delivery_transNum)
    TextView tv_delivery_transNum;
    @BindView(R.id.layout_coupon)
    LinearLayout layout_coupon;            //電子
    @BindView(R.id.tv_coupon_transNum)
    TextView tv_coupon_transNum;
    @BindView(R.id.btn_apply_coupon)
    Button btn_apply_coupon;
    @BindView(R.id.layout_bussiness_coupon)
    LinearLayout layout_bussiness_coupon;
    @BindView(R.id.rg_ground)
    RadioGroup rg_ground;
    @BindView(R.id.iv_coupon_qr)
    ImageView iv_coupon_qr;
    @BindView(R.id.iv_coupon_tqr)
    ImageView iv_coupon_tqr;
    @BindView(R.id.tv_coupon_transCode)
    TextView tv_coupon_transCode;
    @BindView(R.id.layout_bussiness_trans)
    LinearLayout layout_bussiness_trans;
    @BindView(R.id.et_bussiness_code)
    EditText et_bussiness_code;
    @BindView(R.id.btn_apply_trans)
    Button btn_apply_trans;
    @BindView(R.id.layout_number)
    LinearLayout layout_number;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.layout_checkCode)
    LinearLayout layout_checkCode;
    @BindView(R.id.et_ctm_code)
    EditText et_ctm_code;

    /**
     * The voucher on screen, read from the "COUPON_DETAIL" extra in onCreate. Every request takes
     * its member, voucher and transaction numbers from it. showCouponList swaps in a newer copy
     * when a refresh finds the same transaction with a different status.
     */
    private GetBuddyVoucherResponse.VoucherList voucher;
    private NewCouponPresenter newCouponPresenter;
    /**
     * List status of the voucher, such as "Used", "Expired", "Gift" or "Available", read in
     * onCreate. initView switches on it, so it must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    private String buddyVoucher;
    /**
     * Request codes for startActivityForResult. onActivityResult checks only SCAN_REQUEST_CODE, so
     * any other successful result, including one for this code, runs the delivery-service check
     * again.
     */
    private static final int ADD_DEVIRY_REQUEST_CODE = 98;
    private static final int SCAN_REQUEST_CODE = 99;
    private String currentMobile;

    @OnClick(R.id.iv_refresh)
    void onRefresh(){
        showLoadingDialog(getString(R.string.msg_loading));
        newCouponPresenter.getMemberVoucher(buddyVoucher,voucher.getMemNum(),voucher.getVoucherNum());
    }

    @OnClick(R.id.btn_submit)
    void onSubmitTrans(){
        // The third-party redemption code is required; an empty or whitespace-only entry shows a
        // message and sends nothing.
        String code=et_bussiness_code.getText().toString().trim();
        if (StringUtils.isEmpty(code)){
            showConfirmMessage(getString(R.string.text_new_voucher_detail_pwd_empty));
            return;
        }
        useCouponReq();
    }

    /**
     * Used by the submit button and by the scan result. It sends whatever text is in
     * et_bussiness_code, so onActivityResult must fill that field before calling here. The reply
     * reaches useCouponReqSuccess or onSearchError.
     */
    private void useCouponReq() {
        showLoadingDialog(getString(R.string.msg_loading));
        newCouponPresenter.useCouponReq(voucher.getMemNum(),voucher.getVoucherNum(),et_bussiness_code.getText().toString());
    }

    @OnClick(2131296434)
    void onCheckCode(){
        // Sends the same redemption request as useCouponReq, but with the code typed into
        // et_ctm_code. That entry is made visible only when the delivery check reports the service
        // as already added.
        String code=et_ctm_code.getText().toString().trim();
        if (StringUtils.isEmpty(code)){
            showConfirmMessage(getString(R.string.text_new_voucher_detail_usecode_empty));
            return;
        }
        showLoadingDialog(getString(R.string.msg_loading));
        newCouponPresenter.useCouponReq(voucher.getMemNum(),voucher.getVoucherNum(),code);
    }

    @OnClick(2131296435)
    void openAddDividerPage(){
        // The whole voucher is passed to the address page. Its result comes back through
        // onActivityResult under ADD_DEVIRY_REQUEST_CODE.
        Intent intent=new Intent(activity,AddDividerAddressActivity.class);
        intent.putExtra("COUPON_DETAIL",voucher);
        startActivityForResult(intent,ADD_DEVIRY_REQUEST_CODE);
    }

    @OnClick(2131296433)
    void openGiftChange(){
        // Opens the gift list without waiting for a result.
        startActivity(new Intent(activity,GiftListActivity.class));
    }

    @OnClick(R.id.tv_scan)
    void openScanPage(){
        // RxPermissions asks for camera and both storage permissions at once and emits true only
        // when all three are granted; on refusal nothing happens. The scanner gets the voucher
        // number and is asked to return a result, which onActivityResult handles under
        // SCAN_REQUEST_CODE.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(success -> {
                            if (success) {
                                Intent intent = new Intent(activity, BarCodeActivity2.class);
                                intent.putExtra("BACK_TITLE_NAME",getString(R.string.msg_back));
                                intent.putExtra("NEED_RESULT",true);
                                intent.putExtra("COUPON_ID",voucher.getVoucherNum());
                                startActivityForResult(intent, SCAN_REQUEST_CODE);
                            }
                        }
                );
    }

    @OnClick(2131296479)
    void onSubmitAutorize(){
        // Name, ID and phone are checked in that order, and the first empty one shows its prompt
        // and stops, so each tap gives at most one message. The request is keyed by transaction
        // number and answered by updateAuthorizeSuccess or onSearchError.
        String name=et_name.getText().toString().trim();
        if (StringUtils.isEmpty(name)){
            showConfirmMessage("請輸入授權人姓名");
            return;
        }
        String id=et_id.getText().toString().trim();
        if (StringUtils.isEmpty(id)){
            showConfirmMessage("請輸入授權人ID");
            return;
        }
        String phone=et_mobile.getText().toString().trim();
        if (StringUtils.isEmpty(phone)){
            showConfirmMessage("請輸入授權人聯繫電話");
            return;
        }
        showLoadingDialog(getString(R.string.msg_loading));
        newCouponPresenter.updateAuthorizeReq(voucher.getTransactionNum(),name,id,phone);
    }

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_new_detail);
        regisEventBus();
        // The extras must carry both the status string, keyed by the simple class name of
        // GetBuddyVoucher, and the voucher parcelable. The rest of the screen uses both without
        // null checks.
        Bundle bundle=getIntent().getExtras();
        buddyVoucher=bundle.getString(GetBuddyVoucher.class.getSimpleName());
        voucher=bundle.getParcelable("COUPON_DETAIL");
        LogUtils.d(bundle);
        // The presenter is built here, before any click handler can run, because every action and
        // refresh goes through it.
        newCouponPresenter=new NewCouponPresenter(this,((CTMApplication)getApplication()).getCommonElements());
        currentMobile= SharedPreferencesUtils.getCurrentMobile(activity);
        // Loading with the application context ties the image request to the application, not to
        // this activity. The default image shows while loading and on failure.
        Glide.with(activity.getApplicationContext())
                .load(voucher.getProdImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default)
                ).into(iv_img);
        // The description row is shown only when a Chinese text exists, but the English text is
        // used when isZh is false.
        if (!StringUtils.isEmpty(voucher.getCouponDescZh())){
            tv_prodDesc.setVisibility(View.VISIBLE);
            tv_prodDesc.setText(isZh?voucher.getCouponDescZh():voucher.getCouponDescEn());
        }
        tv_memberNum.setText(voucher.getMemNum());
        tv_transationNum.setText(voucher.getTransactionNum());
        tv_pickupChannel.setText(voucher.getPickupChannel());
        tv_redeemDate.setText(voucher.getRedeemDate());
        tv_expriDate.setText(voucher.getExpiryDate());
        tv_productName.setText(isZh?voucher.getProdNameZh():voucher.getProdNameEn());
        // The quantity is appended directly to the label resource, for example the label followed
        // by 2.
        if (voucher.getQuantity()!=null){
            tv_count.setText(getString(R.string.msg_prepaid_card_apply_num)+voucher.getQuantity());
        }
        tv_transNum.setText(voucher.getVoucherNum());
        tv_redeemPoint.setText(voucher.getPoints());
        tv_redeemPrice.setText("$"+voucher.getTransactionAmount());
        tv_desc.setText(isZh?voucher.getCouponTermsZh():voucher.getCouponTermsEn());
        // initView runs last because it reads the status and voucher already read above.
        initView();
    }

    /**
     * Works in two passes: the status switch sets the badge and the gift-sharing text, then the
     * product checks pick one action area and return, so at most one product branch runs. It sets
     * only the views it touches, so when showCouponList calls it again, views set by the earlier
     * call stay as they were unless the new branch changes them.
     */
    private void initView() {
        // A status not listed here, such as "Available", changes nothing in this switch.
        switch (buddyVoucher){
            case "Used":
                iv_status.setImageDrawable(getDrawable(R.drawable.icon_used));
                layout_useDate.setVisibility(View.VISIBLE);
                tv_useDate.setText(voucher.getUsedDate());
                break;
            case "Expired":
                iv_status.setImageDrawable(getDrawable(R.drawable.icon_expired));
                break;
            // Gift vouchers hide the product description and show the sharing header and a
            // multi-line summary built from the transfer fields.
            case "Gift":
                tv_prodDesc.setVisibility(View.GONE);
                findViewById(R.id.fl_gift_top).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_gift_no)).setText(getString(R.string.msg_member_gift_give_id)+voucher.getTransactionNum());
                TextView tv_give_info=findViewById(R.id.tv_give_info);
                tv_give_info.setVisibility(View.VISIBLE);
                String info_text=voucher.getTransferMessage()+
                        "\n\n"+getString(R.string.gift_give_input_receiver_label)+voucher.getReceiverName()+
                        "\n"+getString(R.string.gift_give_input_receiver_contact_label)+voucher.getReceiverContact()+
                        "\n"+getString(R.string.gift_give_input_member_label)+voucher.getMemberAliasName()+
                        "\n"+getString(R.string.gift_give_wish_text_label)+voucher.getMessageTemplate()+
                        "\n"+getString(R.string.gift_give_input_gift_label)+ (isZh?voucher.getProdNameZh():voucher.getProdNameEn())+
                        "\n"+getString(R.string.gift_give_input_qty_label)+voucher.getTransferQty()+
                        "\n\n"+getString(R.string.gift_give_input_invitation_exp_label)+voucher.getTransferExpDate()+
                        "\n"+getString(R.string.gift_give_input_exp_label)+voucher.getExpiryDate()+
                        "\n\n"+ getString(R.string.gift_give_input_sharing_status_label)+voucher.getTransferTxnStatus();
                // A reply time is added only for these two exact status strings. replace removes
                // every ".0", so a time such as "12:30:00.0" prints as "12:30:00".
                if ("Acepted".equals(voucher.getStatus()) && voucher.getTransferAcepRejDate()!=null){
                    info_text=info_text+"\n"+getString(R.string.gift_give_detail_acepted_hint,voucher.getTransferAcepRejDate().replace(".0",""));
                } else if ("Rejected".equals(voucher.getStatus()) && voucher.getTransferAcepRejDate()!=null) {
                    info_text=info_text+"\n"+getString(R.string.gift_give_detail_rejected_hint,voucher.getTransferAcepRejDate().replace(".0",""));
                }
                tv_give_info.setText(info_text);
                break;
        }
        //實體
        if ("Physical".equals(voucher.getProductSubType()) && "CTM".equals(voucher.getExternalProdType())){
            // CTM physical pickup. Only an "Available" voucher with a known transaction status
            // gets a pickup area. This status check ignores case, while the later branches compare
            // exactly.
            if (!"Available".equalsIgnoreCase(buddyVoucher))
                return;
            if (voucher.getTransactionStatus()==null)
                return;
            switch (voucher.getTransactionStatus()){
                // "Processed" shows the pickup code text and the refresh icon, so the user can
                // poll for the next status; the QR image stays hidden.
                case "Processed":
                    iv_refresh.setVisibility(View.VISIBLE);
                    layout_pick.setVisibility(View.VISIBLE);


                    layout_voucherNum.setVisibility(View.VISIBLE);
                    iv_qr.setVisibility(View.GONE);
                    tv_voucherNum.setText(getString(R.string.text_new_voucher_detail_pick_up_code)+voucher.getPickupCode());
                    break;
                // "Verified" replaces the code text with a QR image made from the voucher's own QR
                // string and hides the refresh icon.
                case "Verified":
                    iv_refresh.setVisibility(View.GONE);
                    layout_pick.setVisibility(View.VISIBLE);
                    String qr_code=voucher.getQrCode();
                    iv_qr.setImageBitmap(QRcodeCreateBitmap.createBitmap(qr_code));
                    iv_qr.setVisibility(View.VISIBLE);

                    layout_voucherNum.setVisibility(View.GONE);
                    break;
                // Any other status shows the pickup code without QR or refresh. The visibility of
                // layout_voucherNum is left as the layout or an earlier call set it.
                default:
                    layout_pick.setVisibility(View.VISIBLE);
                    tv_voucherNum.setText(getString(R.string.text_new_voucher_detail_pick_up_code)+voucher.getPickupCode());
                    iv_refresh.setVisibility(View.GONE);
                    iv_qr.setVisibility(View.GONE);
                    break;
            }
            // This return keeps a CTM physical voucher out of the later branches.
            return;
        }
        //電子
        if ("eCoupon".equals(voucher.getProductSubType()) && "CTM".equals(voucher.getExternalProdType())){
            // CTM e-coupon. The coupon area with its transaction number is shown only for
            // "Available" and hidden otherwise.
            if (!"Available".equals(buddyVoucher))
                layout_coupon.setVisibility(View.GONE);
            else {
                layout_coupon.setVisibility(View.VISIBLE);
                tv_coupon_transNum.setText(voucher.getTransactionNum());
            }
            return;
        }
        //郵寄
        if ("Physical".equals(voucher.getProductSubType()) && "Y".equals(voucher.getIsDeliveryService()) && !"CTM".equals(voucher.getExternalProdType())){
            // Mailed delivery, for non-CTM physical products with delivery service "Y". The
            // transaction number is shown in every case, but only an "Available" voucher asks the
            // server whether delivery was already added; the answer reaches
            // showCheckIsAddDeliveryServiceResult.
            layout_delivery.setVisibility(View.VISIBLE);
            tv_delivery_transNum.setText(voucher.getTransactionNum());
            if (!"Available".equals(buddyVoucher))
                btn_apply_delivery.setVisibility(View.GONE);
            else
                checkIsAddDeliveryService();

            return;
        }
        //電子需要提供的第三方 或者是Physical
        if ("eCoupon".equals(voucher.getProductSubType()) || "Physical".equals(voucher.getProductSubType())&& "N".equals(voucher.getIsDeliveryService()) && !"CTM".equals(voucher.getExternalProdType())){
            // Because && binds tighter than ||, this branch takes every eCoupon that gets this far
            // (after the earlier return, only non-CTM ones). It takes a physical product only when
            // delivery service is "N" and the type is not CTM.
            layout_bussiness_coupon.setVisibility(View.VISIBLE);
            // The QR text joins the voucher and member numbers with a bar, so voucher "A-12" and
            // member "M7" give "A-12|M7".
            String text=voucher.getVoucherNum()+"|"+voucher.getMemNum();
            iv_coupon_qr.setImageBitmap(QRcodeCreateBitmap.createBitmap(text));
            // The barcode uses the voucher number with hyphens removed ("A-12" becomes "A12"), or
            // an empty string when there is none. Its size is 400 by 100 dp in pixels, which is
            // 800 by 200 on a screen of density 2.0.
            Bitmap barcode = QRcodeCreateBitmap.createBarcode(StringUtils.isEmpty(voucher.getVoucherNum())?"":voucher.getVoucherNum().replace("-",""), ConvertUtils.dp2px(400), ConvertUtils.dp2px(100),false);
            iv_coupon_tqr.setImageBitmap(barcode);
            tv_coupon_transCode.setText(voucher.getVoucherNum());
            rg_ground.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each choice first hides all three views and then shows the one picked, so at
                    // most one of code entry, barcode or QR code is visible.
                    iv_coupon_qr.setVisibility(View.GONE);
                    iv_coupon_tqr.setVisibility(View.GONE);
                    layout_number.setVisibility(View.GONE);
                    switch (checkedId){
                        case R.id.rb_number:
                            layout_number.setVisibility(View.VISIBLE);
                            break;
                        case R.id.rb_tCode:
                            iv_coupon_tqr.setVisibility(View.VISIBLE);
                            break;
                        case R.id.rb_qrCode:
                            iv_coupon_qr.setVisibility(View.VISIBLE);
                            break;

                    }
                }
            });
            // This runs after the listener is set, so a change of selection here runs the listener
            // and the QR code is the first view shown.
            rg_ground.check(R.id.rb_qrCode);

            // Vouchers that are not "Available" keep their codes on screen but hide the
            // layout_bussiness_trans area.
            if (!"Available".equals(buddyVoucher)){
                layout_bussiness_trans.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from initView and onActivityResult. The loading dialog opened here is closed in
     * showCheckIsAddDeliveryServiceResult or onSearchError.
     */
    private void checkIsAddDeliveryService() {
        showLoadingDialog(getString(R.string.msg_loading));
        newCouponPresenter.checkIsAddDeliveryServiceReq(voucher.getTransactionNum(),voucher.getVoucherNum());
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_my_buddy_voucher);
    }

    /**
     * Lets the presenter resolve string resources through this activity.
     */
    @Override
    public String getResString(int text_id) {
        return getString(text_id);
    }

    /**
     * Shared failure path for every request. It closes the loading dialog the request opened and
     * shows the server's message.
     */
    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showConfirmMessage(message);
    }

    @Override
    public void showAuthorizerStatus(CheckAuthorizerStatusResponse response) {
        dismissLoadingDialog();
        WsdlReturnCode.isSuccess(response.getStatus());
    }

    /**
     * After a successful delivery request, the screen closes only when the user taps the dialog.
     */
    @Override
    public void addDeliverServiceSuccess(BaseResponse baseResponse) {
        dismissLoadingDialog();
        showMessageDialog(baseResponse.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * A fixed message confirms the authorization request, and tapping it closes the screen.
     */
    @Override
    public void updateAuthorizeSuccess(BaseResponse response) {
        dismissLoadingDialog();
        showMessageDialog("禮品授權申請請求成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void showCheckIsAddDeliveryServiceResult(CheckIsAddDeliveryResponse response) {
        // The response is posted as a sticky event before its status is checked, so a subscriber
        // that registers later still gets the latest result, whether it succeeded or not.
        dismissLoadingDialog();
        EventBus.getDefault().postSticky(response);
        // Only a successful answer whose isAdded is "Y", in any letter case, reveals the code
        // entry used by onCheckCode.
        if (WsdlReturnCode.isSuccess(response.getStatus())){
            if ("Y".equalsIgnoreCase(response.getIsAdded())){
                layout_checkCode.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(NewCouponContract.Presenter presenter) {

    }

    /**
     * Receives the list fetched by onRefresh. Entries missing a transaction number or status are
     * skipped, and the first matching entry wins. For example, a "Processed" voucher is replaced
     * by an entry reading "Verified", but not by one reading "PROCESSED". The posted
     * UsedCouponEvent also reaches onUsedCoupon, which finishes this screen.
     */
    @Override
    public void showCouponList(List<GetBuddyVoucherResponse.VoucherList> vouchers) {
        dismissLoadingDialog();
        if (vouchers!=null && vouchers.size()>0){
            for (GetBuddyVoucherResponse.VoucherList voucherList:vouchers){
                if (voucherList.getTransactionNum()!=null && voucherList.getTransactionStatus()!=null){
                    // Refresh only when the same transaction has a new status
                    if (voucher.getTransactionStatus()!=null  && voucherList.getTransactionNum().equalsIgnoreCase(voucher.getTransactionNum())
                            && !voucherList.getTransactionStatus().equalsIgnoreCase(voucher.getTransactionStatus())){
                        // The fresh copy must replace the voucher before initView, so the redraw
                        // reads the new status.
                        voucher=voucherList;
                        initView();
                        EventBus.getDefault().post(new UsedCouponEvent(true));
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void useCouponReqSuccess(BaseResponse baseResponse) {
        dismissLoadingDialog();
        // Only the dialog's click tells other screens a coupon was used, because this screen's own
        // subscriber finishes it, so the user sees the success first.
        showMessageDialog(getString(R.string.msg_verify_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new UsedCouponEvent(true));
                finish();
            }
        });
    }

    /**
     * Acts only on RESULT_OK. A scan result fills the code field and submits it at once through
     * useCouponReq. The other request started here is the address page, and its result triggers a
     * new delivery check so the screen shows the added service.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            if (requestCode==SCAN_REQUEST_CODE){
                String text=data.getStringExtra("SCAN_RESULT");
                et_bussiness_code.setText(text);
                useCouponReq();
                return;
            }
            checkIsAddDeliveryService();
        }
    }

    /**
     * Any UsedCouponEvent closes this screen, whether this screen or another one posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsedCoupon(UsedCouponEvent event){
        finish();
    }
}
