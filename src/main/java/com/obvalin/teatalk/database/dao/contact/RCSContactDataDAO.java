/*
 * Keeps the local rcs_contact table, which links phone-book contacts to RCS users by contact_id,
 * mobile_num and user_id, and reads rows back as TContact or TUser objects. Almost every method
 * first checks InnerProvider.local_query(). When that is true, the work runs through InnerProvider
 * or ProviderExecSQL. When it is false, writes only call Trace.F("error"), some reads return null
 * or false, and getAllData, getDataByMobileNum, getDataByUserId, getDataByContactId and
 * getDataByDummyUserIdMobile ask RCSAppContext's AIDL manager instead. The insertOrUpdate methods
 * pair with the matching updateValue overloads: an update runs first, and an insert happens only
 * when no row matched.
 */
package com.obvalin.teatalk.database.dao.contact;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.pinyin.ChineseToPinyinResource;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.contact.RCSContactDataTable;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.model.sync.TUser;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.database.sqlite.SQLiteStatement;

public class RCSContactDataDAO
{
    public static String TAG = "RCSContactDataDAO";

    /**
     * Empties the whole rcs_contact table with one raw DELETE through ProviderExecSQL instead of a
     * provider delete; the resolver is passed on to execSQL.
     */
    public static void truncate(ContentResolver cr)
    {
        if (InnerProvider.local_query()) {
            Trace.F();
            ProviderExecSQL.execSQL(cr, "DELETE FROM rcs_contact");
        } else {
            Trace.F("error");
        }
    }

    /**
     * Inserts every ContentValues in the array in one InnerProvider.bulkInsert call; rows are
     * usually built with getContentValue.
     */
    public static void bultInsert(ContentResolver cr, ContentValues[] values)
    {
        if (InnerProvider.local_query()) {
            Trace.T();
            InnerProvider.bulkInsert(RCSContactDataTable.CONTENT_URI, values);
        } else {
            Trace.F("error");
        }
    }

    /**
     * Inserts a single row. The values are traced in full before the insert.
     */
    public static void insert(ContentResolver cr, ContentValues values) {
        if (InnerProvider.local_query()) {
            Trace.T(values.toString());

            InnerProvider.insert(RCSContactDataTable.CONTENT_URI, values);
        } else {
            Trace.F("error");
        }
    }

    /**
     * Deletes every row with this contact_id, not this user_id. A null id deletes nothing and
     * traces nothing.
     */
    public static void remove(ContentResolver cr, Long id) {
        if (InnerProvider.local_query()) {
            if (id != null) {
                Trace.T(id.longValue());
                InnerProvider.delete(RCSContactDataTable.CONTENT_URI, "contact_id=?", new String[] { String.valueOf(id) });
            }
        } else {
            Trace.F("error");
        }
    }

    /**
     * Sets user_id and active_status on every row whose mobile_num equals phoneNumber, so several
     * phone-book entries with the same number are all linked to the user at once.
     */
    public static void updateUserId(ContentResolver resolver, long userId, String phoneNumber, int activeStatus)
    {
        if (InnerProvider.local_query()) {
            ContentValues cv = new ContentValues();
            cv.put("user_id", Long.valueOf(userId));
            cv.put("active_status", Integer.valueOf(activeStatus));
            InnerProvider.update(RCSContactDataTable.CONTENT_URI, cv, "mobile_num=?", new String[] { phoneNumber });
        } else {
            Trace.F("error");
        }
    }

    // Only the first character is checked: a leading '+' or digit.
    private static boolean isPhoneNumber(String str) {
        if ((str == null) || (str.length() == 0)) return false;
        char c = str.charAt(0);
        return (c == '+') || (Character.isDigit(c));
    }

    /**
     * Writes the RCS card blob, name, avatar id and name pinyin onto existing rows and returns
     * true when at least one row changed; it never inserts, so a false result lets the caller
     * insert instead (see insertRCSData). The phoneNumber parameter is not used in the match.
     */
    public static boolean updateRCSCard(ContentResolver resolver, String phoneNumber, long userId, String phoneNumberRCS, String rcsName, String rcsAvatarId, byte[] rcsUserCard)
    {
        String condition;
        String[] args;
        if (InnerProvider.local_query()) {
            // The number joins the match only when it passes isPhoneNumber: "+8613800000000" gives
            // "user_id =? OR mobile_num =?", while an empty or null value, or one starting with a
            // letter, gives the user_id test alone.
            if (!isPhoneNumber(phoneNumberRCS)) {
                condition = "user_id =? ";
                args = new String[] { String.valueOf(userId) };
            }
            else {
                condition = "user_id =? OR mobile_num =? ";
                args = new String[] { String.valueOf(userId), phoneNumberRCS };
            }

            ContentValues contentValue = new ContentValues();
            contentValue.put("rcs_data", rcsUserCard);
            contentValue.put("rcs_name", rcsName);
            contentValue.put("rcs_avatar", rcsAvatarId);
            // rcs_pinyin is kept in step with rcs_name. An empty or null name writes SQL NULL, so
            // an old pinyin is cleared rather than left stale.
            if (!TextUtils.isEmpty(rcsName))
                contentValue.put("rcs_pinyin", ChineseToPinyinResource.getInstance().getPinYin(rcsName));
            else {
                contentValue.putNull("rcs_pinyin");
            }
            int count = InnerProvider.update(RCSContactDataTable.CONTENT_URI, contentValue, condition, args);
            Trace.T("return:" + count + " id:" + userId + " mobile:" + phoneNumberRCS + " values" + contentValue.toString());
            if (count > 0) {
                return true;
            }
            return false;
        }

        // Reached only when local_query() is false; nothing is written and the result is false.
        Trace.F("error");
        Log.e("error", "error");
    
        return false;
    }

