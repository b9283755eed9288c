/*
 * Looks up the stored app configuration for a service number and saves configurations, replacing
 * any row with the same key.
 */
package com.talmetec.common.db.service;

import com.talmetec.common.db.AppConfigDao;
import com.talmetec.common.db.DaoSession;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.List;

public class AppConfigService {

    DaoSession daoSession;

    public AppConfigService(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public AppConfig getAppConfig(String serviceNo) {
        if (CodeUtils.isNotEmpty(serviceNo)) {
            List<AppConfig> list = daoSession.getAppConfigDao()
                    .queryBuilder()
                    .where(AppConfigDao.Properties.ServiceNo.eq(serviceNo))
                    .list();
            // Several rows may share a service number; only the first in the list is returned, or
            // null when none match.
            return CodeUtils.isNotEmpty(list) ? list.get(0) : null;
        } else {
            // When the service number is empty, a fresh default config is built only if it equals
            // AppConfig.NO_LOGIN; any other empty value logs a NullPointerException and returns
            // null.
            if(AppConfig.NO_LOGIN.equals(serviceNo)){
                return AppConfig.createDefaultAppConfig();
            }else {
                BuddyLogsUtils.e(new NullPointerException());
                return null;
            }
        }
    }

    public void addAppConfig(AppConfig config) {
        daoSession.getAppConfigDao().insertOrReplace(config);
    }
}
