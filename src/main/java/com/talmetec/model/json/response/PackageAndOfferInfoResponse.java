/*
 * Holds a package and offer list reply as Serializable objects, with each PackageInfoListBean
 * describing one offer by id, type, name, texts, prices, validity times, images and links. An
 * entry is either filled field by field through setters after the no-argument constructor, or
 * built in one step from a PortalStarVas. That constructor copies prices, content title, picture
 * path and subtitle, product id and type, and stamps the source as "PORTAL"; the fields it does
 * not copy stay null, and ticketCount stays 0.
 */
package com.talmetec.model.json.response;

import com.talmetec.model.service.PortalStarVas;

import java.io.Serializable;
import java.util.List;

public class PackageAndOfferInfoResponse implements Serializable {

	private String message;
	private String status;
	/**
	 * Exposed as getPackageInfoList and setPackageInfoList rather than under its own name; the
	 * field name equals the List interface name, which Java resolves by context.
	 */
	private List<PackageInfoListBean> List;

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

	public List<PackageInfoListBean> getPackageInfoList() {
		return List;
	}

	public void setPackageInfoList(List<PackageInfoListBean> List) {
		this.List = List;
	}

	/**
	 * Each entry is printed through PackageInfoListBean.toString, so the fields that method omits
	 * never appear here either.
	 */
	@Override
	public String toString() {
		return "PackageAndOfferInfoResponse{" +
				"message='" + message + '\'' +
				", status='" + status + '\'' +
				", List=" + List +
				'}';
	}

	public static class PackageInfoListBean implements Serializable {

		private String offerId;
		private String offerType;
		private String offerName;
		private String offerDescription;
		/**
		 * Prices are kept as text; the PortalStarVas constructor fills them with String.valueOf of
		 * the source numbers.
		 */
		private String discount;
		private String terms;
		private String price;
		private String startTime;
		private String endTime;
		private String iconImageBase64;
		private String offerSummary;
		private String roamingCountries;
		private String offerImageBase64;
		private String offerImageUrl;
		private String source;
		private String appLink;
		private String servive_type;
		/**
		 * A primitive, so an offer that never sets it reads 0.
		 */
		private int ticketCount;

		/**
		 * Leaves every String field null and ticketCount 0.
		 */
		public PackageInfoListBean() {
		}

		public PackageInfoListBean(PortalStarVas portalStarVas) {
			// The null checks keep a missing price as null, since String.valueOf on a null object
			// reference would otherwise store the text "null"; a discount of 9.5 becomes "9.5".
			setDiscount(portalStarVas.getDiscountPrice() == null ? null : String.valueOf(portalStarVas.getDiscountPrice()));
			setPrice(portalStarVas.getOriginalPrice() == null ? null : String.valueOf(portalStarVas.getOriginalPrice()));
			// getContent() is called for three fields and must be non-null, as must portalStarVas
			// itself, or the constructor throws NullPointerException.
			setOfferName(portalStarVas.getContent().getTitle());
			setOfferImageUrl(portalStarVas.getContent().getGoodPicPath());
			setOfferSummary(portalStarVas.getContent().getSubtitle());
			setOfferId(String.valueOf(portalStarVas.getProductId()));
			setOfferType(portalStarVas.getVasType());
			// Marks entries made from a PortalStarVas; entries built with the no-argument
			// constructor have a null source unless setSource is called.
			setSource("PORTAL");
		}

		public String getAppLink() {
			return appLink;
		}

		public void setAppLink(String appLink) {
			this.appLink = appLink;
		}

		public String getServive_type() {
			return servive_type;
		}

		public void setServive_type(String servive_type) {
			this.servive_type = servive_type;
		}

		public int getTicketCount() {
			return ticketCount;
		}

		public void setTicketCount(int ticketCount) {
			this.ticketCount = ticketCount;
		}

		public String getOfferType() {
			return offerType;
		}

		public void setOfferType(String offerType) {
			this.offerType = offerType;
		}

		public String getOfferId() {
			return offerId;
		}

		public void setOfferId(String offerId) {
			this.offerId = offerId;
		}

		public String getOfferName() {
			return offerName;
		}

		public void setOfferName(String offerName) {
			this.offerName = offerName;
		}

		public String getOfferDescription() {
			return offerDescription;
		}

		public void setOfferDescription(String offerDescription) {
			this.offerDescription = offerDescription;
		}

		public String getOfferImageBase64() {
			return offerImageBase64;
		}

		public void setOfferImageBase64(String offerImageBase64) {
			this.offerImageBase64 = offerImageBase64;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getIconImageBase64() {
			return iconImageBase64;
		}

		public void setIconImageBase64(String iconImageBase64) {
			this.iconImageBase64 = iconImageBase64;
		}

		public String getOfferSummary() {
			return offerSummary;
		}

		public void setOfferSummary(String offerSummary) {
			this.offerSummary = offerSummary;
		}

		public String getTerms() {
			return terms;
		}

		public void setTerms(String terms) {
			this.terms = terms;
		}

		public String getRoamingCountries() {
			return roamingCountries;
		}

		public void setRoamingCountries(String roamingCountries) {
			this.roamingCountries = roamingCountries;
		}

		public String getOfferImageUrl() {
			return offerImageUrl;
		}

		public void setOfferImageUrl(String offerImageUrl) {
			this.offerImageUrl = offerImageUrl;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		/**
		 * Leaves out iconImageBase64, offerImageBase64, appLink, servive_type and ticketCount, so
		 * those never show in the printed text.
		 */
		@Override
		public String toString() {
			return "PackageInfoListBean{" +
					"offerId='" + offerId + '\'' +
					", offerType='" + offerType + '\'' +
					", offerName='" + offerName + '\'' +
					", offerDescription='" + offerDescription + '\'' +
					", discount='" + discount + '\'' +
					", terms='" + terms + '\'' +
					", price='" + price + '\'' +
					", startTime='" + startTime + '\'' +
					", endTime='" + endTime + '\'' +
					", offerSummary='" + offerSummary + '\'' +
					", roamingCountries='" + roamingCountries + '\'' +
					", offerImageUrl='" + offerImageUrl + '\'' +
					", source='" + source + '\'' +
					'}';
		}
	}
}
