/*
 * Starts the core service and opens user 10088's database. Then checks that a friend-notify push
 * changes only the contact alert flag of the stored UserSetting.
 */
package com.obvalin.teatalk.core.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnetix.aidl.CinSocketProxy;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account settings the server pushes, as the messaging SDK's core keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class CinClientEventImplTest {

    @Test
    public void friendNotifySettingKeepsItsOwnFlag() {
        Application app = RuntimeEnvironment.getApplication();
        // A proxy is installed only if none exists yet, since the field is static and outlives
        // each test.
        if (com.dalnetix.cinclient.CinClient.service == null) {
            com.dalnetix.cinclient.CinClient.service = new CinSocketProxy();
        }
        Robolectric.buildService(CoreService.class).create();
        ((DBUserProvider) CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.user"))
                .initDBUserHelper(app, 10088L);
        // The settings object is taken before the push, and the asserts read it afterwards.
        UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();

        new CinClientEventImpl().onSetReceiveFriendChanged(true);

        assertTrue(setting.isSocialContactNotifyAlert());
        // The content alert flag stays false, showing the push does not set both flags at once.
        assertFalse(setting.isSocialContentNotifyAlert());
    }
}
