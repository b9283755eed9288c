/*
 * Models the reply to a gift search. Gson fills the outer object from JSON, and its list holds one
 * GiftList per gift, each field a raw String under the JSON key named in its @SerializedName. Only
 * GiftList is Parcelable, so single gifts, not the whole reply, can be put in an Intent or Bundle
 * and rebuilt elsewhere. Parceling writes the 44 string fields in one fixed sequence in
 * writeToParcel and reads them back in the same sequence in the Parcel constructor, so those two
 * methods must always be edited together. Other reply fields are inherited from BaseResponse.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds the gift list to the fields inherited from BaseResponse. It does not implement Parcelable,
 * so only its GiftList items can be written to a Parcel.
 */
public class GetGiftBySearchResponse extends BaseResponse{

    /**
     * Stays null when the JSON has no giftList key or sets it to null, since Gson then keeps the
     * initializer value or writes null. An empty JSON array gives an empty list instead.
     */
    @SerializedName("giftList")
    @Expose
    private List<GiftList> giftList = null;

    /**
     * Returns the list object Gson built, not a copy, so changes made through it show in this
     * reply. Callers must null-check it before iterating.
     */
    public List<GiftList> getGiftList() {
        return giftList;
    }

    /**
     * Stores the given reference as is. Null is accepted and is later returned by getGiftList.
     */
    public void setGiftList(List<GiftList> giftList) {
        this.giftList = giftList;
    }

    /**
     * One gift entry. Gson fills it field by field through the JSON keys below, and Android's
     * Parcel machinery copies it through writeToParcel and the Parcel constructor. Accessors play
     * no part in either, so renaming them affects neither JSON mapping nor parceling.
     */
    public static class GiftList implements Parcelable {

        /**
         * Every value is kept as the string the JSON holds, including amounts, points and flags.
         * Gson reads a JSON number into a String field as its text, and any parsing or range check
         * is left to the caller.
         */
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("productId")
        @Expose
        private String productId;
        @SerializedName("pictureURL")
        @Expose
        private String pictureURL;
        @SerializedName("pointType")
        @Expose
        private String pointType;
        @SerializedName("productSubType")
        @Expose
        private String productSubType;
        @SerializedName("point")
        @Expose
        private String point;
        @SerializedName("tierSeqNum")
        @Expose
        private String tierSeqNum;
        @SerializedName("tier")
        @Expose
        private String tier;
        @SerializedName("videoURL")
        @Expose
        private String videoURL;
        @SerializedName("terms")
        @Expose
        private String terms;
        @SerializedName("redemptionControlFlag")
        @Expose
        private String redemptionControlFlag;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("giftDescriptionZh")
        @Expose
        private String giftDescriptionZh;
        @SerializedName("giftDescriptionEn")
        @Expose
        private String giftDescriptionEn;
        @SerializedName("productSortingNumber")
        @Expose
        private String productSortingNumber;
        @SerializedName("redemptionControlQuantity")
        @Expose
        private String redemptionControlQuantity;
        @SerializedName("originalAmt")
        @Expose
        private String originalAmt;
        @SerializedName("externalProdType")
        @Expose
        private String externalProdType;
        @SerializedName("externalProdURL")
        @Expose
        private String externalProdURL;
        @SerializedName("isMultiPrice")
        @Expose
        private String isMultiPrice;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("giftDescription")
        @Expose
        private String giftDescription;
        @SerializedName("originalPrice")
        @Expose
        private String originalPrice;
        @SerializedName("pluCode")
        @Expose
        private String pluCode;
        @SerializedName("pointPrice")
        @Expose
        private String pointPrice;
        @SerializedName("serviceType")
        @Expose
        private String serviceType;
        @SerializedName("stock_status")
        @Expose
        private String stock_status;
        @SerializedName("showDiscountCode")
        @Expose
        private String showDiscountCode;
        @SerializedName("asiaMilesProudct")
        @Expose
        private String asiaMilesProudct;
        @SerializedName("discountMaxLimit")
        @Expose
        private String discountMaxLimit;
        @SerializedName("discountMaxAmt")
        @Expose
        private String discountMaxAmt;
        @SerializedName("tierFlag")
        @Expose
        private String tierFlag;
        @SerializedName("transferable")
        @Expose
        private String transferable;
        @SerializedName("contentTitle")
        @Expose
        private String contentTitle;
        @SerializedName("contentReminder")
        @Expose
        private String contentReminder;
        @SerializedName("transferReminder")
        @Expose
        private String transferReminder;
        @SerializedName("redeemReminder")
        @Expose
        private String redeemReminder;
        @SerializedName("productNameZh")
        @Expose
        private String productNameZh;
        @SerializedName("productNameEn")
        @Expose
        private String productNameEn;
        @SerializedName("productDetail")
        @Expose
        private String productDetail;
        @SerializedName("specialOffer")
        @Expose
        private String specialOffer;
        @SerializedName("vasLimitDay")
        @Expose
        private String vasLimitDay;
        @SerializedName("futureDay")
        @Expose
        private String futureDay;
        /**
         * Held as a plain string. Nothing here parses it, so its format is whatever the server
         * sends.
         */
        @SerializedName("serverDateTime")
        @Expose
        private String serverDateTime;

