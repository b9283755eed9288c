/*
 * Shows the live queue of one shop and lets the user take a ticket for a service. onCreate reads
 * the shop from the intent and asks the presenter for its counter status, which comes back through
 * showTicketStatus and fills the list. Tapping a row stores its service type and requests a new
 * ticket. showTicketResult then either opens the success screen or, on status "992", offers to
 * cancel the held ticket, after which showCancelMyTicket repeats the request with the stored
 * shopId and serviceType. Most callbacks that end a request dismiss the loading dialog, but
 * showCancelMyTicket leaves it up for the repeated request.
 */
package com.talmetec.ui.ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.ticket.TicketStatusContract;
import com.talmetec.event.AppointmentSuccessEvent;
import com.talmetec.event.TicketEvent;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetQSNewTicketResponse;
import com.talmetec.model.json.response.QSCounterInfoResponse;
import com.talmetec.model.ticket.TicketShop;
import com.talmetec.model.ticket.TicketStatus;
import com.talmetec.presenter.ticket.TicketStatusPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.ticket.adapter.TicketStatusAdapter;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TicketStatusActivity extends CommonTitleActivity implements TicketStatusContract.View {
    /**
     * Search type passed to the presenter's status query in onCreate.
     */
    public static final String SEARCH_TYPE = "ALL";

    @BindView(R.id.tv_shop_name_return)
    TextView shopNameReturn;

    @BindView(R.id.rv_tickets)
    RecyclerView tickets;

    private TicketStatusAdapter adapter;

    private TicketStatusPresenter presenter;
    /**
     * Set once in onCreate from the intent's shop and reused for every ticket request, including
     * the retry after a cancel.
     */
    private String shopId;

    /**
     * Service type of the last tapped row; showCancelMyTicket needs it to repeat the ticket
     * request and skips the repeat while it is empty.
     */
    private String serviceType;

    /**
     * Closes this screen, so the user lands back on the activity that started it.
     */
    @OnClick(R.id.ll_chose_shop)
    void onChoseShopClicked() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_status);

        initView();
        // Registered before the network check so that the unregister in onDestroy is balanced on
        // every path, including the early return below.
        EventBus.getDefault().register(this);
        // Expects a TicketShop parcelable under "shop_info"; if the extra is absent, the next line
        // throws.
        TicketShop ticketShop = getIntent().getParcelableExtra("shop_info");
        shopId = ticketShop.getShopId();

        // Built before the network check so onDestroy can call cancelAll even when no request was
        // sent.
        presenter = new TicketStatusPresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        // Without a network the status query is never sent, and the dialog's button closes the
        // screen.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            showMessageDialog(getString(R.string.msg_no_net), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
            return;
        }
        showLoadingDialog(getString(R.string.msg_searching));

        // The counter status comes back through showTicketStatus, which also dismisses the loading
        // dialog shown above.
        presenter.getTicketStatus(SEARCH_TYPE, ticketShop.getShopId());
    }

    private void initView() {
        adapter = new TicketStatusAdapter();
        tickets.setAdapter(adapter);
        tickets.setHasFixedSize(true);
        tickets.setLayoutManager(new LinearLayoutManager(this));
        tickets.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 20 pixels below every row and nothing on the other sides, which spaces the
                // rows vertically.
                outRect.set(0, 0, 0, 20);
            }
        });

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showLoadingDialog(getString(R.string.msg_searching));
                // Reads the service type from the adapter's current list, so the position indexes
                // the list set in showTicketStatus; the value is kept for the retry after a
                // cancel.
                serviceType = adapter.getTicketStatuses().get(position).getServiceType();
                presenter.getQSNewTicket(shopId, serviceType);
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_ticket_ticket_status));
    }


    /**
     * The presenter is created directly in onCreate with this view, so nothing is stored here.
     */
    @Override
    public void setPresenter(TicketStatusContract.Presenter presenter) {
        // Do Nothing
    }

    /**
     * Handles the answer to a ticket request. Status "992" shows a dialog whose button cancels the
     * ticket named in the response (shop, ticket id and type), which leads to showCancelMyTicket.
     * Any other status is treated as success.
     */
    @Override
    public void showTicketResult(final GetQSNewTicketResponse getQSNewTicketResponse) {
        dismissLoadingDialog();
        if ("992".equals(getQSNewTicketResponse.getStatus())) {//表示當前排隊號碼已经存在，点界面按钮，获取排隊號碼
            showMessageDialog(getString(R.string.msg_hint), getString(R.string.msg_already_ticket), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Checked again when the button is pressed, since connectivity can change
                    // while the dialog is open.
                    if (!NetWorkUtil.isNetworkAvailable(TicketStatusActivity.this)) {
                        showMessageDialog(getString(R.string.msg_no_net), null, false);
                    } else {
                        showLoadingDialog(getString(R.string.msg_submiting));
                        presenter.cancelMyTicket(getQSNewTicketResponse.getShopId(), getQSNewTicketResponse.getTicketId(),
                                getQSNewTicketResponse.getTicketType());
                    }

                }
            }, true);
            return;
        }
        // Posted before the success dialog, so subscribers hear of the new ticket even if the user
        // never taps the dialog.
        EventBus.getDefault().post(new AppointmentSuccessEvent(true));
        showMessageDialog(getString(R.string.msg_get_ticket_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TicketStatusActivity.this, SuccessTicketActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                // The whole response travels as an extra, so GetQSNewTicketResponse must be
                // Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("ticketStatus", getQSNewTicketResponse);
                startActivity(intent);
            }
        });

    }

    @Override
    public void errorTicketStatus(String message) {
        dismissLoadingDialog();
        showMessageDialog(message, null, false);
    }

    /**
     * Posts the same event as a new ticket, then retries the ticket request for the stored service
     * type. The loading dialog from the cancel stays up until showTicketResult or an error
     * callback dismisses it. With an empty serviceType, nothing is retried.
     */
    @Override
    public void showCancelMyTicket(BaseResponse baseResponse) {
        EventBus.getDefault().post(new AppointmentSuccessEvent(true));
        if (!TextUtils.isEmpty(serviceType))
            presenter.getQSNewTicket(shopId, serviceType);
    }

    @Override
    public void errorCancelTicket(String msg) {
        dismissLoadingDialog();
        showMessageDialog(getString(R.string.msg_cancel_already_ticket_fail), null, false);
    }


    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        showMessage(msg);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showTicketStatus(List<QSCounterInfoResponse.CounterListBean> ticketStatus) {
        // The tier only matters when the user is logged in, as the check inside the loop shows.
        String loyaltytier = SharedPreferencesUtils.getLoyaltytier(TicketStatusActivity.this);
        List<TicketStatus> ticketStatuses = new ArrayList<>();
        // Only the first counter entry is used; the list must hold at least one element or get(0)
        // throws.
        shopNameReturn.setText(ticketStatus.get(0).getShopName());
        List<QSCounterInfoResponse.CounterListBean.TicketStatusBean> statusBeans = ticketStatus.get(0).getTicketStatus();
        for (int i = 0; i < statusBeans.size(); i++) {
            TicketStatus ticketStatus1 = new TicketStatus();
            QSCounterInfoResponse.CounterListBean.TicketStatusBean statusBean = statusBeans.get(i);
            // Logged-in users whose tier is "No.1" see only the rows with service ID "V"; everyone
            // else sees every row except "V". For example, IDs A, B and V give one row (V) in the
            // first case and two rows (A, B) in the second.
            if (((CTMApplication) getApplication()).isLogin() && "No.1".equals(loyaltytier)) {
                if ("V".equals(statusBean.getServiceID())) {
                    ticketStatus1.setWaitNumber(statusBean.getWaitAhead());
                    ticketStatus1.setServiceType(statusBean.getServiceID());
                    ticketStatus1.setServiceDetail(statusBean.getServiceName());
                    ticketStatus1.setWorkingTicket(statusBean.getLastCallTicket());
                    ticketStatus1.setLatestTicket(statusBean.getCurrentNumber());
                    ticketStatuses.add(ticketStatus1);
                }
            } else {
                if (!"V".equals(statusBean.getServiceID())) {
                    ticketStatus1.setWaitNumber(statusBean.getWaitAhead());
                    ticketStatus1.setServiceType(statusBean.getServiceID());
                    ticketStatus1.setServiceDetail(statusBean.getServiceName());
                    ticketStatus1.setWorkingTicket(statusBean.getLastCallTicket());
                    ticketStatus1.setLatestTicket(statusBean.getCurrentNumber());
                    ticketStatuses.add(ticketStatus1);
                }
            }
        }
        // Replaces the whole list and redraws every row.
        adapter.setTicketStatuses(ticketStatuses);
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();

    }

    @Override
    protected void onDestroy() {
        // Balances the register in onCreate, so TicketEvent can no longer reach this activity;
        // presenter work is cancelled before super.onDestroy.
        EventBus.getDefault().unregister(this);
        presenter.cancelAll();
        super.onDestroy();
    }

    @Subscribe
    public void onTicketSuccess(TicketEvent ticketEvent) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the search analytics event on every resume, not only the first.
        FirebaseUtils.getInstance().sendSearchEvent("查詢取票狀態", "票號狀態");

    }
}
