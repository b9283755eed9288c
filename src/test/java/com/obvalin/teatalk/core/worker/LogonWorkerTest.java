package com.obvalin.teatalk.core.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnetix.aidl.CinSocketProxy;
import com.icbc.oisc.CinTestServer;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * The messaging SDK's core as its service starts it: the common and user databases are kept, and
 * once an account is active (after registration) the core's logon connects to the server endpoint
 * of the common settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LogonWorkerTest {

    private CinTestServer cin;

    @After
    public void stop() throws Exception {
        if (CoreContext.getInstance().mCinClient != null) {
            CoreContext.getInstance().mCinClient.disconnect(false);
        }
        cin.close();
    }

    @Test
    public void activeAccountLogsOnToConfiguredServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cin = new CinTestServer();
        if (com.dalnetix.cinclient.CinClient.service == null) {
            com.dalnetix.cinclient.CinClient.service = new CinSocketProxy();
        }
        // the app's start (the message centre's IM init) made the core context; the service inits it
        Robolectric.buildService(CoreService.class).create();
        CoreContext core = CoreContext.getInstance();
        assertTrue(core.isInited());
        core.getSettingManager().getCommonSetting().setServerIpEndPoint("127.0.0.1:" + cin.getPort());
        assertEquals("127.0.0.1:" + cin.getPort(), core.getSettingManager().getCommonSetting().getServerIpEndPoint());

        UserAccount account = new UserAccount();
        account.userId = 10087L;
        account.pwdStr = "secret";
        account.setPwd("0102030405");
        account.setToken("0a0b0c");
        account.status = 1;
        UserAccountDAO.insert(app.getContentResolver(), account);
        assertEquals(10087L, UserAccountDAO.getActiveUser(app.getContentResolver()).userId);

        // registration done: the core takes the active account and connects to the endpoint
        LogonWorker.registerOk();
        assertTrue("the core connected to the configured server", cin.connected.await(10, TimeUnit.SECONDS));
        assertEquals(10087L, core.mActiveUser.userId);
    }
}
