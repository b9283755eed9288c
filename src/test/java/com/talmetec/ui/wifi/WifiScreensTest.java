/*
 * Tests the Wi-Fi screens against the harness. Each test opens a screen, fills its fields and
 * presses its button. It then checks the request body, the hint dialog or toast, or the phone's
 * list of configured Wi-Fi networks. hint() returns the message of the latest showing alert dialog
 * that is not a progress dialog, or null, so until(() -> hint() != null) waits for the answer's
 * message rather than the loading spinner. Between steps the main looper is idled so a dismissed
 * dialog or a shown toast is handled before the next click.
 */
package com.talmetec.ui.wifi;

import static com.talmetec.ui.ScreenTesting.API;
import static com.talmetec.ui.ScreenTesting.SOA_API;
import static com.talmetec.ui.ScreenTesting.click;
import static com.talmetec.ui.ScreenTesting.open;
import static com.talmetec.ui.ScreenTesting.rowTexts;
import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.model.common.MapMarker;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.common.CommonMapActivity;
import com.talmetec.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi: finding hotspots, the operator's Wi-Fi profile on the phone, and the Wi-Fi passwords.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {

    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
    }

    private static String hint() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog already dismissed counts as no hint, so a test can wait for the next one after
        // dismissing the last.
        return dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing() ? null
                : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void hotspotsFoundByNameOpenOnTheMap() {
        // Coordinates come as strings; the marker below must hold latitude 22.15 as a double.
        StartHarness.set(API, "{\"status\":\"001\",\"numOfRows\":\"1\",\"distanceList\":[{\"locationName\":\"Taipa Library\","
                + "\"locationAddress\":\"Rua 1\",\"lat\":\"22.15\",\"lng\":\"113.55\"}]}");
        // CAT_ID set to NO_CAT_ID together with SEARCH_NAME selects the search by location name.
        LocationSelectActivity screen = open(LocationSelectActivity.class, "AREA_NAME", "Search", "CAT_ID",
                AdvanceQueryFragment.NO_CAT_ID, "SEARCH_NAME", "Taipa Library");
        RecyclerView list = screen.findViewById(R.id.rv_service_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertEquals("getWifiHotspotByLifeCateSearch", sent(API).getString("apiName"));
        // The space in the name is sent as "+", the same form encoding as the country search.
        assertEquals("Taipa+Library", sent(API).getString("locationName"));
        assertTrue(rowTexts(list).contains("Rua 1"));
        list.getChildAt(0).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonMapActivity.class.getName(), map.getComponent().getClassName());
        // Tapping a row starts the common map screen with the hotspot as a Parcelable MapMarker.
        ArrayList<MapMarker> markers = map.getParcelableArrayListExtra(CommonMapActivity.MAP_MARKER);
        assertEquals(22.15, markers.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void theWifiProfileIsAddedToThePhone() {
        WifiLoginActivity screen = open(WifiLoginActivity.class);
        ((EditText) screen.findViewById(R.id.et_wifi_name)).setText("user01");
        ((EditText) screen.findViewById(R.id.et_wifi_pass)).setText("secret01");
        click(screen.findViewById(R.id.btn_wifi_login));
        // Either a hint or the confirm dialog ends the wait; the positive button of the latest
        // dialog is then pressed.
        until(() -> hint() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirm button, which adds the network.
        shadowOf(Looper.getMainLooper()).idle();

        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> networks = wifi.getConfiguredNetworks();
        assertEquals(1, networks.size());
        // The typed name is stored as the enterprise identity of the one network added.
        assertEquals("user01", networks.get(0).enterpriseConfig.getIdentity());
    }

    @Test
    public void theMobileWifiPasswordIsResentOrReplaced() {
        // The stored current mobile is what the resend request carries as activeServNum.
        SharedPreferencesUtils.writeCurrentMobile(RuntimeEnvironment.getApplication(), "66123456");
        WifiResendActivity screen = open(WifiResendActivity.class);
        // The new-password field stays hidden until the reset button is pressed.
        assertEquals(View.GONE, screen.findViewById(R.id.et_new_pass).getVisibility());

        StartHarness.set(SOA_API, "{\"status\":\"001\"}");
        click(screen.findViewById(R.id.btn_resend_pass));
        until(() -> hint() != null);
        assertEquals("ResendWifiPasswordReq", sent(SOA_API).getString("apiName"));
        assertEquals("66123456", sent(SOA_API).getString("activeServNum"));
        assertEquals(screen.getString(R.string.msg_wifi_resend_success), hint());
        // The success hint is dismissed so hint() returns null again until the reset answer's hint
        // is shown.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // a new password typed twice the same, sent encrypted
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.findViewById(R.id.btn_reset_pass));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_new_pass).getVisibility());
        ((EditText) screen.findViewById(R.id.et_new_pass)).setText("abc12345");
        ((EditText) screen.findViewById(R.id.et_confirm_pass)).setText("abc12346");
        click(screen.findViewById(R.id.btn_confirm));
        assertEquals(screen.getString(R.string.msg_pass_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals("ResendWifiPasswordReq", sent(SOA_API).getString("apiName"));

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_confirm_pass)).setText("abc12345");
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"message\":\"updated\"}");
        click(screen.findViewById(R.id.btn_confirm));
        // Waits for both the reset call and its hint, since the earlier resend hint was dismissed.
        until(() -> "ResetWifiPasswordReq".equals(sent(SOA_API).getString("apiName")) && hint() != null);
        // The sent newWifiPwd must differ from the typed one.
        assertNotEquals("abc12345", sent(SOA_API).getString("newWifiPwd"));
        assertEquals(screen.getString(R.string.msg_wifi_reset_success), hint());
    }

    @Test
    public void theInternetWifiPasswordResetNeedsTheAccountAndTheId() {
        WifiPassResetActivity screen = open(WifiPassResetActivity.class);
        // With no account typed, the screen shows a toast and makes no request at all.
        click(screen.findViewById(R.id.btn_wifi_submit));
        assertEquals(screen.getString(R.string.msg_wifi_reset_internet_wifi_invalid_acc), ShadowToast.getTextOfLatestToast());
        assertTrue(StartHarness.requested().isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_account_name)).setText("net001");
        ((EditText) screen.findViewById(R.id.et_id_number)).setText("1234567(8)");
        // Status 971 is the answer that gives the account/ID mismatch hint.
        StartHarness.set(SOA_API, "{\"status\":\"971\"}");
        click(screen.findViewById(R.id.btn_wifi_submit));
        until(() -> hint() != null);
        assertEquals("ResetIntPasswordReq", sent(SOA_API).getString("apiName"));
        assertEquals("net001", sent(SOA_API).getString("userName"));
        assertEquals(screen.getString(R.string.msg_wifi_reset_internet_wifi_subs_mismatch), hint());
    }
}
