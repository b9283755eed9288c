/*
 * Drives the number-switching flow on Robolectric: each test signs in through the Flutter login
 * channel, calls the setting channel's switchAccount, builds the SwitchLoginActivity that call
 * started and lets its number-list request finish. Each test stubs the portal's answer for the
 * list path through StartHarness, so one helper, openNumbers, covers four answers: a normal list,
 * a code with a message, an answer with no code, and the re-login code. StartHarness.reset runs
 * both before and after each test, so stubbed answers do not carry over from one test to the next.
 */
package com.talmetec.common.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.flutter.BuddyFlutterActivity;
import com.talmetec.common.page.login.switching.SwitchLoginActivity;
import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.Map;

/**
 * Switching the number: the Flutter side opens the number list, the numbers of the account come
 * from the portal (the one signed in left out), and the one chosen opens its login; a re-login
 * answer of the portal signs the user out and shows the re-login alert with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchNumberTest {
    /**
     * Path of the portal's number-list request; StartHarness.set keys each stubbed answer by this
     * path.
     */
    private static final String NUMBERS = "/crm_api/crm-cluster-server/p/login/buddy/switch/serviceNumberList";
    /**
     * Host of the Flutter channels; its page is the activity that starts both the number list and
     * the chosen number's login, so started intents are read from that page's shadow.
     */
    private FlutterHost flutter;

    @Before
    public void setUp() throws Exception {
        StartHarness.reset();
        new StartHarness();
        flutter = new FlutterHost();
        // The language table maps the code 00010011 to the text that
        // reLoginAnswerSignsOutAndShowsTheAlert expects on the alert; setLanguage takes the table
        // as a JSON string.
        BuddyApplication.getInstance().setLanguage("{\"language\":{\"buddyAbnormal\":{\"00010011\":\"Please sign in again\"}},\"dictionary\":{}}");
        String memberId = Base64.getEncoder().encodeToString("M001".getBytes("UTF-8"));
        // The signed-in number 66123456 is the one the list must leave out in
        // chosenNumberOpensItsLogin.
        flutter.call("com.talmetec/login", "loginSuccess", "{\"userInfo\":{\"serviceNumber\":\"66123456\",\"guid\":\"g-1\",\"token\":\"tok-1\",\"memberId\":\""
                + memberId + "\",\"serviceCategoryCode\":1}}");
        // Every test depends on this signed-in state; the re-login test checks that it becomes
        // false.
        assertTrue(BuddyApplication.getInstance().isLogin());
    }

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    private SwitchLoginActivity openNumbers() {
        // switchAccount answers true and starts the list from the Flutter page, so the intent is
        // taken from that page rather than from the application.
        FlutterHost.Answer answer = flutter.call("com.talmetec/setting", "switchAccount", null);
        assertEquals(Boolean.TRUE, answer.value);
        Intent opened = shadowOf(flutter.page).getNextStartedActivity();
        assertEquals(SwitchLoginActivity.class.getName(), opened.getComponent().getClassName());
        // Building with the started intent runs create, start and resume, which sends the
        // number-list request.
        SwitchLoginActivity numbers = Robolectric.buildActivity(SwitchLoginActivity.class, opened).setup().get();
        // Waits for the request and its callbacks, so the list, the toast or the login state is in
        // place before callers read it.
        FlutterHost.run(800);
        return numbers;
    }

    @Test
    public void chosenNumberOpensItsLogin() {
        // Two numbers come back, the signed-in 66123456 and 66999999 with category 2; only the
        // second should be listed.
        StartHarness.set(NUMBERS, StartHarness.ok("[{\"serviceNumber\":\"66123456\",\"serviceCategoryCode\":1},"
                + "{\"serviceNumber\":\"66999999\",\"serviceCategoryCode\":2}]"));
        SwitchLoginActivity numbers = openNumbers();

        RecyclerView list = numbers.findViewById(R.id.rv_list);
        // Two answered minus the signed-in one leaves one item.
        assertEquals(1, list.getAdapter().getItemCount());
        View other = list.getLayoutManager().findViewByPosition(0);
        assertEquals("66999999", ((TextView) other.findViewById(R.id.tv_number)).getText().toString());
        other.performClick();
        FlutterHost.run(300);

        // Choosing a number closes the list and starts the traditional login with the chosen
        // number and its category code as route parameters.
        assertTrue(numbers.isFinishing());
        Intent login = shadowOf(flutter.page).getNextStartedActivity();
        assertEquals(BuddyFlutterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("FlutterTraditionLogin", login.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        @SuppressWarnings("unchecked")
        Map<String, Object> params = (Map<String, Object>) login.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM);
        assertEquals("66999999", params.get("serviceNumber"));
        assertEquals(2, params.get("serviceCategoryCode"));
    }

    @Test
    public void successWithAMessageStillListsTheNumbers() {
        // An answer that carries both a code and a message still has its data listed: one item
        // here.
        StartHarness.set(NUMBERS, "{\"code\":\"10000000\",\"message\":\"OK\",\"data\":[{\"serviceNumber\":\"66999999\",\"serviceCategoryCode\":2}]}");
        RecyclerView list = openNumbers().findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anAnswerWithoutACodeShowsTheServersMessage() {
        // With no code in the answer, the server's message is shown as a toast.
        StartHarness.set(NUMBERS, "{\"message\":\"Numbers are busy\",\"data\":null}");
        openNumbers();
        assertEquals("Numbers are busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reLoginAnswerSignsOutAndShowsTheAlert() {
        // The message is empty, so the alert's text must come from the language table set in
        // setUp.
        StartHarness.set(NUMBERS, "{\"code\":\"00010011\",\"message\":\"\",\"data\":null}");
        openNumbers();

        assertFalse(BuddyApplication.getInstance().isLogin());
        // Other activities may have been started from the application before the alert, so intents
        // are skipped until the ReLoginAlertActivity one turns up.
        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (alert != null && !ReLoginAlertActivity.class.getName().equals(alert.getComponent().getClassName())) {
            alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        ReLoginAlertActivity screen = Robolectric.buildActivity(ReLoginAlertActivity.class, alert).setup().get();
        assertEquals("Please sign in again", ((TextView) screen.findViewById(R.id.tv_msg)).getText().toString());
    }
}
