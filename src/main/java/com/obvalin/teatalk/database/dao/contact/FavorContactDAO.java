/*
 * Manages favourite-contact rows, each a contact key, an optional phone number and an integer
 * sync_status, through InnerProvider when InnerProvider.local_query() is true. Otherwise
 * getAllContact asks the AIDL manager from RCSAppContext, while every other table method logs
 * "error" and returns an empty result where one is expected. Status drives the queries: the two
 * contact-key readers skip status 3, getListToUpload takes every status except 1, deleteNeedToDel
 * drops status 3 rows and updateNeedToUpload moves status 2 to 1. insert builds rows with
 * packageContentValues, and packageFavorContact turns cursor rows into FavorContact objects whose
 * md5 field holds the contact key.
 */
package com.obvalin.teatalk.database.dao.contact;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.contact.FavorContactTable;
import com.obvalin.teatalk.model.sync.FavorContact;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FavorContactDAO {

	/**
	 * @param cr ContentResolver
	 */
	public static void clear(ContentResolver cr) {
		// Deletes every row regardless of status.
		if (InnerProvider.local_query()) {
			Trace.F();
			InnerProvider.delete(getTableUri(), null, null);
		} else {
			Trace.F("error");
		}
	}

	private static Uri getTableUri() {
		return FavorContactTable.CONTENT_URI;
	}

	/**
	 * @param cr
	 *            ContentResolver
	 * @param contactKey
	 *            contact key
	 * @param phoneNo
	 *            phone number
	 * @param syncStatus
	 *            sync status
	 */
	public static void insert(ContentResolver cr, String contactKey,
			String phoneNo, int syncStatus) {
		if (InnerProvider.local_query()) {
			Trace.F(contactKey + " " + syncStatus);
			ContentValues values = packageContentValues(contactKey, phoneNo,
					syncStatus);
			InnerProvider.insert(getTableUri(), values);
		} else {
			Trace.F("error");
		}
	}

	public static void insert(ContentResolver cr, String contactKey,
			int syncStatus) {
		if (InnerProvider.local_query()) {
			Trace.F(contactKey + " " + syncStatus);
			// Passing null makes packageContentValues leave phone_no out of the row entirely.
			ContentValues values = packageContentValues(contactKey, null,
					syncStatus);
			InnerProvider.insert(getTableUri(), values);
		} else {
			Trace.F("error");
		}
	}

	public static Map<String, List<String>> getAllGroupByContact(ContentResolver cr) {
		if (InnerProvider.local_query()) {
			Trace.F();
			// Keyed by contact key, each list gathering that contact's phone numbers in cursor
			// order; the HashMap does not keep the contact_key sort of the query.
			Map<String, List<String>> result = new HashMap<String, List<String>>();
			Cursor cursor = null;
			try {
				cursor = InnerProvider.query(getTableUri(), new String[] { "contact_key", "phone_no" },
								"sync_status!=3", null, "contact_key");
				if (cursor != null) {
					while (cursor.moveToNext()) {
						String contactKey = cursor.getString(0);
						String mobile = cursor.getString(1);

						List<String> list;
						// First sight of a key creates its list; e.g. rows (k1, "111"), (k1,
						// "222"), (k2, NULL) give {k1: ["111", "222"], k2: [null]}.
						if (!result.containsKey(contactKey)) {
							list = new ArrayList<String>();
							result.put(contactKey, list);
						} else {
							list = result.get(contactKey);
						}
						list.add(mobile);
					}
					cursor.close();
				}
			} catch (Exception e) {
				if (cursor != null) {
					cursor.close();
				}
			}
			return result;
		} else {
			Trace.F("error");
			return new HashMap<String, List<String>>();
		}
	}

	public static List<String> getAllContact(ContentResolver cr) {
		if (InnerProvider.local_query()) {
			Trace.F();
			List<String> result = new ArrayList<String>();
			Cursor cursor = null;
			try {
				cursor = InnerProvider.query(getTableUri(), new String[] { "contact_key" },
						"sync_status!=3"
						, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						String contactKey = cursor.getString(0);
						// Drops duplicate keys while keeping first-seen order; the list scan makes
						// this quadratic in the number of distinct keys.
						if (!result.contains(contactKey)) {
							result.add(contactKey);
						}
					}
					cursor.close();
				}
			} catch (Exception e) {
				if (cursor != null) {
					cursor.close();
				}
			}
			return result;
		} else {
			// Outside the local process the list comes from the AIDL manager instead of being
			// empty, and no error is logged.
			List<String> result = RCSAppContext
					.getInstance()
					.getAidlManager().
					getAllContactFavorContactDAO();
			return result;
		}
	}

	// get all contact list By the specific contactKey
	public static ArrayList<FavorContact> getAllList(ContentResolver cr,
			String contactKey) {
		if (InnerProvider.local_query()) {
			Trace.F(contactKey);
			ArrayList<FavorContact> favorContactList = new ArrayList<FavorContact>();
			// Unlike getAllContact, rows at status 3 are included.
			Cursor cursor = InnerProvider.query(getTableUri(), null,
					"contact_key=?", new String[] { contactKey }, null);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					FavorContact item = packageFavorContact(cursor);
					favorContactList.add(item);
				}
				cursor.close();
			}
			return favorContactList;
		} else {
			Trace.F("error");
			return new ArrayList<FavorContact>();
		}
	}

	// get the contacts whose sync status is not 1
	public static ArrayList<FavorContact> getListToUpload(ContentResolver cr) {
		if (InnerProvider.local_query()) {
			Trace.F();
			ArrayList<FavorContact> favorContactList = new ArrayList<FavorContact>();
			// Includes status 3 rows as well as 2 and any other value except 1.
			Cursor cursor = InnerProvider.query(getTableUri(), null, "sync_status!=1", null,null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					FavorContact item = packageFavorContact(cursor);
					favorContactList.add(item);
				}
				cursor.close();
			}
			return favorContactList;
		} else {
			Trace.F("error");
			return new ArrayList<FavorContact>();
		}
	}

	// update a contact status id
	public static void update(ContentResolver cr, int id, int syncStatus) {
		if (InnerProvider.local_query()) {
			Trace.F(id + " " + syncStatus);
			ContentValues values = new ContentValues();
			values.put("sync_status", syncStatus);
			// Matches on _id, the value packageFavorContact stores in FavorContact.id.
			InnerProvider.update(getTableUri(), values,
					"_id=?", new String[] { String.valueOf(id) });
		} else {
			Trace.F("error");
		}
	}

	// delete a contact id
	public static void delete(ContentResolver cr, int id) {
		if (InnerProvider.local_query()) {
			Trace.F(id);
			InnerProvider.delete(getTableUri(), "_id=?", new String[] { String
					.valueOf(id) });

		} else {
			Trace.F("error");
		}
	}

	// get the contact Linked list
	public static LinkedList<FavorContact> getAllList(ContentResolver cr) {
	
		if (InnerProvider.local_query()) {
			Trace.F();
			LinkedList<FavorContact> favorContactList = new LinkedList<FavorContact>();
			// Returns every row, status 3 included, in a LinkedList.
			Cursor cursor = InnerProvider.query(getTableUri(), null, null, null, null);
	
			if (cursor != null) {
				while (cursor.moveToNext()) {
					FavorContact item = packageFavorContact(cursor);
					favorContactList.add(item);
				}
				cursor.close();
			}
			return favorContactList;
		} else {
			Trace.F("error");
			return new LinkedList<FavorContact>();
		}
	}

	private static ContentValues packageContentValues(String contactKey,
			String mobile, int syncStatus) {
		Trace.F(contactKey + " " + mobile + " " + syncStatus);
		ContentValues contentValues = new ContentValues();
		// An empty or null mobile becomes "" and the next check then leaves phone_no out, so
		// phone_no is written only when non-empty; e.g. ("k1", "", 2) gives {contact_key: k1,
		// sync_status: 2}.
		if (TextUtils.isEmpty(mobile)) {
			mobile = "";
		}
		contentValues.put("contact_key", contactKey);
		if (!TextUtils.isEmpty(mobile)) {
			contentValues.put("phone_no", mobile);
		}
		contentValues.put("sync_status", syncStatus);
		return contentValues;
	}

	private static FavorContact packageFavorContact(Cursor cursor) {
		FavorContact favorContact = new FavorContact();
		favorContact.id = cursor.getInt(cursor
				.getColumnIndex("_id"));
		// The contact key is stored in the md5 field.
		favorContact.md5 = cursor.getString(cursor
				.getColumnIndex("contact_key"));
		favorContact.mobile = cursor.getString(cursor
				.getColumnIndex("phone_no"));
		favorContact.status = cursor.getInt(cursor
				.getColumnIndex("sync_status"));
		return favorContact;
	}

	public static void deleteNeedToDel(ContentResolver contentResolver) {
		if (InnerProvider.local_query()) {
			Trace.F();
			// Removes all rows at status 3, the same rows getAllGroupByContact and getAllContact
			// skip.
			InnerProvider.delete(getTableUri(), "sync_status=3", null);
		} else {
			Trace.F("error");
		}
	}

	public static void updateNeedToUpload(ContentResolver contentResolver) {
		if (InnerProvider.local_query()) {
			Trace.F();
			ContentValues contentValues = new ContentValues();
			contentValues.put("sync_status", Integer.valueOf(1));
			// Moves every status 2 row to 1; rows at 1 are then left out of getListToUpload.
			InnerProvider.update(getTableUri(), contentValues,
					"sync_status=2", null);
		} else {
			Trace.F("error");
		}
	}
}
