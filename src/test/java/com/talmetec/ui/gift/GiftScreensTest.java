/*
 * Drives the gift and e-voucher screens through Robolectric against the StartHarness stub server.
 * Each test sets a canned JSON answer for an API path, opens a screen, and waits with until for
 * that answer to reach the views. It then checks the request body the screen sent and the
 * activity, dialog or toast that followed. Answers are set before the tap or open that triggers
 * the request. Helpers find views by type or through data binding where a view has no id, read the
 * latest alert dialog's message, and sleep past a tap guard.
 */
package com.talmetec.ui.gift;

import static com.talmetec.ui.ScreenTesting.API;
import static com.talmetec.ui.ScreenTesting.SOA_API;
import static com.talmetec.ui.ScreenTesting.click;
import static com.talmetec.ui.ScreenTesting.layout;
import static com.talmetec.ui.ScreenTesting.memberLogin;
import static com.talmetec.ui.ScreenTesting.open;
import static com.talmetec.ui.ScreenTesting.rowTexts;
import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.databinding.GiftFragmentGiftListBinding;
import com.talmetec.databinding.GiftFragmentGiveDetailBinding;
import com.talmetec.databinding.GiftIncludeGiftGiveBinding;
import com.talmetec.model.gift.GiftPaymentInfo;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.common.base.BaseFragment;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.widget.DropDownMenu;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Gifts and e-vouchers of a member.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftScreensTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with the server up and the harness reset
        // before any answer is set.
        StartHarness.startServer();
        StartHarness.reset();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included,
     * visiting children in index order. A view that is not a ViewGroup ends the loop at once
     * because of the instanceof test in its condition. A null root, or a tree with no match, gives
     * null.
     */
    static <T extends View> T viewIn(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = viewIn(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myVouchersAskForAMemberThenListTheAvailableOnesAndOpenOne() {
        // With no member logged in, opening the voucher list starts the member login for a result
        // instead of listing anything.
        MyBuddyActivity none = open(MyBuddyActivity.class);
        Intent login = shadowOf(none).getNextStartedActivityForResult().intent;
        assertEquals(MemberVipLoginActivity.class.getName(), login.getComponent().getClassName());

        memberLogin();
        // The answer holds one transferable voucher. The screen opened next should request
        // GetMemVoucherReq and show its product name.
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"voucherList\":[{\"prod_name_en\":\"Cinema ticket\",\"voucherNum\":\"V1\","
                + "\"voucherExpiryDate\":\"2099/12/31\",\"quantity\":\"1\",\"transferable\":\"Y\"}]}");
        MyBuddyActivity screen = open(MyBuddyActivity.class);
        // A one-element array lets the lambda passed to until store the list it finds, because
        // locals captured by a lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        until(() -> {
            // Each poll lays the window out so pages and rows get created. The fragment tagged f0
            // may not exist yet, hence the null check before searching its view.
            layout(screen.getWindow().getDecorView());
            Fragment available = screen.getSupportFragmentManager().findFragmentByTag("f0");
            list[0] = available == null ? null : viewIn(available.getView(), RecyclerView.class);
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        assertEquals("GetMemVoucherReq", sent(SOA_API).getString("apiName"));
        assertTrue(rowTexts(list[0]).contains("Cinema ticket"));
        // Tapping the first row should start the detail screen with the voucher as the parcelable
        // extra COUPON_DETAIL, carrying the number V1 from the answer.
        list[0].getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewCouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("V1", detail.<GetBuddyVoucherResponse.VoucherList>getParcelableExtra("COUPON_DETAIL").getVoucherNum());
    }

    @Test
    public void aGivenVoucherIsAcceptedOnceTheReceiverLogsInAsAMember() {
        // The opening request for transfer T1 gets a Transferring answer.
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"transferStatus\":\"Transferring\"}");
        GiftGiveActivity screen = open(GiftGiveActivity.class, GiftGiveActivity.UID, "T1");
        until(() -> !StartHarness.requested().isEmpty());
        assertEquals("T1", sent(SOA_API).getString("transferUId"));
        // a transfer still on shows no popup (only the loading dialog)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        // no member yet: the answer 998 sends the receiver to the member login
        StartHarness.set(SOA_API, "{\"status\":\"998\"}");
        screen.findViewById(R.id.btn_accept).performClick();
        // The retried accept must start the login for a result. The isGive extra is checked below.
        until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        assertEquals("ACCEPT", sent(SOA_API).getString("transferStatus"));
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MemberVipLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isGive", false));

        // After memberLogin and a new answer, receiveResult feeds the login screen's RESULT_OK
        // back. The screen then resends the accept with memberId M100, opens MyBuddyActivity and
        // finishes.
        memberLogin();
        StartHarness.set(SOA_API, "{\"status\":\"001\"}");
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        until(screen::isFinishing);
        assertEquals("M100", sent(SOA_API).getString("memberId"));
        assertEquals(MyBuddyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReceiverConfirmingTheServersTransferMessageStaysOnTheScreen() {
        // An answer with status 995 carries a message that the screen shows in a dialog.
        StartHarness.set(SOA_API, "{\"status\":\"995\",\"message\":\"The gift is on its way\",\"transferStatus\":\"Transferring\"}");
        GiftGiveActivity screen = open(GiftGiveActivity.class, GiftGiveActivity.UID, "T1");
        // ProgressDialog is an AlertDialog subclass and would also count as the latest dialog, so
        // the wait skips it.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("The gift is on its way", message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aVoucherUsedWithTheShopsCodeShowsTheSuccessBeforeItsDetailCloses() {
        // The voucher fields set here are what the detail screen receives. The test then picks the
        // number option and types the shop code 4321.
        GetBuddyVoucherResponse.VoucherList voucher = new GetBuddyVoucherResponse.VoucherList();
        voucher.setProductSubType("eCoupon");
        voucher.setExternalProdType("SHOP");
        voucher.setVoucherNum("V1");
        voucher.setMemNum("M100");
        NewCouponDetailActivity screen = open(NewCouponDetailActivity.class, "GetBuddyVoucher", "Available", "COUPON_DETAIL", voucher);
        // Set after opening, because only the apply tap sends the request that gets this answer.
        StartHarness.set(SOA_API, "{\"status\":\"001\"}");
        ((android.widget.RadioGroup) screen.findViewById(R.id.rg_ground)).check(R.id.rb_number);
        ((EditText) screen.findViewById(R.id.et_bussiness_code)).setText("4321");
        click(screen.findViewById(R.id.btn_apply_trans));
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // The typed code must reach the server as merchantPinCode.
        assertEquals("4321", sent(SOA_API).getString("merchantPinCode"));
        assertEquals(screen.getString(R.string.msg_verify_success), message());
        assertFalse(screen.isFinishing());
        // The success dialog is still up and the screen not finishing. Its negative button closes
        // both.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVisitorBrowsesTheGiftsOfMobilePointsAndIsAskedToLogInToRedeemOne() {
        // A single answer serves the category request, the gift search and the promotions, holding
        // one category with code D and one gift of 500 mobile points.
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"categoryList\":[{\"lovCode\":\"D\",\"lovDescription\":\"Dining\"}],"
                + "\"giftList\":[{\"productId\":\"P1\",\"productName\":\"Tea set\",\"pointType\":\"Mobile\",\"point\":\"500\"}]}");
        GiftListActivity screen = open(GiftListActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        until(() -> {
            list[0] = giftList(screen);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        // the promotions are asked for at the same time, so either request may come last
        JSONObject search = StartHarness.bodies(SOA_API).stream().map(JSON::parseObject)
                .filter(body -> "GetGiftBySearchReq".equals(body.getString("apiName"))).findFirst().orElse(null);
        // The search must ask for the Mobile point type.
        assertEquals("Mobile", search.getString("servType"));
        assertTrue(rowTexts(list[0]).contains("Tea set"));

        // the category filter lists the server's categories; picking one searches by its code
        DropDownMenu filters = giftPage(screen).ddmSearch;
        // Opening the first filter tab builds its ListView, which is found by type. It is laid out
        // so getChildAt(0) exists.
        filters.clickTab(0);
        ListView categories = viewIn(filters, ListView.class);
        layout(screen.getWindow().getDecorView());
        assertEquals("Dining", ((TextView) categories.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // Picking row 0 triggers a new search. The wait passes once the latest request's category
        // is the code D rather than the label.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        until(() -> "D".equals(sent(SOA_API).getString("category")));

        // As a visitor, tapping the first gift's redeem button starts the login for a result,
        // marked by GIFT_CHANGE_LOGIN.
        click(list[0].getChildAt(0).findViewById(R.id.btn_change));
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MemberVipLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("GIFT_CHANGE_LOGIN", false));
    }

    @Test
    public void theGiftListOpenedFromAnSmsShowsOnceTheVisitorHasLoggedIn() {
        // Opened with SMS_OPEN set, the screen shows a dialog first. Its positive button leads to
        // the login, and no gift page is built yet.
        GiftListActivity screen = open(GiftListActivity.class, GiftListActivity.SMS_OPEN, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MemberVipLoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(giftPage(screen));

        // a member with mobile points logs in; the same answer serves the gift search
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"memberId\":\"M100\",\"tier\":\"Gold\",\"tierSeqNum\":\"2\",\"firstLoginFlag\":\"N\","
                + "\"pointObjectList\":[{\"pointType\":\"Mobile\",\"pointBalance\":\"1200\"}],"
                + "\"categoryList\":[{\"lovCode\":\"D\",\"lovDescription\":\"Dining\"}],"
                + "\"giftList\":[{\"productId\":\"P1\",\"productName\":\"Tea set\",\"pointType\":\"Mobile\",\"point\":\"500\"}]}");
        // login is called directly rather than through the form. Waiting until the login screen
        // finishes means the member is in place before the gift screen gets its result.
        MemberVipLoginActivity member = open(MemberVipLoginActivity.class, "loginBack", true);
        member.login("66123456", "1234", "N", true);
        until(member::isFinishing);
        // Feeding the login result back makes the gift screen build its page and search, which the
        // wait below observes.
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        until(() -> giftList(screen) != null && giftList(screen).getAdapter() != null && giftList(screen).getAdapter().getItemCount() > 0);
        assertTrue(giftList(screen) != null && rowTexts(giftList(screen)).contains("Tea set"));
    }

    /** The gift list of the list page (the page's binding keeps no id on it). */
    private static RecyclerView giftList(GiftListActivity screen) {
        GiftFragmentGiftListBinding page = giftPage(screen);
        // Null while the page or its view is not yet created.
        return page == null ? null : page.rvGift;
    }

    /**
     * Scans the attached fragments for the one whose root view is bound to the gift list layout.
     * Fragments without a view are skipped, and null means none matched.
     */
    private static GiftFragmentGiftListBinding giftPage(GiftListActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && DataBindingUtil.getBinding(page.getView()) instanceof GiftFragmentGiftListBinding) {
                return DataBindingUtil.getBinding(page.getView());
            }
        }
        return null;
    }

    @Test
    public void theAsiaMilesNumberIsCheckedThenConfirmedBeforeTheRedemption() {
        // Validation runs in a fixed order. Differing number fields are refused first, then
        // unticked terms, and only after both does the confirmation dialog open.
        GiftRegistrationActivity screen = open(GiftRegistrationActivity.class);
        ((EditText) screen.findViewById(R.id.et_gift_registered_vip_number)).setText("1234567890");
        ((EditText) screen.findViewById(R.id.et_confirm_gift_registered_vip_number)).setText("1234567891");
        click(screen.findViewById(R.id.tv_submit_btn));
        assertEquals(screen.getString(R.string.msg_apply_gift_vipname_notsame), message());
        ((EditText) screen.findViewById(R.id.et_confirm_gift_registered_vip_number)).setText("1234567890");
        ((EditText) screen.findViewById(R.id.et_gift_registered_last_name)).setText("CHAN");
        ((EditText) screen.findViewById(R.id.et_gift_registered_name)).setText("TAI MAN");
        click(screen.findViewById(R.id.tv_submit_btn));
        assertEquals(screen.getString(R.string.msg_apply_gift_read_term_confirm), message());

        ((CompoundButton) screen.findViewById(R.id.check_box)).setChecked(true);
        click(screen.findViewById(R.id.tv_submit_btn));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message repeats the entered number and last name so they can be checked
        // before redeeming.
        assertTrue(message().contains("1234567890") && message().contains("CHAN"));
        assertEquals(screen.getString(R.string.msg_confirm_too), confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GiftRedeemDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The registration is posted as a sticky String joining number, given name and last name
        // with commas. removeStickyEvent both returns it and clears it, so it cannot reach later
        // tests.
        assertEquals("1234567890,TAI MAN,CHAN", EventBus.getDefault().removeStickyEvent(String.class));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPastedAsiaMilesNumberNotStartingWithOneIsRefused() {
        // Every field is valid except the number, which starts with 2. Only that rule can refuse
        // it, and no screen opens.
        GiftRegistrationActivity screen = open(GiftRegistrationActivity.class);
        ((EditText) screen.findViewById(R.id.et_gift_registered_vip_number)).setText("2234567890");
        ((EditText) screen.findViewById(R.id.et_confirm_gift_registered_vip_number)).setText("2234567890");
        ((EditText) screen.findViewById(R.id.et_gift_registered_last_name)).setText("CHAN");
        ((EditText) screen.findViewById(R.id.et_gift_registered_name)).setText("TAI MAN");
        ((CompoundButton) screen.findViewById(R.id.check_box)).setChecked(true);
        click(screen.findViewById(R.id.tv_submit_btn));
        assertEquals(screen.getString(R.string.msg_apply_gift_vipname_curret), message());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theGiftListOpensFromTheHubOnlyWhenTheGiftServiceIsUp() {
        PointsGiftActivity hub = open(PointsGiftActivity.class);
        // The maintenance check for function 800 answers status 999 with a message, so the dialog
        // shows it and nothing opens.
        StartHarness.set(API, "{\"status\":\"999\",\"message\":\"Gifts are under maintenance\"}");
        click(hub.findViewById(R.id.ll_gift_exchange));
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("getMaintenStatus", sent(API).getString("apiName"));
        assertEquals(800, sent(API).getIntValue("functionId"));
        assertEquals("Gifts are under maintenance", message());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // With status 001, the wish-list entry opens GiftListActivity with OPEN_WISH_LIST set.
        StartHarness.set(API, "{\"status\":\"001\"}");
        click(hub.findViewById(R.id.ll_wish_list));
        until(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent list = shadowOf(hub).getNextStartedActivity();
        assertEquals(GiftListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("OPEN_WISH_LIST", false));
    }

    @Test
    public void theGiftPaymentOffersOnlyTheChannelsTheServerAllowsForTheGift() {
        GiftPaymentInfo order = new GiftPaymentInfo();
        order.setMemberId("M100");
        order.setProductId("P1");
        order.setShopCode("S1");
        order.setPriceAmt("120.00");
        // The server allows only the pay codes VM and WPA, so only the panels ll_visa_pay and
        // ll_wechat are expected to show.
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"paymentMethodList\":[{\"pay_code\":\"VM\"},{\"pay_code\":\"WPA\"}]}");
        GiftPaymentActivity screen = open(GiftPaymentActivity.class, "GIFT_PAYMENT_INFO", order);
        // The panel turns visible only once the payment-method answer is applied, which makes it
        // the signal to stop waiting.
        until(() -> screen.findViewById(R.id.ll_visa_pay).getVisibility() == View.VISIBLE);
        assertEquals("GetPaymentMethodReq", sent(SOA_API).getString("apiName"));
        assertEquals("P1", sent(SOA_API).getString("productId"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_wechat).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_union_pay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_alipay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_header).getVisibility());
        // The order price 120.00 is expected to appear on the pay button as $120.
        assertTrue(((TextView) screen.findViewById(R.id.btn_pay)).getText().toString().endsWith("$120"));
    }

    @Test
    public void aVoucherIsGivenToANumberAfterTheTermsAreAcceptedAndTheDetailsConfirmed() {
        // The give form needs a logged-in member, so the login comes before opening.
        memberLogin();
        GetBuddyVoucherResponse.VoucherList voucher = new GetBuddyVoucherResponse.VoucherList();
        voucher.setVoucherNum("V1");
        voucher.setQuantity("1");
        // The answer holds a transfer expiry date and one message template. It serves the form's
        // setup and also the later transfer request.
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"transferExpDate\":\"2099-01-31\","
                + "\"messageList\":[{\"messageTemplate\":\"Enjoy!\",\"messageTemplateId\":\"7\"}]}");
        // The extras name the fragment to show and pass the voucher under its class's simple name.
        GiftGiveActivity screen = open(GiftGiveActivity.class, BaseFragment.class.getSimpleName(), "GiveDetailFragment",
                GetBuddyVoucherResponse.VoucherList.class.getSimpleName(), voucher);
        GiftFragmentGiveDetailBinding[] page = new GiftFragmentGiveDetailBinding[1];
        // Polls until the give detail binding exists and its included form has a bean, meaning the
        // first answer has been bound.
        until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && DataBindingUtil.getBinding(f.getView()) instanceof GiftFragmentGiveDetailBinding) {
                    page[0] = DataBindingUtil.getBinding(f.getView());
                }
            }
            return page[0] != null && page[0].includeGiftGive.getBean() != null;
        });
        // Pending bindings are applied now, so a later binding pass cannot overwrite the text
        // typed below.
        page[0].executePendingBindings();
        GiftIncludeGiftGiveBinding form = page[0].includeGiftGive;
        form.etMemberAlias.setText("Chan");
        form.etReceiveName.setText("Wong");
        form.etReceiverContact.setText("6234567");
        // A seven-digit contact is refused with a toast. The eight-digit number typed next passes
        // that check.
        page[0].btnAccept.performClick();
        assertEquals(screen.getString(R.string.msg_subspn_directsale_incorrect_contact_no), ShadowToast.getTextOfLatestToast());
        form.etReceiverContact.setText("62345678");
        // Each repeat tap needs the pause, or the button's repeat guard would swallow it.
        pause();
        page[0].btnAccept.performClick();
        // With the terms unticked, a reminder dialog appears instead of the confirmation. It is
        // dismissed so the next step's dialog is the latest one.
        assertEquals(screen.getString(R.string.msg_sbuspn_fbb_accept_tc_remind), message());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        form.checkboxCondition.setChecked(true);
        pause();
        page[0].btnAccept.performClick();
        // The confirmation repeats the contact number, and its positive button sends
        // VoucherTransferReq with the voucher number and receiver name.
        assertTrue(message().contains("62345678"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "VoucherTransferReq".equals(sent(SOA_API).getString("apiName")) && message().equals(screen.getString(R.string.gift_give_sent_success_hint)));
        assertEquals("V1", sent(SOA_API).getString("couponId"));
        assertEquals("Wong", sent(SOA_API).getString("receiverName"));
        // Confirming the success dialog sets the result TRANSFER_SUCCESS and finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GiftGiveActivity.TRANSFER_SUCCESS, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** Lets the 500 ms repeat guard of the form's button pass the next tap. */
    private static void pause() {
        try {
            // 600 ms clears the 500 ms guard with 100 ms to spare. An interrupt is restored, not
            // swallowed.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String message() {
        // Callers read this right after a wait or click, so the latest recorded dialog is the one
        // that step opened.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
