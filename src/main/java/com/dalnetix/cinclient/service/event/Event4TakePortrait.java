/*
 * Callbacks for a portrait fetch: success with bytes and version, not found, or failure.
 */
package com.dalnetix.cinclient.service.event;

public interface Event4TakePortrait {

	public void onTakePortraitOK(long userid, long portraitVersion,
			byte[] purtrait, long time);

	public void onTakePortraitNotExist(long targetUser);

	public void onTakePortraitFailed(long targetUser);

}
