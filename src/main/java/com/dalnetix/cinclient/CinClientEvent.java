/*
 * Declares, as abstract methods, every callback the client can raise, and a concrete subclass must
 * implement all of them. They cover notifications about portraits, cards, groups, contacts,
 * friends, greetings, platform robots and quotas. They also cover the outcomes of requests such as
 * message sends, offline-package fetches, switch settings, push-token updates and log-off. The
 * class holds no state and no logic; each method only receives data already reduced to ids,
 * timestamps, entity objects or raw byte arrays. Many requests have a paired OK and Failed method,
 * so an implementation needs both halves to learn how a request ended.
 */
package com.dalnetix.cinclient;

import com.dalnetix.cinclient.dialog.ICBCNotify;
import com.dalnetix.cinclient.service.contact.ContactIMSerciceTypeInfo;
import com.dalnetix.cinclient.service.contact.FriendBodyInfo;
import com.dalnetix.cinclient.service.discoveryplatform.CinRobotInfo;
import com.dalnetix.cinclient.service.entity.TokenInfo;
import com.dalnetix.cinclient.service.entity.VisitingCard;

import java.util.LinkedList;
import java.util.List;

public abstract class CinClientEvent {
	// actively pushed events
	//notifyLikePortrait 好友的头像点赞推送接口
	public abstract void notifyLikePortrait(long userId, long friendId, String nickname, long timestamp);
	//notifyKissPortrait 好友的头像Kiss推送接口
	public abstract void notifyKissPortrait(long userId, long friendId, String nickname, long timestamp);
	//notifyRemarkPortrait 好友的头像评论推送接口
	public abstract void notifyRemarkPortrait(long userId, long friendId, String nickname, long timestamp);
	//onUserCardVersionChange 名片版本变更推送接口
	public abstract void onUserCardVersionChange(long userId, VisitingCard card);
	
	/**
	 * The two onGroupJoinned overloads differ only in the trailing atRemoveJoin value, and both
	 * are abstract, so a subclass must implement each of them.
	 */
	public abstract void onGroupJoinned(long groupId, String groupName, long creatorId,
			long createTime, long memberCount, long version, long atRemoveJoin);
	public abstract void onGroupJoinned(long groupId, String groupName, long creatorId,
			long createTime, long memberCount, long version);
	/**
	 * Block-list and contacts changes arrive only as a new version number, with no list contents.
	 */
	public abstract void notifyBlockListUpdated(long blocedVersion);
	public abstract void notifyContactsVersionUpdated(long contactsVersion);
	public abstract void notifyAddedContactByOthers(long userId, long fromUserId, String nickname);
	public abstract void notifyDeleteFriend(FriendBodyInfo fi, long toUserId2);
	public abstract void notifySayHiAgree(long toUserId);
	public abstract void notifyAgreeAddFriend(FriendBodyInfo fi, long toUserId);
	public abstract void notifyAddFriend(FriendBodyInfo fi, long toUserId);
	public abstract void notifyGetFriendBatchList(LinkedList<FriendBodyInfo> fiList, long toUserId);
	/**
	 * The SayHi callbacks pass the sender and target ids, a nickname and usually a message; the
	 * location and note variants add a phone string, and the note variant also adds a long value
	 * and a note id.
	 */
	public abstract void notifySearchSayHi(long userId2, long targetId, String nickname, String message);
	public abstract void notifyShakeSayHi(long userId2, long targetId,	String nickname, String message);
	public abstract void notifyLocationSayHi(long userId2, long targetId, String nickname, String message, String phone);
	public abstract void notifyNewShakeSayHi(long userId2, long targetId, String nickname, String message);
	public abstract void notifyNoteSayHi(long userId2, long targetId, String nickname, String message, String phone, long value, String noteId2);
	public abstract void notifyNewNoteSayHi(long userId2, long targetId, String nickname, String noteId2);
	public abstract void notifyContactIMServiceOpen(ContactIMSerciceTypeInfo cstInfo);
	public abstract void blocked(String message);
	/**
	 * systemNotify hands over the type code and message with any extra payload as raw bytes, and
	 * the implementation must interpret them.
	 */
	public abstract void systemNotify(long type, String message, byte[] extraData);
	public abstract void logonPwdError();

