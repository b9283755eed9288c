/*
 * Caches discovery groups ordered by sequence number and swaps in the whole set when a new one
 * arrives.
 */
package com.talmetec.common.db.service;

import com.talmetec.common.db.BuddyDiscoveryGroupDao;
import com.talmetec.common.db.DaoSession;
import com.talmetec.common.db.model.BuddyDiscoveryGroup;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.List;

public class BuddyDiscoveryGroupService {

    DaoSession daoSession;

    public BuddyDiscoveryGroupService(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public List<BuddyDiscoveryGroup> getBuddyDiscoveryGroups() {
        List<BuddyDiscoveryGroup> list = daoSession.getBuddyDiscoveryGroupDao()
                .queryBuilder()
                .orderAsc(BuddyDiscoveryGroupDao.Properties.SeqNo)
                .list();
        // An empty table gives null rather than an empty list, so callers must check for null.
        return list == null || list.size() == 0 ? null : list;
    }

    public void updateBuddyMenuGroups(List<BuddyDiscoveryGroup> buddyDiscoveryGroups) {
        // A null or empty input leaves the stored groups as they are; otherwise every existing row
        // is deleted before the batch insert, so the table then holds the new list.
        if(CodeUtils.isNotEmpty(buddyDiscoveryGroups)){
            if(CodeUtils.isNotEmpty(daoSession.getBuddyDiscoveryGroupDao().queryBuilder().list())){
                daoSession.getBuddyDiscoveryGroupDao().deleteAll();
            }
            daoSession.getBuddyDiscoveryGroupDao().insertInTx(buddyDiscoveryGroups);
        }
    }
}
