/*
 * Holds one process-wide DaoMaster and DaoSession for the database file named by DB_NAME. init
 * must run before getDaoSession or getDaoMaster, which return null until then. It opens a writable
 * database through BuddyDBOpenHelper with the application context, which runs any pending create
 * or upgrade, and builds the session on that database. Each further init call replaces both
 * objects.
 */
package com.talmetec.common.db.manager;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.DaoMaster;
import com.talmetec.common.db.DaoSession;

import org.greenrobot.greendao.database.Database;

public class GreenDaoManager {
    private static final String DB_NAME = "BUDDY_PRODUCT";
    private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        BuddyDBOpenHelper helper = new BuddyDBOpenHelper(BuddyApplication.getInstance(), DB_NAME, null);
        Database writableDb = helper.getWritableDb();
        daoMaster = new DaoMaster(writableDb);
        daoSession = daoMaster.newSession();
    }

    private GreenDaoManager() {
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }
}
