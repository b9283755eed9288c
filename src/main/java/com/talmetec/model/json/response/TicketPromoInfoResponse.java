/*
 * Mutable model of a ticket promotion response: a status and message, plus the promotion's image
 * as two separate string fields, title, text, display type and a numeric event id. Each is exposed
 * through a plain getter and setter.
 */
package com.talmetec.model.json.response;

public class TicketPromoInfoResponse {

	private String status;
	private String message;
	/**
	 * promoImgUrl and promoImg are stored and set independently; nothing here links or derives one
	 * from the other.
	 */
	private String promoImgUrl;
	private String promoImg;
	private String promoTitle;
	private String promoMessage;
	private String displayType;
	/**
	 * A primitive int, so it reads 0 when never set, where the String fields read null.
	 */
	private int eventId;

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public String getDisplayType() {
		return displayType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public String getPromoTitle() {
		return promoTitle;
	}

	public void setPromoTitle(String promoTitle) {
		this.promoTitle = promoTitle;
	}

	public String getPromoMessage() {
		return promoMessage;
	}

	public void setPromoMessage(String promoMessage) {
		this.promoMessage = promoMessage;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPromoImgUrl() {
		return promoImgUrl;
	}

	public void setPromoImgUrl(String promoImgUrl) {
		this.promoImgUrl = promoImgUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPromoImg() {
		return promoImg;
	}

	public void setPromoImg(String promoImg) {
		this.promoImg = promoImg;
	}
}
