/*
 * BaseProvider for the common.db database under the authority
 * com.obvalin.teatalkavsdk.guagua.common. onCreate opens the database through CommonHelper and
 * keeps separate writable and readable handles, which BaseProvider's operations use. createDB
 * replaces them: it closes the writable handle and reopens common.db directly from the given
 * Context. It then uses that one handle for both reads and writes and creates its fixed set of
 * tables where they are absent.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.database.CommonHelper;
import com.obvalin.teatalk.database.DBHelper;
import com.obvalin.teatalkavsdk.guagua.database.provider.BaseProvider;

public class DBProvider extends BaseProvider {

	public static final String AUTHORITY = "com.obvalin.teatalkavsdk.guagua.common";
	private static final String TAG = "DBProvider";
	/**
	 * Set by onCreate and replaced by createDB; the getters below return them as they stand.
	 */
	protected SQLiteDatabase writableDatabase;
	protected SQLiteDatabase readableDatabase;

	@Override
	public SQLiteDatabase getWritableDatabase() {
		return writableDatabase;
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		return readableDatabase;
	}
	public static Uri getDataBaseUri(String tableName) {
		return Uri.parse("content://" + DBProvider.AUTHORITY + "/" + tableName + "?" + BaseProvider.PARAMETER_NOTIFY + "=true");
	}

	@Override
	public boolean onCreate() {
		DBHelper dbHelper = new CommonHelper(getContext(), "common.db");
		this.writableDatabase = dbHelper.getWritableDatabase();
		this.readableDatabase = dbHelper.getReadableDatabase();
		FinLog.e(TAG, TAG + " >> onCreate() ");
		Trace.T("common.db is exist:onCreate()");
		return super.onCreate();
	}

	public synchronized void createDB(Context context) {
		Log.e("aaa", "DBProvider createDB is start");
		Trace.T("1");
		// The old writable handle is closed before it is replaced. Because createDB is
		// synchronized, this cannot overlap the other synchronized calls on this provider, which
		// share the same lock.
		if (null != writableDatabase) {
			writableDatabase.close();
		}
		this.writableDatabase = context.openOrCreateDatabase("common.db",
				Context.MODE_PRIVATE, null);
		this.readableDatabase = this.writableDatabase;
		// IF NOT EXISTS makes each statement a no-op when the table already exists. Running
		// createDB again therefore neither clears data nor adds columns missing from an older
		// table.
		this.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS activeuser (user_id INT64,pwd_str TEXT,mobile_num TEXT,pwd TEXT,token TEXT,user_name TEXT,status INTEGER,ext_system_id TEXT,realname TEXT,extsysemail TEXT,acount TEXT,usertype TEXT,userlevel INT64,usernum TEXT,remark TEXT,cardtypr TEXT,cardnum TEXT,address TEXT,label TEXT,ext_01 TEXT,ext_02 TEXT,ext_03 TEXT,ext_04 TEXT,ext_05 TEXT,company TEXT,department_info TEXT,position TEXT,geog_posinfo TEXT,phone_number TEXT,mood TEXT);");
		// settings and avatar_index share the same key/value layout, with setting_key as the
		// primary key, so each key appears at most once.
		this.writableDatabase.execSQL("CREATE TABLE  IF NOT EXISTS settings (setting_key TEXT PRIMARY KEY,setting_value TEXT);");

		this.writableDatabase.execSQL("CREATE TABLE  IF NOT EXISTS avatar_index (setting_key TEXT PRIMARY KEY,setting_value TEXT);");

		this.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS emoticon_shop (sequence  INT64,version INT64,progress  INTEGER,status INTEGER,payType TEXT,isNew INTEGER,id INT64,size INT64, price TEXT,descProgress INTEGER,hasUpload INTEGER,panelNorthPath TEXT,panelSelectPath TEXT,panelThumbPath TEXT,descImgPath TEXT,localSequence INTEGER,isOrdered INTEGER,path TEXT,downloadIndex INTEGER,blocksize INTEGER,name TEXT,token TEXT,description TEXT,developers  TEXT,thumbPath TEXT,thumbid TEXT,thumbsize INTEGER,descimageid TEXT,descimagesize INTEGER);");

		this.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS buried_point (mobile_number TEXT,module_id INT64,submodule_id INT64,fuction_id INT64,system_id INT64,point_value INT64,create_time INT64,point_type INT,user_id INT64,other TEXT);");
		this.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS active_region (region_abbr TEXT,region_name TEXT ,region_name_english TEXT ,region_dial_prefix TEXT,region_isenabled INTEGER );");
		Trace.T("2");
	}
}
