/*
 * Places a voice call to a fixed destination taken from string resources, using LinphoneService
 * and CallHelper. onCreate starts the service if it is not ready, asking for FOREGROUND_SERVICE
 * first on Android P and later, and a ServiceWaitThread waits for it before calling
 * onServiceReady. If the service is already ready, the same network check runs at once. No network
 * shows a toast, a mobile network asks for confirmation first, and otherwise LoginNewCall saves
 * the account to preferences, reloads the core settings, starts the call and opens InCallActivity
 * for a result. A cancelled result from that screen stops the service and closes this one.
 */
package com.talmetec.linphone;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.talmetec.R;
import com.talmetec.clicktocall.CallHelper;
import com.talmetec.clicktocall.InCallActivity;
import com.talmetec.clicktocall.LinphoneService;
import com.talmetec.clicktocall.ui.AddressText;
import com.talmetec.common.GR;

import java.util.List;

import org.linphone.core.LinphoneCall;
import org.linphone.mediastream.Log;

/**
 * 电话拨打页面
 */
public class ClickToCallActivity extends FragmentActivity implements View.OnClickListener {
    private ServiceWaitThread mThread;
    /**
     * Created in onCreate on the main thread, so the runnable the wait thread posts runs on the
     * main thread.
     */
    private Handler mHandler;
    private SharedPreferences mPref;
    /**
     * Request code for InCallActivity; onActivityResult only reacts to results that carry it.
     */
    private static final int callActivity = 19;
    /**
     * Kept so onActivityResult stops the same service intent that onCreate started.
     */
    Intent service;

