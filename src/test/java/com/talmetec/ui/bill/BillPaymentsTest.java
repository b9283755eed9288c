/*
 * Drives the bill screens through Robolectric. Each test builds a BillApp and queues canned
 * back-end answers per endpoint with StartHarness.set. It then opens one screen with app.open and
 * works it by clicks. Results are checked through shown texts, dialogs, the next started Intent or
 * the request body StartHarness recorded. click idles the main looper after each click, so posted
 * work, dialogs and started Intents exist before any assertion. dialog and collect gather every
 * TextView text in the latest dialog's window, so messages are matched by containment rather than
 * by view id.
 */
package com.talmetec.ui.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.model.bill.PayBean;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.ScreenTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The bill menu and what it opens: the latest bill with the entries to pay it, the pending bills
 * paid together, and the payment history with each payment's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentsTest {

    @Test
    public void theBillMenuShowsTheLatestBillAndOpensItsScreens() throws Exception {
        // A fresh app per test. Answers are queued after the app is built and before the screen
        // opens, so the screen's first requests receive them.
        BillApp app = new BillApp();
        // acctAmount 88.5 must appear as 88.50 through the msg_sale_price format, and payDueDate
        // must appear as sent, as the assertion below checks.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"accountNumber\":1234567,\"cd\":8,\"acctType\":\"M\","
                + "\"acctAmount\":\"88.5\",\"billIssueDate\":\"01/05/2024\",\"payDueDate\":\"20/05/2024\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the signed-in config reaches the app
        // Null extras: the menu opens with no Intent data of its own.
        BillCheckListActivity menu = app.open(BillCheckListActivity.class, null);

        List<String> texts = BillApp.texts(menu);
        // The joined text list is the failure message, so a miss prints every text the screen
        // held.
        assertTrue(texts.toString(), texts.contains(String.format(menu.getString(R.string.msg_sale_price), "88.50"))
                && texts.contains("20/05/2024"));
        // getNextStartedActivity hands back each started Intent once, so each of these four
        // assertions sees only the screen its own click started.
        assertEquals(MyBillSingleActivity.class.getName(), opened(menu, R.id.ll_my_bill));
        assertEquals(MyBillActivity.class.getName(), opened(menu, R.id.ll_payable_bill));
        assertEquals(PayRecordActivity.class.getName(), opened(menu, R.id.ib_share));
        assertEquals(PayOtherBillActivity.class.getName(), opened(menu, R.id.ll_payment_other_bill));
    }

    @Test
    public void pendingBillsArePaidTogetherOnceTicked() throws Exception {
        BillApp app = new BillApp();
        // Two pending bills whose amounts add up to 30.00 + 20.50; the joined order and the total
        // below come from both.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"billInfo\":["
                + "{\"accountNumber\":111,\"cd\":1,\"serviceNo\":\"66111111\",\"serviceType\":\"MOB\",\"acctAmount\":\"30.00\",\"prevAmount\":\"0\","
                + "\"billIssueDate\":\"01/05/2024\",\"payDueDate\":\"20/05/2024\"},"
                + "{\"accountNumber\":222,\"cd\":2,\"serviceNo\":\"28222222\",\"serviceType\":\"INT\",\"acctAmount\":\"20.50\",\"prevAmount\":\"20.50\","
                + "\"billIssueDate\":\"02/05/2024\",\"payDueDate\":\"21/05/2024\"}]}");
        MyBillActivity bills = app.open(MyBillActivity.class, null);
        RecyclerView list = bills.findViewById(R.id.recyclerview);
        // One adapter item per billInfo entry.
        assertEquals(2, list.getAdapter().getItemCount());

        // With nothing ticked, pay brings up the msg_auto_pay_topay dialog. It is dismissed before
        // ticking, so the next dialog lookup is not confused with it.
        click(bills.findViewById(R.id.btn_toPay));
        assertTrue(dialog().contains(bills.getString(R.string.msg_auto_pay_topay)));
        ShadowDialog.getLatestDialog().dismiss();

        // Select all ticks both bills, so the order below covers the two accounts.
        click(bills.findViewById(R.id.checkbox_selectAll));
        click(bills.findViewById(R.id.btn_toPay));
        Intent toPay = shadowOf(bills).getNextStartedActivity();
        PayBean order = (PayBean) toPay.getSerializableExtra("payBean");
        // The ticked bills' fields are joined with commas in list order. accountNumber and cd form
        // 111-1 and 222-2, serviceType MOB and INT go out as M and I, and each billIssueDate is
        // rewritten from day/month/year into year, month, day with no separators.
        assertEquals("111-1,222-2", order.getAcctNo());
        assertEquals("30.00,20.50", order.getTransAmt());
        assertEquals("M,I", order.getServType());
        assertEquals("20240501,20240502", order.getBillIssueDate());
        // The total is the msg_my_mobile_price_all label followed by 30.00 + 20.50 written as
        // 50.5, with no trailing zero.
        assertEquals(bills.getString(R.string.msg_my_mobile_price_all) + "50.5", toPay.getStringExtra("amountCount"));
    }

    @Test
    public void aBillListThatCouldNotBeReadLeavesSelectAllTappable() throws Exception {
        BillApp app = new BillApp();
        // A reply with status 996 and no billInfo list.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"996\"}");
        MyBillActivity bills = app.open(MyBillActivity.class, null);
        assertEquals(View.VISIBLE, bills.findViewById(R.id.tv_noData).getVisibility());

        // With no bills, select all still toggles on, yet the total line stays gone.
        click(bills.findViewById(R.id.checkbox_selectAll));
        assertTrue(((android.widget.CompoundButton) bills.findViewById(R.id.checkbox_selectAll)).isChecked());
        assertEquals(View.GONE, bills.findViewById(R.id.tv_priceAll).getVisibility());
    }

    @Test
    public void thePayableBillsOpenedFromANotificationAnswerOkWhenClosed() throws Exception {
        BillApp app = new BillApp();
        // isNotify is set and no answer is queued. Finishing the screen must still leave RESULT_OK
        // for whoever opened it.
        MyBillActivity bills = app.open(MyBillActivity.class, new Intent().putExtra("isNotify", true));
        bills.finish();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(bills).getResultCode());
    }

    @Test
    public void thePaymentHistoryTellsEachPaymentsOutcome() throws Exception {
        BillApp app = new BillApp();
        // Three SOA history rows differ in paymentType, bankStatus and paymentStatus. The first
        // also carries charges, and the second is a reload whose bankStatus is SS but whose
        // paymentStatus is SF.
        StartHarness.set(BillApp.SOA, "{\"status\":\"001\",\"bankPaymentHistList\":["
                + "{\"paymentType\":\"B\",\"serviceType\":\"M\",\"servNo\":\"66123456\",\"transAmt\":\"100\",\"charges\":\"2.5\","
                + "\"bankStatus\":\"SS\",\"paymentStatus\":\"SS\",\"transTime\":\"2024-05-02 10:00\",\"payDesc\":\"UnionPay\"},"
                + "{\"paymentType\":\"PR\",\"servNo\":\"66123456\",\"transAmt\":\"50\",\"bankStatus\":\"SS\",\"paymentStatus\":\"SF\"},"
                + "{\"paymentType\":\"O\",\"servNo\":\"66123456\",\"transAmt\":\"12.5\",\"bankStatus\":\"SF\",\"paymentStatus\":\"SF\"}]}");
        PayRecordActivity history = app.open(PayRecordActivity.class, null);

        RecyclerView list = history.findViewById(R.id.rv_service_list);
        // The adapter holds one item more than the three payments.
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        List<String> rows = ScreenTesting.rowTexts(list);
        String price = history.getString(R.string.msg_sale_price);
        // The bill row shows transAmt plus charges, 100 + 2.5 = 102.50, through msg_sale_price,
        // together with the bill payment type and the success text.
        assertTrue(rows.toString(), rows.contains(history.getString(R.string.msg_settle_hist_payment_type_bill))
                && rows.contains(String.format(price, "102.50")) && rows.contains(history.getString(R.string.msg_settle_hist_trans_success)));
        // bankStatus SS with paymentStatus SF shows the pending text on the reload row.
        assertTrue(rows.toString(), rows.contains(history.getString(R.string.msg_settle_hist_payment_type_reload))
                && rows.contains(history.getString(R.string.msg_roam_data_pending)));
        // 12.5 is shown padded to 12.50; bankStatus SF with paymentStatus SF gives the failure
        // text.
        assertTrue(rows.toString(), rows.contains(String.format(price, "12.50"))
                && rows.contains(history.getString(R.string.msg_settle_hist_trans_fail)));
        // Children are read after layout: the pending hint is visible on child 1 and gone on child
        // 0.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_pending_hint).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_pending_hint).getVisibility());
    }

    @Test
    public void anotherNumberIsPaidOrPutInTheCartAfterItsChecks() throws Exception {
        BillApp app = new BillApp();
        // One legacy answer carries both the bill for 7654321-0 and a single paymentCartList
        // entry, so the same queued answer serves the bill lookup here and the cart screen at the
        // end.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"accountNumber\":7654321,\"cd\":0,\"acctType\":\"M\","
                + "\"acctAmount\":\"40\",\"billIssueDate\":\"01/05/2024\",\"payDueDate\":\"20/05/2024\","
                + "\"paymentCartList\":[{\"id\":7,\"serviceNum\":\"66987654\",\"accountNo\":\"7654321-0\",\"txnAmt\":\"100\"}]}");
        // An empty PayAfterBean goes in as the payAfter extra.
        PayOtherBillActivity other = app.open(PayOtherBillActivity.class, new Intent().putExtra("payAfter", new com.talmetec.model.data.PayAfterBean()));
        android.widget.EditText number = other.findViewById(R.id.et_service_no);
        android.widget.EditText again = other.findViewById(R.id.et_confirm_service_no);
        android.widget.EditText amount = other.findViewById(R.id.et_amount);

        // The confirmation number differs by one digit from the number, so submit shows
        // msg_input_incorrect.
        number.setText("66987654");
        again.setText("66987655");
        amount.setText("100");
        click(other.findViewById(R.id.tv_submit_btn));
        assertTrue(dialog().contains(other.getString(R.string.msg_input_incorrect)));
        again.setText("66987654");
        // With both numbers matching, an amount of 5000.5 is refused with msg_max_amount_hint.
        amount.setText("5000.5");
        click(other.findViewById(R.id.tv_submit_btn));
        assertTrue(dialog().contains(other.getString(R.string.msg_max_amount_hint)));
        // No legacy body is recorded, so neither refused submit reached the back end.
        assertEquals(null, StartHarness.body(BillApp.LEGACY));

        amount.setText("100");
        // A valid amount submits. After settle, the latest dialog is the confirmation whose
        // positive button starts the pay screen with the PayBean read below.
        click(other.findViewById(R.id.tv_submit_btn));
        BillApp.settle();
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        PayBean order = (PayBean) shadowOf(other).getNextStartedActivity().getSerializableExtra("payBean");
        // The order keeps the account in its dash form, the typed number, acctType M and the typed
        // amount unchanged.
        assertEquals("7654321-0", order.getAcctNo());
        assertEquals("66987654", order.getServNumber());
        assertEquals("M", order.getServType());
        assertEquals("100", order.getTransAmt());

        // Adding to the cart asks for confirmation first. The ADD request only goes out after the
        // positive button and settle, which is why the body is read after both.
        click(other.findViewById(R.id.tv_add_cart));
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        BillApp.settle();
        // The legacy body now holds the cart request with action ADD, the number as
        // familyServiceNumber and the amount as paymentAmount.
        com.alibaba.fastjson.JSONObject added = com.alibaba.fastjson.JSON.parseObject(StartHarness.body(BillApp.LEGACY));
        assertEquals("ADD", added.getString("action"));
        assertEquals("66987654", added.getString("familyServiceNumber"));
        assertEquals("100", added.getString("paymentAmount"));

        // The cart button starts BillCartActivity. Robolectric only records started activities, so
        // the test opens the cart itself with that same Intent.
        click(other.findViewById(R.id.tv_btn_cart));
        BillApp.settle();
        Intent toCart = shadowOf(other).getNextStartedActivity();
        assertEquals(BillCartActivity.class.getName(), toCart.getComponent().getClassName());
        BillCartActivity cart = app.open(BillCartActivity.class, toCart);
        // One cart row, from the single paymentCartList entry queued above.
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aCartOpenedWithoutEntriesShowsNoBillsAndItsSelectAllTakesNoTap() throws Exception {
        BillApp app = new BillApp();
        // No extras and no queued answer, so the cart has nothing to show.
        BillCartActivity cart = app.open(BillCartActivity.class, null);
        android.widget.CompoundButton selectAll = cart.findViewById(R.id.checkbox_selectAll);

        // A down and up touch pair is sent instead of performClick, so the view's own touch
        // handling decides. After it the box must still be unticked.
        long now = android.os.SystemClock.uptimeMillis();
        selectAll.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        selectAll.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        org.junit.Assert.assertFalse(selectAll.isChecked());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_noData).getVisibility());
    }

    @Test
    public void theAutoPayApplicationSendsTheCardThenInvitesToTheSurvey() throws Exception {
        BillApp app = new BillApp();
        // The dictionary supplies the BankCardType and CreditCardBank lists the apply screen
        // offers. BOC is the bank code expected in the card sent later.
        com.talmetec.common.BuddyApplication.getInstance().setLanguage("{\"language\":{},\"dictionary\":{"
                + "\"BankCardType\":[{\"code\":\"VISA\",\"name\":\"Visa\"}],"
                + "\"CreditCardBank\":[{\"code\":\"BOC\",\"name\":\"Bank of China\"}]}}");
        String autoPayment = "/crm_api/crm-portal-server/n/buddy/personal/autoPayment/setOrResetAutoPayment";
        // The auto-payment endpoint answers with the ok wrapper around true.
        StartHarness.set(autoPayment, StartHarness.ok("true"));
        // The legacy answer carries the survey id, link and message shown after the card is
        // accepted.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"id\":5,\"link\":\"https://survey.example/5\",\"message\":\"Tell us\"}");
        // AcctNo and ServNumber come in as extras; only the part of AcctNo before the dash is
        // sent.
        AutoPayApplyActivity apply = app.open(AutoPayApplyActivity.class,
                new Intent().putExtra("AcctNo", "1234567-8").putExtra("ServNumber", "66123456"));

        ((android.widget.EditText) apply.findViewById(R.id.et_cardNumber)).setText("4000000000000002");
        ((android.widget.EditText) apply.findViewById(R.id.et_cardName)).setText("CHAN TAI MAN");
        ((android.widget.EditText) apply.findViewById(R.id.et_idCard)).setText("1234567(8)\u4e2d");
        ((android.widget.EditText) apply.findViewById(R.id.et_endDate)).setText("0528");
        // Submitting before the terms box is ticked shows msg_auto_pay_topay_term_remind, and the
        // auto-payment endpoint records no body.
        click(apply.findViewById(R.id.btn_submit));
        assertTrue(dialog().contains(apply.getString(R.string.msg_auto_pay_topay_term_remind)));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(null, StartHarness.body(autoPayment));

        // Ticking check_box lets the same submit go through.
        click(apply.findViewById(R.id.check_box));
        click(apply.findViewById(R.id.btn_submit));
        BillApp.settle();
        com.alibaba.fastjson.JSONObject sent = com.alibaba.fastjson.JSON.parseObject(StartHarness.body(autoPayment));
        // The body holds only encryptData and secretKey; app.decrypted turns them back into the
        // card JSON.
        com.alibaba.fastjson.JSONObject card = app.decrypted(sent.getString("encryptData"), sent.getString("secretKey"));
        // 1234567-8 is sent as 1234567, BOC goes as clearingHouseId, and govId loses the extra
        // character typed after 1234567(8).
        assertEquals("1234567", card.getString("accountNumber"));
        assertEquals("BOC", card.getString("clearingHouseId"));
        assertEquals("1234567(8)", card.getString("govId"));

        // The success dialog's positive button leads, after settle, to the survey invitation
        // carrying the queued message.
        assertTrue(dialog().contains(apply.getString(R.string.msg_subspn_vas_submit_success)));
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        BillApp.settle();
        assertTrue(dialog().contains("Tell us"));
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Accepting the invitation starts a screen with the survey link in WEB_URL.
        Intent survey = shadowOf(apply).getNextStartedActivity();
        assertEquals("https://survey.example/5", survey.getStringExtra("WEB_URL"));
    }

    @Test
    public void theEBillListShowsTheNewestCyclesBill() throws Exception {
        BillApp app = new BillApp();
        // Two cycles, newest first, and the bill image as Base64 with NO_WRAP, so it has no line
        // breaks.
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"acctNo\":\"1234567-8\",\"cycleInfo\":["
                + "{\"cycleCode\":\"202405\",\"accountType\":\"M\"},{\"cycleCode\":\"202404\",\"accountType\":\"M\"}],"
                + "\"imagePDF\":\"" + android.util.Base64.encodeToString("%PDF-1.4 bill".getBytes(), android.util.Base64.NO_WRAP) + "\"}");
        MyDigitBillActivity ebill = app.open(MyDigitBillActivity.class, new Intent().putExtra(MyDigitBillActivity.ACCOUNT_NUMBER, "1234567-8"));

        assertEquals(2, ((RecyclerView) ebill.findViewById(R.id.rv_date_list)).getAdapter().getItemCount());
        // The last legacy request is getBillImageByCycle for the first cycle and the account
        // passed in the extra.
        com.alibaba.fastjson.JSONObject asked = com.alibaba.fastjson.JSON.parseObject(StartHarness.body(BillApp.LEGACY));
        assertEquals("getBillImageByCycle", asked.getString("apiName"));
        assertEquals("202405", asked.getString("cycleCode"));
        assertEquals("1234567-8", asked.getString("acctNo"));
        // The PDF fills iv_bill_view with one child, btn_start_mybill is gone, and the
        // msg_my_digit_hint dialog is on top.
        assertEquals(1, ((android.view.ViewGroup) ebill.findViewById(R.id.iv_bill_view)).getChildCount());
        assertEquals(View.GONE, ebill.findViewById(R.id.btn_start_mybill).getVisibility());
        assertTrue(dialog().contains(ebill.getString(R.string.msg_my_digit_hint)));
    }

    /**
     * Returns the class name of the activity the click started, or null if it started none. The
     * Intent is taken off Robolectric's list, so each call sees only its own start.
     */
    private static String opened(android.app.Activity screen, int entry) {
        click(screen.findViewById(entry));
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void click(View view) {
        // Idling the main looper runs work the click posted, so dialogs and started Intents are
        // present when the caller checks.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog on top. */
    static List<String> dialog() {
        List<String> texts = new java.util.ArrayList<>();
        // Starts from the decor view so titles, messages and button labels all count.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Depth-first in child order. A TextView, including subclasses such as Button, adds its whole
     * text; any other leaf view adds nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
