/*
 * Keeps a local copy of SmsBaseDetail rows through a ContentResolver, keyed by table_key, which
 * insert fills from getGroupSMSId(). insert upserts a row, getList reads the rows of one group_id,
 * and deleteLocalCacheData prunes rows whose key is absent from a caller's list, using
 * queryTableKeys and delete.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.teatalk.database.table.SmsBaseDetailTable;
import com.obvalin.teatalk.model.chat.SmsBaseDetail;

import java.util.ArrayList;

public class SmsBaseDetailDAO {

	public static void insert(ContentResolver resolver, SmsBaseDetail group) {
		ContentValues values = new ContentValues();
		values.put("table_key", group.getGroupSMSId());
		values.put("group_id", group.groupId);
		values.put("sms_id", group.smsId);
		values.put("content", group.content);
		// Upsert: a row matching the key is overwritten, and only when update reports zero rows is
		// a new row inserted.
		int count = resolver.update(SmsBaseDetailTable.CONTENT_URI, values,
				"table_key=" + group.getGroupSMSId(), null);
		if (count <= 0) {
			resolver.insert(SmsBaseDetailTable.CONTENT_URI, values);
		}
	}

	public static void delete(ContentResolver resolver, long groupSMSId) {
		resolver.delete(SmsBaseDetailTable.CONTENT_URI,
				"table_key=" + groupSMSId, null);
	}

	/**
	 * Reads every row and returns only its table_key values, in cursor order.
	 */
	private static ArrayList<Long> queryTableKeys(ContentResolver resolver) {
		Cursor cursor = resolver.query(SmsBaseDetailTable.CONTENT_URI, null,
				null, null, null);
		ArrayList<Long> items = new ArrayList<Long>();
		while (cursor.moveToNext()) {
			items.add(cursor.getLong(cursor
					.getColumnIndex("table_key")));
		}
		cursor.close();
		return items;
	}

	public static void deleteLocalCacheData(ContentResolver resolver,
			ArrayList<Long> keys) {
		// Example: kept keys [1, 2] and local keys [1, 3] delete only row 3; an empty kept list
		// deletes every local row.
		ArrayList<Long> localKeys = queryTableKeys(resolver);
		for (Long key : localKeys) {
			if (!keys.contains(key)) {
				SmsBaseDetailDAO.delete(resolver, key);
			}
		}
	}

	public static ArrayList<SmsBaseDetail> getList(ContentResolver resolver,
			long groupId) {
		Cursor cursor = resolver.query(SmsBaseDetailTable.CONTENT_URI, null,
				"group_id=" + groupId, null, null);
		ArrayList<SmsBaseDetail> items = new ArrayList<SmsBaseDetail>();
		// table_key is not copied into the returned objects; only group_id, sms_id and content are
		// set.
		while (cursor.moveToNext()) {
			SmsBaseDetail detail = new SmsBaseDetail();
			detail.groupId = cursor.getInt(cursor
					.getColumnIndex("group_id"));
			detail.smsId = cursor.getInt(cursor
					.getColumnIndex("sms_id"));
			detail.content = cursor.getString(cursor
					.getColumnIndex("content"));
			items.add(detail);
		}
		cursor.close();
		return items;
	}

}
