/*
 * Opens BuddyWebActivity through ScreenTesting.open, with extras given as key/value pairs, and
 * inspects its WebView through Robolectric shadows. The checks cover the last loaded URL, the user
 * agent, the object registered under the JavaScript name android, the chrome client's file chooser
 * and the WebViewClient's link handling. setUp resets StartHarness, starts its server so page
 * addresses can be built on it, and installs a default AppConfig. tearDown resets the harness
 * again, so each test begins with no leftover answers.
 */
package com.talmetec.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.ScreenTesting;
import com.talmetec.ui.pay.EsimPortalPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-app web page of the middle app (the app list opens it with a title and a link; TheRouter
 * may hand it "Title" and "web" instead): it shows the title, loads the link, lets the page close
 * it through its bridge ("android"), gives the page's file input a photo from the camera, and
 * takes the portal's payment links over to the payment screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BuddyWebTest {
    /**
     * Base address of the harness server, set in setUp; every page URL in these tests is built on
     * it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        StartHarness.reset();
        server = StartHarness.startServer();
        // The new instance is dropped, so only what its construction does matters here.
        new StartHarness();
        // Every test starts with a default config; the bridge test replaces it with one carrying a
        // service number and authorization.
        BuddyApplication.getInstance().setAppConfig(AppConfig.createDefaultAppConfig());
    }

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    @Test
    public void theAppListsLinkOpensWithItsTitleAndThePageCanCloseIt() throws Exception {
        // IS_SHARE is passed as the string false rather than a boolean.
        BuddyWebActivity page = ScreenTesting.open(BuddyWebActivity.class, BuddyWebActivity.WEB_TITLE, "Wi-Fi Day Pass",
                BuddyWebActivity.IS_SHARE, "false", BuddyWebActivity.WEB_URL, server + "daypass?channel=3");

        assertEquals("Wi-Fi Day Pass", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.web);
        assertEquals(server + "daypass?channel=3", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(";buddywebviewandroid"));

        // The bridge object is reached by reflection; setAccessible lets finish be invoked even
        // when the bridge's class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method finish = bridge.getClass().getMethod("finish");
        finish.setAccessible(true);
        finish.invoke(bridge);
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePagesFileInputTakesAPhotoWithTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted and a resolver entry is added for ACTION_IMAGE_CAPTURE,
        // so the page finds a camera to build its capture intent for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        BuddyWebActivity page = ScreenTesting.open(BuddyWebActivity.class, BuddyWebActivity.WEB_URL, server + "form");
        WebView web = page.findViewById(R.id.web);
        List<Uri[]> chosen = new ArrayList<>();

        // The page answers with a chooser whose first EXTRA_INITIAL_INTENTS entry is the capture
        // intent; its EXTRA_OUTPUT is a content URI under the app's file provider with files as
        // the first path segment.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::add, null);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Intent capture = (Intent) inner.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.talmetec.fileprovider", output.getAuthority());
        assertEquals("files", output.getPathSegments().get(0));

        // the camera writes the photo to the file behind the provider's address
        Files.write(new File(app.getFilesDir(), output.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(1, chosen.size());
        assertTrue(chosen.get(0)[0].toString(), chosen.get(0)[0].toString().startsWith("file:" + app.getFilesDir()));
    }

    @Test
    public void routerParametersComeFirstAndPortalPaymentLinksOpenThePaymentScreen() {
        // Router keys Title and web are given alongside WEB_TITLE and WEB_URL; the asserts show
        // the router values are the ones used.
        BuddyWebActivity page = ScreenTesting.open(BuddyWebActivity.class, "Title", "eSIM", "web", server + "esim",
                BuddyWebActivity.WEB_TITLE, "ignored", BuddyWebActivity.WEB_URL, server + "ignored");
        assertEquals("eSIM", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.web);
        assertEquals(server + "esim", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link with type PORTAL_ESIM_PAY has its query parameters copied by name into the
        // payment screen's extras, including t, while the web page stays open.
        client.shouldOverrideUrlLoading(web, server + "pay?type=PORTAL_ESIM_PAY&applyNumber=A100&payAmount=98&t=tk");
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(EsimPortalPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("PORTAL_ESIM_PAY", pay.getStringExtra("payType"));
        assertEquals("A100", pay.getStringExtra("applyNumber"));
        assertEquals("98", pay.getStringExtra("payAmount"));
        assertEquals("tk", pay.getStringExtra("t"));
        assertFalse(page.isFinishing());

        // the portal's registration done page closes the web page
        assertTrue(client.shouldOverrideUrlLoading(web, server + "done?registrationStatus=success"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBridgeTellsWhoIsSignedInOnlyToPagesOnTheLinksHost() throws Exception {
        // The signed-in member's service number and authorization are what the bridge may hand
        // out.
        AppConfig member = AppConfig.createDefaultAppConfig();
        member.setServiceNo("66123456");
        member.setAuthorization("Bearer t1");
        BuddyApplication.getInstance().setAppConfig(member);
        BuddyWebActivity page = ScreenTesting.open(BuddyWebActivity.class, BuddyWebActivity.WEB_TITLE, "eSIM",
                BuddyWebActivity.IS_SHARE, "false", BuddyWebActivity.WEB_URL, server + "esim?channel=3");
        WebView web = page.findViewById(R.id.web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method info = bridge.getClass().getMethod("getBuddyInfo");
        info.setAccessible(true);

        // A page starting under the opened link's host makes getBuddyInfo return the authorization
        // and the service number as customerName.
        client.onPageStarted(web, server + "esim/plans", null);
        JSONObject who = JSON.parseObject((String) info.invoke(bridge));
        assertEquals("Bearer t1", who.getString("Authorization"));
        assertEquals("66123456", who.getString("customerName"));

        // a link followed to another site
        client.onPageStarted(web, "https://other.example/page", null);
        // Once a page on another host starts, both fields come back null.
        who = JSON.parseObject((String) info.invoke(bridge));
        assertNull(who.getString("Authorization"));
        assertNull(who.getString("customerName"));
    }
}
