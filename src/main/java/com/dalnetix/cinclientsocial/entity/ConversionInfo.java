/*
 * Reads a conversation's peer id, unread count and highest message index from headers 1 to 3;
 * other headers are ignored and absent ones keep their earlier values.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class ConversionInfo {
	public long peerId;
	public int unreadCount;
	public long maxMsgIndex;
	public boolean isPublicEmail;
	
	public void parseFromMsg(CinMessage msg)
	{
		for(CinHeader header : msg.getHeaders())
		{
			switch(header.getType())
			{
			case 1:
				peerId = header.getInt64();
				break;
			case 2:
				unreadCount = (int) header.getInt64();
				break;
			case 3:
				maxMsgIndex = header.getInt64();
				break;
			}
		}
	}
}
