/*
 * Stores and reads public-account records in the public_account_user table through the query,
 * insert, replace, update and delete helpers inherited from BaseDAO. Callers share one instance
 * obtained from getInstance, and clearInstance calls clearDB on it and drops it so the next
 * getInstance builds a new one. Reads turn each cursor row into a PublicAccount through
 * initPublicAccount. The three write methods build the same ContentValues column set from a
 * PublicAccount, so a new column has to be added to initPublicAccount and to all three writers.
 * Exceptions from the database calls are printed and swallowed, never passed to the caller.
 */
package com.icbc.oisc.imlite.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.icbc.oisc.datastruct.PublicAccount;

import java.util.ArrayList;
import java.util.List;

public class PublicAccountDAO extends BaseDAO {

	/**
	 * Lazily created shared instance; null until the first getInstance and again after
	 * clearInstance.
	 */
	private static PublicAccountDAO publicAccountDAO;

	private PublicAccountDAO() {

	}

	public static PublicAccountDAO getInstance() {

		if (publicAccountDAO == null) {
			publicAccountDAO = new PublicAccountDAO();
		}
		return publicAccountDAO;
	}

	/**
	 * Clears the stored data through clearDB before dropping the reference; if no instance exists,
	 * nothing is cleared.
	 */
	public static void clearInstance() {

		if (publicAccountDAO != null) {
			publicAccountDAO.clearDB();
		}

		publicAccountDAO = null;
	}

