/*
 * Holds one maintenance record as six strings: number, status, price, price status, confirmation
 * date and retrieve address. Each has a getter and setter with no validation or conversion.
 */
package com.talmetec.model.service;

public class MaintainInfo {

	private String maintainNumber;
	private String maintainStatus;
	/**
	 * Price is kept as text, so any arithmetic requires the caller to parse it; no format is
	 * checked here.
	 */
	private String price;
	private String priceStatus;
	/**
	 * The date stays a raw string, and no format is enforced.
	 */
	private String maintainConfirmDate;
	private String retrieveAddress;

	public String getMaintainNumber() {
		return maintainNumber;
	}

	public void setMaintainNumber(String maintainNumber) {
		this.maintainNumber = maintainNumber;
	}

	public String getMaintainStatus() {
		return maintainStatus;
	}

	public void setMaintainStatus(String maintainStatus) {
		this.maintainStatus = maintainStatus;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceStatus() {
		return priceStatus;
	}

	public void setPriceStatus(String priceStatus) {
		this.priceStatus = priceStatus;
	}

	public String getMaintainConfirmDate() {
		return maintainConfirmDate;
	}

	public void setMaintainConfirmDate(String maintainConfirmDate) {
		this.maintainConfirmDate = maintainConfirmDate;
	}

	public String getRetrieveAddress() {
		return retrieveAddress;
	}

	public void setRetrieveAddress(String retrieveAddress) {
		this.retrieveAddress = retrieveAddress;
	}
}
