/*
 * Lists the user's payable mobile bills with checkboxes, keeps a running total of the selected
 * amounts, and hands the selection to PayActivity. onCreate shows a loading dialog and starts two
 * presenter requests, one for clause text shown in a WebView and one for the bill summary. Results
 * arrive through the contract View callbacks, which fill the list or show the no-data state. The
 * per-row checkbox callback and the select-all listener share isClickCheckbox, so syncing the
 * select-all box from row changes does not re-select or clear rows. A PayBillEvent on the EventBus
 * closes the screen.
 */
package com.talmetec.ui.bill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.bill.BillInfoContract;
import com.talmetec.contract.bill.MobileBillContract;
import com.talmetec.event.PayBillEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.presenter.bill.BillInfoPresenter;
import com.talmetec.presenter.bill.MobileBillPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.adapter.BillSumaryAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.ArithmeticUtils;
import com.talmetec.utils.SharedPreferencesUtils;
import com.rey.material.widget.CheckBox;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyBillActivity extends CommonTitleActivity implements MobileBillContract.View, BillInfoContract.View{

    @BindView(R.id.web_bill_clause)
    WebView webBillClause;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;

    @BindView(R.id.checkbox_selectAll)
    CheckBox checkbox_selectAll;

    @BindView(R.id.tv_priceAll)
    TextView tv_priceAll;

    @BindView(R.id.btn_toPay)
    Button btn_toPay;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_noData)
    TextView tv_noData;

    private MobileBillSummaryResponse mBillSummaryResponse;

    private BillSumaryAdapter billSumaryAdapter;

    private String qrBitmap;

    private BillInfoPresenter billInfoPresenter;

    private boolean isClickCheckbox = true;
    private boolean otherBill = false;

    private PayAfterBean payAfterBean;

    public static final String BILL_DATA = "BILL_DATA";

    /**
     * Opens a fixed bill-viewing page in whatever app handles ACTION_VIEW for it; the address is
     * not built from any bill data.
     */
    @OnClick(R.id.tv_title_func)
    void onViewingBillClicked() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String url = "https://www.billing-portal.example";
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Payment needs at least one selected row; with no adapter yet (bills not loaded or empty) or
     * nothing selected, a message dialog is shown instead.
     */
    @OnClick(R.id.btn_toPay)
    void onPayBillClicked() {

        //判斷用戶有沒有選擇該選項
        if (billSumaryAdapter == null || billSumaryAdapter.getSelectPosition().size() == 0) {
            showMessageDialog(getString(R.string.msg_auto_pay_topay), null);
        } else {
            goToPay();
        }
    }

    /**
     * The adapter calls this after a row's selection changes; it syncs the select-all box and
     * recomputes the total.
     */
    BillSumaryAdapter.BillSummaryCheckBox billSummaryCheckBox = new BillSumaryAdapter.BillSummaryCheckBox() {


        @Override
        public void checkChange(int position, boolean isChecked) {

            // When every bill is selected the select-all box is checked, and when exactly one is
            // missing it is unchecked. isClickCheckbox is cleared first so that the select-all
            // listener, if triggered, calls neither selectAll nor unSelectAll, leaving the rows as
            // the user set them. Other counts leave the box alone.
            if (mBillSummaryResponse.getBillInfo().size() == billSumaryAdapter.getSelectPosition().size()) {
                isClickCheckbox = false;
                checkbox_selectAll.setChecked(true);
            }  else if (billSumaryAdapter.getSelectPosition().size() ==mBillSummaryResponse.getBillInfo().size() - 1) {
                isClickCheckbox = false;
                checkbox_selectAll.setChecked(false);
            }

            // The flag is restored so the next user tap on select-all acts again.
            isClickCheckbox = true;

            // The total is summed from each selected row's acctAmount string; for example, amounts
            // "10" and "2.5" give 12.5, while no selection gives 0, which hides the total view. A
            // non-numeric amount makes parseDouble throw.
            double amountFloat = 0;
            List<Integer> selectbillList = billSumaryAdapter.getSelectPosition();
            if (selectbillList.size() > 0) {
                for (int poni : selectbillList) {
                    double amount = Double.parseDouble(mBillSummaryResponse.getBillInfo().get(poni).getAcctAmount());
                    amountFloat = ArithmeticUtils.add(amountFloat,amount);
                }
            }
            if (amountFloat == 0) {
                tv_priceAll.setVisibility(View.GONE);
            } else {
                tv_priceAll.setVisibility(View.VISIBLE);
            }
            // Concatenating a double prints its Java form, so a whole total of 10 shows as 10.0;
            // goToPay passes this text to PayActivity as amountCount.
            tv_priceAll.setText(getString(R.string.msg_my_mobile_price_all) + amountFloat);
        }
    };

    /**
     * Builds a PayBean from the selected rows in adapter order, where each field is a comma-joined
     * list whose items line up by position across fields. It then starts PayActivity with that
     * bean, the payAfter bean and the displayed total.
     */
    private void goToPay() {

        PayBean payBean = new PayBean();
        payBean.setContactNo(SharedPreferencesUtils.getCurrentMobile(this));

        List<String> listServicNo = new ArrayList<>();
        List<String> listAcctNo = new ArrayList<>();
        List<String> listAcctAmount = new ArrayList<>();
        List<String> listIssueDate = new ArrayList<>();
        List<String> listDueDate = new ArrayList<>();
        List<String> listServeType = new ArrayList<>();

        for (int poni : billSumaryAdapter.getSelectPosition()) {

            String array[];
            MobileBillSummaryResponse.BillInfoBean response = mBillSummaryResponse.getBillInfo().get(poni);
            listServicNo.add(response.getServiceNo());
            listAcctNo.add(response.getAcctNo());
            listAcctAmount.add(response.getAcctAmount());

            // Bill dates must have three slash-separated parts, which are reversed and joined
            // without separators, so "AA/BB/CCCC" becomes "CCCCBBAA"; fewer parts throw
            // ArrayIndexOutOfBoundsException.
            array = response.getBillIssueDate().split("/");
            listIssueDate.add(array[2] + array[1] + array[0]);

            array = response.getPayDueDate().split("/");
            listDueDate.add(array[2] + array[1] + array[0]);

            // Only the first character of the service type is sent, so it must be non-empty;
            // "Mobile" gives "M".
            listServeType.add(response.getServiceType().substring(0, 1));
        }

        // List.toString gives "[a, b]"; stripping the brackets and all spaces leaves "a,b", so any
        // space inside a value is removed as well.
        payBean.setServNumber(listServicNo.toString().replace("[","").replace("]", "").replace(" ", ""));
        payBean.setPayType("B");
        payBean.setServType(listServeType.toString().replace("[","").replace("]", "").replace(" ", ""));
        payBean.setAcctNo(listAcctNo.toString().replace("[","").replace("]", "").replace(" ", ""));
        payBean.setTransAmt(listAcctAmount.toString().replace("[","").replace("]", "").replace(" ", ""));
        payBean.setBillIssueDate(listIssueDate.toString().replace("[","").replace("]", "").replace(" ", ""));
        payBean.setBillDueDate(listDueDate.toString().replace("[","").replace("]", "").replace(" ", ""));
        // Uses the already-joined account numbers, so several bills show as one comma-separated
        // name.
        payBean.setCommodityName(getString(R.string.msg_bill_number) + payBean.getAcctNo());

        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payAfter", payAfterBean);
        intent.putExtra("payBean", payBean);
        intent.putExtra("amountCount", tv_priceAll.getText().toString());
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);

        EventBus.getDefault().register(this);
        Log.e("网络请求的log", ((CTMApplication)getApplication()).getCommonElements().getLang());
        // The bean comes from the caller's "payAfter" extra or is created with type 2, and this
        // class is appended to its class list before goToPay forwards it to PayActivity.
        payAfterBean = (PayAfterBean) getIntent().getSerializableExtra("payAfter");
        if(payAfterBean == null){
            payAfterBean = new PayAfterBean();
            payAfterBean.setType(2);
        }
        payAfterBean.getClses().add(MyBillActivity.class);
        // Launches marked with isNotify report RESULT_OK to the caller; onDestroy sets it again
        // with a fresh intent.
        if (getIntent().getBooleanExtra("isNotify", false)) {
            setResult(RESULT_OK, new Intent());
        }

        // The loading dialog is dismissed in showListData, onBillError or onSearchError, but not
        // by showBillInfo.
        showLoadingDialog(getString(R.string.msg_searching));
        billInfoPresenter = new BillInfoPresenter(this, ((CTMApplication)getApplication()).getCommonElements());
        billInfoPresenter.getBillInfo("9");
        MobileBillPresenter mobileBillPresenter = new MobileBillPresenter(this, ((CTMApplication)getApplication()).getCommonElements());
        mobileBillPresenter.getMobileBill(null, "false", "", null, false);

        // initView runs after the requests start and only attaches the select-all listener, which
        // copes with a null adapter if the bill data has not arrived yet.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("My Mobile Bill", "Load");
    }

    private void initView() {
        checkbox_selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box relabels to unselect-all and selects every row unless the row
                // callback cleared isClickCheckbox. When exactly one row is still unselected, the
                // flag is forced back on, so selectAll runs in that case.
                if (isChecked) {
                    checkbox_selectAll.setText(R.string.msg_my_mobile_unselect_all);
                    if (billSumaryAdapter != null) {
                        if (billSumaryAdapter.getSelectPosition().size() == mBillSummaryResponse.getBillInfo().size() - 1) {
                            isClickCheckbox = true;
                        }
                        if (isClickCheckbox) {
                            billSumaryAdapter.selectAll();
                        }
                    }
                } else {
                    // Unchecking relabels the box and clears all rows only when the change did not
                    // come from the row callback.
                    checkbox_selectAll.setText(R.string.msg_my_mobile_select_all);
                    if (isClickCheckbox && billSumaryAdapter != null) {
                        billSumaryAdapter.unSelectAll();
                    }
                }
                // The flag is restored for the next tap, and the total is then recomputed as in
                // checkChange; with no adapter the selection list is empty, so the total is 0 and
                // hidden.
                isClickCheckbox = true;
                double amountFloat = 0;
                List<Integer> selectbillList = billSumaryAdapter != null ? billSumaryAdapter.getSelectPosition() : new ArrayList<Integer>();
                if (selectbillList.size() > 0) {
                    for (int poni : selectbillList) {
                        double amount = Double.parseDouble(mBillSummaryResponse.getBillInfo().get(poni).getAcctAmount());
                        amountFloat = ArithmeticUtils.add(amountFloat,amount);
                    }
                }
                if (amountFloat == 0) {
                    tv_priceAll.setVisibility(View.GONE);
                } else {
                    tv_priceAll.setVisibility(View.VISIBLE);
                }
                tv_priceAll.setText(getString(R.string.msg_my_mobile_price_all) + amountFloat);
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(getResources().getString(R.string.msg_payable_bill));
    }

    @Override
    public void setPresenter(MobileBillContract.Presenter presenter) {
    }

    @Override
    public void showMobileBill(MobileBillSummaryResponse response) {
        mBillSummaryResponse = response;
        showListData(mBillSummaryResponse.getBillInfo());
    }

    @Override
    public void showAutoPayment(String mobileNo) {

    }

    /**
     * Non-empty data gets a new adapter on each call, which replaces any earlier selection; null
     * or empty data shows the no-data text, disables select-all and hides the list and the pay
     * bar.
     */
    public void showListData(List<MobileBillSummaryResponse.BillInfoBean> dataList) {
        if (dataList != null && dataList.size() != 0) {
            layout_bottom.setVisibility(View.VISIBLE);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            billSumaryAdapter = new BillSumaryAdapter(this, billSummaryCheckBox);
            recyclerview.setAdapter(billSumaryAdapter);
            billSumaryAdapter.setDatas(dataList);
            recyclerview.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        } else {
            dismissLoadingDialog();
            tv_noData.setVisibility(View.VISIBLE);
            checkbox_selectAll.setEnabled(false);
            recyclerview.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBillInfo(GetNewTermAndConditionResponse response) {
        // Clause HTML is loaded only when the status is "001", and only for language code "C"
        // (ContentZH) or "E" (ContentEN); it is URL-decoded first and loaded with no base URL. Any
        // other language leaves the WebView empty.
        if ("001".equals(response.getStatus())) {
            if ("C".equals(((CTMApplication)getApplication()).getCommonElements().getLang())) {
                webBillClause.loadDataWithBaseURL(null, URLDecoder.decode(response.getContentZH()), "text/html", "utf-8", null);
            }
            if ("E".equals(((CTMApplication)getApplication()).getCommonElements().getLang())) {
                webBillClause.loadDataWithBaseURL(null, URLDecoder.decode(response.getContentEN()), "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Only closes the loading dialog; the list and no-data views are left as they were.
     */
    @Override
    public void onBillError(String message) {
        dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Shows the no-data text, hides the pay bar and shows the message, but leaves the list and the
     * select-all state untouched.
     */
    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        tv_noData.setVisibility(View.VISIBLE);
        layout_bottom.setVisibility(View.GONE);
        showMessage(message);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        Intent intent = new Intent();
        if (getIntent().getBooleanExtra("isNotify",false)) {
            setResult(RESULT_OK, intent);
        }
        super.onDestroy();
    }

    /**
     * Any PayBillEvent closes this screen while it is registered, between onCreate and onDestroy.
     */
    @Subscribe
    public void isPaidBill(PayBillEvent event) {
        finish();
    }
}
