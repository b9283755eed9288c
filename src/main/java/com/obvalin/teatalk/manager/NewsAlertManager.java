/*
 * Posts SDK message notifications while the main process is in the background, and plays the alert
 * on a private handler thread. notify counts each message, replaces the single notification and
 * schedules a delayed InformManager.inform. The foreground flag is static and shared by all
 * instances; setting it true clears the notification and count, as onReadReplyRecved also does.
 * InformManager holds the sound and vibration switches loaded from UserSetting, a one-shot mute
 * and the do-not-disturb check.
 */
package com.obvalin.teatalk.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.MessageUtil;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.ISDKMessageNotificationCenter;
import com.obvalin.teatalkavsdk.ISDKNotificationContext;
import com.obvalin.teatalkavsdk.NotificationBuilder;

import java.util.Calendar;

/**
 * The SDK's own message notification centre: while the main process is in the background, each
 * new message is shown in the status bar (one notification, with the count of messages since) and
 * announced by sound and vibration as the user's settings allow.
 */
public class NewsAlertManager implements ISDKMessageNotificationCenter {

	/**
	 * Used both to create the channel and to build notifications on Android 8 and later, so the
	 * two must match.
	 */
	public static final String CHANNEL_ID = "im_messages";

	/**
	 * One fixed id, so every new message replaces the previous notification instead of adding
	 * another.
	 */
	private static final int NOTIFICATION_ID = 11255809;

	/**
	 * volatile so a change made on one thread is seen by notify on another; static, so every
	 * instance shares it.
	 */
	private static volatile boolean sMainProcessInFront = false;

	private final Context context;
	private final NotificationManager notificationManager;
	private final InformManager informManager;
	private final Handler handler;
	private int unreadCount = 0;

	public NewsAlertManager() {
		context = CoreContext.getInstance().getContext();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		informManager = getInformManager(context, CoreContext.getInstance().getSettingManager().getUserSetting());
		// inform runs on this thread, so sound and vibration never run on the caller of notify.
		HandlerThread thread = new HandlerThread("NewsAlert");
		thread.start();
		handler = new Handler(thread.getLooper());
		ensureChannel(context);
	}

