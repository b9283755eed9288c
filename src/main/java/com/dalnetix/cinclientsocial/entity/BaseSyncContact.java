/*
 * Holds one contact's name, nickname, note, birthday, id and its email, company and address lists,
 * and turns it into a CinMessage for storage and back. toMessageForFile builds the base message
 * through ContactParseUtil.getMessage, adds one body per non-empty list plus the note body, and
 * puts birthday and contact id in headers 113 and 114. parseFromFile hands the message to
 * ContactParseUtil.parse with this object as listener, whose two callbacks below assign the name
 * fields, lists and note. It then reads headers 113 and 114 itself.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cinclientsocial.ContactParseUtil;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.util.ArrayList;
import java.util.List;

public class BaseSyncContact implements ContactParseUtil.ContactParseListener {


	/**
	 * Defaults to 0 and changes only through setSystemVersion; neither toMessageForFile nor
	 * parseFromFile writes or reads it.
	 */
	private int systemVersion = 0;
	/**
	 * 联系人姓名
	 */
	protected String name;
	protected String nickName;
	protected String note;
	protected long contactId;
	protected String birthday;
	/**
	 * The lists start empty, but the setters and onParseBodyOk can put any reference in place,
	 * including null, which is why toMessageForFile checks for null before using a list.
	 */
	protected List<ContactDataItem> emailList = new ArrayList<ContactDataItem>();
	protected List<ContactDataItem> companyList = new ArrayList<ContactDataItem>();
	protected List<ContactDataItem> addressList = new ArrayList<ContactDataItem>();

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public long getContactId() {
		return contactId;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public List<ContactDataItem> getEmailList() {
		return emailList;
	}

	public void setEmailList(List<ContactDataItem> emailList) {
		this.emailList = emailList;
	}

	public List<ContactDataItem> getCompanyList() {
		return companyList;
	}

	public void setCompanyList(List<ContactDataItem> companyList) {
		this.companyList = companyList;
	}

	public List<ContactDataItem> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<ContactDataItem> addressList) {
		this.addressList = addressList;
	}

	public CinMessage toMessageForFile() {

		// Only name and nickname go into the base message; the third argument is null and the
		// company flag false, matching onParseHeaderOk, which also keeps neither originalName nor
		// isCompany.
		CinMessage msg = ContactParseUtil.getMessage(this.name, this.nickName,
				null, false);

		// A null or empty list adds no body, e.g. two emails and no companies give one email body
		// and no company body.
		if (this.emailList != null && this.emailList.size() > 0) {
			msg.addBody(ContactParseUtil.appendBodys(
					ContactDataItem.ContactItemKind.KIND_EMAIL, this.emailList));
		}

		if (this.companyList != null && this.companyList.size() > 0) {
			msg.addBody(ContactParseUtil.appendBodys(
					ContactDataItem.ContactItemKind.KIND_COMPANY,
					this.companyList));
		}

		if (this.addressList != null && this.addressList.size() > 0) {
			msg.addBody(ContactParseUtil.appendBodys(
					ContactDataItem.ContactItemKind.KIND_ADDRESS,
					this.addressList));
		}

		// The note body is added every time, whatever note holds.
		msg.addBody(ContactParseUtil.appendNote(this.note));

		// 113: birthday, 114: contact id
		msg.addHeader(new CinHeader((byte) 113, birthday));
		// contactId goes in as a 64-bit header and is read back with getInt64 in parseFromFile.
		msg.addHeader(new CinHeader((byte) 114, contactId));

		return msg;
	}

	public void parseFromFile(CinMessage msg) {

		// This runs first, so the header loop below only adds birthday and contact id on top of
		// what the callbacks set.
		ContactParseUtil.parse(msg, this);

		byte code = 0;
		// If a header type repeats, the last one wins; headers other than 113 and 114 are skipped.
		for (CinHeader header : msg.getHeaders()) {
			code = header.getType();
			switch (code) {
			case 113:
				this.birthday = header.getString();
				break;
			case 114:
				this.contactId = header.getInt64();
				break;
			}
		}
	}

	// //////////////////////////////////////////////////////////
	// receive parse message
	// //////////////////////////////////////////////////////////

	@Override
	public void onParseHeaderOk(String name, String nickname,
			String originalName, boolean isCompany) {
		// originalName and isCompany are not stored.
		this.name = name;
		this.nickName = nickname;
	}

	@Override
	public void onParseBodyOk(List<ContactDataItem> phoneList,
			List<ContactDataItem> emailList, List<ContactDataItem> addressList,
			List<ContactDataItem> companyList, String note) {
		// The passed lists replace the current ones by reference, and phoneList is not kept.
		this.emailList = emailList;
		this.companyList = companyList;
		this.addressList = addressList;
		this.note = note;

	}
	
	public void setSystemVersion(int version) {
		this.systemVersion = version;
	}
	
	public int getSystemVersion() {
		return this.systemVersion;
	}
}
