/*
 * Holds two static helpers: a check that returns false on every call as written, and a writer that
 * copies the ENCRANDOM value from a response entity into the system-parameter store together with
 * the time it was saved.
 */
package com.icbc.oisc.network;

import android.text.TextUtils;

import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;

public class M0006RequestManager {
    public static boolean shouldStartM0006Request() {
        boolean shouldRequestFlag = false;
        return shouldRequestFlag;
    }

    /**
     * Does nothing when the entity is null or ENCRANDOM is null or empty, so any previously stored
     * value and its timestamp stay as they were.
     */
    public static void updateEncRandom(OISCHttpRespEntity oiscHttpRespEntity) {
        if (null != oiscHttpRespEntity) {
            String encRandomValue = oiscHttpRespEntity.getStringValue("ENCRANDOM");
            if (!TextUtils.isEmpty(encRandomValue)) {
                // 保存加密随机数
                SystemParam encRandom = new SystemParam();
                encRandom.setParamBigType("BIG_TYPE_SECRET_KEY");
                encRandom.setParamSmallType("SMALL_TYPE_ENC_RANDOM");
                encRandom.setParamValue(encRandomValue);
                SystemParamDAO.getInstance().replaceCommonDBSystemParam(encRandom);
                // 更新随机数最后时间
                SystemParam encRandomTime = new SystemParam();
                encRandomTime.setParamBigType("BIG_TYPE_SECRET_KEY");
                encRandomTime.setParamSmallType("SMALL_TYPE_ENC_RANDOM_TIME");
                // The time is read after the value row has been handed to the DAO and is stored as
                // decimal epoch milliseconds, so a long of 5000 becomes "5000".
                encRandomTime.setParamValue(System.currentTimeMillis()+"");
                SystemParamDAO.getInstance().replaceCommonDBSystemParam(encRandomTime);
            }
        }
    }
}
