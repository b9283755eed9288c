package com.obvalin.teatalk.model.sync;

/**
 * The version of a phone book contact, by phone number, as last synchronised.
 */
public class PhoneVersionData {

	private String phoneNumber;
	private long contactId;
	private long contactVersion;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public void setContactVersion(long contactVersion) {
		this.contactVersion = contactVersion;
	}
}
