package com.talmetec.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.talmetec.R;
import com.talmetec.model.common.MapMarker;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.ui.CTMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The middle app's title-bar screens: the bar shows the screen's title and the name of the screen
 * to go back to, back closes the screen; the shared helpers keep their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    private CommonInfoActivity openInfo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonInfoActivity.class);
        intent.putExtra(CommonInfoActivity.INFO_TITLE, "Data tips");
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
        activity.showMessage("saved");
        activity.showMessage("saved");
        activity.showMessage("failed");
        assertEquals(2, ShadowToast.shownToastCount());

        CTMApplication app = (CTMApplication) activity.getApplication();
        GetMemberPointsResponse own = new GetMemberPointsResponse();
        GetMemberPointsResponse other = new GetMemberPointsResponse();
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
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Nearby shops", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_no_location), shadowOf(hint).getMessage().toString());
    }
}
