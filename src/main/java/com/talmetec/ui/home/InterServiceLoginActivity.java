/*
 * Takes a service number and a customer id, then runs one of three backend lookups through
 * UpdateContactPresenter and passes the answer to the next screen. onCreate creates the presenter
 * and reads the OPEN_TYPE string that picks the lookup. onLoginClick checks the input, shows a
 * loading dialog and calls the presenter. Replies come back through UpdateContactContract.View
 * callbacks: the ones carrying results open the next activity or return a result and then finish,
 * and onSearchError shows the message. Outstanding requests are cancelled in onDestroy.
 */
package com.talmetec.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.home.UpdateContactContract;
import com.talmetec.model.json.response.GetContactNumberResponse;
import com.talmetec.model.json.response.GetInternetContractEndDateRes;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.model.json.response.UpdateContactResponse;
import com.talmetec.presenter.home.UpdateContactPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.PlanSearchResultActivity;
import com.talmetec.ui.service.InternetServiceListActivity;
import com.talmetec.utils.StringUtils;

public class InterServiceLoginActivity extends CommonTitleActivity implements UpdateContactContract.View {

    @BindView(R.id.edit_customer_mobile)
    EditText edit_customer_mobile;

    @BindView(R.id.edit_number_last)
    EditText edit_number_last;

    @BindView(R.id.btn_login)
    Button btn_login;
    private String type;
    private UpdateContactPresenter updateContactPresenter;
    /**
     * onLoginClick stores mobileNum and lastNumber so that showPackageData can pass them on when
     * the reply arrives later.
     */
    private String mobileNum;
    private String lastNumber;
    public static final String OPEN_TYPE = "OPEN_TYPE";
    public static final String OPEN_TAG = "OPEN_TAG";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interservice_login);
        updateContactPresenter = new UpdateContactPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // In onLoginClick, "CON" picks the contact number lookup and "PLAN" the contract end date
        // lookup. Any other value, including null, uses the package lookup.
        type = getIntent().getStringExtra(OPEN_TYPE);

    }

    @Override
    protected void onDestroy() {
        // Asks the presenter to cancel the requests that onLoginClick started, while this activity
        // still exists.
        updateContactPresenter.cancelAll();
        super.onDestroy();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_member_login_internet);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showInternetContractEndDate(GetInternetContractEndDateRes getInternetContractEndDateRes) {
        // The response is sent as an Intent extra, so its type must be Serializable or Parcelable.
        // Calling finish removes this login screen from the back stack.
        Intent intent1 = new Intent(this, PlanSearchResultActivity.class);
        intent1.putExtra("SERVICES_LIST", getInternetContractEndDateRes);
        startActivity(intent1);
        finish();
    }

    @Override
    public void getContactInfo(UpdateContactResponse result) {

    }

    @Override
    public void getContactNumberSuccess(GetContactNumberResponse response) {
        dismissLoadingDialog();
        Intent intent1 = new Intent(this, UpdateContactInfoActivity.class);
        intent1.putExtra("SERVICES_LIST", response);
        startActivity(intent1);
        finish();

    }


    @Override
    public void showPackageData(PackageAndOfferInfoResponse offerInfo) {
        // Here OPEN_TYPE is read as a boolean. When it is true, the entered number and id go back
        // to the caller through setResult instead of opening the service list.
        if (getIntent().getBooleanExtra(OPEN_TYPE, false)) {
            Intent it = new Intent();
            it.putExtra("servNumber", mobileNum);
            it.putExtra("customerId", lastNumber);
            setResult(RESULT_OK, it);
            finish();
            return;
        }
        Intent intent = new Intent(this, InternetServiceListActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("servNumber", mobileNum);
        intent.putExtra("customerId", lastNumber);
        intent.putExtra("packageAndOfferInfo", offerInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void updateContactSuccess() {

    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String errorMessage) {
        dismissLoadingDialog();
        showConfirmMessage(errorMessage);
    }


    /**
     * The number is checked first, and an empty one stops there. The customer id must have at
     * least 4 characters after trimming, so "ab12" passes and " 123 " (trimmed to "123") fails.
     */
    @OnClick(R.id.btn_login)
    void onLoginClick() {
        mobileNum = edit_customer_mobile.getText().toString().trim();

        if (StringUtils.isEmpty(mobileNum)) {
            showConfirmMessage(getString(R.string.msg_prompt_input_valid_internet));

            return;
        }
        lastNumber = edit_number_last.getText().toString().trim();

        if (StringUtils.isEmpty(lastNumber) || lastNumber.length() < 4) {
            showConfirmMessage(getString(R.string.msg_customer_id_input));
            return;
        }

        // getContactNumberSuccess or onSearchError dismisses this loading dialog.
        showLoadingDialog(getString(R.string.msg_loading));
        if ("CON".equals(type)) {
            updateContactPresenter.getContactNumber(mobileNum, lastNumber);
        } else if ("PLAN".equals(type)) {
            updateContactPresenter.getInternetContractEndDate(mobileNum, lastNumber);
        } else {
            updateContactPresenter.getInternetPackageInfoList(mobileNum, lastNumber);
        }
    }

}
