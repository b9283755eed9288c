/*
 * Reads and refreshes cached advertisement slots keyed by their code, using the greenDAO session
 * passed in. An empty code or code list returns null or an empty list without querying, and an
 * update replaces each slot by its key.
 */
package com.talmetec.common.db.service;

import com.talmetec.common.db.DaoSession;
import com.talmetec.common.db.QueryAdvTypeContentDao;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvContentService {
    DaoSession daoSession;

    public AdvContentService(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * advCode is the entity's id, so at most one row can match, and unique() returns that row or
     * null.
     */
    public QueryAdvTypeContent getAdvByCode(String advCode){
        if(CodeUtils.isEmpty(advCode))return null;
        return daoSession.getQueryAdvTypeContentDao().queryBuilder()
                .where(QueryAdvTypeContentDao.Properties.AdvCode.eq(advCode))
                .build().unique();
    }

    public List<QueryAdvTypeContent> queryAdvByCodes(List advCodes){
        if(CodeUtils.isEmpty(advCodes))return new ArrayList<>();
        return daoSession.getQueryAdvTypeContentDao().queryBuilder()
                .where(QueryAdvTypeContentDao.Properties.AdvCode.in(advCodes))
                .list();
    }

    /**
     * Each slot is deleted by its code first and put back only when it has buddy content, so a
     * slot that arrives with no content is removed from the cache.
     */
    public void updateAdvList(List<QueryAdvTypeContent> list){
        for(QueryAdvTypeContent item :list){
            daoSession.getQueryAdvTypeContentDao().deleteByKey(item.getAdvCode());
            if(CodeUtils.isNotEmpty(item.getBuddyContentVo())){
                daoSession.getQueryAdvTypeContentDao().insertOrReplace(item);
            }
        }


    }

}
