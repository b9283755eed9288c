/*
 * Shows a selected mBox gift's product, quantity, points and price, lets the member pick which
 * point account to spend, and then either redeems at once or hands off to a payment screen.
 * Product data arrives as a sticky RedeemMboxCouponResponse event, which fills the views and
 * builds a bottom sheet of point accounts; the apply button only opens that sheet. Choosing an
 * account stores it and, after a confirmation, routes by offer price: zero or less redeems through
 * the presenter, sometimes after an ID check, while a positive price starts GiftPaymentActivity.
 * Presenter callbacks then dismiss loading dialogs, refresh member info and close the screen.
 */
package com.talmetec.ui.gift;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.R;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.gift.GiftPaymentContract;
import com.talmetec.event.GiftRedeemedEvent;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.gift.GiftPaymentInfo;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GiftPaymentResponse;
import com.talmetec.model.json.response.GiftVMPaymentRes;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.model.json.response.RedeemMboxCouponResponse;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.gift.GiftPaymentPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.gift.adapter.MboxMemberAdapter;
import com.talmetec.ui.member.ContactInfoActivity;
import com.talmetec.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MboxPayDetailActivity extends CommonTitleActivity implements GiftPaymentContract.View {
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_productName)
    TextView tv_productName;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_offer_price)
    TextView tv_offer_price;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_serviceType)
    TextView tv_serviceType;
    @BindView(R.id.btn_apply)
    Button btn_apply;
    private View view;
    /**
     * Created in onCreate with the application's common elements; every redemption, ID check and
     * member refresh goes through it, with results coming back through the View callbacks below.
     */
    private GiftPaymentPresenter giftPaymentPresenter;
    /**
     * Null until the first product event arrives, so the apply button does nothing before then.
     */
    private BottomSheetDialog bottomSheetDialog;
    private MboxMemberAdapter mboxMemberAdapter;
    private RecyclerView recyclerView;

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_gift_redemtion_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbox_detail);
        giftPaymentPresenter = new GiftPaymentPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        regisEventBus();
    }

    /**
     * Set by onEvent and read by getGiftPaymentInfo and the price checks, so none of those may run
     * before a product event has been received.
     */
    private RedeemMboxCouponResponse response;
    /**
     * The point account picked in the bottom sheet; getGiftPaymentInfo dereferences it, so an item
     * click must set it before any redemption or payment request is built.
     */
    private GetMemberPointsResponse.PointListBean pointListBean;

    /**
     * Sticky, so a RedeemMboxCouponResponse posted before this activity subscribed is still
     * delivered on the main thread once it registers; each delivery rebuilds the views and the
     * bottom sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RedeemMboxCouponResponse response) {
        this.response = response;
        tv_productName.setText(response.getProdInfo().getProdName());
        tv_point.setText(response.getProdInfo().getPoints());
        tv_count.setText(getString(R.string.msg_prepaid_card_apply_num) + response.getProdInfo().getQuantity());
        // Original price and amount both show the offer price and the discount is fixed at zero,
        // e.g. an offer price of "30" shows $30, -$0 and $30.
        tv_original_price.setText("$" + response.getProdInfo().getOfferPrice());
        tv_offer_price.setText("-$" + "0");
        tv_amount.setText("$" + response.getProdInfo().getOfferPrice());
        Glide.with(activity.getApplicationContext())
                .load(response.getProdInfo().getPictureURL())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default))
                .into(iv_image);
        // The offer price is parsed as a double, so a non-numeric value throws here; "0" labels
        // the button as a points exchange and "12.5" as a payment.
        if (Double.parseDouble(response.getProdInfo().getOfferPrice()) > 0) {
            btn_apply.setText(R.string.go_pay);
        } else {
            btn_apply.setText(R.string.msg_member_points_exchange_button);
        }
        GetMemberPointsResponse memberInfo = ((CTMApplication) getApplication()).getUsingMemberPointResponse();
        // One label per point account, in the same order as getPointObjectList, so an adapter
        // position indexes straight back into that list in the item click handler.
        List<String> list = new ArrayList<>();
        for (GetMemberPointsResponse.PointListBean bean : memberInfo.getPointObjectList()) {
            String serviceType = "";
            // A point type outside the four cases leaves serviceType empty, so its label starts
            // with " - ".
            switch (bean.getPointType()) {
                case "Mobile":
                    serviceType = getString(R.string.msg_member_points_mobile_phone);
                    break;
                case "Internet":
                    serviceType = getString(R.string.msg_member_points_internet);
                    break;
                case "Fixed Line":
                    serviceType = getString(R.string.msg_member_points_fix_line);
                    break;
                case "General":
                    serviceType = getString(R.string.msg_member_points_mobile_general);
                    break;
            }
            // Joins the service type, " - ", the points label, ":" and the balance, with an empty
            // balance shown as "0".
            list.add(serviceType +
                    " - " + getString(R.string.msg_member_gift_search_point) +
                    ":" + (StringUtils.isEmpty(bean.getPointBalance()) ? "0" : bean.getPointBalance()));
        }
        bottomSheetDialog = new BottomSheetDialog(MboxPayDetailActivity.this);
        // Neither back nor an outside touch closes the sheet; only the cancel text or picking an
        // account dismisses it.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.layout_mbox_member, null);
        recyclerView = view.findViewById(R.id.recycler);
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        mboxMemberAdapter = new MboxMemberAdapter();
        recyclerView.setAdapter(mboxMemberAdapter);
        mboxMemberAdapter.setData(list);
        mboxMemberAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bottomSheetDialog.dismiss();
                // Uses the memberInfo captured when the sheet was built, so positions match the
                // labels shown.
                pointListBean = memberInfo.getPointObjectList().get(position);
                tv_serviceType.setText(pointListBean.getPointDesc());
                showMessageDialog(getString(R.string.text_mbox_detail_redeem_remind), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-parses the price at confirm time: zero or less means points only and
                        // is handled here; otherwise the built info goes to GiftPaymentActivity
                        // under the GIFT_PAYMENT_INFO key.
                        if (Double.parseDouble(response.getProdInfo().getOfferPrice()) <= 0) {
                            // If isCheckOtherMember is true the redemption request is sent
                            // straight away; otherwise an ID must first be entered and checked
                            // through showVerifyDialog.
                            if (response.isCheckOtherMember()) {
                                showLoadingDialog(getString(R.string.msg_loading));
                                giftPaymentPresenter.redeemGiftActionReq(getGiftPaymentInfo(), null);
                            } else {
                                showVerifyDialog();
                            }
                        } else {
                            Intent intent = new Intent(activity, GiftPaymentActivity.class);
                            intent.putExtra("GIFT_PAYMENT_INFO", getGiftPaymentInfo());
                            startActivity(intent);
                        }
                    }
                }, true);
            }
        });
        bottomSheetDialog.setContentView(view);
    }

    /**
     * Only opens the account sheet; the redemption itself starts from the sheet's item click.
     */
    @OnClick(R.id.btn_apply)
    void onSubmit() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Asks for an ID before a points-only redemption; a non-empty entry goes to the presenter's
     * checkID, whose outcome is handled in checkIDResult or onSearchError.
     */
    private void showVerifyDialog() {
        View dialogView = View.inflate(this, R.layout.layout_gift_confirm_id, null);
        final EditText confirmId = dialogView.findViewById(R.id.et_confirm_id);
        TextView tvGiftConfirm = dialogView.findViewById(R.id.tv_gift_confirm);
        TextView tvUpdate = dialogView.findViewById(R.id.tv_update);
        // The update option is hidden, so its listener below cannot be triggered while the view
        // stays GONE.
        tvUpdate.setVisibility(View.GONE);
        final TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.msg_hint)
                .setView(dialogView)
                .create();
        dialog.setCancelable(false);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String code = ((CTMApplication) getApplication()).getUsingMemberPointResponse().getContactNum();
        // String.replace swaps every "0" character in the template for the contact number, so a
        // template with several zeros repeats it.
        tvGiftConfirm.setText(getString(R.string.msg_member_gift_input_id_mbox).replace("0", code));

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivityWithBack(ContactInfoActivity.class);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so after an empty entry shows its error the
                // member must start again from the sheet.
                dialog.dismiss();
                if (StringUtils.isEmpty(confirmId.getText().toString())) {
                    showMessage(getString(R.string.msg_member_login_pass_error));
                } else {
                    showLoadingDialog(getString(R.string.msg_searching));
                    giftPaymentPresenter.checkID(confirmId.getText().toString());
                }
            }
        });
    }

    /**
     * Builds a fresh request from the current member, the stored product response and the chosen
     * point account; both response and pointListBean must already be set.
     */
    private GiftPaymentInfo getGiftPaymentInfo() {
        GiftPaymentInfo giftPaymentInfo = new GiftPaymentInfo();
        GetMemberPointsResponse memberPointsResponse = ((CTMApplication) getApplication()).getUsingMemberPointResponse();
        giftPaymentInfo.setMemberId(memberPointsResponse.getMemberId());
        giftPaymentInfo.setMemberTier(memberPointsResponse.getTier());
        giftPaymentInfo.setProductId(response.getProdInfo().getProductId());
        // The coupon list is the single order ID followed by a comma, e.g. "A1" becomes "A1,".
        giftPaymentInfo.setCouponIdList(response.getOrderId() + ",");
        giftPaymentInfo.setShopCode(response.getRedeemInfo().getShopCode());
        giftPaymentInfo.setQuantity(response.getProdInfo().getQuantity());
        giftPaymentInfo.setPluCode(response.getRedeemInfo().getPluCode());
        giftPaymentInfo.setPoints(response.getProdInfo().getPoints());
        giftPaymentInfo.setPriceAmt(response.getProdInfo().getOfferPrice());
        giftPaymentInfo.setProductSubType("mBox");
        giftPaymentInfo.setPointType(pointListBean.getPointType());
        return giftPaymentInfo;
    }

    @Override
    public void showPaymentMethod(GiftPaymentResponse paymentTypeList) {

    }

    @Override
    public void showBCpay(String result) {

    }

    @Override
    public void showAliPay(String result) {

    }

    @Override
    public void showMacauPay(String result) {

    }

    @Override
    public void showVMPayMethod(GiftVMPaymentRes result) {

    }

    @Override
    public void showUnionPayMethod(GiftVMPaymentRes result) {

    }

    @Override
    public void showEpay(PayhubResponse result) {

    }

    @Override
    public void showWebAlipay(GiftVMPaymentRes result) {

    }

    @Override
    public void showWechatPay(PayReq req) {

    }

    /**
     * Closes this screen whenever a PayOrderEvent is posted, including the one showGiftActionRes
     * posts.
     */
    @Subscribe
    public void isPaidFinish(PayOrderEvent event) {
        finish();
    }

    @Override
    public void redeemGiftActionSuccess(GiftVMPaymentRes res) {
        dismissLoadingDialog();
        // Only a success status moves on; otherwise the loading dialog is removed with no message.
        // After the success message, the presenter's checkMemberLoginReq refreshes member data.
        if (WsdlReturnCode.isSuccess(res.getStatus())) {
            showMessageDialog(getString(R.string.text_gift_redemtion_success), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showLoadingDialog(getString(R.string.msg_loading));
                    giftPaymentPresenter.checkMemberLoginReq();
                }
            });
        }
    }

    @Override
    public void showGiftActionRes(GetMemberPointsResponse response) {
        dismissLoadingDialog();
        // Stores the refreshed points locally, then posts GiftRedeemedEvent with 0.0 and
        // PayOrderEvent for other subscribers, before opening MyBuddyActivity and finishing.
        setLocalMemberInfo(response);
        EventBus.getDefault().post(new GiftRedeemedEvent(0.0));
        EventBus.getDefault().post(new PayOrderEvent());
        startActivityWithBack(MyBuddyActivity.class);
        finish();
    }

    @Override
    public void checkIDResult(BaseResponse response) {
        dismissLoadingDialog();
        // The check response is not inspected here; the searching dialog is swapped for a loading
        // one and the redemption request is sent with freshly built info.
        showLoadingDialog(getString(R.string.msg_loading));
        giftPaymentPresenter.redeemGiftActionReq(getGiftPaymentInfo(), null);
    }

    @Override
    public String getResString(int stringId) {
        return getString(stringId);
    }

    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        showConfirmMessage(error);
    }
}
