/*
 * Carries the prepaid product list of a reply. Each product bean implements Serializable and has a
 * setter for every field except the two image strings, so a product can be built or adjusted in
 * code as well as read from a reply. Prices, discounts, start and end times and the expiry
 * interval are all strings, and nothing here parses or checks them.
 */
package com.talmetec.model.json.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getPrepaidProductInfo (JsonCtmService). A product is Serializable: the product lists
 * hand the chosen one to the product detail screen in an intent.
 */
public class PrepaidProductInfoResponse extends BaseResponse {
    /**
     * Null when the reply has no product list; check it before looping.
     */
    private List<PrepaidProductList> prepaidProductList;

    public List<PrepaidProductList> getPrepaidProductList() {
        return prepaidProductList;
    }

    /**
     * Every field is a String, so the whole object serializes. No serialVersionUID is declared, so
     * the runtime derives one from the class shape. Adding or removing a field makes a product
     * serialized by an older build fail to deserialize with InvalidClassException.
     */
    public static class PrepaidProductList implements Serializable {
        private String category;
        private String description;
        private String discount;
        private String endTime;
        private String expiryInterval;
        /**
         * Both image fields hold Base64 text, which can make a product large. That size travels
         * with it whenever the object is serialized, for example into an intent.
         */
        private String iconImageBase64;
        private String imageBase64;
        private String price;
        private String productId;
        private String productName;
        private String startTime;
        private String summary;
        private String terms;

        public String getProductName() {
            return productName;
        }

        public String getSummary() {
            return summary;
        }

        public String getDiscount() {
            return discount;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public String getTerms() {
            return terms;
        }

        public String getProductId() {
            return productId;
        }

        public String getExpiryInterval() {
            return expiryInterval;
        }

        public String getIconImageBase64() {
            return iconImageBase64;
        }

        public String getImageBase64() {
            return imageBase64;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCategory() {
            return category;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * The setters only assign; none of them trims, validates or converts the value given.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setExpiryInterval(String expiryInterval) {
            this.expiryInterval = expiryInterval;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }
    }
}
