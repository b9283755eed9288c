/*
 * Exercises the common parameter database through a ContentResolver, the same way the DAOs reach
 * it: the static authority and action uris are assigned first, then rows of system_param are
 * inserted, updated, deleted and read back through raw SQL. The first test sets those statics
 * itself and compares the whole table as one string after each group of writes. The second test
 * goes through SystemParamDAO for both the write and the read. The param helper fixes the big type
 * to Customer_Param, so rows differ only by key and value.
 */
package com.icbc.oisc.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.imlite.dao.SystemParamDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre's common database, reached as the DAOs reach it: through its provider's uris. */
@RunWith(RobolectricTestRunner.class)
public class IMCommonDBProviderTest {

    @Test
    public void paramsAreWrittenThroughPlainAndReplaceUrisAndReadBack() {
        // as OISCManager.initMessageCenter names them for the app's package
        IMCommonDBProvider.AUTHORITY = "com.talmetec.provider.imlitecommondb";
        // The raw-query and exec-sql uris are static fields built here from the authority just
        // set; read() and the final delete go through them.
        IMCommonDBProvider.URI_RAWQUERY = Uri.parse("content://" + IMCommonDBProvider.AUTHORITY + "/defined/action/rawQuery");
        IMCommonDBProvider.URI_EXECSQL = Uri.parse("content://" + IMCommonDBProvider.AUTHORITY + "/defined/action/execSql");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Both uris name the same table. A write through the replace uri overwrites a row whose
        // key already exists instead of failing, as the assertions below show.
        Uri table = IMCommonDBProvider.getDataBaseUri("system_param");
        Uri replace = IMCommonDBProvider.getDataBaseReplaceUri("system_param");

        assertNotNull(resolver.insert(table, param("nav_port", "8020")));
        // a second plain insert of the same key fails; the replace uri overwrites it
        assertNull(resolver.insert(table, param("nav_port", "8021")));
        // After this the table holds a single nav_port row with value 8022, not a second row.
        assertNotNull(resolver.insert(replace, param("nav_port", "8022")));
        // an update through the replace uri inserts the row that is not there yet
        String where = "param_big_type=? AND param_small_type=?";
        // Through the plain uri, an update whose where clause matches no row changes nothing and
        // returns 0.
        assertEquals(0, resolver.update(table, param("nav_host", "a"), where, new String[]{"Customer_Param", "nav_host"}));
        assertEquals(1, resolver.update(replace, param("nav_host", "b"), where, new String[]{"Customer_Param", "nav_host"}));

        // Rows come back ordered by param_small_type, so nav_host sorts before nav_port whatever
        // order they were written in.
        assertEquals("nav_host=b;nav_port=8022;", read(resolver));
        assertEquals(1, resolver.delete(table, where, new String[]{"Customer_Param", "nav_host"}));
        // The exec-sql uri is driven through delete: its selection argument carries the SQL
        // statement itself, here emptying the table so no rows remain.
        resolver.delete(IMCommonDBProvider.URI_EXECSQL, "DELETE FROM system_param", null);
        assertEquals("", read(resolver));
    }

    @Test
    public void paramAddedThroughTheDaoIsFoundInTheCommonDatabase() {
        SystemParam param = new SystemParam();
        param.setParamBigType("Customer_Backup_Param");
        param.setParamSmallType("nav_backup_host");
        // The DAO writes into the common database; querySysParamSmallType reads back the small
        // type stored under the given big type.
        SystemParamDAO.getInstance().insertCommonDBSystemParam(param);
        assertEquals("nav_backup_host", SystemParamDAO.getInstance().querySysParamSmallType("Customer_Backup_Param"));
    }

    /**
     * Sends a SELECT through the raw-query uri, with the SQL in the selection argument, and joins
     * each row as key=value; so an empty table gives the empty string.
     */
    private static String read(ContentResolver resolver) {
        Cursor cursor = resolver.query(IMCommonDBProvider.URI_RAWQUERY, null,
                "SELECT param_small_type, param_value FROM system_param ORDER BY param_small_type", null, null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append('=').append(cursor.getString(1)).append(';');
        }
        cursor.close();
        return rows.toString();
    }

    /**
     * Every row gets the big type Customer_Param, which the where clauses in the first test match
     * on.
     */
    private static ContentValues param(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("param_big_type", "Customer_Param");
        values.put("param_small_type", key);
        values.put("param_value", value);
        return values;
    }
}
