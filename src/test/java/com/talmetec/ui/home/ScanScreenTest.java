/*
 * Exercises the scan screens under Robolectric: what each kind of scanned code leads to, and how a
 * scan asked for by a web page, a Flutter page or the home drawer comes back. Short tests open a
 * scanner through ScreenTesting and feed a code by calling onScanQRCodeSuccess, without any
 * camera. Longer ones start the whole app through DeepLinkTest, grant the camera permission and
 * move between screens with the harness, calling settle after each step. scan and answer carry the
 * scanner's result code and intent to the asking activity with receiveResult. tearDown resets the
 * harness after each test.
 */
package com.talmetec.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.idlefish.flutterboost.FlutterBoost;
import com.talmetec.R;
import com.talmetec.common.page.BuddyWebFragment;
import com.talmetec.common.page.DeepLinkTest;
import com.talmetec.home.databinding.HomeWidgetHomeTitleBarBinding;
import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;
import com.talmetec.ui.ScreenTesting;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.home.scan.BarCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * The scan screen opens on its QR page; a code asked for by another screen goes back to it, a
 * code of the operator's portal opens in the web page. The bar-code scanner that a web page and
 * the Flutter side ask for hands its code back to them. The home drawer's Scan and the Flutter
 * side's startScan open the scan screen through its camera route.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {

    @After
    public void tearDown() {
        // Resets the shared harness so state left by one test does not reach the next.
        StartHarness.reset();
    }

    private static BarCodeFragment qrPage(BarCodeActivity2 screen) {
        // The QR page is taken as the first fragment in the screen's manager; the cast fails if
        // another fragment comes first.
        return (BarCodeFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void aCodeAskedForGoesBackToTheAskingScreen() throws Exception {
        // Constructed before the screen opens; the instance is not kept, so only its construction
        // matters here.
        new FlutterHost();
        // NEED_RESULT true makes the screen return the code as a result instead of acting on it;
        // COUPON_ID C1 goes along as an extra.
        BarCodeActivity2 screen = ScreenTesting.open(BarCodeActivity2.class, "NEED_RESULT", true, "COUPON_ID", "C1");
        qrPage(screen).onScanQRCodeSuccess("SHOP-0042");
        ShadowActivity shadow = shadowOf(screen);
        // The code comes back under SCAN_RESULT with RESULT_OK, and the scanner finishes itself.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("SHOP-0042", shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPortalCodeOpensTheWebPage() throws Exception {
        new FlutterHost();
        BarCodeActivity2 screen = ScreenTesting.open(BarCodeActivity2.class);
        // A URL with the portal path starts the web view screen with that URL, and the scanner
        // closes.
        qrPage(screen).onScanQRCodeSuccess("https://www.carrier.example/cportal/promo");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.carrier.example/cportal/promo", next.getStringExtra("WEB_URL"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWebLinkThatOnlyMentionsAScreenIsNotOpenedAsThatScreen() throws Exception {
        new FlutterHost();
        BarCodeActivity2 screen = ScreenTesting.open(BarCodeActivity2.class);
        // The link's path contains a screen name, but it is a plain web link: nothing is started
        // and the scanner stays open.
        qrPage(screen).onScanQRCodeSuccess("https://shop.example/EasyTicket/faq?lang=en");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLinkOnAnotherSiteThatNamesThePortalAsksBeforeOpening() throws Exception {
        // The other BarCodeActivity, written out in full to tell it from the one imported from the
        // scan package; it receives the code itself, not through a fragment.
        com.talmetec.ui.home.BarCodeActivity screen = ScreenTesting.open(com.talmetec.ui.home.BarCodeActivity.class);
        // The portal address sits only inside another site's query string, so a confirmation
        // dialog shows and nothing is opened yet.
        screen.onScanQRCodeSuccess("https://translate.example/?u=https://www.ctm.net/cportal/promo");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anMBoxCodeAsksWhichSignedInMemberRedeemsIt() throws Exception {
        FlutterHost flutter = new FlutterHost();
        // a member signed in on the Flutter login, and another member's details handed over by Flutter
        String memberId = Base64.getEncoder().encodeToString("M001".getBytes("UTF-8"));
        flutter.call("com.talmetec/login", "loginSuccess", "{\"userInfo\":{\"serviceNumber\":\"66123456\",\"guid\":\"g-1\","
                + "\"token\":\"tok-1\",\"memberId\":\"" + memberId + "\",\"serviceCategoryCode\":1},\"memberInfo\":{}}");
        // A second member, M002, reaches the native side as a FlutterBoost event, so the choice
        // dialog has another member to offer.
        FlutterBoost.instance().getPlugin().sendEventToNative("getMemberInfo", Collections.<String, Object>singletonMap("memberId", "M002"));
        BarCodeActivity2 screen = ScreenTesting.open(BarCodeActivity2.class);
        // Three fields separated by vertical bars, the form of code this test feeds as an MBox
        // code.
        qrPage(screen).onScanQRCodeSuccess("O1|P1|S1");

        Dialog choice = ShadowDialog.getLatestDialog();
        TextView other = choice.findViewById(R.id.tv_otherMember);
        assertEquals(screen.getString(R.string.mbox_redeem_as_other_member), other.getText().toString());
        // Counts the Flutter events sent so far, so the event the tap sends is found at that
        // index.
        int sent = FlutterHost.events().size();
        other.performClick();
        // Runs queued Flutter work before checking that the dialog closed and the event went out.
        FlutterHost.idle();
        assertFalse(choice.isShowing());
        // Flutter is asked for the other member's details, to redeem the code for that member
        assertEquals("getMemberInfo", FlutterHost.events().get(sent).getKey());
    }

    /** The scanner in front reads this code; its answer goes back to the screen that asked. */
    private static void scan(StartHarness app, Activity asking, String code) {
        // The scanner must already be the harness's current screen; callers start it from the
        // asking screen and settle first.
        BarCodeActivity scanner = (BarCodeActivity) app.current();
        scanner.onScanQRCodeSuccess(code);
        answer(app, asking, scanner);
    }

    /** The scanner's result goes back to the screen that asked for it. */
    private static void answer(StartHarness app, Activity asking, Activity scanner) {
        // Hands the scanner's launch intent, result code and result intent to the asking activity
        // as its activity result; settle then lets the asking side act on it.
        shadowOf(asking).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        app.settle();
    }

    @Test
    public void theWebPageAndTheFlutterSideGetTheBarCodeTheyAskFor() throws Exception {
        // The whole app is started so deep links open real screens from which the scanner is
        // launched.
        StartHarness app = DeepLinkTest.startedApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // a web page's script asks through its bridge
        FragmentActivity web = (FragmentActivity) DeepLinkTest.deliver(app, "ctmbuddy://MacauDuck");
        WebView webView = ((BuddyWebFragment) web.getSupportFragmentManager().getFragments().get(0)).getWebView();
        // The page's bridge is registered on the WebView under the name android; its ScanAction
        // method is looked up and invoked by reflection, as page script would call it.
        Object bridge = shadowOf(webView).getJavascriptInterface("android");
        Method scanAction = bridge.getClass().getMethod("ScanAction");
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        scanAction.setAccessible(true);
        scanAction.invoke(bridge);
        app.settle();
        scan(app, web, "8985301");
        // The code returns to the page as a call to its setSimNumber script function with the code
        // quoted.
        assertEquals("setSimNumber(\"8985301\")", shadowOf(webView).getLastEvaluatedJavascript());

        // a Flutter page asks on the qr_scan channel
        DeepLinkTest.deliver(app, "ctmbuddy://FlutterBillMain");
        List<Intent> pages = app.flutterPages();
        // The newest Flutter page intent is opened as an activity so it can receive the scanner's
        // result.
        Activity flutter = app.open(pages.get(pages.size() - 1));
        FlutterHost.Answer answer = new FlutterHost.Answer();
        // startBarScan on the qr_scan channel opens the bar-code scanner; the Answer records the
        // value the native side replies with.
        FlutterHost.dart().invokeMethod("com.talmetec/qr_scan", "startBarScan", null, answer);
        app.settle();
        scan(app, flutter, "8985302");
        assertEquals("8985302", answer.value);
    }

    @Test
    public void theDrawersScanOpensTheScannerThatHandlesItsCode() throws Exception {
        StartHarness app = DeepLinkTest.startedApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = app.current();
        // the title bar's More opens the right drawer; its Scan is tapped
        ViewGroup titleBar = home.findViewById(com.talmetec.home.R.id.title_bar);
        ((HomeWidgetHomeTitleBarBinding) DataBindingUtil.getBinding(titleBar.getChildAt(0))).ivMore.performClick();
        app.settle();
        home.findViewById(com.talmetec.home.R.id.ll_scan).performClick();
        app.settle();
        // The drawer's Scan opened BarCodeActivity2, whose QR page is fed a portal URL.
        qrPage((BarCodeActivity2) app.current()).onScanQRCodeSuccess("https://www.carrier.example/cportal/promo");
        app.settle();
        // The web view screen is now in front, carrying the scanned URL.
        assertEquals(CommonWebViewActivity.class, app.current().getClass());
        assertEquals("https://www.carrier.example/cportal/promo", app.current().getIntent().getStringExtra("WEB_URL"));
    }

    @Test
    public void theFlutterSideGetsTheScannedCodeOrNothingWhenTheScanIsCancelled() throws Exception {
        StartHarness app = DeepLinkTest.startedApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity flutter = app.open(app.flutterPages().get(0));

        FlutterHost.Answer scanned = new FlutterHost.Answer();
        // startScan opens BarCodeActivity2, unlike startBarScan, which opens the scanner cast to
        // BarCodeActivity in scan.
        FlutterHost.dart().invokeMethod("com.talmetec/qr_scan", "startScan", null, scanned);
        app.settle();
        BarCodeActivity2 scanner = (BarCodeActivity2) app.current();
        qrPage(scanner).onScanQRCodeSuccess("SHOP-0042");
        answer(app, flutter, scanner);
        assertEquals("SHOP-0042", scanned.value);

        // the person leaves the scanner with Back
        FlutterHost.Answer cancelled = new FlutterHost.Answer();
        FlutterHost.dart().invokeMethod("com.talmetec/qr_scan", "startScan", null, cancelled);
        app.settle();
        scanner = (BarCodeActivity2) app.current();
        // Back leaves without a code; the result still reaches the Flutter page, which answers
        // with an empty string.
        scanner.onBackPressed();
        answer(app, flutter, scanner);
        assertEquals("", cancelled.value);
    }
}
