package com.dalnetix.cinclient.service.adsense;

import java.util.LinkedList;

/**
 * Advertising positions were fetched, or not.
 */
public interface Event4Adsense {
	public void getAdsenseInfoOK(long timestamp, LinkedList<AdPositionInfo> positionList);

	public void getAdsenseInfoFailed(long requestId);
}
