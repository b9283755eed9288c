/*
 * Lists a customer's orders; each order is a flat bean of strings plus one roamData flag, covering
 * product, amounts, dates, delivery and payment. OrderListBean implements Serializable, so one
 * order can be written with Java serialization on its own. Most fields have both getters and
 * setters; orderId, quantity, pickUpOption, expiredDate and payMethod have getters only, so these
 * keep the value they were given when the bean was filled.
 */
package com.talmetec.model.json.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getMyOrders (JsonCtmService).
 */
public class MyOrdersResponse extends BaseResponse {
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Every field is a String or a boolean, so serializing an entry needs no other Serializable
     * types; no serialVersionUID is declared, so Java computes one from the class shape, and
     * changing the fields changes it.
     */
    public static class OrderListBean implements Serializable {
        private String category;
        private String deliveryAddress;
        private String endDate;
        private String expiredDate;
        private String orderId;
        private String orderStatus;
        /**
         * Snake-case names such as order_date and transaction_amount sit beside camelCase ones;
         * their getters and setters keep the same spelling, so renaming a field means renaming
         * both accessors.
         */
        private String order_date;
        private String payMethod;
        private String pickUpOption;
        private String postPayNumber;
        private String productName;
        private String quantity;
        private String reloadNumber;
        /**
         * Primitive, so an entry starts as false until setRoamData changes it.
         */
        private boolean roamData;
        private String startDate;
        /**
         * totalAmt and transaction_amount are separate strings; nothing here relates or parses
         * them, so any sum or comparison is left to callers.
         */
        private String totalAmt;
        private String transaction_amount;

        public String getCategory() {
            return category;
        }

        public String getOrder_date() {
            return order_date;
        }

        public boolean isRoamData() {
            return roamData;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getProductName() {
            return productName;
        }

        public String getTotalAmt() {
            return totalAmt;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getTransaction_amount() {
            return transaction_amount;
        }

        public String getReloadNumber() {
            return reloadNumber;
        }

        public String getPostPayNumber() {
            return postPayNumber;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public String getPickUpOption() {
            return pickUpOption;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public String getPayMethod() {
            return payMethod;
        }

        /**
         * Values are stored as given, with no checks or trimming, and a null passed in replaces
         * the old value.
         */
        public void setRoamData(boolean roamData) {
            this.roamData = roamData;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public void setPostPayNumber(String postPayNumber) {
            this.postPayNumber = postPayNumber;
        }

        public void setReloadNumber(String reloadNumber) {
            this.reloadNumber = reloadNumber;
        }

        public void setTransaction_amount(String transaction_amount) {
            this.transaction_amount = transaction_amount;
        }
    }
}
