/*
 * Looks up processes in the activity manager's running list, either by the caller's pid to name
 * the current process, or by exact name to test whether a process runs or is in the foreground.
 */
package com.android.api.utils.android;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtil {

	/**
	 * Set by the core when the screen goes on or off.
	 */
	public static boolean isScreenOn = true;

	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		List<ActivityManager.RunningAppProcessInfo> processes = runningProcesses(context);
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		// Reached when the list is unavailable or holds no entry for this pid.
		return android.app.Application.getProcessName();
	}

	public static boolean isRunning(Context context, String processName) {
		return find(context, processName) != null;
	}

	public static boolean isProcessInFront(Context context, String processName) {
		ActivityManager.RunningAppProcessInfo info = find(context, processName);
		// Only IMPORTANCE_FOREGROUND counts; a visible or background process gives false.
		return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	private static ActivityManager.RunningAppProcessInfo find(Context context, String processName) {
		List<ActivityManager.RunningAppProcessInfo> processes = runningProcesses(context);
		// A null name or an unavailable list gives null; otherwise the first exact name match
		// wins.
		if (processes != null && processName != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (processName.equals(info.processName)) {
					return info;
				}
			}
		}
		return null;
	}

	private static List<ActivityManager.RunningAppProcessInfo> runningProcesses(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// A missing ActivityManager yields null, which the callers treat as an empty list.
		return manager == null ? null : manager.getRunningAppProcesses();
	}
}
