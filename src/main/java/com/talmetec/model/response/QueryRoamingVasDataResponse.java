package com.talmetec.model.response;

import java.util.List;

/**
 * Reply of queryRoamingVasData (JsonCtmService).
 */
public class QueryRoamingVasDataResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private boolean allowOnedayService;
        private Double discountPrice;
        private String productId;

        public String getProductId() {
            return productId;
        }

        public boolean isAllowOnedayService() {
            return allowOnedayService;
        }

        public Double getDiscountPrice() {
            return discountPrice;
        }
    }
}
