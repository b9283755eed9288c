/*
 * Opens the customer-service notice by its route from a page that FlutterHost provides, then
 * follows its two exits: the terms link and the chat web page. setUp resets the harness, sets a
 * signed-out configuration and loads a language JSON whose buddyLcs texts the notice shows. Each
 * started activity is taken from the shadow of the launching page and built by hand, and
 * ScreenTesting.until waits for the steps that finish later. The chat tests call the page's
 * JavaScript bridge by reflection and check what it returns, what it sends back to the page and
 * how its web view client routes links.
 */
package com.talmetec.page.lcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.flutter.BuddyFlutterActivity;
import com.talmetec.common.net.RequestManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talmetec.testing.FlutterHost;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.ScreenTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * The notice before the online customer service (the Me page's contact button opens it by its
 * route): its text links the terms, which the back end names (LCS_TC), and its button goes on
 * to the chat, the portal's web page "lcs/" (MobileServiceWebActivity), which asks the app who
 * is signed in through its web bridge ("buddy").
 */
@RunWith(RobolectricTestRunner.class)
public class LcsAlertTest {
    /**
     * Path of the terms request; tests answer it either with a link or with a refusal.
     */
    private static final String TERMS = "/crm_api/crm-lcs-server/aics/link/LCS_TC";

    /**
     * Supplies the page that launches the notice, so every started activity is read from that
     * page's shadow.
     */
    private FlutterHost flutter;

    @Before
    public void setUp() throws Exception {
        StartHarness.reset();
        new StartHarness();
        flutter = new FlutterHost();
        // The default configuration is the signed-out state. Tests that need a member replace it
        // before calling open().
        BuddyApplication.getInstance().setAppConfig(AppConfig.createDefaultAppConfig());
        // The notice's title, button, message and keyword all come from this JSON. The keyword
        // appears inside alertContent, and the link span must cover exactly that keyword.
        BuddyApplication.getInstance().setLanguage("{\"language\":{\"buddyLcs\":{\"alertTitle\":\"Online service\","
                + "\"alertButton\":\"Start chat\",\"alertContent\":\"Please read the Terms of Service before the chat.\","
                + "\"alertKeyWord\":\"Terms of Service\"}},\"dictionary\":{}}");
        GR.initString();
    }

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    /** Opens the notice as the Me page's contact button does. */
    private LcsAlertActivity open() {
        // The route starts the activity from flutter.page. Robolectric only records the intent, so
        // the activity is built and set up below.
        ARouterUtils.globalStart("/app/BuddyLcsAlert").navigation(flutter.page, new StartCallback());
        Intent opened = shadowOf(flutter.page).getNextStartedActivity();
        assertEquals(LcsAlertActivity.class.getName(), opened.getComponent().getClassName());
        LcsAlertActivity alert = Robolectric.buildActivity(LcsAlertActivity.class, opened).setup().get();
        // Laying out the decor view gives the views their sizes before the tests read or tap them.
        ScreenTesting.layout(alert.getWindow().getDecorView());
        return alert;
    }

