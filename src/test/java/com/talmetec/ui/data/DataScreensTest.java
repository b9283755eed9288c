package com.talmetec.ui.data;

import static com.talmetec.ui.service.ServiceScreensTest.open;
import static com.talmetec.ui.service.ServiceScreensTest.rowTexts;
import static com.talmetec.ui.service.ServiceScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.service.ServiceScreensTest;
import com.talmetec.utils.SharedPreferencesUtils;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;

/**
 * The data screens against the local back end: usage, the data lock, roaming pre-registrations.
 */
@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {
    private static final String API = "/BuddyWebAPI/json/CTMBuddy/APIRequest";
    private static final String SECRET_KEY = "/crm_api/crm-portal-server/n/buddy/secretKey";
    private static final String USAGE_DETAILS = "/crm_api/crm-oa-server/p/by/usage/infos/details";

    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
        BuddyApplication.getInstance().setLanguage(ServiceScreensTest.LANGUAGE_PACK);
    }

    @Test
    public void usageDetailShowsTheUnbilledDataOfTheCurrentNumber() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        StartHarness.set(SECRET_KEY, StartHarness.ok("{\"rsaKey\":\"" + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP)
                + "\",\"uniqueId\":\"u-7\"}"));
        StartHarness.set(USAGE_DETAILS, StartHarness.ok("{\"queryTime\":1714521600000,\"totalUsages\":1.5,\"usingDataUsages\":0.2,"
                + "\"unit\":\"GB\",\"usageDetailList\":[{\"startDay\":\"2024/05/01\",\"endDay\":\"2024/05/01\",\"totalUsage\":0.5,\"unit\":\"GB\"}]}"));
        SharedPreferencesUtils.writeCurrentMobile(CTMApplication.getAppContext(), "66123456");

        DataUsageDetailActivity screen = open(DataUsageDetailActivity.class);
        TextView used = screen.findViewById(R.id.tv_used_data);
        until(() -> used.getText().length() > 0);

        assertEquals("1.5 GB", used.getText().toString());
        assertEquals("0.2 GB", ((TextView) screen.findViewById(R.id.tv_in_use_data)).getText().toString());
        assertEquals("66123456", ((TextView) screen.findViewById(R.id.tv_mobile_number)).getText().toString());
        List<String> row = rowTexts(screen.findViewById(R.id.rv_data_usage));
        assertTrue(row.toString(), row.contains("0.5 GB"));
        assertTrue(StartHarness.requested().contains(USAGE_DETAILS));
    }

    @Test
    public void dataLockListsTheOffersAndMarksThoseWithAnOrderAsApplying() {
        // one answer for both calls: the status list, then the orders (this offer has one)
        StartHarness.set(API, "{\"status\":\"001\",\"offerList\":[{\"offerId\":\"L1\",\"offerName\":\"Roaming data lock\","
                + "\"offerDescription\":\"Bars data abroad\",\"offerStatus\":\"0\"}]}");
        MobileDataBarringActivity screen = open(MobileDataBarringActivity.class, "serviceType", "00201", "category", "2");
        RecyclerView list = screen.findViewById(R.id.rv_mobile_data_barring);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        JSONObject body = JSON.parseObject(StartHarness.body(API));
        assertEquals("getOfferOrderByService", body.getString("apiName"));
        List<String> row = rowTexts(list);
        assertTrue(row.toString(), row.contains("Roaming data lock"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_tv_mobile_data_barring_applying).getVisibility());
    }

    @Test
    public void roamingPreRegistrationsAreListed() {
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

        assertTrue(StartHarness.body("/BuddyWebAPI/services/CTMBuddy").contains("getPreRegHistForRoamData"));
        List<String> row = rowTexts(list);
        assertTrue(row.toString(), row.contains("Asia day pass"));
        assertTrue(row.toString(), row.contains("2024-06-03"));
    }
}
