/*
 * Maps UserAccount objects to and from rows of a user table, with user_id as the row key and
 * status 1 marking the user that getActiveUser returns. toContentValues and fromCursor hold the
 * column mapping; insert, updateUser and updateStatus write with it, and the getters read with it.
 * Several methods branch on InnerProvider.local_query(): local calls go straight to InnerProvider,
 * and remote ones are forwarded to the manager from RCSAppContext.getAidlManager(). getUserById,
 * getAllUser and deleteUser always use the given ContentResolver.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.UserAccountTable;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

public class UserAccountDAO {

	/**
	 * Column names here, including acount and cardtypr, must match the table and fromCursor as
	 * written; renaming one side alone loses that field on read.
	 */
	private static ContentValues toContentValues(UserAccount user) {
		ContentValues values = new ContentValues();
		values.put("user_id", user.userId);
		// pwd_str takes the pwdStr field, while pwd takes getPwdStr(). fromCursor restores pwdStr
		// directly and pwd through setPwd, so both columns are kept.
		values.put("pwd_str", user.pwdStr);
		values.put("mobile_num", user.mobileNum);
		values.put("pwd", user.getPwdStr());
		// token comes from getTokenStr() and is read back through setToken.
		values.put("token", user.getTokenStr());
		values.put("user_name", user.name);
		values.put("status", user.status);
		values.put("ext_system_id", user.extSystemId);
		values.put("realname", user.realname);
		values.put("extsysemail", user.extSystemEmail);
		values.put("acount", user.acount);
		values.put("usertype", user.userType);
		values.put("userlevel", user.userLevel);
		values.put("usernum", user.usernum);
		values.put("remark", user.remark);
		values.put("cardtypr", user.cardType);
		values.put("cardnum", user.cardnum);
		values.put("address", user.address);
		values.put("label", user.label);
		values.put("ext_01", user.ext_01);
		values.put("ext_02", user.ext_02);
		values.put("ext_03", user.ext_03);
		values.put("ext_04", user.ext_04);
		values.put("ext_05", user.ext_05);
		values.put("company", user.company);
		values.put("department_info", user.departmentinfo);
		values.put("position", user.position);
		values.put("geog_posinfo", user.geogPosinfo);
		values.put("phone_number", user.phoneNumber);
		values.put("mood", user.mood);
		return values;
	}

	private static UserAccount fromCursor(Cursor cursor) {
		// Builds a fresh UserAccount from the cursor's current row; the caller must have moved the
		// cursor onto a row first.
		UserAccount user = new UserAccount();
		user.userId = cursor.getLong(cursor.getColumnIndex("user_id"));
		user.pwdStr = cursor.getString(cursor.getColumnIndex("pwd_str"));
		user.mobileNum = cursor.getString(cursor.getColumnIndex("mobile_num"));
		user.setPwd(cursor.getString(cursor.getColumnIndex("pwd")));
		user.setToken(cursor.getString(cursor.getColumnIndex("token")));
		user.status = cursor.getInt(cursor.getColumnIndex("status"));
		user.name = cursor.getString(cursor.getColumnIndex("user_name"));
		user.extSystemId = cursor.getString(cursor
				.getColumnIndex("ext_system_id"));
		user.realname = cursor.getString(cursor.getColumnIndex("realname"));
		user.extSystemEmail = cursor.getString(cursor.getColumnIndex("extsysemail"));
		user.acount = cursor.getString(cursor.getColumnIndex("acount"));
		user.userType = cursor.getString(cursor.getColumnIndex("usertype"));
		user.userLevel = cursor.getLong(cursor.getColumnIndex("userlevel"));
		user.usernum = cursor.getString(cursor.getColumnIndex("usernum"));
		user.remark = cursor.getString(cursor.getColumnIndex("remark"));
		user.cardType = cursor.getString(cursor.getColumnIndex("cardtypr"));
		user.cardnum = cursor.getString(cursor.getColumnIndex("cardnum"));
		user.address = cursor.getString(cursor.getColumnIndex("address"));
		user.label = cursor.getString(cursor.getColumnIndex("label"));
		user.ext_01 = cursor.getString(cursor.getColumnIndex("ext_01"));
		user.ext_02 = cursor.getString(cursor.getColumnIndex("ext_02"));
		user.ext_03 = cursor.getString(cursor.getColumnIndex("ext_03"));
		user.ext_04 = cursor.getString(cursor.getColumnIndex("ext_04"));
		user.ext_05 = cursor.getString(cursor.getColumnIndex("ext_05"));
		user.company = cursor.getString(cursor.getColumnIndex("company"));
		user.departmentinfo = cursor.getString(cursor
				.getColumnIndex("department_info"));
		user.position = cursor.getString(cursor.getColumnIndex("position"));
		user.geogPosinfo = cursor.getString(cursor.getColumnIndex("geog_posinfo"));
		user.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
		user.mood = cursor.getString(cursor.getColumnIndex("mood"));
		return user;
	}

	public static void insert(ContentResolver resolver, UserAccount user) {
		if (InnerProvider.local_query()) {
			Trace.T();
			ContentValues values = toContentValues(user);
			// Upsert by user_id: the row is replaced when present, and a new row is inserted only
			// when update changes no row.
			int count = InnerProvider.update(UserAccountTable.CONTENT_URI, values, "user_id"
					+ "=" + user.userId, null);
			if (count <= 0) {
				InnerProvider.insert(UserAccountTable.CONTENT_URI, values);
			}
		} else {
			RCSAppContext.getInstance().getAidlManager()
					.insertUserAccountDAO(user);
		}

	}

	public static UserAccount getActiveUser(ContentResolver resolver) {

		if (InnerProvider.local_query()) {
			// Picks rows with status 1 and returns the first one; the result is null when none
			// exists or the cursor is null.
			Cursor cursor = InnerProvider.query(UserAccountTable.CONTENT_URI, null, "status=1",
					null, null);
			UserAccount user = null;
			if (cursor != null) {
				if (cursor.moveToNext()) {
					user = fromCursor(cursor);
				}
				cursor.close();
			}
			Trace.T("local ");
			return user;
		} else {
			Trace.T("remote ");
			// The remote branch returns whatever readActiveUser gives, without touching the local
			// table.
			return RCSAppContext.getInstance().getAidlManager()
					.readActiveUser();
		}

	}

	public static UserAccount getUserById(ContentResolver resolver, long userId) {
		Cursor cursor = resolver.query(UserAccountTable.CONTENT_URI, null,
				"user_id=" + userId, null, null);
		UserAccount user = null;
		// Only the first row for this id is used; the result is null when the id is absent.
		if (cursor.moveToNext()) {
			user = fromCursor(cursor);
		}
		cursor.close();
		return user;
	}

	public static List<UserAccount> getAllUser(ContentResolver resolver) {
		List<UserAccount> list = new ArrayList<UserAccount>();

		Cursor cursor = resolver.query(UserAccountTable.CONTENT_URI, null, null,
				null, null);
		while (cursor.moveToNext()) {
			UserAccount user = fromCursor(cursor);
			list.add(user);
		}
		cursor.close();
		return list;
	}

	public static int deleteUser(ContentResolver resolver, long userId) {

		// Returns the number of rows the resolver reports deleted, which is 0 when no row has this
		// user_id.
		int count = resolver.delete(UserAccountTable.CONTENT_URI,
				"user_id=" + userId, null);

		return count;
	}

	public static void updateUser(ContentResolver resolver, UserAccount user) {

		if (InnerProvider.local_query()) {
			ContentValues values = toContentValues(user);
			// Update only: unlike insert, no row is created when user_id is absent, and the remote
			// branch only logs.
			InnerProvider.update(UserAccountTable.CONTENT_URI, values,
					"user_id=" + user.userId, null);
		} else {
			Trace.T("error");

		}

	}

	public static void updateStatus(ContentResolver resolver) {
		if (InnerProvider.local_query()) {
			ContentValues values = new ContentValues();
			// Sets every row with status 1 to 0. Afterwards, getActiveUser on the local path
			// returns null until a row with status 1 is written again.
			values.put("status", 0);
			InnerProvider.update(UserAccountTable.CONTENT_URI, values,
					"status=1", null);
		} else {
			RCSAppContext.getInstance().getAidlManager()
					.updateStatusUserAccountDAO();
		}

	}

	public static String channelID = "1000";

	public static String getChannelID() {
		if (InnerProvider.local_query()) {
			// Both branches read the channel id from a setting manager's common setting; only the
			// context differs, CoreContext locally and RCSAppContext remotely.
			String cid = CoreContext.getInstance().getSettingManager()
					.getCommonSetting().getChannelID();
			Trace.T(cid);
			return cid;
		} else {

			String cid = RCSAppContext.getInstance().getSettingManager()
					.getCommonSetting().getChannelID();
			Trace.T(cid);
			return cid;
		}

	}

	public static void setChannelID(String id) {
		if (InnerProvider.local_query()) {
			// Locally the id is written to the common setting that getChannelID reads; remotely
			// the write is forwarded to the manager from getAidlManager().
			CoreContext.getInstance().getSettingManager().getCommonSetting()
					.writeChannelID(id);
		} else {
			RCSAppContext.getInstance().getAidlManager().setChannelID(id);
		}

	}

}
