/*
 * Describes one exchangeable gift product together with the member's details, as a tree of plain
 * data holders. The outer object holds product, price, point, tier and status fields plus one
 * MemberInfoBean; that bean holds member details and a list of PointObjectListBean entries, each
 * of which holds a single ServiceObjectListBean with a list of service numbers. Every accessor
 * stores or returns its value unchanged, and nothing checks that the fields agree with one
 * another, for example the outer tier against memberInfo's tier.
 */
package com.talmetec.common.model.member;

import java.util.List;

public class ExchangeGiftDetail {

	/**
	 * Single nested member record; null until setMemberInfo is called, so callers must check it
	 * before descending into it.
	 */
	private MemberInfoBean memberInfo;
	/**
	 * The outer tier and tierSeqNum are separate from the ones in MemberInfoBean; setting one does
	 * not change the other.
	 */
	private String tier;
	private String terms;
	private String tierFlag;
	/**
	 * Typed Object, so any value assigned is kept as is; callers must check its runtime type
	 * before using it as text or anything else.
	 */
	private Object externalProdURL;
	/**
	 * Limits and amounts here, like the prices and points below, are Strings; any arithmetic needs
	 * the caller to parse them, and text that is not a number fails there, not here.
	 */
	private String discountMaxLimit;
	private String redemptionControlFlag;
	private String redemptionControlQuantity;
	/**
	 * Also text, so sorting by this field with String ordering puts 10 before 2 unless the caller
	 * parses it first.
	 */
	private String productSortingNumber;
	private String discountMaxAmt;
	private String productName;
	private String productId;
	private String asiaMilesProudct;
	private String pictureURL;
	private String showDiscountCode;
	private String pointType;
	private String pointPrice;
	private String message;
	/**
	 * levelBool is a String, not a boolean, so any true or false meaning depends on how callers
	 * read the text.
	 */
	private String levelBool;
	/**
	 * Sequence number held as a String, so comparing two values orders them as text: 10 sorts
	 * before 9.
	 */
	private String tierSeqNum;
	private String category;
	private String externalProdType;
	private String giftDescription;
	private String originalPrice;
	/**
	 * Held as a String, so getIsMultiPrice keeps the is in its name and the JavaBean property is
	 * isMultiPrice, unlike the boolean is-accessors elsewhere.
	 */
	private String isMultiPrice;
	private String serviceType;
	private String point;
	private String status;
	private String productSubType;

