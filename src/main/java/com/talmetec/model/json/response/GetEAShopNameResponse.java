/*
 * Lists shops, each pairing a full name with a shop id as strings; the list keeps the order it was
 * filled in, and nothing here sorts or filters it.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getEAShopName (JsonCtmService).
 */
public class GetEAShopNameResponse extends BaseResponse {
    private List<ShopListBean> shopList;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public static class ShopListBean {
        private String shopFullName;
        private String shopId;

        public String getShopFullName() {
            return shopFullName;
        }

        public String getShopId() {
            return shopId;
        }
    }
}
