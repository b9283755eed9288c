/*
 * Holds a message as two ValueObject segments, publicObject and values, plus a user object that
 * only putUserData and getUserData touch. A package starts empty, or it is filled by the stream,
 * string or file constructors, which all go through init, where SAX events go to an IcbcXMLHandler
 * that is given this instance. For output, six generators wrap the public segment in PUB and the
 * business segment in OUT inside a CC root. They differ in the declared encoding, in the newlines
 * after the declaration, and in generateDebugXmlStr using generateDebugXml. The two APPROOT
 * generators instead turn the rows of one business list into ITEM records.
 */
package com.icbc.oisc.datastruct;

import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Enumeration;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * 数据包处理
 * 
 * 
 */
public class ValuePackage implements XmlExternalizer, Serializable, Cloneable {
	/**
	 * 公共段
	 */
	public ValueObject publicObject = new ValueObject();
	/**
	 * 业务段
	 */
	public ValueObject values = new ValueObject();
	/**
	 * 用户自定义数据
	 */
	private Object UserData = null;

	/**
	 * 构造函数
	 */
	public ValuePackage() {
		// Both segments start as empty ValueObjects from their initialisers, and no user data is
		// set.
		super();
	}

	/**
	 * 
	 * @param is
	 *            InputStream
	 */
	public ValuePackage(InputStream is) {
		super();
		// The stream is wrapped but never closed here, so the caller stays responsible for closing
		// it.
		InputSource inputSource = new InputSource(is);
		this.init(inputSource);
	}

	/**
	 * 
	 * @param xmlStr
	 *            String xml
	 */
	public ValuePackage(String xmlStr) {
		super();

		// A character stream is handed to the parser, so characters are taken as they are and the
		// encoding named in the XML declaration plays no part in reading them.
		StringReader is = new StringReader(xmlStr);
		try {
			InputSource inputSource = new InputSource(is);
			this.init(inputSource);
		} finally {
			// Closing in finally releases the reader even when init throws.
			is.close();
		}
	}

