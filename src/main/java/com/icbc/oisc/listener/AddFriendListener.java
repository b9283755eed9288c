/*
 * Reports success or failure of adding a friend, by customer ID.
 */
package com.icbc.oisc.listener;

public interface AddFriendListener {

	/**
	 * 加好友成功
	 * 
	 */
	void addFriendSuccess(long customerID);

	/**
	 * 加好友失败
	 * 
	 */
	void addFriendFailed(long customerID);
}
