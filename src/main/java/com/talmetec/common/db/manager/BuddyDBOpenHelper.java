/*
 * Extends the generated greenDAO open helper to control what happens when the schema version
 * rises. For a target version below 42 it runs the parent upgrade, then drops every generated
 * table and recreates it, so stored rows are lost. From 42 on it hands the work to
 * MigrationHelper, which drops and recreates the tables through the listener's callbacks and
 * carries over the data of the AppConfigDao table.
 */
package com.talmetec.common.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talmetec.common.db.AppConfigDao;
import com.talmetec.common.db.DaoMaster;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class BuddyDBOpenHelper extends DaoMaster.OpenHelper {

    public BuddyDBOpenHelper(Context context, String name) {
        super(context, name);

    }


    public BuddyDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The two conditions exclude each other, so exactly one branch runs: upgrading to 41 wipes
        // every table, while upgrading to 42 or later migrates.
        if (newVersion < 42) {
            super.onUpgrade(db, oldVersion, newVersion);
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
        if (newVersion >= 42) {
            // The listener lets the migrator drop and recreate all generated tables through
            // DaoMaster; AppConfigDao is the only class passed, so only its table's data is copied
            // across.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, AppConfigDao.class);
        }
    }
}
