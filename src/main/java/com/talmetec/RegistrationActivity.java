/*
 * Runs device registration through a paged view: a mobile number is sent first, then an activation
 * code, with a resend option and a passcode step. Each step builds a LoginRequest with its own
 * numeric mode and wraps it in a ServiceTask. Every task shares one progress dialog, and the
 * result goes to that step's callback field. Button clicks and the Enter key on each field call
 * the same submit methods, so both input paths behave alike. saveGuid is static and
 * package-visible; it keeps the GUID in AppConfig and, when non-empty, writes it to UserData.db
 * before notifying MainActivity.
 */
package com.talmetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.talmetec.common.Analytics;
import com.talmetec.common.DatabaseHelper;
import com.talmetec.common.EventType;
import com.talmetec.common.PreferenceStore;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.TrackCategory;
import com.talmetec.request.LoginRequest;

public class RegistrationActivity extends Activity implements View.OnClickListener, View.OnKeyListener {
    private ImageButton mobileNumberButton;
    private ImageButton activationCodeButton;
    private ImageButton resendButton;
    private ImageButton passcodeButton;
    EditText mobileNumberField;
    private EditText activationCodeField;
    private EditText passcodeField;
    String phoneNumber;
    private ToggleButton passcodeToggle;
    private ProgressDialog progressDialog;
    com.talmetec.view.RegistrationView layout;
    /**
     * The four callbacks are created once with a reference to this activity and reused by every
     * request of their step.
     */
    private TaskCallback mobileNumberListener = new MobileNumberCallback(this);
    private TaskCallback activationCodeListener = new ActivationCodeCallback(this);
    private TaskCallback resendListener = new ResendCallback(this);
    private TaskCallback passcodeListener = new PasscodeCallback(this);

