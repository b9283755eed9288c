/*
 * Builds and reads the CIN messages that carry contact lists. getMessage creates a method-1
 * request with optional headers 1 and 2. appendBodys and appendNote encode blocks whose
 * BODY_HEADER_KIND header tags what the block holds. parse reads the paging headers of a reply,
 * then routes each body block by that tag into one of four lists or a label string. It reports
 * through the listener in a fixed order: the header callback first, then the body callback.
 */
package com.dalnetix.cinclientsocial;

import com.dalnetix.cinclientsocial.entity.ContactDataItem;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.util.SimpleDateUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactParseUtil {
	
	public static final String MD5 = "MD5";
	/**
	 * Header type that tags each nested block with its kind; appendBodys, appendNote and parse all
	 * use it, so changing it breaks parsing of blocks built here.
	 */
	public static final byte BODY_HEADER_KIND = 1;
	
	/**
	 * Callbacks fired by parse, each exactly once per call: onParseHeaderOk before any body is
	 * decoded, then onParseBodyOk with every list.
	 */
	public interface ContactParseListener {
		void onParseHeaderOk(String md5, String startId, String lastUpdate, boolean hasMore);
		void onParseBodyOk(List<ContactDataItem> contacts, List<ContactDataItem> maybeContacts,
				List<ContactDataItem> mobileContacts, List<ContactDataItem> homeContacts, String contactLabel);
	}
	
	/**
	 * Adds md5 as header 1 and startId as header 2, each only when CinHelper.isEmpty rejects it;
	 * with both empty the request carries no headers.
	 */
	public static CinMessage getMessage(String md5, String startId, String lastId, boolean hasMore) {
		CinMessage contactsMsg = new CinMessage((byte) 1);
		if (!CinHelper.isEmpty(md5)) {
			CinHeader md5Header = new CinHeader((byte) 1, md5);
			contactsMsg.addHeader(md5Header);
		}
		if (!CinHelper.isEmpty(startId)) {
			CinHeader startIdHeader = new CinHeader((byte) 2, startId);
			contactsMsg.addHeader(startIdHeader);
		}
		// lastId and hasMore are not added to the request
		CinHelper.isEmpty(lastId);
		return contactsMsg;
	}

	/**
	 * Returns null for a null or empty list, so callers must handle null. Otherwise each item's
	 * encoded message becomes one body under a kind header set to td; for example, td 2 yields a
	 * block that parse routes to maybeContacts.
	 */
	public static byte[] appendBodys(int td, List<ContactDataItem> datas) {
		if (datas == null || datas.size() == 0) {
			return null;
		} else {
			CinMessage bodyMsg = new CinMessage((byte) 1);
			bodyMsg.addHeader(new CinHeader(BODY_HEADER_KIND, td));
			for (ContactDataItem data : datas) {
				bodyMsg.addBody(data.toMessage().toBytes());
			}
			return bodyMsg.toBytes();
		}
	}
	
	/**
	 * Builds a method-26 block with kind 5, which parse reads back as contactLabel; an empty note
	 * still gets an empty-string body, so the block always has exactly one body.
	 */
	public static byte[] appendNote(String note) {
		CinMessage bodyMsg = new CinMessage((byte) 26);
		bodyMsg.addHeader(new CinHeader(BODY_HEADER_KIND, 5L));
		if (!CinHelper.isEmpty(note)) {
			bodyMsg.addBody(new CinBody(note));
		} else {
			bodyMsg.addBody(new CinBody(""));
		}
		return bodyMsg.toBytes();
	}
	
	public static void parse(CinMessage consult, ContactParseListener listener) {
		// These defaults stand when a header is absent; other header types are ignored, and a
		// repeated type keeps its last value.
		String md5 = "";
		String startId = "";
		String lastUpdate = "";
		boolean hasMore = false;
		for (CinHeader header : consult.getHeaders()) {
			switch (header.getType()) {
			case 1:
				md5 = header.getString();
				break;
			case 2:
				startId = header.getString();
				break;
			case 4:
				// Only the value 1 sets hasMore; any other value, such as 0 or 2, clears it.
				if (header.getInt64() == 1) {
					hasMore = true;
				} else {
					hasMore = false;
				}
				break;
			case 3: {
				// A value that fails to convert leaves lastUpdate unchanged instead of aborting
				// the whole parse.
				try {
					lastUpdate = SimpleDateUtil.convert2String(header.getInt64(), SimpleDateUtil.DATE_FORMAT);
				} catch (Exception e) {
				}
			}
				break;

			}
		}
		listener.onParseHeaderOk(md5, startId, lastUpdate, hasMore);
		// The lists start empty, so the body callback never receives null for a kind that did not
		// arrive.
		List<ContactDataItem> contacts = new ArrayList<ContactDataItem>();
		List<ContactDataItem> maybeContacts = new ArrayList<ContactDataItem>();
		List<ContactDataItem> mobileContacts = new ArrayList<ContactDataItem>();
		List<ContactDataItem> homeContacts = new ArrayList<ContactDataItem>() ;
		String contactLabel = "";
		for (CinBody body : consult.getBodys()) {
			CinMessage bodyMsg = CinMessageReader.parse(body.getValue());
			// Bodies without the kind header, and kinds outside 1 to 5, are skipped; a repeated
			// kind replaces the earlier list rather than appending to it.
			if (bodyMsg.containsHeader(BODY_HEADER_KIND)) {
				switch ((int)bodyMsg.getHeader(BODY_HEADER_KIND).getInt64()) {
				case 1:
					contacts = parseBodyToList(bodyMsg);
					break;
				case 2:
					 maybeContacts = parseBodyToList(bodyMsg);
					break;
				case 3:
					 mobileContacts = parseBodyToList(bodyMsg);
					break;
				case 4:
					 homeContacts = parseBodyToList(bodyMsg);
					break;
				case 5:
					 contactLabel = bodyMsg.getBody().getString();
					break;
				}
			}
		}
		listener.onParseBodyOk(contacts, maybeContacts, mobileContacts, homeContacts, contactLabel);
	}
	
	/**
	 * Every body of the block is itself an encoded message and becomes one ContactDataItem, in
	 * body order; a block with no bodies gives an empty list.
	 */
	public static List<ContactDataItem> parseBodyToList(CinMessage message) {
		List<ContactDataItem> items = new ArrayList<ContactDataItem>();
		for (CinBody cb : message.getBodys()) {
			items.add(new ContactDataItem(CinMessageReader.parse(cb.getValue())));
		}
		return items;
	}
}
