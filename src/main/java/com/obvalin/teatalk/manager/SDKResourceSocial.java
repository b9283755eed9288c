/*
 * Holds the SocialNotificationBuilder for social notifications, taken from the dispatcher and
 * saved to common settings, or read back from settings when the dispatcher has none. The app name
 * and icon are not kept here but borrowed from the message resource object in CoreContext.
 */
package com.obvalin.teatalk.manager;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.settings.CommonSetting;
import com.obvalin.teatalkavsdk.SocialNotificationBuilder;

public class SDKResourceSocial {
	public SocialNotificationBuilder mBuilder;

	public SDKResourceSocial() {
		SocialNotificationBuilder notificationBuilder = CoreContext.getInstance().mCoreDispatcher.getSocialNotificationBuilder();
		if (notificationBuilder != null) {
			setNotificationBuilder(notificationBuilder);
		} else {
			CommonSetting setting = CoreContext.getInstance().getSettingManager().getCommonSetting();
			mBuilder = setting.getSocialNotificationBuilder();
		}
	}

	/**
	 * 
	 * @return 通知栏中显示的名字
	 */
	public String getNotificationFrom() {
		// Returns an empty string while the message resources are not set up.
		if (CoreContext.getInstance().mResouceMessage != null) {
			return CoreContext.getInstance().mResouceMessage.getNotificationFrom();
		}
		return "";
	}



	/**
	 * 
	 * @return 通知栏中显示的名字旁边的图标
	 */
	public int getNotificationIcon() {
		// Returns 0 when the message resources are absent.
		if (CoreContext.getInstance().mResouceMessage != null) {
			return CoreContext.getInstance().mResouceMessage.getNotificationIcon();
		}
		return 0;
	}

	public SocialNotificationBuilder getBuilder() {
		return mBuilder;
	}

	/**
	 * Persisting the builder lets a later constructor fall back to it when the dispatcher has
	 * none.
	 */
	public void setNotificationBuilder(SocialNotificationBuilder socialNotificationBuilder) {
		Trace.T(socialNotificationBuilder.mLaunchIntentFilter);
		mBuilder = socialNotificationBuilder;
		CommonSetting setting = CoreContext.getInstance().getSettingManager().getCommonSetting();
		setting.saveSocialNotificationBuilder(socialNotificationBuilder);
	}
}