        /**
         * No-argument constructor that Gson uses to create each entry before setting fields. Any
         * field whose key is absent from the JSON stays null.
         */
        public GiftList() {
        }

        /**
         * Rebuilds an entry from a Parcel by reading the 44 strings in exactly the order
         * writeToParcel wrote them. Parcel data carries no field names, so one read out of step
         * shifts every later value into the wrong field. A null written by writeString comes back
         * as null.
         */
        protected GiftList(Parcel in) {
            amount = in.readString();
            productId = in.readString();
            pictureURL = in.readString();
            pointType = in.readString();
            productSubType = in.readString();
            point = in.readString();
            // productNameZh and productNameEn are read seventh and eighth, right after point. This
            // follows writeToParcel, not the order in which the fields are declared.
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
            originalAmt = in.readString();
            externalProdType = in.readString();
            externalProdURL = in.readString();
            isMultiPrice = in.readString();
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
            contentTitle = in.readString();
            contentReminder = in.readString();
            transferReminder = in.readString();
            redeemReminder = in.readString();
            // productDetail is read fortieth, after redeemReminder, although it is declared
            // earlier, again mirroring writeToParcel.
            productDetail = in.readString();
            specialOffer = in.readString();
            vasLimitDay = in.readString();
            futureDay = in.readString();
            serverDateTime = in.readString();
        }

        /**
         * Android looks up this public static final field named CREATOR by reflection when
         * unparceling, so its name and modifiers must stay. It is what lets a GiftList, or a typed
         * list of them, be read back from an Intent or Bundle.
         */
        public static final Creator<GiftList> CREATOR = new Creator<GiftList>() {
            @Override
            public GiftList createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which consumes exactly the strings that one
                // writeToParcel call produced.
                return new GiftList(in);
            }

            @Override
            public GiftList[] newArray(int size) {
                // Returns an array of the requested length filled with nulls, which the framework
                // then fills when reading arrays of entries.
                return new GiftList[size];
            }
        };

        /**
         * Returns the raw string. A caller needing a number must parse it and handle null or
         * non-numeric text.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPictureURL() {
            return pictureURL;
        }

        public void setPictureURL(String pictureURL) {
            this.pictureURL = pictureURL;
        }

        public String getPointType() {
            return pointType;
        }

        public void setPointType(String pointType) {
            this.pointType = pointType;
        }

        public String getProductSubType() {
            return productSubType;
        }

        public void setProductSubType(String productSubType) {
            this.productSubType = productSubType;
        }

        /**
         * Returns the string as received. Arithmetic on points needs parsing first, and this value
         * is null if the key was absent.
         */
        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getTierSeqNum() {
            return tierSeqNum;
        }

        public void setTierSeqNum(String tierSeqNum) {
            this.tierSeqNum = tierSeqNum;
        }

        public String getTier() {
            return tier;
        }

        public void setTier(String tier) {
            this.tier = tier;
        }

        public String getVideoURL() {
            return videoURL;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }

