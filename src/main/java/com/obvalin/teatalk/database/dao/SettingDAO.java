/*
 * Stores and reads string settings as key-value rows at a caller-given URI. When
 * InnerProvider.local_query() is true, both methods work on the rows through InnerProvider.
 * Otherwise they hand the call to the manager from RCSAppContext.getAidlManager().
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalkavsdk.content.InnerProvider;

public class SettingDAO {

	public static void put(ContentResolver resolver, Uri uri, String setingKey,
			String setingValue) {
		if (InnerProvider.local_query()) {
			ContentValues values = new ContentValues();
			values.put("setting_key", setingKey);
			values.put("setting_value", setingValue);
			// Upsert: update the row whose setting_key matches, and insert only when no row was
			// changed, so a key keeps a single row as long as writes go through here.
			int count = InnerProvider.update(uri, values, "setting_key=?",
					new String[] { String.valueOf(setingKey) });
			if (count <= 0) {
				InnerProvider.insert(uri, values);
			}

		} else {
			RCSAppContext.getInstance().getAidlManager()
					.PutSettingDAO(uri, setingKey, setingValue);
		}

	}

	public static String get(ContentResolver resolver, Uri uri, String key) {
		if (InnerProvider.local_query()) {
			String[] projection = new String[] { "setting_value" };
			String selection = "setting_key=?";
			String value = null;
			Cursor cursor = InnerProvider.query(uri, projection, selection,
					new String[] { String.valueOf(key) }, null);
			if (cursor != null) {
				// Only the first matching row is read; with no row or a null cursor the method
				// returns null.
				if (cursor.moveToNext()) {
					value = cursor.getString(0);
				}
				cursor.close();
			}
			return value;
		} else {
			return RCSAppContext.getInstance().getAidlManager()
					.GetSetting(uri, key);
		}
	}
}
