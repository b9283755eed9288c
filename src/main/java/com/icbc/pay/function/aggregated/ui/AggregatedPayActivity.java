/*
 * Shows an aggregated payment screen built from the AggregatedInfo in the launching intent: the
 * order currency, amount and tips, an expandable order-detail list, and a list of payment methods.
 * Tapping a method row (handled by AggregatedItemClickListener) stores its code, URL and position
 * in package-visible fields. Tapping the pay button then branches on that code. It either opens
 * PayNowActivity, sends a session request through PayHelper, or opens OnlinePosActivity with the
 * stored URL. The activity registers on the event bus in onCreate, unregisters in onDestroy, and
 * closes itself whenever a PaySuccessEvent arrives while it is registered.
 */
package com.icbc.pay.function.aggregated.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.aggregated.bean.AggregatedInfo;
import com.icbc.pay.function.pay.PayHelper;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;
import com.widget.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AggregatedPayActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout ePay, payNow, masterPay;
    private ImageView iv_epay, iv_paynow, iv_masterpay;
    /**
     * Package-visible so the item click listener can reveal it once a method is chosen.
     */
    TextView goPay;
    private MyListView list_order_detail, list_pay_type;
    private ImageView iv_order_arrow;
    private TextView tv_cur_type, tv_order_amt, tv_tips;
    private LinearLayout ll_order_detail, ll_top_layout;
    private ScrollView scrollView;
    private TextView tv_pay_now_name, tv_credit_card_name;

    /**
     * Method code of the chosen payment, set by the item click listener. It stays null until a row
     * is tapped, and in that case the pay button runs none of its branches.
     */
    String payType;
    AggregatedInfo aggregatedInfo;
    PaymentAdapter paymentAdapter;
    /**
     * URL of the chosen payment, passed to OnlinePosActivity when the chosen code is "2".
     */
    String url;
    /**
     * Index of the most recently tapped row in the payments list.
     */
    int payTypePosition;
    LinearLayout ll_ipv6;

    /**
     * Raw JSON string from the intent. It is parsed only on pay for code "0", and a malformed
     * value, or one without a "token" key, ends in a caught JSONException, so nothing is sent.
     */
    private String requestData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aggregated_pay);

        Intent intent = getIntent();
        // Stays null if the extra is absent, and setUI then fills nothing.
        aggregatedInfo = (AggregatedInfo) intent.getSerializableExtra("aggregatedInfo");
        requestData = intent.getStringExtra("requestData");

        findViewById(R.id.iv_back).setOnClickListener(new AggregatedBackClickListener(this));

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ll_order_detail = (LinearLayout) findViewById(R.id.ll_order_detail);
        iv_order_arrow = (ImageView) findViewById(R.id.iv_order_arrow);

        tv_cur_type = (TextView) findViewById(R.id.tv_cur_type);
        tv_order_amt = (TextView) findViewById(R.id.tv_order_amt);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        list_pay_type = (MyListView) findViewById(R.id.list_pay_type);
        ll_ipv6 = (LinearLayout) findViewById(R.id.ll_ipv6);

        TextView tvHaveSupport = (TextView) findViewById(R.id.tv_have_support);
        TextView tvNetwork = (TextView) findViewById(R.id.tv_network);
        tvHaveSupport.setText(LanguageUtils.getTrans("80825P"));
        tvNetwork.setText(LanguageUtils.getTrans("80826P"));


        TextView tvOrderInfo = (TextView) findViewById(R.id.tv_order_info);
        tvOrderInfo.setText(LanguageUtils.getTrans("80726P"));

        TextView tvTotal = (TextView) findViewById(R.id.tv_total);
        tvTotal.setText(LanguageUtils.getTrans("80727P"));
        TextView tvDetail = (TextView) findViewById(R.id.tv_order_detail);
        tvDetail.setText(LanguageUtils.getTrans("80728P"));
        TextView tvPayType = (TextView) findViewById(R.id.tv_select_pay_type);
        tvPayType.setText(LanguageUtils.getTrans("80729P"));

        ll_top_layout = (LinearLayout) findViewById(R.id.ll_top_layout);
        ePay = (RelativeLayout) findViewById(R.id.rl_e_pay);
        payNow = (RelativeLayout) findViewById(R.id.rl_pay_now);
        masterPay = (RelativeLayout) findViewById(R.id.rl_mastercard_pay);
        list_order_detail = (MyListView) findViewById(R.id.list_order_detail);

        iv_epay = (ImageView) findViewById(R.id.iv_epay);
        iv_paynow = (ImageView) findViewById(R.id.iv_paynow);
        iv_masterpay = (ImageView) findViewById(R.id.iv_masterpay);
        goPay = (TextView) findViewById(R.id.tv_pay);
        tv_pay_now_name = (TextView) findViewById(R.id.tv_pay_now_name);
        tv_credit_card_name = (TextView) findViewById(R.id.tv_credit_card_name);

        // Pairs with the unregister call in onDestroy; without registration getPaySuccessEvent is
        // never delivered.
        EventBus.get().register(this);

        goPay.setText(LanguageUtils.getTrans("80730P"));
        goPay.setOnClickListener(this);
        masterPay.setOnClickListener(this);
        payNow.setOnClickListener(this);
        ePay.setOnClickListener(this);
        ll_order_detail.setOnClickListener(this);
        // Must run after every view field is assigned, because setUI reads most of them.
        setUI();
    }

    /**
     * Fills the screen from aggregatedInfo; with null info no text, adapter or listener is set,
     * and the three fixed method rows keep their layout visibility.
     */
    private void setUI(){
        if (this.aggregatedInfo != null){
            if (this.aggregatedInfo.getOrderInfos() != null){
                list_order_detail.setAdapter(new OrderDetailAdapter(this, this.aggregatedInfo.getOrderInfos()));
            }
            // The payment adapter is only created for a non-empty list, so paymentAdapter stays
            // null otherwise. The item listener is still attached, but an empty list has no rows
            // to tap.
            if (this.aggregatedInfo.getPayments() != null && this.aggregatedInfo.getPayments().size() != 0){
                paymentAdapter = new PaymentAdapter(this, this.aggregatedInfo.getPayments());
                list_pay_type.setAdapter(paymentAdapter);
            }
            list_pay_type.setOnItemClickListener(new AggregatedItemClickListener(this));

            tv_cur_type.setText(this.aggregatedInfo.getOrderCurr());
            tv_order_amt.setText(this.aggregatedInfo.getOrderAmt());
            tv_tips.setText(this.aggregatedInfo.getTips());

            ArrayList<AggregatedInfo.Payment> payments = this.aggregatedInfo.getPayments();

            // All three fixed rows start hidden, and each is shown only if some payment carries
            // its code. For example, payments with codes "1" and "0" show ePay and payNow and set
            // the payNow title.
            ePay.setVisibility(View.GONE);
            payNow.setVisibility(View.GONE);
            masterPay.setVisibility(View.GONE);
            // getPayments may return null here, as the check above also allows.
            if (payments != null){
                for (int i = 0; i < payments.size(); i++){
                    String method = payments.get(i).getPayMethod();
                    if ("0".equals(method)){
                        ePay.setVisibility(View.VISIBLE);
                    } else if ("1".equals(method)){
                        payNow.setVisibility(View.VISIBLE);
                        tv_pay_now_name.setText(payments.get(i).getTitle());
                    } else if ("2".equals(method)){
                        masterPay.setVisibility(View.VISIBLE);
                        tv_credit_card_name.setText(payments.get(i).getTitle());
                    }
                }
            }

            // the credit card entry is always hidden
            masterPay.setVisibility(View.GONE);
        }
    }

    /**
     * Invoked through the Otto bus while this activity is registered; any PaySuccessEvent closes
     * this screen.
     */
    @Subscribe
    public void getPaySuccessEvent(PaySuccessEvent event){
        finish();
    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id. The first three branches only swap selection icons and reveal the
        // pay button. They leave payType unchanged, so they do not decide which pay path runs.
        int id = view.getId();

        if (id == R.id.rl_e_pay) {
            iv_paynow.setImageResource(R.drawable.pay_type_normal_shape);
            iv_masterpay.setImageResource(R.drawable.pay_type_normal_shape);
            goPay.setVisibility(View.VISIBLE);
            iv_epay.setImageResource(R.mipmap.selected_icon);
            setScrollViewHeight();


        } else if (id == R.id.rl_pay_now) {
            iv_epay.setImageResource(R.drawable.pay_type_normal_shape);
            iv_masterpay.setImageResource(R.drawable.pay_type_normal_shape);
            goPay.setVisibility(View.VISIBLE);
            iv_paynow.setImageResource(R.mipmap.selected_icon);
            setScrollViewHeight();

        } else if (id == R.id.rl_mastercard_pay) {
            iv_epay.setImageResource(R.drawable.pay_type_normal_shape);
            iv_paynow.setImageResource(R.drawable.pay_type_normal_shape);
            goPay.setVisibility(View.VISIBLE);
            iv_masterpay.setImageResource(R.mipmap.selected_icon);
            setScrollViewHeight();

        } else if (id == R.id.ll_order_detail) {
            // Toggles the order-detail list: collapsing shows pull_up_icon and expanding shows
            // pull_down_icon. Both resets make ll_top_layout wrap its content, so its height
            // follows the list.
            if (list_order_detail.getVisibility() == View.VISIBLE) {
                list_order_detail.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_top_layout.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                ll_top_layout.setLayoutParams(params);
                iv_order_arrow.setImageResource(R.mipmap.pull_up_icon);
                // Returning here stops the expand steps below from undoing the collapse on the
                // same tap.
                return ;
            }

            list_order_detail.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_top_layout.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            ll_top_layout.setLayoutParams(params);
            iv_order_arrow.setImageResource(R.mipmap.pull_down_icon);

        } else if (id == R.id.tv_pay) {
            // Code "1" opens PayNowActivity with the whole AggregatedInfo and keeps this screen on
            // the back stack.
            if("1".equals(payType)){
                Intent intent = new Intent(this,PayNowActivity.class);
                intent.putExtra("aggregatedInfo",aggregatedInfo);
                startActivity(intent);
            }else if("0".equals(payType)){
                // Code "0" sends only the session id, in a fresh JSON object, through PayHelper.
                JSONObject jsonObject =new JSONObject();
                try {
                    // The progress dialog and request come after the parse, so a parse failure
                    // skips both.
                    JSONObject json = new JSONObject(requestData);
                    String token = json.getString("token");
                    jsonObject.put("SessionId",aggregatedInfo.getSessionId());
                    PromptManager.getInstance().showProgressDialog(this,false);
                    PayHelper.toAggregatedRequest(jsonObject,this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            else if("2".equals(payType)){
                // Code "2" loads the stored URL in OnlinePosActivity and finishes this screen, so
                // pressing back there does not return here.
                Intent intent = new Intent(this, OnlinePosActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Posts a full scroll to the bottom onto the view's queue. This runs it after the layout pass
     * caused by showing the pay button, which brings the button into view.
     */
    private void setScrollViewHeight() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Plain pair of a title and its detail text.
     */
    static class Detail{
        String titleName;
        String detail;
        public Detail(String titleName,String detail){
            this.titleName=titleName;
            this.detail=detail;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to a destroyed activity.
        EventBus.get().unregister(this);
    }

}
