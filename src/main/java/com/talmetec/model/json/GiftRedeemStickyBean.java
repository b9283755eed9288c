/*
 * Mutable holder that gathers the parts of one gift redemption in a single object. These are the
 * member's name and card number, an ExchangeGift entity, and items from several responses (gift
 * feature, shop item, buddy e-coupons, discount-code check). It also keeps the quantity, service
 * type, mobile and contact numbers, and the chosen date. It has no base class and no constructor,
 * so every field starts null and is filled only through its setter; toString prints the whole
 * state.
 */
package com.talmetec.model.json;

import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.model.json.response.CheckDiscountCodeResponse;
import com.talmetec.model.json.response.GetBuddyEcouponResponse;
import com.talmetec.model.json.response.GetGiftFeatureListResponse;
import com.talmetec.model.json.response.GiftShopAndQuantityResponse;

import java.util.List;

public class GiftRedeemStickyBean {
    private String memberShipFirstName;
    private String memberShipLastName;
    private String memberShipCardNum;
    /**
     * The entity is kept by reference: the setter stores the caller's instance, so later changes
     * to that entity show through here.
     */
    private ExchangeGift exchangeGift;
    /**
     * The nested item types come straight from the response classes, so this bean follows any
     * change to their shape.
     */
    private GetGiftFeatureListResponse.GiftFeatureInfo giftFeatureInfo;
    /**
     * Quantity is kept as text with no check that it is numeric or positive; a caller that needs a
     * number must parse it.
     */
    private String quantity;
    private GiftShopAndQuantityResponse.ShopItemBean shopItemBean;
    private String serviceType;
    private String mobileNumber;
    /**
     * The setter stores the list itself, not a copy, so changes to the caller's list also appear
     * in this bean.
     */
    private List<GetBuddyEcouponResponse.BuddyEcouponInfo> buddyEcouponInfo;
    /**
     * The whole discount-code response is kept rather than single values taken from it.
     */
    private CheckDiscountCodeResponse checkDiscountCodeResponse;
    private String contactNo;
    /**
     * The date is held as free text; no format is enforced here.
     */
    private String selectDate;


    public String getMemberShipFirstName() {
        return memberShipFirstName;
    }

    public void setMemberShipFirstName(String memberShipFirstName) {
        this.memberShipFirstName = memberShipFirstName;
    }

    public String getMemberShipLastName() {
        return memberShipLastName;
    }

    public void setMemberShipLastName(String memberShipLastName) {
        this.memberShipLastName = memberShipLastName;
    }

    public String getMemberShipCardNum() {
        return memberShipCardNum;
    }

    public void setMemberShipCardNum(String memberShipCardNum) {
        this.memberShipCardNum = memberShipCardNum;
    }

    public ExchangeGift getExchangeGift() {
        return exchangeGift;
    }

    public void setExchangeGift(ExchangeGift exchangeGift) {
        this.exchangeGift = exchangeGift;
    }

    public GetGiftFeatureListResponse.GiftFeatureInfo getGiftFeatureInfo() {
        return giftFeatureInfo;
    }

    public void setGiftFeatureInfo(GetGiftFeatureListResponse.GiftFeatureInfo giftFeatureInfo) {
        this.giftFeatureInfo = giftFeatureInfo;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public GiftShopAndQuantityResponse.ShopItemBean getShopItemBean() {
        return shopItemBean;
    }

    public void setShopItemBean(GiftShopAndQuantityResponse.ShopItemBean shopItemBean) {
        this.shopItemBean = shopItemBean;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public List<GetBuddyEcouponResponse.BuddyEcouponInfo> getBuddyEcouponInfo() {
        return buddyEcouponInfo;
    }

    public void setBuddyEcouponInfo(List<GetBuddyEcouponResponse.BuddyEcouponInfo> buddyEcouponInfo) {
        this.buddyEcouponInfo = buddyEcouponInfo;
    }

    public CheckDiscountCodeResponse getCheckDiscountCodeResponse() {
        return checkDiscountCodeResponse;
    }

    public void setCheckDiscountCodeResponse(CheckDiscountCodeResponse checkDiscountCodeResponse) {
        this.checkDiscountCodeResponse = checkDiscountCodeResponse;
    }

	/**
	 * @return the contactNo
	 */
	public String getContactNo() {
		return contactNo;
	}

	/**
	 * @param contactNo the contactNo to set
	 */
	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public String getSelectDate() {
		return selectDate;
	}

	public void setSelectDate(String selectDate) {
		this.selectDate = selectDate;
	}

	@Override
	public String toString() {
		// Text fields are wrapped in single quotes and object fields use their own toString, so a
		// null prints differently in each case, for example quantity='null' versus
		// exchangeGift=null. The printed order differs from the field declarations.
		return "GiftRedeemStickyBean{" +
				"exchangeGift=" + exchangeGift +
				", giftFeatureInfo=" + giftFeatureInfo +
				", quantity='" + quantity + '\'' +
				", shopItemBean=" + shopItemBean +
				", serviceType='" + serviceType + '\'' +
				", mobileNumber='" + mobileNumber + '\'' +
				", buddyEcouponInfo=" + buddyEcouponInfo +
				", checkDiscountCodeResponse=" + checkDiscountCodeResponse +
				", memberShipFirstName='" + memberShipFirstName + '\'' +
				", memberShipLastName='" + memberShipLastName + '\'' +
				", memberShipCardNum='" + memberShipCardNum + '\'' +
				", contactNo='" + contactNo + '\'' +
				", selectDate='" + selectDate + '\'' +
				'}';
	}
}
