/*
 * Shows the user's payment history as a list and, when the launching intent asks for it, offers a
 * survey after loading. onCreate reads the survey flag, builds the payment-record and survey
 * presenters, requests the records and shows a loading dialog. The presenter answers through
 * showPayRecord, which turns bank history beans into PayRecord objects, through
 * showPortalPayRecord, which uses the records as given, or through onSearchError. Each of these
 * ends in getSurvey, which either closes the loading dialog or asks for the survey status, whose
 * callbacks then close it. The records list is shared by the adapter and the item click listener,
 * so a tapped row opens a detail popup for the same index.
 */
package com.talmetec.ui.bill;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.bill.PayRecordContract;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.model.bill.PayRecord;
import com.talmetec.model.bill.PortalPayRecordResponse;
import com.talmetec.model.json.response.BankPaymentHistResponse;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.presenter.bill.PayRecordPresenter;
import com.talmetec.presenter.home.SurveyPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.adapter.PayRecordAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.home.SurveyActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayRecordActivity extends CommonTitleActivity implements
    PayRecordContract.View, SurveyContract.View {
    @BindView(R.id.no_data)
    LinearLayout noDataView;
    @BindView(R.id.rv_service_list)
    RecyclerView payRecords;
    @BindView(R.id.ll_content)
    LinearLayout contentView;
    /**
     * Intent extra key for a boolean; when the extra is absent, no survey is requested.
     */
    public static final String NEEDSURVEY = "NEEDSURVEY";
    private PayRecordPresenter presenter;
    private SurveyPresenter surveyPresenter;
    private PayRecordAdapter adapter;
    /**
     * The same list goes to the adapter and is read by position in the item click listener; each
     * result clears and refills it.
     */
    private List<PayRecord> records = new ArrayList<>();
    private boolean needSurvey = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        needSurvey = getIntent().getBooleanExtra(NEEDSURVEY, false);
        presenter = new PayRecordPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        surveyPresenter = new SurveyPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        presenter.getPayRecord();
        initView();
        // This dialog is closed by getSurvey or by one of the survey callbacks, whichever way the
        // record request ends.
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not only on the first load.
        FirebaseUtils.getInstance().sendSearchEvent("查看網上繳費記錄", "網上繳費記錄");
        sendGAEvent("Bill Payment History", "Load");
    }

    public void initView(){
        adapter = new PayRecordAdapter(this);
        payRecords.setAdapter(adapter);
        payRecords.setHasFixedSize(true);
        payRecords.setLayoutManager(new LinearLayoutManager(this));
        payRecords.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 20-pixel gap below each row and no other offset.
                outRect.set(0, 0, 0, 20);//left, top, right, bottom
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes records directly, which matches the rows because the
                // adapter is given this same list.
                PayRecordWindow popupWindow = new PayRecordWindow(PayRecordActivity.this, records.get(position));
                popupWindow.showAtLocation(contentView, Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_charge_record));
    }

    @Override
    public void setPresenter(PayRecordContract.Presenter presenter) {
        // Unused
    }

    @Override
    public void onSearchError(String error) {
        // An error still shows the empty state and continues to getSurvey, so the loading dialog
        // is closed.
        LogUtil.e("onSearchError");
        noDataView.setVisibility(View.VISIBLE);
        payRecords.setVisibility(View.GONE);
        getSurvey();
    }

    @Override
    public void showErrorMessage(final String serviceMessage) {
        // Posted with runOnUiThread so the dialog is shown on the main thread, whichever thread
        // reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showConfirmMessage(serviceMessage);
            }
        });
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void showPayRecord(BankPaymentHistResponse response) {
        // A null or empty list shows the empty state but does not return, so the old records are
        // still cleared and the survey step still runs.
        if (response.getBankPaymentHistList() == null || response.getBankPaymentHistList().isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            payRecords.setVisibility(View.GONE);
        }
        // Cleared before rebuilding, so a repeated result replaces the list instead of appending
        // to it.
        records.clear();
        if (response.getBankPaymentHistList() != null && response.getBankPaymentHistList().size() > 0) {
            for (BankPaymentHistResponse.BankPaymentHistListBean bean: response.getBankPaymentHistList()) {
                PayRecord record = new PayRecord();
                record.setSeqNo(bean.getSeqNo());
                record.setPayType(bean.getPaymentType());
                record.setServiceNo(bean.getServNo());
                // The payment type picks the label: "PR", "O" and "B" each map to a string
                // resource, and any other code leaves the request type unset. Only "B" also copies
                // the bill issue date and the service type.
                switch (bean.getPaymentType()) {
                    case "PR":
                        record.setReqType(getResString(R.string.msg_settle_hist_payment_type_reload));
                        break;
                    case "O":
                        record.setReqType(getResString(R.string.title_other_services));
                        break;
                    case "B":
                        record.setReqType(getResString(R.string.msg_settle_hist_payment_type_bill));
                        record.setBillIssueDate(bean.getBillIssueDate());
                        // Service-type codes "M", "I" and "F" map to title strings; any other code
                        // leaves the service type unset.
                        if ("M".equals(bean.getServiceType())) {
                            record.setServiceType(getString(R.string.msg_d1_nav_title_mob));
                        } else if ("I".equals(bean.getServiceType())) {
                            record.setServiceType(getString(R.string.msg_d1_nav_title_int));
                        } else if ("F".equals(bean.getServiceType())) {
                            record.setServiceType(getString(R.string.msg_d1_nav_title_fix));
                        }
                        break;
                }
                record.setPayPhone(bean.getAcctNo());
                record.setPaymentType(bean.getPaymentType());
                String chargeAmount;
                // Without charges, the amount is transAmt formatted to two decimals, so "12.3"
                // becomes "12.30" and is parsed back to 12.3. With charges, both strings are added
                // as BigDecimal, so "1.50" plus "100.00" gives 101.5, which is formatted by
                // StringUtils and parsed back to a double.
                if (TextUtils.isEmpty(bean.getCharges())) {
                    chargeAmount = String.valueOf(new DecimalFormat("0.00").format(Double.valueOf(bean.getTransAmt())));
                } else {
                    BigDecimal bgCharge = new BigDecimal(bean.getCharges());
                    BigDecimal bgAmount = new BigDecimal(bean.getTransAmt());
                    chargeAmount = StringUtils.formatDouble(bgCharge.add(bgAmount).doubleValue());
                }
                record.setPayAmount(Double.parseDouble(chargeAmount));
                record.setCurrency(bean.getCurrency());
                record.setSubmitDate(bean.getTransTime());
                record.setPayResult(bean.getPaymentStatus());
                record.setPaymentStatus(bean.getPaymentStatus());
                record.setBankStatus(bean.getBankStatus());
                // Result rules: bank "SS" with payment "SS" counts as success. Bank "SI", or bank
                // "SS" with payment "SF", counts as pending. Everything else, for example bank
                // "SF" with payment "SS", counts as failed.
                boolean isSiBankStatus = "SI".equals(record.getBankStatus());
                if ("SS".equals(bean.getBankStatus()) && "SS".equals(bean.getPaymentStatus())) {
                    record.setProcessResult(getString(R.string.msg_settle_hist_trans_success));
                } else if (isSiBankStatus || ("SS".equals(bean.getBankStatus()) && "SF".equals(bean.getPaymentStatus()))) {
                    record.setProcessResult(getString(R.string.msg_roam_data_pending));
                } else {
                    record.setProcessResult(getString(R.string.msg_settle_hist_trans_fail));
                }
                record.setPayTime(bean.getPaymentTime());
                // "C" and "MP" map to method labels; any other value, including null, becomes
                // "N/A".
                if ("C".equals(bean.getTransMethod())) {
                    record.setTransMethod(getString(R.string.msg_settle_hist_trans_method_credit));
                } else if ("MP".equals(bean.getTransMethod())) {
                    record.setTransMethod(getString(R.string.msg_settle_hist_trans_method_mecau));
                } else {
                    record.setTransMethod("N/A");
                }
                // payDesc is stored as bankCode, which PayRecordWindow shows in its
                // transaction-method row.
                record.setBankCode(bean.getPayDesc());
                records.add(record);
            }
        }
        // The adapter gets the refilled shared list and is told that everything changed.
        adapter.setRecords(records);
        adapter.notifyDataSetChanged();
        getSurvey();
    }

    @Override
    public void showPortalPayRecord(PortalPayRecordResponse response) {
        // Portal results are already PayRecord objects and are copied as they are. The empty check
        // runs after the copy, so a null list also shows the empty state.
        records.clear();
        if (response.getList() != null) {
            records.addAll(response.getList());
        }
        if (records.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            payRecords.setVisibility(View.GONE);
        }
        adapter.setRecords(records);
        adapter.notifyDataSetChanged();
        getSurvey();
    }

    @Override
    public void showPayRecordDetail(PayRecord record) {
        // Opens the same detail popup as a row tap, but for a record supplied by the presenter.
        new PayRecordWindow(PayRecordActivity.this, record).showAtLocation(contentView, Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void getSurvey() {
        // Without a survey, the loading dialog ends here. Otherwise it stays open until a survey
        // status callback arrives.
        if (needSurvey) {
            sendGAEvent("Survey", "Load");
            surveyPresenter.getSurveyStatus("Bill");
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showGetSurveyResponse(final SurveyResponse.GetStatusRes response) {
        // The first listener opens SurveyActivity with the survey link and id. The second one
        // reopens a loading dialog and reports the survey status, and updateSurveyStatusSuccess
        // then closes that dialog.
        dismissLoadingDialog();
        showSurveyDialog(response.getMessage(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent surveyIntent = new Intent(PayRecordActivity.this, SurveyActivity.class);
                        surveyIntent.putExtra("WEB_URL", response.getLink());
                        surveyIntent.putExtra("SURVEY_ID", response.getId());

                        startActivity(surveyIntent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingDialog(getString(R.string.msg_loading));
                        surveyPresenter.updateSurveyStatus(response.getId());
                    }
                });
    }

    @Override
    public void getSurveyStatusFailed() {
        // A failed status lookup only closes the loading dialog; no survey is offered and nothing
        // is retried.
        dismissLoadingDialog();
    }

    @Override
    public void updateSurveyStatusSuccess() {
        // Closes the loading dialog opened by the survey dialog's second listener.
        dismissLoadingDialog();
    }
}
