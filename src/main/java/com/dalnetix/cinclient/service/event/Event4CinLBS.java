package com.dalnetix.cinclient.service.event;

import com.dalnetix.cinclient.service.entity.UserInfo4Interaction;

import java.util.List;

/**
 * Location services: a request by its event byte succeeded or failed (with the status code and the
 * server's message), people matched nearby, and the people of a shake.
 */
public interface Event4CinLBS {
	public void lbsHandleOK(byte event);

	public void lbsHandleFailed(byte event, byte statusCode, String message);

	public void getMatchResultOK(boolean isFinal, List<UserInfo4Interaction> matchResultList);

	public void shakeShakeOK(UserInfo4Interaction[] shakeshakeResult);
}
