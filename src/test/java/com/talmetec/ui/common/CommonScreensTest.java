/*
 * Builds the middle app's screens with Robolectric.buildActivity and checks what each shows or
 * does after idling the main looper where work is posted. openInfo supplies the info screen for
 * the first two tests, which cover the title bar, toast dropping and where member points are
 * stored. The map test answers the location permission request itself, and the date test shows
 * SelectDateDialog sheets on a plain FragmentActivity.
 */
package com.talmetec.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.talmetec.R;
import com.talmetec.model.common.MapMarker;
import com.talmetec.ui.common.dialog.SelectDateDialog;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.ui.CTMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The middle app's title-bar screens: the bar shows the screen's title and the name of the screen
 * to go back to, back closes the screen; the shared helpers keep their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    private CommonInfoActivity openInfo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonInfoActivity.class);
        intent.putExtra(CommonInfoActivity.INFO_TITLE, "Data tips");
        // The text is URL-encoded with %20 and +, both of which the screen turns into spaces, as
        // the later assert shows.
        intent.putExtra(CommonInfoActivity.INFO_TEXT, "Use%20Wi-Fi+abroad");
        intent.putExtra("BACK_TITLE_NAME", "Home");
        return Robolectric.buildActivity(CommonInfoActivity.class, intent).setup().get();
    }

    @Test
    public void infoScreenShowsTitleBackNameAndTextAndBackCloses() {
        CommonInfoActivity activity = openInfo();
        assertEquals("Data tips", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Home", ((TextView) activity.findViewById(R.id.tv_back_name)).getText().toString());
        assertEquals("Use Wi-Fi abroad", ((TextView) activity.findViewById(R.id.tv_info)).getText().toString());

        activity.findViewById(R.id.ib_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repeatedToastIsDroppedAndMemberPointsGoToTheViewedMember() {
        CommonInfoActivity activity = openInfo();
        // A message repeated straight after itself is dropped: three calls, but only two toasts.
        activity.showMessage("saved");
        activity.showMessage("saved");
        activity.showMessage("failed");
        assertEquals(2, ShadowToast.shownToastCount());

        CTMApplication app = (CTMApplication) activity.getApplication();
        GetMemberPointsResponse own = new GetMemberPointsResponse();
        GetMemberPointsResponse other = new GetMemberPointsResponse();
        // setLocalMemberInfo stores by the checkOtherMember flag: with false it fills the
        // own-member slot, with true the viewed-member slot, leaving the other untouched.
        app.setCheckOtherMember(false);
        activity.setLocalMemberInfo(own);
        app.setCheckOtherMember(true);
        activity.setLocalMemberInfo(other);
        assertSame(own, app.getMyMemberPointsResponse());
        assertSame(other, app.getUsingMemberPointResponse());
    }

    @Test
    public void mapScreenShowsItsTitleAndHintsWhenLocationIsNotAllowed() {
        MapMarker shop = new MapMarker();
        shop.setName("Shop");
        shop.setPosition(new LatLng(22.19, 113.54));
        ArrayList<MapMarker> markers = new ArrayList<>();
        markers.add(shop);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonMapActivity.class);
        intent.putExtra(CommonMapActivity.MAP_TITLE, "Nearby shops");
        intent.putExtra(CommonMapActivity.MAP_MARKER, markers);
        CommonMapActivity activity = Robolectric.buildActivity(CommonMapActivity.class, intent).setup().get();
        // The main looper is idled so work posted during setup, including the permission request,
        // runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Nearby shops", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // location is asked for; the refusal brings the hint
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Answering DENIED for the requested code brings up the msg_no_location dialog.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_no_location), shadowOf(hint).getMessage().toString());
    }

    @Test
    public void dateRangeSheetConfirmsTheRangeAndRefusesAMissingEnd() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // the app applies its language once it is up, making the screen anew
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FragmentActivity activity = controller.get();
        // The dialog's own format turns the strings into millisecond times, and the callback gets
        // the dates back in the same form.
        long start = SelectDateDialog.format.parse("2024-03-01").getTime();
        long end = SelectDateDialog.format.parse("2024-03-15").getTime();
        List<String> picked = new ArrayList<>();

        // Built with a start and no end, confirm is refused and the callback never runs.
        SelectDateDialog noEnd = new SelectDateDialog(activity, start, (s, e) -> picked.add(s + ".." + e));
        noEnd.show(activity.getSupportFragmentManager(), "noEnd");
        shadowOf(Looper.getMainLooper()).idle();
        noEnd.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(picked.isEmpty());
        noEnd.dismiss();

        // With both ends given, confirm passes the two formatted dates to the callback, which the
        // test joins with two dots.
        SelectDateDialog range = new SelectDateDialog(activity, start, end, (s, e) -> picked.add(s + ".." + e));
        range.show(activity.getSupportFragmentManager(), "range");
        shadowOf(Looper.getMainLooper()).idle();
        range.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("2024-03-01..2024-03-15"), picked);
    }
}
