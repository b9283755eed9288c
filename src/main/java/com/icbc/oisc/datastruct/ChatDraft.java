/*
 * Holds an unsent chat draft for one peer: the peer's user id, the draft text, and a string
 * recording which users were @-mentioned in it, as plain mutable fields with no validation.
 */
package com.icbc.oisc.datastruct;

public class ChatDraft {

	// 	user_id	long		对方user_id
	private long userId;
	//	draft_content	string		草稿内容
	private String draftContent;
	//	have_remind_user	string		保存被@用户信息
	private String have_remind_user;

	public ChatDraft() {
		// Delegating with empty strings gives a new draft user id 0 and non-null text fields, so
		// callers can read them without null checks.
		this(0L, "","");
	}

	public ChatDraft(long userId, String draftContent,String have_remind_user) {
		this.userId = userId;
		this.draftContent = draftContent;
		this.have_remind_user = have_remind_user;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getDraftContent() {
		return draftContent;
	}

	public void setDraftContent(String draftContent) {
		this.draftContent = draftContent;
	}

	public String getHave_remind_user() {
		return have_remind_user;
	}

	public void setHave_remind_user(String have_remind_user) {
		this.have_remind_user = have_remind_user;
	}
}
