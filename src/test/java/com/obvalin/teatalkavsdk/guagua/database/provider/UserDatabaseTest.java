/*
 * Starts the core service, opens user 10088's database and drives ProviderExecSQL through the
 * application's ContentResolver. It checks a column test that must match whole column names and
 * the adding of a missing int column. It also runs SQL with bound arguments, then reads the row
 * back straight from the database file.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;

import com.dalnetix.aidl.CinSocketProxy;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messaging SDK's per-user database, as its core opens it for an account: a table written by
 * an older version gets the columns it lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDatabaseTest {

    @Test
    public void columnCheckMatchesWholeNames() {
        Application app = RuntimeEnvironment.getApplication();
        if (com.dalnetix.cinclient.CinClient.service == null) {
            com.dalnetix.cinclient.CinClient.service = new CinSocketProxy();
        }
        Robolectric.buildService(CoreService.class).create();
        ((DBUserProvider) CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.user"))
                .initDBUserHelper(app, 10088L);
        ContentResolver cr = app.getContentResolver();

        // The table has a column whose name begins with message_at, the prefix case the next
        // checks need.
        ProviderExecSQL.execSQL(cr, "CREATE TABLE message_s1 (msg_id TEXT, message_atuserids TEXT);");
        assertTrue(ProviderExecSQL.columnIsExist(cr, "message_s1", "message_atuserids"));
        // only part of message_atuserids: missing, so the upgrade adds it
        assertFalse(ProviderExecSQL.columnIsExist(cr, "message_s1", "message_at"));
        // Adds message_at with default 0, after which the check finds it by its exact name.
        ProviderExecSQL.addIntColumInTable(cr, "message_s1", "message_at", 0);
        assertTrue(ProviderExecSQL.columnIsExist(cr, "message_s1", "message_at"));
    }

    @Test
    public void execSqlBindsItsArguments() {
        Application app = RuntimeEnvironment.getApplication();
        if (com.dalnetix.cinclient.CinClient.service == null) {
            com.dalnetix.cinclient.CinClient.service = new CinSocketProxy();
        }
        Robolectric.buildService(CoreService.class).create();
        ((DBUserProvider) CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.user"))
                .initDBUserHelper(app, 10088L);
        ContentResolver cr = app.getContentResolver();

        // The two values are bound to the placeholders rather than written into the SQL text; this
        // relies on a settings table already existing in the user database.
        ProviderExecSQL.execSQL(cr, "INSERT INTO settings (setting_key, setting_value) VALUES (?, ?)",
                new String[] { "lang", "pt" });
        // The file is opened by a name carrying the user id 10088 given to initDBUserHelper, so
        // the row is read without going through the provider.
        Cursor cursor = app.openOrCreateDatabase("user_p_10088.db", 0, null)
                .rawQuery("SELECT setting_value FROM settings WHERE setting_key = 'lang'", null);
        // moveToFirst is false if no row matched, which would mean the insert did not reach this
        // file.
        assertTrue(cursor.moveToFirst());
        assertEquals("pt", cursor.getString(0));
        cursor.close();
    }
}
