package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

/**
 * A member of an audio/video session as the session-info reply lists it: header 22 is the user
 * id, header 10 is 1 while the user is in the session.
 */
public class RtmUserInfo {

	public long userId;

	public boolean isInSession;

	public RtmUserInfo(CinBody body) {
		CinMessage msg = CinHelper.parseMsgFromBody(body);
		if (msg.containsHeader((byte) 22)) {
			userId = msg.getHeader((byte) 22).getInt64();
		}
		if (msg.containsHeader((byte) 10)) {
			isInSession = msg.getHeader((byte) 10).getInt64() == 1;
		}
	}
}
