/*
 * Callbacks for a portrait upload, each naming the CinPortrait: index, thumbnail and indexed
 * packages report one step at a time, and onUploadPortraitOK or onUploadPortraitFailed reports the
 * upload as a whole.
 */
package com.dalnetix.cinclient.service.event;

import com.dalnetix.cinclient.service.CinPortrait;

/**
 * A portrait being sent: index, thumbnail, packages and the whole upload.
 */
public interface Event4PortraitUpload {
	public void onSendIndexOK(CinPortrait portrait);

	public void onSendIndexFailed(CinPortrait portrait);

	public void onSendThumbOK(CinPortrait portrait);

	public void onSendThumbFailed(CinPortrait portrait);

	public void onSendPackageOK(CinPortrait portrait, int index);

	public void onSendPackageFailed(CinPortrait portrait, int index);

	public void onUploadPortraitOK(CinPortrait portrait);

	public void onUploadPortraitFailed(CinPortrait portrait);
}
