/*
 * Models a redeem history reply: an outer object extending BaseResponse that carries a list of
 * RedeemList entries. Each entry is one redemption record with product, points, pickup and
 * transaction details. Gson annotations bind each field to the JSON key named in @SerializedName,
 * so renaming a Java field is harmless, while changing the annotation string changes which key is
 * read. Every entry value is kept as a String, which leaves number and date parsing to the code
 * that reads the list.
 */
package com.talmetec.model.json.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRedeemHistoryResponse extends BaseResponse {

    @SerializedName("redeemHistory")
    @Expose
    private List<RedeemList> redeemHistory = null;

    public List<RedeemList> getRedeemHistory() {
        return redeemHistory;
    }

    public void setRedeemHistory(List<RedeemList> redeemHistory) {
        this.redeemHistory = redeemHistory;
    }


    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * GetRedeemHistoryResponse. Code outside the class must create one with outer.new
     * RedeemList().
     */
    public class RedeemList {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("pointType")
        @Expose
        private String pointType;
        @SerializedName("productId")
        @Expose
        private String productId;
        /**
         * Points and quantity arrive as text. Summing or comparing them needs parsing, and a null
         * value fails that parse.
         */
        @SerializedName("points")
        @Expose
        private String points;
        @SerializedName("redeemStatus")
        @Expose
        private String redeemStatus;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        /**
         * The redeem date and the transaction date are both raw strings, with no format enforced
         * here.
         */
        @SerializedName("redeemDate")
        @Expose
        private String redeemDate;
        @SerializedName("transactionDate")
        @Expose
        private String transactionDate;
        @SerializedName("pickupLocation")
        @Expose
        private String pickupLocation;
        /**
         * productName sits beside the prodNameEn and prodNameZh pair. The class does not choose
         * between them, so picking a language is up to the caller.
         */
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("memNum")
        @Expose
        private String memNum;
        @SerializedName("transactionId")
        @Expose
        private String transactionId;
        @SerializedName("transactionNumber")
        @Expose
        private String transactionNumber;
        @SerializedName("prodNameEn")
        @Expose
        private String prodNameEn;
        @SerializedName("prodNameZh")
        @Expose
        private String prodNameZh;
        /**
         * The En and Zh suffixes pair the same pickup channel value in two languages, mirroring
         * the product name pair above.
         */
        @SerializedName("pickupChannelEn")
        @Expose
        private String pickupChannelEn;
        @SerializedName("pickupChannelZh")
        @Expose
        private String pickupChannelZh;
        /**
         * Held as a single string; any structure inside it is not parsed here.
         */
        @SerializedName("vasDetail")
        @Expose
        private String vasDetail;

        public String getVasDetail() {
            return vasDetail;
        }

        public void setVasDetail(String vasDetail) {
            this.vasDetail = vasDetail;
        }

        public String getMemNum() {
            return memNum;
        }

        public void setMemNum(String memNum) {
            this.memNum = memNum;
        }

        public String getPickupChannelEn() {
            return pickupChannelEn;
        }

        public void setPickupChannelEn(String pickupChannelEn) {
            this.pickupChannelEn = pickupChannelEn;
        }

        public String getPickupChannelZh() {
            return pickupChannelZh;
        }

        public void setPickupChannelZh(String pickupChannelZh) {
            this.pickupChannelZh = pickupChannelZh;
        }

        public String getProdNameEn() {
            return prodNameEn;
        }

        public void setProdNameEn(String prodNameEn) {
            this.prodNameEn = prodNameEn;
        }

        public String getProdNameZh() {
            return prodNameZh;
        }

        public void setProdNameZh(String prodNameZh) {
            this.prodNameZh = prodNameZh;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getRedeemDate() {
            return redeemDate;
        }

        public void setRedeemDate(String redeemDate) {
            this.redeemDate = redeemDate;
        }

        public String getRedeemStatus() {
            return redeemStatus;
        }

        public void setRedeemStatus(String redeemStatus) {
            this.redeemStatus = redeemStatus;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public void setTransactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }

        public String getPickupLocation() {
            return pickupLocation;
        }

        public void setPickupLocation(String pickupLocation) {
            this.pickupLocation = pickupLocation;
        }

        public String getPointType() {
            return pointType;
        }

        public void setPointType(String pointType) {
            this.pointType = pointType;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }


}
