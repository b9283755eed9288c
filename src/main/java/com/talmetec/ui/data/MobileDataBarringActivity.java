/*
 * Shows data-barring offers for one service type and category, and lets the user turn each one on
 * or off through a presenter. With a network, onCreate builds the offer list, shows a loading
 * dialog and asks the presenter for offer status; the list comes back through showBarringList.
 * Submit outcomes come back through the showSubmit and errorSubmit callbacks, which store a
 * message and refetch so the message appears after the refreshed list. Without a network, the
 * activity instead fills two lists of dial codes and prepares a bottom-sheet dial dialog. It sets
 * RESULT_OK both on back press and on destroy.
 */
package com.talmetec.ui.data;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.data.MobileDataBarringContract;
import com.talmetec.model.common.CallItem;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;
import com.talmetec.presenter.data.MobileDataBarringPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.data.adapter.BarringCallAdapter;
import com.talmetec.ui.data.adapter.MobileDataBarringAdapter;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.widget.ClassicsHeader;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MobileDataBarringActivity extends CommonTitleActivity implements MobileDataBarringContract.View {

    /**
     * Category and service-type codes sent to the presenter; MobileDataActivity passes the
     * postpaid pair through intent extras.
     */
    public static final String POSTPAID_BARRING_PACKAGE = "00309";
    public static final String PREPAID_BARRING_PACKAGE = "00310";
    public static final String POSTPAID_BARRING_SERVICE_TYPE = "00201";
    public static final String PREPAID_BARRING_SERVICE_TYPE = "00202";
    /**
     * initMobileView reads these arrays in matching pairs by index: roamCallServicesName with
     * roamMobiles, roamMobilesInfo and roamServicesDesc, and callServicesNames with
     * dataLockMobilesNumbers and dataLockMobilesInfos. Each array has three entries, so both loops
     * stay in range.
     */
    static final int[] roamCallServicesName = {R.string.msg_active_service, R.string.msg_barring_inactive_service, R.string.msg_check_barring_service_status};
    static final String[] roamMobiles = {"#141*1#", "#141*2#", "#141*3#"};
    static final int[] roamMobilesInfo = {R.string.msg_data_lock_active_number, R.string.msg_data_lock_disable_number, R.string.msg_data_lock_query_number};
    static final int[] roamServicesDesc = {R.string.desc_contact_roaming_data, R.string.desc_contact_roaming_data, R.string.desc_contact_roaming_data};
    static final int[] callServicesNames = {R.string.msg_active_service, R.string.msg_barring_inactive_service, R.string.msg_check_barring_service_status};
    /**
     * The third entry matches the third roaming code, so both lists offer the same status query
     * code.
     */
    static final String[] dataLockMobilesNumbers = {"#141*4#", "#141*5#", "#141*3#"};
    static final int[] dataLockMobilesInfos = {R.string.msg_mobile_data_lock_active_number, R.string.msg_mobile_data_lock_disable_number, R.string.msg_data_lock_query_number};
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.barring_container)
    NestedScrollView barringContainer;
    @BindView(R.id.ll_barring_view)
    LinearLayout barringView;
    @BindView(R.id.ll_barring_code_view)
    LinearLayout barringCodeView;
    @BindView(R.id.rv_mobile_data_barring_mobile)
    RecyclerView mobileRecyclerView;
    @BindView(R.id.rv_roaming_data_barring_mobile)
    RecyclerView roamRecyclerView;
    @BindView(R.id.rv_mobile_data_barring)
    RecyclerView recyclerView;
    private String serviceType;
    private String category;
    private MobileDataBarringPresenter mPresenter;
    private MobileDataBarringAdapter mAdapter;
    private BarringCallAdapter callAdapter;
    private BarringCallAdapter roamCallAdapter;
    private EditText mobileInput;
    private BottomSheetDialog dialDialog;
    private TextView dialTitle;
    private TextView dialMobile;
    private TextView mobileTail;
    private boolean isPostpaid;
    private String mobileDesc;
    private String mobileNumber;
    private ArrayList<CallItem> items = new ArrayList<>();
    private ArrayList<CallItem> roamItems = new ArrayList<>();
    /**
     * Last list received from the presenter; the status click handler looks up the offer name here
     * by adapter position.
     */
    private List<GetOfferStatusByServiceResponse.OfferListBean> mOfferListBeans;
    /**
     * String resource id of a pending confirmation, or 0 when there is none; showApplyMessage sets
     * it and showBarringList consumes it once.
     */
    private int statusMessage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_data_barring);
        // Missing extras leave isPostpaid false and category and serviceType null, and those
        // values go as they are to every presenter call.
        isPostpaid = getIntent().getBooleanExtra("isPostpaid", false);
        category = getIntent().getStringExtra("category");
        serviceType = getIntent().getStringExtra("serviceType");
        mPresenter = new MobileDataBarringPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // Only one of the two modes is built, either the online offer list or the offline
        // dial-code lists. So callAdapter and dialDialog stay null when online, and mAdapter stays
        // null when offline.
        if (NetWorkUtil.isNetworkAvailable(this)) {
            initBarringView();
            showLoadingDialog(getString(R.string.msg_loading));
            mPresenter.getOfferStatusBarringList(serviceType, category);
        } else {
            showMessageDialog(getString(R.string.msg_no_net), null, false);
            initMobileView();
        }
    }

    private void initMobileView() {
        for (int i = 0; i < callServicesNames.length; i++) {
            CallItem item = new CallItem();
            item.setServiceName(getString(callServicesNames[i]));
            item.setMobile(dataLockMobilesNumbers[i]);
            item.setInfo(getString(dataLockMobilesInfos[i]));
            item.setServiceDesc(getString(R.string.desc_contact_mobile_data));
            items.add(item);
        }
        mobileRecyclerView.setVisibility(View.VISIBLE);
        mobileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mobileRecyclerView.setHasFixedSize(true);
        // Adds 20 pixels of space below each row.
        mobileRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 20);
            }
        });
        callAdapter = new BarringCallAdapter();
        callAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The chosen row's description and code are kept in mobileDesc and mobileNumber,
                // then the row's name, code and input flag fill the dial dialog.
                mobileDesc = callAdapter.getItems().get(position).getServiceDesc();
                mobileNumber = callAdapter.getItems().get(position).getMobile();
                showDialDialog(callAdapter.getItems().get(position).getServiceName(), callAdapter.getItems().get(position).getMobile(),
                        callAdapter.getItems().get(position).isInputMobile());
            }
        });
        callAdapter.setItems(items);
        mobileRecyclerView.setAdapter(callAdapter);

        for (int i = 0; i < roamCallServicesName.length; i++) {
            CallItem item = new CallItem();
            item.setServiceName(getString(roamCallServicesName[i]));
            item.setMobile(roamMobiles[i]);
            item.setInfo(getString(roamMobilesInfo[i]));
            item.setServiceDesc(getString(roamServicesDesc[i]));
            roamItems.add(item);
        }
        roamRecyclerView.setVisibility(View.VISIBLE);
        roamRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        roamRecyclerView.setHasFixedSize(true);
        roamRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 20);
            }
        });
        roamCallAdapter = new BarringCallAdapter();
        roamCallAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        roamCallAdapter.setItems(roamItems);
        roamRecyclerView.setAdapter(roamCallAdapter);

        // One bottom sheet is inflated here and reused; showDialDialog resets its texts each time
        // it opens.
        dialDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_call_dial, null);
        dialTitle = view.findViewById(R.id.tv_title);
        dialMobile = view.findViewById(R.id.tv_mobile);
        mobileTail = view.findViewById(R.id.tv_mobile_tail);
        mobileInput = view.findViewById(R.id.et_mobile_number);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialDialog.dismiss();
            }
        });
        dialDialog.setContentView(view);
        // Reveals the dial-code section only after both lists are filled.
        barringCodeView.setVisibility(View.VISIBLE);
    }

    private void initBarringView() {
        mAdapter = new MobileDataBarringAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        mAdapter.setOnBarringStatusClickListener(new MobileDataBarringAdapter.OnBarringStatusListener() {
            @Override
            public void onStatusClicked(boolean isChecked, String offerId, int position, String shortName) {
                Log.i("点击的位置", "" + position);
                // The analytics event reads mOfferListBeans at the clicked position, so it relies
                // on the adapter rows following that list's order.
                FirebaseUtils.getInstance().sendSelfServiceEvent("提交", mOfferListBeans.get(position).getOfferName());
                // isChecked picks the request: true sends the on request and false the off
                // request. Both show the same submitting dialog and reply through the submit
                // callbacks.
                if (isChecked) {
                    showLoadingDialog(getString(R.string.msg_submiting));
                    mPresenter.submitOnApply(offerId, serviceType, category);
                } else {
                    showLoadingDialog(getString(R.string.msg_submiting));
                    mPresenter.submitOffApply(offerId, serviceType, category);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the same query, which ends in either showBarringList or
                // onSearchError, and both of those finish the refresh.
                mPresenter.getOfferStatusBarringList(serviceType, category);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(60F);
    }

    @Override
    public void setTitle() {
        String title = getIntent().getStringExtra("title");
        titleBar.setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK);
    }

    @Override
    public void showBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeans) {
        // The previous list object is emptied before the field points at the new one.
        if (mOfferListBeans != null) {
            mOfferListBeans.clear();
        }
        mOfferListBeans = offerListBeans;
        mAdapter.setData(offerListBeans);
        mAdapter.notifyDataSetChanged();
        if (barringView.getVisibility() != View.VISIBLE)
            barringView.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        dismissLoadingDialog();
        // A message queued by a submit callback is shown only now, after the refreshed list, and
        // is then cleared so later refreshes show nothing extra.
        if (statusMessage != 0) {
            showConfirmMessage(getString(statusMessage));
            statusMessage = 0;
        }
    }

    @Override
    public void showAutoRDPBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeans) {

    }

    @Override
    public void showSubmitOnApply(AddSubscriptionPackageResponse response, String msgDesc) {
        showApplyMessage(R.string.msg_barring_application_success);
    }

    /**
     * Stores the outcome and refetches instead of showing it at once. For example, a successful on
     * request stores msg_barring_application_success, and the next showBarringList shows it and
     * resets statusMessage to 0. If the refetch fails, onSearchError runs and the stored id waits
     * for the next successful list.
     */
    private void showApplyMessage(int status) {
        statusMessage = status;
        mPresenter.getOfferStatusBarringList(serviceType, category);
    }

    /**
     * A successful off request uses the same success message as a successful on request.
     */
    @Override
    public void showSubmitOffApply(BaseResponse response, String msgDesc) {
        showApplyMessage(R.string.msg_barring_application_success);
    }

    @Override
    public void errorSubmitOnApply(String errorCode, String result) {
        showApplyMessage(R.string.msg_barring_application_error);
    }

    @Override
    public void errorSubmitOffApply(String errorCode, String result) {
        showApplyMessage(R.string.msg_barring_application_error);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void setPresenter(MobileDataBarringContract.Presenter presenter) {

    }

    /**
     * A failed query ends any pull-refresh and loading dialog before showing the error message.
     */
    @Override
    public void onSearchError(String error) {
        refreshLayout.finishRefresh();
        dismissLoadingDialog();
        showMessageDialog(getString(R.string.msg_barring_on_error), null, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int result = grantResults[i];
        }
    }

    /**
     * Clears the input and tail and hides both, then shows them again with a "#" tail only for
     * rows flagged to take a typed number.
     */
    private void showDialDialog(String title, String mobile, boolean inputMobile) {
        dialTitle.setText(title);
        dialMobile.setText(mobile);
        mobileInput.setText("");
        mobileTail.setText("");
        mobileInput.setVisibility(View.GONE);
        mobileTail.setVisibility(View.GONE);
        if (inputMobile) {
            mobileTail.setText("#");
            mobileInput.setVisibility(View.VISIBLE);
            mobileTail.setVisibility(View.VISIBLE);
        }
        dialDialog.show();
    }

    /**
     * Back sets RESULT_OK and finishes. Every key, back included, returns false without calling
     * the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }
}
