/*
 * Mutable holder for one prepaid card order, filled field by field through setters and read back
 * through getters. Every field is a String, including price, discount price and count, so any
 * number parsing is left to the code that reads them. Being Serializable, the whole order travels
 * between screens as one object, and a later step sees whatever an earlier step set.
 */
package com.talmetec.model.service;

import java.io.Serializable;

/**
 * The prepaid SIM or Wi-Fi card order as the application screens fill it in, step by step: the
 * product (PaymentServiceDetailActivity), the buyer (PrepaidCardApplicationActivity), pick-up or
 * delivery (PickUpOptionActivity); AffirmOrderActivity sends it through AffirmOrderPresenter.
 */
public class PrepaidApplyEnvelope implements Serializable {
    /**
     * Fixed stream version id, so adding or removing fields does not by itself make an earlier
     * serialized order unreadable; new fields simply come back null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Product part of the order, all kept as text, so a price such as 12.50 keeps its written form
     * until someone parses it.
     */
    private String productId;
    private String productName;
    private String price;
    private String discountPrice;
    private String count;
    private String category;
    private String expiryInterval;
    /**
     * Buyer part: the account's name, number, email and id.
     */
    private String accountName;
    private String accountNo;
    private String accountEmail;
    private String accountId;
    /**
     * Receiving part: pickUpOption says how the card is received, and pickupAddress and
     * deliveryAddress each serve one case. Nothing here clears the other address when the option
     * changes.
     */
    private String pickUpOption;
    private String pickupAddress;
    private String deliveryAddress;
    /**
     * A separate text field from expiryInterval; the class does not derive one from the other.
     */
    private String expiredDate;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExpiryInterval() {
        return expiryInterval;
    }

    public void setExpiryInterval(String expiryInterval) {
        this.expiryInterval = expiryInterval;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPickUpOption() {
        return pickUpOption;
    }

    public void setPickUpOption(String pickUpOption) {
        this.pickUpOption = pickUpOption;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }
}
