package com.talmetec.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talmetec.R;
import com.talmetec.home.page.MainActivity;
import com.talmetec.splash.page.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The start chain through the launcher: first-launch terms, their acceptance, the init step
 * against the local back end, and the home screen after it; the forced update and the retries of
 * a failing init.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private static final String VERSION = "/crm_api/crm-conf-server/by/versionManagement/getVersionGuideInfo";
    private static final String LANGUAGE = "/crm_api/crm-base-server/index/by/dl";
    private static final String OPENING_ADV = "/crm_api/crm-cms-server/p/advertise/by/openingAdv";
    private static final String PARAMS = "/crm_api/crm-conf-server/sysParam/byParamNameList/front";

    private StartHarness app;

    @Before
    public void setUp() throws Exception {
        StartHarness.reset();
        // a fresh install: no stored settings from an earlier test in this JVM
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        com.talmetec.common.repository.SystemParamRepository.systemParamJsonObject = null;
        StartHarness.set(VERSION, StartHarness.ok("{\"currentVersionStatus\":\"0\",\"versionNotifyFlag\":false}"));
        StartHarness.set(LANGUAGE, StartHarness.ok("{\"language\":{\"buddyAppInit\":{\"buttonReload\":\"Reload\"}},\"dictionary\":{}}"));
        StartHarness.set(OPENING_ADV, StartHarness.ok("[]"));
        StartHarness.set(PARAMS, StartHarness.ok("{}"));
        app = new StartHarness();
    }

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    private void acceptTerms() {
        String readTerm = RuntimeEnvironment.getApplication().getString(R.string.splash_read_term);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains(readTerm));
        app.click(readTerm);
        app.click(RuntimeEnvironment.getApplication().getString(R.string.splash_button_confirm));
    }

    @Test
    public void startShowsTheTermsAndAfterAcceptanceInitsAndMovesOn() {
        Activity first = app.launch();
        assertTrue(first instanceof SplashActivity);
        assertTrue(app.visibleTexts().contains(RuntimeEnvironment.getApplication().getString(R.string.splash_title_term_condition)));

        acceptTerms();

        List<String> requested = StartHarness.requested();
        assertTrue(requested.toString(), requested.contains(VERSION));
        assertTrue(requested.toString(), requested.contains(LANGUAGE));
        assertTrue(requested.toString(), requested.contains(OPENING_ADV));
        // the init step is over: the app has gone on from the splash to the home screen
        assertFalse(app.current() instanceof SplashActivity);
        assertTrue(String.valueOf(app.current()), app.current() instanceof MainActivity);
    }

    @Test
    public void forcedUpdateShowsAnUpdateDialogThatCannotBePutOff() {
        StartHarness.set(VERSION, StartHarness.ok("{\"currentVersionStatus\":\"2\",\"apkUrl\":\"market://details?id=com.talmetec\"}"));
        app.launch();
        acceptTerms();

        assertNotNull(app.dialog());
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Update now"));
        assertFalse(texts.toString(), texts.contains("Remind me later"));
        assertFalse(StartHarness.requested().contains(LANGUAGE));
        assertTrue(app.current() instanceof SplashActivity);
    }

    @Test
    public void failingInitOffersReloadThreeTimesThenContinueOrExit() {
        StartHarness.set(LANGUAGE, new MockResponse().setResponseCode(500));
        app.launch();
        acceptTerms();

        for (int attempt = 1; attempt <= 3; attempt++) {
            assertTrue("attempt " + attempt + ": " + app.visibleTexts(), app.visibleTexts().contains("Reload"));
            app.click("Reload");
        }
        // the fourth failure asks whether to go on without the data or to leave
        assertNotNull(app.dialog());
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Confirm"));
        app.click("Confirm");
        assertTrue(String.valueOf(app.current()), app.current() instanceof MainActivity);
        assertEquals(4, StartHarness.requested().stream().filter(LANGUAGE::equals).count());
    }
}
