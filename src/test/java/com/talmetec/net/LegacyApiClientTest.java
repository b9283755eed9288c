/*
 * Calls the app's RequestManager services against a local MockWebServer and checks both what went
 * out and how the reply was read. StartHarness maps request paths to canned replies. setUp reads
 * the harness's private static server field through reflection and drains earlier recorded
 * requests, so lastRequest() returns this test's requests in the order they were sent. The JSON,
 * portal and SOAP tests each stub a path, run the call with blockingFirst and inspect the recorded
 * request. The wrapper tests push errors through WsdlCallbackWrapper into a Screen that records
 * every message it would show.
 */
package com.talmetec.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.ReLoginException;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.GetBillSummary;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.model.response.GetRegionsResponse;
import com.talmetec.model.response.UpdatePasscodeEnvelope;
import com.talmetec.model.response.ValidatePrepdNumEnvelope;
import com.talmetec.model.wsdl.UpdatePasscode;
import com.talmetec.model.wsdl.ValidatePrepdNum;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The middle app's CRM/portal client (RequestManager): the legacy JSON API with its headers, the
 * portal domains, the SOAP service over the WSDL converter, and the error handling of
 * WsdlCallbackWrapper. The back end is the start chain's local mockwebserver.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyApiClientTest {
    /**
     * The harness's single server, reached by reflection. Its queue is read with takeRequest,
     * which removes each request it returns.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
        // the harness keeps one server for the JVM; its recorded requests show what the app sent
        Field field = StartHarness.class.getDeclaredField("server");
        field.setAccessible(true);
        server = (MockWebServer) field.get(null);
        // With a zero timeout, takeRequest returns null as soon as the queue is empty, so this
        // loop removes only requests already recorded and never waits.
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // drop the requests of earlier tests
        }
    }

    private RecordedRequest lastRequest() throws InterruptedException {
        // Waits up to five seconds for the oldest request not yet taken and returns null if none
        // arrives in time.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void legacyCallSendsAppNameLanguageAndApiNameAndReadsTheBillSummary() throws Exception {
        // The stub answers every call to this path; status "001" and the bill fields are what the
        // response object must expose.
        StartHarness.set("/BuddyWebAPI/json/CTMBuddy/APIRequest", "{\"status\":\"001\",\"message\":\"\","
                + "\"acctNo\":\"1234567\",\"acctAmount\":\"88.50\",\"billIssueDate\":\"01/05/2024\",\"payDueDate\":\"20/05/2024\"}");
        // The application's shared CommonElements supplies the app name, version and language that
        // the call must copy into headers and body.
        CommonElements ce = CTMApplication.getAppContext().getCommonElements();
        ce.setLang("E");
        GetBillSummary request = new GetBillSummary(ce);
        request.setServNumber("66123456");

        // blockingFirst waits for the first item, so the request is already recorded when
        // lastRequest runs.
        MobileBillSummaryResponse response = RequestManager.getInstance().getJsonCtmService()
                .getMobileBillSummary(request).blockingFirst();

        assertEquals("001", response.getStatus());
        assertEquals("88.50", response.getAcctAmount());
        assertEquals("20/05/2024", response.getPayDueDate());
        RecordedRequest sent = lastRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals(ce.getAppName(), sent.getHeader("appName"));
        assertEquals("en-US", sent.getHeader("language"));
        // The test sets only servNumber, so apiName, moduleName, deviceType and appVersion in the
        // parsed body must come from the request class and CommonElements.
        JSONObject body = JSON.parseObject(sent.getBody().readUtf8());
        assertEquals("getBillSummary", body.getString("apiName"));
        assertEquals("Bill Summary", body.getString("moduleName"));
        assertEquals("66123456", body.getString("servNumber"));
        assertEquals("Android", body.getString("deviceType"));
        assertEquals(ce.getAppVersion(), body.getString("appVersion"));

        // any language other than "E" is sent as traditional Chinese
        ce.setLang("C");
        // The same CommonElements is reused after setLang("C"), so only the language header should
        // change.
        RequestManager.getInstance().getJsonCtmService().getMobileBillSummary(new GetBillSummary(ce)).blockingFirst();
        assertEquals("zh-TW", lastRequest().getHeader("language"));
    }

    @Test
    public void domainNamesSendPortalCallsToTheirCrmServers() throws Exception {
        // Both portal paths are stubbed before either call, since the harness answers by path.
        StartHarness.set("/crm_api/crm-oa-server/n/buddy/order/regions",
                StartHarness.ok("[{\"regionCode\":\"ASIA\"}]"));
        StartHarness.set("/crm_api/crm-conf-server/sysParam/byParamNameList/front",
                StartHarness.ok("{\"portal-webview\":\"[]\"}"));

        GetRegionsResponse regions = RequestManager.getInstance().getJsonCtmService().getRegions().blockingFirst();
        String raw = RequestManager.getInstance().getTestService().getPortalWebView().blockingFirst();

        // The test expects a reply built by StartHarness.ok to carry the code "10000000", and its
        // one-item array to become one region.
        assertEquals("10000000", regions.getCode());
        assertEquals(1, regions.getData().size());
        // Requests come out in the order sent: the regions call first, then the web-view parameter
        // call, whose path carries paramNameList as a query.
        assertEquals("/crm_api/crm-oa-server/n/buddy/order/regions", lastRequest().getPath());
        assertEquals("/crm_api/crm-conf-server/sysParam/byParamNameList/front?paramNameList=portal-webview", lastRequest().getPath());
        // getPortalWebView returns the raw body string, so its code is read from the parsed JSON
        // and checked with PortalReturnCode.
        assertTrue(PortalReturnCode.isSuccess(JSON.parseObject(raw).getString("code")));
    }

    @Test
    public void soapCallWritesTheOrderedEscapedEnvelopeAndReadsTheReply() throws Exception {
        StartHarness.set("/BuddyWebAPI/services/CTMBuddy", new MockResponse()
                .setHeader("Content-Type", "text/xml; charset=UTF-8")
                .setBody("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                        + "<ns:updatePasscodeResponse xmlns:ns=\"http://ws.com\"><ns:return><status>1</status>"
                        + "<message>done</message></ns:return></ns:updatePasscodeResponse></soapenv:Body></soapenv:Envelope>"));
        UpdatePasscode request = new UpdatePasscode();
        request.setGuid("g-1");
        request.setDeviceType("Android");
        // A pass code holding "<" and "&" checks that the envelope escapes XML text, as &lt; and
        // &amp;.
        request.setPassCode("a<b&c");

        UpdatePasscodeEnvelope envelope = RequestManager.getInstance().getCtmService().updatePasscode(request).blockingFirst();

        String body = lastRequest().getBody().readUtf8();
        // The expected body fixes the order deviceType, passCode, guid, which is not the order the
        // setters were called in, and uses the soap and ws prefixes.
        assertTrue(body, body.contains("<soap:Body><ws:updatePasscode><ws:deviceType>Android</ws:deviceType>"
                + "<ws:passCode>a&lt;b&amp;c</ws:passCode><ws:guid>g-1</ws:guid></ws:updatePasscode></soap:Body>"));
        // The status "1" is read through the nested envelope objects and must count as success for
        // WsdlReturnCode.
        String status = envelope.getBody().getUpdatePasscodeResponse().getReturn().getStatus();
        assertTrue(WsdlReturnCode.isSuccess(status));
    }

    @Test
    public void aPrepaidNumberReplyWithSeveralOffersIsRead() throws Exception {
        // The reply holds two alroVelPopUpList elements. It must still parse, and
        // getAlroVelPopUpList must give the offer A1.
        StartHarness.set("/BuddyWebAPI/services/CTMBuddy", new MockResponse()
                .setHeader("Content-Type", "text/xml; charset=UTF-8")
                .setBody("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                        + "<ns:validatePrepdNumResponse xmlns:ns=\"http://ws.com\"><ns:return><status>1</status><message>valid</message>"
                        + "<alroVelPopUpList><offer_id>A1</offer_id></alroVelPopUpList><alroVelPopUpList><offer_id>A2</offer_id></alroVelPopUpList>"
                        + "</ns:return></ns:validatePrepdNumResponse></soapenv:Body></soapenv:Envelope>"));

        ValidatePrepdNumEnvelope.Return reply = RequestManager.getInstance().getCtmService()
                .validatePrepdNum(new ValidatePrepdNum(CTMApplication.getAppContext().getCommonElements())).blockingFirst()
                .getBody().getValidatePrepdNumResponse().getReturn();

        assertEquals("valid", reply.getMessage());
        assertEquals("A1", reply.getAlroVelPopUpList().getOffer_id());
    }

    /** A screen as WsdlCallbackWrapper sees it: the errors it shows. */
    private static class Screen implements BaseView<Object> {
        final List<String> errors = new ArrayList<>();

        @Override
        public void setPresenter(Object presenter) {
        }

        @Override
        public void onSearchError(String errMsg) {
            errors.add(errMsg);
        }

        @Override
        public String getResString(int resId) {
            return RuntimeEnvironment.getApplication().getString(resId);
        }
    }

    /**
     * Builds a wrapper bound to the given screen whose onSuccess only collects items, so results
     * counts successes and the screen's errors list counts failures.
     */
    private static <T> WsdlCallbackWrapper<T> wrapper(Screen screen, List<T> results) {
        return new WsdlCallbackWrapper<T>(screen) {
            @Override
            protected void onSuccess(T t) {
                results.add(t);
            }
        };
    }

    @Test
    public void callbackWrapperShowsServerMessagesAndMapsFailuresToTexts() {
        Application app = RuntimeEnvironment.getApplication();
        Screen screen = new Screen();
        List<Object> results = new ArrayList<>();

        // Observable.just and Observable.error emit as soon as they are subscribed, so each of
        // these outcomes is recorded before the next line runs.
        Observable.just("ok").subscribeWith(wrapper(screen, results));
        // the middle app's RequestErrorException is the common one, so its message is shown
        Observable.error(new RequestErrorException(996, "Number not found")).subscribeWith(wrapper(screen, results));
        // A 503 reply, which the test expects the wrapper to show as msg_common_999.
        StartHarness.set("/BuddyWebAPI/json/CTMBuddy/APIRequest", new MockResponse().setResponseCode(503));
        RequestManager.getInstance().getJsonCtmService()
                .getMobileBillSummary(new GetBillSummary(CTMApplication.getAppContext().getCommonElements()))
                .subscribeWith(wrapper(screen, new ArrayList<>()));
        // A 418 reply, which the test expects to be shown as msg_net_error.
        StartHarness.set("/BuddyWebAPI/json/CTMBuddy/APIRequest", new MockResponse().setResponseCode(418));
        RequestManager.getInstance().getJsonCtmService()
                .getMobileBillSummary(new GetBillSummary(CTMApplication.getAppContext().getCommonElements()))
                .subscribeWith(wrapper(screen, new ArrayList<>()));
        Observable.error(new IllegalStateException("bad json")).subscribeWith(wrapper(screen, results));

        // Only "ok" reaches onSuccess. The four failures land in the screen's errors in
        // subscription order: server message, 503, 418, then the plain exception as
        // msg_common_error.
        assertEquals(1, results.size());
        assertEquals("Number not found", screen.errors.get(0));
        assertEquals(app.getString(R.string.msg_common_999), screen.errors.get(1));
        assertEquals(app.getString(R.string.msg_net_error), screen.errors.get(2));
        assertEquals(app.getString(R.string.msg_common_error), screen.errors.get(3));

        // a closed screen gets nothing
        WsdlCallbackWrapper<Object> orphan = wrapper(new Screen(), results);
        Field ref;
        try {
            // The wrapper keeps its screen in a WeakReference field named weakReference. Clearing
            // it has the same effect as the screen being collected.
            ref = WsdlCallbackWrapper.class.getDeclaredField("weakReference");
            ref.setAccessible(true);
            ((java.lang.ref.WeakReference<?>) ref.get(orphan)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // This error uses the String-code constructor of RequestErrorException, where the earlier
        // one used an int code.
        Observable.error(new RequestErrorException("996", "late")).subscribeWith(orphan);
        assertEquals(4, screen.errors.size());
    }

    @Test
    public void reLoginClearsTheSessionAndOpensTheReLoginAlert() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes each intent it returns, so the loop ends with an empty
        // queue and the alert becomes the next one.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop activities started by earlier tests
        }
        // the start chain has made the visitor configuration that a logout returns to
        CTMApplication.getAppContext().initAppConfig();
        Screen screen = new Screen();

        // A ReLoginException goes through the same wrapper. Expected: the alert activity opens
        // with the exception's message under the extra "STRING", the screen gets an empty message,
        // and the live config's service number returns to "VISITOR".
        Observable.error(new ReLoginException("00010011", "Please log in again")).subscribeWith(wrapper(screen, new ArrayList<>()));

        Intent alert = shadowOf(app).getNextStartedActivity();
        assertNotNull(alert);
        assertEquals("com.talmetec.common.page.ReLoginAlertActivity", alert.getComponent().getClassName());
        assertEquals("Please log in again", alert.getStringExtra("STRING"));
        assertEquals("", screen.errors.get(0));
        assertEquals("VISITOR", CTMApplication.getAppContext().getLiveAppConfig().getValue().getServiceNo());
    }
}
