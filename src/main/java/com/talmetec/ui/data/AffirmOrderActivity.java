/*
 * Shows a confirmation screen for a product order and, on submit, creates the order and moves on
 * to payment. onCreate reads two serializable extras from the launching Intent: the order details,
 * which initView formats into the views, and a pay-after bean, which gets this activity's class
 * appended and is forwarded to PayActivity. Pressing submit shows a loading dialog and asks a new
 * AffirmOrderPresenter to create the order. The presenter answers through createOrder, which
 * builds a PayBean and starts PayActivity, or through onSearchError. The activity stays subscribed
 * to EventBus from onCreate to onDestroy, and any PayOrderEvent finishes it.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.data.CreateProductOrderContract;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.CreateProductOrderResponse;
import com.talmetec.model.service.PrepaidApplyEnvelope;
import com.talmetec.presenter.data.AffirmOrderPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.PayActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AffirmOrderActivity extends CommonTitleActivity implements CreateProductOrderContract.View {
    @BindView(R.id.tv_commodity_name)
    TextView commodityName;
    @BindView(R.id.tv_commodity_discount_price)
    TextView commodityDiscountPice;
    @BindView(R.id.tv_commodity_price)
    TextView commodityPrice;
    @BindView(R.id.tv_commodity_count)
    TextView  commodityCount;
    @BindView(R.id.tv_commodity_total_price)
    TextView commodityTotalPrice;
    @BindView(R.id.tv_account_name)
    TextView accountName;
    @BindView(R.id.tv_account_mobile)
    TextView accountMobile;
    @BindView(R.id.tv_account_email)
    TextView accountEmail;
    @BindView(R.id.ll_address_option)
    LinearLayout addressOptionView;
    @BindView(R.id.ll_pickup_time)
    LinearLayout pickupTime;
    @BindView(R.id.tv_pickup_option)
    TextView tv_pickUpOption;
    @BindView(R.id.tv_account_pickup_time)
    TextView pickTime;
    @BindView(R.id.tv_account_address)
    TextView pickAddress;

    /**
     * Taken from the "payAfter" extra and passed on unchanged to PayActivity, apart from the class
     * appended in onCreate.
     */
    private PayAfterBean payAfterBean;
    /**
     * Order details from the "prepaidApplyThree" extra; initView displays them, createOrder prices
     * from them, and onSubmitClicked sends them to the presenter.
     */
    private PrepaidApplyEnvelope prepaidApplyThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_order);
        // Registering here rather than in onResume keeps the subscription alive while PayActivity
        // is on top, so a PayOrderEvent posted there still closes this screen.
        EventBus.getDefault().register(this);
        // Both extras are dereferenced without a null check, so the launching Intent must carry
        // "payAfter" and "prepaidApplyThree" or onCreate throws a NullPointerException.
        payAfterBean=(PayAfterBean) getIntent().getSerializableExtra("payAfter");
        payAfterBean.getClses().add(AffirmOrderActivity.class);
        prepaidApplyThree=(PrepaidApplyEnvelope)getIntent().getSerializableExtra("prepaidApplyThree");
        initView();
    }
    private void initView(){
        commodityName.setText(getString(R.string.msg_product_name)+prepaidApplyThree.getProductName());
        // The discount price is used only when it is present and lower than the list price,
        // compared as integers. For example, discount 80 against price 100 takes this branch: 80
        // is shown, 100 is struck through, and the total comes from 80 and the count. A discount
        // equal to the price, or a null one, falls to the else branch. createOrder repeats the
        // same test, so the amount charged matches the total shown here.
        if (null!=prepaidApplyThree.getDiscountPrice()&&Integer.valueOf(prepaidApplyThree.getDiscountPrice())<Integer.valueOf(prepaidApplyThree.getPrice())){
            commodityDiscountPice.setText(String.format(getString(R.string.msg_commodity_price), prepaidApplyThree.getDiscountPrice()));
            // OR-ing the strike-through flag into the current flags keeps the paint's other flags,
            // such as anti-aliasing, in place.
            commodityPrice.getPaint().setFlags(commodityPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            commodityPrice.setText(String.format(getString(R.string.msg_sale_price), prepaidApplyThree.getPrice()));
            commodityTotalPrice.setText(String.format(getString(R.string.msg_total_price), StringUtils.getTotalAmt(prepaidApplyThree.getDiscountPrice(), prepaidApplyThree.getCount())));
        }else {
            commodityDiscountPice.setText(String.format(getString(R.string.msg_commodity_price), prepaidApplyThree.getPrice()));
            commodityTotalPrice.setText(String.format(getString(R.string.msg_total_price), StringUtils.getTotalAmt(prepaidApplyThree.getPrice(), prepaidApplyThree.getCount())));
        }
        commodityCount.setText(getString(R.string.msg_prepaid_card_apply_num)+prepaidApplyThree.getCount());
        accountName.setText(prepaidApplyThree.getAccountName());
        accountMobile.setText(prepaidApplyThree.getAccountNo());
        accountEmail.setText(prepaidApplyThree.getAccountEmail());
        // Category 1 hides the address block and category 2 shows it; any other value leaves the
        // block as the layout defines it.
        if (Integer.valueOf(prepaidApplyThree.getCategory())==1){
            addressOptionView.setVisibility(View.GONE);
        }else if (Integer.valueOf(prepaidApplyThree.getCategory())==2){
            addressOptionView.setVisibility(View.VISIBLE);
            // "pickUpOption" shows the pickup time (taken from the expired date) and the pickup
            // address, while "delivery" hides the whole pickup-time row and shows the delivery
            // address. Any other option leaves these texts unset.
            if ("pickUpOption".equals(prepaidApplyThree.getPickUpOption())){
                tv_pickUpOption.setText(getString(R.string.msg_pick_up));
                pickTime.setText(prepaidApplyThree.getExpiredDate());
                pickTime.setVisibility(View.VISIBLE);
                pickAddress.setText(prepaidApplyThree.getPickupAddress());
            }else if ("delivery".equals(prepaidApplyThree.getPickUpOption())){
                tv_pickUpOption.setText(getString(R.string.msg_delivery));
                pickupTime.setVisibility(View.GONE);
                pickAddress.setText(prepaidApplyThree.getDeliveryAddress());
            }
        }
    }
    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_affirm_order));
    }

    @Override
    public void createOrder(CreateProductOrderResponse data) {
        // Closes the loading dialog that onSubmitClicked opened.
        dismissLoadingDialog();
        PayBean payBean=new PayBean();
        payBean.setAcctNo(String.valueOf(data.getOrderId()));
        payBean.setBillIssueDate(null);
        // Uses the same discount rule as initView so the amount charged equals the displayed
        // total.
        if (null!=prepaidApplyThree.getDiscountPrice()&&Integer.valueOf(prepaidApplyThree.getDiscountPrice())<Integer.valueOf(prepaidApplyThree.getPrice())){
            payBean.setTransAmt(String.valueOf(StringUtils.getTotalAmt(prepaidApplyThree.getDiscountPrice(), prepaidApplyThree.getCount())));
        }else {
            payBean.setTransAmt(StringUtils.getTotalAmt(prepaidApplyThree.getPrice(), prepaidApplyThree.getCount()));
        }
        payBean.setServType("M");
        payBean.setPayType("O");
        if (SharedPreferencesUtils.getCurrentMobile(this)==null){
            payBean.setContactNo(null);
        }else {
            payBean.setContactNo(SharedPreferencesUtils.getCurrentMobile(this));
        }
        payBean.setCommodityName(getString(R.string.msg_product_name)+prepaidApplyThree.getProductName());
        // PayActivity receives the payment details, the pay-after bean and the label for its back
        // button.
        Intent intent=new Intent(this, PayActivity.class);
        intent.putExtra("payBean",payBean);
        intent.putExtra("payAfter",payAfterBean);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    /**
     * Left empty because onSubmitClicked builds its own presenter for each submission.
     */
    @Override
    public void setPresenter(CreateProductOrderContract.Presenter presenter) {

    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String errorMsg) {
        // Failure callback; it closes the loading dialog so the user can submit again.
        dismissLoadingDialog();
        showMessage(errorMsg);
    }
    /**
     * A fresh presenter is created on every click, so nothing outlives a request. The reply
     * arrives through createOrder or onSearchError, and both close the dialog opened here.
     */
    @OnClick(R.id.btn_submit)void onSubmitClicked(){
        showLoadingDialog(getString(R.string.msg_submiting));
        AffirmOrderPresenter presenter=new AffirmOrderPresenter(this,((CTMApplication) getApplication()).getCommonElements());
        presenter.getOrder(prepaidApplyThree);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Any PayOrderEvent closes this screen; the event's contents are not read.
     */
    @Subscribe
    public void isPaidOrder(PayOrderEvent payOrderEvent){
        finish();
    }
}
