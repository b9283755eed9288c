/*
 * Shows the result of a newly taken queue ticket and lets the user pick how many tickets ahead a
 * push notification should come, then submits that choice. onCreate reads the ticket response and
 * the push-unit bounds from the launching Intent and fills the labels. Tapping the notify row
 * opens SuccessTicketWindow, and its confirmed value is written into notifyTime. The
 * receive-notify button reads that label back and sends it, with the ticket's shop id, ticket id
 * and type, to SuccessTicketPresenter, which answers through updateQSPush or onSearchError.
 * Whenever the activity is destroyed it opens MyTicketActivity and posts a TicketEvent.
 */
package com.talmetec.ui.ticket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.ticket.SuccessTicketContract;
import com.talmetec.event.TicketEvent;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetQSNewTicketResponse;
import com.talmetec.presenter.ticket.SuccessTicketPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.NotificationsUtils;

import org.greenrobot.eventbus.EventBus;

public class SuccessTicketActivity extends CommonTitleActivity implements SuccessTicketContract.View {
    @BindView(R.id.tv_ticket_retail)
    TextView ticketRetail;
    @BindView(R.id.tv_service_detail)
    TextView serviceDetail;
    @BindView(R.id.tv_ticket_handling)
    TextView ticketHanding;
    @BindView(R.id.tv_ticket_number)
    TextView ticketNumber;
    @BindView(R.id.tv_waiting_number)
    TextView waitingNumber;
    @BindView(R.id.tv_get_ticket_time)
    TextView ticketTime;
    @BindView(R.id.tv_get_notify_state)
    TextView notifyState;
    @BindView(R.id.tv_notify_time)
    TextView notifyTime;
    @BindView(R.id.ll_notify_time)
    RelativeLayout notifyTimeView;

    /**
     * Ticket data passed in under the "ticketStatus" extra. When it is null, initView is skipped
     * and onReceiveNotifyClicked sends no request.
     */
    private GetQSNewTicketResponse result;
    /**
     * Fallback used for both bounds when neither was supplied, which gives a picker fixed at the
     * single value 5.
     */
    private String pushUnit = "5";
    /**
     * Upper and lower picker bounds from the "maxPushUnit" and "minPushUnit" extras; either may be
     * null.
     */
    private String maxPushUnit;
    private String minPushUnit;

    @OnClick(R.id.ll_notify_time)
    void onNotifyTimeClicked() {
        // Both bounds are replaced only when both are empty. SuccessTicketWindow parses each with
        // Integer.parseInt, so by this point each must hold a number.
        if (TextUtils.isEmpty(maxPushUnit) && TextUtils.isEmpty(minPushUnit)) {
            maxPushUnit = pushUnit;
            minPushUnit = maxPushUnit;
        }
        // A new window is built on every tap, so it always uses the current bounds. Its starting
        // value is the minimum, not the value currently in the label.
        SuccessTicketWindow stw = new SuccessTicketWindow(this, maxPushUnit, minPushUnit);
        // Anchored to the root layout view and shown at the bottom of the screen.
        stw.showAtLocation((View) findViewById(R.id.ll_success_ticket), Gravity.BOTTOM, 0, 0);
        stw.setOnComfirmOrCancelClicked(new SuccessTicketWindow.IPopWindowComfirmInterface() {
            @Override
            public void onComfirm(String str) {
                // The confirmed value becomes the label text, which onReceiveNotifyClicked later
                // sends as the push unit.
                notifyTime.setText(str);
            }
        });
    }

    @OnClick(R.id.btn_receive_notify)
    void onReceiveNotifyClicked() {
        // The dialog is dismissed by whichever presenter callback arrives, updateQSPush or
        // onSearchError.
        showLoadingDialog(getString(R.string.msg_submiting));
        if (result != null) {
            // A fresh presenter is created per tap, with this activity as its view for the
            // callbacks.
            SuccessTicketPresenter mSuccessTicketPresenter =
                    new SuccessTicketPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
            String shopId = result.getShopId();
            String ticketId = result.getTicketId();
            String ticketType = result.getTicketType();

            // The label text is the value sent. For example, after picking 3 in the window, "3" is
            // sent. This local variable shadows the pushUnit field.
            String pushUnit = String.valueOf(notifyTime.getText());
            mSuccessTicketPresenter.getQSPush(shopId, ticketId, ticketType, pushUnit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_ticket);
        result = (GetQSNewTicketResponse) getIntent().getSerializableExtra("ticketStatus");
        maxPushUnit = getIntent().getStringExtra("maxPushUnit");
        minPushUnit = getIntent().getStringExtra("minPushUnit");
        if (result != null) {
            initView();
        }
    }

    private void initView() {
        ticketRetail.setText(result.getShopName());
        serviceDetail.setText(result.getServiceName());
        ticketHanding.setText(result.getLastCalledNumber());
        ticketNumber.setText(result.getTicketNumber());
        waitingNumber.setText(result.getWaitAHead());
        ticketTime.setText(result.getTicketCreateTime());
        // The notification state is read only once, when the screen is created.
        if (NotificationsUtils.isNotificationEnabled(this)) {
            notifyState.setText(getString(R.string.msg_enable_notify));
        } else {
            notifyState.setText(getString(R.string.msg_disable_notify));
        }
        if (TextUtils.isEmpty(maxPushUnit) && TextUtils.isEmpty(minPushUnit)) {
            maxPushUnit = pushUnit;
            minPushUnit = maxPushUnit;
        }
        // The label starts at the minimum. For example, min "2" and max "10" show "2"; with no
        // extras it shows "5".
        notifyTime.setText(minPushUnit);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_success_ticket));
    }

    @Override
    public void updateQSPush(
            BaseResponse response) {
        dismissLoadingDialog();
        // Tapping OK finishes the activity, which then runs onDestroy.
        showMessageDialog(getString(R.string.msg_set_notify_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * Nothing is stored here, because each request builds its own presenter.
     */
    @Override
    public void setPresenter(SuccessTicketContract.Presenter presenter) {

    }

    @Override
    public String getResString(int res) {
        return getString(res);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showMessage(message);
    }

    @Override
    protected void onDestroy() {
        // This runs on every destruction, whether after a successful push, on back, or for any
        // other reason. Each time it starts MyTicketActivity and posts TicketEvent(true) on the
        // default EventBus for its subscribers.
        startActivityWithBack(MyTicketActivity.class);
        EventBus.getDefault().post(new TicketEvent(true));
        super.onDestroy();
    }
}
