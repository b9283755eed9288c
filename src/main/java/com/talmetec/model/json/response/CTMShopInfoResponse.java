/*
 * Maps the shop list reply: BaseResponse's fields plus a list of ShopListBean entries, one for
 * each shop, each with only getters.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getCTMShopInfo (JsonCtmService).
 */
public class CTMShopInfoResponse extends BaseResponse {
    /**
     * It has no initializer and is null when the reply has no shop list.
     */
    private List<ShopListBean> shopList;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    /**
     * Latitude and longitude are text, so placing a shop on a map or measuring its distance means
     * parsing them first. Open and payment hours are free text too.
     */
    public static class ShopListBean {
        private String openHour;
        private String paymentHour;
        private String shopAddr;
        private String shopId;
        private String shopName;
        private String latitude;
        private String longitude;

        public String getShopName() {
            return shopName;
        }

        public String getShopAddr() {
            return shopAddr;
        }

        public String getOpenHour() {
            return openHour;
        }

        public String getPaymentHour() {
            return paymentHour;
        }

        public String getShopId() {
            return shopId;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
