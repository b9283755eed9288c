/*
 * Shows a cart of bills passed in as a JSON extra, lets the user tick entries, totals the ticked
 * amounts, and either deletes them through the presenter or bundles them into a PayBean for
 * PayActivity. onCreate parses the cart into paymentCartListBeans and hands it to showListData,
 * which builds the adapter only when the list has entries. The select-all checkbox listener and
 * the per-row callback share the isClickCheckbox flag, so that one changing the other does not
 * re-run select-all or unselect-all on the rows. Deletion takes two steps: the confirm dialog
 * stores the chosen beans in delList, and paymentCartReqDelSuccess later removes those same beans
 * from the adapter. Any PayBillEvent posted on the EventBus closes the screen.
 */
package com.talmetec.ui.bill;

import android.app.AlertDialog;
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

import com.alibaba.fastjson.JSON;
import com.talmetec.R;
import com.talmetec.contract.bill.BillInfoContract;
import com.talmetec.contract.bill.MobileBillContract;
import com.talmetec.event.PayBillEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.bill.PaymentCartListBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.PaymentCartReqBean;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.presenter.bill.MobileBillPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.adapter.BillCartAdapter;
import com.talmetec.ui.bill.adapter.BillSumaryAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.ArithmeticUtils;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SharedPreferencesUtils;
import com.rey.material.widget.CheckBox;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillCartActivity extends CommonTitleActivity implements BillInfoContract.View, MobileBillContract.CartView {

    public static final String BILL_DATA = "BILL_DATA";
    /**
     * Set to false just before the row callback changes the select-all box itself, so the box
     * listener only relabels and retotals instead of selecting or clearing every row; both
     * listeners set it back to true afterwards.
     */
    private boolean isClickCheckbox = true;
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

    /**
     * Opens the fixed operator address with ACTION_VIEW, in whatever app handles that link.
     */
    @OnClick(R.id.tv_title_func)
    void onViewingBillClicked() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("https://www.mobile-operator.example");
        intent.setData(uri);
        startActivity(intent);
    }

    @OnClick(R.id.btn_toPay)
    void onPayBillClicked() {
        // An empty selection, or no adapter at all because the cart arrived empty, shows a hint
        // and stops before any PayBean is built.
        if (billCartAdapter == null || billCartAdapter.getSelectPosition().size() == 0) {
            showMessageDialog(getString(R.string.msg_auto_pay_topay), null);
            return;
        }
        goToPay();
    }

    @OnClick(R.id.btn_del)
    void onDeleteClicked() {
        if (billCartAdapter == null || billCartAdapter.getSelectPosition().size() == 0) {
            showMessageDialog(getString(R.string.msg_auto_pay_topay), null);
            return;
        }
        new AlertDialog.Builder(this).setTitle(R.string.msg_hint)
                .setMessage("確認刪除選中賬單？")
                .setCancelable(false)
                .setPositiveButton(R.string.msg_confirm, (dialog, which) -> {
                    // Positions are read from the adapter when the user confirms; the beans go
                    // into delList so the success callback can remove the same objects, and their
                    // ids go into the server request.
                    List<Integer> selectPosition = billCartAdapter.getSelectPosition();
                    delList = new ArrayList<>();
                    List<Integer> primaryIds = new ArrayList<>();
                    for (Integer pos : selectPosition) {
                        delList.add(billCartAdapter.getData().get(pos));
                        primaryIds.add(billCartAdapter.getData().get(pos).getId());
                    }
                    // This dialog is dismissed in paymentCartReqDelSuccess on success, or in
                    // onBillError or onSearchError on failure.
                    showLoadingDialog(getString(R.string.msg_loading));
                    // the cart deletes its entries by their ids
                    mPresenter.paymentCartReq(PaymentCartReqBean.createActionDel(((CTMApplication) getApplication()).getCommonElements(), primaryIds));
                })
                .setNegativeButton(R.string.msg_cancel, (dialog, which) -> {
                })
                .create()
                .show();
    }

    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.btn_del)
    Button btnDel;
    private BillCartAdapter billCartAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MobileBillPresenter mPresenter;
    /**
     * Holds the beans being deleted between the confirm dialog and paymentCartReqDelSuccess, which
     * sets it back to null.
     */
    private List<PaymentCartListBean> delList;

    /**
     * Builds one PayBean for all selected bills, with every multi-value field a comma-separated
     * list in selection order, made by stripping brackets and spaces from List.toString; for
     * example accounts [A1, B2] become "A1,B2", and amounts ["120.5", "30"] become "120.5,30",
     * matching index by index.
     */
    private void goToPay() {
        FirebaseUtils.getInstance().sendPayEvent("申請付款", "代付親友賬單付款");
        PayBean payBean = new PayBean();
        payBean.setContactNo(SharedPreferencesUtils.getCurrentMobile(this));
        List<String> serviceNumList = new ArrayList<>();
        List<String> acctNoList = new ArrayList<>();
        List<String> transAmtList = new ArrayList<>();
        List<String> serviceTypeList = new ArrayList<>();
        for (Integer pos : billCartAdapter.getSelectPosition()) {
            PaymentCartListBean model = paymentCartListBeans.get(pos);
            serviceNumList.add(model.getServiceNum());
            acctNoList.add(model.getAccountNo());
            transAmtList.add(model.getTxnAmt());
            serviceTypeList.add(model.getServiceType());
        }
        payBean.setServNumber(serviceNumList.toString().replace("[", "").replace("]", "").replace(" ", ""));
        payBean.setPayType("B");
        payBean.setServType(serviceTypeList.toString().replace("[", "").replace("]", "").replace(" ", ""));
        payBean.setAcctNo(acctNoList.toString().replace("[", "").replace("]", "").replace(" ", ""));
        payBean.setTransAmt(transAmtList.toString().replace("[", "").replace("]", "").replace(" ", ""));
        // The commodity name is the bill-number label followed by the joined account numbers.
        payBean.setCommodityName(getString(R.string.msg_bill_number) + payBean.getAcctNo());
        Intent intent = new Intent(this, PayActivity.class);
        // payAfter carries the class list from onCreate, which includes this activity, on to
        // PayActivity.
        intent.putExtra("payAfter", payAfterBean);
        intent.putExtra("payBean", payBean);
        // The total is passed exactly as displayed, label prefix included.
        intent.putExtra("amountCount", tv_priceAll.getText().toString());
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    private boolean otherBill = false;
    private PayAfterBean payAfterBean;
    /**
     * Cart entries parsed from the launching intent; the adapter's selected positions are used as
     * indexes into this list.
     */
    List<PaymentCartListBean> paymentCartListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        EventBus.getDefault().register(this);
        Log.e("网络请求的log", ((CTMApplication) getApplication()).getCommonElements().getLang());
        // With no payAfter extra, a new bean of type 2 is created; either way this class is
        // appended to its class list before goToPay forwards it.
        payAfterBean = (PayAfterBean) getIntent().getSerializableExtra("payAfter");
        if (payAfterBean == null) {
            payAfterBean = new PayAfterBean();
            payAfterBean.setType(2);
        }
        payAfterBean.getClses().add(BillCartActivity.class);
        initView();
        webBillClause.setVisibility(View.GONE);
        // The extra key is the bean's simple class name. With no extra, showListData gets an empty
        // list and billCartAdapter stays null.
        String cartStr = getIntent().getStringExtra(PaymentCartListBean.class.getSimpleName());
        if (cartStr != null) {
            // fastjson parses the JSON array; a null or empty result leaves the list empty, which
            // makes showListData show the no-data view.
            List<PaymentCartListBean> cartListBeans = JSON.parseArray(cartStr, PaymentCartListBean.class);
            if (cartListBeans != null && cartListBeans.size() != 0) {
                paymentCartListBeans.addAll(cartListBeans);
            }
        }
        showListData(paymentCartListBeans);
        btnDel.setVisibility(View.VISIBLE);
        // With isNotify set, RESULT_OK is set here at creation, so the result is already OK
        // whenever the screen finishes.
        if (getIntent().getBooleanExtra("isNotify", false)) {
            setResult(RESULT_OK, new Intent());
        }

        // The presenter is created at the end of onCreate, before the user can tap delete, which
        // needs it.
        mPresenter = new MobileBillPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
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
                if (isChecked) {
                    checkbox_selectAll.setText(R.string.msg_my_mobile_unselect_all);
                    // When the selection is one short of the whole cart, the flag is forced to
                    // true so that checking select-all still selects every row.
                    if (billCartAdapter.getSelectPosition().size() == paymentCartListBeans.size() - 1) {
                        isClickCheckbox = true;
                    }
                    if (isClickCheckbox) {
                        billCartAdapter.selectAll();
                    }
                } else {
                    checkbox_selectAll.setText(R.string.msg_my_mobile_select_all);
                    if (isClickCheckbox) {
                        billCartAdapter.unSelectAll();
                    }
                }
                isClickCheckbox = true;
                // Recomputes the total by parsing each selected entry's txnAmt as a double and
                // summing with ArithmeticUtils.add; amounts "120.5" and "30" give 150.5.
                double priceAll = 0;
                List<Integer> selectPosition = billCartAdapter.getSelectPosition();
                if (selectPosition.size() > 0) {
                    for (int pos : selectPosition) {
                        priceAll = ArithmeticUtils.add(priceAll, Double.parseDouble(paymentCartListBeans.get(pos).getTxnAmt()));
                    }
                }
                // A zero total hides the label, though its text is still set below.
                if (priceAll == 0) {
                    tv_priceAll.setVisibility(View.GONE);
                } else {
                    tv_priceAll.setVisibility(View.VISIBLE);
                }
                tv_priceAll.setText(getString(R.string.msg_my_mobile_price_all) + priceAll);
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_payment_other_bill);
    }

    /**
     * 点击多选框
     */
    BillSumaryAdapter.BillSummaryCheckBox billSummaryCheckBox = new BillSumaryAdapter.BillSummaryCheckBox() {
        @Override
        public void checkChange(int position, boolean isChecked) {
            // All rows ticked checks the select-all box, and exactly one short of all unchecks it,
            // both with the flag false so the box listener leaves the rows alone; with three
            // bills, ticking the third checks the box and then unticking one leaves 2, which
            // unchecks it. Other counts leave the box unchanged.
            if (paymentCartListBeans.size() == billCartAdapter.getSelectPosition().size()) {
                isClickCheckbox = false;
                checkbox_selectAll.setChecked(true);
            } else if (billCartAdapter.getSelectPosition().size() == paymentCartListBeans.size() - 1) {
                isClickCheckbox = false;
                checkbox_selectAll.setChecked(false);
            }
            // This puts the flag back to true. Setting a box to
            // the state it already has may fire no change callback to reset the flag.
            isClickCheckbox = true;
            // Same total as in the select-all listener, needed here because this path runs even
            // when the box does not change.
            double priceAll = 0;
            List<Integer> selectPosition = billCartAdapter.getSelectPosition();
            if (selectPosition.size() > 0) {
                for (int pos : selectPosition) {
                    priceAll = ArithmeticUtils.add(priceAll, Double.parseDouble(paymentCartListBeans.get(pos).getTxnAmt()));
                }
            }
            if (priceAll == 0) {
                tv_priceAll.setVisibility(View.GONE);
            } else {
                tv_priceAll.setVisibility(View.VISIBLE);
            }
            tv_priceAll.setText(getString(R.string.msg_my_mobile_price_all) + priceAll);
        }
    };

    /**
     * A null or empty list shows the no-data text, hides the list and bottom bar, and disables
     * select-all; otherwise a new adapter wired to billSummaryCheckBox receives the list. Both
     * branches dismiss the loading dialog, which the delete flow relies on when the last bill is
     * removed.
     */
    public void showListData(List<PaymentCartListBean> paymentCartListBeans) {
        if (paymentCartListBeans == null || paymentCartListBeans.size() == 0) {
            dismissLoadingDialog();
            tv_noData.setVisibility(View.VISIBLE);
            checkbox_selectAll.setEnabled(false);
            recyclerview.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
        } else {
            layout_bottom.setVisibility(View.VISIBLE);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            billCartAdapter = new BillCartAdapter(billSummaryCheckBox);
            recyclerview.setAdapter(billCartAdapter);
            billCartAdapter.setNewData(paymentCartListBeans);
            recyclerview.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }

    @Override
    public void showBillInfo(GetNewTermAndConditionResponse response) {
        // Only status "001" loads the terms: language "C" loads the ZH content and "E" the EN
        // content, each URL-decoded and loaded as UTF-8 HTML; any other language leaves the view
        // untouched.
        if ("001".equals(response.getStatus())) {
            if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
                webBillClause.loadDataWithBaseURL(null, URLDecoder.decode(response.getContentZH()), "text/html", "utf-8", null);
            }
            if ("E".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
                webBillClause.loadDataWithBaseURL(null, URLDecoder.decode(response.getContentEN()), "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void showAutoPayment(String message) {

    }

    @Override
    public void onBillError(String errorMessage) {
        // On failure the cart stays as it was, and delList keeps the beans from the dialog.
        dismissLoadingDialog();
    }

    @Override
    public void startCart(String result) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String errorMessage) {
        dismissLoadingDialog();
        showMessage(errorMessage);
    }

    @Override
    public void setPresenter(MobileBillContract.Presenter Presenter) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (getIntent().getBooleanExtra("isNotify", false)) {
            setResult(RESULT_OK, new Intent());
        }
        super.onDestroy();
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; any PayBillEvent finishes this screen.
     */
    @Subscribe
    public void isPaidBill(PayBillEvent event) {
        finish();
    }

    @Override
    public void paymentCartReqAddSuccess(String header) {

    }

    @Override
    public void paymentCartReqDelSuccess() {
        dismissLoadingDialog();
        // Removes the beans captured in the dialog and clears the selection; unchecking select-all
        // runs its listener with the flag true, and the total text that listener writes is then
        // cleared.
        billCartAdapter.getData().removeAll(delList);
        delList = null;
        billCartAdapter.unSelectAll();
        checkbox_selectAll.setChecked(false);
        tv_priceAll.setText("");
        // Only when the cart becomes empty does showListData switch to the no-data view.
        if (billCartAdapter.getData().isEmpty()) {
            showListData(billCartAdapter.getData());
        }
    }
}