	/**
	 * 查询所有公众号
	 */
	public List<PublicAccount> queryPublicAccountList() {

		List<PublicAccount> publicAccountList = new ArrayList<PublicAccount>();

		Cursor cursor = null;
		try {
			// Null columns, selection and arguments read every column of every row in the table.
			cursor = super.query("public_account_user", null, null, null, null);

			PublicAccount publicAccount;
			while (cursor != null && cursor.moveToNext()) {
				// The id passed to the constructor is read again and set by initPublicAccount, so
				// both come from the same column.
				publicAccount = initPublicAccount(cursor,
						new PublicAccount(cursor.getLong(cursor
								.getColumnIndex("public_account_user_id"))));
				publicAccountList.add(publicAccount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the rows already read are discarded and an empty list is returned, so
			// callers cannot tell an error from an empty table.
			return new ArrayList<PublicAccount>();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return publicAccountList;
	}

	/**
	 * Returns null when no row matches or the query fails; callers must check for null.
	 */
	public PublicAccount queryPublicAccount(long userId) {

		PublicAccount publicAccount = null;
		StringBuffer sql = new StringBuffer();

		sql.append("public_account_user_id=?");

		Cursor cursor = null;
		try {
			cursor = super.query("public_account_user", null, sql.toString(),
					new String[] { String.valueOf(userId) }, null);

			// Each matching row builds a fresh object, so if several rows share the id, the last
			// one read is returned.
			while (cursor != null && cursor.moveToNext()) {
				publicAccount = new PublicAccount(userId);
				initPublicAccount(cursor, publicAccount);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return publicAccount;
	}

	/**
	 * 添加
	 */
	public void insertPublicAccount(PublicAccount p) {
		ContentValues values = new ContentValues();

		long setting = p.getSetting();

		values.put("public_account_user_id", p.getUser_id());
		values.put("public_account_user_name", p.getPublic_account_user_name());
		try {
			// A portrait id that is not numeric throws NumberFormatException, which is caught, so
			// the column is left out of the row instead of aborting the insert.
			if (p.getPublic_account_portriatId() != null) {
				values.put("public_account_portriat_id",
						Long.valueOf(p.getPublic_account_portriatId() == null ? "0" : p.getPublic_account_portriatId()));
			}
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		// A setting of 0 or -1 is stored as 119, so a record read back never carries those two
		// values from this path; for example, setting -1 is written as 119.
		if (setting == 0 || setting == -1) {
			setting = 119;
		}
		values.put("public_account_portrait_version", p.getPortraitVersion());
		values.put("public_account_introduce", p.getPublic_account_introduce());
		values.put("public_account_is_icbc", p.getIs_icbc());
		values.put("public_account_card_version", p.getCardVersion());
		values.put("public_account_menu_version", p.getMenuVersion());
		values.put("public_account_card_setting", p.getCardSetting());
		values.put("setting", setting);
		values.put("top_index", p.getTop_index());

		values.put("is_cancel_friend", p.getIsCancleFriend());
		values.put("memo1", p.getMemo1());
		values.put("memo2", p.getMemo2());
		values.put("memo3", p.getMemo3());
		values.put("memo4", p.getMemo4());
		values.put("memo5", p.getMemo5());

		try {
			super.insert("public_account_user", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 替换
	 */
	public void replacePublicAccount(PublicAccount p) {
		ContentValues values = new ContentValues();

		long setting = p.getSetting();

		values.put("public_account_user_id", p.getUser_id());
		values.put("public_account_user_name", p.getPublic_account_user_name());
		try {
			// With a null or non-numeric portrait id, Long.valueOf throws NumberFormatException,
			// so the replaced row is written without public_account_portriat_id.
			values.put("public_account_portriat_id",
					Long.valueOf(p.getPublic_account_portriatId()));
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		if (setting == 0 || setting == -1) {
			setting = 119;
		}

		values.put("public_account_portrait_version", p.getPortraitVersion());
		values.put("public_account_introduce", p.getPublic_account_introduce());
		values.put("public_account_is_icbc", p.getIs_icbc());
		values.put("public_account_card_version", p.getCardVersion());
		values.put("public_account_menu_version", p.getMenuVersion());
		values.put("public_account_card_setting", p.getCardSetting());
		values.put("setting", setting);
		values.put("top_index", p.getTop_index());

		values.put("is_cancel_friend", p.getIsCancleFriend());
		values.put("memo1", p.getMemo1());
		values.put("memo2", p.getMemo2());
		values.put("memo3", p.getMemo3());
		values.put("memo4", p.getMemo4());
		values.put("memo5", p.getMemo5());

		try {
			// Replace writes the whole row keyed by the values above, so columns left out of
			// values are not carried over from an existing row.
			super.replace("public_account_user", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新
	 */
	public void updatePublicAccount(PublicAccount p) {
		ContentValues values = new ContentValues();
		String condition = null;
		// Same 0 / -1 to 119 substitution as the insert and replace paths, applied before the
		// values are built.
		long setting = p.getSetting();
		if (setting == 0 || setting == -1) {
			setting = 119;
		}
		values.put("public_account_user_id", p.getUser_id());
		values.put("public_account_user_name", p.getPublic_account_user_name());
		try {
			// Both puts share one try, so a bad portrait id also skips the portrait version and
			// leaves both columns unchanged in the stored row.
			values.put("public_account_portriat_id",
					Long.valueOf(p.getPublic_account_portriatId()));

			values.put("public_account_portrait_version", p.getPortraitVersion());
		} catch (Exception e) {
			e.printStackTrace();
		}
		values.put("public_account_introduce", p.getPublic_account_introduce());
		values.put("public_account_is_icbc", p.getIs_icbc());
		values.put("public_account_card_version", p.getCardVersion());
		values.put("public_account_menu_version", p.getMenuVersion());
		values.put("public_account_card_setting", p.getCardSetting());
		values.put("setting", setting);
		values.put("top_index", p.getTop_index());

		values.put("is_cancel_friend", p.getIsCancleFriend());
		values.put("memo1", p.getMemo1());
		values.put("memo2", p.getMemo2());
		values.put("memo3", p.getMemo3());
		values.put("memo4", p.getMemo4());
		values.put("memo5", p.getMemo5());

		try {
			// Matches rows on the account's numeric id; the where clause is built as text, so the
			// selection arguments are null.
			condition = "public_account_user_id=" + p.getUser_id();

			super.update("public_account_user", values, condition, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除
	 */
	public void detelePublicAccount(PublicAccount p) {
		String condition = null;

		try {
			// Removes every row carrying this account's id; only getUser_id is read from p.
			condition = "public_account_user_id=" + p.getUser_id();

			super.delete("public_account_user", condition, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the given object from the cursor's current row and returns that same object; the
	 * caller must have moved the cursor onto a row first.
	 */
	private PublicAccount initPublicAccount(Cursor cursor, PublicAccount publicAccount) {
		publicAccount
				.setUser_id(cursor.getLong(cursor.getColumnIndex("public_account_user_id")));
		publicAccount.setPublic_account_user_name(cursor.getString(
				cursor.getColumnIndex("public_account_user_name")));
		// The portrait id is read back as a string even though the writers store it as a long.
		publicAccount.setPublic_account_portriatId(cursor.getString(
				cursor.getColumnIndex("public_account_portriat_id")));
		publicAccount.setPortraitVersion(cursor
				.getLong(cursor.getColumnIndex("public_account_portrait_version")));
		publicAccount.setPublic_account_introduce(cursor.getString(
				cursor.getColumnIndex("public_account_introduce")));
		publicAccount
				.setIs_icbc(cursor.getLong(cursor.getColumnIndex("public_account_is_icbc")));
		publicAccount.setCardVersion(cursor
				.getLong(cursor.getColumnIndex("public_account_card_version")));
		publicAccount.setMenuVersion(cursor
				.getLong(cursor.getColumnIndex("public_account_menu_version")));
		publicAccount.setCardSetting(cursor
				.getLong(cursor.getColumnIndex("public_account_card_setting")));
		publicAccount.setSetting(cursor.getLong(cursor.getColumnIndex("setting")));
		publicAccount.setTop_index(cursor.getString(cursor.getColumnIndex("top_index")));

		publicAccount.setIsCancleFriend(cursor.getString(cursor.getColumnIndex("is_cancel_friend")));
		publicAccount.setMemo1(cursor.getString(cursor.getColumnIndex("memo1")));
		publicAccount.setMemo2(cursor.getString(cursor.getColumnIndex("memo2")));
		publicAccount.setMemo3(cursor.getString(cursor.getColumnIndex("memo3")));
		publicAccount.setMemo4(cursor.getString(cursor.getColumnIndex("memo4")));
		publicAccount.setMemo5(cursor.getString(cursor.getColumnIndex("memo5")));
		return publicAccount;
	}
}
