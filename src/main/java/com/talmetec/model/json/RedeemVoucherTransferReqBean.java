/*
 * Holds the inputs of one voucher redemption that is transferred to a receiver, as a mutable bean
 * built on BaseRequest. The constructor hands the shared CommonElements to the base class, then
 * tags the request with API_NAME as both its API and module name. Everything else starts null or
 * zero and is filled through the setters before the bean is used. No setter validates or
 * cross-checks its value, so required fields and formats are left to the caller.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class RedeemVoucherTransferReqBean extends BaseRequest {
    /**
     * Single source for the request's identity string; the constructor passes it to both
     * setApiName and setModuleName, so changing it changes both.
     */
    public static final String API_NAME = "RedeemVoucherTransferReq";
    private String goodsName;
    private String payChannel;
    private String serviceNumber;
    /**
     * Primitive, so an unset quantity reads as 0 rather than null; transferQty below is a separate
     * String field and is not derived from this value.
     */
    private int quantity;
    private String productId;
    private String pluCode;
    /**
     * One String rather than a list, so any joining of several coupon IDs into it is up to the
     * caller.
     */
    private String couponIDList;
    private String discountCode;
    /**
     * Primitive like quantity: if left unset it is 0, which cannot be told apart from an explicit
     * zero.
     */
    private int points;
    /**
     * Kept as text, so no number parsing or rounding happens here; getPriceAmt returns exactly
     * what was set.
     */
    private String priceAmt;
    private String shopId;
    private String shopCode;
    private String pointType;
    /**
     * memberId, activeServNum and the memberShip and member fields that follow are independent of
     * receiverName and receiverContact; setting one group never fills the other.
     */
    private String memberId;
    private String activeServNum;
    private String memberShipFirstName;
    private String memberShipLastName;
    private String memberShipCardNum;
    private String memberTier;
    private String memberAlias;
    private String receiverName;
    private String receiverContact;
    /**
     * messageTemplateId and messageTemplate are separate fields; setting one neither fills nor
     * clears the other.
     */
    private String messageTemplateId;
    /**
     * Stored as a plain String with no parsing, so the date format is whatever the caller sets.
     */
    private String transferExpDate;
    private String messageTemplate;
    /**
     * Text, unlike the int quantity; nothing in this class keeps the two in step.
     */
    private String transferQty;


    /**
     * super(elements) has to run first, as Java requires, so the inherited name setters act on an
     * already initialised base.
     */
    public RedeemVoucherTransferReqBean(CommonElements elements) {
        super(elements);
        setApiName(API_NAME);
        setModuleName(API_NAME);
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public String getCouponIDList() {
        return couponIDList;
    }

    public void setCouponIDList(String couponIDList) {
        this.couponIDList = couponIDList;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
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

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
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

    public String getActiveServNum() {
        return activeServNum;
    }

    public void setActiveServNum(String activeServNum) {
        this.activeServNum = activeServNum;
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

    public String getMemberAlias() {
        return memberAlias;
    }

    public void setMemberAlias(String memberAlias) {
        this.memberAlias = memberAlias;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverContact() {
        return receiverContact;
    }

    public void setReceiverContact(String receiverContact) {
        this.receiverContact = receiverContact;
    }

    public String getMessageTemplateId() {
        return messageTemplateId;
    }

    public void setMessageTemplateId(String messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    public String getTransferExpDate() {
        return transferExpDate;
    }

    public void setTransferExpDate(String transferExpDate) {
        this.transferExpDate = transferExpDate;
    }

    public String getMessageTemplate() {
        return messageTemplate;
    }

    public void setMessageTemplate(String messageTemplate) {
        this.messageTemplate = messageTemplate;
    }

    public String getTransferQty() {
        return transferQty;
    }

    public void setTransferQty(String transferQty) {
        this.transferQty = transferQty;
    }
}
