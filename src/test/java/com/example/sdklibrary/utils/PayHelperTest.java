/*
 * Drives PayHelper.pay from a started SdkActivity against a MockWebServer. Each test asserts on
 * what the merchant sees: the H5 cashier or the bank app being started, or a toast when the
 * session request gets an error page or no connection. PayHelper is a singleton, so each test
 * points it at its own server with setIpAndPort before paying. The reply is handled through the
 * main looper, so tests idle the looper and sleep in turn until the expected activity or toast
 * shows up, for about five seconds at most.
 */
package com.example.sdklibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.example.sdklibrary.activity.H5PayActivity;
import com.example.sdklibrary.activity.SdkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {

    /** Without the bank app, declining the install asks the bank for its H5 cashier and opens it. */
    @Test
    public void withoutTheBankAppTheMerchantOrderGoesToTheH5Cashier() throws Exception {
        MockWebServer server = new MockWebServer();
        // The single queued answer serves the H5 check request; its sendURL becomes the page the
        // cashier is told to load.
        server.enqueue(new MockResponse().setBody("{\"sendURL\":\"https://h5.bank.example/pay\",\"isAvailableH5\":\"0\"}"));
        server.start();
        try {
            SdkActivity merchant = Robolectric.buildActivity(SdkActivity.class).setup().get();
            HashMap<String, Object> order = new HashMap<>();
            order.put("areaCode", "0119");
            order.put("amount", "10");
            PayHelper.getInstance().setIpAndPort(server.url("").toString().replaceAll("/$", ""));
            PayHelper.getInstance().pay(merchant, order);

            // No bank app is installed here, so pay first shows a dialog, and its negative button
            // declines the install.
            AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
            hint.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The request body is form-encoded text; only the operation name of the H5 check is
            // looked for.
            assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("opName=OpayH5CheckOp"));

            Intent h5 = null;
            // 500 rounds of 10 ms cap the wait near five seconds, and the loop stops at the first
            // started activity.
            for (int i = 0; i < 500 && h5 == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                h5 = shadowOf(merchant).getNextStartedActivity();
                Thread.sleep(10);
            }
            assertEquals(H5PayActivity.class.getName(), h5.getComponent().getClassName());
            assertEquals("https://h5.bank.example/pay", h5.getStringExtra("loadUrl"));
            // The order goes to the cashier as a query string; amount=10& shows the amount is
            // followed by further fields.
            assertTrue(h5.getStringExtra("data").contains("amount=10&"));
            // Creating the cashier from this intent checks that it starts with the extras pay put
            // in.
            Robolectric.buildActivity(H5PayActivity.class, h5).setup();
        } finally {
            server.shutdown();
        }
    }

    private static SdkActivity merchantWithBankApp() {
        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.icbc.mobile.abroadbank";
        // Installed into Robolectric's package manager shadow, so pay finds this package with this
        // version code.
        bank.versionCode = 10300;
        SdkActivity merchant = Robolectric.buildActivity(SdkActivity.class).setup().get();
        shadowOf(merchant.getPackageManager()).installPackage(bank);
        return merchant;
    }

    /** With the bank app, an order whose amount is a number gets a session and opens the bank app. */
    @Test
    public void anAmountGivenAsANumberIsSentAndTheBankAppOpens() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"TranErrorCode\":\"0\",\"sessionId\":\"S-1\"}"));
        server.start();
        try {
            SdkActivity merchant = merchantWithBankApp();
            HashMap<String, Object> order = new HashMap<>();
            order.put("areaCode", "0119");
            // An Integer instead of a String; the request must still carry amount=10.
            order.put("amount", 10);
            PayHelper.getInstance().setIpAndPort(server.url("").toString().replaceAll("/$", ""));
            PayHelper.getInstance().pay(merchant, order);
            // Waiting for the request also makes sure the server has been reached before the
            // activity loop starts.
            assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("amount=10"));

            Intent bank = null;
            for (int i = 0; i < 500 && bank == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                bank = shadowOf(merchant).getNextStartedActivity();
                Thread.sleep(10);
            }
            assertEquals("com.icbc.mobile.abroadbank", bank.getComponent().getPackageName());
            // The sessionId from the server's reply is handed to the bank app as an extra.
            assertEquals("S-1", bank.getStringExtra("sessionId"));
        } finally {
            server.shutdown();
        }
    }

    /** An error page instead of the session reply tells the merchant the order is wrong. */
    @Test
    public void anErrorPageForTheSessionShowsTheOrderHint() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 502 with an HTML body, not the JSON that pay reads the session from.
        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html><body>502 Bad Gateway</body></html>"));
        server.start();
        try {
            SdkActivity merchant = merchantWithBankApp();
            HashMap<String, Object> order = new HashMap<>();
            order.put("areaCode", "0119");
            order.put("amount", "10");
            PayHelper.getInstance().setIpAndPort(server.url("").toString().replaceAll("/$", ""));
            PayHelper.getInstance().pay(merchant, order);
            server.takeRequest(5, TimeUnit.SECONDS);

            // The loop ends on the first toast or after about five seconds, whichever comes first.
            for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("订单信息有误", ShadowToast.getTextOfLatestToast());
            // No activity starts when the session request fails.
            assertNull(shadowOf(merchant).getNextStartedActivity());
        } finally {
            server.shutdown();
        }
    }

    /** A session request that fails on the network also shows the order hint instead of stalling. */
    @Test
    public void aNetworkFailureForTheSessionShowsTheOrderHint() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // The base URL is taken first, then the server is shut down, so the connection pay makes
        // to it fails.
        String baseUrl = server.url("").toString().replaceAll("/$", "");
        server.shutdown();
        SdkActivity merchant = merchantWithBankApp();
        HashMap<String, Object> order = new HashMap<>();
        // This order has no amount; the failure comes from the network alone.
        order.put("areaCode", "0119");
        PayHelper.getInstance().setIpAndPort(baseUrl);
        PayHelper.getInstance().pay(merchant, order);

        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("订单信息有误", ShadowToast.getTextOfLatestToast());
    }
}
