/*
 * Represents one blocked contact (user id, name, phone), read from message headers 1 to 3 and
 * written back as a body that wraps a serialized header message.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;

public class BlackContactEntity {
	public long userId = 0;
	public String name;
	public String phoneNum;
	
	public void parseFromMsg(CinMessage msg)
	{
		// Unknown header types are ignored; missing ones leave userId at 0 and name or phone as
		// they were.
		for (CinHeader header : msg.getHeaders())
		{
			switch (header.getType()) {
			case 1:
				userId = header.getInt64();
				break;
			case 2:
				name = header.getString();
				break;
			case 3:
				phoneNum = header.getString();
				break;
			}
		}
	}
	
	public CinBody toBody()
	{
		return buildBlackListBody(userId, name, phoneNum);
	}
	
	// headers: 1 user id, 2 name (only when not empty), 3 phone
	public static CinBody buildBlackListBody(long userId, String name, String phone)
	{
		CinMessage temMsg = new CinMessage((byte) 1);
		temMsg.addHeader(new CinHeader((byte) 1, userId));
		if(!CinHelper.isEmpty(name))
			temMsg.addHeader(new CinHeader((byte) 2, name));
		temMsg.addHeader(new CinHeader((byte) 3, phone));
		// The temporary message only carries the headers: its bytes become the body value.
		return new CinBody(temMsg.toBytes());
	}
}
