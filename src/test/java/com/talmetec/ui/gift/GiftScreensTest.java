package com.talmetec.ui.gift;

import static com.talmetec.ui.ScreenTesting.SOA_API;
import static com.talmetec.ui.ScreenTesting.click;
import static com.talmetec.ui.ScreenTesting.layout;
import static com.talmetec.ui.ScreenTesting.memberLogin;
import static com.talmetec.ui.ScreenTesting.open;
import static com.talmetec.ui.ScreenTesting.rowTexts;
import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.databinding.GiftFragmentGiftListBinding;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.member.MemberVipLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Gifts and e-vouchers of a member.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftScreensTest {
    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
    }

    static RecyclerView recyclerIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recyclerIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myVouchersAskForAMemberThenListTheAvailableOnesAndOpenOne() {
        MyBuddyActivity none = open(MyBuddyActivity.class);
        Intent login = shadowOf(none).getNextStartedActivityForResult().intent;
        assertEquals(MemberVipLoginActivity.class.getName(), login.getComponent().getClassName());

        memberLogin();
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"voucherList\":[{\"prod_name_en\":\"Cinema ticket\",\"voucherNum\":\"V1\","
                + "\"voucherExpiryDate\":\"2099/12/31\",\"quantity\":\"1\",\"transferable\":\"Y\"}]}");
        MyBuddyActivity screen = open(MyBuddyActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        until(() -> {
            layout(screen.getWindow().getDecorView());
            Fragment available = screen.getSupportFragmentManager().findFragmentByTag("f0");
            list[0] = available == null ? null : recyclerIn(available.getView());
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        assertEquals("GetMemVoucherReq", sent(SOA_API).getString("apiName"));
        assertTrue(rowTexts(list[0]).contains("Cinema ticket"));
        list[0].getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewCouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("V1", detail.<GetBuddyVoucherResponse.VoucherList>getParcelableExtra("COUPON_DETAIL").getVoucherNum());
    }

    @Test
    public void aGivenVoucherIsAcceptedOnceTheReceiverLogsInAsAMember() {
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"transferStatus\":\"Transferring\"}");
        GiftGiveActivity screen = open(GiftGiveActivity.class, GiftGiveActivity.UID, "T1");
        until(() -> !StartHarness.requested().isEmpty());
        assertEquals("T1", sent(SOA_API).getString("transferUId"));
        // a transfer still on shows no popup (only the loading dialog)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        // no member yet: the answer 998 sends the receiver to the member login
        StartHarness.set(SOA_API, "{\"status\":\"998\"}");
        screen.findViewById(R.id.btn_accept).performClick();
        until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        assertEquals("ACCEPT", sent(SOA_API).getString("transferStatus"));
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MemberVipLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isGive", false));

        memberLogin();
        StartHarness.set(SOA_API, "{\"status\":\"001\"}");
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        until(screen::isFinishing);
        assertEquals("M100", sent(SOA_API).getString("memberId"));
        assertEquals(MyBuddyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVisitorBrowsesTheGiftsOfMobilePointsAndIsAskedToLogInToRedeemOne() {
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"categoryList\":[{\"lovCode\":\"D\",\"lovDescription\":\"Dining\"}],"
                + "\"giftList\":[{\"productId\":\"P1\",\"productName\":\"Tea set\",\"pointType\":\"Mobile\",\"point\":\"500\"}]}");
        GiftListActivity screen = open(GiftListActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        until(() -> {
            list[0] = giftList(screen);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        assertEquals("GetGiftBySearchReq", sent(SOA_API).getString("apiName"));
        assertEquals("Mobile", sent(SOA_API).getString("servType"));
        assertTrue(rowTexts(list[0]).contains("Tea set"));

        click(list[0].getChildAt(0).findViewById(R.id.btn_change));
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MemberVipLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("GIFT_CHANGE_LOGIN", false));
    }

    /** The gift list of the list page (the page's binding keeps no id on it). */
    private static RecyclerView giftList(GiftListActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && DataBindingUtil.getBinding(page.getView()) instanceof GiftFragmentGiftListBinding) {
                return ((GiftFragmentGiftListBinding) DataBindingUtil.getBinding(page.getView())).rvGift;
            }
        }
        return null;
    }
}