    /**
     * Depth-first search that returns the text of the first TextView found, or null if there is
     * none; a toast's custom view is read this way.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // The loop condition also checks the type, so a view that is neither a TextView nor a
        // ViewGroup yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Requires exactly one ClickableSpan in the message, covering "Terms of Service", and clicks
     * it as a tap would.
     */
    private static void tapKeyword(TextView text) {
        Spanned shown = (Spanned) text.getText();
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("Terms of Service", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
    }

    @Test
    public void theTermsLinkOpensTheLinkTheBackEndNamesAndClosesTheNotice() {
        // The reply's data is a JSON string that itself holds JSON, so the inner quotes are
        // escaped twice; the link must still be read out of it as buddyLink.
        StartHarness.set(TERMS, StartHarness.ok("\"{\\\"buddyLink\\\":\\\"https://terms.example/lcs\\\"}\""));
        LcsAlertActivity alert = open();
        assertEquals("Start chat", alert.mViewBinding.tvConfirm.getText().toString());
        assertEquals("Please read the Terms of Service before the chat.", alert.mViewBinding.tvMsg.getText().toString());

        tapKeyword(alert.mViewBinding.tvMsg);
        // The link arrives after the tap, so the test waits for the notice to finish before
        // reading the next started activity.
        ScreenTesting.until(alert::isFinishing);

        assertTrue(alert.isFinishing());
        Intent web = shadowOf(flutter.page).getNextStartedActivity();
        assertEquals(BuddyFlutterActivity.class.getName(), web.getComponent().getClassName());
        // The terms open in the Flutter web route FlutterCommonWeb, with the link under the "url"
        // parameter.
        assertEquals("FlutterCommonWeb", web.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        Map<?, ?> page = (Map<?, ?>) web.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM);
        assertEquals("https://terms.example/lcs", page.get("url"));
    }

    @Test
    public void startChatOpensTheChatPageWhichReadsTheMemberThroughItsBridge() throws Exception {
        AppConfig member = AppConfig.createDefaultAppConfig();
        member.setServiceNo("66123456");
        member.setServiceNumType(1);
        member.setAuthorization("Bearer t1");
        // Set before open(), so the chat finds a signed-in member.
        BuddyApplication.getInstance().setAppConfig(member);
        LcsAlertActivity alert = open();

        alert.mViewBinding.tvConfirm.performClick();
        ScreenTesting.until(alert::isFinishing);
        assertTrue(alert.isFinishing());
        Intent opened = shadowOf(flutter.page).getNextStartedActivity();
        assertEquals(MobileServiceWebActivity.class.getName(), opened.getComponent().getClassName());
        MobileServiceWebActivity chat = Robolectric.buildActivity(MobileServiceWebActivity.class, opened).setup().get();

        WebView web = chat.findViewById(com.talmetec.R.id.web);
        // The chat loads the portal URL plus "lcs/", with its bridge registered as "buddy" and
        // nothing under "android".
        assertEquals(RequestManager.base.getPortalUrl() + "lcs/", shadowOf(web).getLastLoadedUrl());
        assertEquals(null, shadowOf(web).getJavascriptInterface("android"));
        Object bridge = shadowOf(web).getJavascriptInterface("buddy");
        // getBuddyInfo is reached by reflection because the bridge is only available as an Object
        // from the shadow; setAccessible lets the call work even if its class is not public.
        Method info = bridge.getClass().getMethod("getBuddyInfo");
        info.setAccessible(true);
        JSONObject who = JSON.parseObject((String) info.invoke(bridge));
        // The service number goes out with "853" in front, so "66123456" becomes "85366123456".
        assertEquals("85366123456", who.getString("serviceNumber"));
        assertEquals("Bearer t1", who.getString("Authorization"));
        assertEquals("Android", who.getString("deviceType"));

        // signing out closes the chat
        BuddyApplication.getInstance().setAppConfig(AppConfig.createDefaultAppConfig());
        assertTrue(chat.isFinishing());
    }

    /**
     * Common path to the chat: opens the notice, presses its button, waits for it to finish and
     * builds the chat from the started intent, using whatever configuration is set.
     */
    private MobileServiceWebActivity openChat() {
        LcsAlertActivity alert = open();
        alert.mViewBinding.tvConfirm.performClick();
        ScreenTesting.until(alert::isFinishing);
        Intent opened = shadowOf(flutter.page).getNextStartedActivity();
        return Robolectric.buildActivity(MobileServiceWebActivity.class, opened).setup().get();
    }

    @Test
    public void aPhotoPickedForTheChatIsSentToThePage() throws Exception {
        MobileServiceWebActivity chat = openChat();
        File photo = new File(chat.getCacheDir(), "picked.jpg");
        byte[] bytes = "small photo".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);

        // the gallery's answer to the page's getBuddyPhoto
        chat.onActivityResult(16777198, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        WebView web = chat.findViewById(com.talmetec.R.id.web);
        // The test waits until the web view has evaluated a script before reading it.
        ScreenTesting.until(() -> shadowOf(web).getLastEvaluatedJavascript() != null);

        String call = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(call, call.startsWith("javascript:setBuddyPhoto("));
        // The text between "setBuddyPhoto(" and the closing parenthesis is parsed as JSON. base64
        // must be the NO_WRAP encoding of the file, and fileSize its byte count, 11 for "small
        // photo". The name must end with .png even though the file is picked.jpg.
        JSONObject sent = JSON.parseObject(call.substring("javascript:setBuddyPhoto(".length(), call.length() - 1));
        assertEquals(Base64.encodeToString(bytes, Base64.NO_WRAP), sent.getString("base64"));
        assertEquals(bytes.length, sent.getIntValue("fileSize"));
        assertTrue(sent.getString("fileName").endsWith(".png"));
    }

    @Test
    public void theChatPageSendsOtherLinksOutAndKeepsItsSocketWhenLeft() throws Exception {
        MobileServiceWebActivity chat = openChat();
        WebView web = chat.findViewById(com.talmetec.R.id.web);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // false lets the web view load the portal's own chat page. Another site returns true and
        // is handed to an ACTION_VIEW intent instead.
        assertFalse(client.shouldOverrideUrlLoading(web, RequestManager.base.getPortalUrl() + "lcs/"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/page"));
        Intent out = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://other.example/page", out.getDataString());

        // while the page's chat socket is open, leaving the page keeps it running
        Object bridge = shadowOf(web).getJavascriptInterface("buddy");
        Method socket = bridge.getClass().getMethod("updateSocketStatus", boolean.class);
        socket.setAccessible(true);
        // While the bridge reports an open socket, a back press leaves the page running; after
        // false, back finishes it.
        socket.invoke(bridge, true);
        chat.onBackPressed();
        assertFalse(chat.isFinishing());
        socket.invoke(bridge, false);
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theChatBridgeTellsWhoIsSignedInOnlyToThePortalsPages() throws Exception {
        AppConfig member = AppConfig.createDefaultAppConfig();
        member.setServiceNo("66123456");
        member.setAuthorization("Bearer t1");
        BuddyApplication.getInstance().setAppConfig(member);
        MobileServiceWebActivity chat = openChat();
        WebView web = chat.findViewById(com.talmetec.R.id.web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        Object bridge = shadowOf(web).getJavascriptInterface("buddy");
        Method info = bridge.getClass().getMethod("getBuddyInfo");
        info.setAccessible(true);

        // onPageStarted is called by hand to tell the bridge which page is shown, and
        // getBuddyInfo's answer depends on the last page started.
        client.onPageStarted(web, RequestManager.base.getPortalUrl() + "lcs/", null);
        assertEquals("Bearer t1", JSON.parseObject((String) info.invoke(bridge)).getString("Authorization"));
        // a page of another site shown in the chat's view
        client.onPageStarted(web, "https://other.example/page", null);
        JSONObject who = JSON.parseObject((String) info.invoke(bridge));
        // For a page of another site, both Authorization and deviceId come back absent.
        assertEquals(null, who.getString("Authorization"));
        assertEquals(null, who.getString("deviceId"));
    }

    @Test
    public void aRefusedTermsRequestShowsTheServersMessageAndKeepsTheNotice() {
        // A reply with a non-success code and null data; the notice must show the server's message
        // and stay open.
        StartHarness.set(TERMS, "{\"code\":\"20000001\",\"message\":\"Service unavailable\",\"data\":null}");
        LcsAlertActivity alert = open();

        tapKeyword(alert.mViewBinding.tvMsg);
        // The refusal arrives after the tap, so the test waits for the toast to appear.
        ScreenTesting.until(() -> ShadowToast.getLatestToast() != null);

        // the app's toast shows the message in its own view
        assertEquals("Service unavailable", text(ShadowToast.getLatestToast().getView()));
        assertFalse(alert.isFinishing());
    }
}
