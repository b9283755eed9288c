/*
 * Handles the Wi-Fi password of the current mobile number, which is shown from stored preferences.
 * One button asks the presenter to resend the existing password. The other reveals a form of two
 * password fields, a hint and a confirm button; the form is hidden again on resend and after a
 * successful change. Each request shows a loading dialog that every presenter answer dismisses,
 * success or error, and pending requests are cancelled on destroy.
 */
package com.talmetec.ui.wifi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.wifi.WifiPassRendContract;
import com.talmetec.presenter.wifi.WifiPassResendPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

/**
 * The Wi-Fi password of the logged-in mobile number: have it sent again by SMS, or set a new one
 * (typed twice). Opened from the Wi-Fi service menu once the user is logged in and the service is
 * not under maintenance (801).
 */
public class WifiResendActivity extends CommonTitleActivity implements WifiPassRendContract.View {

    @BindView(R.id.btn_resend_pass)
    Button resendPassBtn;
    @BindView(R.id.btn_reset_pass)
    Button resetPassBtn;
    @BindView(R.id.tv_wifi_mobile)
    TextView wifiMobile;
    @BindView(R.id.et_new_pass)
    EditText newPass;
    @BindView(R.id.et_confirm_pass)
    EditText confirmPass;
    @BindView(R.id.tv_set_pass_hint)
    TextView tvSetPassHint;
    @BindView(R.id.btn_confirm)
    Button confirmBtn;

    private WifiPassResendPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_resend);
        presenter = new WifiPassResendPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // The number is read from saved preferences at creation, not fetched from the server.
        wifiMobile.setText(SharedPreferencesUtils.getCurrentMobile(this));
        // The form starts hidden; only the reset button brings it up.
        showNewPassForm(false);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_wifi_pass_resend);
    }

    /**
     * Bound to the resend button (WifiResendActivity_ViewBinding): sends the current password again.
     */
    void onResetClicked() {
        // Hides a half-filled form so its fields do not stay open beside the resend result.
        showNewPassForm(false);
        showLoadingDialog(getString(R.string.msg_loading));
        presenter.resendWifiPassword();
    }

    /**
     * Bound to the reset button (WifiResendActivity_ViewBinding): shows the new password form.
     */
    void onResendClicked() {
        showNewPassForm(true);
    }

    @OnClick(R.id.btn_confirm)
    void onConfirm() {
        // The password is taken as typed, without trimming, so spaces are part of it and must
        // match in both fields.
        String pass = newPass.getText().toString();
        if (StringUtils.isEmpty(pass)) {
            showMessage(getString(R.string.msg_enter_password));
            return;
        }
        // Checked only after the first field is non-empty, so two empty fields give the
        // enter-password message, not the mismatch one.
        if (!pass.equals(confirmPass.getText().toString())) {
            showMessage(getString(R.string.msg_pass_not_same));
            return;
        }
        showLoadingDialog(getString(R.string.msg_loading));
        presenter.resetWifiPassword(pass);
    }

    private void showNewPassForm(boolean show) {
        // GONE rather than INVISIBLE, so the hidden form takes no space in the layout.
        int visibility = show ? View.VISIBLE : View.GONE;
        newPass.setVisibility(visibility);
        confirmPass.setVisibility(visibility);
        tvSetPassHint.setVisibility(visibility);
        confirmBtn.setVisibility(visibility);
    }

    @Override
    public void resendWifiPassResult(String errorMsg) {
        dismissLoadingDialog();
        showConfirmMessage(getString(R.string.msg_wifi_resend_success));
    }

    @Override
    public void resetWifiPassResult(String errorMsg) {
        dismissLoadingDialog();
        // The fields are cleared before hiding, so the old entry is not shown if the form is
        // opened again.
        newPass.setText("");
        confirmPass.setText("");
        showNewPassForm(false);
        showConfirmMessage(getString(R.string.msg_wifi_reset_success));
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showConfirmMessage(message);
    }

    @Override
    public void setPresenter(WifiPassRendContract.Presenter presenter) {
    }

    @Override
    protected void onDestroy() {
        presenter.cancelAll();
        super.onDestroy();
    }
}
