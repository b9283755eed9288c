/*
 * Creates and hands out the app's setting objects. Common settings and the avatar index are built
 * at once from the context; user settings only on initUser or the first getUserSetting. Each
 * getter rebuilds its object from the stored context when the field is null.
 */
package com.obvalin.teatalk.manager;

import android.content.Context;

import com.obvalin.teatalk.database.table.SettingTable;
import com.obvalin.teatalk.settings.AvatarIndex;
import com.obvalin.teatalk.settings.CommonSetting;
import com.obvalin.teatalk.settings.UserSetting;

/**
 * 配置管理器
 */
public class SettingManager {
	private Context mContext;
	private UserSetting userSetting;
	private CommonSetting commonSetting;

	private AvatarIndex avatarIndex;

	public SettingManager(Context context) {
		commonSetting = new CommonSetting(context, SettingTable.CONTENT_URI_COMMON);
		avatarIndex = new AvatarIndex(context);
		mContext = context;
	}

	public void initUser(Context context) {
		// Always builds a new UserSetting, replacing any earlier one.
		userSetting = new UserSetting(context, SettingTable.CONTENT_URI_USER);
	}

	public UserSetting getUserSetting() {
		if (userSetting == null) {
			userSetting = new UserSetting(mContext, SettingTable.CONTENT_URI_USER);
		}
		return userSetting;
	}

	public CommonSetting getCommonSetting() {
		if (commonSetting == null) {
			commonSetting = new CommonSetting(mContext, SettingTable.CONTENT_URI_COMMON);
		}
		return commonSetting;
	}

	public AvatarIndex getAvatarIndex() {
		if (avatarIndex == null) {
			avatarIndex = new AvatarIndex(mContext);
		}
		return avatarIndex;
	}

	/**
	 * Passing null makes the next getUserSetting build a fresh one.
	 */
	public void setUserSetting(UserSetting userSetting) {
		this.userSetting = userSetting;
	}
}
