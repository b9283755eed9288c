/*
 * Provides static wrappers over SystemParamDAO for parameters keyed by a big type and a small
 * type, in a user store and in a separate common database. Reads turn null into an empty string.
 * Writes wrap the keys and the value in a SystemParam and pass it to the matching DAO call. Only
 * the delete, insert-or-update and update methods are synchronized, on the class.
 */
package com.icbc.oisc.imlite.manager;

import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.imlite.dao.SystemParamDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemParamManager {
	public static HashMap<String, String> getSystemParamList() {
		return SystemParamDAO.getInstance().querySysParam();
	}

	public static String getSystemParam(String bigType, String smallType) {
		// Null from the DAO becomes "", so callers cannot tell an absent parameter from one stored
		// as empty.
		String value = SystemParamDAO.getInstance().queryOneSysParam(bigType,smallType);
		if(value==null){
			return "";
		}
		return value;
	}

	public static void replaceSystemParam(String bigType, String smallType,
                                          String value) {
		SystemParam systemParam = new SystemParam();
		systemParam.setParamBigType(bigType);
		systemParam.setParamSmallType(smallType);
		systemParam.setParamValue(value);
		// This writes through replaceSystemParam; replaceCommonSystemParam below does the same
		// through the common-database call.
		SystemParamDAO.getInstance().replaceSystemParam(systemParam);
	}

	public static void replaceCommonSystemParam(String bigType, String smallType,
                                          String value) {
		SystemParam systemParam = new SystemParam();
		systemParam.setParamBigType(bigType);
		systemParam.setParamSmallType(smallType);
		systemParam.setParamValue(value);
		SystemParamDAO.getInstance().replaceCommonDBSystemParam(systemParam);
	}

	public static ArrayList<String> getSystemParamBigType(String bigType) {
		ArrayList<String> sysList = new ArrayList<String>();
		// The empty list made above is replaced by the DAO's result.
		sysList = SystemParamDAO.getInstance().querySysParamBigType(bigType);
		return sysList;
	}

	public static String getSystemParamFromCommonDB(String bigType, String smallType) {
		String value = SystemParamDAO.getInstance().queryOneSysParamFromCommonDB(bigType,smallType);
		if(value==null){
			return "";
		}
		return value;
	}

	/**
	 * 更新或者插入单条系统参数 可以使用无条件插入的方式，不然可能会有重复的问题
	 *
	 * @param bigType
	 * @param smallType
	 * @param value
	 */

	public static synchronized void insertOrUpdateSystemParam(String bigType, String smallType,
                                                              String value) {
		SystemParam systemParam = new SystemParam();
		systemParam.setParamBigType(bigType);
		systemParam.setParamSmallType(smallType);
		systemParam.setParamValue(value);

		// The user-store replace call is used, so a missing row is written as well as an existing
		// one.
		SystemParamDAO.getInstance().replaceSystemParam(systemParam);

		// The key joins the two types with an underscore, for example "a" and "b" give "a_b". The
		// value is then put into the map returned by a fresh getSystemParamList query.
		String key = bigType + "_" + smallType;

		HashMap<String, String> sysParamList = getSystemParamList();
		sysParamList.put(key, value);
	}


	public static synchronized void deleteSystemParamFromCommonDB(String bigType, String smallType) {
		SystemParam systemParam = new SystemParam();
		systemParam.setParamBigType(bigType);
		systemParam.setParamSmallType(smallType);
		// This deletes from the common database, while deleteSystemParam below deletes from the
		// user store.
		SystemParamDAO.getInstance().deleteSystemParamFromCommDB(systemParam);
	}

	/**
	 * 删除单条系统参数
	 *
	 * @param bigType
	 * @param smallType
	 */
	public static synchronized void deleteSystemParam(String bigType, String smallType) {
		SystemParam systemParam = new SystemParam();
		systemParam.setParamBigType(bigType);
		systemParam.setParamSmallType(smallType);
		SystemParamDAO.getInstance().deleteSystemParam(systemParam);
	}

	public static synchronized void deleteSystemParamBigType(String bigType) {
		SystemParam systemParam = new SystemParam();
		// Only the big type is set, and the call goes to the DAO's big-type delete.
		systemParam.setParamBigType(bigType);
		SystemParamDAO.getInstance().deleteSystemParamBigType(systemParam);
	}



	/**
	 * 修改单条系统参数
	 *
	 * @param bigType
	 * @param smallType
	 * @param value
	 */
	public static synchronized void updateSystemParam(String bigType, String smallType,
                                                      String value) {

		SystemParam systemParam = new SystemParam();
		systemParam.setParamBigType(bigType);
		systemParam.setParamSmallType(smallType);
		systemParam.setParamValue(value);

		// An update call rather than a replace; the key and map steps that follow match
		// insertOrUpdateSystemParam.
		SystemParamDAO.getInstance().updateSystemParam(systemParam);

		String key = bigType + "_" + smallType;

		HashMap<String, String> sysParamList = getSystemParamList();
		sysParamList.put(key, value);
	}
}
