/*
 * Lightweight card holding only five fields that also appear in BaseCard (the two ids, the
 * nickname and the two version numbers) with plain accessors; it does not extend BaseCard.
 */
package com.icbc.oisc.datastruct;

public class CacheSmallCard{

	protected long user_id;
	protected String icbc_user_id = "";
	protected String nick_name = "";
	/**
	 * Both version numbers are longs that read 0 until set.
	 */
	protected long card_version;
	protected long portrait_version;
	
	public long getUser_id() {
		return user_id;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	public String getIcbc_user_id() {
		return icbc_user_id;
	}
	public void setIcbc_user_id(String icbc_user_id) {
		this.icbc_user_id = icbc_user_id;
	}
	public String getNick_name() {
		return nick_name;
	}
	/**
	 * Unlike BaseCard.setNick_name, null is stored as given, so getNick_name can return null.
	 */
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public long getCard_version() {
		return card_version;
	}
	public void setCard_version(long card_version) {
		this.card_version = card_version;
	}
	public long getPortrait_version() {
		return portrait_version;
	}
	public void setPortrait_version(long portrait_version) {
		this.portrait_version = portrait_version;
	}
	
}
