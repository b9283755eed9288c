package com.dalnetix.util;

import com.dalnetix.cinclient.CinClient;

/**
 * User ids of a channel: the SDK id of a client id puts the channel's id header in front of it,
 * channel * 10^10 + client id, while a channel header of 0 leaves ids as they are.
 */
public class IdUtils {

	private static final long CHANNEL_BASE = 10000000000L;

	public static long clientId2SDKId(long clientId, long channelIdHeader) {
		if (channelIdHeader <= 0 || clientId >= CHANNEL_BASE) {
			return clientId;
		}
		return channelIdHeader * CHANNEL_BASE + clientId;
	}

	/**
	 * With the channel of the logged-on user.
	 */
	public static long clientId2SDKId(long clientId) {
		return clientId2SDKId(clientId, currentChannel());
	}

	public static long toId2SDKId(long clientId) {
		return clientId2SDKId(clientId);
	}

	public static long SDKId2ClientId(long sdkId) {
		long channel = currentChannel();
		if (channel > 0 && sdkId / CHANNEL_BASE == channel) {
			return sdkId % CHANNEL_BASE;
		}
		return sdkId;
	}

	private static long currentChannel() {
		CinClient client = CinClient._instance;
		if (client != null && client.getUser() != null) {
			return client.getUser()._channelIdHeader;
		}
		return 0;
	}
}