	/**
	 * Reply, topic and attentive events deliver undecoded byte arrays; only onReplyReceived also
	 * passes a message id as a long.
	 */
	public abstract void onReplyReceived(long toUser, byte[] value, long messageId);
	public abstract void onReadReplyReceived(long toUser, byte[] value);
	public abstract void onNewTopicReceived(byte[] value);
	public abstract void onDeleTopicRecivied(byte[] cinMessage);
	public abstract void onAttentiveReceived(byte[] value);

	public abstract void notifyICBCMessage(ICBCNotify ni);

	/**
	 * A successful push-token update passes the TokenInfo, while the failure callback takes no
	 * arguments and carries no detail.
	 */
	public abstract void onUpdatePushTokenOK(TokenInfo tokenInfo);
	public abstract void onUpdatePushTokenFailed();

	
	/**
	 * Both OK variants of the switch query report a long value, and both failure callbacks take no
	 * arguments.
	 */
	public abstract void onGetSwitchFailed();
	public abstract void onGetFriendCircleSwitchOk(long offline);
	public abstract void onGetSwitchOK(long offline4Package);
	public abstract void onSetSwitchOK(long type);
	public abstract void onSetSwitchFailed();

	/**
	 * 短信余额通知
	 * @param smsQuota
	 */
	public abstract void onSMSQuotaChanged(long smsQuota);

	// response events

	public abstract void needToRegister(long toUser, String number);

	public abstract void onTypingReceived(long fromUser);

	public abstract void setDoNotDisturbOK();
	public abstract void setDoNotDisturbFailed();

	/**
	 * Send confirmations deliver message ids as byte arrays for both one-to-one and group sends,
	 * and the failure callbacks carry no ids.
	 */
	public abstract void MessageSendOK(List<byte[]> messageIds);
	public abstract void MessageSendFailed();

	public abstract void groupMessageSendOK(List<byte[]> messageIds);
	public abstract void groupMessageSendFailed();

	/**
	 * Big public messages and offline packages arrive as lists of Object arrays, and this class
	 * does not fix their layout.
	 */
	public abstract void onBigPublicMessageRecivied(LinkedList<Object[]> values, long toUser);
	public abstract void onBigPublicMessageReciviedFailed();

	public abstract void onBigPublicMessageResbonseOK();
	public abstract void onBigPublicMessageResbonseFailed();

	/**
	 * The offline-package flow has separate callbacks for the delivered values, an OK, a failure
	 * and an end-of-package OK.
	 */
	public abstract void onGetOffline4Package(LinkedList<Object[]> values);
	public abstract void getOffline4PackageOk();
	public abstract void getOffline4PackageFailed();
	public abstract void getOffline4PackageEndOk();

	public abstract void onLogOffOK();
	public abstract void onLogOffFailed();

	/**
	 * 主动下发的平台信息
	 * @param robotListVersion 
	*/
	public abstract void dpNotifyRobotListVersion(long robotListVersion);
	/**
	 * 主动下发的平台信息
	 * @param robotInfos
	 */
	public abstract void dpNotifyRobotInfos(List<CinRobotInfo> robotInfos);
	/**
	 * 主动下发的平台信息
	 * @param platformId 平台id
	 * @param robotInfos robot列表
	 * @param platformName 平台名称
	 */
	public abstract void dpNotifyRobotInfoForSub(long platformId, List<CinRobotInfo> robotInfos,String platformName);
	
	/**
	 * 主动下发的平台信息
	 * @param platformId
	 * @param robotInfos
	 * @param platformName
	 */
	public abstract void dpNotifyRobotInfoForUnSub(long platformId, List<CinRobotInfo> robotInfos, String platformName);
	
	/**
	 * 主动下发的平台信息
	 * @param robotIds
	 */
	public abstract void dpNotifyUnSubscribe(List<Long> robotIds);
	
	/**
	 * 主动下发的平台信息
	 * @param openId
	 * @param applicationId
	 * @param subscriptionId
	 * @param reason
	 */	
	public abstract void dpNotifyIdRemoveForUnSub(long openId, long applicationId, long subscriptionId, String reason);
}
