package com.talmetec.common.page;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.talmetec.common.arouter.ARouterGetFragmentActivity;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.home.page.MainActivity;
import com.talmetec.service.page.mgh.MGHFragment;
import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A deep link while the app runs: the app started to its home screen, a link with an old page tag
 * (ctmbuddy://MacauDuck) opens the page that the tag now names, the MGH coupon page, which asks the
 * Flutter side who the member is; a page code opens its page, and a code that names no page the
 * page-lost page. The back end gives its default answers, as in the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    /**
     * The app started from its launcher to the home screen (terms accepted) with the default
     * answers of the back end (src/test/resources/buddy-responses), ready for links.
     */
    public static StartHarness startedApp() throws Exception {
        StartHarness.reset();
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        SystemParamRepository.systemParamJsonObject = null;
        StartHarness.useFolder(new File("src/test/resources/buddy-responses"));
        StartHarness app = new StartHarness();
        app.launch();
        app.click(RuntimeEnvironment.getApplication().getString(com.talmetec.R.string.splash_read_term));
        app.click("Agree");
        assertTrue(String.valueOf(app.current()), app.current() instanceof MainActivity);
        return app;
    }

    /** Delivers a link to the app as Android does (to its scheme screen); the screen in front after. */
    public static Activity deliver(StartHarness app, String link) {
        Robolectric.buildActivity(SchemeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        app.settle();
        return app.current();
    }

    @Test
    public void oldPageTagOpensItsPageInTheRunningApp() throws Exception {
        Activity page = deliver(startedApp(), "ctmbuddy://MacauDuck");
        assertTrue(String.valueOf(page), page instanceof ARouterGetFragmentActivity);
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0) instanceof MGHFragment);
        assertTrue(FlutterHost.lastEvent(FlutterManage.getMemberInfo) != null);
    }

    @Test
    public void aPageCodeOpensItsPageAndACodeThatNamesNoPageThePageLostPage() throws Exception {
        StartHarness app = startedApp();
        Activity known = deliver(app, "ctmbuddy://MacauDuckBuddyDetail");
        assertTrue(String.valueOf(known), known instanceof ARouterGetFragmentActivity);
        assertTrue(((FragmentActivity) known).getSupportFragmentManager().getFragments().get(0) instanceof MGHFragment);

        Activity page = deliver(app, "ctmbuddy://BuddyNoSuchPage");
        assertTrue(String.valueOf(page), page instanceof ARouterGetFragmentActivity);
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0) instanceof BuddyLostFragment);
        assertTrue(page.findViewById(com.talmetec.R.id.appbar).isShown());
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains(page.getString(com.talmetec.R.string.common_page_lost)));
    }
}
