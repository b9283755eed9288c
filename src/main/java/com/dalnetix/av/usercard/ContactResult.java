/*
 * Holds the outcome of a contact search (a network-ok flag, the found buddy and a number), fixed
 * at construction since there are no setters.
 */
package com.dalnetix.av.usercard;

import com.dalnetix.cinclient.service.contact.UrapportBuddy;

public class ContactResult {
	private boolean networkStateOk;
	private UrapportBuddy urapportBuddy;
	private long mobileNum;

	public ContactResult(boolean networkStateOk, UrapportBuddy urapportBuddy, long mobileNum) {
		this.networkStateOk = networkStateOk;
		this.urapportBuddy = urapportBuddy;
		this.mobileNum = mobileNum;
	}

	public boolean isNetworkStateIsOk() {
		return networkStateOk;
	}

	public UrapportBuddy getUrapportBuddy() {
		return urapportBuddy;
	}

	public long getMobileNum() {
		return mobileNum;
	}
}
