/*
 * Lets the user view and edit the contact name, phone and email for one of their service numbers.
 * The service list arrives as a serializable intent extra and fills a spinner. Each selection
 * makes UpdateContactPresenter fetch that number's contact details, which come back through
 * getContactInfo to fill the fields. submitInfo checks the input before sending the update, and
 * updateContactSuccess closes the screen after a confirmation dialog. Loading dialogs opened
 * before each request are dismissed in the result callbacks.
 */
package com.talmetec.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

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
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateContactInfoActivity extends CommonTitleActivity implements UpdateContactContract.View {

    public static final String SERVICES_LIST = "SERVICES_LIST";

    @BindView(R.id.sp_cardType)
    AppCompatSpinner sp_cardType;

    @BindView(R.id.et_contactName)
    EditText et_contactName;

    @BindView(R.id.et_contactPhone)
    EditText et_contactPhone;

    @BindView(R.id.et_contactEmail)
    EditText et_contactEmail;

    /**
     * Numbers shown in the spinner, in the same order as the service list, so a spinner position
     * indexes this list directly.
     */
    private List<String> serviceNumbers;
    private UpdateContactPresenter updateContactPresenter;
    /**
     * The service number currently selected, used for both fetching and submitting.
     */
    private String serviceNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_contact_info);
        GetContactNumberResponse getContactNumberResponse = (GetContactNumberResponse) getIntent().getSerializableExtra(SERVICES_LIST);
        // A null or empty service list shows a message whose button closes the activity, so no
        // presenter is created.
        if (getContactNumberResponse.getServList() == null || getContactNumberResponse.getServList().size() == 0) {
            showMessageDialog(getString(R.string.msg_not_found), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        } else {
            showLoadingDialog(getString(R.string.msg_loading));
            updateContactPresenter = new UpdateContactPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
            serviceNumbers = new ArrayList<>();
            for (GetContactNumberResponse.ServiceInfo serviceInfo : getContactNumberResponse.getServList()) {
                serviceNumbers.add(serviceInfo.getServiceNumber());
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.item_sp_text_select, serviceNumbers);
            arrayAdapter.setDropDownViewResource(R.layout.item_sp_text);
            // The first number is chosen before any selection event, so a fetch and a submit have
            // a number from the start.
            serviceNum = serviceNumbers.get(0);
            sp_cardType.setAdapter(arrayAdapter);
            sp_cardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A Spinner normally reports its initial selection once laid out, so position
                    // 0 can be fetched again after the request at the end of this branch.
                    showLoadingDialog(getString(R.string.msg_loading));
                    serviceNum = serviceNumbers.get(position);
                    updateContactPresenter.getContactInfo(serviceNum);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            updateContactPresenter.getContactInfo(serviceNum);
            et_contactPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only a first character is checked: a single character other than "6" is
                    // erased, while later characters are not filtered. Setting "" calls this again
                    // with length 0, which does nothing.
                    if(s.toString().length() == 1 && !s.toString().equals("6")) {
                        et_contactPhone.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @OnClick(R.id.btn_submit)
    void submitInfo() {
        // The name is trimmed and sent without any check, so it may be empty.
        String et_contact_name = et_contactName.getText().toString().trim();
        String et_contact_phone = et_contactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(et_contact_phone)) {
            showMessage(getString(R.string.msg_member_login_number_error));
            return;
        }

        // The phone must start with "6" and have at least 8 characters, so "6123456" is rejected
        // and "61234567" passes.
        if (!et_contact_phone.startsWith("6") || et_contact_phone.length() < 8){
            showMessage(getString(R.string.msg_prepaid_reload_contact_no_invalid));
            return;
        }

        String et_contact_email = et_contactEmail.getText().toString().trim();
        // Email is optional: an empty field is sent as is, and only a non-empty value must pass
        // the format check.
        if (!StringUtils.isEmpty(et_contact_email) && !StringUtils.isEmail(et_contact_email)) {
            showMessage(getString(R.string.msg_email_format_error));
            return;
        }
        showLoadingDialog(getString(R.string.msg_loading));
        updateContactPresenter.updateContact(serviceNum, et_contact_name, et_contact_phone, et_contact_email);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_update_contact_info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When no user is logged in, leaving this screen clears the stored member points and
        // member id on the application.
        if (!CTMApplication.getAppContext().isLogin()) {
            ((CTMApplication) getApplication()).setMyMemberPointsResponse(null);
            ((CTMApplication) getApplication()).getCommonElements().setMemberId(null);
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Presenter errors close the loading dialog and show the message in a confirm dialog.
     */
    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showConfirmMessage(message);
    }

    @Override
    public void updateContactSuccess() {
        dismissLoadingDialog();
        // The non-cancelable dialog closes the activity only after the user acknowledges it.
        showMessageDialog(getString(R.string.msg_update_contact_service_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, false);
    }

    @Override
    public void getContactInfo(UpdateContactResponse updateContactResponse) {
        dismissLoadingDialog();
        // Only the first entry of the info list fills the form.
        UpdateContactResponse.ContactInfo contactInfo = updateContactResponse.getInfoList().get(0);
        et_contactName.setText(contactInfo.getCustName());
        // A number from the server that starts with "6" or has more than one character stays in
        // place, because the watcher clears only single non-"6" characters.
        et_contactPhone.setText(contactInfo.getContactNo());
        et_contactEmail.setText(contactInfo.getEmailAddress());
    }

    @Override
    public void getContactNumberSuccess(GetContactNumberResponse getContactNumberResponse) {
    }

    @Override
    public void showInternetContractEndDate(GetInternetContractEndDateRes getInternetContractEndDateRes) {

    }

    @Override
    public void showPackageData(PackageAndOfferInfoResponse packageAndOfferInfoResponse) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a self-service analytics event with two fixed labels each time the screen comes
        // to the front.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "更新聯絡資料");
    }
}
