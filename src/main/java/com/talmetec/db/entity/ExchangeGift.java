/*
 * Holds one redeemable gift record as plain fields and lets it cross Android component boundaries
 * as a Parcelable. Data enters through the all-args constructor, the setters, or the Parcel
 * constructor that CREATOR invokes. It leaves through the getters, writeToParcel, copy and
 * toString. writeToParcel and the Parcel constructor share one fixed field sequence, so they must
 * be edited together: a field added, dropped or moved in only one of them shifts every later value
 * into the wrong field on the receiving side. Every value is kept as a String except id, point,
 * viewType and wishGift.
 */
package com.talmetec.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Amounts, prices and flags are stored as raw text. Nothing in this class parses or validates
 * them, so any numeric or format check is left to the code that reads the getters.
 */
public class ExchangeGift implements Parcelable {
    /**
     * Boxed so it can be null. Because of that, writeToParcel sends a presence byte before the
     * long instead of writing the long directly.
     */
    private Long id;
    private String amount;
    private String productId;
    private String pictureURL;
    private String pointType;
    private String asiaMilesProduct;
    private String productSubType;
    /**
     * Boxed Double and nullable, parceled with the same presence-byte scheme as id.
     */
    private Double point;
    private String productNameZh;
    private String productNameEn;
    private String tierSeqNum;
    private String tier;
    private String videoURL;
    private String terms;
    private String redemptionControlFlag;
    private String category;
    private String giftDescriptionZh;
    private String giftDescriptionEn;
    private String productSortingNumber;
    private String redemptionControlQuantity;
    private String orginalAmt;
    /**
     * Primitive int, so an object built with the no-arg constructor reports 0 here until
     * setViewType is called.
     */
    private int viewType;
    /**
     * Defaults to false in the no-arg constructor. It is parceled as a single byte, 1 or 0.
     */
    private boolean wishGift;
    private String wishId;
    private String externalProdType;
    private String externalProdURL;
    private String is_multiprice;
    private String productName;
    private String giftDescription;
    private String originalPrice;
    private String pluCode;
    private String pointPrice;
    private String serviceType;
    private String stock_status;
    private String showDiscountCode;
    /**
     * A separate field from asiaMilesProduct above. Each has its own accessor pair, its own
     * constructor parameter and its own slot in the parcel sequence, so they never share a value.
     */
    private String asiaMilesProudct;

    private String discountMaxLimit;
    private String discountMaxAmt;

    private String tierFlag;
    private String transferable;


    private String contentTitle;
    private String contentReminder;
    private String transferReminder;
    private String redeemReminder;

    private String productDetail;

    private String specialOffer;

    private String vasLimitDay;

