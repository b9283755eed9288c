/*
 * Carries a member's profile: login service number, name, e-card URL, member id, tier and its
 * sequence number, point expiry date, point pools, contact number and flag, birthday text, dial
 * prefix and tenure. BirthdayParam.setValue reads the birthday, tier and member id from it.
 * Accessors store and return values unchanged.
 */
package com.talmetec.common.model.member;

import java.util.List;

public class MemberInfoContent {
    /**
     * Public String constants for tier names; the tier field is free text and nothing here limits
     * it to these values.
     */
    public static final String TIER_NORMAL = "Normal";
    public static final String TIER_BASIC = "Basic";
    public static final String TIER_NO1 = "No.1";
    
	private String loginServiceNum;
	private String customerName;
	private String ecardURL;
	private String memberId;
	private String tier;
	private String tierSeqNum;
	private String pointExpiryDate;
	/**
	 * Stored by reference with no copy; null until set.
	 */
	private List<MemberPointPool> pointObjectList;
	private String contactNum;
	private String contactNumFlag;
	/**
	 * Kept as text; BirthdayParam.setValue parses it with the pattern MM/dd/yyyy and skips it when
	 * CodeUtils.isNotEmpty rejects it.
	 */
	private String birthday;
	private String dialPrefixNo;
	/**
	 * Boxed Integer, so null means no tenure was set; unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer tenure;

    public Integer getTenure() {
        return tenure;
    }

    public void setTenure(Integer tenure) {
        this.tenure = tenure;
    }

    public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getLoginServiceNum() {
		return loginServiceNum;
	}

	public void setLoginServiceNum(String loginServiceNum) {
		this.loginServiceNum = loginServiceNum;
	}

	public String getContactNum() {
		return contactNum;
	}

	public void setContactNum(String contactNum) {
		this.contactNum = contactNum;
	}

	public String getContactNumFlag() {
		return contactNumFlag;
	}

	public void setContactNumFlag(String contactNumFlag) {
		this.contactNumFlag = contactNumFlag;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getEcardURL() {
		return ecardURL;
	}

	public void setEcardURL(String ecardURL) {
		this.ecardURL = ecardURL;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getPointExpiryDate() {
		return pointExpiryDate;
	}

	public void setPointExpiryDate(String pointExpiryDate) {
		this.pointExpiryDate = pointExpiryDate;
	}

	public String getTier() {
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}

	public String getTierSeqNum() {
		return tierSeqNum;
	}

	public void setTierSeqNum(String tierSeqNum) {
		this.tierSeqNum = tierSeqNum;
	}

	public List<MemberPointPool> getPointObjectList() {
		return pointObjectList;
	}

	public void setPointObjectList(List<MemberPointPool> pointObjectList) {
		this.pointObjectList = pointObjectList;
	}
	public String getDialPrefixNo() {
		return dialPrefixNo;
	}

	public void setDialPrefixNo(String dialPrefixNo) {
		this.dialPrefixNo = dialPrefixNo;
	}
}
