/*
 * Maintains a mapping table between md5 keys and phone-book contact ids, where one key can map to
 * several ids. getContentValue builds single rows that batchInsert writes in one bulk call,
 * truncate empties the table with raw SQL, and the readers return either the whole mapping grouped
 * by key or the ids for one key. Outside the local process the writers and getAllPhoneBookCopy
 * only log "error"; getContactIds asks the AIDL manager from RCSAppContext instead.
 */
package com.obvalin.teatalk.database.dao.contact;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.contact.PhoneBookMappingTable;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneBookMappingDAO {
	
	public static HashMap<String, ArrayList<Long>> getAllPhoneBookCopy(ContentResolver cr) {
		if (InnerProvider.local_query()) {
			// map each md5 key to its contact ids
	        HashMap<String, ArrayList<Long>> phoneBookHash = new HashMap<String, ArrayList<Long>>();
	        Cursor cursor = InnerProvider.query(PhoneBookMappingTable.CONTENT_URI, null, null, null, null);
	        
	        if (cursor != null) {
	        	// Indexes are looked up once before the loop since every row shares the same
	        	// columns.
	        	int md5KeyColumnIdx = cursor.getColumnIndex("md5_key");
	        	int contactIdColumnIdx = cursor.getColumnIndex("contact_id");
	        	
	        	while (cursor.moveToNext()) {
	        		String md5 = cursor.getString(md5KeyColumnIdx);
	        		long contactId = cursor.getLong(contactIdColumnIdx);
	                
	                ArrayList<Long> contactIds;
	                // Groups ids by key in cursor order; e.g. rows (a,1), (a,2), (b,3) give {a:
	                // [1, 2], b: [3]}, and a repeated pair appears twice in its list.
	                if (phoneBookHash.containsKey(md5)) {
	                    contactIds = phoneBookHash.get(md5);
	                } else {
	                    contactIds = new ArrayList<Long>();
	                    phoneBookHash.put(md5, contactIds);
	                }
	                
	                contactIds.add(contactId);
	            }
	            cursor.close();
	        }
	        return phoneBookHash;
		} else {
			Trace.F("error");
			return new HashMap<String, ArrayList<Long>>();
		}
	}
	
	/**
     * @param cr ContentResolver
     * @param contentValues rows to insert
     */
    public static void batchInsert(ContentResolver cr, ContentValues[] contentValues) {
    	if (InnerProvider.local_query()) {
    		InnerProvider.bulkInsert(PhoneBookMappingTable.CONTENT_URI, contentValues);
    	} else {
    		Trace.F("error");
    	}
        
    }
    
	/**
     * @param cr ContentResolver
     */
	public static void truncate(ContentResolver cr) {
		if (InnerProvider.local_query()) {
			// Runs a DELETE statement on phonebook_mapping through ProviderExecSQL rather than
			// through the content URI.
			ProviderExecSQL.execSQL(cr, "DELETE FROM phonebook_mapping");
		} else {
			Trace.F("error");
		}
	}
	
	public static void remove(ContentResolver cr, Long contactId) {
		if (InnerProvider.local_query()) {
			// A null id deletes nothing; otherwise every row for that contact goes, under any key.
			if (contactId != null) {
	            InnerProvider.delete(PhoneBookMappingTable.CONTENT_URI, "contact_id=?",
	                    new String[] { String.valueOf(contactId) });
	        }
		} else {
			Trace.F("error");
		}
    }
	
	public static ContentValues getContentValue(Long contactId, String md5){
        ContentValues item = new ContentValues();
        // Column names must match what the readers here query: contact_id and md5_key.
        item.put("contact_id", contactId);
        item.put("md5_key", md5);
        return item;
    }
	
	public static ArrayList<Long> getContactIds(ContentResolver cr, String md5) {
		if (InnerProvider.local_query()) {
			ArrayList<Long> contactIds = new ArrayList<Long>();
	        Cursor cursor = InnerProvider.query(PhoneBookMappingTable.CONTENT_URI, null,
	        		"md5_key=?", new String[] {md5}, null);
	        if (cursor != null) {
	        	while (cursor.moveToNext()) {
	        		Long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
	                contactIds.add(contactId);
	        	}
	        	cursor.close();
	        }
	        return contactIds;
		} else {
			// Outside the local process the ids come from the AIDL manager.
			return (ArrayList<Long>) RCSAppContext.getInstance().getAidlManager().getContactIdsPhoneBookMappingDAO(md5);
		}
	}
}
