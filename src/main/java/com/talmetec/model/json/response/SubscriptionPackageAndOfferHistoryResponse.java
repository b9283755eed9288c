/*
 * Holds three history lists from one reply: package and offer subscriptions, plus PPshareList and
 * reloadList. The last two share one bean shape, with payment date and status, reload name,
 * amounts, target and postpaid number. Each list has a getter only and is null when absent, and
 * all dates, prices and amounts are strings.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getPackageAndOfferHistoryReq (JsonCtmService).
 */
public class SubscriptionPackageAndOfferHistoryResponse extends BaseResponse {
    /**
     * The field name starts in upper case and getPPshareList returns it. The same bean type serves
     * reloadList, so code written to read one list reads the other.
     */
    private List<PackageAndOfferHistoryPreListBean> PPshareList;
    private List<PackageAndOfferHistoryListBean> packageAndOfferHistoryList;
    private List<PackageAndOfferHistoryPreListBean> reloadList;

    public List<PackageAndOfferHistoryListBean> getPackageAndOfferHistoryList() {
        return packageAndOfferHistoryList;
    }

    public List<PackageAndOfferHistoryPreListBean> getPPshareList() {
        return PPshareList;
    }

    public List<PackageAndOfferHistoryPreListBean> getReloadList() {
        return reloadList;
    }

    public static class PackageAndOfferHistoryListBean {
        /**
         * Category and status are free strings; any grouping or filtering by them happens outside
         * this bean.
         */
        private String category;
        private String endDate;
        private String offerName;
        private String price;
        private String startDate;
        private String status;
        private String subscriptionDate;

        public String getOfferName() {
            return offerName;
        }

        public String getPrice() {
            return price;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getSubscriptionDate() {
            return subscriptionDate;
        }

        public String getCategory() {
            return category;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class PackageAndOfferHistoryPreListBean {
        /**
         * Mixes snake_case and camelCase field names, and the getters keep each spelling, as in
         * getReload_amount beside getReloadName.
         */
        private String payment_date;
        private String payment_status;
        private String postpaid_number;
        private String reloadName;
        private String reload_amount;
        private String reload_target;
        private String transaction_amount;

        public String getReloadName() {
            return reloadName;
        }

        public String getReload_amount() {
            return reload_amount;
        }

        public String getPayment_date() {
            return payment_date;
        }

        public String getPayment_status() {
            return payment_status;
        }

        public String getPostpaid_number() {
            return postpaid_number;
        }

        public String getReload_target() {
            return reload_target;
        }

        public String getTransaction_amount() {
            return transaction_amount;
        }
    }
}
