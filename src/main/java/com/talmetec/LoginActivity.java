/*
 * Runs the passcode login screen. onCreate builds a progress dialog, opens the soft keyboard and
 * attaches a click listener, which holds this activity, to the login button. login() sends the
 * client id, the encoded passcode and the session id through a ServiceTask built on a
 * LoginRequest, with the shared dialog and result callback attached. The passcode field is emptied
 * on every resume, and each start logs a load event to Analytics.
 */
package com.talmetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.talmetec.common.Analytics;
import com.talmetec.common.EventType;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.TrackCategory;
import com.talmetec.request.LoginRequest;

/**
 * Activity for the login page.
 */
public class LoginActivity extends Activity {
    private ImageButton loginButton;
    
    EditText passcodeInput;

    InputMethodManager inputMethods;

    private ProgressDialog progressDialog;

    /**
     * Built once when the activity is constructed, before onCreate, and attached to the login
     * button in onCreate.
     */
    private View.OnClickListener loginClickListener = new LoginButtonListener(this);
    
    /**
     * Given to every login task, so all login results come back through this one callback
     * instance.
     */
    private TaskCallback loginCallback = new LoginResultCallback(this);

    /**
     * Must run after onCreate, because the task takes progressDialog and that field stays null
     * until onCreate assigns it.
     */
    public final void login(final String passcode) {
        LoginRequest request = new LoginRequest(4);
		ServiceTask task = new ServiceTask(request);

        task.setProgressDialog(progressDialog);
        task.setCallback(loginCallback);
        
        // The passcode goes through AppConfig.encodePasscode before it is passed to the task, and
        // the arguments are passed as client id, encoded passcode, session id.
        task.execute(AppConfig.clientId, AppConfig.encodePasscode(passcode), AppConfig.sessionId);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes this activity; it switches the main tab host
        // to tab 0, or does nothing while MainActivity reports idle.
        if (!MainActivity.isIdle()) {
            MainActivity.getTabHost().setCurrentTab(0);
        }
    }

    //Open page
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_main_layout);

        // set the title of this window
        MainActivity.setHeader(R.string.login_authentication, 0);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.msg_data_checking));
        // The dialog stays up when the user touches outside it.
        progressDialog.setCanceledOnTouchOutside(false);

        inputMethods = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard as soon as the page opens, so the user can type the passcode
        // at once.
        inputMethods.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        //Find the views of the layout by their IDs.
        passcodeInput = (EditText) findViewById(R.id.login_passcode);
        loginButton = (ImageButton) findViewById(R.id.login_button);
        loginButton.setOnClickListener(loginClickListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a passcode typed before leaving the page is never shown again
        // on return.
        if (passcodeInput != null) {
            passcodeInput.getText().clear();
        }
        
    }

    @Override
    protected void onStart() {
        super.onStart();

        Analytics analytics = Analytics.getInstance(getBaseContext());
        analytics.trackEvent("Login", EventType.LOAD, "Login", TrackCategory.DEFAULT);
    }

}