    /**
     * Assigns every parameter to its field without checks. Nearly all parameters are Strings, so a
     * caller that passes two of them in swapped positions still compiles and silently stores each
     * value in the other field. copy relies on this exact parameter order.
     */
    public ExchangeGift(Long id, String amount, String productId, String pictureURL,
                        String pointType, String asiaMilesProduct, String productSubType, Double point,
                        String productNameZh, String productNameEn, String tierSeqNum, String tier,
                        String videoURL, String terms, String redemptionControlFlag, String category,
                        String giftDescriptionZh, String giftDescriptionEn, String productSortingNumber,
                        String redemptionControlQuantity, String orginalAmt, int viewType, boolean wishGift,
                        String wishId, String externalProdType, String externalProdURL,
                        String is_multiprice, String productName, String giftDescription, String originalPrice,
                        String pluCode, String pointPrice, String serviceType, String stock_status, String showDiscountCode,
                        String asiaMilesProudct, String discountMaxLimit, String discountMaxAmt,
                        String tierFlag, String transferable,
                        String contentTitle, String contentReminder, String transferReminder, String redeemReminder,
                        String productDetail, String specialOffer, String vasLimitDay) {
        this.id = id;
        this.amount = amount;
        this.productId = productId;
        this.pictureURL = pictureURL;
        this.pointType = pointType;
        this.asiaMilesProduct = asiaMilesProduct;
        this.productSubType = productSubType;
        this.point = point;
        this.productNameZh = productNameZh;
        this.productNameEn = productNameEn;
        this.tierSeqNum = tierSeqNum;
        this.tier = tier;
        this.videoURL = videoURL;
        this.terms = terms;
        this.redemptionControlFlag = redemptionControlFlag;
        this.category = category;
        this.giftDescriptionZh = giftDescriptionZh;
        this.giftDescriptionEn = giftDescriptionEn;
        this.productSortingNumber = productSortingNumber;
        this.redemptionControlQuantity = redemptionControlQuantity;
        this.orginalAmt = orginalAmt;
        this.viewType = viewType;
        this.wishGift = wishGift;
        this.wishId = wishId;
        this.externalProdType = externalProdType;
        this.externalProdURL = externalProdURL;
        this.is_multiprice = is_multiprice;
        this.productName = productName;
        this.giftDescription = giftDescription;
        this.originalPrice = originalPrice;
        this.pluCode = pluCode;
        this.pointPrice = pointPrice;
        this.serviceType = serviceType;
        this.stock_status = stock_status;
        this.showDiscountCode = showDiscountCode;
        this.asiaMilesProudct = asiaMilesProudct;
        // The assignment order here differs from the parameter order for discountMaxAmt and
        // discountMaxLimit. That has no effect, because only the parameter positions decide which
        // value lands where.
        this.discountMaxAmt = discountMaxAmt;
        this.discountMaxLimit = discountMaxLimit;
        this.tierFlag = tierFlag;
        this.transferable = transferable;

        this.contentTitle = contentTitle;
        this.contentReminder = contentReminder;
        this.transferReminder = transferReminder;
        this.redeemReminder = redeemReminder;

        this.productDetail = productDetail;
        this.specialOffer = specialOffer;
        this.vasLimitDay = vasLimitDay;
    }

    /**
     * Leaves every reference field null, viewType at 0 and wishGift false. The values are filled
     * afterwards through setters.
     */
    public ExchangeGift() {
    }


    public String getSpecialOffer() {
        return specialOffer;
    }

    public void setSpecialOffer(String specialOffer) {
        this.specialOffer = specialOffer;
    }

    public String getShowDiscountCode() {
        return showDiscountCode;
    }

