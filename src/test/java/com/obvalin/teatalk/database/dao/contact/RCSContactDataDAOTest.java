/*
 * Inserts a contact row for user 501 with avatar id avatar-1 and updates its avatar id. It then
 * reads the row back by user id and expects the new value.
 */
package com.obvalin.teatalk.database.dao.contact;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messaging SDK's contacts in the user database, as its core service keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class RCSContactDataDAOTest {

    @Test
    public void newAvatarIdOfAContactIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(CoreService.class).create();
        ((DBUserProvider) CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.user"))
                .initDBUserHelper(app, 10088L);
        ContentResolver cr = app.getContentResolver();
        // The row is keyed by user id 501, the same id passed to the update and the read.
        RCSContactDataDAO.insertRCSData(cr, 501L, "+85361234567", "Ana", "avatar-1", new byte[] {1});

        // CardWorker passes the contact's user id and the version of the avatar it downloaded
        RCSContactDataDAO.updateAvatarId(cr, 501L, "avatar-2");

        // get(0) assumes at least one row comes back for 501; an empty list would throw here
        // instead of failing the assert.
        TContact contact = RCSContactDataDAO.getDataByUserIdNoParse(501L).get(0);
        assertEquals("avatar-2", contact.getRcsAvatarId());
    }
}
