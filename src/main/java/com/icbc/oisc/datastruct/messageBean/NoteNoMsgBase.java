/*
 * Adds nothing to MessageBase except setting content type 41 at construction, so every instance
 * starts as type 41.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;

/**
 * 无消息类通知消息基类，消息内容类型固定为41
 */
public class NoteNoMsgBase extends MessageBase {

	public NoteNoMsgBase(SendMessageSessionBase ownewSession) {
		super(ownewSession);
		setMessageContentType(MessageConst.MESSAGE_CONTENT_TYPE_41);
	}

}