    public void setShowDiscountCode(String showDiscountCode) {
        this.showDiscountCode = showDiscountCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getVasLimitDay() {
        return vasLimitDay;
    }

    public void setVasLimitDay(String vasLimitDay) {
        this.vasLimitDay = vasLimitDay;
    }

    /**
     * Returns the same field as getWishGift, so both names always agree.
     */
    public boolean isWishGift() {
        return wishGift;
    }

    public String getGiftDescription() {
        return giftDescription;
    }

    public void setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public String getPointPrice() {
        return pointPrice;
    }

    public void setPointPrice(String pointPrice) {
        this.pointPrice = pointPrice;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getStock_status() {
        return stock_status;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Reading one value too many
     * or too few misaligns every field after it.
     */
    protected ExchangeGift(Parcel in) {
        // A 0 byte means writeToParcel found id null and wrote no long after it. Reading a long in
        // that case would consume the next field's bytes. With byte 1, the following long is the
        // id, for example 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        amount = in.readString();
        productId = in.readString();
        pictureURL = in.readString();
        pointType = in.readString();
        asiaMilesProduct = in.readString();
        productSubType = in.readString();
        // Same presence-byte check as for id. A 0 skips the double entirely and leaves point null.
        if (in.readByte() == 0) {
            point = null;
        } else {
            point = in.readDouble();
        }
        productNameZh = in.readString();
        productNameEn = in.readString();
        tierSeqNum = in.readString();
        tier = in.readString();
        videoURL = in.readString();
        terms = in.readString();
        redemptionControlFlag = in.readString();
        category = in.readString();
        giftDescriptionZh = in.readString();
        giftDescriptionEn = in.readString();
        productSortingNumber = in.readString();
        redemptionControlQuantity = in.readString();
        orginalAmt = in.readString();
        // Read as a raw int with no presence byte, matching the primitive write.
        viewType = in.readInt();
        // Any non-zero byte becomes true. writeToParcel only ever writes 1 or 0.
        wishGift = in.readByte() != 0;
        wishId = in.readString();
        externalProdType = in.readString();
        externalProdURL = in.readString();
        is_multiprice = in.readString();
        productName = in.readString();
        giftDescription = in.readString();
        originalPrice = in.readString();
        pluCode = in.readString();
        pointPrice = in.readString();
        serviceType = in.readString();
        stock_status = in.readString();
        showDiscountCode = in.readString();
        asiaMilesProudct = in.readString();
        discountMaxLimit = in.readString();
        discountMaxAmt = in.readString();
        tierFlag = in.readString();
        transferable = in.readString();

        // These four reminder and title fields sit after transferable in the sequence. Their
        // position here has to match the writes after writeString(transferable).
        contentTitle = in.readString();
        contentReminder = in.readString();
        transferReminder = in.readString();
        redeemReminder = in.readString();

        // The last three reads. vasLimitDay is the final value in the parcel.
        productDetail = in.readString();
        specialOffer = in.readString();
        vasLimitDay = in.readString();
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Strings go through
     * writeString, which accepts null, so a null String arrives back as null without any extra
     * marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the nullable id as a flag byte plus an optional long. A null id costs one byte
        // (0). A present id costs the byte 1 followed by the eight-byte long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(amount);
        dest.writeString(productId);
        dest.writeString(pictureURL);
        dest.writeString(pointType);
        dest.writeString(asiaMilesProduct);
        dest.writeString(productSubType);
        // The same flag-byte encoding for the nullable point. For example, 12.5 is written as byte
        // 1 and then the double 12.5, while null is written as byte 0 alone.
        if (point == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(point);
        }
        dest.writeString(productNameZh);
        dest.writeString(productNameEn);
        dest.writeString(tierSeqNum);
        dest.writeString(tier);
        dest.writeString(videoURL);
        dest.writeString(terms);
        dest.writeString(redemptionControlFlag);
        dest.writeString(category);
        dest.writeString(giftDescriptionZh);
        dest.writeString(giftDescriptionEn);
        dest.writeString(productSortingNumber);
        dest.writeString(redemptionControlQuantity);
        dest.writeString(orginalAmt);
        // Written as a plain int, so it needs no null marker.
        dest.writeInt(viewType);
        // Converts the boolean to a byte because the reader compares the byte against 0.
        dest.writeByte((byte) (wishGift ? 1 : 0));
        dest.writeString(wishId);
        dest.writeString(externalProdType);
        dest.writeString(externalProdURL);
        dest.writeString(is_multiprice);
        dest.writeString(productName);
        dest.writeString(giftDescription);
        dest.writeString(originalPrice);
        dest.writeString(pluCode);
        dest.writeString(pointPrice);
        dest.writeString(serviceType);
        dest.writeString(stock_status);
        dest.writeString(showDiscountCode);
        dest.writeString(asiaMilesProudct);
        dest.writeString(discountMaxLimit);
        dest.writeString(discountMaxAmt);
        dest.writeString(tierFlag);
        dest.writeString(transferable);

        dest.writeString(contentTitle);
        dest.writeString(contentReminder);
        dest.writeString(transferReminder);
        dest.writeString(redeemReminder);

        dest.writeString(productDetail);
        dest.writeString(specialOffer);
        dest.writeString(vasLimitDay);
    }

    /**
     * Returns 0 because the parcel holds only primitives and Strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     * It must stay public, static and named exactly this.
     */
    public static final Creator<ExchangeGift> CREATOR = new Creator<ExchangeGift>() {
        @Override
        public ExchangeGift createFromParcel(Parcel in) {
            return new ExchangeGift(in);
        }

        @Override
        public ExchangeGift[] newArray(int size) {
            return new ExchangeGift[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPictureURL() {
        return this.pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public String getPointType() {
        return this.pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getAsiaMilesProduct() {
        return this.asiaMilesProduct;
    }

    public void setAsiaMilesProduct(String asiaMilesProduct) {
        this.asiaMilesProduct = asiaMilesProduct;
    }

    public String getProductSubType() {
        return this.productSubType;
    }

    public void setProductSubType(String productSubType) {
        this.productSubType = productSubType;
    }

    public Double getPoint() {
        return this.point;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public String getProductNameZh() {
        return this.productNameZh;
    }

    public void setProductNameZh(String productNameZh) {
        this.productNameZh = productNameZh;
    }

    public String getProductNameEn() {
        return this.productNameEn;
    }

    public void setProductNameEn(String productNameEn) {
        this.productNameEn = productNameEn;
    }

    public String getTierSeqNum() {
        return this.tierSeqNum;
    }

    public void setTierSeqNum(String tierSeqNum) {
        this.tierSeqNum = tierSeqNum;
    }

    public String getTier() {
        return this.tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getVideoURL() {
        return this.videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getTerms() {
        return this.terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getRedemptionControlFlag() {
        return this.redemptionControlFlag;
    }

    public void setRedemptionControlFlag(String redemptionControlFlag) {
        this.redemptionControlFlag = redemptionControlFlag;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGiftDescriptionZh() {
        return this.giftDescriptionZh;
    }

    public void setGiftDescriptionZh(String giftDescriptionZh) {
        this.giftDescriptionZh = giftDescriptionZh;
    }

    public String getGiftDescriptionEn() {
        return this.giftDescriptionEn;
    }

    public void setGiftDescriptionEn(String giftDescriptionEn) {
        this.giftDescriptionEn = giftDescriptionEn;
    }

    public String getProductSortingNumber() {
        return this.productSortingNumber;
    }

    public void setProductSortingNumber(String productSortingNumber) {
        this.productSortingNumber = productSortingNumber;
    }

    public String getRedemptionControlQuantity() {
        return this.redemptionControlQuantity;
    }

    public void setRedemptionControlQuantity(String redemptionControlQuantity) {
        this.redemptionControlQuantity = redemptionControlQuantity;
    }

    public String getOrginalAmt() {
        return this.orginalAmt;
    }

    public void setOrginalAmt(String orginalAmt) {
        this.orginalAmt = orginalAmt;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Non-standard getter name for a boolean. It returns the same field as isWishGift.
     */
    public boolean getWishGift() {
        return wishGift;
    }

    public void setWishGift(boolean wishGift) {
        this.wishGift = wishGift;
    }

    public String getWishId() {
        return wishId;
    }

    public void setWishId(String wishId) {
        this.wishId = wishId;
    }

    public String getExternalProdType() {
        return externalProdType;
    }

    public void setExternalProdType(String externalProdType) {
        this.externalProdType = externalProdType;
    }

    public String getExternalProdURL() {
        return externalProdURL;
    }

    public void setExternalProdURL(String externalProdURL) {
        this.externalProdURL = externalProdURL;
    }

    public String getIs_multiprice() {
        return is_multiprice;
    }

    public void setIs_multiprice(String is_multiprice) {
        this.is_multiprice = is_multiprice;
    }

    public String getAsiaMilesProudct() {
        return asiaMilesProudct;
    }

    public void setAsiaMilesProudct(String asiaMilesProudct) {
        this.asiaMilesProudct = asiaMilesProudct;
    }

    public String getDiscountMaxLimit() {
        return discountMaxLimit;
    }

    public void setDiscountMaxLimit(String discountMaxLimit) {
        this.discountMaxLimit = discountMaxLimit;
    }

    public String getDiscountMaxAmt() {
        return discountMaxAmt;
    }

    public void setDiscountMaxAmt(String discountMaxAmt) {
        this.discountMaxAmt = discountMaxAmt;
    }


    public String getTierFlag() {
        return tierFlag;
    }

    public void setTierFlag(String tierFlag) {
        this.tierFlag = tierFlag;
    }


    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }


    /**
     * Builds a new instance by passing every field back through the all-args constructor in
     * parameter order. The fields are Strings, boxed numbers or primitives, all immutable, so
     * changing a field on either object afterwards does not affect the other. Any field added
     * later has to be added to this argument list too, or the copy will not carry it.
     */
    public ExchangeGift copy() {
        return new ExchangeGift(id, amount, productId, pictureURL, pointType, asiaMilesProduct,
                productSubType, point, productNameZh, productNameEn, tierSeqNum, tier, videoURL,
                terms, redemptionControlFlag, category, giftDescriptionZh, giftDescriptionEn,
                productSortingNumber, redemptionControlQuantity, orginalAmt, viewType,
                wishGift, wishId, externalProdType, externalProdURL, is_multiprice,
                productName, giftDescription, originalPrice, pluCode, pointPrice, serviceType,
                stock_status, showDiscountCode,
                asiaMilesProudct, discountMaxLimit, discountMaxAmt, tierFlag, transferable,
                contentTitle, contentReminder, transferReminder, redeemReminder,
                productDetail, specialOffer, vasLimitDay);
    }

    /**
     * Lists every field in declaration order for logging.
     */
    @Override
    public String toString() {
        // String values are wrapped in single quotes, while id, point, viewType and wishGift are
        // not. A null String prints as the word null inside the quotes, so a null amount appears
        // as amount='null' and cannot be told apart from the text "null".
        return "ExchangeGift{" +
                "id=" + id +
                ", amount='" + amount + '\'' +
                ", productId='" + productId + '\'' +
                ", pictureURL='" + pictureURL + '\'' +
                ", pointType='" + pointType + '\'' +
                ", asiaMilesProduct='" + asiaMilesProduct + '\'' +
                ", productSubType='" + productSubType + '\'' +
                ", point=" + point +
                ", productNameZh='" + productNameZh + '\'' +
                ", productNameEn='" + productNameEn + '\'' +
                ", tierSeqNum='" + tierSeqNum + '\'' +
                ", tier='" + tier + '\'' +
                ", videoURL='" + videoURL + '\'' +
                ", terms='" + terms + '\'' +
                ", redemptionControlFlag='" + redemptionControlFlag + '\'' +
                ", category='" + category + '\'' +
                ", giftDescriptionZh='" + giftDescriptionZh + '\'' +
                ", giftDescriptionEn='" + giftDescriptionEn + '\'' +
                ", productSortingNumber='" + productSortingNumber + '\'' +
                ", redemptionControlQuantity='" + redemptionControlQuantity + '\'' +
                ", orginalAmt='" + orginalAmt + '\'' +
                ", viewType=" + viewType +
                ", wishGift=" + wishGift +
                ", wishId='" + wishId + '\'' +
                ", externalProdType='" + externalProdType + '\'' +
                ", externalProdURL='" + externalProdURL + '\'' +
                ", is_multiprice='" + is_multiprice + '\'' +
                ", productName='" + productName + '\'' +
                ", giftDescription='" + giftDescription + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", pluCode='" + pluCode + '\'' +
                ", pointPrice='" + pointPrice + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", stock_status='" + stock_status + '\'' +
                ", showDiscountCode='" + showDiscountCode + '\'' +
                ", asiaMilesProudct='" + asiaMilesProudct + '\'' +
                ", discountMaxLimit='" + discountMaxLimit + '\'' +
                ", discountMaxAmt='" + discountMaxAmt + '\'' +
                ", tierFlag='" + tierFlag + '\'' +
                ", transferable='" + transferable + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", contentReminder='" + contentReminder + '\'' +
                ", transferReminder='" + transferReminder + '\'' +
                ", redeemReminder='" + redeemReminder + '\'' +
                ", productDetail='" + productDetail + '\'' +
                ", specialOffer='" + specialOffer + '\'' +
                ", vasLimitDay='" + vasLimitDay + '\'' +
                '}';
    }

    public String getTransferable() {
        return transferable;
    }

    public void setTransferable(String transferable) {
        this.transferable = transferable;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }


    public String getContentReminder() {
        return contentReminder;
    }

    public void setContentReminder(String contentReminder) {
        this.contentReminder = contentReminder;
    }

    public String getTransferReminder() {
        return transferReminder;
    }

    public void setTransferReminder(String transferReminder) {
        this.transferReminder = transferReminder;
    }

    public String getRedeemReminder() {
        return redeemReminder;
    }

    public void setRedeemReminder(String redeemReminder) {
        this.redeemReminder = redeemReminder;
    }
}
