/*
 * Lists wish-list entries; each holds two ids as strings, the entry's own id and a prod_id naming
 * the product, and the two are separate values that need not match.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getGiftWishList (JsonCtmService).
 */
public class GetWishListResponse extends BaseResponse {
    private List<WishListBean> giftList;

    public List<WishListBean> getGiftList() {
        return giftList;
    }

    public static class WishListBean {
        private String id;
        private String prod_id;

        public String getProd_id() {
            return prod_id;
        }

        public String getId() {
            return id;
        }
    }
}
