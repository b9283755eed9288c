/*
 * Abstracts platform power control: reporting user activity at an uptime and creating tagged wake
 * locks.
 */
package com.dalnetix.cinclientsocial;

import com.dalnetix.cinclient.ICinWakeLock;

public interface ICinPowerManager {
	public void userActivity(long uptimeMillis, boolean nochangeLight);
	public ICinWakeLock newWakeLock(String tag);
}
