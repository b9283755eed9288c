/*
 * Wraps the login-user data access object of a shared DaoSession to list, load, save and delete
 * remembered login records keyed by a string. Both list queries sort by last login time, newest
 * first, and turn an empty result into null. Callers must therefore check for null instead of
 * testing for emptiness, while getLoginUserData never returns null.
 */
package com.talmetec.common.db.service.login;

import com.talmetec.common.db.DaoSession;
import com.talmetec.common.db.LoginUserDataDao;
import com.talmetec.common.db.model.LoginUserData;

import java.util.List;

public class LoginUserDataService {

    DaoSession daoSession;

    public LoginUserDataService(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * 以服务号码前缀模糊查询已登录的帐号，按最近登录时间倒序排列，无结果时返回 null
     */
    public List<LoginUserData> queryLoginUserData(String accountOrPhone) {
        // SQL LIKE prefix match on the service number: "853" matches "85312345", and any % or _
        // inside the argument also acts as a wildcard.
        List<LoginUserData> lastLoginList = daoSession.getLoginUserDataDao()
                .queryBuilder()
                .where(LoginUserDataDao.Properties.ServiceNumber.like(accountOrPhone + "%"))
                .orderDesc(LoginUserDataDao.Properties.LastLoginTime)
                .list();
        if (lastLoginList == null || lastLoginList.size() == 0) {
            return null;
        } else {
            return lastLoginList;
        }
    }

    public List<LoginUserData> queryLoginUserData() {
        // Only rows that have both a service number type and a service number are listed.
        List<LoginUserData> lastLoginList = daoSession.getLoginUserDataDao()
                .queryBuilder()
                .where(LoginUserDataDao.Properties.ServiceNumType.isNotNull())
                .where(LoginUserDataDao.Properties.ServiceNumber.isNotNull())
                .orderDesc(LoginUserDataDao.Properties.LastLoginTime)
                .list();
        if (lastLoginList == null || lastLoginList.size() == 0) {
            return null;
        } else {
            return lastLoginList;
        }
    }

    public void deleteLoginUserData(String accountOrPhone) {
        daoSession.getLoginUserDataDao().deleteByKey(accountOrPhone);
    }

    public long insertOrReplaceLoginUserData(LoginUserData loginUserData) {
        return daoSession.getLoginUserDataDao().insertOrReplace(loginUserData);
    }

    public LoginUserData getLoginUserData(String accountOrPhone) {
        LoginUserData loginUserData = daoSession.getLoginUserDataDao().load(accountOrPhone);
        if (loginUserData == null) {
            // Returns a blank, unsaved instance when no row has that key.
            return new LoginUserData();
        } else {
            return loginUserData;
        }
    }

}
