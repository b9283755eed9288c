/*
 * Keeps a DaoSession for tab navigation storage and defines no operations on it.
 */
package com.talmetec.common.db.service;

import com.talmetec.common.db.DaoSession;

public class TabNavigateService {

    DaoSession daoSession;

    public TabNavigateService(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
