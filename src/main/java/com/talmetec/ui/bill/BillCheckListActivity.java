/*
 * Shows the mobile-bill menu and its bill summary header. On create, if the application reports a
 * signed-in user, requestData asks a MobileBillPresenter for the summary, and the answer comes
 * back through showMobileBill or onSearchError. Those callbacks fill the header and set the
 * mobileBillSummaryResponse, noPayBill and isError state. The click handlers read that state to
 * decide whether to open the next screen or show a message. The digital-bill and payable-bill
 * handlers first pass through openActivePage, which sends a signed-out user to LoginActivity; a
 * successful login comes back in onActivityResult, which marks the user signed in and starts the
 * same request.
 */
package com.talmetec.ui.bill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.talmetec.R;
import com.talmetec.contract.bill.MobileBillContract;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.bill.MobileBillPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Acts as the view side of MobileBillContract; the presenter is created inline in requestData and
 * never stored.
 */
public class BillCheckListActivity extends CommonTitleActivity implements MobileBillContract.View {
    /**
     * Request code for the login screen started from openActivePage, matched again in
     * onActivityResult.
     */
    private static final int LOGIN_REQUEST = 99;
    @BindView(R.id.tv_mobile_bill_money)
    TextView mobileBillMoney;
    @BindView(R.id.tv_bill_issue_date)
    TextView billIssueDate;
    @BindView(R.id.tv_pay_due_date)
    TextView payDueDate;
    @BindView(R.id.ll_my_bill)
    LinearLayout ll_my_bill;
    @BindView(R.id.layout_header)
    LinearLayout layout_header;

    private static final int WRITE_EXTERNAL_CODE = 1;
    private static final int READ_EXTERNAL_CODE = 2;
    /**
     * Last summary delivered to showMobileBill; it stays null until the presenter answers, which
     * onMyDigitBillClicked treats as having no bill images.
     */
    private MobileBillSummaryResponse mobileBillSummaryResponse;
    boolean tag1 = false;
    boolean tag2 = false;
    /**
     * Set by onSearchError and reset only in onCreate; while true, taps on the my-bill row do
     * nothing.
     */
    private boolean isError = false;
    /**
     * Set when the summary status is 999 or 996; onPayableBillClicked then shows the no-bill hint
     * instead of opening MyBillActivity.
     */
    private boolean noPayBill = false;
    /**
     * Whether the user was signed in when the screen opened; a login from here sets it.
     */
    private boolean isLogin;

    @OnClick(R.id.ll_payable_auto_pay)
    void onAutoPayClicked() {
        // Opens CheckOtherBillActivity with a type 2 PayAfterBean that lists this class, plus a
        // true boolean extra keyed by AutoPayApplyActivity's class name.
        PayAfterBean payAfterBean = new PayAfterBean();
        payAfterBean.setType(2);
        payAfterBean.getClses().add(BillCheckListActivity.class);
        Intent nextIntent = new Intent(this, CheckOtherBillActivity.class);
        nextIntent.putExtra("payAfter", payAfterBean);
        nextIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        nextIntent.putExtra(AutoPayApplyActivity.class.getName(), true);
        startActivity(nextIntent);
    }

    @OnClick(R.id.ib_share)
    void onTitleBillBtnClicked() {
        Intent intent = new Intent(this, PayRecordActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @OnClick(R.id.ll_my_bill)
    void onMyBillClicked() {
        // After a failed summary request the tap is ignored silently, with no message.
        if (!isError) {
            FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "我的流電話賬單");
            PayAfterBean payAfterBean = new PayAfterBean();
            payAfterBean.setType(2);
            payAfterBean.getClses().add(BillCheckListActivity.class);
            Intent intent = new Intent(this, MyBillSingleActivity.class);
            intent.putExtra("payAfter", payAfterBean);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_check_others_bill)
    void onCheckOthersClicked() {
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "查詢及繳交其他賬單");
        PayAfterBean payAfterBean = new PayAfterBean();
        payAfterBean.setType(2);
        payAfterBean.getClses().add(BillCheckListActivity.class);
        Intent nextIntent = new Intent(this, CheckOtherBillActivity.class);
        nextIntent.putExtra("payAfter", payAfterBean);
        nextIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(nextIntent);
    }

    @OnClick(R.id.ll_payment_other_bill)
    void onCheckPaymentOtherClicked() {
        PayAfterBean payAfterBean = new PayAfterBean();
        payAfterBean.setType(2);
        payAfterBean.getClses().add(BillCheckListActivity.class);
        Intent nextIntent = new Intent(this, PayOtherBillActivity.class);
        nextIntent.putExtra("payAfter", payAfterBean);
        nextIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(nextIntent);
    }

    @OnClick(R.id.ll_my_digit_bill)
    void onMyDigitBillClicked() {
        // When openActivePage starts the login screen it returns false, so this tap is dropped and
        // the user must tap again after signing in.
        if (!openActivePage()) {
            return;
        }

        if (null == mobileBillSummaryResponse) {
            showConfirmMessage(getString(R.string.msg_image_list_empty));
            return;
        }
        // An account of type "B" gets the invalid-tier message; showMobileBill also hides the
        // header for that type.
        if ("B".equals(mobileBillSummaryResponse.getAcctType())) {
            showConfirmMessage(getString(R.string.msg_image_bill_invalid_tier));
            return;
        }

        // Both storage permissions are requested together, and MyDigitBillActivity opens only from
        // onGranted.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        startActivityWithBack(MyDigitBillActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A plain denial that is not permanent shows nothing, so the next tap asks
                        // again; only a permanent denial offers the settings shortcut.
                        if (permissionsDeniedForever.size() != 0) {
                            new AlertDialog.Builder(BillCheckListActivity.this)
                                    .setMessage(String.format(getString(R.string.msg_setting_hint), getString(R.string.msg_setting_read_write)))
                                    .setPositiveButton(getString(R.string.msg_jump_setting), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "查閱我的電子賬單");
                                            // Opens this app's own system details page, found by a
                                            // package URI built from getPackageName, where the
                                            // user can grant the permissions by hand.
                                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                })
                .request();
    }

