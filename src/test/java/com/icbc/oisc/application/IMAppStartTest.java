package com.icbc.oisc.application;

import static org.junit.Assert.assertTrue;

import com.icbc.oisc.utils.SdcardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The message centre's init thread, which the app's start runs (IMApp.init): it loads the
 * settings, clears old crash files and then marks the init as finished.
 */
@RunWith(RobolectricTestRunner.class)
public class IMAppStartTest {

    @Test
    public void initFinishesWhenCrashFolderCannotBeListed() throws Exception {
        RuntimeEnvironment.getApplication();
        // the crash entry exists but cannot be listed (listFiles gives null), as without the
        // storage permission
        File crash = new File(SdcardUtils.getSDCardPathWithFileSeparators() + "im" + File.separator + "crash");
        crash.getParentFile().mkdirs();
        crash.delete();
        assertTrue(crash.createNewFile());
        IMApp._isLoadFinish = false;
        IMApp.getInstance().new InitThread().run();
        assertTrue(IMApp._isLoadFinish);
    }
}
