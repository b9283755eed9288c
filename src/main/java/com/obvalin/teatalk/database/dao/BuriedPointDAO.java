/*
 * Stores usage counters ("buried points") in the buried_point table through InnerProvider. Each
 * method works only when InnerProvider.local_query() is true. Otherwise it logs through Trace.F,
 * and updateBuriedPoint alone also forwards the call to the AIDL manager. updateBuriedPoint always
 * inserts a new row rather than updating one. For counter points it adds the new amount to the
 * newest stored value for the same system_id, so the latest row holds the running total. The read
 * methods turn rows into RCSBuriedPoint objects through fillFromCursor, and the remove and
 * truncate methods prune old rows.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.BuriedPointTable;
import com.obvalin.teatalk.model.RCSBuriedPoint;
import com.obvalin.teatalkavsdk.Contacts;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

import java.util.ArrayList;

public class BuriedPointDAO {
    public static final int DEFAULT_CLICK_COUNT = 1;

    //TYPE_VALUE表示只记录最新的值
    public static final int TYPE_COUNT_NUMBER = 0;
    /**
     * In updateBuriedPoint, a point_type that is neither of these two values leaves point_value
     * out of the inserted row.
     */
    public static final int TYPE_VALUE = 1;

    /**
     * Removes every buried_point row with raw SQL. Off the local path, nothing is deleted.
     */
    public static void truncate(ContentResolver resolver) {
        if (InnerProvider.local_query()){
            ProviderExecSQL.execSQL(resolver,"DELETE FROM buried_point");
        } else {
            Trace.F("error");
        }
    }

    /**
     * Inserts the given rows exactly as passed; create_time and the owner defaults from
     * updateBuriedPoint are not added here.
     */
    public static void bultInsert(ContentResolver resolver, ContentValues[] value) {
        if (InnerProvider.local_query()){
            InnerProvider.bulkInsert(BuriedPointTable.CONTENT_URI, value);
        } else {
            Trace.F("error");
        }
    }

    /**
     * A null number deletes nothing. A timestamp of 0 or less deletes every row for the number.
     * Otherwise only rows with create_time at or before the timestamp are deleted: with 5000, a
     * row at 5000 goes and a row at 5001 stays.
     */
    public static void remove(ContentResolver resolver, String mobile_number, long timestamp) {
        if (InnerProvider.local_query()){
            if (mobile_number != null) {
                if (timestamp <= 0) {
                    InnerProvider.delete(BuriedPointTable.CONTENT_URI, "mobile_number" + "=?",
                            new String[]{mobile_number});
                } else {
                    InnerProvider.delete(BuriedPointTable.CONTENT_URI, "mobile_number" + "=? and " +
                                    "create_time" + " <=?",
                            new String[]{mobile_number, timestamp + ""});
                }
            }
        } else {
            Trace.F("error");
        }
    }

    public static void updateBuriedPoint(ContentResolver resolver, String mobile_number,
                                         long module_id, long submodule_id, long fuction_id, long system_id,
                                         int point_type, long point_value, long user_id, String other) {
        if (InnerProvider.local_query()){
            ContentValues value = new ContentValues();
            // A missing number or a user id of 0 is filled from the personal card. If there is no
            // card the fallback is "" or 0, and if Contacts.inst() is null the value stays as
            // passed.
            if (mobile_number == null && Contacts.inst() != null) {
                mobile_number = Contacts.inst().get_personal_card() != null ? Contacts.inst().get_personal_card().getPhoneNumber() : "";
            }
            if (user_id == 0 && Contacts.inst() != null) {
                user_id = Contacts.inst().get_personal_card() != null ? Contacts.inst().get_personal_card().getUserId() : 0;
            }
            value.put("mobile_number", mobile_number);
            value.put("module_id", module_id);
            value.put("submodule_id", submodule_id);
            value.put("fuction_id", fuction_id);
            value.put("system_id", system_id);
            if(point_type == TYPE_VALUE) {
                value.put("point_value", point_value);
            } else if(point_type == TYPE_COUNT_NUMBER) {
                // The running total is looked up by system_id alone, across every mobile number
                // and user. If the newest row for that system_id holds 3 and point_value is 1, the
                // new row stores 4.
                long value_record = getPointValue(resolver, String.valueOf(system_id)) + point_value;
                value.put("point_value", value_record);
            }
            value.put("create_time", System.currentTimeMillis());
            value.put("point_type", point_type);
            value.put("user_id", user_id);
            value.put("other", other);
            String.valueOf(system_id);
            InnerProvider.insert(BuriedPointTable.CONTENT_URI, value);

        } else {
            Trace.F("error");
            // The AIDL call gets the arguments as passed, because the number and user id defaults
            // are filled only on the local path.
            RCSAppContext.getInstance().getAidlManager().updateBuriedPoint(mobile_number,
                    module_id, submodule_id, fuction_id, system_id, point_type, point_value, user_id, other);
        }
    }

    /**
     * Returns an empty list when not local or when the query returns no cursor.
     */
    public static ArrayList<RCSBuriedPoint> getAllData(ContentResolver resolver) {
        ArrayList<RCSBuriedPoint> buriedPoints = new ArrayList<>();
        if (InnerProvider.local_query()){
            Cursor cursor = InnerProvider.query(BuriedPointTable.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                fillFromCursor(buriedPoints, cursor);
                cursor.close();
            }
        } else {
            Trace.F("error");
        }
        return buriedPoints;
    }

    /**
     * Column indexes are looked up once before the loop. point_value is copied into the point's
     * click count.
     */
    private static void fillFromCursor(ArrayList<RCSBuriedPoint> buriedPoints, Cursor cursor) {
        int phoNumIndex = cursor.getColumnIndex("mobile_number");
        int moduleIndex = cursor.getColumnIndex("module_id");
        int submoduleIndex = cursor.getColumnIndex("submodule_id");
        int fuctionIndex = cursor.getColumnIndex("fuction_id");
        int systemIndex = cursor.getColumnIndex("system_id");
        int clickCountIndex = cursor.getColumnIndex("point_value");
        int createTimeIndex = cursor.getColumnIndex("create_time");
        int userIdIndex = cursor.getColumnIndex("user_id");
        int otherIndex = cursor.getColumnIndex("other");
        while (cursor.moveToNext()){
            RCSBuriedPoint point = new RCSBuriedPoint();
            point.setMobileNumber(cursor.getString(phoNumIndex));
            point.setModule_id(cursor.getLong(moduleIndex));
            point.setSubmodule_id(cursor.getLong(submoduleIndex));
            point.setFuction_id(cursor.getLong(fuctionIndex));
            point.setSystem_id(cursor.getLong(systemIndex));
            point.setClick_count(cursor.getLong(clickCountIndex));
            point.setCreate_time(cursor.getLong(createTimeIndex));
            point.setUserId(cursor.getLong(userIdIndex));
            point.setOther(cursor.getString(otherIndex));
            buriedPoints.add(point);
        }
    }

    /**
     * Reads point_value from the newest row for this system_id, or 0 when no row
     * matches.
     */
    private static long getPointValue(ContentResolver resolver, String system_id) {
        if (InnerProvider.local_query()){
            long record_count = 0;
            Cursor cursor = InnerProvider.query(BuriedPointTable.CONTENT_URI, null,
                    "system_id" + "=?", new String[]{system_id}, "create_time" + " DESC");
            if (cursor != null) {
                // The query sorts by create_time descending, so reading only the first row takes
                // the newest value. When several rows share a create_time, SQLite does not fix
                // which of them comes first.
                if (cursor.moveToNext()) {
                    record_count = cursor.getLong(cursor.getColumnIndex("point_value"));
                }
                cursor.close();
            }
            return record_count;
        } else {
            Trace.F("error");
        }
        return 0;
    }

    /**
     * Rows are matched by exact mobile_number. The result is empty when not local or when no
     * cursor is returned.
     */
    public static ArrayList<RCSBuriedPoint> getDataByMobileNum(ContentResolver resolver, String mobile_number) {
        ArrayList<RCSBuriedPoint> buriedPoints = new ArrayList<>();
        if (InnerProvider.local_query()){
            Cursor cursor = InnerProvider.query(BuriedPointTable.CONTENT_URI, null,
                    "mobile_number" + "=?",
                    new String[]{mobile_number}, null);
            if (cursor != null) {
                fillFromCursor(buriedPoints, cursor);
                cursor.close();
            }
        } else {
            Trace.F("error");
        }
        return buriedPoints;
    }

    /**
     * Unlike the per-number overload, a timestamp of 0 or less deletes nothing. A positive one
     * deletes every row with create_time at or before it.
     */
    public static void remove(ContentResolver resolver, long timestamp) {
        if (InnerProvider.local_query()){
            if (timestamp > 0) {
                InnerProvider.delete(BuriedPointTable.CONTENT_URI, "create_time" + " <=?",
                        new String[] {timestamp + ""});
            }
        } else {
            Trace.F("error");
        }
    }
}
