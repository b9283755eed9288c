/*
 * Robolectric tests drive the data screens against canned answers that StartHarness serves at
 * fixed paths: usage, the data lock, roaming passes and records, the plan result, free units, the
 * operator lookup, country search and the data menus. Each test stores its answers first and then
 * opens a screen with ServiceScreensTest.open or Robolectric.buildActivity. It waits with until
 * for the screen's asynchronous loading, then checks the shown texts and the request bodies
 * StartHarness kept. Tests share state through the AppConfig on BuddyApplication and the current
 * mobile in shared preferences, and each test sets both itself. Where one test has several stages,
 * it replaces a path's answer before the tap that makes the next request.
 */
package com.talmetec.ui.data;

import static com.talmetec.ui.service.ServiceScreensTest.open;
import static com.talmetec.ui.ScreenTesting.rowTexts;
import static com.talmetec.ui.ScreenTesting.until;
import static com.talmetec.ui.ScreenTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.talmetec.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.rey.material.widget.CheckBox;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.model.data.request.QueryRoamingVasPageBean;
import com.talmetec.model.json.response.GetInternetContractEndDateRes;
import com.talmetec.presenter.data.DataPassportPresenter;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.service.ServiceScreensTest;
import com.talmetec.utils.SharedPreferencesUtils;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The data screens against the local back end: usage, the data lock, roaming pre-registrations.
 */
