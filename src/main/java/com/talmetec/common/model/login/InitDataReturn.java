/*
 * Holds the values gathered for a user at initialisation: account number, birthday as text and as
 * a month, subscription and SIM flags, a String-to-String map, a service category code, blacklist
 * and VIP flags, loyalty tier and member id. Each field is private and each getter and setter pair
 * returns or stores its value unchanged, with no checks. No method reads another field, so nothing
 * keeps related values such as birthdayStr and birthMonth in step.
 */
package com.talmetec.common.model.login;

import java.util.Map;

public class InitDataReturn {

	private String accountNumber;
	private String birthdayStr;
	/**
	 * Boolean fields carry an is prefix, but their accessors drop it, so under JavaBean naming the
	 * property is subsOfCTM rather than isSubsOfCTM; the same holds for the other is-prefixed
	 * booleans here.
	 */
	private boolean isSubsOfCTM;
	private boolean isEsimFlag;
	private boolean isJosFlag;
	/**
	 * The setter keeps the caller's map reference rather than a copy, so later changes to that map
	 * show through getJosServiceNumberMap.
	 */
	private Map<String,String> josServiceNumberMap;
	/**
	 * Primitive int, so an unset code reads 0, never null.
	 */
	private int serviceCategoryCode;
	private boolean isBlackList;
	private boolean isVIP;
	private String loyaltyTier;
	private String secondSimMembership;
	private String memberId;
	private int birthMonth;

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

	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public int getServiceCategoryCode() {
		return serviceCategoryCode;
	}
	public void setServiceCategoryCode(int serviceCategoryCode) {
		this.serviceCategoryCode = serviceCategoryCode;
	}

	public boolean isBlackList() {
		return isBlackList;
	}
	public void setBlackList(boolean isBlackList) {
		this.isBlackList = isBlackList;
	}
	public String getSecondSimMembership() {
		return secondSimMembership;
	}
	public void setSecondSimMembership(String secondSimMembership) {
		this.secondSimMembership = secondSimMembership;
	}
	public boolean isVIP() {
		return isVIP;
	}

	public void setVIP(boolean VIP) {
		isVIP = VIP;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getLoyaltyTier() {
		return loyaltyTier;
	}

	public void setLoyaltyTier(String loyaltyTier) {
		this.loyaltyTier = loyaltyTier;
	}

	/**
	 * @return the birthMonth
	 */
	public int getBirthMonth() {
		return birthMonth;
	}

	/**
	 * @param birthMonth the birthMonth to set
	 */
	public void setBirthMonth(int birthMonth) {
		this.birthMonth = birthMonth;
	}


}