    /**
     * Builds a phone-book row, but does not write it, for insert, bultInsert or insertOrUpdate.
     * user_id, active_status and the rcs_ columns are left unset, so an insert gets whatever
     * defaults the table has for them.
     */
    public static ContentValues getContentValue(long contactId, String phoneNumber, String phoneBookName, byte[] phoneBookData, boolean isBlack) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("contact_id", Long.valueOf(contactId));
        contentValue.put("mobile_num", phoneNumber);
        contentValue.put("phone_book_name", phoneBookName);
        contentValue.put("phone_book_data", phoneBookData);
        contentValue.put("is_black", Boolean.valueOf(isBlack));
        // The pinyin column mirrors phoneBookName: a null or empty name stores NULL instead of a
        // pinyin string.
        if (!TextUtils.isEmpty(phoneBookName)) {
            contentValue.put("phone_book_pinyin", ChineseToPinyinResource.getInstance().getPinYin(phoneBookName));
            return contentValue;
        }
        contentValue.putNull("phone_book_pinyin");

        return contentValue;
    }

    private static Uri getTableUri()
    {
        return RCSContactDataTable.CONTENT_URI;
    }

    /**
     * Maps each non-empty mobile_num to a TUser built by cursorToTUser. The map holds only
     * user_id, rcs_name, is_black and the number. It returns null only when local_query() is
     * false.
     */
    public static Map<String, TUser> getAllGroupByPhoneNumner(ContentResolver resolver)
    {
        if (InnerProvider.local_query()) {
            Cursor cur = null;
            cur = InnerProvider.query(getTableUri(), null, null, null, null);
            Map map = new HashMap();

            TUser user = null;
            if (cur != null)
                try {
                    while (cur.moveToNext()) {
                        user = RCSContactDataDAO.cursorToTUser(cur);
                        String phoneNumber1 = user.getPhoneNumber();
                        // The first row read for a number wins and later duplicates are skipped.
                        // For example, rows (user 5, "123") then (user 9, "123") map "123" to user
                        // 5, in cursor order.
                        if ((!TextUtils.isEmpty(phoneNumber1)) && 
                                (!map.containsKey(phoneNumber1))) {
                            map.put(phoneNumber1, user);
                        }
                    }

                    cur.close();
                    return map;
                }
                catch (Exception localException)
                {
                    // Any exception while reading ends the loop, and the map comes back holding
                    // only the rows read before the failure.
                    if (cur != null) cur.close();
                }

            // Also reached when the query returns a null cursor, which gives an empty map.
            return map;
        }
        Trace.F("error");
        return null;
    }

    /**
     * Inserts a new RCS row marked active_status 1 for userId, with no contact_id set. The insert
     * is unconditional, so calling it for a user who already has a row adds a second row.
     */
    public static void insertRCSData(ContentResolver resolver, long userId, String phoneNumberRCS , String rcsName, String rcsAvatarId, byte[] rcsUserCard)
    {
        if (InnerProvider.local_query()) {
            ContentValues contentValue = new ContentValues();
            contentValue.put("user_id", Long.valueOf(userId));
            contentValue.put("active_status", Integer.valueOf(1));
            contentValue.put("mobile_num", phoneNumberRCS);
            contentValue.put("rcs_data", rcsUserCard);
            contentValue.put("rcs_name", rcsName);

            if (!TextUtils.isEmpty(rcsName))
                contentValue.put("rcs_pinyin", ChineseToPinyinResource.getInstance().getPinYin(rcsName));
            else {
                contentValue.putNull("rcs_pinyin");
            }
            contentValue.put("rcs_avatar", rcsAvatarId);
            Trace.T(contentValue.toString());
            InnerProvider.insert(RCSContactDataTable.CONTENT_URI, contentValue);
            // The checks after the insert only feed the trace: getDataByUserIdNoParse runs two or
            // three extra queries, and the third runs only when exactly one row exists for the
            // user.
            Trace.T("getDataByUserIdNoParse" + getDataByUserIdNoParse(userId).size());
            if (getDataByUserIdNoParse(userId).size() == 1)
                Trace.T("getDataByUserIdNoParse" + getDataByUserIdNoParse(userId).get(0).getRcsName());
        }
        else
        {
            Trace.F("error");
        }
    }

    /**
     * Replaces rcs_avatar on every row whose user_id equals oldId. The row is found by the user
     * id, and newId is the new avatar value.
     */
    public static void updateAvatarId(ContentResolver resolver, long oldId, String newId) {
        if (InnerProvider.local_query()) {
            Trace.T(oldId);
            ContentValues contentValue = new ContentValues();
            contentValue.put("rcs_avatar", newId);
            InnerProvider.update(RCSContactDataTable.CONTENT_URI, contentValue, "user_id =? ", new String[] { String.valueOf(oldId) });
        }
        else {
            Trace.F("error");
        }
    }

    /**
     * Reads every row through fillContactsNoParse, so no cloud key is computed. Returns null when
     * local_query() is false.
     */
    public static ArrayList<TContact> getAllDataNoParse()
    {
        if (InnerProvider.local_query()) {
            ArrayList result = new ArrayList();
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, null, null, null);
            if (cur != null) {
                RCSContactDataDAO.fillContactsNoParse(result, cur);
                cur.close();
            }
            Trace.T(result.size());
            return result;
        }
        Trace.F("error");
        return null;
    }

    /**
     * Reads every row through fillContacts, which also sets each contact's MD5 cloud key. A null
     * cursor gives an empty list.
     */
    public static List<TContact> getAllData(ContentResolver resolver) {
        if (InnerProvider.local_query()) {
            ArrayList result = new ArrayList();

            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, null, null, null);

            if (cur != null) {
                RCSContactDataDAO.fillContacts(result, cur);
                cur.close();
            }
            Trace.T(result.size());

            return result;
        }

        // When local_query() is false, the same request goes through RCSAppContext's AIDL manager.
        return RCSAppContext.getInstance().getAidlManager().getAllDataRCSContactDataDAO();
    }

    /**
     * Turns each cursor row into a TContact. Column indexes are looked up once before the loop,
     * which assumes the cursor carries all twelve named columns, as the null-projection queries in
     * this class do.
     */
    private static void fillContacts(ArrayList<TContact> contacts, Cursor cur) {
        int idColumn = cur.getColumnIndex("contact_id");
        int phoneNumberColumn = cur.getColumnIndex("mobile_num");
        int userIdColumn = cur.getColumnIndex("user_id");
        int rcsNameColumn = cur.getColumnIndex("rcs_name");
        int rcsAvatarIdColumn = cur.getColumnIndex("rcs_avatar");
        int phonebookNameColumn = cur.getColumnIndex("phone_book_name");
        int activeStatusColumn = cur.getColumnIndex("active_status");
        int isBlackColumn = cur.getColumnIndex("is_black");
        int rcsUserCardColumn = cur.getColumnIndex("rcs_data");
        int rawDataColumn = cur.getColumnIndex("phone_book_data");
        int rcsPinyinColumn = cur.getColumnIndex("rcs_pinyin");
        int phonebookPinyinColumn = cur.getColumnIndex("phone_book_pinyin");
        while (cur.moveToNext()) {
            TContact rcs = new TContact();
            rcs.setContactId(cur.getLong(idColumn));
            rcs.setMobileNum(cur.getString(phoneNumberColumn));
            rcs.setUserId(cur.getLong(userIdColumn));
            rcs.setRcsName(cur.getString(rcsNameColumn));
            rcs.setRcsAvatarId(cur.getString(rcsAvatarIdColumn));
            rcs.setPhonebookName(cur.getString(phonebookNameColumn));
            int activeStatus = cur.getInt(activeStatusColumn);
            rcs.setActiveStatus(activeStatus);
            int isBlack = cur.getInt(isBlackColumn);
            // Only a stored 1 counts as blocked; every other value reads as not blocked.
            rcs.setBlack(isBlack == 1);
            rcs.setPinyin(cur.getString(phonebookPinyinColumn));
            rcs.setRcsPinyin(cur.getString(rcsPinyinColumn));
            rcs.setRcsData(cur.getBlob(rcsUserCardColumn));
            rcs.setSysData(cur.getBlob(rawDataColumn));
            // When the phone-book blob yields a system contact, its CIN message bytes are hashed
            // with MD5. The lowercase or uppercase hex string from CinHelper.bytes2Hex then
            // becomes both the system contact's md5 key and the contact's cloud key, so equal
            // phone-book data gives equal keys.
            try {
                if (rcs.getSysContact() != null) {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] hash = digest.digest(rcs.getSysContact().toCinMessage().toBytes());
                    String key = CinHelper.bytes2Hex(hash);
                    rcs.getSysContact().setMd5Key(key);
                    rcs.setCloudKey(key);
                }
            }
            catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            contacts.add(rcs);
        }
    }

    /**
     * Same column mapping as fillContacts, with two differences: both blobs go to setInnerData in
     * one call, and no MD5 key is derived. Each row is also traced field by field.
     */
    private static void fillContactsNoParse(ArrayList<TContact> contacts, Cursor cur) {
        Trace.T("convertCursorToListNoParse");

        int idColumn = cur.getColumnIndex("contact_id");
        int phoneNumberColumn = cur.getColumnIndex("mobile_num");
        int userIdColumn = cur.getColumnIndex("user_id");
        int rcsNameColumn = cur.getColumnIndex("rcs_name");

        int rcsAvatarIdColumn = cur.getColumnIndex("rcs_avatar");
        int phonebookNameColumn = cur.getColumnIndex("phone_book_name");
        int activeStatusColumn = cur.getColumnIndex("active_status");
        int isBlackColumn = cur.getColumnIndex("is_black");

        int rcsUserCardColumn = cur.getColumnIndex("rcs_data");
        int rawDataColumn = cur.getColumnIndex("phone_book_data");
        int rcsPinyinColumn = cur.getColumnIndex("rcs_pinyin");
        int phonebookPinyinColumn = cur.getColumnIndex("phone_book_pinyin");
        while (cur.moveToNext()) {
            Trace.T("rcsNameColumn" + cur.getString(rcsNameColumn));
            TContact rcs = new TContact();
            rcs.setContactId(cur.getLong(idColumn));
            rcs.setMobileNum(cur.getString(phoneNumberColumn));
            rcs.setUserId(cur.getLong(userIdColumn));

            rcs.setRcsName(cur.getString(rcsNameColumn));
            rcs.setRcsAvatarId(cur.getString(rcsAvatarIdColumn));
            rcs.setPhonebookName(cur.getString(phonebookNameColumn));
            int activeStatus = cur.getInt(activeStatusColumn);
            rcs.setActiveStatus(activeStatus);
            int isBlack = cur.getInt(isBlackColumn);
            rcs.setBlack(isBlack == 1);
            rcs.setPinyin(cur.getString(phonebookPinyinColumn));
            rcs.setRcsPinyin(cur.getString(rcsPinyinColumn));

            // rcs_data is passed first and phone_book_data second, matching the order of the
            // setRcsData and setSysData calls in fillContacts.
            rcs.setInnerData(cur.getBlob(rcsUserCardColumn), cur.getBlob(rawDataColumn));
            Trace.T("getContactId:" + rcs.getContactId() + "setMobileNum:" + rcs.getMobileNum() + "setUserId:" + rcs.getUserId() + "setRcsName:" + rcs.getRcsName() + "setRcsAvatarId:" + rcs.getRcsAvatarId() + "setPhonebookName:" + rcs.getPhonebookName() + "setActiveStatus:" + rcs.getActiveStatus() + "setBlack:" + rcs.isBlack() + "setPinyin:" + rcs.getPinyin());
            contacts.add(rcs);
        }
    }

    /**
     * Returns a TUser for userId even when no row has a card: in that case only the user id is
     * set. The query skips rows whose rcs_data is NULL, so a user whose card was never stored
     * counts as not found.
     */
    public static TUser getContactByUserId(ContentResolver cr, long userId)
    {
        if (InnerProvider.local_query()) {
            Cursor cursor = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, "user_id =? AND rcs_data IS NOT NULL", new String[] { String.valueOf(userId) }, null);
            boolean result = false;
            TUser user = new TUser();
            user.setUserId(userId);
            if (cursor != null) {
                // Only the first matching row is parsed; any other rows for the same user are
                // ignored.
                if (cursor.moveToNext()) {
                    result = true;
                    int rcsDataColumn = cursor.getColumnIndex("rcs_data");
                    byte[] rcsData = cursor.getBlob(rcsDataColumn);
                    user.parseRcsCardFromServer(rcsData);
                }
                cursor.close();
            }
            Trace.T(userId + " " + result);
            return user;
        }
        Trace.F("error");
        return null;
    }

    /**
     * Every row with exactly this mobile_num, parsed with cloud keys. With a null cursor the list
     * is empty, and the AIDL path is used when local_query() is false.
     */
    public static ArrayList<TContact> getDataByMobileNum(ContentResolver cr, String phoneNumber)
    {
        if (InnerProvider.local_query()) {
            ArrayList result = new ArrayList();
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, "mobile_num =? ", new String[] { phoneNumber }, null);

            if (cur != null) {
                RCSContactDataDAO.fillContacts(result, cur);
                cur.close();
            }
            Trace.T(result.size());
            return result;
        }
        return (ArrayList<TContact>) RCSAppContext.getInstance().getAidlManager().getDataByMobileNum(phoneNumber);
    }

    /**
     * Like getDataByMobileNum but without key parsing. With no local query it returns null and
     * does not fall back to AIDL.
     */
    public static ArrayList<TContact> getDataByMobileNumNoParse(String phoneNumber)
    {
        if (InnerProvider.local_query()) {
            ArrayList result = new ArrayList();
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, "mobile_num =? ", new String[] { phoneNumber }, null);

            if (cur != null) {
                RCSContactDataDAO.fillContactsNoParse(result, cur);
                cur.close();
            }
            Trace.T(result.size());
            return result;
        }
        Trace.F("error");
        return null;
    }

    /**
     * All rows for one user_id, with cloud keys; getSingleDataByUserId builds on it.
     */
    public static ArrayList<TContact> getDataByUserId(ContentResolver cr, long userId)
    {
        if (InnerProvider.local_query()) {
            ArrayList result = new ArrayList();
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, "user_id =? ", new String[] { String.valueOf(userId) }, null);

            if (cur != null) {
                RCSContactDataDAO.fillContacts(result, cur);
                cur.close();
            }
            Trace.T(result.size());
            return result;
        }

        return (ArrayList<TContact>) RCSAppContext.getInstance().getAidlManager().getDataByUserId(userId);
    }

    /**
     * Returns rows that match any given user id or mobile number. It also returns every other row
     * that shares a contact_id, other than -1, with such a row. Example: userIds [5] and mobiles
     * ["123"] match row A (user 5, contact 9), and row B (user 0, mobile "456", contact 9) is
     * added through contact 9.
     */
    public static ArrayList<TContact> getDataByDummyUserIdMobile(final ContentResolver cr, final List<Long> userIds, final List<String> mobiles)
    {
        if (InnerProvider.local_query()) {
            // User ids are appended as bare numbers, for example [5, 7] becomes "(5,7)". The
            // resulting text is reused in both the outer filter and the subquery.
            StringBuilder inBuilder = new StringBuilder("(");
            boolean isFirst = true;
            for (Long id : userIds) {
                if (!isFirst) {
                    inBuilder.append(",");
                }
                inBuilder.append(id);
                isFirst = false;
            }
            inBuilder.append(")");

            StringBuilder mobileInBuilder = new StringBuilder("(");
            isFirst = true;
            for (String mobile : mobiles) {
                if (!isFirst) {
                    mobileInBuilder.append(",");
                }
                // Quotes are doubled so the number stays a single SQL literal
                mobileInBuilder.append("'" + String.valueOf(mobile).replace("'", "''") + "'");
                isFirst = false;
            }
            mobileInBuilder.append(")");

            // The subquery gathers the contact_ids of directly matched rows. contact_id != -1
            // keeps rows without a phone-book contact from being pulled in through that shared -1
            // value.
            String sql = "SELECT * FROM rcs_contact WHERE user_id IN " + inBuilder
                + " OR mobile_num IN " + mobileInBuilder
                + " OR (contact_id != -1 AND contact_id IN  (SELECT DISTINCT contact_id FROM rcs_contact WHERE user_id IN "
                + inBuilder + " OR mobile_num IN " + mobileInBuilder + " ))";

            ArrayList<TContact> result = new ArrayList();
            // The SQL is run as raw text through rawQuery, so it carries no bind arguments; that
            // is why the values are inlined above.
            Cursor cur = InnerProvider.rawQuery(RCSContactDataTable.CONTENT_URI, sql);

            if (cur != null) {
                RCSContactDataDAO.fillContactsNoParse(result, cur);
                cur.close();
            }
            Trace.T(result.size());
            return result;
        }
        return (ArrayList<TContact>) RCSAppContext.getInstance().getAidlManager().getDataByDummyUserIdMobile(userIds, mobiles);
    }

    /**
     * Same query as getDataByUserId but filled without parsing. insertRCSData uses it to check its
     * own insert. It returns null, not an AIDL result, when local_query() is false.
     */
    public static ArrayList<TContact> getDataByUserIdNoParse(long userId)
    {
        if (InnerProvider.local_query()) {
            ArrayList result = new ArrayList();
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, "user_id =? ", new String[] { String.valueOf(userId) }, null);
            Trace.T("cursor is not null");
            if (cur != null) {
                Trace.T("cursor is not null");
                RCSContactDataDAO.fillContactsNoParse(result, cur);
                cur.close();
            } else {
                Trace.T("cursor is null");
            }
            Trace.T(result.size());
            return result;
        }
        Trace.F("error");
        return null;
    }

    /**
     * Returns the contact_id, not the user_id, of every row with is_black = 1. Rows blocked by
     * user id but without a contact id therefore show up as whatever contact_id they hold.
     */
    public static ArrayList<Long> getBlackList(ContentResolver cr)
    {
        if (InnerProvider.local_query()) {
            ArrayList result = new ArrayList();
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, new String[] { "contact_id" }, "is_black =? ", new String[] { "1" }, null);

            // A null cursor gives an empty list, while a disabled local query gives null, so
            // callers can tell the two cases apart.
            if (cur == null) {
                Trace.T("null");
                return result;
            }

            while (cur.moveToNext()) {
                result.add(Long.valueOf(cur.getLong(0)));
            }
            cur.close();
            Trace.T(result);
            return result;
        }

        Trace.F("error");

        return null;
    }

    /**
     * Picks the first row for the user, in query order. It returns null when there are no rows, or
     * when the AIDL path returns null.
     */
    public static TContact getSingleDataByUserId(ContentResolver cr, long userId)
    {
        ArrayList result = getDataByUserId(cr, userId);

        return (result != null) && (result.size() > 0) ? (TContact)result.get(0) : null;
    }

    /**
     * All rows linked to one phone-book contact id, with cloud keys; AIDL fallback when not local.
     */
    public static ArrayList<TContact> getDataByContactId(ContentResolver cr, long rawContactId)
    {
        if (InnerProvider.local_query()) {
            ArrayList result = new ArrayList();
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, "contact_id =? ", new String[] { String.valueOf(rawContactId) }, null);

            if (cur != null) {
                RCSContactDataDAO.fillContacts(result, cur);
                cur.close();
            }
            Trace.T(result.size());
            return result;
        }

        return (ArrayList<TContact>) RCSAppContext.getInstance().getAidlManager().getDataByContactId(rawContactId);
    }

    /**
     * Same contact_id query without key parsing, and no AIDL fallback.
     */
    public static ArrayList<TContact> getDataByContactIdNoParse(long rawContactId)
    {
        if (InnerProvider.local_query()) {
            ArrayList result = new ArrayList();
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, "contact_id =? ", new String[] { String.valueOf(rawContactId) }, null);

            if (cur != null) {
                RCSContactDataDAO.fillContactsNoParse(result, cur);
                cur.close();
            }
            Trace.T(result.size());
            return result;
        }
        Trace.F("error");
        return null;
    }

    /**
     * Upsert keyed on user_id: updateValue rewrites every row of that user, and the insert happens
     * only when no row matched.
     */
    public static void insertOrUpdate(ContentResolver cr, ContentValues values, long userId)
    {
        if (InnerProvider.local_query()) {
            Trace.T(userId + " " + values.toString());
            if (!updateValue(cr, values, userId))
                InnerProvider.insert(RCSContactDataTable.CONTENT_URI, values);
        } else {
            Trace.F("error");
        }
    }

    // Updates existing rows first, then inserts the user ids that matched no row.
    public static void fastInsert(final List<Long> userIds, final List<String> rcsNames, final List<String> rcsAvatarIds)
    {
        // userIds, rcsNames and rcsAvatarIds are parallel lists: index i of each describes one
        // user. The two string lists must be at least as long as userIds, and a null name or
        // avatar id makes bindString throw IllegalArgumentException.
        Trace.T(userIds.size());

        // These lists collect the entries the UPDATE matched no row for, keeping the same index
        // alignment for the INSERT pass.
        final List failedUserIds = new ArrayList();
        final List failedRcsNames = new ArrayList();
        final List failedRcsAvatarIds = new ArrayList();

        // One compiled UPDATE is rebound and re-executed for each user. Both passes also set
        // active_status to 1, so every listed user ends up active.
        InnerProvider.fastInsert(RCSContactDataTable.CONTENT_URI, "UPDATE rcs_contact SET rcs_name = ?, active_status = 1, rcs_avatar = ?  WHERE user_id = ? ", new InnerProvider.IFastInsert()
        {
            @Override
            public void onBind(SQLiteStatement stmt) {
                for (int i = 0; i < userIds.size(); i++) {
                    stmt.bindString(1, rcsNames.get(i));
                    stmt.bindString(2, rcsAvatarIds.get(i));
                    stmt.bindLong(3, userIds.get(i).longValue());

                    // executeUpdateDelete returns the number of rows changed. Example: userIds [5,
                    // 7] where only 5 has a row gives 1 then 0, so only 7 is queued for insert. An
                    // id listed twice and absent from the table fails both times and is inserted
                    // twice.
                    long ret = stmt.executeUpdateDelete();
                    if (ret <= 0L) {
                        failedUserIds.add(userIds.get(i));
                        failedRcsNames.add(rcsNames.get(i));
                        failedRcsAvatarIds.add(rcsAvatarIds.get(i));
                    }

                    stmt.clearBindings();
                }

            }

        });
        // When every user already had a row, the INSERT statement is never prepared.
        if (failedUserIds.isEmpty()) return;
        Trace.T(failedUserIds.size());
        // Inserted rows get only user_id, rcs_name, active_status and rcs_avatar; contact_id and
        // mobile_num are left to the table's defaults.
        InnerProvider.fastInsert(RCSContactDataTable.CONTENT_URI, "INSERT INTO rcs_contact (user_id, rcs_name, active_status, rcs_avatar) VALUES (?, ?, 1, ?)", new InnerProvider.IFastInsert()
        {
            @Override
            public void onBind(SQLiteStatement stmt) {
                for (int i = 0; i < failedUserIds.size(); i++) {
                    stmt.bindLong(1, ((Long)failedUserIds.get(i)).longValue());
                    stmt.bindString(2, (String)failedRcsNames.get(i));
                    stmt.bindString(3, (String)failedRcsAvatarIds.get(i));
                    stmt.execute();
                    stmt.clearBindings();
                }

            }

        });
    }

    // Updates existing rows first, then inserts the user ids that matched no row.
    public static void fastInsert(final List<Long> userIds, final List<String> rcsNames)
    {
        // Same two-pass update-then-insert as the three-list overload, but without avatars.
        // rcsNames must line up with userIds, and a null name makes bindString throw.
        Trace.T(userIds.size());

        final List failedUserIds = new ArrayList();
        final List failedRcsNames = new ArrayList();

        // Existing rows keep their rcs_avatar, because only the name and active_status are
        // written.
        InnerProvider.fastInsert(RCSContactDataTable.CONTENT_URI, "UPDATE rcs_contact SET rcs_name = ?, active_status = 1  WHERE user_id = ? ", new InnerProvider.IFastInsert()
        {
            @Override
            public void onBind(SQLiteStatement stmt) {
                for (int i = 0; i < userIds.size(); i++) {
                    stmt.bindString(1, rcsNames.get(i));
                    stmt.bindLong(2, userIds.get(i).longValue());

                    // Zero changed rows means no row for this user id yet, so it is queued for the
                    // INSERT pass.
                    long ret = stmt.executeUpdateDelete();
                    if (ret <= 0L) {
                        failedUserIds.add(userIds.get(i));
                        failedRcsNames.add(rcsNames.get(i));
                    }

                    stmt.clearBindings();
                }

            }

        });
        if (failedUserIds.isEmpty()) return;
        Trace.T(failedUserIds.size());
        // New rows get only user_id, rcs_name and active_status = 1.
        InnerProvider.fastInsert(RCSContactDataTable.CONTENT_URI, "INSERT INTO rcs_contact (user_id, rcs_name, active_status) VALUES (?, ?, 1)", new InnerProvider.IFastInsert()
        {
            @Override
            public void onBind(SQLiteStatement stmt) {
                for (int i = 0; i < failedUserIds.size(); i++) {
                    stmt.bindLong(1, ((Long)failedUserIds.get(i)).longValue());
                    stmt.bindString(2, (String)failedRcsNames.get(i));
                    stmt.execute();
                    stmt.clearBindings();
                }
            }
        });
    }

    /**
     * Upsert keyed on contact_id, through the updateValue overload taking a long id and a boolean.
     * The boolean is passed on but does not change the match.
     */
    public static void insertOrUpdate(ContentResolver cr, ContentValues values, long contactId, boolean isPhoneNumber)
    {
        if (InnerProvider.local_query()) {
            Trace.T(contactId);
            if (!updateValue(cr, values, contactId, isPhoneNumber))
                InnerProvider.insert(RCSContactDataTable.CONTENT_URI, values);
        }
        else {
            Trace.F("error");
        }
    }

    /**
     * Updates every row with this user_id. Returns true when at least one row changed, which tells
     * insertOrUpdate to skip its insert.
     */
    public static boolean updateValue(ContentResolver cr, ContentValues values, long userId)
    {
        boolean result = false;
        if (InnerProvider.local_query()) {
            Trace.T(userId);
            int count = InnerProvider.update(RCSContactDataTable.CONTENT_URI, values, "user_id =? ", new String[] { String.valueOf(userId) });

            if (count > 0) {
                result = true;
            }
            return result;
        }
        Trace.F("error");
        return false;
    }

    /**
     * Upsert keyed on phone number plus raw contact id; see the matching updateValue for which
     * rows count as existing.
     */
    public static void insertOrUpdate(ContentResolver cr, ContentValues values, String phoneNumber, long rawContactId)
    {
        if (InnerProvider.local_query()) {
            Trace.T(phoneNumber);
            if (!updateValue(cr, values, phoneNumber, rawContactId))
                InnerProvider.insert(RCSContactDataTable.CONTENT_URI, values);
        }
        else {
            Trace.F("error");
        }
    }

    /**
     * Upsert keyed on phone number alone. The userId and isPhoneNumber arguments reach updateValue
     * but are not part of its filter.
     */
    public static void insertOrUpdate(ContentResolver cr, ContentValues values, String phoneNumber, long userId, boolean isPhoneNumber)
    {
        if (InnerProvider.local_query()) {
            Trace.T(phoneNumber);
        if (!updateValue(cr, values, phoneNumber, userId, isPhoneNumber))
            InnerProvider.insert(RCSContactDataTable.CONTENT_URI, values);
        }
        else
            Trace.F("error");
    }

    /**
     * Matches rows with this mobile_num whose contact_id is rawContactId or negative. A number
     * stored earlier without a phone-book contact is therefore claimed instead of duplicated.
     */
    public static boolean updateValue(ContentResolver cr, ContentValues values, String phoneNumber, long rawContactId)
    {
        boolean result = false;
        if (InnerProvider.local_query()) {
            Trace.T(phoneNumber);
            // Example: rawContactId 42 and phone "123" update rows (42, "123") and (-1, "123"),
            // but not (7, "123").
            int count = InnerProvider.update(RCSContactDataTable.CONTENT_URI, values, "(contact_id =? OR contact_id < 0 ) AND mobile_num =? ", new String[] { String.valueOf(rawContactId), phoneNumber });

            if (count > 0) {
                result = true;
            }
            return result;
        }
        Trace.F("error");
        return false;
    }

    /**
     * Filters on mobile_num only, so every row with the number changes, whatever its user_id.
     */
    public static boolean updateValue(ContentResolver cr, ContentValues values, String phoneNumber, long userId, boolean isPhoneNumber)
    {
        boolean result = false;
        if (InnerProvider.local_query()) {
            Trace.T(phoneNumber);
            int count = InnerProvider.update(RCSContactDataTable.CONTENT_URI, values, "mobile_num =? ", new String[] { phoneNumber });

            if (count > 0) {
                result = true;
            }

            return result;
        }
        Trace.F("error");
        return false;
    }

    /**
     * Upsert keyed on mobile_num only, through the three-argument updateValue.
     */
    public static void insertOrUpdate(ContentResolver cr, ContentValues values, String phoneNumber)
    {
        if (InnerProvider.local_query()) {
            Trace.T(phoneNumber);
            if (!updateValue(cr, values, phoneNumber))
                InnerProvider.insert(RCSContactDataTable.CONTENT_URI, values);
        }
        else {
            Trace.F("error");
        }
    }

    /**
     * Same mobile_num match as the five-argument overload, without the extra arguments.
     */
    public static boolean updateValue(ContentResolver cr, ContentValues values, String phoneNumber)
    {
        boolean result = false;
        if (InnerProvider.local_query()) {
            Trace.T(phoneNumber);
            int count = InnerProvider.update(RCSContactDataTable.CONTENT_URI, values, "mobile_num=?", new String[] { phoneNumber });

            if (count > 0) {
                result = true;
            }

            return result;
        }
        Trace.F("error");
        return false;
    }

    /**
     * Updates every row whose contact_id equals id. Returns true when at least one row matched.
     */
    public static boolean updateValue(ContentResolver cr, ContentValues values, long id, boolean isPhoneNumber)
    {
        boolean result = false;
        if (InnerProvider.local_query()) {
            Trace.T(id);
            int count = InnerProvider.update(RCSContactDataTable.CONTENT_URI, values, "contact_id=?", new String[] { String.valueOf(id) });
            if (count > 0) {
                result = true;
            }

            return result;
        }
        Trace.F("error");
        return false;
    }

    /**
     * True only if some row with this number has a positive user_id and active_status 1. A row
     * with user_id 0, or one not yet active, does not count.
     */
    public static boolean isActiveByPhoneNumber(ContentResolver cr, String phoneNumber)
    {
        if (InnerProvider.local_query()) {
            boolean result = false;
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, "mobile_num=? AND user_id>0 AND active_status=1", new String[] { phoneNumber }, null);

            if (cur != null) {
                if (cur.moveToNext()) {
                    result = true;
                }
                cur.close();
            }
            Trace.T(phoneNumber + " " + result);
            return result;
        }
        Trace.F("error");
        return false;
    }

    /**
     * True when at least one row has this user_id, whether or not it has card data or is active.
     */
    public static boolean hasContactByUserId(ContentResolver cr, long userId)
    {
        if (InnerProvider.local_query()) {
            boolean result = false;
            Cursor cur = InnerProvider.query(RCSContactDataTable.CONTENT_URI, null, "user_id=?", new String[] { String.valueOf(userId) }, null);

            if (cur != null) {
                if (cur.moveToNext()) {
                    result = true;
                }

                cur.close();
            }
            Trace.T("" + result);
            return result;
        }
        Trace.F("error");
        return false;
    }

    /**
     * Resets is_black to 0 on every row by passing no selection.
     */
    public static void clearBlackList(ContentResolver cr)
    {
        if (InnerProvider.local_query()) {
            ContentValues values = new ContentValues();
            values.put("is_black", Integer.valueOf(0));
            InnerProvider.update(RCSContactDataTable.CONTENT_URI, values, null, null);
            Trace.T();
        }
        else
        {
            Trace.F("error");
        }
    }

    /**
     * Sets or clears the block flag for one user's rows and returns true when at least one row
     * changed.
     */
    public static boolean updateBlackStateByUserId(ContentResolver cr, long userId, boolean isBlack)
    {
        if (InnerProvider.local_query()) {
            ContentValues values = new ContentValues();
            values.put("is_black", Integer.valueOf(isBlack ? 1 : 0));

            int count = 0;

            // A userId of -1 selects every row, so one call can block or unblock the whole table;
            // any other value matches that user's rows only.
            count = userId == -1L ? InnerProvider.update(RCSContactDataTable.CONTENT_URI, values, null, null) : InnerProvider.update(RCSContactDataTable.CONTENT_URI, values, "user_id=?", new String[] { String.valueOf(userId) });

            Trace.T(userId + " " + isBlack);
            if (count > 0) {
                return true;
            }
            return false;
        }
        Trace.F("error");
        return false;
    }

    /**
     * Sets or clears is_black on every row with this number. Returns false when no row has it.
     */
    public static boolean updateBlackStateByPhoneNumber(ContentResolver cr, String phoneNumber, boolean isBlack)
    {
        if (InnerProvider.local_query()) {
            ContentValues values = new ContentValues();
            values.put("is_black", Integer.valueOf(isBlack ? 1 : 0));
            int count = InnerProvider.update(RCSContactDataTable.CONTENT_URI, values, "mobile_num=?", new String[] { phoneNumber });

            Trace.T(phoneNumber + " " + isBlack);
            if (count > 0) {
                return true;
            }
            return false;
        }
        Trace.F("error");
        return false;
    }

    /**
     * Builds a light TUser from the current cursor row, without touching the blobs;
     * getAllGroupByPhoneNumner uses it.
     */
    private static TUser cursorToTUser(Cursor cur)
    {
        TUser p = new TUser();

        p.setUserId(cur.getLong(cur.getColumnIndex("user_id")));
        p.setName(cur.getString(cur.getColumnIndex("rcs_name")));
        // Any positive is_black counts as blocked here, while fillContacts accepts only exactly 1.
        p.setBlack(cur.getInt(cur.getColumnIndex("is_black")) > 0);
        p.setPhoneNumber(cur.getString(cur.getColumnIndex("mobile_num")));
        return p;
    }

    /**
     * Unlike getContactByUserId, this returns null when no row with card data exists. It queries
     * through the given ContentResolver directly and does not check local_query() first.
     */
    public static TUser getUserByUserId(ContentResolver cr, long userId)
    {
        TUser result = null;
        // Rows with NULL rcs_data are excluded, so parseRcsCardFromServer is only ever given a
        // stored blob.
        Cursor cursor = cr.query(RCSContactDataTable.CONTENT_URI, null, "user_id =? AND rcs_data IS NOT NULL", new String[] { String.valueOf(userId) }, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = new TUser();
                result.setUserId(userId);
                int rcsDataColumn = cursor.getColumnIndex("rcs_data");
                byte[] rcsData = cursor.getBlob(rcsDataColumn);
                result.parseRcsCardFromServer(rcsData);
            }
            cursor.close();
        }
        return result;
    }
}
