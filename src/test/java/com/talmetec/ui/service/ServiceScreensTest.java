/*
 * Drives the service screens under Robolectric against the harness's mock web server. Each test
 * primes a canned JSON answer for an API path, opens a screen with its intent extras and waits
 * until a list or view is filled. It then checks both the request body that was sent and the texts
 * shown. setUp runs before every test so the server is up, the harness is reset and the language
 * pack is loaded; the directory test reads its categories from that pack. answerByApiName wraps
 * the harness dispatcher for screens that make several calls on one path, and hands back a
 * Runnable that puts the original back.
 */
package com.talmetec.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talmetec.ui.ScreenTesting.click;
import static com.talmetec.ui.ScreenTesting.rowTexts;
import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.splash.StartHarness;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The service screens against the local back end (the hosts' setting points the CRM/portal client
 * at the harness's mockwebserver): what each screen asks for and what it shows of the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {
    /**
     * Both paths serve as keys for StartHarness.set, which primes an answer, and for sent, which
     * reads back the body posted to that path.
     */
    private static final String API = "/BuddyWebAPI/json/CTMBuddy/APIRequest";
    private static final String SOA_API = "/BuddyWebAPI/json/CTMBuddy/SOAAPIRequest";
    /**
     * The LocalOrgCategory dictionary gives the directory screen its rows in this order, Libraries
     * then Hospitals, and each row's code (LIB, HOS) is what a tap passes on as CAT_ID.
     */
    public static final String LANGUAGE_PACK = "{\"language\":{},\"dictionary\":{\"LocalOrgCategory\":"
            + "[{\"code\":\"LIB\",\"name\":\"Libraries\"},{\"code\":\"HOS\",\"name\":\"Hospitals\"}]}}";
    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
        // the language pack that the start loads (its texts and dictionaries)
        BuddyApplication.getInstance().setLanguage(LANGUAGE_PACK);
    }

    /**
     * Extras are read as key/value pairs, and the loop condition i + 1 < extras.length drops a
     * trailing key with no value: ("a", "1", "b") puts only a=1. setup() creates, starts and
     * resumes the activity, so its first request is already under way when the screen is returned.
     */
    public static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Answers the legacy API calls by the operation their body names (apiName), for screens that
     * make several calls on the one path; every other request is answered as the harness does.
     * Returns what puts the harness's own dispatcher back.
     */
    public static Runnable answerByApiName(Map<String, String> bodies) throws Exception {
        StartHarness.startServer();
        // The harness's server is reached by reflection on its static field, whatever its access,
        // so the dispatcher can be swapped.
        Field field = StartHarness.class.getDeclaredField("server");
        field.setAccessible(true);
        MockWebServer server = (MockWebServer) field.get(null);
        // The harness dispatcher is kept both to answer what is not overridden and for the
        // returned Runnable to restore.
        Dispatcher harness = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The harness dispatcher runs for every request, even when its answer is then
                // replaced, so whatever it does per request still happens.
                MockResponse answer = harness.dispatch(request);
                try {
                    // The body buffer is cloned because readUtf8 consumes what it reads, and the
                    // recorded request must keep its body. A body that is not a JSON object throws
                    // a RuntimeException, which is caught below, and the harness answer is used
                    // instead.
                    String api = JSON.parseObject(request.getBody().clone().readUtf8()).getString("apiName");
                    if (bodies.containsKey(api)) {
                        return StartHarness.json(bodies.get(api));
                    }
                } catch (RuntimeException notJson) {
                    // not a legacy JSON call
                }
                return answer;
            }
        });
        // The wrapper stays installed on the shared server until the caller runs this.
        return () -> server.setDispatcher(harness);
    }

    @Test
    public void repairOrderFromAScannedCodeShowsItsStatus() throws Exception {
        // The status text carries a CR LF pair and the assertion below expects it removed
        // ("Readyfor pick-up"). No price-status field is sent, which is the case that shows N/A.
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"invoiceNum\":\"R2024001\",\"repairStatus\":\"Ready\\r\\nfor pick-up\","
                + "\"amount\":\"350\",\"confirmTime\":\"2024-05-02\",\"pickupLocation\":\"Shop A\"}");

        // The orderNumber extra is what comes back as invoiceNum in the request body.
        MaintainServiceActivity screen = open(MaintainServiceActivity.class, "orderNumber", "R2024001");
        RecyclerView list = screen.findViewById(R.id.rv_info_list);
        // The answer arrives asynchronously, so the test polls until the adapter has rows before
        // reading them.
        until(() -> list.getAdapter().getItemCount() > 0);

        JSONObject body = sent(SOA_API);
        assertEquals("GetRepairOrderStatusReq", body.getString("apiName"));
        assertEquals("R2024001", body.getString("invoiceNum"));
        List<String> row = rowTexts(list);
        assertTrue(row.toString(), row.contains(screen.getString(R.string.maintain_status) + "Readyfor pick-up"));
        assertTrue(row.toString(), row.contains(screen.getString(R.string.retrieve_address) + "Shop A"));
        // a missing price status shows N/A
        assertTrue(row.toString(), row.contains(screen.getString(R.string.maintain_price_status) + "N/A"));
    }

    @Test
    public void directoryCategoryListsTheNamesAndNumbersOfItsEntries() {
        // This portal path is primed through StartHarness.ok rather than a whole JSON answer like
        // the legacy calls. Its servno field joins two numbers with "::", which the list shows
        // joined by "/".
        StartHarness.set("/crm_api/crm-portal-server/p/by/yellowPage/getYellowPageInfo", StartHarness.ok(
                "[{\"merchantName\":\"City Library\",\"servno\":\"28000001::28000002\",\"address\":\"Main St\"}]"));
        LocalMobileActivity catalog = open(LocalMobileActivity.class);
        RecyclerView categories = catalog.findViewById(R.id.rv_info_list);
        assertEquals(Arrays.asList("Libraries", "Hospitals"), rowTexts(categories));
        // Tapping the first category records the next activity's intent without starting it, so
        // the following screen is built from that intent by hand.
        categories.getChildAt(0).performClick();
        Intent next = shadowOf(catalog).getNextStartedActivity();
        assertEquals("LIB", next.getStringExtra("CAT_ID"));

        MobileCallActivity screen = Robolectric.buildActivity(MobileCallActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_info_list);
        until(() -> list.getAdapter().getItemCount() > 0);

        assertTrue(StartHarness.requested().contains("/crm_api/crm-portal-server/p/by/yellowPage/getYellowPageInfo"));
        List<String> row = rowTexts(list);
        assertTrue(row.toString(), row.contains("City Library"));
        assertTrue(row.toString(), row.contains("28000001/28000002"));
    }

    @Test
    public void iddSearchListsTheCountriesFoundAndAnEmptyAnswerShowsTheHint() {
        StartHarness.set(API, "{\"status\":\"001\",\"numOfRows\":\"1\",\"countryList\":[{\"countryName\":\"Portugal\","
                + "\"countryNameBig5\":\"葡萄牙\",\"countryCode\":\"351\"}]}");
        IDDCallActivity screen = open(IDDCallActivity.class);
        ((TextView) screen.findViewById(R.id.et_search_content)).setText("Portu gal");
        click(screen.findViewById(R.id.btn_search));
        RecyclerView list = screen.findViewById(R.id.rv_info_list);
        until(() -> list.getAdapter().getItemCount() > 0);

        JSONObject body = sent(API);
        assertEquals("getCountryNormalInfoByName", body.getString("apiName"));
        assertEquals("Portu+gal", body.getString("countryName"));
        // Each row shows both the countryName and the countryNameBig5 of the answer.
        assertTrue(rowTexts(list).containsAll(Arrays.asList("Portugal", "葡萄牙")));

        // no country found: the hint and the empty view, whatever the status says
        StartHarness.set(API, "{\"status\":\"001\",\"numOfRows\":\"0\",\"countryList\":[]}");
        click(screen.findViewById(R.id.btn_search));
        // With an empty countryList the hint dialog appears with the empty view, so the test waits
        // for the view before reading the latest dialog.
        until(() -> screen.findViewById(R.id.maintain_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.maintain_no_data).getVisibility());
        assertEquals(screen.getString(R.string.msg_idd_not_enter_country_or_city),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void broadbandPlansAreListedAndThePickedPlanOpensItsDetail() {
        // The plan's featureList supplies the detail screen's fee through the feature's
        // displayValue.
        StartHarness.set(API, "{\"status\":\"001\",\"planList\":[{\"planName\":\"Fibre 1000M\","
                + "\"featureList\":[{\"featureName\":\"Monthly fee\",\"displayValue\":\"$288\"}]}]}");
        InternetPlanActivity screen = open(InternetPlanActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_service_list);
        until(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("getFBBPlanInfo", sent(API).getString("apiName"));
        assertTrue(rowTexts(list).contains("Fibre 1000M"));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(InternetPlanDetailActivity.class.getName(), next.getComponent().getClassName());

        InternetPlanDetailActivity detail = Robolectric.buildActivity(InternetPlanDetailActivity.class, next).setup().get();
        // The detail screen makes its own calls, so the test waits for at least three recorded
        // requests in all before reading its fields.
        until(() -> StartHarness.requested().size() >= 3);
        assertEquals("Fibre 1000M", ((TextView) detail.findViewById(R.id.tv_plan_name)).getText().toString());
        assertEquals("$288", ((TextView) detail.findViewById(R.id.tv_expenses)).getText().toString());
    }

    @Test
    public void ussdGuideShowsTheTextInTheAppLanguage() {
        // The answer's texts are percent-encoded, and the expected "Dial *100#" shows the screen
        // decodes them. Setting the language to E picks contentEN.
        StartHarness.set(API, "{\"status\":\"001\",\"contentEN\":\"Dial%20*100%23\",\"contentZH\":\"%E6%92%A5\"}");
        com.talmetec.ui.CTMApplication.getAppContext().getCommonElements().setLang("E");
        USSDCodeMonthActivity screen = open(USSDCodeMonthActivity.class);
        TextView info = screen.findViewById(R.id.tv_info);
        until(() -> info.getText().length() > 0);

        assertEquals("getTermAndCondition", sent(API).getString("apiName"));
        // infoType is sent as the string "8" for this guide.
        assertEquals("8", sent(API).getString("infoType"));
        assertEquals("Dial *100#", info.getText().toString());
    }
}
