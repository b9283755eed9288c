/*
 * Response model with a message, a status and a list of offer entries. Each entry carries a type
 * code, a category name, offer and extra values in two string forms each (a _db and a _label
 * field), extra info, a detail link and a selection flag. All of these are plain getter and setter
 * pairs. toString renders every entry field in one line.
 */
package com.talmetec.model.service;

import java.util.List;

public class GetDSOfferInterstedInfo {

	private String message;
	private String status;
	private List<DsListBean> dsList;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<DsListBean> getDsList() {
		return dsList;
	}

	public void setDsList(List<DsListBean> dsList) {
		this.dsList = dsList;
	}

	/**
	 * Field declarations are interleaved with the accessors; their position in the class has no
	 * effect on behaviour.
	 */
	public static class DsListBean {

		private int type;
		private String cateName;
		/**
		 * The only field given an initial value, so a new entry counts as unselected until
		 * setSelect(true) is called.
		 */
		private boolean isSelect = false;

		public String getOffer_db() {
			return offer_db;
		}

		public void setOffer_db(String offer_db) {
			this.offer_db = offer_db;
		}

		private String offer_db;

		public String getOffer_label() {
			return offer_label;
		}

		public void setOffer_label(String offer_label) {
			this.offer_label = offer_label;
		}

		private String offer_label;

		public String getExtra_db() {
			return extra_db;
		}

		public void setExtra_db(String extra_db) {
			this.extra_db = extra_db;
		}

		public String getExtra_label() {
			return extra_label;
		}

		public void setExtra_label(String extra_label) {
			this.extra_label = extra_label;
		}

		private String extra_db;
		private String extra_label;
		private String extraInfo;
		private String detail_link;

		public boolean isSelect() {
			return isSelect;
		}

		public void setSelect(boolean select) {
			isSelect = select;
		}

		public String getExtraInfo() {
			return extraInfo;
		}

		public void setExtraInfo(String extraInfo) {
			this.extraInfo = extraInfo;
		}

		public String getCateName() {
			return cateName;
		}

		public void setCateName(String cateName) {
			this.cateName = cateName;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		/**
		 * Prints all nine fields in a fixed order, wrapping strings in single quotes. A null
		 * string therefore shows as 'null', for example offer_db='null'.
		 */
		@Override
		public String toString() {
			return "DsListBean{" +
					"type=" + type +
					", cateName='" + cateName + '\'' +
					", offer_db='" + offer_db + '\'' +
					", offer_label='" + offer_label + '\'' +
					", extra_db='" + extra_db + '\'' +
					", extra_label='" + extra_label + '\'' +
					", isSelect=" + isSelect +
					", extraInfo='" + extraInfo + '\'' +
					", detail_link='" + detail_link + '\'' +
					'}';
		}

		public String getDetail_link() {
			return detail_link;
		}

		public void setDetail_link(String detail_link) {
			this.detail_link = detail_link;
		}
	}
}
