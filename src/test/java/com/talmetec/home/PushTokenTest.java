/*
 * The tests give the app a fresh RSA key pair through the secretKey answer and a stored push
 * token, open the home, and read back what the bind request carried. The body holds an AES key,
 * encrypted with the served public key, in secretKey, and the token payload, encrypted with that
 * AES key, in encryptData. boundToken undoes both steps with the private key. The sendGoogleToken
 * preference records whether a bind was accepted. The last test delivers a push message to the
 * messaging service and sends the tap intent of the notification it posts.
 */
package com.talmetec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.common.utils.SPUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.notification.CTMFirebaseMessageingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;

import javax.crypto.Cipher;

/**
 * The device's push token is bound to the back end when the home screen shows, encrypted as the
 * private calls are; a failed bind is sent again, and so is a new token. A push message tapped while
 * the app runs opens the page its Room names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    private static final String SECRET_KEY = "/crm_api/crm-portal-server/n/buddy/secretKey";
    private static final String BIND = "/crm_api/crm-portal-server/p/by/msg/push/bindPushToken";

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    /** The token field of the bind request, decrypted as the back end does. */
    private static String boundToken(KeyPair keys) throws Exception {
        // Parses the body the harness recorded for the bind request. In the changed-token test
        // this must be the second bind's body for the check to pass.
        JSONObject body = JSON.parseObject(StartHarness.body(BIND));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        // secretKey holds Base64 text of the RSA-encrypted AES key; the decrypted bytes are read
        // as UTF-8.
        String aesKey = new String(rsa.doFinal(Base64.decode(body.getString("secretKey"), Base64.DEFAULT)), StandardCharsets.UTF_8);
        // The decrypted payload is JSON, and its deviceToken field holds the token.
        return JSON.parseObject(AESUtil.decrypt(body.getString("encryptData"), aesKey, "tdrdadq59tbss5Y5")).getString("deviceToken");
    }

    @Test
    public void theTokenIsBoundOnceTheHomeShowsAndAgainWhenItChanges() throws Exception {
        // A new pair for each test, so only this pair's private key can open what the app
        // encrypted with the served public key.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        HomeApp app = new HomeApp();
        StartHarness.set(SECRET_KEY, StartHarness.ok("{\"rsaKey\":\"" + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP) + "\",\"uniqueId\":\"u-1\"}"));
        // The bind is answered as accepted, with an empty JSON string as its data.
        StartHarness.set(BIND, StartHarness.ok("\"\""));
        // Stored before open(), so the bind made when the home shows has a token to send.
        SPUtils.writeAppGoogleToken(RuntimeEnvironment.getApplication(), "fcm-token-1");

        app.open();
        assertEquals("fcm-token-1", boundToken(keys));
        assertEquals("u-1", JSON.parseObject(StartHarness.body(BIND)).getString("uniqueId"));
        assertTrue(SPUtils.getBoolean("sendGoogleToken", false));

        // a new token from the push service is bound too
        FirebaseC.liveFireBaseMessageToken.setValue("fcm-token-2");
        // Lets the app react to the new value posted to the token's live data and send the second
        // bind.
        app.harness.settle();
        assertEquals("fcm-token-2", boundToken(keys));
    }

    @Test
    public void aRefusedBindLeavesTheTokenToBeSentAgain() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        HomeApp app = new HomeApp();
        StartHarness.set(SECRET_KEY, StartHarness.ok("{\"rsaKey\":\"" + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP) + "\",\"uniqueId\":\"u-1\"}"));
        // A raw answer that ok() does not wrap and that carries another code: the bind is made,
        // but the sent flag stays false.
        StartHarness.set(BIND, "{\"code\":\"99999998\",\"message\":\"busy\"}");
        SPUtils.writeAppGoogleToken(RuntimeEnvironment.getApplication(), "fcm-token-1");

        app.open();
        assertTrue(StartHarness.requested().contains(BIND));
        assertFalse(SPUtils.getBoolean("sendGoogleToken", false));
    }

    @Test
    public void aPushTappedWhileTheHomeShowsOpensItsRoom() throws Exception {
        HomeApp app = new HomeApp();
        StartHarness.set(HomeApp.PARAMS, StartHarness.ok("{\"Buddy-message-router\":{}}"));
        app.open();
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "Your bill");
        push.putString("gcm.notification.body", "The bill of May is out");
        push.putString("Room", "MyBill");
        // Hands the message straight to a created service, as the messaging library would while
        // the app runs.
        Robolectric.buildService(CTMFirebaseMessageingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the content intent of the notification posted with id 0 is what tapping it does.
        shadowOf(notifications).getNotification(0).contentIntent.send();
        app.harness.settle();
        List<Intent> pages = app.harness.flutterPages();
        // The Room MyBill leads to the Flutter bill page, which is read from the url extra of the
        // last page opened.
        assertEquals("FlutterBillMain", pages.get(pages.size() - 1).getStringExtra("url"));
    }
}
