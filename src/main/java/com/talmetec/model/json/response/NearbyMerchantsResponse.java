/*
 * Holds a nearby-merchants reply as read-only beans. The outer class and its nested bean have
 * getters but no setters, so each field keeps what the JSON reader filled in, or stays null when
 * the reply lacks the key.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getMerchantNearBy (JsonCtmService).
 */
public class NearbyMerchantsResponse extends BaseResponse {
    /**
     * Null, not empty, when the reply carries no merchant list, so a caller must check before
     * iterating.
     */
    private List<MerchantListBean> merchantList;

    public List<MerchantListBean> getMerchantList() {
        return merchantList;
    }

    public static class MerchantListBean {
        /**
         * Latitude and longitude stay strings. Any map or distance use must parse them first and
         * handle a null or non-numeric value.
         */
        private String latitude;
        private String longitude;
        private String merchant_address;
        private String merchant_hotline;
        private String merchant_name;
        private String offer_details;
        private String terms_and_conditions;

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getTerms_and_conditions() {
            return terms_and_conditions;
        }

        public String getMerchant_hotline() {
            return merchant_hotline;
        }

        public String getOffer_details() {
            return offer_details;
        }

        public String getMerchant_address() {
            return merchant_address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
