/*
 * Callback for a logon outcome: a user id on success, a LogonFailedType on failure.
 */
package com.dalnetix.cinclient.util;

public interface CinLogonEvent {
	void onLogonOK(long userId);

	void onLogonFailed(LogonFailedType lft);
}
