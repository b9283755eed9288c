/*
 * Tests the first-generation app under Robolectric: its tab host, bill enquiry, rounding of a bill
 * amount, service-number history, number check and download dialog. Each test gets its own
 * MockWebServer. setUp stores its url in the static AppConfig.serverUrl so the app's API calls
 * reach it, and tearDown shuts the server down and resets that field. Tests that need the tab host
 * run openTabHost first, which answers every request with a plain success, opens the launch screen
 * and then MainActivity, and waits until the registration has ended. Background work is waited for
 * by alternately sleeping and idling the main looper, until a condition holds or a hundred rounds
 * pass.
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talmetec.b.BillInfo;
import com.talmetec.b.ServiceType;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The first-generation app: its tab host, and a bill enquiry of its API. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class LegacyAppTest {
    // Created along with the test instance, so every test gets a fresh server and a request count
    // that starts at zero.
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The enquiry below is posted to this base plus /enquireBill, so the field must be set
        // before any activity or request starts.
        AppConfig.serverUrl = server.url("/api").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppConfig.serverUrl = "";
    }

    @Test
    public void tabHostShowsHomeHotlineInfoAndSettingTabsWithHomeOpen() throws Exception {
        MainActivity activity = openTabHost();

        TabWidget tabs = MainActivity.getTabHost().getTabWidget();
        // The widget holds 20 tab indicators, but only four are visible; the loop collects the
        // labels of the visible ones in order.
        assertEquals(20, tabs.getTabCount());
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getChildTabViewAt(i).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tabsText)).getText().toString());
            }
        }
        assertEquals(4, shown.size());
        assertEquals(activity.getString(R.string.tab_home_menu), shown.get(0));
        assertEquals(activity.getString(R.string.tab_hotline), shown.get(1));
        assertEquals(activity.getString(R.string.tab_info), shown.get(2));
        assertEquals(activity.getString(R.string.tab_setting), shown.get(3));
        // Tab 0, the home tab, is the current tab, and the header bar is shown.
        assertEquals(0, MainActivity.getTabHost().getCurrentTab());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_header).getVisibility());
        // The launch screen's terms, the new device id and the version check reach the API; the
        // check starts once the registration has ended on the main looper.
        for (int i = 0; i < 100 && server.getRequestCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly three requests are expected. An extra one fails here, and so does a missing one
        // once the two-second polling limit has passed.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void billEnquiryPostsTheNumberAndReadsTheBillOrTellsTheFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"servType\":\"FIXED\",\"enquiryType\":1,"
                + "\"accountNo\":\"A-1\",\"accountType\":\"B\",\"servNo\":\"28000000\",\"amount\":\"123.47\","
                + "\"dueDate\":\"2013-05-01\",\"overdueDays\":61}"));
        // Built as postpaid mobile, but the answer's servType FIXED replaces that type, as the
        // assertions below show.
        BillInfo bill = new BillInfo(ServiceType.MOB_PSTPD, 1);
        // The fifth argument, the service number, ends up at index 4 of the params array in the
        // posted JSON.
        bill.send("Sample Helper", "com.talmetec", "id", "1.8.0", "28000000", "F", "MTIzNA==", "", "E");

        RecordedRequest request = server.takeRequest();
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("/api/enquireBill", request.getPath());
        assertEquals("enquireBill", body.getString("operation"));
        assertEquals("28000000", body.getJSONArray("params").getString(4));
        assertTrue(bill.isSuccess());
        assertEquals(ServiceType.FIXED, bill.getServiceType());
        // The one-letter accountType string is read as a char.
        assertEquals('B', bill.getAccount().getAccountType());
        assertEquals("A-1", bill.getAccount().getAccountNo());
        // The amount string "123.47" is parsed to a double, hence the tolerance in the comparison.
        assertEquals(123.47, bill.getAmount(), 0.001);
        assertEquals(61, bill.getOverdueDays());

        // A server error reaches the screen's callback as no answer.
        server.enqueue(new MockResponse().setResponseCode(500));
        // A one-element array lets the anonymous callback write the answer, and "unset" tells a
        // null answer apart from no answer yet.
        final String[] answer = {"unset"};
        ServiceTask task = new ServiceTask(new BillInfo(ServiceType.MOB_PSTPD, 0));
        task.setCallback(new TaskCallback() {
            public void OnPreExecute() {
            }

            public void OnPostExecute(String result) {
                answer[0] = result;
            }
        });
        task.execute("Sample Helper", "com.talmetec", "id", "1.8.0", "", "E");
        // Polls until the callback has replaced the sentinel, idling the main looper each round.
        for (int i = 0; i < 100 && "unset".equals(answer[0]); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The 500 answer arrives as null, and parse(null) returns false rather than throwing.
        assertNull(answer[0]);
        assertFalse(new BillInfo(ServiceType.MOB_PSTPD, 0).parse(answer[0]));
    }

    /** The launch screen and the tab host, every call of the old API answered with a plain success. */
    private MainActivity openTabHost() throws InterruptedException {
        // A dispatcher takes the place of the queue, so any number of requests all get the same
        // success body.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":\"0\"}");
            }
        });
        // The launch screen makes the user database the tab host reads.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Its registration ends on the main looper; until then no later tab host starts its own.
        for (int i = 0; i < 100 && MainActivity.registering; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void theHeaderTitleShowsTheSearchIcon() throws Exception {
        MainActivity activity = openTabHost();
        View icon = activity.findViewById(R.id.imgv_header);
        // Clearing the background first means the non-null check below can only pass if
        // showHeaderTitle set a background.
        icon.setBackground(null);
        MainActivity.showHeaderTitle("Search results");
        assertEquals("Search results", ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
        assertNotNull(icon.getBackground());
        // The background must be created from bg_search_btn, not merely be some drawable.
        assertEquals(R.drawable.bg_search_btn, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aBillOf4Point1IsSettledAs410Avos() throws Exception {
        openTabHost();
        MyServicesActivity services = Robolectric.buildActivity(MyServicesActivity.class).setup().get();
        services.billInfo = new BillInfo(ServiceType.MOB_PSTPD, 0);
        // As a double, 4.1 is slightly below 4.1, so 4.1 × 100 gives 409.99999999999994;
        // truncating that would give 409, and the test requires 410.
        assertTrue(services.billInfo.parse("{\"status\":\"0\",\"servNo\":\"66000000\",\"amount\":\"4.1\"}"));
        services.refreshBillView();
        assertEquals(410, services.amountCents);
    }

    @Test
    public void aNumberUsedForPrepaidAndPostpaidStaysInBothHistories() throws Exception {
        openTabHost();
        MyServicesActivity services = Robolectric.buildActivity(MyServicesActivity.class).setup().get();
        // The same number is saved as prepaid, then postpaid, then prepaid again. The last prepaid
        // save must not drop it from the postpaid history, which holds it once.
        services.saveServNumHistory("66123456", ServiceType.MOB_PREPD);
        services.saveServNumHistory("66123456", ServiceType.MOB_PSTPD);
        services.saveServNumHistory("66123456", ServiceType.MOB_PREPD);
        assertEquals("[66123456]", Arrays.toString(services.queryServNumHistory(ServiceType.MOB_PSTPD)));
    }

    @Test
    public void aSignedNumberIsNoServiceNumber() {
        // A leading plus sign makes the string non-numeric, while plain digits pass.
        assertFalse(MyServicesActivity.checkNumeric("+6612345"));
        assertTrue(MyServicesActivity.checkNumeric("66123456"));
    }

    @Test
    public void anIssueWithADollarSignInItsNameIsOfferedForDownload() throws Exception {
        openTabHost();
        CheersActivity cheers = Robolectric.buildActivity(CheersActivity.class).setup().get();
        // The name must appear verbatim in the dialog message, dollar sign included.
        cheers.showDownloadConfirm("Vol$3");
        assertEquals("Download Vol$3?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
