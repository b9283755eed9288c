/*
 * Caches menu groups sorted by sequence number and replaces them all at once on update.
 */
package com.talmetec.common.db.service;

import com.talmetec.common.db.BuddyMenuGroupDao;
import com.talmetec.common.db.DaoSession;
import com.talmetec.common.db.model.BuddyMenuGroup;

import java.util.List;

public class BuddyMenuGroupService {

    DaoSession daoSession;

    public BuddyMenuGroupService(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public List<BuddyMenuGroup> getBuddyMenuGroups() {
        List<BuddyMenuGroup> list = daoSession.getBuddyMenuGroupDao()
                .queryBuilder()
                .orderAsc(BuddyMenuGroupDao.Properties.SeqNo)
                .list();
        // An empty result comes back as null, not as an empty list.
        return list == null || list.size() == 0 ? null : list;
    }

    public void updateBuddyMenuGroups(List<BuddyMenuGroup> buddyMenuGroups) {
        // The table is cleared whatever the input, so passing an empty list removes all stored
        // groups.
        daoSession.getBuddyMenuGroupDao().deleteAll();
        daoSession.getBuddyMenuGroupDao().insertInTx(buddyMenuGroups);
    }
}
