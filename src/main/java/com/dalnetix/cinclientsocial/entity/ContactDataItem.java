/*
 * Represents one labeled contact value, such as a phone number or an email, and converts it to and
 * from a CinMessage. Header 1 holds the label type, optional header 2 a custom label name, and the
 * body holds the text. compareTo puts companies first, then emails, then addresses, then
 * everything else. The nested classes only hold int constants for item kinds and label types.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class ContactDataItem implements Comparable<ContactDataItem> {


	/**
	 * These kinds are what BaseSyncContact passes to ContactParseUtil.appendBodys, and compareTo
	 * ranks items by them.
	 */
	public class ContactItemKind {
		public static final int KIND_UNKNOWN = 0;
		public static final int KIND_PHONE = 1;
		public static final int KIND_EMAIL = 2;
		public static final int KIND_COMPANY = 3;
		public static final int KIND_ADDRESS = 4;
		public static final int KIND_NOTE = 5;
	}

	public static final byte BODY_HEADER_TYPE = 1;
	public static final byte BODY_HEADER_CUSTOM_NAME = 2;

	/**
	 * parseFromMsg fills this with a label type and defaults to ContactLabelType.TYPE_MOBILE,
	 * while compareTo tests it against ContactItemKind values.
	 */
	private int dataType;
	private String dataTypeName;
	private String data;

	public ContactDataItem() {
	}

	public ContactDataItem(CinMessage msg) {
		parseFromMsg(msg);
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getDataTypeName() {
		return dataTypeName;
	}

	public void setDataTypeName(String dataTypeName) {
		this.dataTypeName = dataTypeName;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public CinMessage toMessage() {
		CinMessage temMsg = new CinMessage((byte) 1);
		temMsg.addHeader(new CinHeader(BODY_HEADER_TYPE,
				dataType));
		// A null name adds no header 2, so parsing such a message leaves dataTypeName untouched.
		if(dataTypeName != null)
		{
			temMsg.addHeader(new CinHeader(BODY_HEADER_CUSTOM_NAME,
				dataTypeName));
		}
		temMsg.addBody(new CinBody(data));
		return temMsg;
	}

	public void parseFromMsg(CinMessage msg) {
		if (msg.containsHeader(BODY_HEADER_TYPE)) {
			dataType = (int) msg.getHeader(
					BODY_HEADER_TYPE).getInt64();
		} else {
			// A message without header 1 is read as mobile, value 3.
			dataType = ContactLabelType.TYPE_MOBILE;
		}
		// There is no else branch, so an object reused for parsing keeps its earlier custom name
		// when header 2 is absent.
		if(msg.containsHeader(BODY_HEADER_CUSTOM_NAME)) {
			dataTypeName = msg.getHeader(
					BODY_HEADER_CUSTOM_NAME).getString();
		}
		if (msg.getBody() != null) {
			data = msg.getBody().getString();
		} else {
			// A missing body sets data to an empty string rather than null.
			data = "";
		}
	}

	@Override
	public int compareTo(ContactDataItem another) {
		// Equal types compare by data text. Otherwise kind 3 (company) sorts first, then 2
		// (email), then 4 (address), and two other types fall back to text order. For example,
		// email against address gives -1, and phone against note compares the data. data must be
		// non-null on both sides.
		if (dataType == another.getDataType())
			return data.compareTo(another.getData());
		else if (dataType == ContactItemKind.KIND_COMPANY)
			return -1;
		else if (another.getDataType() == ContactItemKind.KIND_COMPANY)
			return 1;
		else if (dataType == ContactItemKind.KIND_EMAIL)
			return -1;
		else if (another.getDataType() == ContactItemKind.KIND_EMAIL)
			return 1;
		else if (dataType == ContactItemKind.KIND_ADDRESS)
			return -1;
		else if (another.getDataType() == ContactItemKind.KIND_ADDRESS)
			return 1;
		else
			return data.compareTo(another.getData());
	}

	/**
	 * Label codes 1 to 0x15; the values overlap the ContactItemKind numbers, so which set a
	 * dataType belongs to depends on where it came from.
	 */
	public static class ContactLabelType {
		public static final int TYPE_CUSTOM = 0x0001; // custom
		public static final int TYPE_HOME = 0x0002; // home
		public static final int TYPE_MOBILE = 0x0003; // mobile
		public static final int TYPE_WORK = 0x0004; // work
		public static final int TYPE_WORK_FAX = 0x0005; // work fax
		public static final int TYPE_HOME_FAX = 0x0006; // home fax
		public static final int TYPE_PAGER = 0x0007; // pager
		public static final int TYPE_OTHER = 0x0008; // other

		public static final int TYPE_CALL_BACK = 0x0009;
		public static final int TYPE_CAR = 0x000a;
		public static final int TYPE_COMPANY_MAIN = 0x000b;
		public static final int TYPE_ISDN = 0x000c;
		public static final int TYPE_MAIN = 0x000d;
		public static final int TYPE_OTHER_FAX = 0x000e;
		public static final int TYPE_RADIO = 0x000f;
		public static final int TYPE_TELEX = 0x0010;
		public static final int TYPE_TTY_TDD = 0x0011;
		public static final int TYPE_WORK_MOBILE = 0x0012;
		public static final int TYPE_WORK_PAGER = 0x0013;
		public static final int TYPE_ASSISTANT = 0x0014;
		public static final int TYPE_MMS = 0x0015;

	}

}
