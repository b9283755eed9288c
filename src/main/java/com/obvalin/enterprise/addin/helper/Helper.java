/*
 * Static helpers for the signed-in account, enterprise settings, SMS and activity launching, and
 * media storage paths. Account fields come from the mAccount of the RCSAppContext singleton, and
 * enterprise flags come from its user settings. The department and company lookups read the
 * enterprise address book through a content resolver. The SMS helpers route recipient strings
 * through getMobile before building an smsto: intent.
 */
package com.obvalin.enterprise.addin.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvalin.enterprise.addin.db.EnterprizeAddrbookDAO;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.application.RCSApplication;
import com.obvalin.teatalk.manager.InternationalManager;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共函数类
 * 
 */
public class Helper {

	public static String get_own_id() {
		String id = Long.toString(RCSAppContext.getInstance().mAccount.userId);
		return id;
	}

	/**
	 * Returns -2 when no account is loaded, instead of reading userId; get_own_dept passes
	 * whatever this returns straight to the department lookup.
	 */
	public static long get_own_lid() {
		if (RCSAppContext.getInstance().mAccount == null) {
			return -2;
		}
		return RCSAppContext.getInstance().mAccount.userId;
	}

	public static String get_own_email() {
		// 无邮件概念
		return "";

	}

	public static String get_own_phone() {
		return RCSAppContext.getInstance().mAccount.mobileNum;
	}

	public static String get_own_dept() {
		// Finds the parent department of the own id; the result stays null when no record comes
		// back.
		EnterprizeAddrbookDAO.DeptInfor deptInfor =
		EnterprizeAddrbookDAO.getParentDetp(RCSApplication.getInstance().getContentResolver(), get_own_lid());
		String deptName = null;
		if (deptInfor != null) {
			deptName = deptInfor.name;
		}
		return deptName;
	}

	public static boolean is_chinese() {
		// The stored language index is mapped to a language code, and only the code "zh" (the
		// language of Locale.CHINA) counts as Chinese.
		int index = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getLanguageIndex();
		String lc = InternationalManager.getInstance().getLanguageCode(index);
		return lc.equals(Locale.CHINA.getLanguage());
	}

	public static String get_own_name() {
		return RCSAppContext.getInstance().mAccount.name;
	}

	public static EnterprizeAddrbookDAO.CompanyInfor get_compay_indb() {
		return EnterprizeAddrbookDAO.getCompany(RCSAppContext.getInstance().getContext().getContentResolver());
	}

	public static boolean hasEnterprise() {
		// The flag is stored as an int, and only the value 1 means an enterprise was added.
		boolean hasEnt = (RCSAppContext.getInstance().getSettingManager().getUserSetting().getEnterprizeAdded() == 1);
		return hasEnt;
	}

	public static boolean hasLocalEnterprizeAddrbook() {
		// Any nonzero stored version counts as having a local copy.
		return RCSAppContext.getInstance().getSettingManager().getUserSetting().getEnterprizeVersion() != 0;
	}

	public static boolean isEmail(String mValue) {
		if (TextUtils.isEmpty(mValue)) {
			return false;
		}
		Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		Matcher m = p.matcher(mValue);
		return m.matches();
	}

	/**
	 * 根据资源ID得到值
	 */
	public static String getStringFormRes(Context context, int id) {
		return context.getResources().getString(id);
	}

	public static String getMobile(String dns) {
		if (dns == null) {
			dns = "";
		}

		String phoneModel = Build.MODEL;
		// The case-sensitive substrings HTC or MI in the model name turn commas into semicolons,
		// so "123,456" becomes "123;456".
		if (phoneModel.contains("HTC")) {
			dns = dns.replaceAll(",", ";");
		}
		if (phoneModel.contains("MI")) {
			dns = dns.replaceAll(",", ";");
		}

		return dns;
	}

	public static void send_sms(String dns, Activity mActivity) {
		// A null recipient string, or one of 3 characters or fewer, launches nothing.
		if (dns != null && dns.length() > 3) {
			String mReceiverArr = getMobile(dns);

			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mReceiverArr));
			mActivity.startActivity(intent);
		}
	}

	public static boolean hasSim(Activity mActivity) {
		TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
		// SIM presence is judged only by whether a serial number is returned.
		String simSerialNumber = telephonyManager.getSimSerialNumber();
		if (simSerialNumber != null) {
			return true;
		} else {
			return false;
		}
	}

	public static void showActivity(Context context, Class<?> cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// NEW_TASK lets the start succeed when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// 提示
	public static void showTips(Activity mActivity, String msg) {
		// Duration 0 equals Toast.LENGTH_SHORT.
		Toast.makeText(mActivity, msg, 0).show();
	}

	public static void send_sms_ofGroupAndSmsBody(List<String> names, Activity mActivity, String smsBody) {
		String phones = "";

		// Joins the entries with commas, so ["100","200"] gives "100,200"; an empty list yields a
		// bare "smsto:" address.
		for (int i = 0; i < names.size(); i++) {
			if (i == 0) {
				phones += names.get(i);
			}
			else {
				phones += "," + names.get(i);
			}
		}
		String mReceiverArr = getMobile(phones);
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mReceiverArr));
		intent.putExtra("sms_body", smsBody);
		mActivity.startActivity(intent);
	}

	public static String get_dir() {
		String dir = "";
		// Uses the shared camera folder when external storage is mounted, and otherwise a Camera
		// folder under the app's files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir += "/sdcard/DCIM/Camera";
		}
		else {
			dir += "/data/data/" + RCSAppContext.getInstance().getContext().getPackageName() + "/files/Camera";
		}
		boolean flag = dir_exist(dir);
		// Null signals that the folder neither existed nor could be created.
		if (!flag) {
			return null;
		}
		return dir;
	}

	public static boolean dir_exist(String file_dir) {
		boolean flag = true;
		File filedir = new File(file_dir);
		// An existing path returns true without checking that it is a directory.
		if (!filedir.exists()) {
			flag = filedir.mkdirs();
		}
		return flag;
	}

	public static String getPath(Activity a, Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		try {
			Cursor cursor = a.getContentResolver().query(uri, projection, null, null, null);
			if (cursor == null) {
				// A null cursor falls back to the path part of the uri itself.
				return uri.getPath();
			}
			a.startManagingCursor(cursor);
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (column_index < 0) {
				return "";
			}
			cursor.moveToFirst();
			String path = cursor.getString(column_index);
			// Management is stopped before closing so the activity no longer tracks a closed
			// cursor.
			a.stopManagingCursor(cursor);
			cursor.close();
			return path;
		}
		catch (Exception e) {
			// Any failure during the query or read yields an empty path.
			return "";
		}
	}

	/**
	 * 判断是否开启应用权限
	 */
	public static boolean isOpenPermission() {
		// No check is made; the result is always true.
		boolean permissionFlag = true;
		return permissionFlag;
	}

}