    @OnClick(R.id.ll_payable_bill)
    void onPayableBillClicked() {
        if (!openActivePage()) {
            return;
        }
        if (noPayBill) {
            showConfirmMessage(getString(R.string.msg_not_bill_hint));
            return;
        }

        // Unlike the digital-bill path, a summary that is still null does not block this path;
        // only a loaded account of type "B" does.
        if (null != mobileBillSummaryResponse && "B".equals(mobileBillSummaryResponse.getAcctType())) {
            showConfirmMessage(getString(R.string.msg_image_bill_invalid_tier));
            return;
        }

        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "繳交名下未繳賬單");
        Intent intent = new Intent(this, MyBillActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    /**
     * Returns true only for a signed-in user whose product type is not MOB_PREPD; in every other
     * case it has already started the login screen or shown the disabled message.
     */
    private boolean openActivePage() {
        if (!isLogin) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back)); //返回功能
            startActivityForResult(intent, LOGIN_REQUEST);
            return false;
        }
        if (isLogin) {
            if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
                showConfirmMessage(getString(R.string.app_disable));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_check_list);
        isError = false;
        // Read once here; afterwards only a successful login result in onActivityResult changes
        // it.
        isLogin = ((CTMApplication) getApplication()).isLogin();
        if (isLogin) {
            requestData();
        }
    }

    /**
     * For a MOB_PREPD product, the dialog's button closes this screen. Otherwise it shows the
     * header and the title button, which onTitleBillBtnClicked uses to open PayRecordActivity, and
     * starts the request behind a loading dialog that showMobileBill or onSearchError dismisses.
     */
    private void requestData() {
        if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
            showMessageDialog(getString(R.string.app_disable), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }else{
            shareBtn.setImageResource(R.drawable.ic_title_bill_btn);
            shareBtn.setVisibility(View.VISIBLE);
            layout_header.setVisibility(View.VISIBLE);
            showLoadingDialog(getResString(R.string.msg_searching));
            new MobileBillPresenter(this,((CTMApplication) getApplication()).getCommonElements()).getMobileBill(null, "false", "", null, true);
        }
    }

    /**
     * Left empty because the presenter is built in requestData and never kept.
     */
    @Override
    public void setPresenter(MobileBillContract.Presenter presenter) {
    }

    @Override
    public void setTitle() {
        titleBar.setText(getResources().getString(R.string.title_my_bill));
        // Hidden at first; requestData shows it again with the bill icon for a signed-in user who
        // is not on a prepaid product.
        shareBtn.setVisibility(View.GONE);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showMessage(message);
        // Set after the message, so later taps on the my-bill row are ignored until the activity
        // is created again.
        isError = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Check My Bill", "Load");
    }

    @Override
    public String getResString(int resId) {
        return this.getString(resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMobileBill(MobileBillSummaryResponse mobileBillSummaryResponse) {
        dismissLoadingDialog();

        this.mobileBillSummaryResponse = mobileBillSummaryResponse;
        // equals is called on the account type itself, so the summary must carry a non-null
        // account type here.
        if(mobileBillSummaryResponse.getAcctType().equals("B")){
            layout_header.setVisibility(View.GONE);
        }

        // The status must parse as an integer, or parseInt throws. For example, "999" or "996"
        // marks no bill and disables the my-bill row, while "0" goes on to fill the amount and
        // dates.
        if(Integer.parseInt(mobileBillSummaryResponse.getStatus())==999||Integer.parseInt(mobileBillSummaryResponse.getStatus())==996){
            //沒帳單
            noPayBill=true;
            ll_my_bill.setEnabled(false);
        }else{
            // The pattern keeps two decimals, so an amount of "123.4" shows as "123.40" and "5" as
            // "5.00" inside the sale-price string.
            DecimalFormat df = new DecimalFormat("0.00");
            mobileBillMoney.setText(String.format(getString(R.string.msg_sale_price), df.format(Double.valueOf(mobileBillSummaryResponse.getAcctAmount()))));
            billIssueDate.setText(mobileBillSummaryResponse.getBillIssueDate());
            payDueDate.setText(mobileBillSummaryResponse.getPayDueDate());

            // Saves the account number only when it is not empty, so a blank value keeps any
            // number stored earlier.
            if (CodeUtils.isNotEmpty(mobileBillSummaryResponse.getAcctNo())) {
                SharedPreferencesUtils.writeAccountNumber(CTMApplication.getAppContext(), mobileBillSummaryResponse.getAcctNo());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login leaves isLogin false, so the next tap on a guarded row opens the login
        // screen again.
        if (requestCode == LOGIN_REQUEST && resultCode == RESULT_OK) {
            isLogin = true;
            requestData();
        }
    }
}
