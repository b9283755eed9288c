/*
 * Drives the bill and payment activities under Robolectric. Each test builds a BillApp, registers
 * canned server answers with StartHarness.set, and opens a screen with app.open, passing the
 * Intent a previous screen started when it follows a flow onward. The checks read what each screen
 * did: the next Intent it started via shadowOf, the request body or last request recorded for a
 * server path, and the latest dialog's text through the imported dialog() helper. BillApp.settle()
 * comes after the clicks whose effect waits on a server answer, so the answer is handled before
 * the request or the next Intent is read. BILL is reused by most tests because they all hit the
 * LEGACY path.
 */
package com.talmetec.ui.bill;

import static com.talmetec.ui.bill.BillPaymentsTest.click;
import static com.talmetec.ui.bill.BillPaymentsTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.db.entity.CheckAccountHistory;
import com.talmetec.db.entity.CheckInternetHistory;
import com.talmetec.db.service.HistoryService;
import com.talmetec.model.bill.PayBean;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.common.UnionPayWebViewActivity;
import com.talmetec.ui.pay.EsimPortalPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pay screens: a bill found and paid through the pay page and its web payment, the amount
 * rules before paying, another number's bill looked up, and a portal order sent to its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    /** One legacy answer serves the bill summary and the pay types (the calls share a path). */
    private static final String BILL = "{\"status\":\"001\",\"accountNumber\":1234567,\"cd\":8,\"acctType\":\"M\",\"serviceNo\":\"66123456\","
            + "\"acctAmount\":\"88.50\",\"billIssueDate\":\"01/05/2024\",\"payDueDate\":\"20/05/2024\",\"qrCode\":\"QR-1234567\","
            + "\"paytypeList\":[{\"paymentType\":\"UP\",\"enable\":\"Y\"},{\"paymentType\":\"WP\",\"enable\":\"Y\"},"
            + "{\"paymentType\":\"VM\",\"enable\":\"N\"}]}";

    @Test
    public void myBillOpensThePayPageWhichSendsTheBillToTheWebPayment() throws Exception {
        BillApp app = new BillApp();
        // Registered before the screen opens, since the bill screen asks for it while starting;
        // BILL's accountNumber and cd then appear together as 1234567-8.
        StartHarness.set(BillApp.LEGACY, BILL);

        MyBillSingleActivity bill = app.open(MyBillSingleActivity.class, null);
        assertTrue(BillApp.texts(bill).toString(), BillApp.texts(bill).contains("1234567-8"));
        // The custom amount field starts out holding BILL's acctAmount, so pressing pay right away
        // pays the full bill with no confirmation.
        assertEquals("88.50", ((EditText) bill.findViewById(R.id.et_custom_pay_money)).getText().toString());
        click(bill.findViewById(R.id.btn_pay_bill));
        Intent toPay = shadowOf(bill).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        // The bean handed to PayActivity carries the issue and due dates rewritten from the
        // slashed day/month/year form of BILL into a compact year-month-day string, as the next
        // two asserts show.
        PayBean order = (PayBean) toPay.getSerializableExtra("payBean");
        assertEquals("20240501", order.getBillIssueDate());
        assertEquals("20240520", order.getBillDueDate());

        PayActivity pay = app.open(PayActivity.class, toPay);
        // The pay rows follow paytypeList's enable flags: UP, flagged Y, shows ll_union_pay, while
        // VM, flagged N, leaves ll_visa_pay hidden.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_union_pay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.ll_visa_pay).getVisibility());
        // WeChat is offered, but without the WeChat app it cannot be chosen
        click(pay.findViewById(R.id.ll_wechat));
        // The latest dialog must carry the not-installed text; dismissing it keeps it from
        // standing in front of the clicks that follow.
        assertTrue(dialog().contains(pay.getString(R.string.text_pay_app_not_install)));
        ShadowDialog.getLatestDialog().dismiss();

        // A row must be chosen before btn_pay, which then starts the web payment activity rather
        // than paying in place.
        click(pay.findViewById(R.id.ll_union_pay));
        click(pay.findViewById(R.id.btn_pay));
        Intent toWeb = shadowOf(pay).getNextStartedActivity();
        assertEquals(UnionPayWebViewActivity.class.getName(), toWeb.getComponent().getClassName());
        String url = toWeb.getStringExtra("WEB_URL");
        // Each key is matched together with the following '&', so transAmt=88.50 cannot pass as
        // the prefix of a longer value; payType B is the bill type the bill screen set.
        assertTrue(url, url.startsWith(StartHarness.startServer()) && url.contains("apiName=doPaymentRequest&")
                && url.contains("acctNo=1234567-8&") && url.contains("transAmt=88.50&") && url.contains("payMethod=UP&")
                && url.contains("payType=B&"));

        // leaving the web payment asks first, then closes it
        UnionPayWebViewActivity web = app.open(UnionPayWebViewActivity.class, toWeb);
        // Back alone only raises the confirmation, so the page is still running; finishing happens
        // only after the positive button is clicked.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(web.isFinishing());
    }

    @Test
    public void myBillOpenedFromANotificationAnswersOkWhenClosed() throws Exception {
        BillApp app = new BillApp();
        StartHarness.set(BillApp.LEGACY, BILL);
        // With isNotify set, finishing the screen must report RESULT_OK to its caller, checked
        // through the shadow's result code.
        MyBillSingleActivity bill = app.open(MyBillSingleActivity.class, new Intent().putExtra("isNotify", true));
        bill.finish();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(bill).getResultCode());
    }

    @Test
    public void aCustomAmountBelowTheBillIsConfirmedAndBelowTenRefused() throws Exception {
        BillApp app = new BillApp();
        StartHarness.set(BillApp.LEGACY, BILL);
        MyBillSingleActivity bill = app.open(MyBillSingleActivity.class, null);
        EditText amount = bill.findViewById(R.id.et_custom_pay_money);

        // Five is below ten, so pressing pay shows the msg_contribution_amount dialog and starts
        // nothing, as the null check after dismissing proves.
        amount.setText("5");
        click(bill.findViewById(R.id.btn_pay_bill));
        assertTrue(dialog().contains(bill.getString(R.string.msg_contribution_amount)));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shadowOf(bill).getNextStartedActivity());

        // Twenty is at least ten but differs from the bill's 88.50, so a confirmation is asked
        // first; only its positive button starts PayActivity, and the bean then carries the typed
        // 20 instead of the bill amount.
        amount.setText("20");
        click(bill.findViewById(R.id.btn_pay_bill));
        assertTrue(dialog().contains(bill.getString(R.string.msg_confirm_pay_amount)));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent toPay = shadowOf(bill).getNextStartedActivity();
        assertEquals("20", ((PayBean) toPay.getSerializableExtra("payBean")).getTransAmt());

        // An empty field is refused with its own hint instead of the below-ten message.
        amount.setText("");
        click(bill.findViewById(R.id.btn_pay_bill));
        assertTrue(dialog().contains(bill.getString(R.string.msg_no_contribution_amount_hint)));
    }

    @Test
    public void anotherNumbersBillIsLookedUpWithTheIdDigitsAndOpensItsPayableBill() throws Exception {
        BillApp app = new BillApp();
        StartHarness.set(BillApp.LEGACY, BILL);
        CheckOtherBillActivity check = app.open(CheckOtherBillActivity.class, null);

        ((EditText) check.findViewById(R.id.et_mobile_number)).setText("66987654");
        ((EditText) check.findViewById(R.id.et_id_number_last)).setText("123");
        // Three ID digits are refused with msg_customer_id_input before any request is sent; the
        // retry below uses four.
        click(check.findViewById(R.id.btn_submit));
        assertTrue(dialog().contains(check.getString(R.string.msg_customer_id_input)));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) check.findViewById(R.id.et_id_number_last)).setText("1234");
        click(check.findViewById(R.id.btn_submit));
        BillApp.settle();
        // After settle, the LEGACY body holds the typed number as servNumber and verifyIdFlag read
        // as the string true.
        JSONObject asked = JSON.parseObject(StartHarness.body(BillApp.LEGACY));
        assertEquals("66987654", asked.getString("servNumber"));
        assertEquals("true", asked.getString("verifyIdFlag"));
        Intent payable = shadowOf(check).getNextStartedActivity();
        assertEquals(PayableBillActivity.class.getName(), payable.getComponent().getClassName());

        // The payable screen is opened with the Intent the lookup started and, fed the same BILL
        // answer, shows the account as 1234567-8.
        PayableBillActivity screen = app.open(PayableBillActivity.class, payable);
        assertTrue(BillApp.texts(screen).toString(), BillApp.texts(screen).toString().contains("1234567-8"));
    }

    @Test
    public void aPortalOrderGoesToTheChosenChannelOnlyWhenItsAppIsThere() throws Exception {
        BillApp app = new BillApp();
        // The dictionary maps the channel code to the display name TFB Pay; the screen shows that
        // name once the sysParam answer below names the code as Buddy-pay-channel.
        BuddyApplication.getInstance().setLanguage("{\"language\":{},\"dictionary\":{\"Buddy-pay-title\":"
                + "[{\"code\":\"TFB_1_TFP_APP_PAY\",\"name\":\"TFB Pay\"}],\"Buddy-pay-coupon\":[]}}");
        StartHarness.set("/crm_api/crm-conf-server/sysParam/byParamNameList/front", StartHarness.ok("{\"Buddy-pay-channel\":"
                + "\"TFB_1_TFP_APP_PAY\",\"Buddy-pay-icon\":{}}"));
        // The order answer's htmlData is itself a JSON string, escaped inside the outer JSON,
        // holding prepayId and sign.
        StartHarness.set("/crm_api/crm-oa-server/g/order/esim/buddy/pay", "{\"code\":\"10000000\","
                + "\"htmlData\":\"{\\\"prepayId\\\":\\\"tp-1\\\",\\\"sign\\\":\\\"ts-1\\\"}\"}");
        Intent extras = new Intent().putExtra("payType", "PORTAL_ESIM_PAY").putExtra("payAmount", "99")
                .putExtra("applyNumber", "ESIM-1");
        EsimPortalPayActivity pay = app.open(EsimPortalPayActivity.class, extras);
        assertTrue(BillApp.texts(pay).toString(), BillApp.texts(pay).contains("TFB Pay"));

        // With no package of that name installed, pressing pay sends no order, so nothing is
        // recorded for the order path.
        click(pay.findViewById(R.id.btn_pay));
        BillApp.settle();
        assertNull(StartHarness.body("/crm_api/crm-oa-server/g/order/esim/buddy/pay"));

        // Installing a package under that name through the shadow PackageManager lets the next
        // press go through; the dialog from the refused press is dismissed first.
        PackageInfo tfb = new PackageInfo();
        tfb.packageName = "com.yitong.taifung.mbank.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tfb);
        ShadowDialog.getLatestDialog().dismiss();
        click(pay.findViewById(R.id.btn_pay));
        BillApp.settle();
        // The order body carries the applyNumber given in the extras and the channel code from the
        // sysParam answer.
        JSONObject order = JSON.parseObject(StartHarness.body("/crm_api/crm-oa-server/g/order/esim/buddy/pay"));
        assertEquals("ESIM-1", order.getString("applyNumber"));
        assertEquals("TFB_1_TFP_APP_PAY", order.getString("payChannel"));

        // the TFB app answers paid: the order's status is asked for and handed back to the web page
        StartHarness.set("/crm_api/crm-oa-server/g/order/esim/pay/info", StartHarness.ok("{\"applyNumber\":\"ESIM-1\","
                + "\"applyType\":\"ESIM\",\"orderNo\":\"O-1\",\"money\":\"99\",\"payStatus\":\"SUCCESS\",\"payChannel\":\"TFB\"}"));
        // TFBPay is a shared singleton: setAnswer(0) sets the answer TFBPayResultActivity reads as
        // it starts, and the finally block puts back -1 even if setup throws, so later tests do
        // not inherit a paid answer.
        com.tfb.macau.tfbpaymentsdk.android.TFBPay.getInstance().setAnswer(0);
        try {
            org.robolectric.Robolectric.buildActivity(com.talmetec.tfb.TFBPayResultActivity.class).setup();
        } finally {
            com.tfb.macau.tfbpaymentsdk.android.TFBPay.getInstance().setAnswer(-1);
        }
        Thread.sleep(3000); // the status is asked for 3 seconds after the answer
        BillApp.settle();
        // The status lookup sends applyNumber as a query parameter, so it is read from the
        // recorded request URL rather than from a body.
        assertEquals("ESIM-1", BillApp.lastRequest("/crm_api/crm-oa-server/g/order/esim/pay/info").getRequestUrl().queryParameter("applyNumber"));
        // The portal screen ends with RESULT_OK and a resultUrl built from the pay/info answer:
        // applyType, applyNumber, orderNo and payStatus, with terminalType PC.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pay).getResultCode());
        String result = shadowOf(pay).getResultIntent().getStringExtra("resultUrl");
        assertTrue(result, result.contains("public/esim/payResult?applyType=ESIM&applyNumber=ESIM-1&terminalType=PC&orderNo=O-1")
                && result.contains("&payStatus=SUCCESS"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPaidBillLeadsToThePaymentHistoryAndATopUpToTheOrders() throws Exception {
        BillApp app = new BillApp();
        StartHarness.set(BillApp.LEGACY, BILL);
        // A bean with payType B and an empty PayAfterBean is enough to open PayActivity directly,
        // without going through the bill screen.
        PayBean bill = new PayBean();
        bill.setPayType("B");
        bill.setTransAmt("88.50");
        PayActivity pay = app.open(PayActivity.class, new Intent().putExtra("payBean", bill)
                .putExtra("payAfter", new com.talmetec.model.data.PayAfterBean()));

        // WeChat's answer: cancelled (-2) stays on the pay page, paid goes on to the history
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.talmetec.wxapi.WechatPayEvent(-2));
        // The check comes right after each post, so it relies on the event being handled on the
        // posting thread.
        assertNull(shadowOf(pay).getNextStartedActivity());
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.talmetec.wxapi.WechatPayEvent(0));
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayRecordActivity.class.getName(), next.getComponent().getClassName());
        // The history screen is told through NEEDSURVEY to offer a survey, and the pay page
        // finishes on its way there.
        assertTrue(next.getBooleanExtra(PayRecordActivity.NEEDSURVEY, false));
        assertTrue(pay.isFinishing());

        // The same bean is reused with PR, so the same paid answer now leads to MyOrderActivity
        // instead of the history.
        bill.setPayType("PR");
        PayActivity topUp = app.open(PayActivity.class, new Intent().putExtra("payBean", bill)
                .putExtra("payAfter", new com.talmetec.model.data.PayAfterBean()));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.talmetec.wxapi.WechatPayEvent(0));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(topUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoPayFromTheBillMenuLooksUpTheNumbersAccountAndOpensTheApplication() throws Exception {
        BillApp app = new BillApp();
        String accountInfo = "/crm_api/crm-oa-server/n/buddy/person/situation/account/info";
        // The account info answer holds only accountNumberMop, and that value is what the
        // application screen receives.
        StartHarness.set(accountInfo, StartHarness.ok("{\"accountNumberMop\":\"7654321-0\"}"));
        // An extra keyed by AutoPayApplyActivity's class name puts the lookup screen in auto-pay
        // mode, seen in the msg_payable_auto_pay text.
        CheckOtherBillActivity check = app.open(CheckOtherBillActivity.class,
                new Intent().putExtra(AutoPayApplyActivity.class.getName(), true));
        assertTrue(BillApp.texts(check).contains(check.getString(R.string.msg_payable_auto_pay)));

        ((EditText) check.findViewById(R.id.et_mobile_number)).setText("66987654");
        ((EditText) check.findViewById(R.id.et_id_number_last)).setText("1234");
        click(check.findViewById(R.id.btn_submit));
        BillApp.settle();
        // This lookup sends no LEGACY body; it goes out as query parameters with serviceType 8006,
        // the typed number and the last four ID digits.
        okhttp3.HttpUrl asked = BillApp.lastRequest(accountInfo).getRequestUrl();
        assertEquals("8006", asked.queryParameter("serviceType"));
        assertEquals("66987654", asked.queryParameter("serviceNumber"));
        assertEquals("1234", asked.queryParameter("govIdLast"));
        Intent apply = shadowOf(check).getNextStartedActivity();
        assertEquals(AutoPayApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("7654321-0", apply.getStringExtra("AcctNo"));
    }

    @Test
    public void anAccountsBillIsLookedUpOnItsTab() throws Exception {
        BillApp app = new BillApp();
        StartHarness.set(BillApp.LEGACY, BILL);
        CheckOtherBillActivity check = app.open(CheckOtherBillActivity.class, null);
        ((androidx.viewpager.widget.ViewPager) check.findViewById(R.id.vp_check_others)).setCurrentItem(3, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tab = null;
        for (androidx.fragment.app.Fragment f : check.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.talmetec.ui.bill.fragment.AccountChargeFragment) {
                tab = f.getView();
            }
        }

        ((EditText) tab.findViewById(R.id.et_mobile_number)).setText("1234567");
        ((EditText) tab.findViewById(R.id.et_id_number_last)).setText("9876");
        click(tab.findViewById(R.id.btn_submit));
        BillApp.settle();
        // On the account tab the typed value goes out as acctNumber with no servNumber, and the ID
        // digits as customerId.
        JSONObject asked = JSON.parseObject(StartHarness.body(BillApp.LEGACY));
        assertEquals("1234567", asked.getString("acctNumber"));
        assertNull(asked.getString("servNumber"));
        assertEquals("9876", asked.getString("customerId"));
        assertEquals(PayableBillActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountLookedUpAgainKeepsOneRowForItAndTheInternetHistory() throws Exception {
        BillApp app = new BillApp();
        StartHarness.set(BillApp.LEGACY, BILL);
        // The history store is seeded with one internet entry and one account entry, both using id
        // 5, before the screen opens.
        HistoryService history = new HistoryService(((com.talmetec.ui.CTMApplication) RuntimeEnvironment.getApplication()).getDaoSession());
        history.insertInternet(new CheckInternetHistory(5L, "net-user"));
        history.insertAccount(new CheckAccountHistory(5L, "1234567"));
        CheckOtherBillActivity check = app.open(CheckOtherBillActivity.class, null);
        ((androidx.viewpager.widget.ViewPager) check.findViewById(R.id.vp_check_others)).setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tab = null;
        for (androidx.fragment.app.Fragment f : check.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.talmetec.ui.bill.fragment.InternetFragment) {
                tab = f.getView();
            }
        }

        // the account entry of the tab's mode picker
        android.widget.Spinner mode = tab.findViewById(R.id.sp_internetAccount);
        // Calling the listener directly with position 1 switches the mode at once, without waiting
        // on the spinner's own selection handling.
        mode.getOnItemSelectedListener().onItemSelected(mode, null, 1, 1);
        ((EditText) tab.findViewById(R.id.et_mobile_number)).setText("1234567");
        ((EditText) tab.findViewById(R.id.et_id_number_last)).setText("9876");
        click(tab.findViewById(R.id.btn_submit));
        BillApp.settle();
        assertEquals("1234567", JSON.parseObject(StartHarness.body(BillApp.LEGACY)).getString("acctNumber"));
        // Looking up 1234567 again must leave exactly one row for it, and the net-user entry must
        // survive even though it shares id 5.
        assertEquals(1, history.queryAccount().stream().filter(a -> "1234567".equals(a.getAccount())).count());
        assertTrue(history.queryInternet().stream().anyMatch(i -> "net-user".equals(i.getInternet())));
    }
}
