/*
 * Callbacks for colour-cloud requests, each passing the ColorCloud that made the request; saving,
 * fetching and listing files and fetching user info each have their own success callback, while
 * failures share one.
 */
package com.dalnetix.cinclient.service.event;

import com.dalnetix.cinclient.service.ColorCloud;
import com.dalnetix.cinclient.service.entity.ColorCloudFileInfo;

import java.util.List;

/**
 * Results of the colour-cloud store.
 */
public interface Event4ColorCloud {
	public void saveFileInvoke(ColorCloud colorCloud);

	public void getFileInvoke(ColorCloud colorCloud);

	public void getFileListInvoke(ColorCloud colorCloud, List<ColorCloudFileInfo> files);

	public void getGetUserInfoInvoke(ColorCloud colorCloud, boolean flag, long userId, String name);

	public void failedInvoke(ColorCloud colorCloud);
}
