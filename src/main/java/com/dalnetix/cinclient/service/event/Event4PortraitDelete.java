package com.dalnetix.cinclient.service.event;

/**
 * The user's portrait was deleted, or not.
 */
public interface Event4PortraitDelete {
	public void onDelPortraitOK();

	public void onDelPortraitFailed();
}
