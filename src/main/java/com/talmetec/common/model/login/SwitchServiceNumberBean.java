/*
 * Bundles a service number with its category code, account and subscribe numbers, device and
 * biometric binding flags, and a LoginUserData reference, each read and written through plain
 * accessors.
 */
package com.talmetec.common.model.login;

import com.talmetec.common.db.model.LoginUserData;

public class SwitchServiceNumberBean {
	/**
	 * Fields have no access modifier, so classes in the same package can read and write them
	 * directly, bypassing the setters.
	 */
	String serviceNumber;
	int serviceCategoryCode;
	String accountNumber;
	String subscribeNo;
	boolean bindDeviceFlag;
	boolean bindBiometricFlag;
	/**
	 * Holds the LoginUserData object passed to setData by reference; nothing is copied.
	 */
	LoginUserData data;



	public LoginUserData getData() {
		return data;
	}
	public void setData(LoginUserData data) {
		this.data = data;
	}
	public String getServiceNumber() {
		return serviceNumber;
	}
	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}
	public int getServiceCategoryCode() {
		return serviceCategoryCode;
	}
	public void setServiceCategoryCode(int serviceCategoryCode) {
		this.serviceCategoryCode = serviceCategoryCode;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public String getSubscribeNo() {
		return subscribeNo;
	}
	public void setSubscribeNo(String subscribeNo) {
		this.subscribeNo = subscribeNo;
	}
	public boolean isBindDeviceFlag() {
		return bindDeviceFlag;
	}
	public void setBindDeviceFlag(boolean bindDeviceFlag) {
		this.bindDeviceFlag = bindDeviceFlag;
	}

	public boolean isBindBiometricFlag() {
		return bindBiometricFlag;
	}

	public void setBindBiometricFlag(boolean bindBiometricFlag) {
		this.bindBiometricFlag = bindBiometricFlag;
	}
}
