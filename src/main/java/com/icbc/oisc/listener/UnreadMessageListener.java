/*
 * Receives an updated unread message count as an integer.
 */
package com.icbc.oisc.listener;

/**
 * 未读消息监听器
 * 
 */
public interface UnreadMessageListener {
	void unreadMessageUpdate(int unReadNum);

}
