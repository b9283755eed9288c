package com.talmetec.ui;

import com.talmetec.common.BuddyApplication;

/**
 * 应用程序Application，保存全局实例
 */
public class CTMApplication extends BuddyApplication {
	/**
	 * Set only in onCreate, so this stays null until the Application has been created.
	 */
	private static CTMApplication context;

	public void onCreate() {
		super.onCreate();
		context = this;
	}

	/**
	 * Returns null if called before onCreate has run.
	 */
	public static CTMApplication getAppContext() {
		return context;
	}

}
