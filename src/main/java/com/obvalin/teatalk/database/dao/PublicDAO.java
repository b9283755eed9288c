/*
 * Keeps PublicEntity records in the public table, keyed by public_id. It also holds two pieces of
 * static state: a search list and a current entity, both created non-null in the static
 * initializer and replaceable through their setters. Reads map rows through readEntity, and writes
 * go through toContentValues, with the two boolean flags stored as 1 or 0. Each provider call is
 * gated by InnerProvider.local_query(). In remote mode the writers and getOne only log, while list
 * queries return an empty list.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.database.table.PublicTable;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

public class PublicDAO {
	/**
	 * Shared by all callers: getSearchList returns this same list object, so changes made through
	 * it are seen by every later caller.
	 */
	static List<PublicEntity> searchList;
	/**
	 * Starts as an empty PublicEntity rather than null, until setCurrentPublicEntity replaces it.
	 */
	static PublicEntity currentPublicEntity;
	static {
		searchList = new ArrayList<PublicEntity>();
		currentPublicEntity = new PublicEntity();
	}

	public static List<PublicEntity> getFocusPublicList(ContentResolver resolver) {
		// A null selection with null arguments returns every row of the table.
		return queryList(resolver, null, null);
	}

	/** Updates the public's row, or inserts it when no row was updated. */
	public static void insertOrUpdateOne(ContentResolver resolver, long pubicId, ContentValues values) {
		if (InnerProvider.local_query()) {
			boolean isSuccess = updateValues(resolver, pubicId, values);
			// When no row was updated, public_id is put into the caller's own values map before
			// inserting, so the caller's map gains that key. Example: updating id 42 matches no
			// row, so values gets public_id=42 and a new row is inserted.
			if (!isSuccess) {
				values.put("public_id", pubicId);
				insertValues(resolver, values);
			}
		} else {
			Trace.T("error");
		}
	}

	public static boolean updateOne(ContentResolver resolver, PublicEntity entity) {
		if (InnerProvider.local_query()) {
			String selection = "public_id=?";
			// toContentValues also writes public_id, set to the same id used in the selection.
			String[] selectionArgs = { String.valueOf(entity.getPublicId()) };
			int count = InnerProvider.update(PublicTable.CONTENT_URI, toContentValues(entity), selection,
					selectionArgs);
			return (count > 0);
		} else {
			Trace.T("error");
		}
		return false;
	}

	/**
	 * delete one from db
	 * 
	 * @param resolver
	 *            ContentResolver
	 * @param pubicId
	 *            public id
	 */
	public static void deleteOne(ContentResolver resolver, long pubicId) {
		if (InnerProvider.local_query()) {
			String selection = "public_id=?";
			String[] selectionArgs = { String.valueOf(pubicId) };
			InnerProvider.delete(PublicTable.CONTENT_URI, selection, selectionArgs);
		} else {
			Trace.T("error");
		}
	}

	private static ContentValues toContentValues(PublicEntity entity) {
		ContentValues values = new ContentValues();
		// A null entity yields an empty value set rather than an exception.
		if (entity != null) {
			values.put("public_id", entity.getPublicId());
			values.put("public_name", entity.getName());
			values.put("public_portrait_id", entity.getPortraitId());
			values.put("public_description", entity.getDescrpiton());
			// Both flags become 1 or 0; readEntity treats only 1 as true.
			values.put("public_isreveive_message", entity.isReceiveMessage() ? 1 : 0);
			values.put("public_is_attentive", entity.isAttentive() ? 1 : 0);
			values.put("public_menu_content", entity.getMenuBlob());
			values.put("public_intro", entity.getIntro());
		}

		return values;
	}

	public static void insertOne(ContentResolver resolver, PublicEntity entity) {
		if (InnerProvider.local_query()) {
			try {
				InnerProvider.insert(PublicTable.CONTENT_URI, toContentValues(entity));
			} catch (Exception e) {
				// Insert failures are printed and swallowed; the caller gets no signal.
				e.printStackTrace();
			}
		} else {
			Trace.T("error");
		}
	}

	private static void insertValues(ContentResolver resolver, ContentValues values) {
		if (InnerProvider.local_query()) {
			try {
				InnerProvider.insert(PublicTable.CONTENT_URI, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Trace.T("error");
		}
	}

	private static boolean updateValues(ContentResolver resolver, long pubicId, ContentValues values) {
		if (InnerProvider.local_query()) {
			String selection = "public_id=?";
			String[] selectionArgs = { String.valueOf(pubicId) };
			int count = InnerProvider.update(PublicTable.CONTENT_URI, values, selection, selectionArgs);
			return (count > 0);
		} else {
			Trace.T("error");
		}
		return false;
	}

	private static List<PublicEntity> queryList(ContentResolver resolver, String selection, String[] selectionArgs) {
		List<PublicEntity> list = new ArrayList<PublicEntity>();
		Cursor cursor = null;
		if (InnerProvider.local_query()) {
			// In remote mode no query runs, and the empty list is returned without logging.
			cursor = InnerProvider.query(PublicTable.CONTENT_URI, null, selection, selectionArgs, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					list.add(readEntity(cursor));
				}
				cursor.close();
			}
		}
		return list;
	}

	public static PublicEntity getOne(ContentResolver resolver, long pubicId) {
		if (InnerProvider.local_query()) {
			PublicEntity target = null;
			String selection = "public_id=?";
			String[] selectionArgs = { String.valueOf(pubicId) };
			Cursor cursor = InnerProvider.query(PublicTable.CONTENT_URI, null, selection, selectionArgs, null);
			if (cursor != null) {
				// Only the first matching row is used; the result stays null when none matches or
				// the cursor is null.
				if (cursor.moveToNext()) {
					target = readEntity(cursor);
				}
				cursor.close();
			}
			return target;
		} else {
			Trace.T("error");
		}
		return null;
	}

	private static PublicEntity readEntity(Cursor cursor) {
		PublicEntity entity = new PublicEntity();
		entity.setPublicId(cursor.getLong(cursor.getColumnIndex("public_id")));
		entity.setName(cursor.getString(cursor.getColumnIndex("public_name")));
		entity.setPortraitId(cursor.getString(cursor.getColumnIndex("public_portrait_id")));
		entity.setDescrpiton(cursor.getString(cursor.getColumnIndex("public_description")));
		// Both flag columns are read as long and compared with 1, so any other stored value,
		// including 0, reads as false.
		long result = cursor.getLong(cursor.getColumnIndex("public_isreveive_message"));
		entity.setIsReceiveMessage(result == 1);
		result = cursor.getLong(cursor.getColumnIndex("public_is_attentive"));
		entity.setIsAttentive(result == 1);
		byte[] blob = cursor.getBlob(cursor.getColumnIndex("public_menu_content"));
		String intro = cursor.getString(cursor.getColumnIndex("public_intro"));
		entity.setIntro(intro);
		
		entity.setMenuBlob(blob);
		return entity;
	}

	public static List<PublicEntity> getSearchList() {
		return searchList;
	}

	public static void setSearchList(List<PublicEntity> searchList) {
		PublicDAO.searchList = searchList;
	}

	public static List<PublicEntity> getFocusList() {
		// Passes a null resolver, which queryList does not use, then logs the list size, or -1 for
		// null.
		List<PublicEntity> result = PublicDAO.getFocusPublicList(null);
		Trace.T("#### " + (result == null ? -1 : result.size()));
		return result;
	}

	public static PublicEntity getCurrentPublicEntity() {
		return currentPublicEntity;
	}

	public static void setCurrentPublicEntity(PublicEntity currentPublicEntity) {
		PublicDAO.currentPublicEntity = currentPublicEntity;
	}
}
