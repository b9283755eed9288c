package com.obvalin.teatalk.model.chat;

/**
 * One SMS of an SMS group.
 */
public class SmsBaseDetail {

	public long groupId;

	public long smsId;

	public String content;

	/**
	 * The row key: group id and SMS id together (group in the high half).
	 */
	public long getGroupSMSId() {
		return (groupId << 32) | (smsId & 0xFFFFFFFFL);
	}
}
