/*
 * Runs an online application form. onCreate builds the item list and the presenter, then requests
 * three lists: offers, contact times and service operators. These arrive through the show
 * callbacks, which fill the adapter and two fields. The contact-time and service rows open
 * single-choice dialogs over those fields. Submit validates the input, joins the selected offers
 * into one "/#"-delimited string, URL-encodes the free text and hands everything to createDSForm.
 * createResult shows the reply and closes the screen, posting an ApplyOnlineEvent only when no
 * TITLE_KEY extra was given.
 */
package com.talmetec.ui.service;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.service.ApplyOnlineContract;
import com.talmetec.event.ApplyOnlineEvent;
import com.talmetec.model.json.response.GetDSAvailableContactTimeInfoResponse;
import com.talmetec.model.json.response.GetDSMobileServiceOperatorInfoResponse;
import com.talmetec.model.service.GetDSOfferInterstedInfo;
import com.talmetec.presenter.service.ApplyOnlinePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.service.adapter.ApplyOnlineAdapter;
import com.talmetec.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyOnlineActivity extends CommonTitleActivity implements ApplyOnlineContract.View {
    /**
     * Intent extra key. Whether its value is empty picks the header text in setTitle and decides
     * in createResult whether an ApplyOnlineEvent is posted.
     */
    public static final String TITLE_KEY = "TITLE_KEY";

    @BindView(R.id.et_customer_name)
    EditText customerName;
    @BindView(R.id.et_customer_mobile)
    EditText customerMobile;
    @BindView(R.id.et_email)
    EditText email;
    @BindView(R.id.tv_contact_time)
    TextView contactTime;
    @BindView(R.id.tv_using_service)
    TextView usingService;
    @BindView(R.id.rv_apply_items)
    RecyclerView applyItemList;
    @BindView(R.id.et_remark)
    EditText remark;

    /**
     * Null until showDSAvailableContactTimeInfo stores the presenter's list. While it is null, the
     * contact-time row ignores taps.
     */
    private List<GetDSAvailableContactTimeInfoResponse.AvailableListBean> availableContactTime;
    /**
     * Null until showDSMobileServiceOperatorInfo runs, and the service row ignores taps until
     * then. Dialog positions index straight into this list.
     */
    private List<GetDSMobileServiceOperatorInfoResponse.OperatorListBean> mobileServiceOperator;
    private ApplyOnlineAdapter adapter;
    private ApplyOnlinePresenter presenter;
    private String availableContactTimeID;
    private String mobileServiceOperatorID;

    @OnClick(R.id.ll_contact_time)
    void onContactTimeClicked() {
        // Guard: a tap before the contact-time reply arrives does nothing, so no dialog is built
        // from a null list.
        if (availableContactTime == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        // Entries are added in list order, so the dialog's which index addresses the same element
        // of availableContactTime.
        for (GetDSAvailableContactTimeInfoResponse.AvailableListBean availableListBean : availableContactTime) {
            arrayAdapter.add(availableListBean.getAvailableContactTime());
        }
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Replacing the placeholder text is what lets onSubmitClicked tell that a time was
                // chosen.
                contactTime.setText(availableContactTime.get(which).getAvailableContactTime());
                availableContactTimeID = availableContactTime.get(which).getAvailableContactTime_ID();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @OnClick(R.id.ll_using_service)
    void onUsingServiceClicked() {
        if (mobileServiceOperator == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        for (GetDSMobileServiceOperatorInfoResponse.OperatorListBean operatorListBean : mobileServiceOperator) {
            arrayAdapter.add(operatorListBean.getMobileServiceOperator());
        }
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id and the label come from the same list element, because the dialog rows
                // were added in list order.
                mobileServiceOperatorID = mobileServiceOperator.get(which).getMobileServiceOperatorId();
                usingService.setText(mobileServiceOperator.get(which).getMobileServiceOperator());
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        String customerName = this.customerName.getText().toString();
        String customerMobile = this.customerMobile.getText().toString();
        String email = this.email.getText().toString();

        if (StringUtils.isEmpty(customerName)) {
            showMessage(getString(R.string.msg_apply_enter_customer_name_error));
            return;
        }
        // The mobile number must be exactly 8 characters long. Only the length is checked:
        // "1234567" fails and "12345678" passes.
        if (StringUtils.isEmpty(customerMobile) || customerMobile.length() != 8) {
            showMessage(getString(R.string.msg_apply_enter_contact_mobile_error));
            return;
        }
        // Email is optional. An empty value passes, and a non-empty one must satisfy
        // StringUtils.isEmail.
        if (!StringUtils.isEmpty(email) && !StringUtils.isEmail(email)) {
            showMessage(getString(R.string.msg_email_format_error));
            return;
        }
        String usingService = this.usingService.getText().toString();
        String contactTime = this.contactTime.getText().toString();
        String remark = this.remark.getText().toString();

        // Until a dialog choice is made, the TextView still shows its placeholder resource string,
        // so equality with that string means nothing was picked.
        if (contactTime.equals(getString(R.string.msg_apply_contact_time))) {
            showMessage(getString(R.string.msg_apply_contact_time_error));
            return;
        }
        if (usingService.equals(getString(R.string.msg_apply_using_services))) {
            showMessage(getString(R.string.msg_apply_using_services_error));
            return;
        }
        String offer = "";
        String extraInfo = "";
        // For each selected row, appends "/#db/#label" to offer. extraInfo gets a "/#db/#info"
        // pair only from selected rows whose extra info is non-empty.
        for (GetDSOfferInterstedInfo.DsListBean dsListBean : adapter.getResults()) {
            if (dsListBean.isSelect()) {
                offer += "/#" + dsListBean.getOffer_db() + "/#" + dsListBean.getOffer_label();
                if (!StringUtils.isEmpty(dsListBean.getExtraInfo())) {
                    extraInfo += "/#" + dsListBean.getExtra_db() + "/#" + dsListBean.getExtraInfo();
                }
            }
        }
        // Strips only the leading delimiter. For example, selected rows (a, x) and (b, y) give
        // "/#a/#x/#b/#y", which becomes "a/#x/#b/#y". With no selection the string stays empty.
        offer = offer.replaceFirst("/#", "");
        extraInfo = extraInfo.replaceFirst("/#", "");
        // An empty offer string after stripping means no row was selected, so the request is not
        // sent.
        if (StringUtils.isEmpty(offer)) {
            showMessage(getString(R.string.msg_apply_wanted_offer_service_error));
            return;
        }
        // The loading dialog is closed later by dismissLoadingDialog in createResult or
        // onSearchError.
        showLoadingDialog(getString(R.string.msg_searching));
        // Name, email, service, offer, extra info and remark are URL-encoded. The mobile number
        // and the contact-time text are sent as they are, and the first argument is the literal
        // "true".
        presenter.createDSForm("true", encode(customerName), customerMobile, encode(email), encode(usingService), contactTime, encode(offer), encode(extraInfo), encode(remark));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_online);
        initView();
        // The presenter must exist before the three fetch calls below. initView has already run,
        // so showDSOfferInterstedInfo finds the adapter in place.
        presenter = new ApplyOnlinePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // One loading dialog covers three requests. Each show callback and onSearchError calls
        // dismissLoadingDialog, so the first reply to arrive closes it.
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.getDSOfferInterstedInfo();
        presenter.getDSAvailableContactTimeInfo();
        presenter.getDSMobileServiceOperatorInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Other Subscription", "Load");
    }

    private void initView() {
        adapter = new ApplyOnlineAdapter(this);
        applyItemList.setLayoutManager(new LinearLayoutManager(this));
        applyItemList.setHasFixedSize(true);
        applyItemList.setNestedScrollingEnabled(false);
        applyItemList.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        // A missing or empty TITLE_KEY extra gives the comprehensive-apply title. Any non-empty
        // value gives the apply-online title, whatever its content.
        if (StringUtils.isEmpty(getIntent().getStringExtra(TITLE_KEY))) {
            titleBar.setText(getString(R.string.title_comprehensive_apply));
        } else {
            titleBar.setText(getString(R.string.title_apply_online));
        }
    }

    @Override
    public void setPresenter(ApplyOnlineContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Closes the loading dialog first, so an error does not leave the spinner over the form.
     */
    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        showMessage(error);
    }

    @Override
    public void showDSOfferInterstedInfo(List<GetDSOfferInterstedInfo.DsListBean> result) {
        dismissLoadingDialog();
        // Replaces the adapter rows. onSubmitClicked later reads the same rows through getResults
        // to find the selected ones.
        adapter.setResults(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDSAvailableContactTimeInfo(List<GetDSAvailableContactTimeInfoResponse.AvailableListBean> result) {
        dismissLoadingDialog();
        availableContactTime = result;
    }

    @Override
    public void showDSMobileServiceOperatorInfo(List<GetDSMobileServiceOperatorInfoResponse.OperatorListBean> result) {
        dismissLoadingDialog();
        mobileServiceOperator = result;
    }

    @Override
    public void createResult(String msg) {
        dismissLoadingDialog();
        // The screen closes only from the dialog's button, so the user sees the reply before
        // finish runs.
        showMessageDialog(msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (StringUtils.isEmpty(getIntent().getStringExtra(TITLE_KEY))) {
                    EventBus.getDefault().post(new ApplyOnlineEvent(true));
                }
                finish();
            }
        }, false);
    }

    /**
     * URL-encodes the text with UTF-8, so "a b" becomes "a+b". If UnsupportedEncodingException is
     * thrown, an empty string is returned instead.
     */
    private String encode(String s) {
        String encodeStr = "";
        try {
            encodeStr = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // falls back to an empty string
        }
        return encodeStr;
    }
}
