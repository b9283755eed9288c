/*
 * Parses XML of the form CC, then PUB, IN or OUT sections, into a ValuePackage through SAX
 * callbacks driven by a small state machine. currentParseStatus tracks the parser's position, and
 * voStack holds the containers being filled: pkg.publicObject for PUB, pkg.values for IN and OUT,
 * a new ValueList for each element marked list="yes", and a new ValueObject for each RC record
 * inside it. startElement pushes and moves down, characters gathers text for a leaf, and
 * endElement stores the leaf or the finished container in the object below and moves back up. Any
 * unexpected tag sets the error state and throws.
 */
package com.icbc.oisc.datastruct;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class IcbcXMLHandler extends DefaultHandler {

	public static final String TAG_HEADING = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n\n";

	public static final String TAG_MAIN = "CC";
	public static final String TAG_MAIN_START = "<" + TAG_MAIN + ">";
	public static final String TAG_MAIN_END = "</" + TAG_MAIN + ">";

	public static final String TAG_RC = "RC";
	public static final String TAG_RC_START = "<" + TAG_RC + ">";
	public static final String TAG_RC_END = "</" + TAG_RC + ">";

	public static final String TAG_IN = "IN";
	public static final String TAG_IN_START = "<" + TAG_IN + ">";
	public static final String TAG_IN_END = "</" + TAG_IN + ">";

	public static final String TAG_OUT = "OUT";
	public static final String TAG_OUT_START = "<" + TAG_OUT + ">";
	public static final String TAG_OUT_END = "</" + TAG_OUT + ">";

	public static final String TAG_PUB = "PUB";
	public static final String TAG_PUB_START = "<" + TAG_PUB + ">";
	public static final String TAG_PUB_END = "</" + TAG_PUB + ">";

	// list定义在XML里的格式是<tag list="yes">
	public static final String TAG_LIST = "list";
	public static final String TAG_YES = "yes";
	/**
	 * Closes an opening tag as a list: "<ITEMS" + TAG_LIST_FULL gives <ITEMS list="yes">, which
	 * startElement reads as a list in the VO state.
	 */
	public static final String TAG_LIST_FULL = " " + TAG_LIST + "=\"" + TAG_YES + "\">";

	private static final int STATUS_ERROR = -1;
	private static final int STATUS_START = 0;
	private static final int STATUS_MAIN = 1;
	private static final int STATUS_VO = 2;
	private static final int STATUS_VALUE = 3;
	private static final int STATUS_LIST = 4;
	private static final int STATUS_END = 9;

	/**
	 * Raw stack mixing ValueObject and ValueList entries; in the RC, value and list branches of
	 * endElement, a wrong type or an empty stack is turned into a SAXException.
	 */
	private Stack voStack;
	private ValuePackage pkg;
	private int currentParseStatus;
	private String currentString;

	public IcbcXMLHandler(ValuePackage pack) {

		pkg = pack;

		voStack = new Stack();

		currentString = null;
		currentParseStatus = STATUS_START;
	}

	public ValuePackage getValuePackage() {
		return pkg;
	}

	/**
	 * True with no package or after an error; all three callbacks check it first, so after the
	 * first failure they do nothing.
	 */
	public boolean isInvalid() {
		if (pkg == null) {
			return true;
		} else {
			return currentParseStatus == STATUS_ERROR;
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

		// Invalid. Do nothing.
		if (isInvalid()) {
			return;
		}

		// Trace of <CC><IN><NAME> a </NAME></IN></CC>: CC moves START to MAIN, IN pushes
		// pkg.values and moves to VO, and NAME, with no list attribute, moves to VALUE with an
		// empty buffer. " a " is appended, and the NAME end tag stores NAME = "a" in pkg.values.
		switch (currentParseStatus) {
		case STATUS_START:
			if (TAG_MAIN.equals(qName)) {
				currentParseStatus = STATUS_MAIN;
			} else {
				currentParseStatus = STATUS_ERROR;
				throw new SAXException("Invalid tag: " + qName);
			}
			break;
		case STATUS_MAIN:
			if (TAG_PUB.equals(qName)) {
				voStack.push(pkg.publicObject);
				currentParseStatus = STATUS_VO;
			} else if (TAG_IN.equals(qName) || TAG_OUT.equals(qName)) {
				voStack.push(pkg.values);
				currentParseStatus = STATUS_VO;
			} else {
				currentParseStatus = STATUS_ERROR;
				throw new SAXException("Invalid tag: " + qName);
			}
			break;
		case STATUS_VO:
			// Any element name is accepted here; only the list attribute decides between a nested
			// list and a leaf value. A leaf cannot hold child elements, because a start tag in
			// VALUE state reaches the default branch.
			if (TAG_YES.equals(atts.getValue(TAG_LIST))) {
				voStack.push(new ValueList());
				currentParseStatus = STATUS_LIST;
			} else {
				currentParseStatus = STATUS_VALUE;
				// Starting from "" lets characters append this element's text.
				currentString = "";
			}
			break;
		case STATUS_LIST:
			if (TAG_RC.equals(qName)) {
				// Each RC record gets its own ValueObject above the list, so its fields go to the
				// record and not to the enclosing section.
				voStack.push(new ValueObject());
				currentParseStatus = STATUS_VO;
			} else {
				currentParseStatus = STATUS_ERROR;
				throw new SAXException("Invalid tag: " + qName);
			}
			break;
		default:
			currentParseStatus = STATUS_ERROR;
			throw new SAXException("Invalid tag: " + qName);
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (isInvalid()) {
			return;
		} // Invalid. Do nothing.

		switch (currentParseStatus) {
		// Only CC can close in MAIN state, so parsing is finished; any later start tag reaches the
		// default branch and fails.
		case STATUS_MAIN:
			currentParseStatus = STATUS_END;
			break;
		case STATUS_VO:
			// An RC record is finished: it is popped, the list below it must now be on top, and
			// the record is added to that list; the state returns to LIST for the next RC.
			if (TAG_RC.equals(qName)) {
				ValueObject vo;
				ValueList list;

				try {
					vo = (ValueObject) voStack.pop();
					list = (ValueList) voStack.peek();
				} catch (Exception e) {
					currentParseStatus = STATUS_ERROR;
					throw new SAXException("Invalid tag: " + qName); // Invalid
																		// XML
																		// data
				}

				list.addValueObject(vo);

				currentParseStatus = STATUS_LIST;
			} else {
				// Ending a PUB, IN or OUT section pops its object, which leaves the stack empty
				// until the next section or the closing CC.
				voStack.pop();
				currentParseStatus = STATUS_MAIN;
			}
			break;
		case STATUS_VALUE:
			ValueObject vo = null;
			try {
				vo = (ValueObject) voStack.peek();
			} catch (Exception e) {
				currentParseStatus = STATUS_ERROR;
				throw new SAXException("Invalid tag: " + qName); // Invalid XML
																	// data
			}

			if (qName.toUpperCase().equals("SPASSWORD") || qName.toUpperCase().endsWith("PWD")) {
				// password fields get no special handling
			}

			// Text is trimmed only here, once the whole value is collected; an element with no
			// text stores "".
			vo.putStringValue(qName, currentString.trim());

			currentString = null;

			currentParseStatus = STATUS_VO;

			break;
		case STATUS_LIST:
			// A list element closes: the ValueList is popped and attached under the element's name
			// to the object below, so ITEMS holding two RC records becomes one list of two
			// objects.
			ValueList list = null;
			try {
				list = (ValueList) voStack.pop();
				vo = (ValueObject) voStack.peek();
			} catch (Exception e) {
				currentParseStatus = STATUS_ERROR;
				throw new SAXException("Invalid tag: " + qName); // Invalid XML
																	// data
			}

			vo.putValueList(qName, list);

			currentParseStatus = STATUS_VO;

			break;
		default:
			currentParseStatus = STATUS_ERROR;
			throw new SAXException("Invalid tag: " + qName);
		}

	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Invalid. Do nothing.
		if (isInvalid()) {
			return;
		}

		switch (currentParseStatus) {
		case STATUS_VALUE:
			if (currentString == null) {
				break;
			} else {
				// Chunks are joined untrimmed because SAX may split text across calls; the whole
				// value is trimmed when the element closes.
				currentString += new String(ch, start, length);
			}
			break;
		// Text in every other state, such as indentation between tags, is ignored.
		default:
			break;
		}
	}

	// 应用传报文
	public final static String APP_MAIN_START = "<APPROOT>";
	/**
	 * Tag strings for the APPROOT message layout; the parser above does not read them, since its
	 * START state accepts only CC.
	 */
	public final static String APP_PUBLIC_START = "<PUBLIC>";
	public final static String APP_PRIVATE_START = "<PRIVATE>";
	public final static String APP_RECORD_START = "<RECORD>";
	public final static String APP_ITEM_START = "<ITEM>";

	public final static String APP_MAIN_END = "</APPROOT>";
	public final static String APP_PUBLIC_END = "</PUBLIC>";
	public final static String APP_PRIVATE_END = "</PRIVATE>";
	public final static String APP_RECORD_END = "</RECORD>";
	public final static String APP_ITEM_END = "</ITEM>";

	public final static String APP_MSGID_START = "<MSGID>";
	public final static String APP_MSGID_END = "</MSGID>";
	public final static String APP_OPFLAG1_START = "<OPFLAG1>";
	public final static String APP_OPFLAG1_END = "</OPFLAG1>";
	public final static String APP_OPFLAG2_START = "<OPFLAG2>";
	public final static String APP_OPFLAG2_END = "</OPFLAG2>";
	public final static String APP_OPFLAG3_START = "<OPFLAG3>";
	public final static String APP_OPFLAG3_END = "</OPFLAG3>";
	public final static String APP_DEVICEOS_START = "<DEVICEOS>";
	public final static String APP_DEVICEOS_END = "</DEVICEOS>";
	public final static String APP_MENUNAME_START = "<MENUNAME>";
	public final static String APP_MENUNAME_END = "</MENUNAME>";
	public final static String APP_BUTTONNO_START = "<BUTTONNO>";
	public final static String APP_BUTTONNO_END = "</BUTTONNO>";
	public final static String APP_SUBBUTTONNO_START = "<SUBBUTTONNO>";
	public final static String APP_SUBBUTTONNO_END = "</SUBBUTTONNO>";
	public final static String APP_ITEMID_START = "<ITEMID>";
	public final static String APP_ITEMID_END = "</ITEMID>";
	public final static String APP_MPID_START = "<MPID>";
	public final static String APP_MPID_END = "</MPID>";
	public final static String APP_USERID_START = "<USERID>";
	public final static String APP_USERID_END = "</USERID>";
	public final static String APP_TIMESTAMP_START = "<TIMESTAMP>";
	public final static String APP_TIMESTAMP_END = "</TIMESTAMP>";
	public final static String APP_COUNT_START = "<COUNT>";
	public final static String APP_COUNT_END = "</COUNT>";
	public final static String APP_COUNT1_START = "<COUNT1>";
	public final static String APP_COUNT1_END = "</COUNT1>";
	public final static String APP_COUNT2_START = "<COUNT2>";
	public final static String APP_COUNT2_END = "</COUNT2>";

}