@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {
    /**
     * Path of the JSON API that several tests share; the operation is chosen by the apiName field
     * of the request body, as the assertions on apiName show.
     */
    private static final String API = "/BuddyWebAPI/json/CTMBuddy/APIRequest";
    private static final String SECRET_KEY = "/crm_api/crm-portal-server/n/buddy/secretKey";
    private static final String USAGE_DETAILS = "/crm_api/crm-oa-server/p/by/usage/infos/details";

    @Before
    public void setUp() throws Exception {
        // Runs before every test: the harness server is started and reset, and the language pack
        // shared with ServiceScreensTest is installed so screen texts come from the same source in
        // both test classes.
        StartHarness.startServer();
        StartHarness.reset();
        BuddyApplication.getInstance().setLanguage(ServiceScreensTest.LANGUAGE_PACK);
    }

    @Test
    public void usageDetailShowsTheUnbilledDataOfTheCurrentNumber() throws Exception {
        // A freshly generated RSA key pair; only its public half is served, Base64 encoded on one
        // line with NO_WRAP, together with a unique id.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        StartHarness.set(SECRET_KEY, StartHarness.ok("{\"rsaKey\":\"" + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP)
                + "\",\"uniqueId\":\"u-7\"}"));
        // The usage answer: 1.5 used and 0.2 in use, both in GB, and one daily row of 0.5 GB,
        // which later show as "1.5 GB", "0.2 GB" and a row text "0.5 GB".
        StartHarness.set(USAGE_DETAILS, StartHarness.ok("{\"queryTime\":1714521600000,\"totalUsages\":1.5,\"usingDataUsages\":0.2,"
                + "\"unit\":\"GB\",\"usageDetailList\":[{\"startDay\":\"2024/05/01\",\"endDay\":\"2024/05/01\",\"totalUsage\":0.5,\"unit\":\"GB\"}]}"));
        // The number stored here is the one the screen must show in its mobile-number view.
        SharedPreferencesUtils.writeCurrentMobile(CTMApplication.getAppContext(), "66123456");

        DataUsageDetailActivity screen = open(DataUsageDetailActivity.class);
        TextView used = screen.findViewById(R.id.tv_used_data);
        // Loading is asynchronous, so the test waits until the used-data view has any text before
        // reading it.
        until(() -> used.getText().length() > 0);

        assertEquals("1.5 GB", used.getText().toString());
        assertEquals("0.2 GB", ((TextView) screen.findViewById(R.id.tv_in_use_data)).getText().toString());
        assertEquals("66123456", ((TextView) screen.findViewById(R.id.tv_mobile_number)).getText().toString());
        List<String> row = rowTexts(screen.findViewById(R.id.rv_data_usage));
        assertTrue(row.toString(), row.contains("0.5 GB"));
        // Confirms that the figures came from the usage-details path and not from some other
        // source.
        assertTrue(StartHarness.requested().contains(USAGE_DETAILS));
    }

    @Test
    public void dataLockListsTheOffersAndMarksThoseWithAnOrderAsApplying() {
        // one answer for both calls: the status list, then the orders (this offer has one)
        StartHarness.set(API, "{\"status\":\"001\",\"offerList\":[{\"offerId\":\"L1\",\"offerName\":\"Roaming data lock\","
                + "\"offerDescription\":\"Bars data abroad\",\"offerStatus\":\"0\"}]}");
        // The service type and category extras are passed as string pairs to the open helper.
        MobileDataBarringActivity screen = open(MobileDataBarringActivity.class, "serviceType", "00201", "category", "2");
        RecyclerView list = screen.findViewById(R.id.rv_mobile_data_barring);
        // Waits until the adapter exists and holds at least one offer, since the list fills only
        // after both calls return.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The body checked is the order query's, which shows that the screen went on past the
        // status list.
        JSONObject body = JSON.parseObject(StartHarness.body(API));
        assertEquals("getOfferOrderByService", body.getString("apiName"));
        List<String> row = rowTexts(list);
        assertTrue(row.toString(), row.contains("Roaming data lock"));
        // The first row's applying label is visible because the shared answer also serves as the
        // order lookup, so this offer has an order.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_tv_mobile_data_barring_applying).getVisibility());
    }

    @Test
    public void roamingPreRegistrationsAreListed() {
        // The pre-registration history comes from a SOAP service at its own path, so the answer is
        // an XML envelope with a text/xml content type and not JSON.
        StartHarness.set("/BuddyWebAPI/services/CTMBuddy", new MockResponse()
                .setHeader("Content-Type", "text/xml; charset=UTF-8")
                .setBody("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                        + "<ns:getPreRegHistForRoamDataResponse xmlns:ns=\"http://ws.com\"><ns:return><status>1</status>"
                        + "<preRegHistList><packageDesc>Asia day pass</packageDesc><startDate>2024-06-01</startDate>"
                        + "<endDate>2024-06-03</endDate><createDate>2024-05-20</createDate></preRegHistList>"
                        + "</ns:return></ns:getPreRegHistForRoamDataResponse></soapenv:Body></soapenv:Envelope>"));
        ApplicationRecordActivity screen = open(ApplicationRecordActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_service_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The SOAP request body has to name the history operation.
        assertTrue(StartHarness.body("/BuddyWebAPI/services/CTMBuddy").contains("getPreRegHistForRoamData"));
        List<String> row = rowTexts(list);
        assertTrue(row.toString(), row.contains("Asia day pass"));
        // A row shows the package description and its end date.
        assertTrue(row.toString(), row.contains("2024-06-03"));
    }

    @Test
    public void internetPlanResultShowsThePlanAndTheContractEndOrWhereToAsk() {
        // This screen is built straight from an intent, with no back end involved; its data arrive
        // as a GetInternetContractEndDateRes that Gson reads from JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanSearchResultActivity.class);
        intent.putExtra("SERVICES_LIST", new Gson().fromJson("{\"planName\":\"Fibre 500M\",\"contractEndDate\":\"2025/03/31\","
                + "\"contractEndDateUpdateTime\":\"2024/05/01\"}", GetInternetContractEndDateRes.class));
        PlanSearchResultActivity screen = Robolectric.buildActivity(PlanSearchResultActivity.class, intent).setup().get();
        // The result line is the "current plan" string with the plan name appended.
        assertEquals(screen.getString(R.string.msg_plan_search_current) + "Fibre 500M",
                ((TextView) screen.findViewById(R.id.tv_result)).getText().toString());
        // When an end date is known, the contract-end string takes the update time first and the
        // end date second.
        assertEquals(screen.getString(R.string.msg_plan_search_contract_end, "2024/05/01", "2025/03/31"),
                ((TextView) screen.findViewById(R.id.tv_endDate)).getText().toString());

        // no known end date: where to ask instead
        intent.putExtra("SERVICES_LIST", new Gson().fromJson("{\"planName\":\"Fibre 500M\",\"contractEndDate\":\"-\"}",
                GetInternetContractEndDateRes.class));
        // The same intent, now holding a "-" end date, is built into a fresh activity, so the view
        // shows the "know more" text in place of the end date.
        screen = Robolectric.buildActivity(PlanSearchResultActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.msg_plan_search_know_more),
                ((TextView) screen.findViewById(R.id.tv_endDate)).getText().toString());
    }

    @Test
    public void fifteenDayRoamingPassIsAppliedForWithItsPackageAndStartDate() throws Exception {
        // Answers are keyed by apiName because every call in this flow goes to the same API path.
        Map<String, String> answers = new HashMap<>();
        answers.put("getPrepaidCardInfoInRVP", "{\"status\":\"001\"}");
        answers.put("getTermAndCondition", "{\"status\":\"001\",\"contentEN\":\"RVP%20terms\",\"contentZH\":\"RVP%20terms\"}");
        // The pre-register limits allow booking up to 30 days ahead and a stay of at most 15 days.
        answers.put("getPreRegisterParam", "{\"status\":\"001\",\"maxAdvDay\":\"30\",\"maxLength\":\"15\"}");
        // Two offers are served: one whose sale window has already ended and one still on sale
        // compared with the server time below, so only the second should be offered.
        answers.put("getPackageAndOfferInfoList", "{\"status\":\"001\",\"List\":[{\"offerId\":\"RVP-OLD\",\"offerName\":\"Old pass\","
                + "\"price\":\"99\",\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2001-01-01 00:00:00\",\"roamingCountries\":\"Japan\"},"
                + "{\"offerId\":\"RVP-ASIA\",\"offerName\":\"Asia 15 days\","
                + "\"price\":\"198\",\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2099-12-31 00:00:00\","
                + "\"roamingCountries\":\"Japan,Korea\"}]}");
        // The server time drives both the sale-window filter and the earliest start date the
        // picker allows.
        answers.put("getBuddyServerTime", "{\"status\":\"001\",\"serverTime\":\"2024-06-01 10:00:00\"}");
        answers.put("checkRVPSubStatus", "{\"status\":\"001\"}");
        answers.put("addSubscriptionPackageAndOffer", "{\"status\":\"001\"}");
        // The returned Runnable undoes the per-apiName answering, and the finally block runs it so
        // that later tests see the normal answers even when an assertion fails.
        Runnable restore = ServiceScreensTest.answerByApiName(answers);
        try {
            BuddyApplication.getInstance().setAppConfig(new AppConfig()); // a signed-in number
            DataPassportFifteenActivity screen = open(DataPassportFifteenActivity.class);
            TextView terms = screen.findViewById(R.id.tv_fifteen_terms_detail);
            until(() -> terms.getText().length() > 0);
            // The terms are served URL-encoded, so "RVP%20terms" has to appear as "RVP terms".
            assertEquals("RVP terms", terms.getText().toString());

            // the package: the list of those on sale now, the pick (not an ended offer before it)
            // shows its price
            click(screen.findViewById(R.id.ll_roaming_country_city_view));
            // Tapping the package row starts a list screen for a result, and the test waits until
            // that start has been recorded.
            until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            Intent list = shadowOf(screen).getNextStartedActivityForResult().intent;
            // Only "Asia 15 days" is in the list; the ended "Old pass" is filtered out, so the
            // list index 0 stands for the second offer in the answer.
            assertEquals(Arrays.asList("Asia 15 days"), list.getStringArrayListExtra("DATA_ROAM_LIST"));
            // The reply mimics the list screen returning the chosen name together with its index
            // in the filtered list.
            Intent picked = new Intent().putExtra("SERVICE_RESULT", "Asia 15 days").putExtra("SERVICE_RESULT_INDEX", 0);
            shadowOf(screen).receiveResult(list, Activity.RESULT_OK, picked);
            // The price "198" is shown as a decimal with the MOP$ prefix, giving "MOP$ 198.0".
            assertEquals("MOP$ 198.0", ((TextView) screen.findViewById(R.id.tv_roaming_charge)).getText().toString());

            // the start date, from the server's day on
            click(screen.findViewById(R.id.ll_roaming_start_date));
            // Waits for the date picker to open.
            until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work posted by the picker's positive button before
            // the date is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Accepting the picker's default gives the server's own day, shown with slashes.
            assertEquals("2024/06/01", ((TextView) screen.findViewById(R.id.tv_roaming_start_date)).getText().toString());

            ((CheckBox) screen.findViewById(R.id.checkbox_term)).setChecked(true);
            // The terms box must be ticked before submitting; submitting then opens a confirmation
            // dialog, whose positive button is pressed on the next line.
            click(screen.findViewById(R.id.tv_roaming_submit));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Waits until the last API body is the apply call, since earlier calls in the flow use
            // the same path.
            until(() -> "addSubscriptionPackageAndOffer".equals(JSON.parseObject(StartHarness.body(API)).getString("apiName")));

            JSONObject apply = JSON.parseObject(StartHarness.body(API));
            // The apply call carries the offer id of the picked package, the chosen start day and
            // the service type "00202".
            assertEquals("RVP-ASIA", apply.getString("offerId"));
            assertEquals("2024/06/01", apply.getString("startDate"));
            assertEquals("00202", apply.getString("servType"));
        } finally {
            restore.run();
        }
    }


    @Test
    public void roamingPassesAreClosedToVisitors() {
        // A config whose service number is NO_LOGIN stands for a visitor who has not signed in.
        AppConfig visitor = new AppConfig();
        visitor.setServiceNo(AppConfig.NO_LOGIN);
        BuddyApplication.getInstance().setAppConfig(visitor);
        DataPassportFifteenActivity screen = open(DataPassportFifteenActivity.class);

        // The visitor is shown the app_disable message as soon as the screen opens.
        assertEquals(screen.getString(R.string.app_disable), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No API call is made for a visitor.
        assertFalse(StartHarness.requested().contains(API));
    }

    /**
     * Base path of the roaming order endpoints; the tests append names such as "planInfo",
     * "regions", "vasDetail" and "create" to it.
     */
    private static final String ROAMING = "/crm_api/crm-oa-server/n/buddy/order/";

    /** The portal search for Japan from 2024-07-01 to 07-03 (3 days), as the search button sends it. */
    private static DataRoamingActivity searchRoamingPackagesForJapan() throws Exception {
        // Serves a plan with offer id 7, which later comes back in the offerListVO of the order
        // that is created.
        StartHarness.set(ROAMING + "planInfo", StartHarness.ok("{\"offerListVO\":[{\"offerId\":7}]}"));
        StartHarness.set(ROAMING + "regions", StartHarness.ok("[{\"regionCode\":\"ASIA\",\"nationalList\":[{\"nationalCode\":\"JP\","
                + "\"nationalNameEn\":\"Japan\"}]}]"));
        // The search runs for a postpaid number with a stored current mobile; any answers for the
        // search results must be set before this helper is called, because it fires the search
        // itself.
        AppConfig postpaid = new AppConfig();
        postpaid.setServiceNumType(AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID.getValue());
        BuddyApplication.getInstance().setAppConfig(postpaid);
        SharedPreferencesUtils.writeCurrentMobile(CTMApplication.getAppContext(), "66123456");

        DataRoamingActivity screen = open(DataRoamingActivity.class);
        // The first presenter on the screen is taken as the DataPassportPresenter, so the search
        // can be started without going through the form.
        DataPassportPresenter presenter = (DataPassportPresenter) screen.getPresenterList().get(0);
        // Waits until the regions answer has loaded the country data, so the query is not issued
        // before the screen knows its regions.
        until(() -> presenter.getLiveRoamingCountryData().getValue() != null);
        QueryRoamingVasPageBean.RegionListBean japan = new QueryRoamingVasPageBean.RegionListBean();
        japan.setRegion("ASIA");
        japan.setDestination("JP");
        // The days are parsed in the default locale to midnight timestamps, and the screen formats
        // them back into the yyyy-MM-dd strings the later assertions compare.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        presenter.queryRoamingData(Arrays.asList(japan), day.parse("2024-07-01").getTime(), day.parse("2024-07-03").getTime());
        return screen;
    }

    @Test
    public void roamingPackagesAreListedByTheirPriceForTheStayAndThePickedOneIsApplied() throws Exception {
        // oa is the same base as ROAMING, so the search path becomes
        // ".../order/buddy/selectableVasPage".
        String oa = ROAMING;
        // a 3-day stay: the day pass costs 3 x 25, more than the 60 of the 3-day package
        StartHarness.set(oa + "buddy/selectableVasPage", StartHarness.ok("{\"list\":["
                + "{\"productId\":2,\"title\":\"Japan day pass\",\"discountPrice\":25,\"allowOnedayService\":true,\"regionList\":[]},"
                + "{\"productId\":1,\"title\":\"Asia 3 days\",\"discountPrice\":60,\"allowOnedayService\":false,\"regionList\":[]}]}"));
        // The detail for product 1, with its terms and two region names that the screen joins.
        StartHarness.set(oa + "vasDetail", StartHarness.ok("{\"productId\":1,\"discountPrice\":60,\"content\":{\"title\":\"Asia 3 days\","
                + "\"termsAndConditions\":\"RVP terms\"},\"regionList\":[{\"nationalNameEn\":\"Japan\"},{\"nationalNameEn\":\"Korea\"}]}"));
        // Creating the order answers with a null result.
        StartHarness.set(oa + "create", StartHarness.ok("null"));
        DataRoamingActivity screen = searchRoamingPackagesForJapan();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Waits for both packages to be listed.
        until(() -> list.getAdapter().getItemCount() == 2);

        JSONObject search = JSON.parseObject(StartHarness.body(oa + "buddy/selectableVasPage"));
        // The search request carries the destination code "JP" and the stay's last day.
        assertTrue(search.toString(), search.toString().contains("JP") && search.toString().contains("2024-07-03"));
        List<String> rows = rowTexts(list);
        // With 3 days, the day pass costs 3 × 25 = 75 and the package costs 60, so "Asia 3 days"
        // must come before "Japan day pass" even though the answer lists it second.
        assertTrue(rows.toString(), rows.indexOf("Asia 3 days") < rows.indexOf("Japan day pass"));

        // the 3-day package: its detail, then the application once the terms are taken
        list.getChildAt(0).findViewById(R.id.btn_apply).performClick();
        // The detail loads within this same screen, so the test waits until its charge view exists
        // and has text.
        until(() -> screen.findViewById(R.id.tv_roaming_charge) != null
                && ((TextView) screen.findViewById(R.id.tv_roaming_charge)).getText().length() > 0);
        assertEquals("MOP$ 60.0",
                ((TextView) screen.findViewById(R.id.tv_roaming_charge)).getText().toString());
        // The region names are joined with commas and end with a period: "Japan,Korea."
        assertEquals("Japan,Korea.", ((TextView) screen.findViewById(R.id.tv_region)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.checkbox_term)).setChecked(true);
        screen.findViewById(R.id.tv_roaming_submit).performClick();
        // Waits for the create request and for an alert dialog that is not the progress dialog, so
        // the result dialog has appeared.
        until(() -> StartHarness.body(oa + "create") != null && ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));

        JSONObject apply = JSON.parseObject(StartHarness.body(oa + "create"));
        // The order names the RVP type, product 1, the stay's first and last days, and the plan's
        // offer id 7.
        assertEquals("RVP", apply.getString("vasType"));
        assertEquals(1L, (long) apply.getLong("vasOrVasBundleId"));
        assertEquals("2024-07-01", apply.getString("effectiveDateBegin"));
        assertEquals("2024-07-03", apply.getString("effectiveDateEnd"));
        assertEquals(7, apply.getJSONArray("offerListVO").getJSONObject(0).getIntValue("offerId"));
        // The success dialog reuses the msg_resend_joox_success string.
        assertEquals(screen.getString(R.string.msg_resend_joox_success),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aPostpaidNumberSeesItsFreeUnitsAndThePackagesBehindOne() throws Exception {
        // Each semicolon-separated field lists one value per package: "P1;P2" makes two parts,
        // with balances 500 and 224 that add up to the total 724. The four backslashes in Java
        // become a JSON escaped backslash, so the parsed text holds a backslash followed by n.
        StartHarness.set(API, "{\"status\":\"001\",\"FreeUnitInfo\":{\"termAndCondition\":\"Usage is delayed\\\\nby an hour\","
                + "\"FreeUnitList\":[{\"displayName\":\"Local Data\",\"packageName\":\"Data\",\"displayUnits\":\"MB\","
                + "\"usedFreeUnits\":\"300\",\"totalFreeUnits\":\"1024\",\"availableTotalBalance\":\"724\",\"packageId\":\"P1;P2\","
                + "\"categoryName\":\"Plan data;Bonus data\",\"availableSpecBalance\":\"500;224\",\"totalFreeUnitsSpecBalance\":\"512;512\","
                + "\"usedFreeUnitsSpecBalance\":\"12;288\",\"expirDate\":\"2024-06-30;2024-06-15\"}]}}");
        AppConfig postpaid = new AppConfig();
        postpaid.setServiceNumType(AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID.getValue());
        BuddyApplication.getInstance().setAppConfig(postpaid);
        SharedPreferencesUtils.writeCurrentMobile(CTMApplication.getAppContext(), "66123456");

        CheckDataUsageActivity screen = open(CheckDataUsageActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rv_usage);
        until(() -> grid.getAdapter().getItemCount() > 0);
        // The free-unit balances are requested by apiName over the shared API path.
        assertEquals("getMobileFreeUnitsBalances", JSON.parseObject(StartHarness.body(API)).getString("apiName"));
        assertEquals("66123456", ((TextView) screen.findViewById(R.id.tv_mobile_number)).getText().toString());
        // the back end's escaped line break becomes a real one
        assertEquals("Usage is delayed\nby an hour" + screen.getString(R.string.msg_postpaid_bottom_term),
                ((TextView) screen.findViewById(R.id.tv_bottom_hint)).getText().toString());
        // The grid shows each free unit by its display name.
        assertTrue(rowTexts(grid).toString(), rowTexts(grid).contains("Local Data"));

        // the package's parts, with their end dates for the data package
        grid.getChildAt(0).performClick();
        // Tapping the first tile opens a framework AlertDialog, not the AppCompat one, holding
        // that unit's parts.
        android.app.AlertDialog parts = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(parts.isShowing());
        assertEquals(screen.getString(R.string.msg_usage_total), ((TextView) parts.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(View.VISIBLE, parts.findViewById(R.id.tv_end_date).getVisibility());
        // The two package parts from the semicolon lists become two rows in the dialog's list.
        assertEquals(2, ((RecyclerView) parts.findViewById(R.id.rv_usage_list)).getAdapter().getItemCount());
    }

    @Test
    public void aPrepaidNumberSeesTheFreeUnitsItHasLeft() {
        // The prepaid usage comes over SOAP, wrapped by the soap helper; it holds one data item
        // with 1.5 GB left and one voice item with 0 left.
        StartHarness.set("/BuddyWebAPI/services/CTMBuddy", soap("getPrepaidUsageC1", "<ns:return><status>1</status>"
                + "<currentBalance>52.5</currentBalance><expiryDate>2024-12-31</expiryDate><serviceNumber>66123456</serviceNumber>"
                + "<freeItems><featureCode>Local Data</featureCode><packageId>P1</packageId><availableFreeUnits>1.5</availableFreeUnits>"
                + "<displayUnits>GB</displayUnits></freeItems><freeItems><featureCode>Voice</featureCode><packageId>P2</packageId>"
                + "<availableFreeUnits>0</availableFreeUnits><displayUnits>min</displayUnits></freeItems></ns:return>"));
        CheckRemainDataActivity screen = open(CheckRemainDataActivity.class);
        TextView balance = screen.findViewById(R.id.tv_month_cost);
        until(() -> balance.getText().length() > 0);

        // The current balance is shown with a dollar sign.
        assertEquals("$52.5", balance.getText().toString());
        // the used-up voice units are left out
        List<String> rows = rowTexts(screen.findViewById(R.id.rv_usage));
        // The data row shows the feature name together with the text "1GB".
        assertTrue(rows.toString(), rows.contains("Local Data") && rows.contains("1GB"));
        assertFalse(rows.toString(), rows.contains("Voice"));
    }

    /**
     * Wraps the given return elements in a SOAP envelope whose body element is the operation name
     * plus "Response"; for example, "getDrpCountry" becomes getDrpCountryResponse. Several return
     * elements may be passed in one string.
     */
    private static MockResponse soap(String operation, String returns) {
        return new MockResponse().setHeader("Content-Type", "text/xml; charset=UTF-8")
                .setBody("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                        + "<ns:" + operation + "Response xmlns:ns=\"http://ws.com\">" + returns + "</ns:" + operation + "Response>"
                        + "</soapenv:Body></soapenv:Envelope>");
    }

    @Test
    public void aRoamingOperatorIsFoundByItsCountryAndOpensItsDetail() {
        String soapPath = "/BuddyWebAPI/services/CTMBuddy";
        // Two countries, each as its own return element, which the picker must list in answer
        // order.
        StartHarness.set(soapPath, soap("getDrpCountry", "<ns:return><status>1</status><countryName>Japan</countryName><mcc>440</mcc></ns:return>"
                + "<ns:return><status>1</status><countryName>Korea</countryName><mcc>450</mcc></ns:return>"));
        DataPassportActivity menu = open(DataPassportActivity.class);
        RecyclerView rows = menu.findViewById(R.id.rv_service_list);
        // The row texts are fetched and thrown away before the rows are reached by index.
        rowTexts(rows);
        // The second menu row must start the operator chooser.
        rows.getChildAt(1).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ChoseNetworkOperatorActivity.class.getName(), next.getComponent().getClassName());

        ChoseNetworkOperatorActivity screen = Robolectric.buildActivity(ChoseNetworkOperatorActivity.class, next).setup().get();
        // The chooser opens a dialog with a number picker once the country list has loaded, and
        // the test waits until it is showing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.np_picker) != null);
        android.widget.NumberPicker countries = ShadowDialog.getLatestDialog().findViewById(R.id.np_picker);
        assertEquals(Arrays.asList("Japan", "Korea"), Arrays.asList(countries.getDisplayedValues()));
        assertTrue(StartHarness.body(soapPath).contains("getDrpCountry"));

        // The operator answer replaces the country answer before confirming, so the request made
        // by the confirm gets it.
        StartHarness.set(soapPath, soap("getDrpOperatorByMcc", "<ns:return><status>1</status><countryName>Korea</countryName>"
                + "<operatorName>KT</operatorName><operatorDesc>450-08</operatorDesc></ns:return>"));
        // Index 1 picks Korea, whose mcc 450 must appear in the operator request.
        countries.setValue(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        RecyclerView operators = screen.findViewById(R.id.rv_service_list);
        until(() -> operators.getAdapter().getItemCount() == 1);
        assertTrue(StartHarness.body(soapPath).contains("450"));
        assertTrue(rowTexts(operators).toString(), rowTexts(operators).contains("KT"));

        operators.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NetworkOperatorInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the country name and the operator description as extras.
        assertEquals("Korea", detail.getStringExtra("AREA_KEY"));
        assertEquals("450-08", detail.getStringExtra("CODE_KEY"));
    }

    @Test
    public void aCountryFoundBySearchIsReturnedWithItsOwnId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryActivity.class);
        // The names and ids are parallel lists: position i of one belongs to position i of the
        // other.
        intent.putStringArrayListExtra("COUNTRY_LIST", new ArrayList<>(Arrays.asList("Japan", "Korea", "Thailand")));
        intent.putStringArrayListExtra("COUNTRY_ID_LIST", new ArrayList<>(Arrays.asList("JP", "KR", "TH")));
        CountryActivity screen = Robolectric.buildActivity(CountryActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.et_search_content)).setText("thai");
        click(screen.findViewById(R.id.btn_search));
        RecyclerView list = screen.findViewById(R.id.rv_result_list);
        // Only the match is listed.
        assertEquals(Arrays.asList("Thailand"), rowTexts(list));

        list.getChildAt(0).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Thailand", result.getStringExtra(CountryActivity.COUNTRY_RESULT));
        // The only visible row maps back to "TH", the third id, and not to "JP" at list position
        // 0, so the id follows the country and not the row position.
        assertEquals("TH", result.getStringExtra(CountryActivity.COUNTRY_ID_RESULT));
    }

    @Test
    public void theDataMenuSendsVisitorsToLoginAndPrepaidNumbersAwayAndShowsTheLockGuide() {
        AppConfig visitor = new AppConfig();
        visitor.setServiceNo(AppConfig.NO_LOGIN);
        BuddyApplication.getInstance().setAppConfig(visitor);
        // The menu is opened while the config is that of a visitor.
        DataServiceManageActivity menu = open(DataServiceManageActivity.class);
        click(menu.findViewById(R.id.ll_check_usage));
        // A visitor's tap on usage is sent to the login screen.
        assertEquals(com.talmetec.ui.account.LoginActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        AppConfig prepaid = new AppConfig();
        prepaid.setServiceNumType(AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID.getValue());
        BuddyApplication.getInstance().setAppConfig(prepaid);
        // The looper is idled after each config change, so work posted on the main thread runs
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(menu.findViewById(R.id.ll_data_usage_detail));
        // A prepaid number gets the app_disable message for usage detail, and no screen starts.
        assertEquals(menu.getString(R.string.app_disable), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        AppConfig postpaid = new AppConfig();
        postpaid.setServiceNumType(AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID.getValue());
        BuddyApplication.getInstance().setAppConfig(postpaid);
        shadowOf(Looper.getMainLooper()).idle();
        click(menu.findViewById(R.id.ll_check_usage));
        // With postpaid, the usage entry opens the free-units screen.
        assertEquals(CheckDataUsageActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // the lock guide: the back end's URL-encoded text in the app's language
        StartHarness.set(API, "{\"status\":\"001\",\"contentEN\":\"Dial%20*123%23\",\"contentZH\":\"%E6%92%A5\"}");
        // Language "E" picks contentEN, which is URL-decoded from "Dial%20*123%23" to "Dial
        // *123#".
        CTMApplication.getAppContext().getCommonElements().setLang("E");
        click(menu.findViewById(R.id.ll_data_usage_lock));
        until(() -> shadowOf(menu).peekNextStartedActivity() != null);
        // The lock guide is requested with infoType "3".
        assertEquals("3", JSON.parseObject(StartHarness.body(API)).getString("infoType"));
        Intent guide = shadowOf(menu).getNextStartedActivity();
        assertEquals(com.talmetec.ui.common.CommonInfoActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("Dial *123#", guide.getStringExtra("infoText"));
    }

    @Test
    public void theAutoDayPassIsSwitchedOnAndALockedRoamingIsOpenedFirst() throws Exception {
        StartHarness.set(ROAMING + "buddy/selectableVasPage", StartHarness.ok("{\"list\":[{\"productId\":2,\"title\":\"Japan day pass\","
                + "\"discountPrice\":25,\"allowOnedayService\":true,\"regionList\":[]}]}"));
        // The day-pass detail carries its own terms for the RDP type.
        StartHarness.set(ROAMING + "vasDetail", StartHarness.ok("{\"productId\":2,\"discountPrice\":25,\"content\":{\"title\":\"Japan day pass\","
                + "\"description\":\"Each day abroad \",\"termsAndConditions\":\"RDP terms\"},\"regionList\":[]}"));
        // Not subscribed yet, so the auto switch starts off.
        StartHarness.set(ROAMING + "check/subscribe", StartHarness.ok("{\"isSubscribe\":false,\"applyStatus\":0}"));
        // Ordering is refused with an error code and message; this body is stored raw, without the
        // ok wrapper.
        StartHarness.set(ROAMING + "create/baring", "{\"code\":\"97270005\",\"message\":\"Roaming data is locked\",\"data\":null}");
        StartHarness.set(ROAMING + "close/lock", StartHarness.ok("null"));
        DataRoamingActivity screen = searchRoamingPackagesForJapan();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        until(() -> list.getAdapter().getItemCount() == 1);
        rowTexts(list);
        list.getChildAt(0).findViewById(R.id.btn_apply).performClick();
        // The auto switch appears only after the detail has loaded, so the test waits until it is
        // visible.
        until(() -> screen.findViewById(R.id.item_tv_mobile_data_barring_status) != null
                && screen.findViewById(R.id.item_tv_mobile_data_barring_status).getVisibility() == View.VISIBLE);
        SwitchButton autoPass = screen.findViewById(R.id.item_tv_mobile_data_barring_status);
        assertFalse(autoPass.isChecked());

        // switched on while roaming data is locked: the switch goes back and the lock is offered
        autoPass.setChecked(true);
        // Switching on sends the order, and the refusal's message comes back as a dialog.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Roaming data is locked".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        JSONObject order = JSON.parseObject(StartHarness.body(ROAMING + "create/baring"));
        // The refused order was for product 2 with type RDP.
        assertEquals("RDP", order.getString("vasType"));
        assertEquals(2L, (long) order.getLong("vasOrVasBundleId"));
        assertEquals("Roaming data is locked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal, the switch is back off.
        assertFalse(autoPass.isChecked());

        // the lock opened, the pass is ordered again and shows as on
        StartHarness.set(ROAMING + "create/baring", StartHarness.ok("null"));
        StartHarness.set(ROAMING + "check/subscribe", StartHarness.ok("{\"isSubscribe\":true,\"applyStatus\":0}"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The switch turns on once the status reports a subscription.
        until(autoPass::isChecked);
        // Accepting the dialog calls close/lock before the pass is ordered again.
        assertTrue(StartHarness.requested().contains(ROAMING + "close/lock"));
    }

    @Test
    public void theRoamingMenuOpensTheAutoDayPassOnlyForAPostpaidNumberAndTheOtherPassesAndRecords() {
        AppConfig prepaid = new AppConfig();
        prepaid.setServiceNumType(AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID.getValue());
        BuddyApplication.getInstance().setAppConfig(prepaid);
        // The new config is applied, and the posted work run, before the menu opens.
        shadowOf(Looper.getMainLooper()).idle();
        DataRoamingServiceActivity menu = open(DataRoamingServiceActivity.class);
        RecyclerView rows = menu.findViewById(R.id.rv_service_list);
        rowTexts(rows);
        rows.getChildAt(0).performClick();
        // A prepaid number tapping the first row gets the not-allowed message, and nothing starts.
        assertEquals(menu.getString(R.string.msg_subspn_roam_data_prepaid_not_allowed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        rows.getChildAt(1).performClick();
        Intent pass = shadowOf(menu).getNextStartedActivity();
        assertEquals(DataRoamingPassportActivity.class.getName(), pass.getComponent().getClassName());
        // The pass screen receives the "postpaid" card type and the fifteen-day title as extras.
        assertEquals("postpaid", pass.getStringExtra(DataRoamingPassportActivity.ROAMING_CARD_TYPE));
        assertEquals(menu.getString(R.string.title_data_roaming_fifteen_day), pass.getStringExtra(DataRoamingServiceActivity.ROAMING_DAY));
        rows.getChildAt(2).performClick();
        // The third row opens the orders screen.
        assertEquals(com.talmetec.ui.bill.MyOrderActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        AppConfig postpaid = new AppConfig();
        postpaid.setServiceNumType(AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID.getValue());
        BuddyApplication.getInstance().setAppConfig(postpaid);
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(0).performClick();
        // Once the number is postpaid, the first row opens the auto day-pass screen.
        assertEquals(AutoRdpServiceActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
