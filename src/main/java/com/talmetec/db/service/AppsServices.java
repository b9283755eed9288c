/*
 * Keeps the lists of apps shown on the home screen. Each Apps row has Type 1 for home apps, scoped
 * by a line-of-business string in the Number column, or Type 2 for the default set. The update
 * methods delete only their own scope, clear greenDAO's cache, and insert the new rows in one
 * transaction.
 */
package com.talmetec.db.service;

import com.talmetec.db.AppsDao;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Apps;

import java.util.List;

public class AppsServices {

    DaoSession daoSession;

    public static final int HOME_APPS_TYPE = 1;
    public static final int DEFAULT_APPS_TYPE = 2;

    public AppsServices(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Counts home apps for one line of business; rows belonging to other lines are not included.
     */
    public long countHomeApps(String lob) {

        return daoSession.getAppsDao().queryBuilder()
                .where(AppsDao.Properties.Type.eq(HOME_APPS_TYPE),
                        AppsDao.Properties.Number.eq(lob)).count();
    }

    public long countDefaultHomeAPPs(){
        return daoSession.getAppsDao().queryBuilder()
                .where(AppsDao.Properties.Type.eq(DEFAULT_APPS_TYPE)).count();
    }

    public List<Apps> getHomeApps(String homeLineOfBusiness) {

        List<Apps> appsList = daoSession.getAppsDao().queryBuilder()
                .where(AppsDao.Properties.Type.eq(HOME_APPS_TYPE),
                        AppsDao.Properties.Number.eq(homeLineOfBusiness)).list();

        return appsList;

    }

    public List<Apps> getDefaultHomeApps() {

        List<Apps> appsList = daoSession.getAppsDao().queryBuilder()
                .where(AppsDao.Properties.Type.eq(DEFAULT_APPS_TYPE)).list();

        return appsList;
    }

    /**
     * Replaces the home apps for one line of business. Updating "X", for example, leaves other
     * lines and the default set intact. insertInTx does not set Type or Number, so the given rows
     * must already carry Type 1 and a matching Number, or they will not be returned by
     * getHomeApps.
     */
    public void updateHomeApps(String homeLineOfBusiness, List<Apps> appsList) {

        daoSession.getAppsDao().queryBuilder()
                .where(AppsDao.Properties.Type.eq(HOME_APPS_TYPE),
                        AppsDao.Properties.Number.eq(homeLineOfBusiness)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Needed because the bulk delete does not remove cached entities, which could otherwise be
        // returned after being deleted.
        daoSession.clear();

        daoSession.getAppsDao().insertInTx(appsList);

    }

    /**
     * Replaces the default set; the given rows should carry Type 2 so that getDefaultHomeApps
     * finds them.
     */
    public void updateDefaultHomeApps(List<Apps> appsList) {

        daoSession.getAppsDao().queryBuilder()
                .where(AppsDao.Properties.Type.eq(DEFAULT_APPS_TYPE)).buildDelete().executeDeleteWithoutDetachingEntities();

        daoSession.clear();

        daoSession.getAppsDao().insertInTx(appsList);
    }
}
