/*
 * Reads and writes the cloud contact copy table, whose rows each carry a cloud key, a contact data
 * blob and a status, and converts between those rows, ContentValues and SyncContactLog objects.
 * Every method that touches the table first asks InnerProvider.local_query(); only when it is true
 * does the work go through InnerProvider, otherwise it logs "error" and returns false, null or an
 * empty list where a result is expected. packageContentValues builds rows for insert, bulkInsert
 * and update, and packageLog turns a cursor row back into a SyncContactLog for the list readers.
 * The ContentResolver argument is unused except in removeTop.
 */
package com.obvalin.teatalk.database.dao.contact;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.database.table.contact.CloudContactCopyTable;
import com.obvalin.teatalk.model.sync.SyncContactLog;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CloudContactCopyDAO {
	/**
	 * Content URI of the copy table, used as the target of every provider call here despite its
	 * name.
	 */
	public static final Uri TABLE_NAME = CloudContactCopyTable.CONTENT_URI;
    
    // clear the copy table
    public static void clear(ContentResolver cr) {
    	// With no selection the delete removes every row; outside the local process nothing is
    	// deleted.
    	if (InnerProvider.local_query()) {
    		InnerProvider.delete(TABLE_NAME, null, null);
    	} else {
    		Trace.T("error");
    	}
    }

    public static boolean contains(ContentResolver cr, String md5) {
    	if (InnerProvider.local_query()) {
    		boolean result = false;
    		// A null cursor leaves the result false, so a failed query reads the same as an absent
    		// key; one matching row is enough for true.
    		Cursor cursor = InnerProvider.query(TABLE_NAME, null, "cloud_key=?", new String[] {md5}, null);
    		if (cursor != null) {
    			result = cursor.moveToNext();
    	        cursor.close();
    		}
    		return result;
    	} else {
    		Trace.T("error");
    		return false;
    	}
	}
    
    public static void deleteByKey(ContentResolver cr, String key) {
    	if (InnerProvider.local_query()) {
    		// Removes every row with this cloud key, not just one; removeTop is the method that
    		// deletes a single row.
    		InnerProvider.delete(TABLE_NAME, "cloud_key=?", new String[] {key});
    	} else {
    		Trace.T("error");
    	}
	}
    
    public static List<String> getAllKeys(ContentResolver cr) {
    	if (InnerProvider.local_query()) {
    		// Stays null when the query yields no cursor, so callers must tell null apart from an
    		// empty list; the non-local branch also returns null.
    		List<String> result = null;
    		// list all cloud keys
            Cursor cursor = InnerProvider.query(TABLE_NAME, null, null, null, null);

            if (cursor != null) {
            	result = new ArrayList<String>();
            	// Throws IllegalArgumentException if the result lacks cloud_key; the null
            	// projection above returns all columns.
            	int keyIndex = cursor.getColumnIndexOrThrow("cloud_key");
            	while (cursor.moveToNext()) {
            		String key = cursor.getString(keyIndex);
            		// Null keys are skipped, while duplicate keys are kept, so the list can hold
            		// the same key twice.
            		if (key != null) {
                		result.add(key);
            		}
            	}
                cursor.close();
            }
            return result;
    	} else {
    		Trace.T("error");
    		return null;
    	}
	}
    
    /**
     * Maps a SyncContactLog's md5 to cloud_key and its value to contact_data, so this and
     * packageLog form a round trip except for the row id.
     */
    public static ContentValues packageContentValues(SyncContactLog contact) {
        return packageContentValues(contact.md5, contact.value, contact.status);
    }
    
    public static ContentValues packageContentValues(String cloudKey, byte[] data, int status) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("cloud_key", cloudKey);
        // A null blob leaves contact_data out of the values instead of writing null, so an update
        // built with null data keeps the stored blob.
        if (data != null) {
        	contentValues.put("contact_data", data);
        }
        contentValues.put("contact_status", Integer.valueOf(status));
        return contentValues;
    }
    
    public static SyncContactLog packageLog(Cursor cursor) {
        // getColumnIndex gives -1 for an absent column, so the cursor must carry _id, cloud_key,
        // contact_data and contact_status; the readers here query with a null projection, which
        // supplies them all.
        int idIdx = cursor.getColumnIndex("_id");
        int id = cursor.getInt(idIdx);
        int cloudKeyIdx = cursor.getColumnIndex("cloud_key");
        String md5 = cursor.getString(cloudKeyIdx);
        int dataIdx = cursor.getColumnIndex("contact_data");
        byte[] value = cursor.getBlob(dataIdx);
        int statusIdx = cursor.getColumnIndex("contact_status");
        int status = cursor.getInt(statusIdx);
        return new SyncContactLog(id, md5, value, status);
    }
    
    /**
     * @param cr ContentResolver
     * @param contentValues rows to insert
     */
    public static void bulkInsert(ContentResolver cr, ContentValues[] contentValues) {
    	if (InnerProvider.local_query()) {
    		// The whole array goes in one call; outside the local process nothing is inserted.
    		InnerProvider.bulkInsert(TABLE_NAME, contentValues);
    	} else {
    		Trace.T("error");
    	}
    }
    
    // insert a copy row
    public static void insert(ContentResolver cr, ContentValues values) {
    	if (InnerProvider.local_query()) {
    		InnerProvider.insert(TABLE_NAME, values);
    	} else {
    		Trace.T("error");
    	}
    }
    
    public static LinkedList<SyncContactLog> getAllContactList(ContentResolver cr) {
    	if (InnerProvider.local_query()) {
    		// list all rows
            Cursor cursor = InnerProvider.query(CloudContactCopyTable.CONTENT_URI, null, null, null, null);
            // Created before the cursor check so a failed query still returns an empty list rather
            // than null, unlike getAllKeys.
            LinkedList<SyncContactLog> contactCopyList = new LinkedList<SyncContactLog>();

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SyncContactLog item = packageLog(cursor);
                    contactCopyList.add(item);
                }
                cursor.close();
            }
            return contactCopyList;
    	} else {
    		Trace.T("error");
    		return new LinkedList<SyncContactLog>();
    	}
    }

    public static List<SyncContactLog> selectMd5(ContentResolver cr, String md5) {
    	if (InnerProvider.local_query()) {
    		List<SyncContactLog> items = new ArrayList<SyncContactLog>();
    		final String selection = "cloud_key=?";
    		final String[] selectionArgs = new String[] { md5 };
    		Cursor cursor = InnerProvider.query(CloudContactCopyTable.CONTENT_URI, null, selection, selectionArgs,null);
    		if (cursor != null) {
    			// Only the first matching row is read, so the list holds at most one entry even
    			// when several rows share the key; the non-local branch returns an empty
    			// LinkedList.
    			if (cursor.moveToNext()) {
    				SyncContactLog item = packageLog(cursor);
    				items.add(item);
    			}
    			cursor.close();
    		}
    		return items;
    	} else {
    		Trace.T("error");
    		return new LinkedList<SyncContactLog>();
    	}
    }

    public static void update(ContentResolver cr, ContentValues values, int id) {
    	if (InnerProvider.local_query()) {
    		// Targets rows by _id, the value packageLog stores as the SyncContactLog id, so an id
    		// read back through getAllContactList can be passed here.
    		final String selection = "_id=?";
			final String[] selectionArgs = new String[] { String.valueOf(id) };
			InnerProvider.update(TABLE_NAME, values, selection, selectionArgs);
    	} else {
    		Trace.T("error");
    	}
    }

    /**
     * Deletes the first row that has the given cloud key.
     * @param cr ContentResolver
     * @param cloudKey cloud key of the row to remove
     */
    public static void removeTop(ContentResolver cr, String cloudKey) {
    	if (InnerProvider.local_query()) {
    		final String selection = "cloud_key=?";
    		final String[] selectionArgs = new String[] { cloudKey };
    		Cursor cursor = InnerProvider.query(TABLE_NAME, null, selection, selectionArgs, null);
    		if (cursor != null) {
    			// With no sort order the first row is whichever the cursor yields first; e.g. rows
    			// with ids 4 and 7 both keyed "x" lose only one of them, and 7 stays if 4 comes
    			// first.
    			if (cursor.moveToNext()) {
    				int idIdx = cursor.getColumnIndex("_id");
    				int index = cursor.getInt(idIdx);
    				// The delete goes through the passed ContentResolver rather than
    				// InnerProvider, so cr must be non-null here, while the other methods ignore
    				// it.
    				cr.delete(TABLE_NAME, "_id=?", new String[] { String.valueOf(index) });
    			}
    			cursor.close();
    		}
    	} else {
    		Trace.T("error");
    	}
    }
}