    // Keeps the GUID in memory and, when it is not empty, stores it in the local database.
    static void saveGuid(String guid) {
        // The in-memory value is set even for an empty GUID, which clears AppConfig.guid while the
        // database and MainActivity are left untouched.
        AppConfig.guid = guid;

        // A null guid throws here, so callers must pass at least an empty string.
        if (!guid.equals("")) {
            SQLiteDatabase database = DatabaseHelper.open(MainActivity.getApp(), "UserData.db");
            // This reads back AppConfig.guid, which at this point equals the guid just assigned.
            String storedGuid = AppConfig.guid;
            ContentValues values = new ContentValues();

            // A failed insert is only printed; the database is still closed and onRegistered still
            // runs.
            try {
                values.put("guid", storedGuid);
                // Each call inserts a new row into MyGuid rather than updating an existing one.
                database.insert("MyGuid", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }

            database.close();
            MainActivity.onRegistered();
        }
    }

    /**
     * Returns true when a request was started and false when the number is blank; the callers in
     * this class ignore the result.
     */
    private boolean submitMobileNumber(String mobNo) {
        boolean isValid = true;

        // Whitespace-only input counts as blank, e.g. "   " trims to "" and shows the toast. A
        // valid number is sent untrimmed.
        if (mobNo != null && !(mobNo.trim().equals(""))) {

            // Mode 1 marks the number submission; its arguments are the client code, number,
            // device ID and language.
            LoginRequest request = new LoginRequest(1);
            ServiceTask task = new ServiceTask(request);

            task.setProgressDialog(progressDialog);
            task.setCallback(mobileNumberListener);
            task.execute(new String[]{AppConfig.clientCode, mobNo, MainActivity.queryDeviceId(), AppConfig.language});

        } else {
            MainActivity.showToast(getResources().getString(R.string.msg_invalid_phone_number));

            isValid = false;
        }

        return isValid;
    }

    /**
     * Always returns false, whether or not a request was started.
     */
    private boolean submitActivationCode(String actCode) {
        if (actCode != null && !(actCode.trim().equals(""))) {

            // Mode 0 is used here, and the device ID comes fourth rather than third as in the
            // number request.
            LoginRequest request = new LoginRequest(0);
            ServiceTask task = new ServiceTask(request);

            task.setProgressDialog(progressDialog);
            task.setCallback(activationCodeListener);
            task.execute(new String[]{AppConfig.clientCode, actCode, AppConfig.encrypt(""), MainActivity.queryDeviceId()});
        } else {
            MainActivity.showToast(getResources().getString(R.string.msg_invalid_activation_code));
        }

        return false;
    }

    /**
     * pwd must be non-null. Unlike the other steps there is no trim, so a passcode of spaces is
     * sent.
     */
    private boolean submitPasscode(String pwd) {
        if (!(pwd.equals(""))) {

            LoginRequest request = new LoginRequest(3);
            ServiceTask task = new ServiceTask(request);

            task.setProgressDialog(progressDialog);
            task.setCallback(passcodeListener);
            // Sends AppConfig.guid, so saveGuid must already have stored the GUID for this request
            // to identify the device.
            task.execute(new String[]{AppConfig.clientCode, AppConfig.encrypt(pwd), AppConfig.guid});
        } else {
            // An empty passcode turns the passcode off.
            PreferenceStore.getInstance(MainActivity.getApp()).put("passcodeStatus", false);
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Back switches to the first tab instead of finishing this activity.
        MainActivity.getTabHost().getTabWidget().getChildAt(0).performClick();
        Analytics.getInstance(this).startSession(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mobileNumberButton) {
            this.submitMobileNumber(layout.getMobileNumber());
        } else if (view == activationCodeButton) {
            layout.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

            this.submitActivationCode(layout.getActivationCode());
        } else if (view == resendButton) {
            // Resend reads the phoneNumber field, not the text currently in mobileNumberField.
            String mobNo = phoneNumber;

            // Mode 2 marks a resend; the argument order matches the number submission.
            LoginRequest request = new LoginRequest(2);
            ServiceTask task = new ServiceTask(request);

            task.setProgressDialog(progressDialog);
            task.setCallback(resendListener);
            task.execute(new String[]{AppConfig.clientCode, mobNo, MainActivity.queryDeviceId(), AppConfig.language});
        } else if (view == passcodeButton) {
            layout.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

            submitPasscode(layout.getPasscode());
            // The tab switch runs right after the request is started, without waiting for its
            // callback.
            MainActivity.getTabHost().setCurrentTab(MainActivity.currentTab);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layout = new com.talmetec.view.RegistrationView(this);

        setContentView(layout);
        layout.pages.showPage(0, getResources().getString(R.string.r1_enter_phone_number), 0, View.GONE);

        // One dialog serves every task on this screen, and touching outside it doesn't dismiss it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getResources().getString(R.string.msg_data_checking));
        this.progressDialog.setCanceledOnTouchOutside(false);

        // Views are looked up only after setContentView, because they live inside the
        // RegistrationView.
        mobileNumberButton = (ImageButton) findViewById(R.id.btn_enter_mobno);
        mobileNumberButton.setOnClickListener(this);

        mobileNumberField = (EditText) findViewById(R.id.edt_enter_mobno);
        mobileNumberField.setOnKeyListener(this);

        activationCodeButton = (ImageButton) findViewById(R.id.btn_enter_actcode);
        activationCodeButton.setOnClickListener(this);

        activationCodeField = (EditText) findViewById(R.id.edt_enter_actcode);
        activationCodeField.setOnKeyListener(this);

        resendButton = (ImageButton) findViewById(R.id.btn_resend);
        resendButton.setOnClickListener(this);

        passcodeToggle = (ToggleButton) findViewById(R.id.tgb_passcode);
        passcodeToggle.setOnClickListener(this);
        passcodeButton = (ImageButton) findViewById(R.id.btn_enter_passcode);
        passcodeButton.setOnClickListener(this);
        passcodeField = (EditText) findViewById(R.id.edt_enter_passcode);
        // Masks the passcode characters as they are typed.
        passcodeField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passcodeField.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean isProcessed = false;

        // Only the key-down of Enter submits, so the matching key-up doesn't send a second
        // request. Other keys return false and reach the EditText as normal.
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (view == mobileNumberField) {
                this.submitMobileNumber(layout.getMobileNumber());
            } else if (view == activationCodeField) {
                this.submitActivationCode(layout.getActivationCode());
            } else if (view == passcodeField) {
                submitPasscode(layout.getPasscode());
                MainActivity.getTabHost().setCurrentTab(MainActivity.currentTab);
            }

            // Enter is consumed on any view wired here, even if no branch above matched.
            isProcessed = true;
        }

        return isProcessed;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Analytics.getInstance(getBaseContext()).trackEvent("Activation", EventType.LOAD, "Activation", TrackCategory.DEFAULT);

        // Clears the activation code and passcode each time the screen becomes visible; the mobile
        // number field keeps its text.
        if (this.activationCodeField != null)
            this.activationCodeField.getText().clear();

        if (this.passcodeField != null)
            this.passcodeField.getText().clear();
    }

    @Override
    protected void onStop() {
        super.onStop();

        System.out.println("STOP");

        // The analytics session stops whenever the screen leaves view.
        Analytics.getInstance(this).stopSession();
    }
}
