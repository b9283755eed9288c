package com.obvalin.teatalk.model.sync;

/**
 * A notice that a phone book contact joined: who, when, and whether it was seen.
 */
public class ContactNotification {

	private int itemId;
	private String phoneNo;
	private long userId;
	private int viewState;
	private String time;

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setViewState(int viewState) {
		this.viewState = viewState;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
