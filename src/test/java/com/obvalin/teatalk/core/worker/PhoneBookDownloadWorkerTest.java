package com.obvalin.teatalk.core.worker;

import static org.junit.Assert.assertEquals;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The cloud phone book download, page by page, into the cloud copy as the messaging core runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookDownloadWorkerTest {

    /** A last page whose record cannot be read leaves the sync unrecorded, so it runs again. */
    @Test
    public void unreadablePageIsNotRecordedAsSynced() {
        if (com.dalnetix.cinclient.CinClient.service == null) {
            com.dalnetix.cinclient.CinClient.service = new CinSocketProxy();
        }
        Robolectric.buildService(CoreService.class).create();
        UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();
        ArrayList<CinBody> bodies = new ArrayList<CinBody>();
        bodies.add(new CinBody(new byte[]{1}));

        new PhoneBookDownloadWorker().onDownloadContactDataOk(false, 1, 5L, bodies);

        assertEquals(0L, setting.getLocalContactVersion());
        assertEquals(0, setting.getContactSyncStatus());
    }
}
