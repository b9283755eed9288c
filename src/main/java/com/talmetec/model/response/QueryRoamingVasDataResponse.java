/*
 * Roaming package search reply holding one list of ListBean packages. Each package carries its
 * product id, title, subtitle, discounted price, the Region rows it covers and whether a one-day
 * service is allowed.
 */
package com.talmetec.model.response;

import com.talmetec.common.db.model.Region;

import java.util.List;

/**
 * Reply of queryRoamingVasData (JsonCtmService): the roaming packages found for the chosen
 * destinations and dates, each with the regions it covers.
 */
public class QueryRoamingVasDataResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * A primitive boolean, so it reads false when the reply leaves it out.
         */
        private boolean allowOnedayService;
        private Double discountPrice;
        private Long productId;
        /**
         * This is the database Region model from common.db.model, not the data Region that
         * GetVasDetailResponse uses.
         */
        private List<Region> regionList;
        private String subtitle;
        private String title;

        public Long getProductId() {
            return productId;
        }

        public boolean isAllowOnedayService() {
            return allowOnedayService;
        }

        public Double getDiscountPrice() {
            return discountPrice;
        }

        public List<Region> getRegionList() {
            return regionList;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