        public String getTerms() {
            return terms;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public String getRedemptionControlFlag() {
            return redemptionControlFlag;
        }

        public void setRedemptionControlFlag(String redemptionControlFlag) {
            this.redemptionControlFlag = redemptionControlFlag;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getProductSortingNumber() {
            return productSortingNumber;
        }

        public void setProductSortingNumber(String productSortingNumber) {
            this.productSortingNumber = productSortingNumber;
        }

        public String getRedemptionControlQuantity() {
            return redemptionControlQuantity;
        }

        public void setRedemptionControlQuantity(String redemptionControlQuantity) {
            this.redemptionControlQuantity = redemptionControlQuantity;
        }

        /**
         * This accessor pair, getOrginalAmt and setOrginalAmt, reads and writes originalAmt. Gson
         * maps the JSON key originalAmt straight to the field, so renaming these methods only
         * affects Java callers.
         */
        public String getOrginalAmt() {
            return originalAmt;
        }

        public void setOrginalAmt(String originalAmt) {
            this.originalAmt = originalAmt;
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

        /**
         * Accessors keep the field's underscore form. The JSON key is stock_status as well.
         */
        public String getStock_status() {
            return stock_status;
        }

        public void setStock_status(String stock_status) {
            this.stock_status = stock_status;
        }

        public String getExternalProdURL() {
            return externalProdURL;
        }

        public void setExternalProdURL(String externalProdURL) {
            this.externalProdURL = externalProdURL;
        }

        public String getVasLimitDay() {
            return vasLimitDay;
        }

        public void setVasLimitDay(String vasLimitDay) {
            this.vasLimitDay = vasLimitDay;
        }

        public String getAsiaMilesProudct() {
            return asiaMilesProudct;
        }

        public void setAsiaMilesProudct(String asiaMilesProudct) {
            this.asiaMilesProudct = asiaMilesProudct;
        }

        /**
         * getIs_multiprice and setIs_multiprice read and write isMultiPrice, which Gson fills from
         * the JSON key isMultiPrice.
         */
        public String getIs_multiprice() {
            return isMultiPrice;
        }

        public void setIs_multiprice(String is_multiprice) {
            this.isMultiPrice = is_multiprice;
        }

        public String getTierFlag() {
            return tierFlag;
        }

        public void setTierFlag(String tierFlag) {
            this.tierFlag = tierFlag;
        }

        public String getTransferable() {
            return transferable;
        }

        public void setTransferable(String transferable) {
            this.transferable = transferable;
        }

        public String getProductDetail() {
            return productDetail;
        }

        public void setProductDetail(String productDetail) {
            this.productDetail = productDetail;
        }

        public String getFutureDay() {
            return futureDay;
        }

        public void setFutureDay(String futureDay) {
            this.futureDay = futureDay;
        }

        public String getServerDateTime() {
            return serverDateTime;
        }

        public void setServerDateTime(String serverDateTime) {
            this.serverDateTime = serverDateTime;
        }

        /**
         * Writes every field as one string, in a fixed order that the Parcel constructor mirrors.
         * Adding a field means adding a writeString here and a readString at the same position
         * there; otherwise every later field is read into the wrong slot. flags is not consulted,
         * and null values survive the round trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(amount);
            dest.writeString(productId);
            dest.writeString(pictureURL);
            dest.writeString(pointType);
            dest.writeString(productSubType);
            dest.writeString(point);
            // Written right after point, at positions seven and eight, to match the read order in
            // the Parcel constructor.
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
            dest.writeString(originalAmt);
            dest.writeString(externalProdType);
            dest.writeString(externalProdURL);
            dest.writeString(isMultiPrice);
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
            // productDetail goes fortieth, followed by specialOffer, vasLimitDay, futureDay and
            // serverDateTime, as positions 41 to 44.
            dest.writeString(productDetail);
            dest.writeString(specialOffer);
            dest.writeString(vasLimitDay);
            dest.writeString(futureDay);
            dest.writeString(serverDateTime);
        }

        /**
         * Returns 0 because no field holds a file descriptor, the only special content this
         * bitmask reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * These accessors sit below writeToParcel, but specialOffer is still parceled, as the 41st
         * string.
         */
        public String getSpecialOffer() {
            return specialOffer;
        }

        public void setSpecialOffer(String specialOffer) {
            this.specialOffer = specialOffer;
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

        public String getProductNameZh() {
            return productNameZh;
        }

        public void setProductNameZh(String productNameZh) {
            this.productNameZh = productNameZh;
        }

        public String getProductNameEn() {
            return productNameEn;
        }

        public void setProductNameEn(String productNameEn) {
            this.productNameEn = productNameEn;
        }

        public String getGiftDescriptionZh() {
            return giftDescriptionZh;
        }

        public void setGiftDescriptionZh(String giftDescriptionZh) {
            this.giftDescriptionZh = giftDescriptionZh;
        }

        public String getGiftDescriptionEn() {
            return giftDescriptionEn;
        }

        public void setGiftDescriptionEn(String giftDescriptionEn) {
            this.giftDescriptionEn = giftDescriptionEn;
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

}
