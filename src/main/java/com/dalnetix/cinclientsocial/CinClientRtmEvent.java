/*
 * Callbacks for real-time call sessions, keyed mostly by a String callId and a user id. They cover
 * waiting and invite, deletion, renegotiation, busy peers, packet counts, entry, display, kicks,
 * hold or return, and device switching. CinClient stores one implementation through setRtmEvent.
 */
package com.dalnetix.cinclientsocial;

import java.util.List;

public interface CinClientRtmEvent {
	void onWaitedSession(String callId, long userId,
			String attendantList, String moderatorList, long temporoay,
			String from, long isEncrypt, long isMute, long maxPort);

	void onInvited(String callId, long userId, String displayName, String toUri, long bridgeCount,
			long userId2, boolean isRtmPro, long status, String detectResult, int type);

	void onInvitedUsers(String callId, long sessionId, List<Long> usersId);

	void onDeleteSession(String callId, long userId);

	void onSwitchNegotiation(String callId, long userId, boolean isCallPro);

	void onPeerBusy(String callId, long userId, int reason);

	/**
	 * This is the only callback here without a callId; it reports through booleans instead.
	 */
	void onSwitchNegotiationResp(String comment, long exten4, boolean setup, boolean connected);

	void onSentPackageCount(String callId, long userId, long sentPackageCount);

	void onUserEnter(String callId, long userId, long enterCount);

	void onUserOnShow(String callId, long userId, boolean isDisplay);

	/**
	 * Identified by a room number string, not a callId.
	 */
	void onKickMenber(String roomNumber, long userId, long count);

	void onKeepOrReturnSession(String callId, long userId, boolean isKeep);

	void onSwitchDevice(String callId, long userId, boolean enabled);
}
