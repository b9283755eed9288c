/*
 * Reads and writes the dialling regions table through a content provider. When
 * InnerProvider.local_query() is true, each write works on the table directly and first creates
 * active_region through the master URI if it is missing. Otherwise the change is forwarded to the
 * AIDL manager. getActiveRegions returns only rows whose region_isenabled is 1, so the write
 * methods effectively control which regions callers see.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.ActiveRegionsTable;
import com.obvalin.teatalk.model.ActiveRegion;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

import java.util.ArrayList;
import java.util.List;

public class ActiveRegionDAO {
	private static Uri getTableUri() {
		return ActiveRegionsTable.CONTENT_URI;
	}

    /**
     * Maps one region to the five active_region columns, using the same names that
     * getActiveRegions reads back.
     */
    private static ContentValues toContentValues(ActiveRegion activeRegion) {
        ContentValues cv = new ContentValues();
        cv.put("region_abbr", activeRegion.getRegionAbbr());
        cv.put("region_name", activeRegion.getRegionName());
        cv.put("region_name_english", activeRegion.getRegionNameEng());
        cv.put("region_dial_prefix", activeRegion.getRegionDialPrefix());
        cv.put("region_isenabled", activeRegion.isRegionEnabled());
        return cv;
    }

    /**
     * Builds one ContentValues per region, in list order, and inserts them in a single bulk call.
     * An empty list gives an empty array.
     */
    private static void bulkInsert(ContentResolver resolver, List<ActiveRegion> actives){
    	ContentValues[] cvs = new ContentValues[actives.size()];
        for (int i = 0, s = actives.size(); i < s; i++) {
            cvs[i] = toContentValues(actives.get(i));
        }
        InnerProvider.bulkInsert(getTableUri(), cvs);
    }

	/**
	 * The selection keeps only enabled rows. Each row becomes a new ActiveRegion, and the cursor
	 * is closed once every row has been read.
	 */
	public static ArrayList<ActiveRegion> getActiveRegions(ContentResolver resolver) {
		ArrayList<ActiveRegion> actives = new ArrayList<>();
		Cursor cursor = resolver.query(ActiveRegionsTable.CONTENT_URI, null, "region_isenabled = 1 ", null, null);
		while (cursor.moveToNext()){
			ActiveRegion region = new ActiveRegion();
			region.setRegionAbbr(cursor.getString(cursor.getColumnIndex("region_abbr")));
			region.setRegionName(cursor.getString(cursor.getColumnIndex("region_name")));
			region.setRegionNameEng(cursor.getString(cursor.getColumnIndex("region_name_english")));
			region.setRegionDialPrefix(cursor.getString(cursor.getColumnIndex("region_dial_prefix")));
			region.setRegionEnabled(cursor.getInt(cursor.getColumnIndex("region_isenabled")));
			actives.add(region);
		}
		cursor.close();
		return actives;
	}


    /**
     * Replaces the whole table with the given list. The table is created if absent, then every row
     * is deleted, then the list is bulk-inserted. active_region has no key, so skipping the delete
     * would leave a duplicate row for each region already stored.
     */
    public static void updateEnabled(ContentResolver resolver, List<ActiveRegion> actives) {
        if (InnerProvider.local_query()){
            if (!ProviderExecSQL.tableIsExist(resolver, "active_region", ActiveRegionsTable.MASTER_CONTENT_URI)) {
                ProviderExecSQL.execSQL(resolver, "CREATE TABLE IF NOT EXISTS active_region (" +
                                "region_abbr TEXT," +
                                "region_name TEXT ," +
                                "region_name_english TEXT ," +
                                "region_dial_prefix TEXT," +
                                "region_isenabled INTEGER );"
                        , null, ActiveRegionsTable.MASTER_CONTENT_URI);
            }
            InnerProvider.delete(ActiveRegionsTable.CONTENT_URI, null, null);
            bulkInsert(resolver, actives);
        } else {
            // Off the local path, the list is turned into an array and handed to the AIDL manager,
            // which does the replacement.
            RCSAppContext.getInstance().getAidlManager().updateEnabledByList(actives.toArray(new ActiveRegion[actives.size()]));
        }
    }

    /**
     * Sets region_isenabled to 0 on every row, because the update has no selection. The table is
     * created first so that the update has a table to work on.
     */
    public static void updateNotEnabled(ContentResolver resolver) {
        if (InnerProvider.local_query()){
            if (!ProviderExecSQL.tableIsExist(resolver, "active_region", ActiveRegionsTable.MASTER_CONTENT_URI)) {
                ProviderExecSQL.execSQL(resolver, "CREATE TABLE IF NOT EXISTS active_region (" +
                                "region_abbr TEXT," +
                                "region_name TEXT ," +
                                "region_name_english TEXT ," +
                                "region_dial_prefix TEXT," +
                                "region_isenabled INTEGER );"
                        , null, ActiveRegionsTable.MASTER_CONTENT_URI);
            }
            ContentValues values = new ContentValues();
            values.put("region_isenabled", 0);
            InnerProvider.update(ActiveRegionsTable.CONTENT_URI, values, null, null);
        } else {
            RCSAppContext.getInstance().getAidlManager().updateNotEnabled();
        }
    }

    /**
     * Enables only the rows whose region_abbr matches. Unlike the list version, it creates no
     * table: if active_region is missing, nothing is written on the local path.
     */
    public static void updateEnabled(ContentResolver resolver, String regionAbbr) {
        if (InnerProvider.local_query()){
            if (ProviderExecSQL.tableIsExist(resolver, "active_region", ActiveRegionsTable.MASTER_CONTENT_URI)) {
                ContentValues values = new ContentValues();
                values.put("region_isenabled", 1);
                InnerProvider.update(getTableUri(), values, "region_abbr" + "=?",
                        new String[]{regionAbbr});
            }
        } else {
            RCSAppContext.getInstance().getAidlManager().updateEnabled(regionAbbr);
        }
    }

    /**
     * This overload does not check local_query() and goes straight to the resolver, so it only
     * needs a non-null resolver and an existing table.
     */
    public static void updateEnabled(ContentResolver resolver, ArrayList<String> regionAbbrs) {
        if (resolver != null) {
            if (ProviderExecSQL.tableIsExist(resolver, "active_region", ActiveRegionsTable.MASTER_CONTENT_URI)) {
                ContentValues values = new ContentValues();
                values.put("region_isenabled", 1);
                StringBuilder sb = new StringBuilder();
                StringBuilder abbrs = new StringBuilder();
                // Adds one "?," per abbreviation. The last comma is then removed: for ["CN","US"],
                // abbrs goes from "?,?," to "?,?" and the selection is "region_abbr in  (?,?) ".
                for(String abbr: regionAbbrs) {
                    abbrs.append("?").append(",");
                }
                // With an empty list, the selection stays an empty string and an empty argument
                // array is passed.
                if (regionAbbrs.size() > 0 ) {
                    abbrs.delete(abbrs.length() - 1, abbrs.length());
                    sb.append("region_abbr").append(" in ").append(" (").append(abbrs.toString()).append(") ");
                }
                resolver.update(getTableUri(), values, sb.toString(),
                        regionAbbrs.toArray(new String[regionAbbrs.size()]));
            }
        }
    }
}
