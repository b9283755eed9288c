package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

/**
 * The video rate asked of one member of a session: header 22 the user id, header 10 the rate.
 */
public class VideoQuality {

	public long userId;

	public long rate;

	public CinBody toBody() {
		CinMessage msg = new CinMessage((byte) 28);
		msg.addHeader(new CinHeader((byte) 22, userId));
		msg.addHeader(new CinHeader((byte) 10, rate));
		return new CinBody(msg.toBytes());
	}
}