	/**
	 * The channel the SDK's notifications are posted in (Android 8 and later).
	 */
	public static void ensureChannel(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
				nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
						NotificationManager.IMPORTANCE_DEFAULT));
			}
		}
	}

	public static boolean isMainProcessInFront() {
		return sMainProcessInFront;
	}

	public static InformManager getInformManager(Context context, UserSetting userSetting) {
		return new InformManager(context, userSetting);
	}

	@Override
	public void notify(MessageBase msg, int sessionType) {
		// In front or null message: nothing is posted and the count is not raised.
		if (sMainProcessInFront || msg == null) {
			return;
		}
		SDKResourceMessage resource = CoreContext.getInstance().mResouceMessage;
		if (resource == null || resource.mBuilder == null) {
			Trace.T("no notification resources");
			return;
		}
		NotificationBuilder builder = resource.mBuilder;
		// Raised before building, so the first message shows 1 and the third shows 3.
		unreadCount++;
		String title = resource.getNotificationFrom();
		String text = MessageUtil.getTypeStr(context, builder, msg.getType());
		// Falls back to the raw content when no type text is known.
		if (text == null) {
			text = msg.getContent();
		}
		Notification.Builder nb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL_ID)
				: new Notification.Builder(context);
		nb.setSmallIcon(resource.getNotificationIcon())
				.setContentTitle(title)
				.setContentText(text)
				.setNumber(unreadCount)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(getPendingIntent(builder));
		notificationManager.notify(NOTIFICATION_ID, nb.build());
		delayInform();
	}

	/**
	 * The peer read the messages: they are no longer news.
	 */
	@Override
	public void onReadReplyRecved(long to_user_id) {
		clearNotification();
	}

	@Override
	public void reloadMsgSetting() {
		informManager.reloadSetting();
	}

	@Override
	public void setContext(ISDKNotificationContext pCtx) {
	}

	@Override
	public String getToken() {
		return "NewsAlertManager";
	}

	@Override
	public void setTokenParam(Bundle params) {
	}

	@Override
	public void setMainProcessInFront(boolean bInFront) {
		sMainProcessInFront = bInFront;
		if (bInFront) {
			clearNotification();
		}
	}

	@Override
	public void clearNotification() {
		// Reset before cancelling, so even if cancel throws, the next message counts from 1.
		unreadCount = 0;
		try {
			notificationManager.cancel(NOTIFICATION_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Announces after a moment, so that a burst of messages gives one sound.
	 */
	public void delayInform() {
		// Removing the pending task first restarts the wait: messages at 0, 200 and 400 ms give
		// one inform at 900 ms.
		handler.removeCallbacks(informTask);
		handler.postDelayed(informTask, 500);
	}

	private final Runnable informTask = new Runnable() {
		@Override
		public void run() {
			informManager.inform();
		}
	};

	private PendingIntent getPendingIntent(NotificationBuilder builder) {
		Intent intent;
		// A launch class name is taken as relative to the package: name ui.Home in package p gives
		// component p.ui.Home.
		if (builder.mLaunchClassName != null && builder.mLaunchClassName.length() > 0) {
			String packageName = context.getPackageName();
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(new ComponentName(packageName, packageName + "." + builder.mLaunchClassName));
		} else {
			// Without a class name, the intent uses mLaunchIntentFilter as its action, limited to
			// this package.
			intent = new Intent(builder.mLaunchIntentFilter);
			intent.setPackage(context.getPackageName());
		}
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, updated each time; a
		// mutability flag is required when targeting Android 12 and later.
		return PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Sound and vibration for new messages, as the user set them, and not during the
	 * do-not-disturb period (DNDStart minutes after midnight, lasting DNDInterval minutes).
	 */
	public static class InformManager {

		private final Context context;
		private final UserSetting userSetting;
		private boolean soundOpened;
		private boolean shakeOpened;
		private boolean noTip = false;

		InformManager(Context context, UserSetting userSetting) {
			this.context = context;
			this.userSetting = userSetting;
			reloadSetting();
		}

		public void reloadSetting() {
			soundOpened = userSetting.isSoundAlert();
			shakeOpened = userSetting.isShakeAlert();
		}

		public void setSoundOpened(boolean opened) {
			soundOpened = opened;
		}

		public void setShakeOpened(boolean opened) {
			shakeOpened = opened;
		}

		/**
		 * true keeps the next announcement silent (a message the user need not hear of).
		 */
		public void setTip(boolean noTip) {
			this.noTip = noTip;
		}

		public void inform() {
			// The mute is spent even during do-not-disturb, so one setTip(true) silences exactly
			// the next inform.
			if (noTip) {
				noTip = false;
				return;
			}
			if (isDisturbTime()) {
				return;
			}
			if (soundOpened) {
				Ringtone ringtone = RingtoneManager.getRingtone(context,
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
				if (ringtone != null) {
					ringtone.play();
				}
			}
			if (shakeOpened) {
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				if (vibrator != null && vibrator.hasVibrator()) {
					vibrator.vibrate(300);
				}
			}
		}

		private boolean isDisturbTime() {
			long interval = userSetting.getDNDInterval();
			// A non-positive interval turns the quiet period off.
			if (interval <= 0) {
				return false;
			}
			long start = userSetting.getDNDStart();
			Calendar now = Calendar.getInstance();
			long minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
			// Minutes since the period began, wrapped into 0 to 1439; the added 1440 and second
			// modulo undo Java's negative remainder. Example: start 1320, interval 480, now 02:30
			// is minute 150; (150 - 1320) % 1440 is -1170, plus 1440 gives 270, below 480, so
			// quiet. At 12:00, minute 720 gives 840, not quiet.
			long sinceStart = ((minute - start) % 1440 + 1440) % 1440;
			return sinceStart < interval;
		}
	}
}
