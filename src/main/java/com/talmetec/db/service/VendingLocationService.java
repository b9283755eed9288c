/*
 * Keeps the vending location table, with methods to count, list and replace all of its rows.
 */
package com.talmetec.db.service;

import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.VendingLocation;

import java.util.List;

public class VendingLocationService {
    DaoSession daoSession;

    public VendingLocationService(DaoSession session){
        this.daoSession = session;
    }

    public long countVendingLocation(){
        return daoSession.getVendingLocationDao().queryBuilder().count();
    }

    public List<VendingLocation> queryVendingLocation(){
        return daoSession.getVendingLocationDao().queryBuilder().build().list();
    }

    public void batchInsertAppStore(List<VendingLocation> apps){
        // The bulk delete leaves deleted entities in the session's identity scope. clear empties
        // that scope before the new rows go in, so later reads do not return the deleted entities
        // from it.
        daoSession.getVendingLocationDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();
        daoSession.getVendingLocationDao().insertInTx(apps);
    }
}
