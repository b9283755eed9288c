/*
 * Tracks which accounts have already seen the simplified home page prompt by storing a marker
 * record for each of them.
 */
package com.talmetec.common.db.service;

import com.talmetec.common.db.DaoSession;
import com.talmetec.common.db.SimplifiedPromptedDao;
import com.talmetec.common.db.model.SimplifiedPrompted;

import java.util.List;

/**
 * 简化版首页 提示
 */
public class SimplifiedPromptedService {

    DaoSession daoSession;

    public SimplifiedPromptedService(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public boolean isPrompted(String accountNo) {
        List<SimplifiedPrompted> list = daoSession.getSimplifiedPromptedDao()
                .queryBuilder()
                .where(SimplifiedPromptedDao.Properties.AccountNo.eq(accountNo))
                .list();
        // Any stored row for the account counts as prompted; none of the row's other fields are
        // read.
        return !list.isEmpty();
    }

    public void addPrompted(SimplifiedPrompted prompted) {
        daoSession.getSimplifiedPromptedDao().insertOrReplace(prompted);
    }

}
