/*
 * Robolectric tests of the package, top-up, Wi-Fi card, entertainment and prepaid card screens.
 * They check the bodies these screens send and how the screens react to the answers. Legacy calls
 * all go to one API path and are told apart by their apiName field. The tests that need more than
 * one answer route them by apiName through ServiceScreensTest.answerByApiName and undo this in
 * finally. setUp makes the current number postpaid and stores a guid and current mobile. Dialogs
 * are read through ShadowDialog's latest dialog, and started activities through the activity
 * shadow.
 */
package com.talmetec.ui.service;

import static com.talmetec.ui.ScreenTesting.click;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.rey.material.widget.CheckBox;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.model.json.response.PrepaidProductInfoResponse;
import com.talmetec.model.service.PrepaidApplyEnvelope;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.PayActivity;
import com.talmetec.ui.data.AffirmOrderActivity;
import com.talmetec.ui.home.SurveyActivity;
import com.talmetec.utils.Base64;
import com.talmetec.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

/**
 * Buying a package from its list and detail screens, the PP-share and credit-card top-ups, the Wi-Fi cards on sale and a prepaid card order: the legacy
 * calls they send and what the screens do with the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PackagePurchaseTest {
    /**
     * Every legacy call in these tests is posted to this path, so StartHarness.body(API) holds
     * only the most recent one.
     */
    private static final String API = "/BuddyWebAPI/json/CTMBuddy/APIRequest";

    /**
     * A postpaid config is set because the package screens refuse prepaid numbers, as the
     * entertainment test shows near its end.
     */
    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
        BuddyApplication.getInstance().setLanguage(ServiceScreensTest.LANGUAGE_PACK);
        AppConfig postpaid = new AppConfig();
        postpaid.setServiceNumType(AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID.getValue());
        BuddyApplication.getInstance().setAppConfig(postpaid);
        SharedPreferencesUtils.writeGuid(CTMApplication.getAppContext(), "g-1");
        // 66123456 is also typed as the contact mobile in the top-up tests and appears decoded as
        // postpaidNumber.
        SharedPreferencesUtils.writeCurrentMobile(CTMApplication.getAppContext(), "66123456");
    }

    /**
     * Returns whichever dialog was shown last; callers expect it to be an AlertDialog at that
     * moment.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the standard message view of an AlertDialog, where the screens put their prompt and
     * result texts.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aPostpaidNumberBuysALocalDataPackageOnceTheTermsAreTakenThenIsAskedForTheSurvey() throws Exception {
        // Both calls share API, so the answers are keyed by apiName, and restore undoes that
        // routing in finally even when an assertion fails.
        Map<String, String> answers = new HashMap<>();
        answers.put("addSubscriptionPackageAndOffer", "{\"status\":\"001\"}");
        answers.put("getSurveyStatus", "{\"status\":\"001\",\"message\":\"Tell us how it went\",\"link\":\"https://survey.invalid/s1\",\"id\":41}");
        Runnable restore = ServiceScreensTest.answerByApiName(answers);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                    .putExtra("packageInfo", new Gson().fromJson("{\"offerId\":\"D5\",\"offerName\":\"Local 5GB\",\"price\":\"50\","
                            + "\"discount\":\"40\",\"terms\":\"Data terms\",\"startTime\":\"2024-06-01\",\"endTime\":\"2024-06-30\"}",
                            PackageAndOfferInfoResponse.PackageInfoListBean.class))
                    .putExtra("serv", "POSTPAID_LOCAL_DATA").putExtra("servType", "00201").putExtra("category", "1")
                    .putExtra("title", "Local data");
            ServiceDetailActivity screen = Robolectric.buildActivity(ServiceDetailActivity.class, intent).setup().get();
            // The discount 40 and the price 50 are shown with a "MOP$ " prefix.
            assertEquals("MOP$ 40", ((TextView) screen.findViewById(R.id.tv_discount_price)).getText().toString());
            assertEquals("MOP$ 50", ((TextView) screen.findViewById(R.id.tv_price)).getText().toString());

            // the terms not taken: nothing is sent
            click(screen.findViewById(R.id.immediately_handle));
            // Without the terms checkbox, the handle button only shows a reminder dialog.
            assertEquals(screen.getString(R.string.msg_sbuspn_fbb_accept_tc_remind), message(dialog()));
            dialog().dismiss();

            ((CheckBox) screen.findViewById(R.id.checkbox_term)).setChecked(true);
            click(screen.findViewById(R.id.immediately_handle));
            assertEquals(screen.getString(R.string.msg_subscription_package), message(dialog()));
            // The confirmation dialog is up but nothing has been sent yet; the order goes out only
            // on its positive button.
            assertNull(StartHarness.body(API));
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> screen.getString(R.string.msg_subscription_success).equals(message(dialog())));
            JSONObject order = JSON.parseObject(StartHarness.body(API));
            assertEquals("addSubscriptionPackageAndOffer", order.getString("apiName"));
            assertEquals("D5", order.getString("offerId"));
            assertEquals("00201", order.getString("servType"));
            // startDate is taken from the package's startTime.
            assertEquals("2024-06-01", order.getString("startDate"));

            // Closing the success dialog with its negative button triggers the survey status
            // request, and the answered message is shown in a new dialog.
            dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            until(() -> "Tell us how it went".equals(message(dialog())));
            // For this local data service the survey request asks for type "Data".
            assertEquals("Data", JSON.parseObject(StartHarness.body(API)).getString("surveyType"));
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The looper is idled so the survey activity start is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent survey = shadowOf(screen).getNextStartedActivity();
            assertEquals(SurveyActivity.class.getName(), survey.getComponent().getClassName());
            // The survey link from the answer is passed on as WEB_URL, and the screen also sets
            // the result code checked below.
            assertEquals("https://survey.invalid/s1", survey.getStringExtra("WEB_URL"));
            assertEquals(9986, shadowOf(screen).getResultCode());
        } finally {
            restore.run();
        }
    }

    @Test
    public void aPrepaidNumberIsToppedUpByThePostpaidOneWithThePickedAmount() throws Exception {
        Map<String, String> answers = new HashMap<>();
        // Each amount has a display price and a lower debuctPrice; the picked row shows both.
        answers.put("getMobilePPShareTopUpList", "{\"status\":\"001\",\"topUpAmtList\":[{\"amtId\":\"A50\",\"displayPrice\":\"50\","
                + "\"debuctPrice\":\"48\"},{\"amtId\":\"A100\",\"displayPrice\":\"100\",\"debuctPrice\":\"95\"}]}");
        answers.put("addMobilePPShareTopUp", "{\"status\":\"001\"}");
        Runnable restore = ServiceScreensTest.answerByApiName(answers);
        try {
            TwoCardValueActivity screen = ServiceScreensTest.open(TwoCardValueActivity.class);
            EditText amount = screen.findViewById(R.id.et_amount);
            ((EditText) screen.findViewById(R.id.et_mobile_number)).setText("62000000");
            // Tapping the amount field sends the list request for the number already typed, so the
            // number must be filled in first; it is sent Base64 encoded as servNumber.
            click(amount);
            until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
            ListView amounts = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
            assertEquals("62000000", new String(Base64.decode(JSON.parseObject(StartHarness.body(API)).getString("servNumber"))));
            // The sheet has one row per amount plus a cancel row, so 2 amounts give 3 rows.
            assertEquals(3, amounts.getAdapter().getCount()); // the two amounts and cancel
            // Position 1 is the A100 entry, shown as "$" + displayPrice + " (" + offer label +
            // debuctPrice + ")", which gives "$100 (…95)".
            amounts.performItemClick(null, 1, 1);
            assertEquals("$100 (" + screen.getString(R.string.msg_prepaid_reload_offer_amt) + "95)", amount.getText().toString());

            ((EditText) screen.findViewById(R.id.et_contact_mobile)).setText("66123456");
            ((EditText) screen.findViewById(R.id.et_id_number)).setText("1234");
            // Commit first asks for confirmation, and the top-up is sent only on the positive
            // button.
            click(screen.findViewById(R.id.btn_commit));
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> screen.getString(R.string.msg_prepaid_reload_success).equals(message(dialog())));
            JSONObject topUp = JSON.parseObject(StartHarness.body(API));
            assertEquals("addMobilePPShareTopUp", topUp.getString("apiName"));
            assertEquals("A100", topUp.getString("amtId"));
            // The numbers and the ID number go out Base64 encoded and are decoded here to compare.
            assertEquals("66123456", new String(Base64.decode(topUp.getString("postpaidNumber"))));
            assertEquals("62000000", new String(Base64.decode(topUp.getString("prepaidNumber"))));
            assertEquals("1234", new String(Base64.decode(topUp.getString("customerID"))));

            // another prepaid number: the amount is picked again before anything is sent
            StartHarness.reset();
            ((EditText) screen.findViewById(R.id.et_mobile_number)).setText("62000001");
            // Changing the prepaid number empties the picked amount.
            assertEquals("", amount.getText().toString());
            click(screen.findViewById(R.id.btn_commit));
            // With no amount picked, commit sends nothing.
            assertNull(StartHarness.body(API));
        } finally {
            restore.run();
        }
    }

    @Test
    public void aPrepaidCardOrderPicksUpAtTheShopIsCreatedThenPaidOnThePayPage() {
        // The orderId in this answer becomes the account number on the pay page.
        StartHarness.set(API, "{\"status\":\"001\",\"orderId\":\"PO-31\"}");
        PrepaidApplyEnvelope order = new Gson().fromJson("{\"productId\":\"SIM-7\",\"productName\":\"Tourist SIM\",\"price\":\"100\","
                + "\"discountPrice\":\"80\",\"count\":\"2\",\"category\":\"2\",\"accountName\":\"Chan\",\"accountNo\":\"66123456\","
                + "\"accountEmail\":\"chan@example.com\",\"accountId\":\"1234\",\"pickUpOption\":\"pickUpOption\","
                + "\"pickupAddress\":\"Shop 1\",\"expiredDate\":\"2024/07/01\"}", PrepaidApplyEnvelope.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AffirmOrderActivity.class)
                .putExtra("payAfter", new PayAfterBean()).putExtra("prepaidApplyThree", order);
        AffirmOrderActivity screen = Robolectric.buildActivity(AffirmOrderActivity.class, intent).setup().get();
        // The total is the discount price times the count, 80 × 2 = 160; the list price of 100 is
        // not used.
        assertEquals(screen.getString(R.string.msg_total_price, "160"),
                ((TextView) screen.findViewById(R.id.tv_commodity_total_price)).getText().toString());
        // With the pick-up option, the shop address is shown in the address field.
        assertEquals("Shop 1", ((TextView) screen.findViewById(R.id.tv_account_address)).getText().toString());

        click(screen.findViewById(R.id.btn_submit));
        // The order request is asynchronous, so the test waits until the pay page has been
        // started.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JSONObject sent = JSON.parseObject(StartHarness.body(API));
        assertEquals("createProductOrder", sent.getString("apiName"));
        assertEquals("SIM-7", sent.getString("productId"));
        assertEquals("pickUpOption", sent.getString("pickUpOption"));
        assertEquals("Shop 1", sent.getString("pickupAddress"));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The bill carries the new order id, the total of 160 and pay type "O".
        PayBean bill = (PayBean) pay.getSerializableExtra("payBean");
        assertEquals("PO-31", bill.getAcctNo());
        assertEquals("160", bill.getTransAmt());
        assertEquals("O", bill.getPayType());
        // The payAfter list starts with this order screen.
        assertEquals(AffirmOrderActivity.class,
                ((PayAfterBean) pay.getSerializableExtra("payAfter")).getClses().get(0));

        // paid: the order screen closes
        EventBus.getDefault().post(new PayOrderEvent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPrepaidNumberIsToppedUpByCreditCardAtTheOfferPriceOfThePickedAmount() throws Exception {
        // A freshly generated public key is served from the secretKey endpoint together with a
        // uniqueId, so the screen has a key to work with before it moves on.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        StartHarness.set("/crm_api/crm-portal-server/n/buddy/secretKey", StartHarness.ok("{\"rsaKey\":\""
                + android.util.Base64.encodeToString(keys.getPublic().getEncoded(), android.util.Base64.NO_WRAP) + "\",\"uniqueId\":\"u-7\"}"));
        // This screen fetches its amounts from its own endpoint as a bare array wrapped by
        // StartHarness.ok, not through the legacy API path.
        StartHarness.set("/crm_api/crm-oa-server/p/by/topup/money", StartHarness.ok("[{\"amtId\":\"A50\",\"displayPrice\":\"50\","
                + "\"debuctPrice\":\"48\"},{\"amtId\":\"A100\",\"displayPrice\":\"100\",\"debuctPrice\":\"95\"}]"));
        CreditCardValueActivity screen = ServiceScreensTest.open(CreditCardValueActivity.class);
        EditText amount = screen.findViewById(R.id.et_amount);
        ((EditText) screen.findViewById(R.id.et_mobile_number)).setText("62000000");
        ((EditText) screen.findViewById(R.id.et_confirm_number)).setText("62000000");
        ((EditText) screen.findViewById(R.id.et_contact_mobile)).setText("66123456");
        // The number, its confirmation and the contact are all filled in before the amount is
        // picked.
        click(amount);
        until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_items)).performItemClick(null, 1, 1);
        assertEquals("$100 (" + screen.getString(R.string.msg_prepaid_reload_offer_amt) + "95)", amount.getText().toString());

        click(screen.findViewById(R.id.btn_commit));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the pay page start after the confirmation is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayBean bill = (PayBean) pay.getSerializableExtra("payBean");
        assertEquals("A100", bill.getAmtId());
        // The amount charged is the offer price 95 of A100, not its display price 100; the pay
        // type is "PR" and the account is the prepaid number.
        assertEquals("95", bill.getTransAmt());
        assertEquals("PR", bill.getPayType());
        assertEquals("62000000", bill.getAcctNo());
        assertEquals(2, ((PayAfterBean) pay.getSerializableExtra("payAfter")).getType());

        // another number: confirmed again and its amount picked again before the pay page opens
        ((EditText) screen.findViewById(R.id.et_mobile_number)).setText("62000001");
        assertEquals("", ((EditText) screen.findViewById(R.id.et_confirm_number)).getText().toString());
        assertEquals("", amount.getText().toString());
        click(screen.findViewById(R.id.btn_commit));
        // With both fields empty, commit opens no pay page.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void onlyTheWifiCardsOnSaleAreListedAndTheOneTappedOpensItsOwnDetail() {
        // Formats today's date in the same pattern as the answer's dates, so one card ends exactly
        // today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
        // One card has ended, one runs far ahead, and one ends today.
        StartHarness.set(API, "{\"status\":\"001\",\"prepaidProductList\":["
                + "{\"productId\":\"W-OLD\",\"productName\":\"Summer Wi-Fi\",\"startTime\":\"2020-06-01\",\"endTime\":\"2020-08-31\",\"price\":\"30\"},"
                + "{\"productId\":\"W-7\",\"productName\":\"7-day Wi-Fi\",\"startTime\":\"2020-01-01\",\"endTime\":\"2099-12-31\",\"price\":\"50\"},"
                + "{\"productId\":\"W-1\",\"productName\":\"1-day Wi-Fi\",\"startTime\":\"2020-01-01\",\"endTime\":\"" + today + "\",\"price\":\"10\"}]}");
        WifiCardActivity screen = ServiceScreensTest.open(WifiCardActivity.class);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_service_list);
        until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("getProductInfoList", JSON.parseObject(StartHarness.body(API)).getString("apiName"));
        // a card is still on sale on its last day
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(com.talmetec.ui.ScreenTesting.rowTexts(list).contains("7-day Wi-Fi"));
        assertTrue(com.talmetec.ui.ScreenTesting.rowTexts(list).contains("1-day Wi-Fi"));

        // Row 0 is W-7, the second entry of the answer, so the tap must follow the filtered list
        // and not the raw answer.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("W-7", ((PrepaidProductInfoResponse.PrepaidProductList) detail.getSerializableExtra("prepaidProductInfo")).getProductId());
        // The detail screen is told which kind of product it shows.
        assertEquals("WIFI_CARD", detail.getStringExtra("type"));
    }

    @Test
    public void entertainmentPackagesOnSaleAreSplitIntoMobileAndInternetOnesAndAMobileOneOpensItsDetail() {
        // servive_type splits the offers: "M" rows go to the mobile list and "I" rows to the
        // internet list, and the ended E3 is dropped from both.
        StartHarness.set(API, "{\"status\":\"001\",\"List\":["
                + "{\"offerId\":\"E1\",\"offerName\":\"Music pass\",\"servive_type\":\"M\",\"price\":\"30\",\"startTime\":\"2020-01-01\",\"endTime\":\"2099-12-31\"},"
                + "{\"offerId\":\"E2\",\"offerName\":\"TV box\",\"servive_type\":\"I\",\"price\":\"80\",\"startTime\":\"2020-01-01\",\"endTime\":\"2099-12-31\"},"
                + "{\"offerId\":\"E3\",\"offerName\":\"Old show\",\"servive_type\":\"M\",\"price\":\"10\",\"startTime\":\"2020-01-01\",\"endTime\":\"2020-12-31\"}]}");
        String entertainment = RuntimeEnvironment.getApplication().getString(R.string.title_entertrainment);
        PackageServiceActivity screen = ServiceScreensTest.open(PackageServiceActivity.class, "title", entertainment, "serv", "POSTPAID_VAS");
        androidx.recyclerview.widget.RecyclerView mobile = screen.findViewById(R.id.rv_service_list);
        androidx.recyclerview.widget.RecyclerView internet = screen.findViewById(R.id.rv_service_list_internet);
        until(() -> mobile.getAdapter().getItemCount() > 0);
        JSONObject asked = JSON.parseObject(StartHarness.body(API));
        // For this title and POSTPAID_VAS, the request carries servType 00201 and category 00303.
        assertEquals("00201", asked.getString("servType"));
        assertEquals("00303", asked.getString("category"));
        assertEquals(1, mobile.getAdapter().getItemCount());
        assertEquals(1, internet.getAdapter().getItemCount());
        assertTrue(com.talmetec.ui.ScreenTesting.rowTexts(mobile).contains("Music pass"));

        mobile.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("E1", ((PackageAndOfferInfoResponse.PackageInfoListBean) detail.getSerializableExtra("packageInfo")).getOfferId());
        // The detail gets the same category that the list request used.
        assertEquals("00303", detail.getStringExtra("category"));

        // a prepaid number is refused the group and nothing is asked for
        AppConfig prepaid = new AppConfig();
        prepaid.setServiceNumType(AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID.getValue());
        // Switching to a prepaid number makes the same screen refuse to load; the looper is idled
        // and the harness reset so the null check covers only the reopened screen.
        BuddyApplication.getInstance().setAppConfig(prepaid);
        shadowOf(Looper.getMainLooper()).idle();
        StartHarness.reset();
        PackageServiceActivity refused = ServiceScreensTest.open(PackageServiceActivity.class, "title", entertainment, "serv", "POSTPAID_VAS");
        // The refusal is an app_disable dialog, and no list request is sent.
        assertEquals(refused.getString(R.string.app_disable), message(dialog()));
        assertNull(StartHarness.body(API));
    }

    @Test
    public void theTappedPrepaidCardIsTheOneOpenedNotAnEndedOneListedBeforeIt() {
        // The ended card comes first in the answer, so a tap that looked positions up in the raw
        // list would open P-OLD.
        StartHarness.set(API, "{\"status\":\"001\",\"prepaidProductList\":["
                + "{\"productId\":\"P-OLD\",\"productName\":\"Old card\",\"startTime\":\"2020-01-01\",\"endTime\":\"2020-12-31\",\"price\":\"30\"},"
                + "{\"productId\":\"P-100\",\"productName\":\"Card 100\",\"startTime\":\"2020-01-01\",\"endTime\":\"2099-12-31\",\"price\":\"100\"}]}");
        PrepaidCardActivity screen = ServiceScreensTest.open(PrepaidCardActivity.class);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_service_list);
        until(() -> list.getAdapter().getItemCount() > 0);
        // Only the card still on sale is listed.
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P-100", ((PrepaidProductInfoResponse.PrepaidProductList) detail.getSerializableExtra("prepaidProductInfo")).getProductId());
    }


    @Test
    public void aLeaderNumbersLocalDataOfferOpensWithTheLeaderCategory() {
        // Writing "L" as the second SIM relation switches the local data list to category 00312.
        SharedPreferencesUtils.writeSecondSIMShip(CTMApplication.getAppContext(), "L");
        StartHarness.set(API, "{\"status\":\"001\",\"List\":["
                + "{\"offerId\":\"L1\",\"offerName\":\"Shared 10GB\",\"servive_type\":\"M\",\"price\":\"60\",\"startTime\":\"2020-01-01\",\"endTime\":\"2099-12-31\"}]}");
        PackageServiceActivity screen = ServiceScreensTest.open(PackageServiceActivity.class, "title", "Local data", "serv", "POSTPAID_LOCAL_DATA");
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_service_list);
        until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("00312", JSON.parseObject(StartHarness.body(API)).getString("category"));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the same leader category as the list request.
        assertEquals("00312", detail.getStringExtra("category"));
    }
}
