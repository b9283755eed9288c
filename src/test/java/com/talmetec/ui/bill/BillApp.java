package com.talmetec.ui.bill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.splash.StartHarness;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

/**
 * The middle app's bill and pay screens as a signed-in postpaid user meets them: the local back
 * end (StartHarness's mockwebserver) with the portal's secret key, the default theme and
 * language pack the first start unpacks, the screen opened by its intent.
 */
class BillApp {
    static final String SECRET_KEY = "/crm_api/crm-portal-server/n/buddy/secretKey";
    static final String LEGACY = "/BuddyWebAPI/json/CTMBuddy/APIRequest";
    static final String SOA = "/BuddyWebAPI/json/CTMBuddy/SOAAPIRequest";

    final KeyPair keys;

    BillApp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
        lastRequest("/");
        LAST.clear();
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        StartHarness.set(SECRET_KEY, StartHarness.ok("{\"rsaKey\":\""
                + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP) + "\",\"uniqueId\":\"u-1\"}"));
        LocalThemeUtils.unzipFromAssets(BuddyApplication.getInstance(), "BuddyService-info.zip");
        BuddyApplication.getInstance().initTheme();
        BuddyApplication.getInstance().copyLocalLanguageFile();
        BuddyApplication.getInstance().clearLanguage();
        AppConfig config = new AppConfig();
        config.setServiceNo("66123456");
        config.setGuid("guid-1");
        config.setServiceNumTypeEnum(AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID);
        BuddyApplication.getInstance().setAppConfig(config);
    }

    <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Lets the back-end calls on the io threads come back and the main looper run them; goes on
     * (up to three times as long) while requests still reach the back end, as on a busy machine.
     */
    static void settle() {
        int seen = -1;
        for (int i = 0; i < 30 || (i < 90 && seen != StartHarness.requested().size()); i++) {
            if (i % 10 == 0) {
                seen = StartHarness.requested().size();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The JSON a secured portal call sent (its query or body), decrypted as the back end does. */
    JSONObject decrypted(String encryptData, String secretKey) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        String aesKey = new String(rsa.doFinal(Base64.decode(secretKey, Base64.DEFAULT)), StandardCharsets.UTF_8);
        return JSON.parseObject(AESUtil.decrypt(encryptData, aesKey, "tdrdadq59tbss5Y5"));
    }

    /** The last request the app sent to this path (its URL keeps the query). */
    static okhttp3.mockwebserver.RecordedRequest lastRequest(String path) throws Exception {
        java.lang.reflect.Field field = StartHarness.class.getDeclaredField("server");
        field.setAccessible(true);
        okhttp3.mockwebserver.MockWebServer server = (okhttp3.mockwebserver.MockWebServer) field.get(null);
        okhttp3.mockwebserver.RecordedRequest request;
        while ((request = server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
            LAST.put(request.getRequestUrl().encodedPath().replaceAll("/+", "/"), request);
        }
        return LAST.get(path);
    }

    private static final java.util.Map<String, okhttp3.mockwebserver.RecordedRequest> LAST = new java.util.HashMap<>();

    /** The visible texts of the screen, or of its top dialog when one shows. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        collect(dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
