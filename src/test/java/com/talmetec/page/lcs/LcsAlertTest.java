package com.talmetec.page.lcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.flutter.BuddyFlutterActivity;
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

import java.util.Map;

/**
 * The notice before the online customer service (the Me page's contact button opens it by its
 * route): its text links the terms, which the back end names (LCS_TC), and its button goes on
 * to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class LcsAlertTest {
    private static final String TERMS = "/crm_api/crm-lcs-server/aics/link/LCS_TC";

    private FlutterHost flutter;

    @Before
    public void setUp() throws Exception {
        StartHarness.reset();
        new StartHarness();
        flutter = new FlutterHost();
        BuddyApplication.getInstance().setAppConfig(AppConfig.createDefaultAppConfig());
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
        ARouterUtils.globalStart("/app/BuddyLcsAlert").navigation(flutter.page, new StartCallback());
        Intent opened = shadowOf(flutter.page).getNextStartedActivity();
        assertEquals(LcsAlertActivity.class.getName(), opened.getComponent().getClassName());
        LcsAlertActivity alert = Robolectric.buildActivity(LcsAlertActivity.class, opened).setup().get();
        ScreenTesting.layout(alert.getWindow().getDecorView());
        return alert;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tapKeyword(TextView text) {
        Spanned shown = (Spanned) text.getText();
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("Terms of Service", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
    }

    @Test
    public void theTermsLinkOpensTheLinkTheBackEndNamesAndClosesTheNotice() {
        StartHarness.set(TERMS, StartHarness.ok("\"{\\\"buddyLink\\\":\\\"https://terms.example/lcs\\\"}\""));
        LcsAlertActivity alert = open();
        assertEquals("Start chat", alert.mViewBinding.tvConfirm.getText().toString());
        assertEquals("Please read the Terms of Service before the chat.", alert.mViewBinding.tvMsg.getText().toString());

        tapKeyword(alert.mViewBinding.tvMsg);
        ScreenTesting.until(alert::isFinishing);

        assertTrue(alert.isFinishing());
        Intent web = shadowOf(flutter.page).getNextStartedActivity();
        assertEquals(BuddyFlutterActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("FlutterCommonWeb", web.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        Map<?, ?> page = (Map<?, ?>) web.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM);
        assertEquals("https://terms.example/lcs", page.get("url"));
    }

    @Test
    public void aRefusedTermsRequestShowsTheServersMessageAndKeepsTheNotice() {
        StartHarness.set(TERMS, "{\"code\":\"20000001\",\"message\":\"Service unavailable\",\"data\":null}");
        LcsAlertActivity alert = open();

        tapKeyword(alert.mViewBinding.tvMsg);
        ScreenTesting.until(() -> ShadowToast.getLatestToast() != null);

        // the app's toast shows the message in its own view
        assertEquals("Service unavailable", text(ShadowToast.getLatestToast().getView()));
        assertFalse(alert.isFinishing());
    }
}
