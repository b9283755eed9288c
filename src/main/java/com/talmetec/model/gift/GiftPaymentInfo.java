/*
 * Carries the fields of a gift order request as strings: product, shop, payment channel, quantity,
 * points and price, member and VIP identity, names, coupon ids, contact number and a selected
 * date. It implements Parcelable so an instance can be passed between Android components:
 * writeToParcel writes the 23 fields in a fixed order, and the Parcel constructor reads them back
 * in that same order. That shared order is the only thing tying each value to its field. The
 * getters and setters read and write fields directly with no validation, and toString gives a
 * one-line text form.
 */
package com.talmetec.model.gift;

import android.os.Parcel;
import android.os.Parcelable;

//创建订单Body
public class GiftPaymentInfo implements Parcelable {

    private String productId;
    private String shopCode;
    private String payChannel;
    private String serviceNumber;
    /**
     * Quantity, points and price are kept as strings, so nothing here checks or converts them; any
     * code that reads them as numbers has to parse them itself.
     */
    private String quantity;
    private String pluCode;
    private String points;
    private String priceAmt;
    private String shopId;
    private String pointType;
    private String memberId;
    private String memberShipFirstName;
    private String memberShipLastName;
    private String memberShipCardNum;
    private String memberTier;
    private String vipNumber;
    /**
     * firstName and lastName are separate from memberShipFirstName and memberShipLastName; this
     * class never copies one pair into the other, so each pair has to be set on its own.
     */
    private String firstName;
    private String lastName;
    private String productSubType;
    /**
     * couponIdList is one string rather than a collection; how several ids are combined into it is
     * decided by whoever calls the setter.
     */
    private String couponIdList;
    private String contactNo;
    private String productName;
    private String selectDate;

    /**
     * CREATOR is the static field the Android Parcelable contract looks up: createFromParcel
     * rebuilds an instance through the Parcel constructor, and newArray allocates a typed array of
     * the requested size with every slot null.
     */
    public static final Creator<GiftPaymentInfo> CREATOR = new Creator<GiftPaymentInfo>() {
        @Override
        public GiftPaymentInfo createFromParcel(Parcel in) {
            return new GiftPaymentInfo(in);
        }

        @Override
        public GiftPaymentInfo[] newArray(int size) {
            return new GiftPaymentInfo[size];
        }
    };

    /**
     * The no-argument constructor leaves every field null, and the caller fills in the order
     * through the setters.
     */
    public GiftPaymentInfo() {
    }

    /**
     * Reading starts with productName even though that field is declared near the end, because
     * writeToParcel writes it first. For example, swapping the first two reads on this side only
     * would exchange the product name and the product id after a round trip.
     */
    protected GiftPaymentInfo(Parcel in) {
        productName = in.readString();
        productId = in.readString();
        shopCode = in.readString();
        payChannel = in.readString();
        serviceNumber = in.readString();
        quantity = in.readString();
        pluCode = in.readString();
        points = in.readString();
        priceAmt = in.readString();
        shopId = in.readString();
        pointType = in.readString();
        memberId = in.readString();
        memberShipFirstName = in.readString();
        memberShipLastName = in.readString();
        memberShipCardNum = in.readString();
        memberTier = in.readString();
        vipNumber = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        productSubType = in.readString();
        couponIdList = in.readString();
        contactNo = in.readString();
        selectDate = in.readString();
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(productId);
        dest.writeString(shopCode);
        dest.writeString(payChannel);
        dest.writeString(serviceNumber);
        dest.writeString(quantity);
        dest.writeString(pluCode);
        dest.writeString(points);
        dest.writeString(priceAmt);
        dest.writeString(shopId);
        dest.writeString(pointType);
        dest.writeString(memberId);
        dest.writeString(memberShipFirstName);
        dest.writeString(memberShipLastName);
        dest.writeString(memberShipCardNum);
        dest.writeString(memberTier);
        dest.writeString(vipNumber);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(productSubType);
        dest.writeString(couponIdList);
        dest.writeString(contactNo);
        dest.writeString(selectDate);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPriceAmt() {
        return priceAmt;
    }

    public void setPriceAmt(String priceAmt) {
        this.priceAmt = priceAmt;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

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

    public String getMemberTier() {
        return memberTier;
    }

    public void setMemberTier(String memberTier) {
        this.memberTier = memberTier;
    }

    public String getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(String vipNumber) {
        this.vipNumber = vipNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getProductSubType() {
        return productSubType;
    }

    public void setProductSubType(String productSubType) {
        this.productSubType = productSubType;
    }

    public String getCouponIdList() {
        return couponIdList;
    }

    public void setCouponIdList(String couponIdList) {
        this.couponIdList = couponIdList;
    }

    @Override
    public String toString() {
        // The text covers the product, shop, payment, member, contact and date fields; vipNumber,
        // firstName, lastName, productSubType and couponIdList are not included, so they never
        // show up in it.
        return "GiftPaymentInfo{" +
                "productName='" + productName + "'" +
                "productId='" + productId + '\'' +
                ", shopCode='" + shopCode + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", serviceNumber='" + serviceNumber + '\'' +
                ", quantity='" + quantity + '\'' +
                ", pluCode='" + pluCode + '\'' +
                ", points='" + points + '\'' +
                ", priceAmt='" + priceAmt + '\'' +
                ", shopId='" + shopId + '\'' +
                ", pointType='" + pointType + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberShipFirstName='" + memberShipFirstName + '\'' +
                ", memberShipLastName='" + memberShipLastName + '\'' +
                ", memberShipCardNum='" + memberShipCardNum + '\'' +
                ", memberTier='" + memberTier + '\'' +
                ", contactNo='" + contactNo + '\'' +
                ", selectDate='" + selectDate + '\'' +
                '}';
    }

    /**
     * selectDate is stored exactly as given; no date format is checked or applied here.
     */
    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
