/*
 * Callbacks for a portrait download, each naming the CinPortrait: the thumbnail comes whole, the
 * picture as indexed packages, each of which succeeds or fails alone.
 */
package com.dalnetix.cinclient.service.event;

import com.dalnetix.cinclient.service.CinPortrait;

/**
 * A portrait being fetched: its thumbnail and packages.
 */
public interface Event4PortraitDownload {
	public void onThumbReceived(CinPortrait portrait, byte[] thumb);

	public void onThumbReceiveFaild(CinPortrait portrait);

	public void onPackageReceived(CinPortrait portrait, int index, byte[] data);

	public void onPackageReceiveFailed(CinPortrait portrait, int index);
}
