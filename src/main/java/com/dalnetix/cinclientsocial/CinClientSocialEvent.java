/*
 * Callbacks for social events: friend add, approve and delete, reply or like notices, and topic
 * creation and deletion. CinClient stores one implementation through setSocialEvent.
 */
package com.dalnetix.cinclientsocial;

import com.dalnetix.cintransaction.cinmessage.CinBody;

import java.util.ArrayList;

public interface CinClientSocialEvent
{
	void onAddFriendReceived(long userId, String code, String portrait, long status, String role, String msg);
	void onApproveAddFriendReceived(long userId, String phone, long userState);
	void onDeleteFriendReceived(long userId);
	
	/**
	 * 动态回复/点赞通知
	 * @param sessionType 会话类型
	 * @param sessionId 会话id
	 * @param attentiveType 动态聊天类型
	 */
	void onAttentiveReceived(int sessionType, long sessionId, long attentiveType, ArrayList<CinBody> attentive);
	/**
	 * topicId is a long but userId is passed as a String.
	 */
	void onNewTopicReceived(long topicId, long sessionType, String userId);
	void onDeleteTopicReceived(long topicId);
}
