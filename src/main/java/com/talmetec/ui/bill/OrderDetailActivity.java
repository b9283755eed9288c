/*
 * Shows a single order received through the intent and lets the user cancel it. onCreate reads the
 * order bean, and initView fills every field from it, choosing which panels and labels appear from
 * the order's category, status, pick-up option and pay method. A confirmed cancel builds an
 * update-order-status presenter with this activity as its view. The result returns through
 * onSearchError or showUpdateOrderStatus, which both dismiss the loading dialog, and a successful
 * cancel posts an UpdateOrderEvent and closes the screen.
 */
package com.talmetec.ui.bill;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.bill.UpdateOrderStatusContract;
import com.talmetec.event.UpdateOrderEvent;
import com.talmetec.model.json.response.MyOrdersResponse;
import com.talmetec.model.json.response.UpdateOrderStatusResponse;
import com.talmetec.presenter.bill.UpdateOrderStatusPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends CommonTitleActivity implements UpdateOrderStatusContract.View {
    @BindView(R.id.tv_order_detail_num)
    TextView orderNum;
    @BindView(R.id.tv_order_detail_status)
    TextView orderStatus;
    @BindView(R.id.tv_order_detail_goods)
    TextView orderGoodsName;
    @BindView(R.id.tv_unit_price)
    TextView orderGoodsPrice;
    @BindView(R.id.tv_order_detail_count)
    TextView orderGoodsCount;
    @BindView(R.id.tv_order_tetail_total_price)
    TextView orderGoodsTotalPrice;
    @BindView(R.id.tv_order_tetail_date)
    TextView orderGoodsDate;
    @BindView(R.id.tv_order_detail_expired)
    TextView orderDetailExpired;
    @BindView(R.id.tv_order_detail_expired_date)
    TextView orderDetailExpiredDate;
    @BindView(R.id.ll_order_detail_instructions)
    LinearLayout orderInstructionsView;
    @BindView(R.id.tv_order_detail_instructions)
    TextView orderInstructions;
    @BindView(R.id.ll_order_detail_pick_up)
    LinearLayout orderPickUpView;
    @BindView(R.id.tv_order_detail_pick_up_type)
    TextView orderPickUpType;
    @BindView(R.id.tv_order_detail_pay_type)
    TextView orderPayType;
    @BindView(R.id.tv_cancell_order)
    TextView cancellOrderBtn;

    /**
     * Set once in onCreate from the "orderBean" extra; initView and the cancel action read it, so
     * it must be non-null.
     */
    private MyOrdersResponse.OrderListBean orderListBean;

    /**
     * Category codes matched against the order's category in initView.
     */
    private final String WIFI_ORDER = "1";  //wifi
    private final String PREPAID_ORDER = "2";  //卡
    /**
     * Pay method codes matched in initView; any other non-null code shows the unknown label.
     */
    private final String VM_PAYMENT = "VM";         //visa
    private final String UP_PAYMENT = "UP";         //union pay
    private final String MPA_PAYMENT = "MPA";       //澳門通
    private final String ALA_PAYMENT = "ALA";       //阿里支付
    /**
     * Number of decimal places kept when the unit price is derived.
     */
    private final int scale = 2;//设置位数

    /**
     * Asks for confirmation first; only the dialog's positive action sends the "Cancelled" status
     * request, and a loading dialog stays up until the presenter reports back. A new presenter is
     * built for each confirmation.
     */
    @OnClick(R.id.tv_cancell_order)
    void onCancellOrderClicked() {
        showMessageDialog(getString(R.string.wifi_msg_dialog_title), getString(R.string.msg_cancell_order_hint), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showLoadingDialog(getString(R.string.msg_submiting));
                UpdateOrderStatusPresenter updateOrderStatusPresenter = new UpdateOrderStatusPresenter(OrderDetailActivity.this, ((CTMApplication) getApplication()).getCommonElements());
                updateOrderStatusPresenter.updateOrderStatus(orderListBean.getOrderId(), "Cancelled");
            }
        }, true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The caller must put a MyOrdersResponse.OrderListBean under "orderBean"; without it,
        // initView fails on a null bean.
        orderListBean = (MyOrdersResponse.OrderListBean) getIntent().getSerializableExtra("orderBean");
        initView();
    }

    private void initView() {
        // Category decides which panels show. "1" shows instructions with the unknown text and
        // never offers cancel. "2" shows the pick-up panel and offers cancel only while the status
        // is Created, Paid or PaidFailure. Any other category hides instructions, pick-up and
        // cancel, and leaves the expiry label as the layout set it.
        String category = orderListBean.getCategory();
        if (WIFI_ORDER.equals(category)) {
            orderInstructionsView.setVisibility(View.VISIBLE);
            orderInstructions.setText(getString(R.string.msg_unknown));
            orderPickUpView.setVisibility(View.GONE);
            cancellOrderBtn.setVisibility(View.GONE);
            orderDetailExpired.setText(getString(R.string.msg_order_detail_service_life));
        } else if (PREPAID_ORDER.equals(category)) {
            orderInstructionsView.setVisibility(View.GONE);
            orderPickUpView.setVisibility(View.VISIBLE);
            // With the literal on the left, a null pick-up option falls through to the unknown
            // label instead of throwing.
            if ("delivery".equals(orderListBean.getPickUpOption())) {
                orderPickUpType.setText(getString(R.string.msg_delivery));
            } else if ("pickup".equals(orderListBean.getPickUpOption())) {
                orderPickUpType.setText(getString(R.string.msg_pick_up));
            } else {
                orderPickUpType.setText(getString(R.string.msg_unknown));
            }
            if (("Created".equals(orderListBean.getOrderStatus()) || "Paid".equals(orderListBean.getOrderStatus())) || "PaidFailure".equals(orderListBean.getOrderStatus())) {
                cancellOrderBtn.setVisibility(View.VISIBLE);
            } else {
                cancellOrderBtn.setVisibility(View.GONE);
            }
            orderDetailExpired.setText(getString(R.string.msg_order_detail_pick_life));
        } else {
            orderInstructionsView.setVisibility(View.GONE);
            orderPickUpView.setVisibility(View.GONE);
            cancellOrderBtn.setVisibility(View.GONE);
        }
        orderNum.setText(String.format(getString(R.string.msg_orders_num), orderListBean.getOrderId()));

        // Maps the six known status strings to labels; null or any other value shows the unknown
        // label.
        String status = "";
        if ("Created".equals(orderListBean.getOrderStatus())) {
            status = getString(R.string.msg_orders_created);
        } else if ("Paid".equals(orderListBean.getOrderStatus())) {
            status = getString(R.string.msg_orders_paid);
        } else if ("PickedUp".equals(orderListBean.getOrderStatus())) {
            status = getString(R.string.msg_orders_picked_up);
        } else if ("Cancelled".equals(orderListBean.getOrderStatus())) {
            status = getString(R.string.msg_orders_cancelled);
        } else if ("Expired".equals(orderListBean.getOrderStatus())) {
            status = getString(R.string.msg_orders_expired);
        } else if ("PaidFailure".equals(orderListBean.getOrderStatus())) {
            status = getString(R.string.msg_orders_paid_failure);
        } else {
            status = getString(R.string.msg_unknown);
        }

        orderStatus.setText(status);
        orderGoodsName.setText(orderListBean.getProductName());

        //-----------------单价
        BigDecimal totalAmtB = new BigDecimal(orderListBean.getTotalAmt());
        // The unit price is the total divided by the quantity, rounded half-up to two places. A
        // total of 100 and a quantity of 3 give 33.33, while 100 and 4 give 25.0, because
        // doubleValue drops the trailing zero before String.valueOf. A quantity of zero makes
        // divide throw ArithmeticException.
        BigDecimal quantityB = new BigDecimal(orderListBean.getQuantity());
        double unitPrice = totalAmtB.divide(quantityB, scale, RoundingMode.HALF_UP).doubleValue();

        orderGoodsPrice.setText(String.format(getString(R.string.msg_sale_price), String.valueOf(unitPrice)));
        orderGoodsCount.setText(orderListBean.getQuantity());
        orderGoodsTotalPrice.setText(String.format(getString(R.string.msg_sale_price), orderListBean.getTotalAmt()));

        // The order date is parsed with a time part and the expiry date without one, but both are
        // shown in the same yyyy/MM/dd HH:mm form.
        orderGoodsDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getOrder_date(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
        orderDetailExpiredDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getExpiredDate(), "yyyy-MM-dd"), "yyyy/MM/dd HH:mm"));

        // Null is checked first, then the four known pay codes are each mapped to their label.
        if (orderListBean.getPayMethod() == null) {
            orderPayType.setText(getString(R.string.msg_unknown));
        } else if (VM_PAYMENT.equals(orderListBean.getPayMethod())) {
            orderPayType.setText(getString(R.string.visa_pay));
        } else if (UP_PAYMENT.equals(orderListBean.getPayMethod())) {
            orderPayType.setText(getString(R.string.union_pay));
        } else if (MPA_PAYMENT.equals(orderListBean.getPayMethod())) {
            orderPayType.setText(getString(R.string.msg_mecau_pay));
        } else if (ALA_PAYMENT.equals(orderListBean.getPayMethod())) {
            orderPayType.setText(getString(R.string.msg_alipay));
        } else {
            orderPayType.setText(getString(R.string.msg_unknown));
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_internet_plan_detail));
    }

    /**
     * Left empty: the activity keeps no presenter field and creates a new one for each confirmed
     * cancel.
     */
    @Override
    public void setPresenter(UpdateOrderStatusContract.Presenter presenter) {
    }

    /**
     * A failure dismisses the loading dialog and shows the reported message; the screen stays
     * open, so the user can try again.
     */
    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        showMessage(msg);
    }

    /**
     * The loading dialog is always dismissed. The success message, the UpdateOrderEvent broadcast
     * and finish happen only when the returned status is "Created"; with any other status the
     * screen stays as it was.
     */
    @Override
    public void showUpdateOrderStatus(UpdateOrderStatusResponse updateOrderStatus) {
        dismissLoadingDialog();
        if ("Created".equals(updateOrderStatus.getOrderStatus())) {
            showMessage(getString(R.string.msg_cancell_order_success));
            EventBus.getDefault().post(new UpdateOrderEvent(true));
            finish();
        }
    }

    /**
     * Satisfies the view contract by resolving string resources through this activity.
     */
    @Override
    public String getResString(int resId) {
        return getString(resId);
    }
}
