/*
 * Reads and writes the contact_icbc_relationship table through BaseDAO, using one lazily created
 * shared instance. Both query methods turn each cursor row into a ContactICBCRelationShip through
 * initContactICBCRelationShip. One returns the row for a given user_id, and the other returns a
 * map of every row with relation_type 11. Errors are printed rather than thrown, and callers get
 * null, an empty map or no change instead.
 */
package com.icbc.oisc.imlite.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.icbc.oisc.datastruct.ContactICBCRelationShip;

import java.util.HashMap;

/**
 * 
 * @ClassName: ContactICBCRelationShipDAO
 * @Description: 联系人和工行用户关系
 */
public class ContactICBCRelationShipDAO extends BaseDAO {

	/**
	 * Shared instance; getInstance creates it on the first call and returns the same object after
	 * that.
	 */
	private static ContactICBCRelationShipDAO contactICBCRelationShipDAO;

	/**
	 * 私有化构造函数
	 */
	private ContactICBCRelationShipDAO() {
		super();
	}

	/**
	 * @Title: getInstance
	 * @Description: 获取联系人和工行用户关系Dao实例
	 */
	public static ContactICBCRelationShipDAO getInstance() {

		if (contactICBCRelationShipDAO == null) {

			contactICBCRelationShipDAO = new ContactICBCRelationShipDAO();
		}

		return contactICBCRelationShipDAO;
	}

	/**
	 * 通过用户ID查询联系人信息
	 * 
	 * @param user_id
	 *            存在的用户即ImUserId
	 */
	public ContactICBCRelationShip queryContactICBCRelationById(final String user_id) {

		try {
			// The user id is passed as a bound argument, so its text is never joined into the SQL.
			final Cursor cursor = super.query("contact_icbc_relationship", null, "user_id = ?", new String[] { user_id }, null);
			ContactICBCRelationShip contactICBCRelationShip = null;
			try {
				// Every matching row overwrites the previous one, so the last row wins; with no
				// match the result stays null.
				while (cursor != null && cursor.moveToNext()) {

					contactICBCRelationShip = new ContactICBCRelationShip();
					initContactICBCRelationShip(cursor, contactICBCRelationShip);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			return contactICBCRelationShip;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when the query itself throws.
		return null;
	}

	/**
	 * 
	 * @Title: queryVisibleContactICBCRelationMap
	 * @Description: 查询可见的Contact ICBC Relation 集合
	 * @return HashMap<String,ContactICBCRelationShip>
	 */
	public HashMap<String, ContactICBCRelationShip> queryVisibleContactICBCRelationMap() {

		HashMap<String, ContactICBCRelationShip> contactICBCRelationShipMap = new HashMap<String, ContactICBCRelationShip>();
		try {
			// The filter keeps only rows whose relation_type is 11, the value that
			// updateIntelligentSwitch also writes.
			final Cursor cursor = super.query("contact_icbc_relationship", null, "relation_type = 11", null, null);
			try {
				while (cursor != null && cursor.moveToNext()) {

					ContactICBCRelationShip contactICBCRelationShip = new ContactICBCRelationShip();
					initContactICBCRelationShip(cursor, contactICBCRelationShip);
					// The map is keyed by user_id, so if two rows share a user_id the later row
					// replaces the earlier one.
					contactICBCRelationShipMap.put(contactICBCRelationShip.getUser_id(), initContactICBCRelationShip(cursor, contactICBCRelationShip));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// If the query fails, an empty map comes back, never null.
			return new HashMap<String, ContactICBCRelationShip>();
		}
		return contactICBCRelationShipMap;
	}

	/**
	 * 
	 * @Title: initContactICBCRelationShip
	 * @Description: 初始化联系人ICBC关系对象
	 * @param cursor
	 * @param contactICBCRelationShip
	 * @return ContactICBCRelationShip
	 */
	private ContactICBCRelationShip initContactICBCRelationShip(final Cursor cursor, final ContactICBCRelationShip contactICBCRelationShip) {

		// Columns are read by name as strings, so the order of the selected columns does not
		// matter; the same object is returned so it can be used inline.
		contactICBCRelationShip.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
		contactICBCRelationShip.setIcbc_user_id(cursor.getString(cursor.getColumnIndex("icbc_user_id")));
		contactICBCRelationShip.setIntelligent_switch(cursor.getString(cursor.getColumnIndex("intelligent_switch")));
		contactICBCRelationShip.setRelation_type(cursor.getString(cursor.getColumnIndex("relation_type")));
		contactICBCRelationShip.setWorktime_switch(cursor.getString(cursor.getColumnIndex("worktime_switch")));
		contactICBCRelationShip.setManager_visible(cursor.getString(cursor.getColumnIndex("manager_visible")));
		contactICBCRelationShip.setRemind_content(cursor.getString(cursor.getColumnIndex("remind_content")));
		return contactICBCRelationShip;
	}

	/**
	 * 清空数据
	 */
	public void clearData() {
		try {

			// Removes every row; a failure is only printed.
			super.execSQL("delete from contact_icbc_relationship");

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public static void clearInstance() {
	}

	public void updateIntelligentSwitch(String user_id, String intelligent_switch) {

		ContentValues contentValues = new ContentValues();
		contentValues.put("user_id", user_id);
		// Also sets relation_type to 11, so an updated row shows up in
		// queryVisibleContactICBCRelationMap.
		contentValues.put("relation_type", "11");
		contentValues.put("intelligent_switch", intelligent_switch);

		final String whereClause = "user_id = ?";

		try {

			// Changes only rows that already exist for user_id; when none exist, nothing is
			// inserted.
			super.update("contact_icbc_relationship", contentValues, whereClause, new String[] { user_id });

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
