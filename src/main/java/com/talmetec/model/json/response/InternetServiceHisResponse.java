/*
 * Lists past internet service subscriptions; each entry holds the offer name, the subscription,
 * start and end dates, a price and a status. Every value is a string as stored, so callers parse
 * dates and price before comparing or summing them.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getInternetServiceHis (JsonCtmService).
 */
public class InternetServiceHisResponse extends BaseResponse {
    private List<ServiceData> list;

    public List<ServiceData> getList() {
        return list;
    }

    public static class ServiceData {
        private String endDate;
        private String offerName;
        private String price;
        private String startDate;
        /**
         * Free text; nothing here maps it to fixed values.
         */
        private String status;
        private String subscriptionDate;

        public String getOfferName() {
            return offerName;
        }

        public String getSubscriptionDate() {
            return subscriptionDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }
    }
}
