/*
 * Carries the values returned after a login: a token, a login secret key, a guid, service and
 * account numbers, member id, loyalty tier, birthday text and month, subscription, SIM and VIP
 * flags, a String-to-String map and a service category code. All fields are private and each
 * getter and setter pair returns or stores its value as given, with no validation or derivation.
 * Many fields mirror InitDataReturn, but nothing here copies values between the two.
 */
package com.talmetec.common.model.login;

import java.util.Map;

public class LoginReturnContent {

	private String token;
	private String birthdayStr;
	private boolean isSubsOfCTM;
	private int birthMonth;
	private boolean isEsimFlag;
	private boolean isJosFlag;
	/**
	 * Stored by reference; the setter does not copy the map.
	 */
	private Map<String,String> josServiceNumberMap;
	private String serviceNumber;
	private String guid;
	private String memberId;
	/**
	 * Boxed Integer, unlike the int in InitDataReturn and SwitchServiceNumberBean, so it can be
	 * null; passing a null from here into one of those int setters throws NullPointerException on
	 * unboxing.
	 */
	private Integer serviceCategoryCode;
	private boolean isVIP;
	/**
	 * Kept as a plain String and handed back unchanged by getLoginSecretKey.
	 */
	private String loginSecretKey;
	private String accountNumber;
	private String secondSimMembership;
	private String loyaltyTier;



	public String getBirthdayStr() {
		return birthdayStr;
	}
	public void setBirthdayStr(String birthdayStr) {
		this.birthdayStr = birthdayStr;
	}
	public boolean isSubsOfCTM() {
		return isSubsOfCTM;
	}
	public void setSubsOfCTM(boolean isSubsOfCTM) {
		this.isSubsOfCTM = isSubsOfCTM;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public boolean isEsimFlag() {
		return isEsimFlag;
	}
	public void setEsimFlag(boolean isEsimFlag) {
		this.isEsimFlag = isEsimFlag;
	}
	public boolean isJosFlag() {
		return isJosFlag;
	}
	public void setJosFlag(boolean isJosFlag) {
		this.isJosFlag = isJosFlag;
	}
	public Map<String, String> getJosServiceNumberMap() {
		return josServiceNumberMap;
	}
	public void setJosServiceNumberMap(Map<String, String> josServiceNumberMap) {
		this.josServiceNumberMap = josServiceNumberMap;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public Integer getServiceCategoryCode() {
		return serviceCategoryCode;
	}
	public void setServiceCategoryCode(Integer serviceCategoryCode) {
		this.serviceCategoryCode = serviceCategoryCode;
	}

	public String getLoyaltyTier() {
		return loyaltyTier;
	}
	public void setLoyaltyTier(String loyaltyTier) {
		this.loyaltyTier = loyaltyTier;
	}
	public int getBirthMonth() {
		return birthMonth;
	}
	public void setBirthMonth(int birthMonth) {
		this.birthMonth = birthMonth;
	}
	public String getSecondSimMembership() {
		return secondSimMembership;
	}
	public void setSecondSimMembership(String secondSimMembership) {
		this.secondSimMembership = secondSimMembership;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public boolean isVIP() {
		return isVIP;
	}

	public String getServiceNumber() {
		return serviceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	/**
	 * The parameter is named VIP, so the assignment reaches the isVIP field without needing a this
	 * prefix.
	 */
	public void setVIP(boolean VIP) {
		isVIP = VIP;
	}

	public String getLoginSecretKey() {
		return loginSecretKey;
	}

	public void setLoginSecretKey(String loginSecretKey) {
		this.loginSecretKey = loginSecretKey;
	}
}
