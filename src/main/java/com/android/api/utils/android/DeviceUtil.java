package com.android.api.utils.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtil {

	/**
	 * The device's Android id (the IMEI is closed to apps since Android 10).
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}
}
