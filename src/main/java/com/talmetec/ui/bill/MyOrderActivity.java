/*
 * Shows the user's order history as a list that can be filtered by category. onCreate sets up the
 * RecyclerView and adapter, fills the category labels in names, and, if a network is available,
 * asks MyOrdersPresenter for orders. The presenter answers through showOrders. For logged-in users
 * that callback chains a second request whose result arrives in showRoamOrders, so both paths end
 * in showData. showData sorts allOrders newest first, splits the orders into per-category lists,
 * and builds lists in the same order initNames builds names, so an index picked in
 * OrderSelectWindow selects the matching list. An UpdateOrderEvent on EventBus reruns the query.
 */
package com.talmetec.ui.bill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.bill.MyOrdersContract;
import com.talmetec.event.UpdateOrderEvent;
import com.talmetec.model.json.response.MyOrdersResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.bill.MyOrdersPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.adapter.OrderRecordAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderActivity extends CommonTitleActivity implements MyOrdersContract.View {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout contentView;
    @BindView(R.id.rv_service_list)
    RecyclerView payRecords;
    @BindView(R.id.no_data)
    LinearLayout noDataView;
    @BindView(R.id.tv_title_func)
    TextView titleFunc;

    public static final String SUCCESS_STATUS = "SUCCESS";
    public static final String SUCCESS_STATUS_1 = "SUCCESS1";
    public static final String SUCCESS_STATUS_2 = "SUCCESS2";
    public static final String FAILED_STATUS_1 = "FAILURE1";
    public static final String FAILED_STATUS_2 = "FAILURE2";
    public static final String PAID_PEDNING = "PEDNING";
    public static final String PENDING_STATUS = "PENDING";
    public static final String PAID_STATUS = "Paid";
    public static final String PAID_FAILURE_STATUS = "PaidFailure";
    public static final String CANCELLED_STATUS = "Cancelled";
    public static final String EXPIRED_STATUS = "Expired";
    public static final String CREATED_STATUS = "Created";
    public static final String PICKED_UP_STATUS = "PickedUp";
    /**
     * SIM_MAIN and SIM_SECOND are compared with the stored second-SIM flag to decide which
     * categories are offered and how the local data label reads.
     */
    public static final String NORMAL_SIM = "NA";
    public static final String SIM_MAIN = "L";
    public static final String SIM_SECOND = "M";

    /**
     * Category codes matched against OrderListBean.getCategory in showData to pick the bucket an
     * order goes into.
     */
    private final String WIFI_ORDER = "1";
    private final String PREPAID_ORDER = "2";
    public static final String PRE_RELOAD_ORDER = "3";
    public static final String PRE_PPSHARE_ORDER = "4";
    private final String POSTPAID_LOCAL_DATA_ORDER = "00301";
    private final String SECOND_SIM_POSTPAID_LOCAL_DATA_ORDER = "00312";
    private final String POSTPAID_VAS_ORDER = "00303";
    private final String POSTPAID_RDP_ORDER = "00307";
    public static final String POSTPAID_RVP_ORDER = "00308";
    private final String PREPAID_ONCE_OFF_ORDER = "00306";
    private final String PREPAID_RECURRENT_ORDER = "00304";
    public static final String AUTO_RDP_ORDER = "00311";
    public static final String CREDIT_CARD_AUTO_PAY_ORDER = "5";
    public static final String SELECT_POSITION = "SELECT_POSITION";

    /**
     * Holds the regular orders plus any roaming orders appended later, sorted newest first, and is
     * always the last entry of lists.
     */
    private List<MyOrdersResponse.OrderListBean> allOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> prepaidOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> wifiOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> postpaidLocalDataOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> postpaidVASOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> postpaidRDPOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> postpaidRVPOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> autoRdpRVPOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> prepaidOnceOffOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> prepaidRecurrentOrders = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> prePaidRecord = new ArrayList<>();
    private List<MyOrdersResponse.OrderListBean> creditCardAutoPayOrders = new ArrayList<>();
    /**
     * Parallel to names: lists.get(i) is the order list for the label names.get(i). The two are
     * built by separate branches on product type and SIM flag, so adding a category means changing
     * initNames and showData together.
     */
    List<List<MyOrdersResponse.OrderListBean>> lists = new ArrayList<>();
    List<String> names = new ArrayList<>();

    OrderRecordAdapter adapter;
    /**
     * Stays null when onCreate stops early for lack of a network, which is why the event handler
     * checks it.
     */
    private MyOrdersPresenter mPresenter;

    @OnClick(R.id.tv_title_func)
    void onFuncClicked() {
        OrderSelectWindow window = new OrderSelectWindow(this, names);
        window.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        window.setOnItemClicked(position -> {
            // firebase event
            sendAnalytics(position);
            
            // lists is empty until showData has run, so a pick made before the orders load falls
            // into the no-data view.
            if (lists.size() == 0 || lists.get(position).size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                payRecords.setVisibility(View.GONE);
            } else {
                if (adapter != null) {
                    adapter.setRecords(lists.get(position));
                }
                // The scroll is posted so it runs after the RecyclerView has laid out the new
                // records, rather than against the old ones.
                payRecords.post(() -> payRecords.scrollToPosition(0));
                noDataView.setVisibility(View.GONE);
                payRecords.setVisibility(View.VISIBLE);
            }
            window.dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        EventBus.getDefault().register(this);
        adapter = new OrderRecordAdapter(this);
        payRecords.setAdapter(adapter);
        payRecords.setHasFixedSize(true);
        payRecords.setLayoutManager(new LinearLayoutManager(this));
        payRecords.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 20 px gap below every item and no other spacing.
                outRect.set(0, 0, 0, 20);
            }
        });
        initNames();
        // Pull-to-refresh is turned off, so the layout only serves as a container here.
        refreshLayout.setEnableRefresh(false);
        titleFunc.setText(getResString(R.string.msg_change_type));
        // Without a network a non-cancelable dialog is shown, and its only button closes the
        // activity. The return skips presenter creation, so no request is made and mPresenter
        // stays null.
        if (NetWorkUtil.noHaveNet(this)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.msg_hint);
            alertDialog.setMessage(getString(R.string.msg_no_net));
            alertDialog.setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.setCancelable(false);
            {
                AlertDialog dialog = alertDialog.create();
                dialog.show();
            }
            return;
        }
        showLoadingDialog(getResString(R.string.msg_searching));
        // The presenter gets this view and the application's CommonElements. It calls back into
        // showOrders, showRoamOrders or onSearchError.
        mPresenter = new MyOrdersPresenter(this, CTMApplication.class.cast(MyOrderActivity.this.getApplication()).getCommonElements());
        mPresenter.getMyOrders();
    }

    /**
     * Label order here must match the order in which showData adds lists, because the position
     * chosen in OrderSelectWindow indexes both. For a main-SIM postpaid user that gives five
     * category labels followed by the all-orders label, six in all.
     */
    private void initNames() {
        if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
            if (SIM_SECOND.equals(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext()))) {
                names.add(getString(R.string.title_prepaid_charge));
                names.add(getString(R.string.msg_value_added_services));
                names.add(getString(R.string.title_data_roaming_fifteen_day));
                names.add(getString(R.string.title_data_auto_rdp));
            } else {
                names.add(getString(R.string.title_prepaid_charge));
                if (SIM_MAIN.equals(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext()))) {
                    names.add(getString(R.string.msg_my_order_local_data_package));
                } else {
                    names.add(getString(R.string.msg_local_data_package));
                }
                names.add(getString(R.string.msg_value_added_services));
                names.add(getString(R.string.title_data_roaming_fifteen_day));
                names.add(getString(R.string.title_data_auto_rdp));
            }
        } else if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
            names.add(getString(R.string.title_prepaid_charge));
            names.add(getString(R.string.title_prepaid_one_off));
            names.add(getString(R.string.title_prepaid_repeat));
        } else {
            names.add(getString(R.string.msg_my_order_local_data_package));
            names.add(getString(R.string.msg_value_added_services));
            names.add(getString(R.string.title_data_roaming_fifteen_day));
            names.add(getString(R.string.title_data_auto_rdp));
        }
        // The all-orders label is always last, which pairs with allOrders being added last in
        // showData.
        names.add(getString((R.string.msg_all_order)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so returning to this screen logs the
        // events again.
        FirebaseUtils.getInstance().sendSearchEvent("查詢申請記錄", "申請記錄");
        sendGAEvent("Application History", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_apply_record);
    }

    @Override
    public String getResString(int msgId) {
        return getString(msgId);
    }

    @Override
    public void onSearchError(String errorMsg) {
        dismissLoadingDialog();
        noDataView.setVisibility(View.VISIBLE);
        payRecords.setVisibility(View.GONE);
        if (getString(R.string.msg_net_error).equals(errorMsg)) {
            showMessageDialog(errorMsg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            }, false);
        }
    }

    @Override
    public void showOrders(MyOrdersResponse response) {
        // A reply counts as good either when WsdlReturnCode reports success or when its status
        // parses to 998. The second check runs only if the first fails.
        if (WsdlReturnCode.isSuccess(response.getStatus()) || 998 == Integer.parseInt(response.getStatus())) {
            // Cleared first so that a rerun triggered by UpdateOrderEvent replaces the earlier
            // orders instead of adding duplicates.
            allOrders.clear();
            if (response.getOrderList() != null) {
                allOrders.addAll(response.getOrderList());
            }
            // Guests with an empty list go straight to the no-data view; a null list still reaches
            // showData, which then shows no data. Logged-in users keep the loading dialog open
            // while roaming orders are fetched, and showData runs only once those arrive.
            if (!CTMApplication.class.cast(this.getApplication()).isLogin()) {
                if (response.getOrderList() != null && response.getOrderList().size() == 0) {
                    dismissLoadingDialog();
                    noDataView.setVisibility(View.VISIBLE);
                    payRecords.setVisibility(View.GONE);
                } else {
                    showData();
                }
            } else {
                mPresenter.getRoamOrders();
            }
        } else {
            dismissLoadingDialog();
            noDataView.setVisibility(View.VISIBLE);
            payRecords.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(MyOrdersContract.Presenter presenter) {

    }

    @Override
    public void showRoamOrders(List<MyOrdersResponse.OrderListBean> orders) {
        // allOrders is not cleared here, so the roaming orders are appended to the orders already
        // stored by showOrders.
        clearList();
        allOrders.addAll(orders);
        showData();
    }

    /**
     * Sorting happens before bucketing, so every per-category list inherits the newest-first order
     * of allOrders.
     */
    private void showData() {
        compareList(allOrders);
        lists.clear();
        clearList();
        for (MyOrdersResponse.OrderListBean orderListBean : allOrders) {
            String category = orderListBean.getCategory();
            // Orders with a category not listed here are not put in any bucket and appear only
            // under the all-orders entry.
            switch (category) {
                case WIFI_ORDER:
                    wifiOrders.add(orderListBean);
                    break;
                case PREPAID_ORDER:
                    prepaidOrders.add(orderListBean);
                    break;
                // Both local data codes go into the same list, so the primary-SIM and second-SIM
                // orders share one filter entry.
                case POSTPAID_LOCAL_DATA_ORDER:
                    postpaidLocalDataOrders.add(orderListBean);
                    break;
                case SECOND_SIM_POSTPAID_LOCAL_DATA_ORDER:
                    postpaidLocalDataOrders.add(orderListBean);
                    break;
                case POSTPAID_VAS_ORDER:
                    postpaidVASOrders.add(orderListBean);
                    break;
                case POSTPAID_RDP_ORDER:
                    postpaidRDPOrders.add(orderListBean);
                    break;
                case POSTPAID_RVP_ORDER:
                    postpaidRVPOrders.add(orderListBean);
                    break;
                case AUTO_RDP_ORDER:
                    autoRdpRVPOrders.add(orderListBean);
                    break;
                case PREPAID_ONCE_OFF_ORDER:
                    prepaidOnceOffOrders.add(orderListBean);
                    break;
                case PREPAID_RECURRENT_ORDER:
                    prepaidRecurrentOrders.add(orderListBean);
                    break;
                // Reload and PPShare orders share prePaidRecord, which backs the first label for
                // postpaid and prepaid users.
                case PRE_RELOAD_ORDER:
                case PRE_PPSHARE_ORDER:
                    prePaidRecord.add(orderListBean);
                    break;
                case CREDIT_CARD_AUTO_PAY_ORDER:
                    creditCardAutoPayOrders.add(orderListBean);
                    break;
            }
        }
        if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
            if (SIM_SECOND.equals(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext()))) {
                lists.add(prePaidRecord);
                lists.add(postpaidVASOrders);
                lists.add(postpaidRVPOrders);
                lists.add(autoRdpRVPOrders);
            } else {
                lists.add(prePaidRecord);
                lists.add(postpaidLocalDataOrders);
                lists.add(postpaidVASOrders);
                lists.add(postpaidRVPOrders);
                lists.add(autoRdpRVPOrders);
            }
        } else if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
            lists.add(prePaidRecord);
            lists.add(prepaidOnceOffOrders);
            lists.add(prepaidRecurrentOrders);
        } else {
            lists.add(postpaidLocalDataOrders);
            lists.add(postpaidVASOrders);
            lists.add(postpaidRVPOrders);
            lists.add(autoRdpRVPOrders);
        }
        lists.add(allOrders);

        dismissLoadingDialog();
        // Any SELECT_POSITION extra other than -1 makes the prepaid record list show instead of
        // all orders; the extra's value is not used as an index. If that list is empty the adapter
        // keeps its old records, and this branch leaves the view visibility unchanged.
        if (getIntent().getIntExtra(SELECT_POSITION, -1) != -1) {
            if (!prePaidRecord.isEmpty()) {
                adapter.setRecords(prePaidRecord);
            }
        } else {
            if (allOrders.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                payRecords.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                payRecords.setVisibility(View.VISIBLE);
                adapter.setRecords(allOrders);
            }
        }
    }

    /**
     * EventBus calls this on the thread that posted the event, since no thread mode is given.
     * Orders are reloaded only when the event asks for an update and a presenter exists.
     */
    @Subscribe
    public void updateOrderSatus(UpdateOrderEvent updateOrderEvent) {
        if (updateOrderEvent.isUpdateOrder() && mPresenter != null) {
            showLoadingDialog(getResString(R.string.msg_searching));
            mPresenter.getMyOrders();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops update events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        wifiOrders = null;
        prepaidOrders = null;
        postpaidLocalDataOrders = null;
        postpaidVASOrders = null;
        postpaidRDPOrders = null;
        postpaidRVPOrders = null;
        prepaidOnceOffOrders = null;
        prepaidRecurrentOrders = null;
        autoRdpRVPOrders = null;
        lists = null;
        super.onDestroy();
    }

    /**
     * allOrders and lists are left alone here: showData rebuilds lists itself, and allOrders must
     * keep the orders it has collected.
     */
    private void clearList() {
        wifiOrders.clear();
        prepaidOrders.clear();
        postpaidLocalDataOrders.clear();
        postpaidVASOrders.clear();
        postpaidRDPOrders.clear();
        postpaidRVPOrders.clear();
        autoRdpRVPOrders.clear();
        prepaidOnceOffOrders.clear();
        prepaidRecurrentOrders.clear();
        prePaidRecord.clear();
        creditCardAutoPayOrders.clear();
    }

    /**
     * Sorts the given list in place, newest order date first. Example: parsed times 1000 for bean1
     * and 2000 for bean2 give date2 > date1, so the result is 1 and bean2 is placed before bean1.
     * Comparing directly instead of subtracting avoids overflow from the long difference.
     */
    private void compareList(List<MyOrdersResponse.OrderListBean> list) {
        Collections.sort(list, new Comparator<MyOrdersResponse.OrderListBean>() {
            @Override
            public int compare(MyOrdersResponse.OrderListBean bean1, MyOrdersResponse.OrderListBean bean2) {
                long date1 = StringUtils.getStringToDate(bean1.getOrder_date(), "yyyy-MM-dd HH:mm:ss");
                long date2 = StringUtils.getStringToDate(bean2.getOrder_date(), "yyyy-MM-dd HH:mm:ss");
                return date1 == date2 ? 0 : date2 > date1 ? 1 : -1;
            }
        });
    }

    /**
     * Logs the category of the first order in the picked list. This runs before the empty check in
     * onFuncClicked, so an empty or not-yet-built list throws here. The catch only logs the error,
     * and the filter still applies.
     */
    final void sendAnalytics(int position) {
        // firebase event
        try {
            FirebaseUtils.getInstance().sendSearchEvent("切換類型", "申請記錄 " + lists.get(position).get(0).getCategory());
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
        }
    }
}