	public MemberInfoBean getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(MemberInfoBean memberInfo) {
		this.memberInfo = memberInfo;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getIsMultiPrice() {
		return isMultiPrice;
	}

	public void setIsMultiPrice(String isMultiPrice) {
		this.isMultiPrice = isMultiPrice;
	}

	public String getProductSubType() {
		return productSubType;
	}

	public void setProductSubType(String productSubType) {
		this.productSubType = productSubType;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTier() {
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getTierFlag() {
		return tierFlag;
	}

	public void setTierFlag(String tierFlag) {
		this.tierFlag = tierFlag;
	}

	public Object getExternalProdURL() {
		return externalProdURL;
	}

	public void setExternalProdURL(Object externalProdURL) {
		this.externalProdURL = externalProdURL;
	}

	public String getDiscountMaxLimit() {
		return discountMaxLimit;
	}

	public void setDiscountMaxLimit(String discountMaxLimit) {
		this.discountMaxLimit = discountMaxLimit;
	}

	public String getRedemptionControlFlag() {
		return redemptionControlFlag;
	}

	public void setRedemptionControlFlag(String redemptionControlFlag) {
		this.redemptionControlFlag = redemptionControlFlag;
	}

	public String getRedemptionControlQuantity() {
		return redemptionControlQuantity;
	}

	public void setRedemptionControlQuantity(String redemptionControlQuantity) {
		this.redemptionControlQuantity = redemptionControlQuantity;
	}

	public String getProductSortingNumber() {
		return productSortingNumber;
	}

	public void setProductSortingNumber(String productSortingNumber) {
		this.productSortingNumber = productSortingNumber;
	}

	public String getDiscountMaxAmt() {
		return discountMaxAmt;
	}

	public void setDiscountMaxAmt(String discountMaxAmt) {
		this.discountMaxAmt = discountMaxAmt;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getAsiaMilesProudct() {
		return asiaMilesProudct;
	}

	public void setAsiaMilesProudct(String asiaMilesProudct) {
		this.asiaMilesProudct = asiaMilesProudct;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}

	public String getShowDiscountCode() {
		return showDiscountCode;
	}

	public void setShowDiscountCode(String showDiscountCode) {
		this.showDiscountCode = showDiscountCode;
	}

	public String getPointType() {
		return pointType;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLevelBool() {
		return levelBool;
	}

	public void setLevelBool(String levelBool) {
		this.levelBool = levelBool;
	}

	public String getTierSeqNum() {
		return tierSeqNum;
	}

	public void setTierSeqNum(String tierSeqNum) {
		this.tierSeqNum = tierSeqNum;
	}

	public String getPointPrice() {
		return pointPrice;
	}

	public void setPointPrice(String pointPrice) {
		this.pointPrice = pointPrice;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getExternalProdType() {
		return externalProdType;
	}

	public void setExternalProdType(String externalProdType) {
		this.externalProdType = externalProdType;
	}

	public String getGiftDescription() {
		return giftDescription;
	}

	public void setGiftDescription(String giftDescription) {
		this.giftDescription = giftDescription;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Static nested class, so it can be created without an ExchangeGiftDetail instance. Holds the
	 * member details attached to a gift detail, with point entries as a list.
	 */
	public static class MemberInfoBean {

		private String tier;
		private String tierSeqNum;
		private String memberId;
		/**
		 * The accessors are getECardURL and setECardURL; under java.beans naming, two leading
		 * capitals keep the property name as ECardURL, not eCardURL.
		 */
		private String eCardURL;
		private String customerName;
		/**
		 * Expiry flag and dates are Strings, so no date format is enforced here.
		 */
		private String pointExpiryFlag;
		private String pointExpiryDate;
		private String membershipReviewDate;
		private String contactNumFlag;
		private String contactNum;
		private String dialPrefixNo;
		private String prevPointExpiryDate;
		/**
		 * Null until set; the setter keeps the caller's list rather than a copy.
		 */
		private List<PointObjectListBean> pointObjectList;

		public String getECardURL() {
			return eCardURL;
		}

		public void setECardURL(String eCardURL) {
			this.eCardURL = eCardURL;
		}

		public String getPrevPointExpiryDate() {
			return prevPointExpiryDate;
		}

		public void setPrevPointExpiryDate(String prevPointExpiryDate) {
			this.prevPointExpiryDate = prevPointExpiryDate;
		}

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public String getPointExpiryFlag() {
			return pointExpiryFlag;
		}

		public void setPointExpiryFlag(String pointExpiryFlag) {
			this.pointExpiryFlag = pointExpiryFlag;
		}

		public String getMembershipReviewDate() {
			return membershipReviewDate;
		}

		public void setMembershipReviewDate(String membershipReviewDate) {
			this.membershipReviewDate = membershipReviewDate;
		}

		public String getContactNum() {
			return contactNum;
		}

		public void setContactNum(String contactNum) {
			this.contactNum = contactNum;
		}

		public String getPointExpiryDate() {
			return pointExpiryDate;
		}

		public void setPointExpiryDate(String pointExpiryDate) {
			this.pointExpiryDate = pointExpiryDate;
		}

		public String getTierSeqNum() {
			return tierSeqNum;
		}

		public void setTierSeqNum(String tierSeqNum) {
			this.tierSeqNum = tierSeqNum;
		}

		public String getDialPrefixNo() {
			return dialPrefixNo;
		}

		public void setDialPrefixNo(String dialPrefixNo) {
			this.dialPrefixNo = dialPrefixNo;
		}

		public String getTier() {
			return tier;
		}

		public void setTier(String tier) {
			this.tier = tier;
		}

		public String getContactNumFlag() {
			return contactNumFlag;
		}

		public void setContactNumFlag(String contactNumFlag) {
			this.contactNumFlag = contactNumFlag;
		}

		public String getMemberId() {
			return memberId;
		}

		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		public List<PointObjectListBean> getPointObjectList() {
			return pointObjectList;
		}

		public void setPointObjectList(List<PointObjectListBean> pointObjectList) {
			this.pointObjectList = pointObjectList;
		}

		/**
		 * One points entry: type, description and balance as text, plus a single service number
		 * and a ServiceObjectListBean that holds a list of them.
		 */
		public static class PointObjectListBean {

			private String pointType;
			private String pointDesc;
			private String pointBalance;
			/**
			 * A single number here, while serviceObjectList holds a list of them; nothing keeps
			 * the two consistent.
			 */
			private String serviceNumber;
			/**
			 * Despite the List in the name, this field is one ServiceObjectListBean, not a list;
			 * the list lives inside it.
			 */
			private ServiceObjectListBean serviceObjectList;

			public String getServiceNumber() {
				return serviceNumber;
			}

			public void setServiceNumber(String serviceNumber) {
				this.serviceNumber = serviceNumber;
			}

			public String getPointDesc() {
				return pointDesc;
			}

			public void setPointDesc(String pointDesc) {
				this.pointDesc = pointDesc;
			}

			public ServiceObjectListBean getServiceObjectList() {
				return serviceObjectList;
			}

			public void setServiceObjectList(ServiceObjectListBean serviceObjectList) {
				this.serviceObjectList = serviceObjectList;
			}

			public String getPointType() {
				return pointType;
			}

			public void setPointType(String pointType) {
				this.pointType = pointType;
			}

			public String getPointBalance() {
				return pointBalance;
			}

			public void setPointBalance(String pointBalance) {
				this.pointBalance = pointBalance;
			}

			/**
			 * Wraps a List of service number strings; null until setServiceNumber is called, and
			 * stored by reference.
			 */
			public static class ServiceObjectListBean {
				private List<String> serviceNumber;

				public List<String> getServiceNumber() {
					return serviceNumber;
				}

				public void setServiceNumber(List<String> serviceNumber) {
					this.serviceNumber = serviceNumber;
				}
			}
		}
	}
}
