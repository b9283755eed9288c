package com.talmetec.model.json.response;

/**
 * Reply of getGiftWishList (JsonCtmService).
 */
public class GetWishListResponse extends BaseResponse {
    private String giftList;

    public String getGiftList() {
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
