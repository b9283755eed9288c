/*
 * Drives three service presenters against the start harness's stubbed API endpoint and checks both
 * the JSON body each request sends and what its screen double records. Each step sets a canned
 * status on API and calls one presenter method. It then waits with until() for the screen's shown
 * list to become non-empty and reads the recorded body with sent(API). Each screen double appends
 * to the shared shown list only on the callbacks under test, and the tests remove each entry once
 * checked, so the next wait sees only the next call's outcome.
 */
package com.talmetec.presenter.service;

import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.contract.data.MobileDataBarringContract;
import com.talmetec.contract.service.AddSubscriptionPackageContract;
import com.talmetec.contract.service.TwoCardValueContract;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;
import com.talmetec.model.json.response.MobilePPShareTopUpListResponse;
import com.talmetec.presenter.data.MobileDataBarringPresenter;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the package, top-up and data-lock applications: which message each refusal of the
 * back end shows, and what each request leaves out.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {
    /**
     * Single path that every request in this class is stubbed on and read back from; the requests
     * are told apart by body fields such as apiName.
     */
    private static final String API = "/BuddyWebAPI/json/CTMBuddy/APIRequest";

    /** A screen as the presenters see it: what it is shown. */
    abstract static class Screen {
        /**
         * Filled in call order by onSearchError and the subclasses' callbacks. Tests wait for it
         * to become non-empty and remove(0) what they check, so it must be empty again before the
         * next request, or until() returns at once.
         */
        final List<String> shown = new ArrayList<>();

        /**
         * Refusal texts reach the list here already resolved, so tests compare them with getString
         * of the expected resource.
         */
        public void onSearchError(String errMsg) {
            shown.add(errMsg);
        }

        /**
         * Resolves through the application context, the same source text() uses, so expected and
         * shown strings come from one place.
         */
        public String getResString(int resId) {
            return CTMApplication.getAppContext().getString(resId);
        }
    }

    /**
     * Records only success, as "applied"; the package refusals checked below arrive through the
     * inherited onSearchError.
     */
    static class PackageScreen extends Screen implements AddSubscriptionPackageContract.View {
        @Override
        public void setPresenter(AddSubscriptionPackageContract.Presenter presenter) {
        }

        @Override
        public void showAddSubscriptionData(AddSubscriptionPackageResponse response) {
            shown.add("applied");
        }

        @Override
        public void resendJOOXCodeSuccess() {
        }
    }

    /**
     * Only the success callback records anything and onAddMobilePPShareTopUpError stays silent, so
     * each refusal text the top-up test sees comes through onSearchError.
     */
    static class TopUpScreen extends Screen implements TwoCardValueContract.View {
        @Override
        public void setPresenter(TwoCardValueContract.Presenter presenter) {
        }

        @Override
        public void showTwoCardReload(List<MobilePPShareTopUpListResponse.TopUpAmtListBean> topUpAmtList) {
        }

        @Override
        public void onAddMobilePPShareTopUpSuccess(BaseResponse baseResponse) {
            shown.add("topped up");
        }

        @Override
        public void onAddMobilePPShareTopUpError() {
        }
    }

    /**
     * Records only errorSubmitOnApply, as "not applied <offerCode>:<result>", so the data-lock
     * test sees which offer was refused and what result text came with it.
     */
    static class DataLockScreen extends Screen implements MobileDataBarringContract.View {
        @Override
        public void setPresenter(MobileDataBarringContract.Presenter presenter) {
        }

        @Override
        public void showBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeans) {
        }

        @Override
        public void showSubmitOffApply(BaseResponse baseResponse, String name) {
        }

        @Override
        public void showSubmitOnApply(AddSubscriptionPackageResponse baseResponse, String name) {
        }

        @Override
        public void showAutoRDPBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeans) {
        }

        @Override
        public void errorSubmitOffApply(String result, String name) {
        }

        @Override
        public void errorSubmitOnApply(String result, String offerCode) {
            shown.add("not applied " + offerCode + ":" + result);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server is started and then reset before each test, so canned replies and recorded
        // bodies start fresh.
        StartHarness.startServer();
        StartHarness.reset();
    }

    /**
     * Expected message for a string resource, resolved the same way Screen.getResString does.
     */
    private String text(int resId) {
        return CTMApplication.getAppContext().getString(resId);
    }

    @Test
    public void packageApplicationSendsTheContactOnlyWithItsNumberAndShowsEachRefusalsText() {
        PackageScreen screen = new PackageScreen();
        // A prepaid service type is set in the app config before the presenter is built; the 961
        // and 950 cases below expect the prepaid refusal texts.
        AppConfig prepaid = new AppConfig();
        prepaid.setServiceNumTypeEnum(AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID);
        BuddyApplication.getInstance().setAppConfig(prepaid);
        AddSubscriptionPackagePresenter presenter = new AddSubscriptionPackagePresenter(screen, CTMApplication.getAppContext().getCommonElements());
        StartHarness.set(API, "{\"status\":\"001\"}");
        // First call has an empty contact in the seventh argument and a "0" charge, answered with
        // status 001, which the screen reports as applied.
        presenter.addSubscription("O-1", "2", "00201", "2024/06/01", "2024/06/30", "a@b.mo", "", "66123456", "0");
        // sent(API) is read only after the callback lands, so it holds this call's body.
        until(() -> !screen.shown.isEmpty());

        JSONObject body = sent(API);
        assertEquals("O-1", body.getString("offerId"));
        // no contact number: the service number is left out with it; a zero charge is not sent
        assertFalse(body.containsKey("servNumber"));
        assertFalse(body.containsKey("nrcAmount"));
        assertEquals("applied", screen.shown.remove(0));

        // 921 has one text for every kind of number
        StartHarness.set(API, "{\"status\":\"921\"}");
        // Same offer, now with a contact number in the seventh argument: the eighth goes out as
        // servNumber and the non-zero "10" as nrcAmount.
        presenter.addSubscription("O-1", "2", "00201", null, null, null, "28000001", "66123456", "10");
        until(() -> !screen.shown.isEmpty());
        assertEquals(text(R.string.msg_data_package_921), screen.shown.remove(0));
        // Both reads here refer to this second request's body.
        assertEquals("66123456", sent(API).getString("servNumber"));
        assertEquals("10", sent(API).getString("nrcAmount"));

        // a prepaid number's refusals have their own texts; one not listed gets the prepaid 998 text
        StartHarness.set(API, "{\"status\":\"961\"}");
        // Every optional argument is null; only the stubbed status decides which text appears.
        presenter.addSubscription("O-1", "2", "00202", null, null, null, null, null, null);
        until(() -> !screen.shown.isEmpty());
        assertEquals(text(R.string.msg_data_prepaid_package_961), screen.shown.remove(0));
        StartHarness.set(API, "{\"status\":\"950\"}");
        presenter.addSubscription("O-1", "2", "00202", null, null, null, null, null, null);
        until(() -> !screen.shown.isEmpty());
        assertEquals(text(R.string.msg_data_prepaid_package_998), screen.shown.remove(0));
    }

    @Test
    public void prepaidTopUpFromAPostpaidNumberShowsTheRefusalForEachCode() {
        TopUpScreen screen = new TopUpScreen();
        TwoCardValuePresenter presenter = new TwoCardValuePresenter(screen, CTMApplication.getAppContext().getCommonElements());
        // Each row is {status code, expected string resource}; the code is written into the stub's
        // JSON as a quoted string.
        int[][] cases = {{942, R.string.msg_myserv_prepd_top_up_postpd_number_not_found},
                {947, R.string.msg_myserv_prepd_top_up_credit_limit}, {961, R.string.msg_myserv_prepd_top_up_fail}};
        for (int[] c : cases) {
            StartHarness.set(API, "{\"status\":\"" + c[0] + "\"}");
            // The arguments are the same in every pass; only the stubbed status changes, and each
            // pass removes its entry so the next until() waits afresh.
            presenter.addMobilePPShareTopUp("66123456", "C1", "62000000", "A100");
            until(() -> !screen.shown.isEmpty());
            assertEquals(text(c[1]), screen.shown.remove(0));
        }
        // the numbers travel Base64-encoded
        assertEquals("NjIwMDAwMDA=", sent(API).getString("prepaidNumber").trim());
    }

    @Test
    public void refusedDataLockOnlyNamesTheOfferWithoutAMessage() {
        DataLockScreen screen = new DataLockScreen();
        MobileDataBarringPresenter presenter = new MobileDataBarringPresenter(screen, CTMApplication.getAppContext().getCommonElements());
        // The refusal carries a message, "busy", which must not reach the screen.
        StartHarness.set(API, "{\"status\":\"996\",\"message\":\"busy\"}");
        // Applying lock offer L1 is sent under the package-adding apiName, checked on the body
        // below.
        presenter.submitOnApply("L1", "00201", "2");
        until(() -> !screen.shown.isEmpty());

        assertEquals("addSubscriptionPackageAndOffer", sent(API).getString("apiName"));
        // The result part after the colon is empty although the reply had a message; the size
        // check shows no onSearchError text was added alongside it.
        assertEquals("not applied L1:", screen.shown.get(0));
        assertEquals(1, screen.shown.size());
    }
}
