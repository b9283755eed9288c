/*
 * Session for a public service account. It sets itself to TypePublic and owns a new CinDialog for
 * the account id, and it can be restored from a stored SessionEntity. Standard messages are
 * converted by decoding their content bytes as UTF-8 into a content-type-81 entity.
 */
package com.icbc.oisc.imlite.core.data;

import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.icbc.oisc.imlite.core.data.datastuct.MessageEntity;
import com.icbc.oisc.imlite.core.data.datastuct.SessionEntity;

import java.io.UnsupportedEncodingException;

public class ReceiveMessagePublicSession extends ReceiveMessageSingleSession {

	/**
	 * 公共服务号的构造方法
	 *
	 * @param publicId
	 */
	public ReceiveMessagePublicSession(long publicId) {
		setType(TypePublic);
		setId(publicId);
		// The session passes itself to the dialog it owns.
		CinDialog cinDialog = new CinDialog(publicId, this);
		setCinDialog(cinDialog);
	}

	/**
	 * 用数据库中的值初始化自身属性
	 *
	 * @param sessionEntity
	 */
	public ReceiveMessagePublicSession(SessionEntity sessionEntity) {
		// Builds the session from the stored user id first, then overwrites the counters and
		// last-message fields with the saved values.
		this(sessionEntity.getUserId());
		//1.通过数据库信息设置session的属性
		this.setNotReadCount(sessionEntity.getNotReadCount());
		this.setLastMessageId(sessionEntity.getLastMessageId());
		this.setLastMessageTime(sessionEntity.getLastMessageTime());
	}

	@Override
	protected MessageEntity generateICBCMessageEntity(ClientMessage cinMessage,
			String ICBCXmlHeader, byte[] ICBCContent) {
		try {
			// This override ignores the header string and makes the decoded content bytes the
			// attachment. A null content array makes the String constructor throw
			// NullPointerException.
			return generateCommonStandardMessageEntity(cinMessage, new String(ICBCContent, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

}
