/*
 * Builds the user's settings from the fixed UserEnvCreator path and loads them; mUserSetting stays
 * null until initSettings runs, and SessionManager.initSessionList reads it.
 */
package com.icbc.oisc.imlite.manager;

import android.content.Context;

import com.icbc.oisc.imlite.data.UserEnvCreator;
import com.icbc.oisc.imlite.setting.UserSetting;

/**
 * 管理用户设置
 */
public class SettingManager {

    /**
     * 用户设置信息
     */
    public UserSetting mUserSetting;

    public void initSettings(Context context) {
        String dir = UserEnvCreator.ABS_USER_SETTING_FILE_PATH;
        mUserSetting = new UserSetting(context, dir);
        mUserSetting.loadData();
    }

}
