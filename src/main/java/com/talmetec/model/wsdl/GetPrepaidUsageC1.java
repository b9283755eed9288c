/*
 * Standalone request model for ws:getPrepaidUsageC1, holding deviceType, passCode, guid, flag and
 * lang at orders 1 to 5. It has plain accessors and a toString for display.
 */
package com.talmetec.model.wsdl;

import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getPrepaidUsageC1")
public class GetPrepaidUsageC1 {

	@WsdlNode(name = "ws:deviceType", order = 1)
	private String deviceType;

	@WsdlNode(name = "ws:passCode", order = 2)
	private String passCode;

	@WsdlNode(name = "ws:guid", order = 3)
	private String guid;

	@WsdlNode(name = "ws:flag", order = 4)
	private String flag;

	@WsdlNode(name = "ws:lang", order = 5)
	private String lang;

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getPassCode() {
		return passCode;
	}

	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * Lists all five fields in declaration order, each wrapped in single quotes. A null field
	 * prints as the word null inside the quotes, e.g. deviceType='null'.
	 */
	@Override
	public String toString() {
		return "GetPrepaidUsageC1{" +
				"deviceType='" + deviceType + '\'' +
				", passCode='" + passCode + '\'' +
				", guid='" + guid + '\'' +
				", flag='" + flag + '\'' +
				", lang='" + lang + '\'' +
				'}';
	}
}
