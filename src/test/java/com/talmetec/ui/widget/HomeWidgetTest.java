/*
 * Tests the home-screen widget through Robolectric's app-widget shadow. setUp swaps the
 * AppWidgetManager's system service for a proxy so that an update sent to the whole provider
 * reaches each widget placed. place() creates the widget, checks that its provider started
 * UpdateWidgetService, and creates that service from the captured intent. The logged-in tests
 * store the guid and number, prime the free-unit answer and wait for the logged-in layout. The
 * other tests clear the guid and check the login prompt and the service's foreground notification.
 */
package com.talmetec.ui.widget;

import static com.talmetec.ui.ScreenTesting.API;
import static com.talmetec.ui.ScreenTesting.sent;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.internal.appwidget.IAppWidgetService;

import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The home-screen widget: placing it starts its service, which shows the logged-in number's data
 * balance, or the login prompt when nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetTest {
    private Application app;
    /**
     * The shadow places widgets and keeps their inflated views, which the tests read through
     * getViewFor.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
        app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        widgets = shadowOf(manager);
        // the home screen: a provider's update reaches every widget it placed
        Object system = ReflectionHelpers.getField(manager, "mService");
        ReflectionHelpers.setField(manager, "mService", Proxy.newProxyInstance(IAppWidgetService.class.getClassLoader(),
                new Class<?>[]{IAppWidgetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) {
                        // An update by provider ComponentName is turned into updateAppWidget on
                        // every id of that provider. Without this, views the service pushes by
                        // component would never reach the shadow's widgets.
                        manager.updateAppWidget(manager.getAppWidgetIds((ComponentName) args[0]), (RemoteViews) args[1]);
                        return null;
                    }
                    // All other methods go to the original service unchanged.
                    return method.invoke(system, args);
                }));
    }

    @After
    public void tearDown() {
        // The harness is reset after each test as well as before, so its canned answers do not
        // outlive the test.
        StartHarness.reset();
    }

    /** Places the widget; its provider starts the service, which is then created. */
    private int place() {
        // Clearing first makes getNextStartedService return the service started by this placement.
        shadowOf(app).clearStartedServices();
        int id = widgets.createWidget(CTMWidget.class, R.layout.ctmwidget);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start, so the service is created here from that intent to
        // run its update.
        Robolectric.buildService(UpdateWidgetService.class, started).create();
        return id;
    }

    /** Places the widget for a logged-in postpaid number whose data balance the server gives. */
    private int placeForTheLoggedInNumber() {
        // Login state is written to the preferences, the app config and the common elements alike,
        // so the service finds the number wherever it looks.
        SharedPreferencesUtils.writeGuid(app, "G-1");
        SharedPreferencesUtils.writeCurrentMobile(app, "66123456");
        AppConfig number = new AppConfig();
        number.setServiceNo("66123456");
        number.setGuid("G-1");
        number.setServiceNumTypeEnum(AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID);
        BuddyApplication.getInstance().setAppConfig(number);
        ((CTMApplication) app).getCommonElements().setGuid("G-1");
        // This answer uses status "1" rather than "001". The used value 512 comes back as "512.0"
        // below, so the used amount is shown as a decimal number.
        StartHarness.set(API, "{\"status\":\"1\",\"FreeUnitInfo\":{\"asOfDate\":\"2024-01-02\",\"FreeUnitList\":["
                + "{\"packageName\":\"Data\",\"availableTotalBalance\":\"1536.5\",\"usedFreeUnits\":\"512\",\"totalFreeUnits\":\"2048.5\"}]}}");
        int id = place();
        // The service's update is asynchronous; the logged-in layout turning visible marks its
        // end.
        until(() -> widgets.getViewFor(id).findViewById(R.id.ll_login_state).getVisibility() == View.VISIBLE);
        return id;
    }

    @Test
    public void theWidgetShowsTheDataBalanceOfTheLoggedInNumber() {
        int id = placeForTheLoggedInNumber();

        // The number written as the current mobile is sent as servNumber.
        assertEquals("66123456", sent(API).getString("servNumber"));
        View widget = widgets.getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.ll_unlogin_state).getVisibility());
        String unit = app.getString(R.string.msg_flow_unit);
        assertEquals("1536.5" + unit, ((TextView) widget.findViewById(R.id.tv_data_available)).getText().toString());
        assertEquals("512.0" + unit, ((TextView) widget.findViewById(R.id.tv_data_used)).getText().toString());
        assertEquals("2048.5" + unit, ((TextView) widget.findViewById(R.id.tv_data_all)).getText().toString());
    }

    @Test
    public void theRefreshButtonStillAsksAgainAfterThePhoneIsTurned() {
        int id = placeForTheLoggedInNumber();

        // the home screen builds the widget again from its last drawing
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        int asked = StartHarness.requested().size();
        widgets.getViewFor(id).findViewById(R.id.widget_refresh).performClick();
        // Any request beyond the count taken before the click shows the refresh reached the
        // service.
        until(() -> StartHarness.requested().size() > asked);
        assertTrue(StartHarness.requested().size() > asked);
    }

    @Test
    public void withNobodyLoggedInTheWidgetOffersTheLogin() {
        // Clearing the guid alone is enough for the logged-out layout, and no request is made at
        // all.
        SharedPreferencesUtils.clearGuid(app);
        int id = place();
        View widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_unlogin_state).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.ll_login_state).getVisibility());
        assertTrue(StartHarness.requested().isEmpty());
    }

    @Test
    public void theWidgetsServiceRunsInTheForegroundUnderTheAppsNotificationIcon() {
        SharedPreferencesUtils.clearGuid(app);
        // No intent is given; creating the service alone is enough for it to go to the foreground
        // with the app's notification icon.
        UpdateWidgetService service = Robolectric.buildService(UpdateWidgetService.class).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull("no small icon", shown.getSmallIcon());
        assertEquals(R.mipmap.ic_notification, shown.getSmallIcon().getResId());
    }
}
