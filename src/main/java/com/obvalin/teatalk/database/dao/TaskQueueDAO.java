/*
 * Persists Task objects as rows of a task table: task_id is the key, task_type is stored as is,
 * and the content object is serialized to a byte blob. Every public method does its work only when
 * InnerProvider.local_query() is true. Otherwise it logs "error" through Trace and touches no row,
 * with query returning null and queryAll an empty list. toContentValues and fromCursor are the two
 * halves of the row mapping and must name the same columns.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.android.api.utils.Ojbect2ByteArray;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.database.table.TaskQueueTable;
import com.obvalin.teatalk.task.Task;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

public class TaskQueueDAO {

	public static void insert(ContentResolver reference, Task task) {

		if (InnerProvider.local_query()) {
			ContentValues values = toContentValues(task);
			// This is a plain insert, not an upsert: a second insert with the same task_id is left
			// to the table's own rules.
			InnerProvider.insert(TaskQueueTable.CONTENT_URI, values);
		} else {
			Trace.T("error");
		}

	}

	private static ContentValues toContentValues(Task task) {
		ContentValues values = new ContentValues();
		values.put("task_id", task.taskId);
		values.put("task_type", task.taskType);
		// content goes through Ojbect2ByteArray here, and fromCursor turns the blob back with
		// byteArray2Object, so the two calls must stay paired.
		values.put("task_content",
				Ojbect2ByteArray.oject2ByteArray(task.content));
		return values;
	}

	private static Task fromCursor(Cursor cursor) {
		String task_id = cursor.getString(cursor
				.getColumnIndex("task_id"));
		int task_type = cursor.getInt(cursor
				.getColumnIndex("task_type"));
		byte[] content = cursor.getBlob(cursor
				.getColumnIndex("task_content"));
		Object bytes = Ojbect2ByteArray.byteArray2Object(content);
		return new Task(task_id, task_type, bytes);
	}

	public static void delete(ContentResolver reference, String id) {

		if (InnerProvider.local_query()) {
			InnerProvider.delete(TaskQueueTable.CONTENT_URI,
					"task_id=?", new String[] { id });
		} else {
			Trace.T("error");
		}

	}

	public static void delete(ContentResolver reference, String where,
			String[] whereArgs) {

		if (InnerProvider.local_query()) {
			InnerProvider.delete(TaskQueueTable.CONTENT_URI, where, whereArgs);
		} else {
			Trace.T("error");
		}

	}

	public static void deleteAll() {
		// Passes null where and args, so the delete through InnerProvider has no row filter.
		delete(null, null, null);
	}

	public static Task query(ContentResolver reference, String id) {
		Task task = null;
		if (InnerProvider.local_query()) {
			Cursor cursor = InnerProvider.query(TaskQueueTable.CONTENT_URI, null,
					"task_id=?", new String[] { id }, null);
			// Only the first row with this task_id is returned; the result is null when none
			// matches.
			if (cursor.moveToNext()) {
				task = fromCursor(cursor);
			}
			cursor.close();
		} else {
			Trace.T("error");
			task = null;
		}

		return task;
	}

	public static List<Task> queryAll(ContentResolver reference) {

		if (InnerProvider.local_query()) {
			List<Task> list = new ArrayList<Task>();

			Cursor cursor = InnerProvider.query(TaskQueueTable.CONTENT_URI, null, null, null,
					null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Task task = fromCursor(cursor);
					list.add(task);
				}
				cursor.close();
			}
			return list;
		} else {
			Trace.T("error");
			return new ArrayList<Task>();
		}
	}

}
