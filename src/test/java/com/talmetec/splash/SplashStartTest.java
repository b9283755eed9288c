package com.talmetec.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talmetec.R;
import com.talmetec.home.page.MainActivity;
import com.talmetec.splash.page.SplashActivity;
import com.talmetec.ui.ScreenTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The start chain through the launcher: first-launch terms, their acceptance, the init step
 * against the local back end, and the home screen after it; the forced update and the retries of
 * a failing init; the opening advert and the version guidance, with pictures from the back end.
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
        // the init screen's logo plays its animation
        assertNotNull(((LottieAnimationView) ((ViewGroup) app.current().findViewById(R.id.dialog_view)).getChildAt(0)).getComposition());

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

    @Test
    public void aFailingOpeningAdvertWithNoneStoredStillGoesHome() {
        StartHarness.set(OPENING_ADV, new MockResponse().setResponseCode(500));
        app.launch();
        acceptTerms();
        assertTrue(app.visibleTexts().toString(), app.current() instanceof MainActivity);
    }

    /** A plain JPEG picture as the back end's file server sends it. */
    private static MockResponse picture(int width, int height) throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(jpeg.toByteArray()));
    }

    /**
     * Whether the picture view gets its 40 x 80 picture: the pages size the view to the picture
     * they got. Robolectric never shows a window, so the view is shown here as in a shown window.
     */
    private static boolean showsPicture(SimpleDraweeView view) {
        view.getDrawable().setVisible(true, false);
        ViewGroup.LayoutParams size = view.getLayoutParams();
        ScreenTesting.until(() -> size.width > 0 && size.height == 2 * size.width);
        return size.width > 0 && size.height == 2 * size.width;
    }

    @Test
    public void openingAdvertShowsItsPictureAndSkipAndATapOpensItsLink() throws Exception {
        StartHarness.set(LANGUAGE, StartHarness.ok("{\"language\":{\"buddyFirstAdvertisement\":{\"buttonSkip\":\"Skip \"}},\"dictionary\":{}}"));
        StartHarness.set(OPENING_ADV, StartHarness.ok("[{\"advCode\":\"BuddyOpenAd\",\"buddyContentVo\":[{\"mainTitle\":\"Summer\","
                + "\"firstMediaPath\":\"/adv/open.jpg\",\"linkAddress\":\"https://www.example.com/summer\",\"weight\":\"1\"}]}]"));
        StartHarness.set("/adv/open.jpg", picture(40, 80));
        app.launch();
        app.click(RuntimeEnvironment.getApplication().getString(R.string.splash_read_term));
        // the advert's countdown runs in wall time: the terms are agreed to and the test goes on
        // as soon as the advert shows, before the countdown goes home
        ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenTesting.until(() -> app.current().findViewById(com.talmetec.splash.R.id.iv_start_ad) != null);
        assertNotNull(app.current().findViewById(com.talmetec.splash.R.id.iv_start_ad));

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().stream().anyMatch(t -> t.matches("Skip [0-3]")));
        SimpleDraweeView advert = app.current().findViewById(com.talmetec.splash.R.id.iv_start_ad);
        assertTrue(showsPicture(advert));

        advert.performClick();
        app.settle();
        assertFalse(app.current() instanceof SplashActivity);
        Intent page = app.flutterPages().get(app.flutterPages().size() - 1);
        assertEquals("FlutterCommonWeb", page.getStringExtra("url"));
        assertEquals("https://www.example.com/summer", ((Map<?, ?>) page.getSerializableExtra("url_param")).get("url"));
    }

    @Test
    public void versionGuidanceShowsItsPicturesAndItsLastButtonGoesHome() throws Exception {
        StartHarness.set(VERSION, StartHarness.ok("{\"currentVersionStatus\":\"0\",\"versionNotifyFlag\":false,"
                + "\"updatePicDTO\":[{\"picPath\":\"/guide/1.jpg\"},{\"picPath\":\"/guide/2.jpg\"}]}"));
        StartHarness.set(LANGUAGE, StartHarness.ok("{\"language\":{\"buddyVersionGuidance\":{\"buttonSkip\":\"Skip\",\"buttonStartNext\":\"Start now\"}},\"dictionary\":{}}"));
        StartHarness.set("/guide/1.jpg", picture(40, 80));
        StartHarness.set("/guide/2.jpg", picture(40, 80));
        app.launch();
        acceptTerms();

        ViewPager2 pager = app.current().findViewById(com.talmetec.splash.R.id.view_pager2);
        assertNotNull(app.visibleTexts().toString(), pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Skip"));
        // the guidance takes the opening advert's place
        assertFalse(StartHarness.requested().contains(OPENING_ADV));
        SimpleDraweeView first = pager.findViewById(com.talmetec.splash.R.id.idv_root);
        assertTrue(showsPicture(first));

        // a tap on a page turns to the next one, the last one offers to start
        ((View) first.getParent()).performClick();
        app.settle();
        assertEquals(1, pager.getCurrentItem());
        app.click("Start now");
        assertTrue(String.valueOf(app.current()), app.current() instanceof MainActivity);
    }
}
