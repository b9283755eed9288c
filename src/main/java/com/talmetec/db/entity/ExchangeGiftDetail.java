/*
 * Holds the details of one redeemable gift as a plain data object. Every field is a String except
 * externalProdURL, which is an Object, and giftFeatureList, which is a list of feature entries.
 * The getters and setters store and return values exactly as given: there is no parsing,
 * validation, defaulting or copying. Any numeric or flag meaning must therefore be worked out by
 * whoever reads the object, and a field that was never set reads back as null.
 */
package com.talmetec.db.entity;

import com.talmetec.model.json.response.GetGiftFeatureListResponse;

import java.util.List;

public class ExchangeGiftDetail {

    private String serviceType;
    /**
     * Prices and point amounts are kept as text, so comparing them as Strings is lexicographic:
     * "10" sorts before "9" unless the caller parses them first.
     */
    private String originalPrice;
    /**
     * Flag-like values such as this one, tierFlag, levelBool, redemptionControlFlag and
     * showDiscountCode are Strings rather than booleans, so callers must compare the text
     * themselves; null and an empty string are distinct, unconverted states.
     */
    private String isMultiPrice;
    private String productSubType;
    private String point;
    private String productName;
    private String tier;
    private String terms;
    private String tierFlag;
    /**
     * Typed as Object, unlike every other scalar field, so readers must check or cast the runtime
     * type before treating it as a link.
     */
    private Object externalProdURL;
    private String discountMaxLimit;
    private String redemptionControlFlag;
    /**
     * A quantity stored as text; nothing here checks that it is numeric or non-negative.
     */
    private String redemptionControlQuantity;
    /**
     * A sort key held as text; sorting by it directly gives string order, for example "2" after
     * "10", so parse it before ordering numerically.
     */
    private String productSortingNumber;
    private String discountMaxAmt;
    private String productId;
    private String asiaMilesProudct;
    private String pictureURL;
    private String showDiscountCode;
    private String pointType;
    private String message;
    private String levelBool;
    /**
     * A sequence number stored as a String; like productSortingNumber, it needs parsing before
     * numeric comparison.
     */
    private String tierSeqNum;
    private String pointPrice;
    private String category;
    private String externalProdType;
    private String status;
    private String giftDescription;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same reference,
     * so changes made through either side are visible to the other.
     */
    private List<GetGiftFeatureListResponse.GiftFeatureInfo> giftFeatureList;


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

    /**
     * Returns whatever object was stored, possibly null; no conversion to String is done.
     */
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

    public List<GetGiftFeatureListResponse.GiftFeatureInfo> getGiftFeatureList() {
        return giftFeatureList;
    }

    /**
     * Stores the list as given, including null; no defensive copy is taken.
     */
    public void setGiftFeatureList(List<GetGiftFeatureListResponse.GiftFeatureInfo> giftFeatureList) {
        this.giftFeatureList = giftFeatureList;
    }
}
