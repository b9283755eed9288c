/*
 * Reads and writes parameters in a system_param table, where a row is identified by its
 * param_big_type and param_small_type and holds a param_value. The value goes through
 * ICBCEncryptUtil.rc4 on every write, and again on every read of param_value. Methods work on one
 * of two stores: the plain BaseDAO calls (query, replace, update, delete) or the CommonDB variants
 * (queryCommonDB, insertCommonDB, replaceCommonDB, deleteCommonDB). A parameter written through
 * one store has to be read back through the matching one. Lookups that find nothing or fail return
 * an empty string, list or map rather than null.
 */
package com.icbc.oisc.imlite.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.network.utils.ICBCEncryptUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemParamDAO extends BaseDAO {

	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static SystemParamDAO sysParamDAO;
	private SystemParamDAO() {

	}
	public static SystemParamDAO getInstance() {

		if (sysParamDAO == null) {
			sysParamDAO = new SystemParamDAO();
		}
		return sysParamDAO;
	}

	public static void clearInstance() {
	}

	/**
	 * Loads every row of the plain store into a map keyed by big type, an underscore and small
	 * type; for example, big type "A" with small type "B" becomes key "A_B".
	 */
	public HashMap<String, String> querySysParam() {

		HashMap<String, String> sysParamMap = new HashMap<String, String>();

		Cursor cursor = null;
		try {
			cursor = super.query("system_param", null, null, null, null);

			SystemParam sysParam;
			while (cursor != null && cursor.moveToNext()) {
				sysParam = initSystemParam(cursor, new SystemParam());
				// If two rows produce the same key, the row read later overwrites the earlier
				// value.
				sysParamMap.put(sysParam.getParamBigType() + "_" + sysParam.getParamSmallType(),
						sysParam.getParamValue());
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure discards rows already read and returns an empty map.
			return new HashMap<String, String>();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sysParamMap;
	}

	/**
	 * Same key building and error handling as querySysParam, but it reads the CommonDB store.
	 */
	public HashMap<String, String> querySysParamFromCommonDB() {

		HashMap<String, String> sysParamMap = new HashMap<String, String>();

		Cursor cursor = null;
		try {
			cursor = super.queryCommonDB("system_param", null, null, null, null);

			SystemParam sysParam;
			while (cursor != null && cursor.moveToNext()) {
				sysParam = initSystemParam(cursor, new SystemParam());
				sysParamMap.put(sysParam.getParamBigType() + "_" + sysParam.getParamSmallType(),
						sysParam.getParamValue());
			}

		} catch (Exception e) {
			e.printStackTrace();
			return new HashMap<String, String>();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sysParamMap;
	}

	/**
	 * Returns the value of the first row matching both types from the plain store, or an empty
	 * string when none matches or the query fails.
	 */
	public String queryOneSysParam(String bigType, String smallType) {

		String sysParamValue = "";
		StringBuffer sql = new StringBuffer();

		sql.append("param_big_type= ? And param_small_type= ? ");

		Cursor cursor = null;
		try {
			cursor = super.query("system_param", null, sql.toString(),
					new String[] { bigType, smallType }, null);

			// 只取第一条记录
			if (cursor != null && cursor.moveToNext()) {
				sysParamValue = ICBCEncryptUtil.rc4(
						cursor.getString(cursor.getColumnIndex("param_value")),
						"");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sysParamValue;
	}

	/**
	 * Collects the values of every row with this big type, in cursor order; a failure part-way
	 * returns the values gathered before it.
	 */
	public ArrayList<String> querySysParamBigType(String bigType) {

		String sysParamValue = "";
		ArrayList<String> sysParamList = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();

		sql.append("param_big_type= ? ");

		Cursor cursor = null;
		try {
			cursor = super.query("system_param", null, sql.toString(), new String[] { bigType }, null);

			while (cursor != null && cursor.moveToNext()) {
				sysParamValue = ICBCEncryptUtil.rc4(
						cursor.getString(cursor.getColumnIndex("param_value")),
						"");
				sysParamList.add(sysParamValue);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sysParamList;
	}

	/**
	 * CommonDB counterpart of queryOneSysParam, with the same first-row and empty-string rules.
	 */
	public String queryOneSysParamFromCommonDB(String bigType, String smallType) {

		String sysParamValue = "";
		StringBuffer sql = new StringBuffer();

		sql.append("param_big_type= ? And param_small_type= ? ");

		Cursor cursor = null;
		try {
			cursor = super.queryCommonDB("system_param", null, sql.toString(),
					new String[] { bigType, smallType }, null);

			// 只取第一条记录
			if (cursor != null && cursor.moveToNext()) {
				sysParamValue = ICBCEncryptUtil.rc4(
						cursor.getString(cursor.getColumnIndex("param_value")),
						"");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sysParamValue;
	}

	/**
	 * 添加
	 */
	public void insertCommonDBSystemParam(SystemParam sp) {
		ContentValues values = new ContentValues();

		// String.valueOf turns a null field into the text "null", so a parameter with a null type
		// is stored under that literal value.
		values.put("param_big_type", String.valueOf(sp.getParamBigType()));
		values.put("param_small_type", String.valueOf(sp.getParamSmallType()));
		values.put("param_value",
				ICBCEncryptUtil.rc4(String.valueOf(sp.getParamValue()), ""));

		try {
			super.insertCommonDB("system_param", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the row through replace on the plain store; there is no plain-store insert, so this
	 * is how new rows reach that store.
	 */
	public void replaceSystemParam(SystemParam sp) {
		ContentValues values = new ContentValues();

		values.put("param_big_type", String.valueOf(sp.getParamBigType()));
		values.put("param_small_type", String.valueOf(sp.getParamSmallType()));
		values.put("param_value",
				ICBCEncryptUtil.rc4(String.valueOf(sp.getParamValue()), ""));

		try {
			super.replace("system_param", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void replaceCommonDBSystemParam(SystemParam sp) {
		ContentValues values = new ContentValues();

		values.put("param_big_type", String.valueOf(sp.getParamBigType()));
		values.put("param_small_type", String.valueOf(sp.getParamSmallType()));
		values.put("param_value",
				ICBCEncryptUtil.rc4(String.valueOf(sp.getParamValue()), ""));

		try {
			super.replaceCommonDB("system_param", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rewrites all three columns of the rows whose big and small types both match sp; if none
	 * match, nothing is written.
	 */
	public void updateSystemParam(SystemParam sp) {
		ContentValues values = new ContentValues();
		StringBuffer condition = new StringBuffer();

		values.put("param_big_type", String.valueOf(sp.getParamBigType()));
		values.put("param_small_type", String.valueOf(sp.getParamSmallType()));
		values.put("param_value",
				ICBCEncryptUtil.rc4(String.valueOf(sp.getParamValue()), ""));

		try {
			condition.append("param_big_type= ? And param_small_type= ? ");

			super.update("system_param", values, condition.toString(),
					new String[] { sp.getParamBigType(), sp.getParamSmallType() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除
	 */
	public void deleteSystemParamFromCommDB(SystemParam sp) {
		String condition = null;

		try {
			condition = "param_big_type= ? And param_small_type= ? ";

			super.deleteCommonDB("system_param", condition,
					new String[] { sp.getParamBigType(), sp.getParamSmallType() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteSystemParam(SystemParam sp) {
		String condition = null;

		try {
			condition = "param_big_type= ? And param_small_type= ? ";

			super.delete("system_param", condition,
					new String[] { sp.getParamBigType(), sp.getParamSmallType() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every row sharing sp's big type from the plain store, whatever its small type; the
	 * small type of sp is not read.
	 */
	public void deleteSystemParamBigType(SystemParam sp) {
		String condition = null;

		try {
			condition = "param_big_type= ? ";

			super.delete("system_param", condition, new String[] { sp.getParamBigType() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the cursor's current row into sp and returns it; param_value goes through rc4 here,
	 * so callers of this helper already receive the value after rc4.
	 */
	private SystemParam initSystemParam(Cursor cursor, SystemParam sp) {
		sp.setParamBigType(cursor.getString(cursor.getColumnIndex("param_big_type")));
		sp.setParamSmallType(cursor.getString(cursor.getColumnIndex("param_small_type")));
		sp.setParamValue(ICBCEncryptUtil.rc4(
				cursor.getString(cursor.getColumnIndex("param_value")),
				""));

		return sp;
	}

	/**
	 * Returns the small type of the first CommonDB row with this big type, or an empty string. The
	 * small type is stored without rc4, so none is applied.
	 */
	public String querySysParamSmallType(String bigType) {


		String smallType = "";
		StringBuffer sql = new StringBuffer();

		sql.append("param_big_type= ? ");

		Cursor cursor = null;
		try {
			cursor = super.queryCommonDB("system_param", null, sql.toString(), new String[] { bigType },
					null);

			// 只取第一条记录
			if (cursor != null && cursor.moveToNext()) {
				smallType = cursor.getString(cursor.getColumnIndex("param_small_type"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return smallType;
	}

	/**
	 * Returns the value of the first CommonDB row with this big type, after rc4. Like
	 * querySysParamSmallType it ignores the small type, so with several rows the result depends on
	 * cursor order.
	 */
	public String querySysParamSmallTypeGetValue(String bigType) {


		String sysParamValue = "";
		StringBuffer sql = new StringBuffer();

		sql.append("param_big_type= ? ");

		Cursor cursor = null;
		try {
			cursor = super.queryCommonDB("system_param", null, sql.toString(), new String[] { bigType },
					null);

			// 只取第一条记录
			if (cursor != null && cursor.moveToNext()) {
				sysParamValue = ICBCEncryptUtil.rc4(
						cursor.getString(cursor.getColumnIndex("param_value")),
						"");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sysParamValue;
	}

}
