/*
 * Robolectric tests of the mini theatre booking screen, run against the server started by
 * StartHarness. One test walks a date, the slot dialog and the contact fields through to a booking
 * that is sent and closes the screen. The other checks that submitting and opening the slot picker
 * are refused with toasts while the date or slot is missing. Each answer is queued with
 * StartHarness.set before the click that sends its request, and sent(SOA_API) reads the last body
 * back.
 */
package com.talmetec.ui.minitheatre;

import static com.talmetec.ui.ScreenTesting.SOA_API;
import static com.talmetec.ui.ScreenTesting.layout;
import static com.talmetec.ui.ScreenTesting.click;
import static com.talmetec.ui.ScreenTesting.open;
import static com.talmetec.ui.ScreenTesting.rowTexts;
import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.splash.StartHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Booking the mini theatre: a date, one of its time slots, the phone and the name.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniTheatreScreensTest {

    @Before
    public void setUp() throws Exception {
        // The server is started and reset before every test, so requests from one test do not show
        // up in the next test's checks.
        StartHarness.startServer();
        StartHarness.reset();
    }

    /** Lets the click debouncing of the bound buttons reset, as between two taps. */
    private static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The slot answer must be in place before the picker is tapped, because the tap itself sends
     * the slot query for the date typed into tv_reservation_date.
     */
    @Test
    public void aSlotOfTheChosenDayIsBookedWithTheContactAndTheSmsChoice() {
        MiniTheatreReservationActivity screen = open(MiniTheatreReservationActivity.class);
        ((TextView) screen.findViewById(R.id.tv_reservation_date)).setText("2024-6-3");

        // The first slot is enabled with 5 active places, which is expected as the "5 places left"
        // row; its slot number 3 comes back later as timeSlot.
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"timeFrame\":[{\"time\":\"14:00-15:00\",\"slot\":3,\"activecount\":5,\"enable\":1},"
                + "{\"time\":\"15:00-16:00\",\"slot\":4,\"activecount\":0,\"enable\":0}]}");
        click(screen.findViewById(R.id.ll_mini_theatre_time_select));
        until(() -> screen.getSupportFragmentManager().findFragmentByTag(
                "com.talmetec.ui.minitheatre.dialog.ReservationTimeDialog") != null);
        // At this point the latest body is the slot query, so it carries the typed date unchanged.
        assertEquals("GetMiniTheatreBookingInfoReq", sent(SOA_API).getString("apiName"));
        assertEquals("2024-6-3", sent(SOA_API).getString("targetDate"));

        DialogFragment slots = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(
                "com.talmetec.ui.minitheatre.dialog.ReservationTimeDialog");
        RecyclerView list = slots.getDialog().findViewById(R.id.rv_list);
        // The rows exist only after layout, and rowTexts and getChildAt(0) both need them.
        layout(list);
        assertTrue(rowTexts(list).contains("5 places left"));
        list.getChildAt(0).performClick();
        slots.getDialog().findViewById(R.id.tv_confirm).performClick();
        // The chosen slot reaches the screen only after the dialog closes, so the test waits for
        // tv_time instead of asserting at once.
        until(() -> "14:00-15:00".contentEquals(((TextView) screen.findViewById(R.id.tv_time)).getText()));
        // Without idle the submit tap below would fall inside the debounce window and be ignored.
        idle();

        ((EditText) screen.findViewById(R.id.et_reservation_user_phone)).setText("61234567");
        ((EditText) screen.findViewById(R.id.et_reservation_user_name)).setText("Chan");
        // This replaces the slot answer, so the booking call gets a plain success status.
        StartHarness.set(SOA_API, "{\"status\":\"001\"}");
        click(screen.findViewById(R.id.tv_reservation_submit));
        // The screen finishing is the sign that the booking answer was handled as a success.
        until(screen::isFinishing);

        JSONObject booking = sent(SOA_API);
        assertEquals("2024-6-3", booking.getString("targetDate"));
        assertEquals(3, booking.getIntValue("timeSlot"));
        assertEquals("61234567", booking.getString("contactNo"));
        assertEquals("Chan", booking.getString("custName"));
        // The SMS reminder choice is never touched, so the default value 0 is what gets sent.
        assertEquals(0, booking.getIntValue("customerReminder"));
        assertEquals(screen.getString(R.string.msg_member_appointment_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The checks run in a fixed order: date first, then slot. Each refusal is a toast, and no
     * request is sent.
     */
    @Test
    public void theFormIsCheckedInOrderBeforeAnythingIsSent() {
        MiniTheatreReservationActivity screen = open(MiniTheatreReservationActivity.class);
        click(screen.findViewById(R.id.tv_reservation_submit));
        assertEquals(screen.getString(R.string.msg_member_appointment_date_error), ShadowToast.getTextOfLatestToast());
        idle();
        click(screen.findViewById(R.id.ll_mini_theatre_time_select));
        // The count of 2 shows that the picker raised a second toast of its own, instead of the
        // first toast simply being read again.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.msg_member_appointment_date_error), ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.tv_reservation_date)).setText("2024-6-3");
        idle();
        click(screen.findViewById(R.id.tv_reservation_submit));
        // Once a date is present, the next refusal moves on to the missing slot.
        assertEquals(screen.getString(R.string.msg_member_appointment_time_error), ShadowToast.getTextOfLatestToast());
        // requested() being empty relies on the reset in setUp, and shows that neither check
        // reached the server.
        assertTrue(StartHarness.requested().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
