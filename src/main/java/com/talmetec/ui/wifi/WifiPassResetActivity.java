/*
 * Asks for an account name and an ID number, checks that both are filled in, then has the
 * presenter send the reset request while a loading dialog shows. The presenter answers through
 * showResetResult, which confirms success and closes the screen once the dialog is tapped, or
 * through onSearchError, which shows its message and keeps the form open. Both answers dismiss the
 * loading dialog first, and pending requests are cancelled when the screen is destroyed.
 */
package com.talmetec.ui.wifi;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.wifi.WifiPassResetContract;
import com.talmetec.presenter.wifi.WifiPassResetPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;

/**
 * Resets the password of the user's internet Wi-Fi account: the account name and the holder's ID
 * number are checked by the server, which then sends the new password. Opened from the Wi-Fi
 * service menu once the user is logged in and the service is not under maintenance (802).
 */
public class WifiPassResetActivity extends CommonTitleActivity implements WifiPassResetContract.View {

    @BindView(R.id.et_id_number)
    EditText idNumber;
    @BindView(R.id.et_account_name)
    EditText accountName;

    private WifiPassResetPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_pass_reset);
        // The presenter keeps this screen as its view and calls back into it with each answer.
        presenter = new WifiPassResetPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_wifi_pass_reset);
    }

    @OnClick(R.id.btn_wifi_submit)
    void onWifiSubmit() {
        // Both values are trimmed, so an entry of only spaces counts as empty and is refused
        // before any request.
        String account = accountName.getText().toString().trim();
        String id = idNumber.getText().toString().trim();
        // The account is checked first, so with both fields empty only the account message shows.
        if (StringUtils.isEmpty(account)) {
            showMessage(getString(R.string.msg_wifi_reset_internet_wifi_invalid_acc));
            return;
        }
        if (StringUtils.isEmpty(id)) {
            showMessage(getString(R.string.msg_enter_wifi_id_hint));
            return;
        }
        showLoadingDialog(getString(R.string.msg_loading));
        presenter.resetWifiPass(account, id);
    }

    @Override
    public void showResetResult(String errorMsg) {
        dismissLoadingDialog();
        showMessageDialog(getString(R.string.msg_wifi_reset_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showConfirmMessage(message);
    }

    @Override
    public void setPresenter(WifiPassResetContract.Presenter presenter) {
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down, so no answer arrives at
        // a destroyed screen.
        presenter.cancelAll();
        super.onDestroy();
    }
}
