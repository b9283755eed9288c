/*
 * Tests the queue-ticket screens against the harness. openShop primes the ticket-type answer,
 * opens the ticket screen for shop S1 with its hours, and waits for one button per type. The
 * ticket tests then pick a type, prime the next answer and press the get-ticket button, reading
 * the outcome from the latest alert dialog. dialog() ignores progress dialogs so a loading spinner
 * is never read as the answer. The my-tickets tests check the split into valid and expired tabs by
 * isExpired, and the result code given when the screen was opened from a notification.
 */
package com.talmetec.ui.ticket;

import static com.talmetec.ui.ScreenTesting.API;
import static com.talmetec.ui.ScreenTesting.open;
import static com.talmetec.ui.ScreenTesting.rowTexts;
import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.model.json.response.GetQSNewTicketResponse;
import com.talmetec.splash.StartHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Queue tickets: taking a ticket at a shop, and the user's tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketScreensTest {
    /**
     * Two types for shop S1; only A carries push-unit limits, and its maxPushUnit of 10 is what
     * the success page later receives.
     */
    private static final String TYPES = "{\"status\":\"001\",\"ticketList\":[{\"ticketType\":\"A\",\"desc\":\"Bills\","
            + "\"shopId\":\"S1\",\"maxPushUnit\":\"10\",\"minPushUnit\":\"1\"},{\"ticketType\":\"B\",\"desc\":\"New lines\",\"shopId\":\"S1\"}]}";

    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
    }

    private GetTicketActivity openShop() {
        StartHarness.set(API, TYPES);
        // PAY_HOUR holds a literal backslash and n rather than a line break. The pay-hour view
        // shows a real newline, so the screen turns those two characters into one.
        GetTicketActivity screen = open(GetTicketActivity.class, GetTicketActivity.SHOP_ID, "S1",
                GetTicketActivity.OPEN_HOUR, "10:00-20:00", GetTicketActivity.PAY_HOUR, "10:00-19:00\\n(Sun 12:00-18:00)");
        ViewGroup types = screen.findViewById(R.id.fl_service_type);
        // Waits for exactly two type buttons, one per ticketList entry in TYPES.
        until(() -> types.getChildCount() == 2);
        assertEquals("getQSTicketType", sent(API).getString("apiName"));
        assertEquals("S1", sent(API).getString("shopId"));
        return screen;
    }

    /** The latest hint dialog (not the loading one). */
    private static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so the latest dialog may be the loading
        // one; returning null keeps until waiting for the real hint.
        return dialog instanceof android.app.ProgressDialog ? null : dialog;
    }

    @Test
    public void aTicketOfTheChosenServiceIsTakenAndItsPageOpens() {
        GetTicketActivity screen = openShop();
        ViewGroup types = screen.findViewById(R.id.fl_service_type);
        assertEquals("New lines", ((TextView) types.getChildAt(1)).getText().toString());
        assertEquals("10:00-19:00\n(Sun 12:00-18:00)", ((TextView) screen.findViewById(R.id.tv_pay_hour)).getText().toString());

        // Picks type A, the first button; the new-ticket answer is primed only after the type
        // answer has been used.
        types.getChildAt(0).performClick();
        StartHarness.set(API, "{\"status\":\"001\",\"ticketId\":\"T9\",\"shopId\":\"S1\",\"ticketNumber\":\"A023\","
                + "\"ticketType\":\"A\",\"waitAHead\":\"4\",\"shopName\":\"Shop One\",\"serviceName\":\"Bills\"}");
        screen.findViewById(R.id.btn_get_ticket).performClick();
        until(() -> dialog() != null && dialog().isShowing());

        assertEquals("getQSNewTicket", sent(API).getString("apiName"));
        assertEquals("A", sent(API).getString("ticketType"));
        // The request also carries channel "2" besides the chosen type.
        assertEquals("2", sent(API).getString("channel"));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work posted by the button, so the start of the success
        // page is recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuccessTicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("maxPushUnit"));
        // The new-ticket answer is passed whole as a Serializable extra, so the success page gets
        // its ticket number from it.
        assertEquals("A023", ((GetQSNewTicketResponse) next.getSerializableExtra("ticketStatus")).getTicketNumber());
    }

    @Test
    public void aShopOnHolidayTellsItsClosingDaysAndNoTypeTakesNoTicket() {
        GetTicketActivity screen = openShop();
        // no service chosen: nothing is asked for
        int before = StartHarness.requested().size();
        screen.findViewById(R.id.btn_get_ticket).performClick();
        // A condition that never holds gives any pending work time to run before the count is
        // compared.
        until(() -> false);
        assertEquals(before, StartHarness.requested().size());

        ((ViewGroup) screen.findViewById(R.id.fl_service_type)).getChildAt(1).performClick();
        // Status 988 is the closed-shop case; the hint quotes periodStart and periodEnd from the
        // answer.
        StartHarness.set(API, "{\"status\":\"988\",\"periodStart\":\"2024-02-10\",\"periodEnd\":\"2024-02-12\"}");
        screen.findViewById(R.id.btn_get_ticket).performClick();
        until(() -> dialog() != null && dialog().isShowing());
        assertEquals("The shop is closed from 2024-02-10 to 2024-02-12.",
                shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void myTicketsListTheValidOnesFirstAndTheExpiredOnTheirTab() {
        // One ticket with isExpired 0 and one with isExpired 1, so each tab should show exactly
        // one of them.
        StartHarness.set(API, "{\"status\":\"001\",\"ticketList\":["
                + "{\"ticketId\":\"T1\",\"ticketNumber\":\"A001\",\"serviceType\":\"A\",\"serviceName\":\"Bills\",\"shopId\":\"S1\",\"shopName\":\"Shop One\",\"ticketCreateTime\":\"10:02\",\"isExpired\":\"0\"},"
                + "{\"ticketId\":\"T2\",\"ticketNumber\":\"B077\",\"serviceType\":\"B\",\"serviceName\":\"New lines\",\"shopId\":\"S2\",\"shopName\":\"Shop Two\",\"ticketCreateTime\":\"09:40\",\"isExpired\":\"1\"}]}");
        MyTicketActivity screen = open(MyTicketActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_my_tickets);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertEquals("getQSMyTicket", sent(API).getString("apiName"));
        List<String> valid = rowTexts(list);
        assertTrue(valid.toString(), valid.contains("A001") && !valid.contains("B077"));
        // Switching to the expired tab refills the same list from the answer already loaded; no
        // new answer is primed.
        screen.findViewById(R.id.btn_expired_ticket).performClick();
        List<String> expired = rowTexts(list);
        assertTrue(expired.toString(), expired.contains("B077") && !expired.contains("A001"));
        assertNotNull(screen);
    }

    @Test
    public void myTicketsOpenedFromANotificationAnswerOkWhenClosed() {
        MyTicketActivity screen = open(MyTicketActivity.class, "isNotify", true);
        // Finishing a screen opened with isNotify reports RESULT_OK to its caller.
        screen.finish();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
