/*
 * Fills a group's id, name and new-message flag from headers 1, 2 and 3 of a CinMessage.
 */
package com.obvalin.teatalk.model.chat;

import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class SmsBaseGroup {
	public long groupId;
	public String groupName;
	public boolean hasNew;
	
	public void parseFromMsg(CinMessage bodyMsg){
		// 头类型: 1 组ID, 2 组名称, 3 是否有新消息
		groupId = bodyMsg.getHeader((byte) 1).getInt64();
		
		groupName = bodyMsg.getHeader((byte) 2).getString();
		
			// Only the first byte of header 3 counts, and only the value 1 means true; each of the
			// three headers must be present, since none is null-checked.
			byte nHasNew = bodyMsg.getHeader((byte) 3).getValue()[0];
			hasNew = nHasNew == 1;
	}
}
