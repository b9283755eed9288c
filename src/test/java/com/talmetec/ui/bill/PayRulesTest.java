/*
 * Drives the pay presenters directly, with no Activity. Each presenter is built on a recording
 * view and the app's common elements. Per step, a StartHarness answer is queued, a presenter
 * method is called and BillApp.settle runs. The test then reads what the view was told and what
 * request body was recorded. Screen keeps callback names in calls, the latest value in last and
 * error texts in messages. PayScreen, PortalScreen and AutoPayScreen map each contract callback
 * onto that. Answers are replaced between steps, so one presenter is taken through several server
 * outcomes in order.
 */
package com.talmetec.ui.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.BocPayResponse;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.contract.bill.EsimPayContract;
import com.talmetec.contract.bill.PayContract;
import com.talmetec.contract.macupay.AutoPayApplyContract;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.ApplyTypeData;
import com.talmetec.model.json.EsimPayResult;
import com.talmetec.model.json.GetPaymentMethodResponse;
import com.talmetec.model.json.response.AutoPayApplyResponse;
import com.talmetec.model.pay.PayChannel;
import com.talmetec.presenter.bill.PayPresenter;
import com.talmetec.presenter.macupay.AutoPayApplyPresenter;
import com.talmetec.presenter.pay.ProtalPayPresenter;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment rules under the pay screens: what the doPaymentRequest statuses and channels give,
 * which portal channels are offered, how a portal order reaches its channel, and the auto-pay
 * card binding's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    /** Records what a presenter tells its screen. */
    abstract static class Screen {
        /**
         * Callback names in arrival order; the last entry is where a flow ended.
         */
        final List<String> calls = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
        /**
         * Value of the latest callback; null for callbacks that carry none.
         */
        Object last;

        /**
         * Every recorded callback goes through here, so calls and last move together.
         */
        void got(String call, Object value) {
            calls.add(call);
            last = value;
        }

        /**
         * Errors land both in calls and in messages, and messages accumulates, so messages.get(0)
         * is the first error text of the whole test.
         */
        public void onSearchError(String errMsg) { got("message", errMsg); messages.add(errMsg); }
        /**
         * Resolves through the Robolectric application, so the test compares against the same
         * strings the presenter uses.
         */
        public String getResString(int resId) { return RuntimeEnvironment.getApplication().getString(resId); }
    }

    /**
     * Records each PayContract callback under a short name; setPresenter keeps nothing.
     */
    static class PayScreen extends Screen implements PayContract.View {
        @Override public void showEpay(PayhubResponse epayBean) { got("epay", epayBean); }
        @Override public void showWechatPay(PayReq wechatBean) { got("wechat", wechatBean); }
        @Override public void showBCpay(String url) { got("bcpay", url); }
        @Override public void showPaymentMethod(List<GetPaymentMethodResponse.PayTypeBean> payInfo) { got("methods", payInfo); }
        @Override public void showAliPay(String payUrl) { got("alipay", payUrl); }
        @Override public void showAliPayWeb(String payUrl) { got("alipayWeb", payUrl); }
        @Override public void showMacauPay(String payUrl) { got("mpay", payUrl); }
        @Override public void onError() { got("error", null); }
        @Override public void setPresenter(PayContract.Presenter presenter) { }
    }

    /**
     * Records EsimPayContract callbacks; showTFBPay joins its two arguments with a slash so one
     * string comparison checks both.
     */
    static class PortalScreen extends Screen implements EsimPayContract.View {
        @Override public void showPayResult(EsimPayResult.ResultData resultData) { got("result", resultData); }
        @Override public void showPaymentMethod(List<PayChannel> payInfo) { got("channels", payInfo); }
        @Override public void showWechatPay(PayReq wechatBean) { got("wechat", wechatBean); }
        @Override public void showTFBPay(String url, String orderType) { got("tfb", url + "/" + orderType); }
        @Override public void showUnionPayWeb(String payUrl) { got("unionWeb", payUrl); }
        @Override public void showUnionPayApp(String payUrl) { got("unionApp", payUrl); }
        @Override public void showBocPay(BocPayResponse result) { got("boc", result); }
        @Override public void showMPay(String url) { got("mpay", url); }
        @Override public void showVisaPay(String url) { got("visa", url); }
        @Override public void showAliPay(String url) { got("alipay", url); }
        @Override public void showMacaoAliPay(String url) { got("macaoAlipay", url); }
        @Override public void showEpayResult(PayhubResponse payhubResponse) { got("epay", payhubResponse); }
        @Override public void setPresenter(EsimPayContract.Presenter presenter) { }
    }

    /**
     * Records AutoPayApplyContract callbacks; showDictionaryList keeps only the bank list, and the
     * two card lookups record nothing.
     */
    static class AutoPayScreen extends Screen implements AutoPayApplyContract.View {
        @Override public void showDictionaryList(List<DictionaryBean> cardTypeList, List<DictionaryBean> bankList) { got("dictionaries", bankList); }
        @Override public void showTermAndCondition(ApplyTypeData data) { got("terms", data); }
        @Override public void getCreditCardsTypeSuccess(AutoPayApplyResponse autoPayApplyResponse) { }
        @Override public void getCreditCardsBankSuccess(AutoPayApplyResponse autoPayApplyResponse) { }
        @Override public void updateAutoPaySuccess() { got("bound", null); }
        @Override public void setPresenter(AutoPayApplyContract.Presenter presenter) { }
    }

    /**
     * A fresh bill on each call, for account 1234567, 88.50, service M and pay type B, so changes
     * made in one step cannot leak into the next.
     */
    private static PayBean bill() {
        PayBean bill = new PayBean();
        bill.setAcctNo("1234567");
        bill.setTransAmt("88.50");
        bill.setServType("M");
        bill.setPayType("B");
        return bill;
    }

    @Test
    public void doPaymentStatusesAndTheWechatOrderThenTheAnswerIsReportedOnce() throws Exception {
        new BillApp();
        PayScreen screen = new PayScreen();
        // The BillApp instance is not kept; it is created first so the application context and
        // common elements exist for the presenter.
        PayPresenter presenter = new PayPresenter(screen, CTMApplication.getAppContext().getCommonElements());

        // the pay types the legacy API enables are offered
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"paytypeList\":[{\"paymentType\":\"WP\",\"enable\":\"Y\"},"
                + "{\"paymentType\":\"MP\",\"enable\":\"N\"}]}");
        presenter.getPaymentMethod();
        BillApp.settle();
        // The answer's list reaches the view as given; its first entry is WP.
        assertEquals("WP", ((List<GetPaymentMethodResponse.PayTypeBean>) screen.last).get(0).getPaymentType());

        // a pending payment (980) is told and ends the flow
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"980\"}");
        // getMacau sends doPaymentRequest for the bill with method WPA. The pending text is the
        // first message, and error is the last call, after the text.
        presenter.getMacau(bill(), "WPA", "66123456");
        BillApp.settle();
        assertEquals(screen.getResString(R.string.pay_bill_msg_pay_pending), screen.messages.get(0));
        assertEquals("error", screen.calls.get(screen.calls.size() - 1));

        // a WeChat order: the request for WeChat Pay comes from htmlData
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\",\"orderId\":\"ORD-9\",\"htmlData\":\"{\\\"retCode\\\":\\\"200\\\","
                + "\\\"sign\\\":\\\"s\\\",\\\"returnObj\\\":{\\\"appid\\\":\\\"wx1\\\",\\\"partnerid\\\":\\\"p1\\\",\\\"prepayid\\\":\\\"pre1\\\","
                + "\\\"noncestr\\\":\\\"n1\\\",\\\"timestamp\\\":\\\"1700000000\\\",\\\"sign\\\":\\\"sig1\\\"}}\"}");
        // htmlData is itself a JSON string, and its returnObj becomes the PayReq. packageValue
        // comes out as Sign=WXPay, which the answer does not carry.
        presenter.getMacau(bill(), "WPA", "66123456");
        BillApp.settle();
        PayReq req = (PayReq) screen.last;
        assertEquals("pre1", req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        // The legacy body carries apiName doPaymentRequest, the chosen method and the bill's
        // amount unchanged.
        JSONObject sent = JSON.parseObject(StartHarness.body(BillApp.LEGACY));
        assertEquals("doPaymentRequest", sent.getString("apiName"));
        assertEquals("WPA", sent.getString("payMethod"));
        assertEquals("88.50", sent.getString("transAmt"));

        // the app reports the paid order once
        StartHarness.set(BillApp.LEGACY, "{\"status\":\"001\"}");
        // paymentResponseForApp reports the orderId kept from the WeChat answer.
        presenter.paymentResponseForApp();
        BillApp.settle();
        assertEquals("ORD-9", JSON.parseObject(StartHarness.body(BillApp.LEGACY)).getString("orderId"));
        // After reset, a second report records no body, so the paid order is reported only once.
        StartHarness.reset();
        presenter.paymentResponseForApp();
        BillApp.settle();
        assertNull(StartHarness.body(BillApp.LEGACY));
    }

    @Test
    public void portalOffersTheAppsChannelsAndSendsTheOrderToItsChannel() throws Exception {
        new BillApp();
        // The dictionary gives TFB_1_TFP_APP_PAY the title TFB Pay, which the channel list must
        // show.
        BuddyApplication.getInstance().setLanguage("{\"language\":{},\"dictionary\":{\"Buddy-pay-title\":"
                + "[{\"code\":\"TFB_1_TFP_APP_PAY\",\"name\":\"TFB Pay\"}],\"Buddy-pay-coupon\":[]}}");
        PortalScreen screen = new PortalScreen();
        ProtalPayPresenter presenter = new ProtalPayPresenter(screen, CTMApplication.getAppContext().getCommonElements());

        // a channel this app has no payment path for is not offered
        StartHarness.set("/crm_api/crm-conf-server/sysParam/byParamNameList/front", StartHarness.ok("{\"Buddy-pay-channel\":"
                + "\"TFB_1_TFP_APP_PAY,NEW_WALLET\",\"Buddy-pay-icon\":{\"TFB_1_TFP_APP_PAY\":\"tfb.png\"}}"));
        // Of the two configured channels only TFB_1_TFP_APP_PAY remains, titled from the
        // dictionary and given its icon from Buddy-pay-icon.
        presenter.getPaymentMethod();
        BillApp.settle();
        List<PayChannel> channels = (List<PayChannel>) screen.last;
        assertEquals(1, channels.size());
        assertEquals("TFB Pay", channels.get(0).getTitle());
        assertEquals("tfb.png", channels.get(0).getIconUrl());

        // the TFB order goes to the TFB app with its prepay id and sign
        StartHarness.set("/crm_api/crm-oa-server/g/order/esim/buddy/pay", "{\"code\":\"10000000\","
                + "\"htmlData\":\"{\\\"prepayId\\\":\\\"tp-1\\\",\\\"sign\\\":\\\"ts-1\\\"}\"}");
        // The answer's code is 10000000. The prepayId and sign parsed from htmlData reach
        // showTFBPay as its two arguments, recorded as tp-1/ts-1.
        presenter.startEsimPay("ESIM-1", "TFB_1_TFP_APP_PAY", "TOKEN");
        BillApp.settle();
        assertEquals("tp-1/ts-1", screen.last);
        JSONObject order = JSON.parseObject(StartHarness.body("/crm_api/crm-oa-server/g/order/esim/buddy/pay"));
        // The order names the eSIM apply number and the app's ctmbuddy return scheme.
        assertEquals("ESIM-1", order.getString("applyNumber"));
        assertEquals("ctmbuddy://BuddyEsimServiceResult", order.getString("schema"));

        // a day pass past its time is told in the app's words
        StartHarness.set("/crm_api/crm-oa-server/daypass/order/daypass/buddy/pay", "{\"code\":\"97420012\",\"message\":\"late\"}");
        // Code 97420012 is told with msg_wifi_day_pass_timeout, not the server's own message text.
        presenter.startWifiPay("WIFI-1", "TFB_1_TFP_APP_PAY", "TOKEN");
        BillApp.settle();
        assertEquals(screen.getResString(R.string.msg_wifi_day_pass_timeout), screen.messages.get(0));
    }

    @Test
    public void autoPayBindsTheCardWithTheBankCodeAndTheHoldersId() throws Exception {
        BillApp app = new BillApp();
        StartHarness.set("/crm_api/crm-portal-server/n/buddy/personal/autoPayment/setOrResetAutoPayment", StartHarness.ok("true"));
        AutoPayScreen screen = new AutoPayScreen();

        // Arguments in order: number, account, card type, card number, holder, ID, expiry as month
        // then two-digit year, and bank code.
        new AutoPayApplyPresenter(screen, CTMApplication.getAppContext().getCommonElements())
                .updateAutoPayInfo("66123456", "1234567-8", "CUP", "6250000000000001", "CHAN TAI MAN", "1234567(8)", "0528", "BOC");
        BillApp.settle();

        // The first callback is updateAutoPaySuccess.
        assertEquals("bound", screen.calls.get(0));
        JSONObject sent = JSON.parseObject(StartHarness.body("/crm_api/crm-portal-server/n/buddy/personal/autoPayment/setOrResetAutoPayment"));
        // The card fields travel encrypted; decrypted returns them as JSON.
        JSONObject card = app.decrypted(sent.getString("encryptData"), sent.getString("secretKey"));
        // The account loses its part after the dash, and card type CUP is sent as cardCarrier BUP.
        assertEquals("1234567", card.getString("accountNumber"));
        assertEquals("BUP", card.getString("cardCarrier"));
        assertEquals("CHAN TAI MAN", card.getString("holderName"));
        assertEquals("BOC", card.getString("clearingHouseId"));
        assertEquals("1234567(8)", card.getString("govId"));
        // cardExpire is milliseconds for Calendar. 0528 must give the asserted year and May in the
        // default time zone.
        java.util.Calendar expiry = java.util.Calendar.getInstance();
        expiry.setTimeInMillis(card.getLongValue("cardExpire"));
        assertEquals(2028, expiry.get(java.util.Calendar.YEAR));
        assertEquals(java.util.Calendar.MAY, expiry.get(java.util.Calendar.MONTH));
    }
}
