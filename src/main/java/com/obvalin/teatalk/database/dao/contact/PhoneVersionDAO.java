/*
 * Stores phone-number rows with a contact id and a contact version in the phone_version table,
 * going through InnerProvider only when InnerProvider.local_query() is true and otherwise logging
 * "error" with a false or null result where one is expected. insert makes sure the table exists
 * before writing, update overwrites every row with the same phone number and reports whether any
 * changed, and packageContentValues builds the values for both. getAll returns just the phone
 * numbers, while getSingleEntity looks up one full row by contact id or by phone number.
 */
package com.obvalin.teatalk.database.dao.contact;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.table.contact.PhoneVersionTable;
import com.obvalin.teatalk.model.sync.PhoneVersionData;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

import java.util.ArrayList;
import java.util.List;

public class PhoneVersionDAO {
    /**
     * @return Uri
     */
    private static Uri getTableUri() {
        return PhoneVersionTable.CONTENT_URI;
    }

    /**
     * @param cr                 ContentResolver
     * @param phoneNo             phone number
     * @param contactId             contact id
     * @param version       contact version
     */
    public static void insert(ContentResolver cr, String phoneNo, long contactId, long version) {
    	if (InnerProvider.local_query()) {
    		// An empty or null number inserts nothing, without logging.
    		if (!TextUtils.isEmpty(phoneNo)) {
    			// tableIsExist is given the create statement; when it reports false the same
    			// CREATE TABLE IF NOT EXISTS runs through the application context's resolver, and
    			// IF NOT EXISTS leaves an existing table untouched.
    			if (! ProviderExecSQL.tableIsExist(cr,"CREATE TABLE IF NOT EXISTS phone_version (phone_number TEXT,contact_id INT64 ,contact_version INT64);")) {
        			ProviderExecSQL.execSQL(CoreContext.getInstance().getContext().getContentResolver(),
        					"CREATE TABLE IF NOT EXISTS phone_version (phone_number TEXT,contact_id INT64 ,contact_version INT64);");
                }
    			ContentValues values = packageContentValues(phoneNo, contactId, version);
    			// Inserts even if a row for this number already exists, so one number can end up
    			// with several rows.
    			InnerProvider.insert(getTableUri(), values);
            }
    	} else {
    		Trace.T("error");
    	}
        
    }

    /**
     * @param cr                 ContentResolver
     * @param phoneNo             phone number
     */
    public static void delete(ContentResolver cr, String phoneNo) {
    	if (InnerProvider.local_query()) {
    		// String.valueOf turns a null number into the text "null", so a null argument matches
    		// rows holding that text rather than throwing.
    		InnerProvider.delete(getTableUri(), "phone_number=?",
                    new String[]{String.valueOf(phoneNo)});
    	} else {
    		Trace.T("error");
    	}
        
    }

    /**
     * @param cr                 ContentResolver
     * @param phoneNo             phone number
     * @param contactId             contact id
     * @param version       contact version
     */
    public static boolean update(ContentResolver cr, String phoneNo, long contactId,
    		long version) {
    	if (InnerProvider.local_query()) {
    		ContentValues values = packageContentValues(phoneNo, contactId, version);
            // The number goes in unconverted here; a count of 0 means no row had the number, and
            // nothing is inserted in that case.
            int count = InnerProvider.update(getTableUri(), values, "phone_number=?",
            		new String[]{phoneNo});
    		// True when one or more rows changed; e.g. two rows with the number both get the new
    		// id and version, giving a count of 2.
    		return count>0;
    	} else {
    		Trace.T("error");
            return false;
    	}
    }

    /**
     * @param phoneNo             phone number
     * @param contactId             contact id
     * @param version       contact version
     */
    private static ContentValues packageContentValues(String phoneNo, long contactId,
    		long version) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("phone_number", phoneNo);
        contentValues.put("contact_id", contactId);
        contentValues.put("contact_version", version);
        return contentValues;
    }

    /**
     * @param cr ContentResolver
     */
    public static List<PhoneVersionData> getAll(ContentResolver cr) {
    	if (InnerProvider.local_query()) {
    		List<PhoneVersionData> result = new ArrayList<PhoneVersionData>();
            Cursor cursor = InnerProvider.query(getTableUri(), null,
                    null, null,null);
            String phoneNumber;
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));

                        // Rows with empty numbers are skipped, and only the number is set on each
                        // result; contact id and version are not filled in.
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            PhoneVersionData phoneVersionData = new PhoneVersionData();
                            phoneVersionData.setPhoneNumber(phoneNumber);
                            result.add(phoneVersionData);
                        }
                    }
                    cursor.close();
                } catch (Exception e) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return result;
    	} else {
    		Trace.T("error");
            return null;
    	}
    }

    /**
     * @param cr ContentResolver
     * @param phoneNoMD5 phone number
     * @param contactId contact id
     * @param PHONE_PREFIX prefix for the alternative phone number match
     */
    public static PhoneVersionData getSingleEntity(ContentResolver cr, String phoneNoMD5,
                                                   long contactId, String PHONE_PREFIX) {
    	if (InnerProvider.local_query()) {
    		PhoneVersionData phoneVersionData = null;
            String selection;
            String[] selectionArgs;
            Cursor cursor = null;
            // A positive contact id takes precedence and the number is ignored; only when the id
            // is 0 or negative is the number used, and with no number the method returns null
            // without querying.
            if (contactId > 0) {
                selection = "contact_id=?";
                selectionArgs = new String[]{String.valueOf(contactId)};
            } else {
                if (TextUtils.isEmpty(phoneNoMD5)) {
                    return phoneVersionData;
                }
                selection = "phone_number=? OR phone_number=?";
                // Matches the number either as given or with PHONE_PREFIX in front; e.g. prefix
                // "p" and number "abc" match "abc" or "pabc".
                selectionArgs = new String[]{phoneNoMD5, PHONE_PREFIX + phoneNoMD5};
            }
            cursor = InnerProvider.query(getTableUri(), null, selection,
                    selectionArgs, null);

            String phoneNumber;
            long phoneContactId;
            long phoneVersion;
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
                        phoneContactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
                        phoneVersion = cursor.getLong(cursor.getColumnIndex("contact_version"));
                        // The first row with a non-empty number and a positive contact id wins;
                        // rows failing either test are skipped, and with none passing the result
                        // stays null.
                        if (!TextUtils.isEmpty(phoneNumber) && phoneContactId > 0) {
                            phoneVersionData = new PhoneVersionData();
                            phoneVersionData.setPhoneNumber(phoneNumber);
                            phoneVersionData.setContactId(phoneContactId);
                            phoneVersionData.setContactVersion(phoneVersion);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // return what was found so far
                } finally {
                    // The cursor is closed in finally on every path, including the break and a
                    // swallowed exception.
                    cursor.close();
                }
            }
            return phoneVersionData;
    	} else {
    		Trace.T("error");
            return null;
    	}
    }
}
