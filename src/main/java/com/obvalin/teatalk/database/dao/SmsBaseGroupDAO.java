/*
 * Mirrors SmsBaseGroup rows into a local table through a ContentResolver, with group_id as the row
 * key. insert upserts a group, and getAll rebuilds every group from the table.
 * deleteLocalCacheData drops local groups whose ids are missing from the caller's list, reading
 * the local ids with queryGroupIds first.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.teatalk.database.table.SmsBaseGroupTable;
import com.obvalin.teatalk.model.chat.SmsBaseGroup;

import java.util.ArrayList;

public class SmsBaseGroupDAO {

	public static void insert(ContentResolver resolver, SmsBaseGroup group) {
		ContentValues values = new ContentValues();
		values.put("group_id", group.groupId);
		values.put("group_name", group.groupName);
		// has_new is stored as an integer flag: true becomes 1 and false becomes 0.
		values.put("has_new", group.hasNew ? 1 : 0);
		// Update first; a new row is inserted only when no row has this group_id.
		int count = resolver.update(SmsBaseGroupTable.CONTENT_URI, values,
				"group_id=" + group.groupId, null);
		if (count <= 0) {
			resolver.insert(SmsBaseGroupTable.CONTENT_URI, values);
		}
	}

	public static void delete(ContentResolver resolver, long groupId) {
		resolver.delete(SmsBaseGroupTable.CONTENT_URI,
				"group_id=" + groupId, null);
	}

	private static ArrayList<Long> queryGroupIds(ContentResolver resolver) {
		Cursor cursor = resolver.query(SmsBaseGroupTable.CONTENT_URI, null,
				null, null, null);
		ArrayList<Long> items = new ArrayList<Long>();
		while (cursor.moveToNext()) {
			items.add(cursor.getLong(cursor
					.getColumnIndex("group_id")));
		}
		cursor.close();
		return items;
	}

	/**
	 * 删除在group里面没有的数据
	 */
	public static void deleteLocalCacheData(ContentResolver resolver,
			ArrayList<Long> groupIds) {
		ArrayList<Long> localGroups = queryGroupIds(resolver);
		// Each contains call scans the given list, so the work grows with local groups times given
		// ids.
		for (Long id : localGroups) {
			if (!groupIds.contains(id)) {
				SmsBaseGroupDAO.delete(resolver, id);
			}
		}
	}

	public static ArrayList<SmsBaseGroup> getAll(ContentResolver resolver) {
		Cursor cursor = resolver.query(SmsBaseGroupTable.CONTENT_URI, null,
				null, null, null);
		ArrayList<SmsBaseGroup> groups = new ArrayList<SmsBaseGroup>();
		while (cursor.moveToNext()) {
			SmsBaseGroup group = new SmsBaseGroup();
			group.groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
			group.groupName = cursor.getString(cursor
					.getColumnIndex("group_name"));
			// Only a stored 1 reads as true; 0 or any other number reads as false.
			group.hasNew = cursor.getInt(cursor
					.getColumnIndex("has_new")) == 1;
			groups.add(group);
		}
		cursor.close();
		return groups;
	}

}
