/*
 * Holds the NotificationBuilder that supplies resource ids for message notifications, such as the
 * app name, the icon and group event strings. The constructor takes the dispatcher's builder and
 * saves it to common settings. Without one, it falls back to the builder last saved there, so
 * later runs reuse it. It also loads smiley resources. The getters read straight from mBuilder, so
 * it must be non-null before they are called.
 */
package com.obvalin.teatalk.manager;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.settings.CommonSetting;
import com.obvalin.teatalkavsdk.NotificationBuilder;

public class SDKResourceMessage {
	public NotificationBuilder mBuilder;

	public SDKResourceMessage() {
		NotificationBuilder notificationBuilder = CoreContext.getInstance().mCoreDispatcher.getNotificationBuilder();
		if (notificationBuilder != null) {
			setNotificationBuilder(notificationBuilder);
		} else {
			CommonSetting setting = CoreContext.getInstance().getSettingManager().getCommonSetting();
			mBuilder = setting.getNotificationBuilder();
		}

		// If the dispatcher cannot cache smiley resources, restore them from common settings, and
		// log when that fails too.
		if (!CoreContext.getInstance().mCoreDispatcher.setCacheSmileyResources()) {
			if (CoreContext.getInstance().getSettingManager().getCommonSetting().restoreSmileyResources()) {
			} else {
				Trace.T("error no smiley");
			}
		}
	}

	public String getNotificationFrom() {
		// A zero id means no app name resource is set; an empty string is returned instead of
		// calling getString with 0.
		if (mBuilder.mResAppName == 0) {
			Trace.T("empty");
			return "";
		}
		return CoreContext.getInstance().getContext().getString(mBuilder.mResAppName);
	}

	public int getNotificationIcon() {
		return mBuilder.mResAppIcon;
	}

	public int getNotificationGroupJoin(boolean showNickName) {
		// Without the nickname flag the plain join string is used; with it, the QR code join
		// string.
		if (!showNickName) {
			return mBuilder.mResGroupChatJoin;
		} else {
			return mBuilder.mResGroupChatQRCodeJoin;
		}
	}

	public int getNotificationForceLogout() {
		return mBuilder.mResGroupForceLogoutComment;
	}

	public int getNotificationChatRemove() {
		return mBuilder.mResGroupChatRemove;
	}

	public int getNotificationChatExit() {
		return mBuilder.mResGroupChatExit;
	}

	public int getNotificationUpdatesNote() {
		return mBuilder.mResGroupForcedUpdatesNote;
	}

	public int getNotificationGroupName() {
		return mBuilder.mResGroupGroupName;
	}

	public int getGroupCreaterChanged() {
		return mBuilder.mGroupCreaterChange;
	}

	/**
	 * Also persists the builder to common settings, which the constructor reads back when the
	 * dispatcher has none.
	 */
	public void setNotificationBuilder(NotificationBuilder notificationBuilder) {
		Trace.T(notificationBuilder.mLaunchIntentFilter);
		mBuilder = notificationBuilder;
		CommonSetting setting = CoreContext.getInstance().getSettingManager().getCommonSetting();
		setting.saveNotificationBuilder(notificationBuilder);
	}
}
