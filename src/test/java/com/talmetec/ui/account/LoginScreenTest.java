/*
 * Drives LoginActivity through an SMS code request and then a code check against the local back
 * end. askForCode types a number, answers the code request with guid G-SMS and account A100, and
 * waits until the login button becomes clickable. Each test then sets the answer for the check and
 * clicks login. Both calls share the API path, so each answer is set just before the click whose
 * calls read it.
 */
package com.talmetec.ui.account;

import static com.talmetec.ui.ScreenTesting.API;
import static com.talmetec.ui.ScreenTesting.open;
import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.ScreenTesting;
import com.talmetec.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The middle app's login by SMS code, as the screens that need a logged-in user open it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
    }

    /**
     * Returns the screen once the code request has gone out; at this point sent(API) reads the
     * code request, the last body sent to the API path.
     */
    private LoginActivity askForCode(String mobile) {
        LoginActivity screen = open(LoginActivity.class);
        ((EditText) screen.findViewById(R.id.et_enter_mobile)).setText(mobile);
        StartHarness.set(API, "{\"status\":\"001\",\"guid\":\"G-SMS\",\"isVIP\":\"1\",\"isSubsOfCTM\":\"0\",\"acctno\":\"A100\"}");
        screen.findViewById(R.id.btn_get_pass).performClick();
        // the login button is enabled once the code is sent
        until(() -> screen.findViewById(R.id.btn_login).isClickable());
        assertEquals("getSMSActivationCode", sent(API).getString("apiName"));
        assertEquals(mobile, sent(API).getString("servNumber"));
        return screen;
    }

    @Test
    public void smsCodeLogsTheNumberInAndClosesTheScreenWithOk() {
        LoginActivity screen = askForCode("66123456");
        // The account number A100 from the code request's answer is saved before any login
        // happens.
        assertEquals("A100", SharedPreferencesUtils.getAccountNumber(screen));

        // the code is checked with the guid of the code request, then the user's init data loads
        StartHarness.set(API, "{\"status\":\"001\",\"guid\":\"G-USER\",\"memberId\":\"M7\",\"cardType\":\"POST\",\"valid\":true}");
        ((EditText) screen.findViewById(R.id.et_enter_pass)).setText("123456");
        screen.findViewById(R.id.btn_login).performClick();
        // Waits until the screen finishes, which on success happens only after the user's init
        // data has loaded.
        until(screen::isFinishing);

        // At least three API calls: the code request, the code check and the user's init data.
        assertTrue(StartHarness.requested().stream().filter(API::equals).count() >= 3);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(BuddyApplication.getInstance().isLogin());
        // The service number is the typed one, and the guid is G-USER from the check's answer,
        // replacing G-SMS from the code request.
        assertEquals("66123456", BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo());
        assertEquals("G-USER", BuddyApplication.getInstance().getLiveAppConfig().getValue().getGuid());
        assertEquals("M7", SharedPreferencesUtils.getMemberId(screen));
        // The last broadcast the application sent has the IS_LOGIN action.
        Intent broadcast = shadowOf(screen.getApplication()).getBroadcastIntents().get(shadowOf(screen.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(LoginActivity.IS_LOGIN, broadcast.getAction());
    }

    @Test
    public void aWrongCodeIsToldAndTheUserStaysLoggedOut() {
        LoginActivity screen = askForCode("66123456");

        // With status 998 the screen shows msg_invalid_code instead of logging in.
        StartHarness.set(API, "{\"status\":\"998\"}");
        ((EditText) screen.findViewById(R.id.et_enter_pass)).setText("000000");
        screen.findViewById(R.id.btn_login).performClick();
        // The wait ends once the latest toast shows the invalid-code text; the null check comes
        // first because no toast may have shown yet.
        until(() -> ShadowToast.getLatestToast() != null
                && screen.getString(R.string.msg_invalid_code).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("checkActivationCode", sent(API).getString("apiName"));
        // The check carries G-SMS, the guid from the code request's answer.
        assertEquals("G-SMS", sent(API).getString("guid"));
        assertEquals(screen.getString(R.string.msg_invalid_code), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(BuddyApplication.getInstance().isLogin());
        // The screen stays open and logged out, with the login button still clickable for another
        // try.
        assertTrue(screen.findViewById(R.id.btn_login).isClickable());
    }
}
