/*
 * Walks the member screens under Robolectric against canned replies that StartHarness serves for
 * the API and SOA_API paths, checking what each screen shows and the request bodies read back with
 * sent. setUp starts the server and resets it before every test. Most steps finish asynchronously,
 * so tests wait with until before asserting, and read alerts through dialogText. Tests that need a
 * member either log in with MemberVipLoginActivity and the MEMBER reply, or call memberLogin
 * first; the login keeps the member on CTMApplication, where later screens find it.
 */
package com.talmetec.ui.member;

import static com.talmetec.ui.ScreenTesting.API;
import static com.talmetec.ui.ScreenTesting.SOA_API;
import static com.talmetec.ui.ScreenTesting.click;
import static com.talmetec.ui.ScreenTesting.memberLogin;
import static com.talmetec.ui.ScreenTesting.open;
import static com.talmetec.ui.ScreenTesting.rowTexts;
import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.databinding.ActivityContactInfoBinding;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.MyPointsActivity;
import com.talmetec.ui.gift.MyBuddyActivity;
import com.talmetec.ui.home.StartLoadingActivity;
import com.talmetec.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The member centre: logging in as a member with a service number and the customer id, then the
 * member's points.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {
    /**
     * A status 001 member reply: id M100, tier Gold with tierSeqNum 2, and one points row of 1200
     * with expiry 2025-12-31; later screens are checked for these values.
     */
    static final String MEMBER = "{\"status\":\"001\",\"memberId\":\"M100\",\"tier\":\"Gold\",\"tierSeqNum\":\"2\",\"customerName\":\"Chan Tai Man\",\"contactNum\":\"61234567\",\"firstLoginFlag\":\"N\","
            + "\"pointExpiryDate\":\"2025-12-31\",\"pointObjectList\":[{\"pointDesc\":\"Bonus points\",\"pointBalance\":\"1200\"}]}";

    @Before
    public void setUp() throws Exception {
        // Started and reset before each test, so replies and recorded requests from an earlier
        // test do not leak in.
        StartHarness.startServer();
        StartHarness.reset();
    }

    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert exists or the latest one is closed, so until can poll it for a
        // message that has not appeared yet.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void aMemberLogsInWithTheNumberAndTheIdAndTheMemberCentreOpens() {
        MemberVipLoginActivity screen = open(MemberVipLoginActivity.class);
        View form = screen.getSupportFragmentManager().getFragments().get(0).getView();
        // With both fields empty the form stops before any request: the missing-service-number
        // message shows and nothing has been requested.
        click(form.findViewById(R.id.btn_login));
        assertEquals(screen.getString(R.string.msg_update_contact_no_serviceNo), dialogText());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertTrue(StartHarness.requested().isEmpty());

        ((EditText) form.findViewById(R.id.edit_customer_mobile)).setText("66123456");
        ((EditText) form.findViewById(R.id.edit_number_last)).setText("1234");
        // Status 998 is answered on screen with the incorrect-id message.
        StartHarness.set(SOA_API, "{\"status\":\"998\"}");
        click(form.findViewById(R.id.btn_login));
        until(() -> screen.getString(R.string.msg_member_detail_incorrect_id).equals(dialogText()));
        // The login body is CheckMemberLoginReq with loginType ctm and the entered number as
        // userId.
        assertEquals("CheckMemberLoginReq", sent(SOA_API).getString("apiName"));
        assertEquals("ctm", sent(SOA_API).getString("loginType"));
        assertEquals("66123456", sent(SOA_API).getString("userId"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        StartHarness.set(SOA_API, MEMBER);
        click(form.findViewById(R.id.btn_login));
        // On success the screen finishes and starts the member centre with M100; the tier is kept
        // on the application and the number in shared preferences.
        until(screen::isFinishing);
        Intent centre = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyMemberActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("M100", centre.getStringExtra("MEMBER_LOGIN_MEMBER_ID"));
        CTMApplication app = (CTMApplication) RuntimeEnvironment.getApplication();
        assertEquals("Gold", app.getUsingMemberPointResponse().getTier());
        assertEquals("66123456", SharedPreferencesUtils.getOtherMemberServNumber(app));
    }

    @Test
    public void theNewFormsResetAndForgetButtonsOpenTheirPages() {
        MemberVipLoginActivity screen = open(MemberVipLoginActivity.class);
        // The fragment is added with commitNow so its view exists at once for the clicks.
        screen.getSupportFragmentManager().beginTransaction().add(new NewMobileVipFragment(), "new").commitNow();
        View form = screen.getSupportFragmentManager().findFragmentByTag("new").getView();
        click(form.findViewById(R.id.btn_reset_pwd));
        // Each button starts a web page; only a fragment of its WEB_URL is checked.
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("WEB_URL").contains("resetPassword"));
        click(form.findViewById(R.id.btn_forget_pwd));
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("WEB_URL").contains("resendPassword"));
    }

    @Test
    public void theMemberCentreShowsTheCardOpensTheAskedPageAndTheBirthdayPopup() {
        StartHarness.set(SOA_API, MEMBER);
        // ECUPON as the target page travels with the login into the member centre's intent.
        MemberVipLoginActivity login = open(MemberVipLoginActivity.class, MyMemberActivity.TARGET_OPEN_PAGE, MyMemberActivity.ECUPON);
        // Calls the screen's login method directly instead of filling in the form.
        login.login("66123456", "1234", "N", true);
        until(login::isFinishing);
        Intent centre = shadowOf(login).getNextStartedActivity();

        // Reply for the member centre's birthday popup call; its memberName Chan becomes the
        // popup's MEMBER_NAME.
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"memberName\":\"Chan\",\"promotions\":[{\"event_id\":7}]}");
        MyMemberActivity screen = Robolectric.buildActivity(MyMemberActivity.class, centre).setup().get();
        assertEquals("Chan Tai Man", ((TextView) screen.findViewById(R.id.tv_member_name)).getText().toString());
        // Waits until the popup has been started for a result, which happens only after the reply
        // was handled.
        until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        assertEquals("getBirthdayPopupWithNonActivation", sent(SOA_API).getString("apiName"));
        assertEquals("66123456", sent(SOA_API).getString("serviceNo"));
        // Started activities come out in order: the birthday popup first, then MyBuddyActivity for
        // the target page.
        Intent popup = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.talmetec.ui.home.StartLoadingActivity", popup.getComponent().getClassName());
        assertEquals("Chan", popup.getStringExtra("MEMBER_NAME"));
        assertEquals(MyBuddyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the popup wishes the member in the birthday font
        TextView wish = Robolectric.buildActivity(StartLoadingActivity.class, popup).setup().get().findViewById(R.id.tv_wishBir);
        assertTrue(wish.isShown());
        assertEquals("Chan", wish.getText().toString());
        // The typeface is identified by the font file name the shadow records.
        assertEquals("font/DFYuanStd-W8.otf", shadowOf(wish.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void myPointsListTheMembersPointsOrOfferTheLogin() {
        MyPointsActivity none = open(MyPointsActivity.class);
        // Without a member the screen asks to log in; its positive button starts the login screen
        // with MYPOINT as the target page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(none).getNextStartedActivity();
        assertEquals(MemberVipLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("MYPOINT", login.getStringExtra("TARGET_OPEN_PAGE"));

        StartHarness.set(SOA_API, MEMBER);
        // A login with loginBack true that stores M100 for the points screen opened next.
        MemberVipLoginActivity member = open(MemberVipLoginActivity.class, "loginBack", true);
        member.login("66123456", "1234", "N", true);
        until(member::isFinishing);

        MyPointsActivity screen = open(MyPointsActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_points);
        // Waits for the list to fill; the points request carries M100 as memberId.
        until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("M100", sent(SOA_API).getString("memberId"));
        assertTrue(rowTexts(list).contains("1200"));
        // The validity line ends with the expiry date from the MEMBER reply.
        assertTrue(((TextView) screen.findViewById(R.id.tv_valid_date)).getText().toString().endsWith("2025-12-31"));
    }

    @Test
    public void theContactNumberChangesOnlyWithTheSmsCodeSentToTheNewNumber() {
        memberLogin();
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"contactNum\":\"61234567\",\"customerName\":\"Chan\",\"email\":\"chan@example.mo\"}");
        ContactInfoActivity screen = open(ContactInfoActivity.class);
        EditText mobile = screen.findViewById(R.id.et_mobile);
        // The number from the GetMemberBaseInfoReq reply is filled in asynchronously.
        until(() -> "61234567".contentEquals(mobile.getText()));
        assertEquals("GetMemberBaseInfoReq", sent(SOA_API).getString("apiName"));
        assertEquals("M100", sent(SOA_API).getString("memberId"));
        ActivityContactInfoBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.et_mobile));
        // The code field stays hidden while the number is unchanged and shows once it differs.
        assertFalse(form.getIsShowCode());

        mobile.setText("62345678");
        assertTrue(form.getIsShowCode());
        click(screen.findViewById(R.id.btn_submit));
        // A changed number submitted without a code shows the verification hint formatted with 6.
        assertEquals(String.format(screen.getString(R.string.gift_give_receive_verification_hint), "6"), dialogText());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        form.etVCode.setText("123456");
        StartHarness.set(SOA_API, "{\"status\":\"001\"}");
        click(screen.findViewById(R.id.btn_submit));
        until(() -> screen.getString(R.string.msg_member_contact_update_success).equals(dialogText()));
        assertEquals("UpdateMemberContactInfoReq", sent(SOA_API).getString("apiName"));
        assertEquals("62345678", sent(SOA_API).getString("contactNo"));
        assertEquals("123456", sent(SOA_API).getString("verifyCode"));
        // Its negative button closes the screen; the application's member record then holds the
        // new number.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals("62345678", ((CTMApplication) screen.getApplication()).getUsingMemberPointResponse().getContactNum());
    }

    @Test
    public void aMainlandNumberNeedsElevenDigitsAndItsCodeIsAskedWithItsPrefix() {
        memberLogin();
        // This member has dial prefix 86, under which the number checks differ from the first
        // test.
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"contactNum\":\"13912345678\",\"dialPrefixNo\":\"86\",\"customerName\":\"Chan\"}");
        ContactInfoActivity screen = open(ContactInfoActivity.class);
        EditText mobile = screen.findViewById(R.id.et_mobile);
        until(() -> "13912345678".contentEquals(mobile.getText()));
        ActivityContactInfoBinding form = DataBindingUtil.findBinding(mobile);

        // Eight digits fail the check for this prefix: the ask-contact message shows and no update
        // is sent, the last request still being GetMemberBaseInfoReq.
        mobile.setText("12345678");
        form.etVCode.setText("123456");
        StartHarness.set(SOA_API, "{\"status\":\"001\"}");
        click(screen.findViewById(R.id.btn_submit));
        assertEquals(screen.getString(R.string.msg_member_contact_ask_contact_no), dialogText());
        assertEquals("GetMemberBaseInfoReq", sent(SOA_API).getString("apiName"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        mobile.setText("13987654321");
        // The code request sends prefix and number joined: 86 followed by 13987654321 gives
        // 8613987654321.
        click(form.btnCode);
        until(() -> "GetVerifyCodeReq".equals(sent(SOA_API).getString("apiName")));
        assertEquals("8613987654321", sent(SOA_API).getString("contactNum"));

        form.etVCode.setText("123456");
        click(screen.findViewById(R.id.btn_submit));
        until(() -> screen.getString(R.string.msg_member_contact_update_success).equals(dialogText()));
        // The update, unlike the code request, sends number and prefix as separate fields.
        assertEquals("13987654321", sent(SOA_API).getString("contactNo"));
        assertEquals("86", sent(SOA_API).getString("dialPrefixNo"));
    }


    @Test
    public void aNewDateDropsTheTimeSlotPickedForTheOldDate() {
        memberLogin();
        StartHarness.set(API, "{\"status\":\"001\",\"count\":\"0\"}");
        NewAppointmentActivity screen = open(NewAppointmentActivity.class);
        // Each picker's result is fed straight to onActivityResult in the form's order: shop,
        // service type, nature, date, time, then a second date.
        screen.onActivityResult(NewAppointmentActivity.SHOP_NAME_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("SHOP_RESULT", "Shop").putExtra("SHOP_ID_RESULT", "S1"));
        screen.onActivityResult(NewAppointmentActivity.SERVICE_TYPE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("SERVICE_TYPE_ID_RESULT", "T1"));
        screen.onActivityResult(NewAppointmentActivity.SERVICE_NATURE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("SERVICE_NATURE_ID_RESULT", "N1"));
        screen.onActivityResult(NewAppointmentActivity.DATE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("DATE_RESULT", "2025-06-02"));
        screen.onActivityResult(NewAppointmentActivity.TIME_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("TIME_RESULT", "10:00").putExtra("TIME_ID_RESULT", "TS1"));
        // A new date after a 10:00 slot picked for 2025-06-02 must drop that slot; the new date
        // also goes out in a request.
        screen.onActivityResult(NewAppointmentActivity.DATE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("DATE_RESULT", "2025-06-03"));
        // Waits for a request whose appointmentDate is the new date.
        until(() -> StartHarness.body(API) != null && "2025-06-03".equals(sent(API).getString("appointmentDate")));

        ((EditText) screen.findViewById(R.id.et_contact_number)).setText("61234567");
        click(screen.findViewById(R.id.btn_submit));
        // With no slot left, submit shows the time-error toast after a checkAppointmentInSameDay
        // request.
        assertEquals(screen.getString(R.string.msg_member_appointment_time_error), ShadowToast.getTextOfLatestToast());
        assertEquals("checkAppointmentInSameDay", sent(API).getString("apiName"));
    }

    @Test
    public void theBenefitsHubOffersAppointmentsOnlyToTheClubTierAndOpensEachBenefit() {
        memberLogin();
        MemberVipActivity hub = open(MemberVipActivity.class);
        // For the member from memberLogin the appointment row is visible and each row starts its
        // benefit screen.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_appointment_service).getVisibility());
        click(hub.findViewById(R.id.ll_hole_year_benefit));
        assertEquals(YearBenefitActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.ll_appointment_service));
        assertEquals(AppointmentActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        ((CTMApplication) hub.getApplication()).getUsingMemberPointResponse().setTierSeqNum("3");
        MemberVipActivity basic = open(MemberVipActivity.class);
        assertEquals(View.GONE, basic.findViewById(R.id.ll_appointment_service).getVisibility());
    }

    @Test
    public void aRefusedYearRoundOfferListShowsTheServersMessage() {
        memberLogin();
        // Status 996 with a message: the screen shows the server's message as a toast.
        StartHarness.set(API, "{\"status\":\"996\",\"message\":\"Please log in again\"}");
        open(YearBenefitActivity.class);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("getImagePromotionByTier", sent(API).getString("apiName"));
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedMerchantSearchShowsTheServersMessage() {
        // The refused reply also carries a merchant list; only the toast and the request name are
        // checked.
        StartHarness.set(API, "{\"status\":\"996\",\"message\":\"Please log in again\",\"merchantList\":[{\"merchant_name\":\"Tea House\"}]}");
        open(FavorableDetailActivity.class, "MERCHANT_TYPE_ID", "7", "MERCHANT_NAME", "Tea");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("getMerchantBySearchDetail", sent(API).getString("apiName"));
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
    }
}
