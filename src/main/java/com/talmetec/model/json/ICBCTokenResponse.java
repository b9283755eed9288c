/*
 * Holds the fields of a token reply: status, message, token, an open URL, area code, locale and
 * several IDs. It has no base class and only the default constructor, so each field stays null
 * until its setter is called.
 */
package com.talmetec.model.json;

/**
 * Unlike the request beans beside it, it takes no CommonElements and sets no API name, so a new
 * instance carries no values at all.
 */
public class ICBCTokenResponse {

	private String appCustId;
	private String message;
	private String status;
	private String token;
	private String openUrl ;
	private String areaCode;
	private String dseLocale;
	private String appId;
	private String merId;
	
	
	public String getOpenUrl() {
		return openUrl;
	}
	public void setOpenUrl(String openUrl) {
		this.openUrl = openUrl;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getDseLocale() {
		return dseLocale;
	}
	public void setDseLocale(String dseLocale) {
		this.dseLocale = dseLocale;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	
	

	public String getAppCustId() {
		return appCustId;
	}
	public void setAppCustId(String appCustId) {
		this.appCustId = appCustId;
	}
	public String getMerId() {
		return merId;
	}
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