	/**
	 * 从文件读取数据包
	 * 
	 * @param fileName
	 *            String fileName
	 * @param params
	 *            int
	 */
	public ValuePackage(String fileName, int params) {
		// The int argument is never read; it only tells this file-reading constructor apart from
		// the one that parses an XML string.
		super();

		FileReader is = null;
		try {
			is = new FileReader(fileName);
			InputSource inputSource = new InputSource(is);
			// Errors opening the file and parse failures are both reported to the caller as an
			// unchecked exception, as init reports them.
			this.init(inputSource);
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		} finally {
			try {
				if (is != null) {
					// A failure while closing is swallowed so it cannot replace an exception
					// already on its way out of init.
					is.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * generateDebugXmlStr
	 * 
	 * @return String
	 */
	public String generateDebugXmlStr() {
		StringBuffer strBuffer = new StringBuffer();
		// Same envelope as generateXmlStr, but each segment is rendered by its generateDebugXml
		// instead of generateXml.
		strBuffer.append("<?xml version=\"1.0\" encoding=\"gb2312\"?><CC>");
		strBuffer.append("<PUB>");
		strBuffer.append(publicObject.generateDebugXml());
		strBuffer.append("</PUB>");
		strBuffer.append("<OUT>");
		strBuffer.append(values.generateDebugXml());
		strBuffer.append("</OUT>");
		strBuffer.append("</CC>");
		return strBuffer.toString();
	}

	/**
	 * generateXmlStr
	 * 
	 * @return String
	 */
	public String generateXmlStr() {
		// No newline between the declaration and the CC root, unlike generateXml, which leaves a
		// blank line there.
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("<?xml version=\"1.0\" encoding=\"gb2312\"?><CC>");
		strBuffer.append("<PUB>");
		strBuffer.append(publicObject.generateXml());
		strBuffer.append("</PUB>");
		strBuffer.append("<OUT>");
		strBuffer.append(values.generateXml());
		strBuffer.append("</OUT>");
		strBuffer.append("</CC>");
		return strBuffer.toString();
	}

	public String generateXMLGBK() {
		StringBuffer strBuffer = new StringBuffer();
		// Only a Java String is built; the declared gbk holds only if the caller encodes the
		// returned text with that charset, and the same applies to every generator here.
		strBuffer.append("<?xml version=\"1.0\" encoding=\"gbk\"?>\n\n<CC>");
		strBuffer.append("<PUB>");
		strBuffer.append(publicObject.generateXml());
		strBuffer.append("</PUB>");
		strBuffer.append("<OUT>");
		strBuffer.append(values.generateXml());
		strBuffer.append("</OUT>");
		strBuffer.append("</CC>");
		return strBuffer.toString();
	}

	/**
	 * 初始化
	 * 
	 * @param is
	 *            InputSource
	 */
	private void init(InputSource is) {
		// A new handler, factory and parser are made on every call, so no parser state is shared
		// between packages or calls.
		IcbcXMLHandler handler = new IcbcXMLHandler(this);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();
			try {
				// Both feature switches sit under one catch, so if the first is refused the second
				// is not tried.
				saxParser.getXMLReader().setFeature(
						"http://xml.org/sax/features/external-general-entities", false);
				saxParser.getXMLReader().setFeature(
						"http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ex) {
				// features not supported by this parser keep their defaults
			}
			// Parse failures are reported to the caller as an unchecked exception.
			saxParser.parse(is, handler);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * 获取公共段值
	 * 
	 * @param string
	 * @return
	 */
	public String getPublicValue(String string) {
		return publicObject.getStringValue(string);
	}

	/**
	 * 添加公共段传递参数
	 * 
	 * @param key
	 * @param value
	 */
	public void putPublicValue(String key, String value) {
		// Writes into the public segment, which the CC generators emit under PUB.
		publicObject.putStringValue(key, value);
	}

	/***************************************************************************
	 * 获取私有段字符串
	 * 
	 * @param string
	 *            字符串
	 * @return String 字符串类型
	 */
	public String getStringValue(String string) {
		// Reads only the business segment; public values need getPublicValue.
		return values.getStringValue(string);
	}

	/**
	 * 添加私有段字符串
	 * 
	 * @param key
	 *            String
	 * @param value
	 *            String
	 */
	public void putStringValue(String key, String value) {
		values.putStringValue(key, value);
	}

	/**
	 * 获取私有段list
	 * 
	 * @param string
	 *            String private section
	 * @return ValueList 列表
	 */
	public ValueList getValueList(String string) {
		return values.getValueList(string);
	}

	/**
	 * 添加私有段list
	 * 
	 * @param key
	 *            String private section
	 * @param value
	 *            ValueList 列表
	 */
	public void putValueList(String key, ValueList value) {
		values.putValueList(key, value);
	}

	/**
	 * 获取私有段对象
	 * 
	 * @return values ValueObject private section
	 */
	public ValueObject getValueObject() {
		// Returns the held segment itself, so changes made through it show up in later XML output.
		return values;
	}

	/**
	 * 添加私有段对象
	 * 
	 * @param values
	 *            ValueObject private section
	 */
	public void putValueObject(ValueObject values) {
		// clear() empties the previously held object before the field is replaced, unless the same
		// object is passed back, so a reference taken earlier from getValueObject is emptied as well.
		if (this.values != values) {
			this.values.clear();
		}
		this.values = values;
	}

	/**
	 * generateXml
	 * 
	 * @return String
	 */
	public String toXml() {
		return toXml("UTF-8");
	}

	public String generateUTF8Xml() {
		StringBuffer strBuffer = new StringBuffer();
		// A single newline follows the declaration here, against two in generateXml and
		// generateXMLGBK and none in generateXmlStr and toXml.
		strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		strBuffer.append("<CC>");
		strBuffer.append("<PUB>");
		strBuffer.append(publicObject.generateXml());
		strBuffer.append("</PUB>");
		strBuffer.append("<OUT>");
		strBuffer.append(values.generateXml());
		strBuffer.append("</OUT>");
		strBuffer.append("</CC>");
		return strBuffer.toString();
	}

	public String generateAPPUTF8Xml() {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n");
		strBuffer.append("<APPROOT>");
		strBuffer.append("<PUBLIC>");
		strBuffer.append("<RECORD>");
		ValueList cursorList = new ValueList();
		// Only the business segment's CURSOR list is read, and the public segment is not written.
		// Each row becomes one ITEM with ten child elements in fixed order, so a two-row list
		// gives two ITEM blocks.
		cursorList = values.getValueList("CURSOR");
		if (cursorList != null) {
			for (int i = 0; i < cursorList.size(); i++) {
				strBuffer.append("<ITEM>");
				strBuffer.append("<MPID>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("MPID"));
				strBuffer.append("</MPID>");
				strBuffer.append("<USERID>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("USERID"));
				strBuffer.append("</USERID>");
				strBuffer.append("<MSGID>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("MSGID"));
				strBuffer.append("</MSGID>");
				strBuffer.append("<ITEMID>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue(
						"ITEMID"));
				strBuffer.append("</ITEMID>");
				strBuffer.append("<TIMESTAMP>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue(
						"TIMESTAMP"));
				strBuffer.append("</TIMESTAMP>");
				strBuffer.append("<OPFLAG1>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue(
						"OPFLAG1"));
				strBuffer.append("</OPFLAG1>");
				strBuffer.append("<OPFLAG2>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue(
						"OPFLAG2"));
				strBuffer.append("</OPFLAG2>");
				strBuffer.append("<OPFLAG3>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue(
						"OPFLAG3"));
				strBuffer.append("</OPFLAG3>");
				strBuffer.append("<COUNT1>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue(
						"COUNT1"));
				strBuffer.append("</COUNT1>");
				strBuffer.append("<COUNT2>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue(
						"COUNT2"));
				strBuffer.append("</COUNT2>");
				strBuffer.append("</ITEM>");
			}
		} else {
			// A missing list still yields one empty ITEM, while a present list with no rows yields
			// none, leaving RECORD empty.
			strBuffer.append("<ITEM></ITEM>");
		}
		strBuffer.append("</RECORD>");
		strBuffer.append("</PUBLIC>");
		strBuffer.append("</APPROOT>");
		return strBuffer.toString();
	}

	public String generateAPPUTF8XmlForClick() {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n");
		strBuffer.append("<APPROOT>");
		strBuffer.append("<PUBLIC>");
		strBuffer.append("<RECORD>");
		ValueList cursorList = new ValueList();
		// Same layout as generateAPPUTF8Xml, but rows come from the CURSOR_CLICK list and each
		// ITEM carries eight fields.
		cursorList = values.getValueList("CURSOR_CLICK");
		if (cursorList != null) {
			for (int i = 0; i < cursorList.size(); i++) {
				strBuffer.append("<ITEM>");
				strBuffer.append("<MPID>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("MPID"));
				strBuffer.append("</MPID>");
				strBuffer.append("<USERID>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("USERID"));
				strBuffer.append("</USERID>");
				strBuffer.append("<BUTTONNO>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("BUTTONNO"));
				strBuffer.append("</BUTTONNO>");
				strBuffer.append("<SUBBUTTONNO>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("SUBBUTTONNO"));
				strBuffer.append("</SUBBUTTONNO>");
				strBuffer.append("<TIMESTAMP>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("TIMESTAMP"));
				strBuffer.append("</TIMESTAMP>");
				strBuffer.append("<DEVICEOS>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("DEVICEOS"));
				strBuffer.append("</DEVICEOS>");
				strBuffer.append("<MENUNAME>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("MENUNAME"));
				strBuffer.append("</MENUNAME>");
				strBuffer.append("<COUNT>");
				strBuffer.append(cursorList.getValueObject(i).getStringValue("COUNT"));
				strBuffer.append("</COUNT>");
				strBuffer.append("</ITEM>");
			}
		} else {
			// As in generateAPPUTF8Xml, only a missing list produces the placeholder ITEM.
			strBuffer.append("<ITEM></ITEM>");
		}
		strBuffer.append("</RECORD>");
		strBuffer.append("</PUBLIC>");
		strBuffer.append("</APPROOT>");
		return strBuffer.toString();
	}

	/**
	 * The argument is inserted verbatim with no newline after it; toXml("GBK") starts with <?xml
	 * version="1.0" encoding="GBK"?><CC><PUB>.
	 */
	public String toXml(String encoding) {
		return new StringBuffer().append("<?xml version=\"1.0\" encoding=\""
				+ encoding + "\"?>").append("<CC><PUB>").append(
				publicObject.generateXml()).append("</PUB><OUT>").append(
				values.generateXml()).append("</OUT></CC>").toString();
	}

	/**
	 * generateXml
	 * 
	 * @return String
	 */
	public String generateXml() {
		// This is the XmlExternalizer method; it declares gb2312 and leaves a blank line before
		// the CC root.
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("<?xml version=\"1.0\" encoding=\"gb2312\"?>\n\n<CC>");
		strBuffer.append("<PUB>");
		strBuffer.append(publicObject.generateXml());
		strBuffer.append("</PUB>");
		strBuffer.append("<OUT>");
		strBuffer.append(values.generateXml());
		strBuffer.append("</OUT>");
		strBuffer.append("</CC>");
		return strBuffer.toString();
	}

	/**
	 * generateXmlFile
	 * 
	 * @param fileName
	 *            String fileName
	 */
	public void generateXmlFile(String fileName) {
		try {
			// FileWriter encodes with the default charset whatever the declaration says, the same
			// charset the file constructor's FileReader reads with. Any I/O error is reported to
			// the caller as an unchecked exception.
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(
					fileName)));
			pw.write(generateXml());
			pw.close();
			// PrintWriter swallows I/O errors rather than throwing them, so checkError after close
			// is the only place a failed write or flush shows up.
			if (pw.checkError()) {
				throw new IOException("Cannot write " + fileName);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * toString
	 * 
	 * @return String
	 */
	public String toString() {
		String temp = new String();
		temp += "\nThe publicObject is :\n";
		temp += publicObject.toString();
		temp += "\nThe values is :\n";
		temp += values.toString();
		return temp;
	}

	/**
	 * methodName: putUserData<br>
	 * Description: 用户自定义数据存储<br>
	 * 
	 * @param o
	 *            - 存入的对象<br>
	 */
	public void putUserData(Object o)
  
  
 {
		// Kept only on this instance; clone does not copy it, and no XML generator writes it.
		UserData = o;
	}

	/**
	 * methodName: getUserData<br>
	 * Description: 获取用户自定义数据<br>
	 * 
	 * @return 返回取出的对象<br>
	 */
	public Object getUserData() {
		return UserData;
	}

	/**
	 * filtOverlap <br>
	 * 把公共段和私有段重复的字段filter
	 */
	public void filtOverlap() {
		// For each public key, every business key is scanned and an equal one is removed from the
		// business segment. With public keys {A, B} and business keys {B, C}, the business segment
		// ends with only C, and the public segment is unchanged.
		Enumeration pubkey = publicObject.attributes.keys();
		while (pubkey.hasMoreElements()) {
			String tmpkey = (String) pubkey.nextElement();
			Enumeration privateKey = values.attributes.keys();
			while (privateKey.hasMoreElements()) {
				Object anothertmpkey = privateKey.nextElement();
				if (tmpkey.equals(anothertmpkey)) {
					values.remove(tmpkey);
				}
			}
		}
	}

	/**
	 * 
	 * clone
	 * 
	 * @return a new ValuePackage
	 * 
	 * @see Object#clone()
	 */
	public Object clone() {
		// Starts from an empty package and swaps in clones of both segments, so the copy's user
		// data is null whatever this instance holds.
		ValuePackage dc = new ValuePackage();

		dc.publicObject = (ValueObject) this.publicObject.clone();
		dc.values = (ValueObject) this.values.clone();
		return dc;
	}

	/**
	 * copyPrivateKey: a先拷到b
	 * 
	 * @param ka
	 * @param kb
	 */
	public void copyPrivateKey(String ka, String kb) {
		// Acts only on the business segment; public keys are not involved.
		this.values.copyKey(ka, kb);
	}
}
