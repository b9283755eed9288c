package com.talmetec.splash;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/**
 * Starts the app and prints what each screen shows, from the first-launch terms, past their
 * acceptance and the init step, to the home screen and its Me tab:
 *
 *     mvn -q test -Dtest=StartApp [-Dbuddy.responses=DIR]
 *
 * DIR holds the back end's answers, one file per request path (for instance
 * DIR/crm_api/crm-base-server/index/by/dl.json); without it the sample answers in
 * src/test/resources/buddy-responses are used.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    @Test
    public void start() throws Exception {
        String dir = System.getProperty("buddy.responses");
        StartHarness.useFolder(new File(dir != null && !dir.isEmpty() ? dir : "src/test/resources/buddy-responses"));
        StartHarness app = new StartHarness();

        app.launch();
        print(app, "launcher");
        if (app.visibleTexts().contains(getTerm())) {
            app.click(getTerm());
            print(app, "after ticking the terms box");
            app.click("Agree");
            print(app, "after agreeing");
        }
        for (int i = 0; i < 3; i++) {
            app.settle();
        }
        print(app, "after the init step");
        if (app.visibleTexts().contains("Me")) {
            app.click("Me");
            print(app, "the Me tab");
        }
    }

    private static String getTerm() {
        return org.robolectric.RuntimeEnvironment.getApplication()
                .getString(com.talmetec.R.string.splash_read_term);
    }

    private static void print(StartHarness app, String step) {
        Activity activity = app.current();
        System.out.println("== " + step + ": " + (activity == null ? "(no screen)" : activity.getClass().getSimpleName())
                + (app.dialog() != null ? " + dialog" : ""));
        for (String note : app.takeNotes()) {
            System.out.println("   " + note);
        }
        List<String> texts = app.visibleTexts();
        for (String text : texts) {
            System.out.println("   | " + text);
        }
    }
}
