package com.obvalin.teatalk.core.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.SysContactObserver;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud phone book download, page by page, into the cloud copy as the messaging core runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookDownloadWorkerTest {

    /** A last page whose record cannot be read leaves the sync unrecorded, so it runs again. */
    @Test
    public void unreadablePageIsNotRecordedAsSynced() {
        UserSetting setting = startCore();
        ArrayList<CinBody> bodies = new ArrayList<CinBody>();
        bodies.add(new CinBody(new byte[]{1}));

        new PhoneBookDownloadWorker().onDownloadContactDataOk(false, 1, 5L, bodies);

        assertEquals(0L, setting.getLocalContactVersion());
        assertEquals(0, setting.getContactSyncStatus());
    }

    /** A book synced at the server's version is not downloaded again. */
    @Test
    public void bookSyncedAtTheServersVersionIsNotDownloadedAgain() {
        UserSetting setting = startCore();
        setting.setContactSyncStatus(1);
        setting.setLocalContactVersion(5L);
        final List<CinRequest> sent = new ArrayList<CinRequest>();
        PhoneBookDownloadWorker worker = new PhoneBookDownloadWorker() {
            @Override
            public void sendRequest(CinRequest request) {
                sent.add(request);
            }
        };
        worker.init(5L);

        worker.run();

        assertTrue(sent.isEmpty());
    }

    private static UserSetting startCore() {
        if (com.dalnetix.cinclient.CinClient.service == null) {
            com.dalnetix.cinclient.CinClient.service = new CinSocketProxy();
        }
        Robolectric.buildService(CoreService.class).create();
        // the signed-in user's database, which holds the settings
        RCSAppContext.initialize(RuntimeEnvironment.getApplication());
        ((DBUserProvider) CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.user"))
                .initDBUserHelper(RuntimeEnvironment.getApplication(), 10088L);
        // the phone book's observer, which the core makes when contacts are enabled, takes the upload
        CoreContext.getInstance().mSysContactObserver = new SysContactObserver(null);
        return CoreContext.getInstance().getSettingManager().getUserSetting();
    }
}
