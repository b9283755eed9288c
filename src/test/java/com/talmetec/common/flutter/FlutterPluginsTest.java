/*
 * Calls the app's login, database and payment plugins through FlutterHost, the way the Flutter
 * side would, and checks what they store and answer. A login result goes into the application's
 * config and the login database and is announced through the initParameter event. A payment call
 * stays unanswered until the payment result screen opens, and the answer preset on TFBPay decides
 * between paid and unpaid.
 */
package com.talmetec.common.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.service.login.LoginUserDataService;
import com.talmetec.testing.FlutterHost;
import com.talmetec.tfb.TFBPayResultActivity;
import com.tfb.macau.tfbpaymentsdk.android.TFBPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;
import java.util.Map;

/**
 * The app's plugins as the Flutter side calls them: the login result taken in, and a payment
 * through a payment app that answers unpaid unless the test has it answer paid.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginsTest {

    @Test
    public void loginResultIsStoredAndHandedBackToFlutter() throws Exception {
        FlutterHost flutter = new FlutterHost();
        // The memberId is sent Base64-encoded and must be stored decoded, as M001.
        String memberId = Base64.getEncoder().encodeToString("M001".getBytes("UTF-8"));
        String args = "{\"userInfo\":{\"serviceNumber\":\"66123456\",\"guid\":\"g-1\",\"token\":\"tok-1\",\"memberId\":\"" + memberId
                + "\",\"serviceCategoryCode\":1,\"accountNumber\":\"A-9\",\"loginSecretKey\":\"device-key\"},"
                + "\"memberInfo\":{\"contactNum\":\"66123456\",\"tier\":\"GOLD\",\"birthday\":\"05/1990\"}}";

        FlutterHost.Answer answer = flutter.call("com.talmetec/login", "loginSuccess", args);

        assertEquals(Boolean.TRUE, answer.value);
        assertTrue(BuddyApplication.getInstance().isLogin());
        AppConfig config = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        assertEquals("66123456", config.getServiceNo());
        assertEquals("M001", config.getMemberId());
        // The birthday "05/1990" gives birth month 5.
        assertEquals(5, config.getBirthMonth());
        assertEquals("device-key", new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession())
                .getLoginUserData("66123456").getDeviceLoginSecretKey());
        // The last initParameter event carries the token as Authorization, along with the decoded
        // member id.
        Map<String, Object> parameters = FlutterHost.lastEvent(FlutterManage.initParameter);
        assertEquals("tok-1", parameters.get("Authorization"));
        assertEquals("M001", parameters.get("memberId"));

        // a login result that cannot be read is refused
        FlutterHost.Answer bad = flutter.call("com.talmetec/login", "loginSuccess", "{\"userInfo\":");
        // Truncated JSON is answered with the LOGIN_SUCCESS_ERROR code instead of a value.
        assertEquals("LOGIN_SUCCESS_ERROR", bad.errorCode);
    }

    @Test
    public void secretKeyOfANumberWithNoStoredLoginIsNotKept() throws Exception {
        FlutterHost flutter = new FlutterHost();
        // No login is stored in this test, so no biometric key is written and the answer is 0.
        assertEquals(0, flutter.call("com.talmetec/db", "updateBiometricSecretKey", "bio-key").value);
    }

    @Test
    public void paymentAppAnswersUnpaidUnlessItPaid() throws Exception {
        FlutterHost flutter = new FlutterHost();
        String order = "{\"sign\":\"sig-1\",\"prepayId\":\"pre-1\"}";

        FlutterHost.Answer unpaid = flutter.call("com.talmetec/gift_pay", "buddyTFBPay", order);
        // The call is still unanswered when flutter.call returns.
        assertFalse(unpaid.answered);
        // the TFB app returns to the app's result screen
        Robolectric.buildActivity(TFBPayResultActivity.class, new Intent()).setup();
        FlutterHost.idle();
        // Opening the result screen and idling completes the call, and 0 means unpaid.
        assertEquals(0, unpaid.value);

        // setAnswer(0) makes the payment app answer paid, giving 1. The finally block puts -1 back
        // so later tests do not inherit the paid answer.
        TFBPay.getInstance().setAnswer(0);
        try {
            FlutterHost.Answer paid = flutter.call("com.talmetec/gift_pay", "buddyTFBPay", order);
            Robolectric.buildActivity(TFBPayResultActivity.class, new Intent()).setup();
            FlutterHost.idle();
            assertEquals(1, paid.value);
        } finally {
            TFBPay.getInstance().setAnswer(-1);
        }
    }
}