    /**
     * Polls every 30ms until the service is ready or the screen is finishing, then hands control
     * back to the main thread through mHandler, which skips onServiceReady once the screen is
     * finishing. An interrupt ends the thread with an exception, and onServiceReady then
     * never runs.
     */
    private class ServiceWaitThread extends Thread {
        public void run() {
            while (!LinphoneService.isReady() && !isFinishing()) {
                try {
                    sleep(30);
                } catch (InterruptedException e) {
                    throw new RuntimeException("waiting thread sleep() has been interrupted");
                }
            }

            mHandler.post(() -> { if (!isFinishing()) onServiceReady(); });
            mThread = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sk_clicktocall_hotline);
        mHandler = new Handler();
        mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        service = new Intent(Intent.ACTION_MAIN).setClass(this, LinphoneService.class);
        if (!LinphoneService.isReady()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // If the permission is denied nothing further happens: the service is not started
                // and no call is placed.
                PermissionUtils.permission(Manifest.permission.FOREGROUND_SERVICE).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // 请求FOREGROUND_SERVICE权限成功

                        startForegroundService(service);

                        mThread = new ServiceWaitThread();

                        mThread.start();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // 请求FOREGROUND_SERVICE权限失败
                    }
                }).request();
            } else {
                startForegroundService(service);

                mThread = new ServiceWaitThread();

                mThread.start();
            }
        } else {
            // Same network check as onServiceReady, run directly because the service is already
            // up.
            if(LinphoneUtils.isNetworkAvailable(getApplication())){
                if (LinphoneUtils.isMobileNetworkAvailable(getApplication())) {
                    dialogComfirm();
                } else {
                    LoginNewCall();
                }
            } else {
                Toast.makeText(getApplication(), R.string.b4_hotline_click_to_call_networkdisable, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs in with the account name and domain from string resources and an empty password, then
     * calls the desCall string, which serves as both the SIP address and the displayed name.
     */
    public void LoginNewCall(){
        String strLogin = getResources().getString(R.string.Login);
        String strDomain = getResources().getString(R.string.domain);
        String strDesCall = getResources().getString(R.string.desCall);

        Log.e("login:" + strLogin + "@sip:" + strDomain);

        genericLogIn(strLogin, "", strDomain);
        // Without the account (its set-up failed) no call is placed.
        if (CallHelper.getCore().getDefaultProxyConfig() == null) {
            return;
        }

        setAddresGoToDialerAndCall(strDesCall, strDesCall, null);

        // The in-call screen opens even when setAddresGoToDialerAndCall started no call because
        // one was already active.
        Intent intent = new Intent(this, InCallActivity.class);
        intent.putExtra("VideoEnabled", false);
        startActivityForResult(intent, callActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result stops the service and closes this screen; any other result leaves
        // both running.
        if ((requestCode == callActivity) && (resultCode == RESULT_CANCELED)) {
            setResult(RESULT_CANCELED);

            if(service != null){
                stopService(service);
            }
            finish();
        }
    }

    public void onClick(View view) {
    }

    /**
     * Confirm continues to LoginNewCall; the neutral button closes the screen without calling.
     */
    protected void dialogComfirm(){
        new AlertDialog.Builder(this).setMessage(GR.string.buddyCommon_tipCallHotLineAlert)
                .setPositiveButton(getResources().getString(R.string.msg_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoginNewCall();
                            }
                        }).setNeutralButton(getResources().getString(R.string.msg_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    protected void onServiceReady() {
        LinphoneService.getInstance().setCallActivity(InCallActivity.class);

        if (LinphoneUtils.isNetworkAvailable(getApplication())) {
            if (LinphoneUtils.isMobileNetworkAvailable(getApplication())) {
                dialogComfirm();
            } else {
                LoginNewCall();
            }
        } else {
            Toast.makeText(getApplication(), R.string.b4_hotline_click_to_call_networkdisable, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // isReady is checked first, so the core is only queried once the service is up. Only the
        // first call is checked, and if its streams are running the in-call screen replaces this
        // one.
        if (LinphoneService.isReady() && CallHelper.getCore().getCalls().length > 0 && CallHelper.getCore().getCalls()[0].getState() == LinphoneCall.State.StreamsRunning) {
            startActivity(new Intent(this, InCallActivity.class));
            finish();
        }
    }

    public void setAddresGoToDialerAndCall(String sipUri, String displayName, Uri photoUri)
    {
        Bundle bundle = new Bundle();
        bundle.putString("SipUri", sipUri);
        bundle.putString("DisplayName", displayName);
        String photo;
        if (photoUri == null) {
            photo = null;
        } else {
            photo = photoUri.toString();
        }
        bundle.putString("Photo", photo);

        // The AddressText is created in code and never added to the layout; only its name and text
        // are set before it is handed to startCall.
        AddressText addrText = new AddressText(this, null);

        addrText.setDisplayedName(displayName);
        addrText.setText(sipUri);

        int callsNb = CallHelper.getCore().getCallsNb();

        // A call is started only when none is in progress; with one already active the request is
        // dropped.
        if (callsNb == 0)
            CallHelper.getInstance().startCall(addrText);
    }

    /**
     * Records in preferences that a launch has succeeded and marks the activity result OK.
     */
    public void success()
    {
        writePreference(R.string.first_launch_suceeded_once_key, true);
        setResult(RESULT_OK);
    }

    private void logIn(String username, String password, String domain, boolean cancelable)
    {

        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);//关闭键盘

        if(inputMethodManager !=null && getCurrentFocus() !=null)

        {

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);//关闭软键盘

        }

        // The account is written to preferences before applySettings and initFromConfig run.
        saveCreatedAccount(username, password, domain);
        CallHelper.getInstance().applySettings();
        // An initFromConfig failure is logged and shown as a toast but does not stop the method.
        // Success is then decided only by whether a default proxy config exists.
        try
        {
            CallHelper.getInstance().initFromConfig();
        }
        catch (Throwable e)
        {
            Log.e(e, "Error while initializing from config in first login activity");
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show();
        }

        if (CallHelper.getCore().getDefaultProxyConfig() != null) {
            success();
        }
    }

    public void genericLogIn(String username, String password, String domain)
    {
        logIn(username, password, domain, false);
    }

    /**
     * Each writePreference overload uses commit, which writes synchronously and returns only once
     * the value is stored, unlike apply.
     */
    private void writePreference(int keyId, String value)
    {
        mPref.edit().putString(getString(keyId), value).commit();
    }

    private void writePreference(String str, String value)
    {
        mPref.edit().putString(str, value).commit();
    }

    private void writePreference(int keyId, int value)
    {
        mPref.edit().putInt(getString(keyId), value).commit();
    }

    private void writePreference(int keyId, boolean value)
    {
        mPref.edit().putBoolean(getString(keyId), value).commit();
    }

    public void saveCreatedAccount(String username, String password, String domain)
    {

        // Any positive count and -1 are both reset to 0, so for those the count written is 1 and
        // the account goes under the unsuffixed keys. For example, a stored 3 becomes 0 and 1 is
        // written. Only a stored value below -1 reaches the suffixed branch.
        int i = mPref.getInt(getString(R.string.pref_extra_accounts), 0);
        if (i > 0) {
            i = 0;
        }
        if (i == -1) {
            i = 0;
        }
        writePreference(R.string.pref_extra_accounts, i + 1);
        if (i == 0)
        {
            writePreference(R.string.pref_username_key, username);
            writePreference(R.string.pref_passwd_key, password);
            writePreference(R.string.pref_domain_key, domain);

            // Do this only in first account cycle
            if (domain.equals(getString(R.string.default_domain)))
            {
                // The boolean resource picks TCP on port 5228 when set and TLS on port 5223
                // otherwise.
                if (getResources().getBoolean(R.bool.disable_all_security_features_for_markets)) {
                    writePreference(R.string.pref_proxy_key, domain + ":5228");
                    writePreference(R.string.pref_transport_key, getString(R.string.pref_transport_tcp_key));
                } else {
                    writePreference(R.string.pref_proxy_key, domain + ":5223");
                    writePreference(R.string.pref_transport_key, getString(R.string.pref_transport_tls_key));
                }
                writePreference(R.string.pref_expire_key, "604800");
                writePreference(R.string.pref_enable_outbound_proxy_key, true);
                writePreference(R.string.pref_stun_server_key, getString(R.string.default_stun));
                writePreference(R.string.pref_ice_enable_key, true);
                writePreference(R.string.pref_push_notification_key, true);
            }
        }
        else
        {
            // Key names get the index appended, so account i is stored under keys separate from
            // the first account's.
            writePreference(getString(R.string.pref_username_key) + i, username);
            writePreference(getString(R.string.pref_passwd_key) + i, password);
            writePreference(getString(R.string.pref_domain_key) + i, domain);
        }
    }
}
