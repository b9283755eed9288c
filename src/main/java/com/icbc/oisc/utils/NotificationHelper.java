/*
 * Plays the default notification sound and a short vibration, both through the application context
 * from ContextHelper.
 */
package com.icbc.oisc.utils;

import android.app.Service;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * 
 * @category 消息通知辅助类
 */
public class NotificationHelper {

	/**
	 * 播放提示音
	 * 
	 */
	public static void playRingTone() {

		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(
				ContextHelper.getContext(), RingtoneManager.TYPE_NOTIFICATION);
		Ringtone rt = RingtoneManager.getRingtone(
				ContextHelper.getContext(), uri);
		rt.play();
	}

	/**
	 * 播放震动
	 * 
	 */
	public static void playVibrate() {
		// Waits 0 ms, vibrates 180 ms, pauses 80 ms, then vibrates 120 ms; a repeat index of -1
		// plays the pattern once.
		long[] pattern = { 0, 180, 80, 120 }; // 停止 开启 停止 开启
		Vibrator vibrator = (Vibrator) ContextHelper.getContext()
				.getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, -1);
	}

}
