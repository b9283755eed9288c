/*
 * Collects an enterprise Wi-Fi user name and password, checks them, and after a confirmation
 * dialog hands them to SaveEAPConfig, which builds a WifiConfiguration that WifiManager then adds,
 * enables and saves. The matching binding class injects the views and routes the login button to
 * onWifiLogin and the show-password box to onShowPassChanged. onCreate uses the app's language
 * setting to pick colors, whether the symbol view shows, and which setting-line view is clickable.
 * onResume logs analytics each time the screen comes back to the foreground.
 */
package com.talmetec.ui.wifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SaveEAPConfig;
import com.rey.material.widget.CheckBox;

import java.util.regex.Pattern;

public class WifiLoginActivity extends CommonTitleActivity {


    @BindView(R.id.et_wifi_name)
    EditText wifiName;
    @BindView(R.id.et_wifi_pass)
    EditText wifiPass;
    @BindView(R.id.cb_show_pass)
    CheckBox cb;
    @BindView(R.id.tv_setting_one)
    TextView settingOne;
    @BindView(R.id.tv_setting_one_click)
    TextView settingOneClick;
    @BindView(R.id.tv_setting_one_click_symbol)
    TextView settingOneClickSymbol;
    /**
     * Holds the configuration built by SaveEAPConfig; it is set only inside the confirm dialog's
     * OK handler and read right after to add and enable the network.
     */
    private WifiConfiguration config;

    @OnClick(R.id.btn_wifi_login)
    void onWifiLogin() {
        connectWifiAuto();
    }

    @OnCheckedChanged(R.id.cb_show_pass)
    void onShowPassChanged(CompoundButton buttonView, boolean isChecked) {
        // Swapping the transformation method keeps the typed text and only changes whether the
        // characters are masked.
        if (isChecked) {
            wifiPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            wifiPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_login);

        // Here lang drives only styling, since both branches set the same two strings. When lang
        // is "C", the symbol view shows and settingOneClick is blue and clickable; otherwise the
        // symbol is hidden and settingOne is blue and clickable. Both listeners show the same
        // download hint.
        String lang = ((CTMApplication) getApplication()).getCommonElements().getLang();

        if ("C".equals(lang)) {
            settingOne.setText(R.string.wifi_mobile_ios_customer_setting_one);
            settingOneClick.setText(R.string.wifi_mobile_ios_customer_setting_one_click);
            settingOneClickSymbol.setVisibility(View.VISIBLE);
            settingOne.setTextColor(getResources().getColor(R.color.item_title_gray));
            settingOneClick.setTextColor(getResources().getColor(R.color.common_blue));
            settingOneClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmMessage(getString(R.string.wifi_mobile_ios_customer_setting_download_hint));
                }
            });
        } else {
            settingOne.setText(R.string.wifi_mobile_ios_customer_setting_one);
            settingOneClick.setText(R.string.wifi_mobile_ios_customer_setting_one_click);
            settingOneClickSymbol.setVisibility(View.GONE);
            settingOne.setTextColor(getResources().getColor(R.color.common_blue));
            settingOneClick.setTextColor(getResources().getColor(R.color.item_title_gray));
            settingOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmMessage(getString(R.string.wifi_mobile_ios_customer_setting_download_hint));
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so returning from another screen
        // sends both the Firebase and the GA event again.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "Wi-Fi 自動連線設定");
        sendGAEvent("Wi-Fi AUTO Connection Setting", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_wifi_auto));
    }


    private void connectWifiAuto() {

        String userName = wifiName.getText().toString();
        String password = wifiPass.getText().toString();

        // For example, "abc@x/y" matches, while "a.b" or "ab c" fails because dot and space are
        // outside the class. userName is matched untrimmed, so a name with leading spaces passes
        // the blank check but fails here.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\\\/@]+$"); //帳號只允許英文字母、數字及 \ / @

        // The blank check comes first, so an empty name never reaches the pattern. A password of
        // only spaces is rejected, but any non-blank password is accepted with no further checks.
        if (userName.trim().isEmpty() || password.trim().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.wifi_msg_dialog_title));
            builder.setMessage(getResources().getString(R.string.wifi_msg_dialog_content));
            builder.setPositiveButton(getResources().getString(R.string.wifi_popup_ok_button), null);
            builder.show();
        } else if (pattern.matcher(userName).matches() == false) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.wifi_msg_dialog_title));
            builder.setMessage(getResources().getString(R.string.msg_wifi_reset_internet_wifi_invalid_acc));
            builder.setPositiveButton(getResources().getString(R.string.wifi_popup_ok_button), null);
            builder.show();

        } else {
            // The activity is captured in a local because inside the anonymous listener "this"
            // refers to the listener; userName and password are captured as effectively final
            // locals.
            Activity activity = this;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.wifi_msg_dialog_title));
            builder.setMessage(getResources().getString(R.string.wifi_confirm_dialog_content));
            // The dialog cannot be cancelled and has only a positive button, so it closes only
            // through OK, and OK always starts the save.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.wifi_popup_ok_button, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    SaveEAPConfig saveEAPConfig = new SaveEAPConfig();
                    saveEAPConfig.saveEnterpriseEAPConfig(activity, password, userName);
                    config = saveEAPConfig.getNewWifiConfig();
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                    //Remember the new Wi-Fi settings
                    int newNetId = wifiManager.addNetwork(config);
                    if (newNetId == -1) {
                        return;
                    }
                    wifiManager.enableNetwork(config.networkId, false);
                    // Passing true as attemptConnect asks the system to connect to the new network
                    // and disables the other configured networks.
                    wifiManager.enableNetwork(newNetId, true);
                    // saveConfiguration persists the network list; the success toast appears only
                    // when it returns true, so a false result also ends with no feedback.
                    boolean result = wifiManager.saveConfiguration();
                    if (result) {
                        Toast toast = Toast.makeText(activity, getApplicationContext().getResources().getString(R.string.wifi_msg_enabled), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                    }
                }
            });


            builder.show();

        }
    }
}
