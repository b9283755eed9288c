/*
 * Receives whether a user is registered, with their user id.
 */
package com.dalnetix.av.usercard;

public interface RegisterCallBack {
	public void isRegister(boolean isRegister, long userId);
}
