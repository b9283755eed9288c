/*
 * Checks bill screens that show or send data but start no payment. Each test builds a BillApp,
 * queues answers per endpoint with StartHarness.set and opens one screen. It then reads the shown
 * texts, a recorded request, the latest toast or view visibilities. Portal requests put
 * encryptData and secretKey in the query, and app.decrypted turns them back into JSON; legacy
 * requests are read as JSON bodies. tap sends a down and up touch to a view's centre and settles
 * afterwards.
 */
package com.talmetec.ui.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.splash.StartHarness;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The bill screens that need no payment: the e-bill, the application records, the plan and the
 * bill reminders, each against the local back end's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BillScreensTest {

    @Test
    public void eBillListsTheCyclesAndShowsTheConfirmedOne() throws Exception {
        BillApp app = new BillApp();
        // The cycles answer lists the confirmed cycle first, and that is the one whose PDF the
        // screen asks for.
        StartHarness.set("/crm_api/crm-oa-server/p/by/v3/bill/billCycles", StartHarness.ok("{\"accountNumber\":\"1234567\","
                + "\"billInfoVoList\":[{\"cycleCode\":\"2024-05\",\"accountType\":\"M\",\"confirmed\":true},"
                + "{\"cycleCode\":\"2024-04\",\"accountType\":\"M\",\"confirmed\":false}]}"));
        // The PDF endpoint's data is a JSON string holding the Base64 PDF.
        StartHarness.set("/crm_api/crm-oa-server/p/by/v3/bill/pdf",
                StartHarness.ok("\"" + Base64.encodeToString("%PDF-1.4 bill".getBytes(), Base64.NO_WRAP) + "\""));
        // The uuid extra must reach the cycles request, inside its encrypted query.
        Intent extras = new Intent().putExtra("uuid", "bill-uuid-1");

        BillInfoPDFActivity screen = app.open(BillInfoPDFActivity.class, extras);

        List<String> texts = BillApp.texts(screen);
        assertTrue(texts.toString(), texts.contains("2024-05") && texts.contains("2024-04"));
        // lastRequest gives the most recent call to that path; its uuid is only readable after
        // decryption.
        HttpUrl cycles = BillApp.lastRequest("/crm_api/crm-oa-server/p/by/v3/bill/billCycles").getRequestUrl();
        assertEquals("bill-uuid-1", app.decrypted(cycles.queryParameter("encryptData"), cycles.queryParameter("secretKey")).getString("uuid"));
        // the first cycle is confirmed: its PDF is asked for and shown, and can be saved
        HttpUrl pdf = BillApp.lastRequest("/crm_api/crm-oa-server/p/by/v3/bill/pdf").getRequestUrl();
        JSONObject asked = app.decrypted(pdf.queryParameter("encryptData"), pdf.queryParameter("secretKey"));
        // The PDF request pairs the confirmed cycle's code with the accountNumber taken from the
        // cycles answer.
        assertEquals("2024-05", asked.getString("cycleCode"));
        assertEquals("1234567", asked.getString("accountNumber"));
        // The shown PDF is the single child of iv_bill_view, and btn_down is visible for saving.
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.iv_bill_view)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_down).getVisibility());
    }

    @Test
    public void recordsListOrdersRoamingHistoryAndAutoPayApplications() throws Exception {
        BillApp app = new BillApp();
        // Three sources feed one list: a legacy card order, an SOA roaming offer and an auto-pay
        // application from the order list endpoint.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"orderList\":[{\"orderId\":\"A1\",\"category\":\"1\","
                + "\"orderStatus\":\"PAID\",\"order_date\":\"2024-05-02 10:00:00\",\"productName\":\"Wi-Fi card\",\"totalAmt\":\"100\"}]}");
        StartHarness.set(BillApp.SOA, "{\"status\":\"001\",\"packageAndOfferHistoryList\":[{\"offerName\":\"Asia day pass\","
                + "\"category\":\"00308\",\"status\":\"SUCCESS\",\"subscriptionDate\":\"2024-05-01 09:00:00\",\"price\":\"48\"}]}");
        StartHarness.set("/crm_api/crm-oa-server/n/buddy/order/list", StartHarness.ok("{\"list\":[{\"accountNumber\":\"1234567\","
                + "\"applyNumber\":\"AP1\",\"applyStatus\":2,\"applyDate\":1714723200000}]}"));

        MyOrderActivity screen = app.open(MyOrderActivity.class, null);

        List<String> texts = BillApp.texts(screen);
        // the credit card auto-pay applications join the roaming history: three records, newest first
        assertTrue(texts.toString(), texts.indexOf("AP1") < texts.indexOf("Wi-Fi card"));
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.history_title_credit_card_autopay)));
        // Three records plus one more adapter item.
        assertEquals(3 + 1, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_service_list)).getAdapter().getItemCount());
    }

    @Test
    public void myPlanShowsThePlanAndItsServices() throws Exception {
        BillApp app = new BillApp();
        // Shown with added text: planDesc in brackets, the rental after MOP$, and the inactive
        // date after Expiry date:.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"subscriptionInfo\":{\"planDesc\":\"Plan 138\",\"planRental\":\"138\","
                + "\"planActiveDate\":\"01/01/2024\",\"planInactiveDate\":\"31/12/2025\"},"
                + "\"vasDetails\":[{\"description\":\"Caller ID\",\"activeDate\":\"01/02/2024\"}]}");

        MyPlanActivity screen = app.open(MyPlanActivity.class, null);

        // Joined with | so each contains check can span several views.
        String plan = String.join("|", BillApp.texts(screen));
        assertTrue(plan, plan.contains("(Plan 138)") && plan.contains("MOP$ 138") && plan.contains("Expiry date: 31/12/2025"));
    }

    @Test
    public void myPlanSaysWhyThePlanCouldNotBeRead() throws Exception {
        BillApp app = new BillApp();
        // Status 998 with no subscriptionInfo.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"998\"}");

        MyPlanActivity screen = app.open(MyPlanActivity.class, null);

        // The toast text must be the string WsdlReturnCode.resultMessageResId gives for that same
        // status.
        assertEquals(screen.getString(com.talmetec.net.WsdlReturnCode.resultMessageResId("998")),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardOrderIsCancelledFromItsDetail() throws Exception {
        BillApp app = new BillApp();
        // Only the outgoing request is checked, so the answer need only carry a status and
        // orderStatus.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"orderStatus\":\"Created\"}");
        // The order reaches the screen as the orderBean extra, built with Gson as category 2 in
        // state Created.
        com.talmetec.model.json.response.MyOrdersResponse.OrderListBean order = new com.google.gson.Gson().fromJson("{\"orderId\":\"A1\","
                + "\"category\":\"2\",\"orderStatus\":\"Created\",\"totalAmt\":\"30\",\"quantity\":\"1\"}",
                com.talmetec.model.json.response.MyOrdersResponse.OrderListBean.class);
        OrderDetailActivity detail = app.open(OrderDetailActivity.class, new Intent().putExtra("orderBean", order));

        // Cancelling asks for confirmation, and the positive button sends updateOrderStatus with
        // orderStatus Cancelled for order A1.
        com.talmetec.ui.ScreenTesting.click(detail.findViewById(R.id.tv_cancell_order));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        BillApp.settle();
        JSONObject sent = com.alibaba.fastjson.JSON.parseObject(StartHarness.body(BillApp.LEGACY));
        assertEquals("updateOrderStatus", sent.getString("apiName"));
        assertEquals("A1", sent.getString("orderId"));
        assertEquals("Cancelled", sent.getString("orderStatus"));
    }

    @Test
    public void billRemindersOpenTheirSettingWhereOneDayIsPicked() throws Exception {
        BillApp app = new BillApp();
        // No answer is queued, yet the list still shows the current-account entry.
        BillNotifyActivity list = app.open(BillNotifyActivity.class, null);
        assertTrue(BillApp.texts(list).contains(list.getString(R.string.msg_current_account)));

        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_account)).getChildAt(1).performClick();
        // Clicking the second row starts the setting screen, which the test then opens directly
        // with no extras.
        Intent next = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(BillNotifySettingActivity.class.getName(), next.getComponent().getClassName());

        BillNotifySettingActivity setting = app.open(BillNotifySettingActivity.class, null);
        // Picking day two shows its tick and sets day one's to INVISIBLE rather than GONE.
        setting.findViewById(R.id.ll_day_two).performClick();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.iv_day_two).getVisibility());
        assertEquals(View.INVISIBLE, setting.findViewById(R.id.iv_day_one).getVisibility());
        // After a tap on the switch, the day setting section is no longer shown; isShown also
        // counts hidden parents.
        tap(setting.findViewById(R.id.sw_notify));
        assertFalse(setting.findViewById(R.id.ll_notify_day_set).isShown());
    }

    /** A finger's tap on the view's middle. */
    private static void tap(View view) {
        // The touch lands at half the view's width and height.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down 50 ms later at the same point, well under the long-press delay, so the
        // view sees a tap.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        BillApp.settle();
    }
}
