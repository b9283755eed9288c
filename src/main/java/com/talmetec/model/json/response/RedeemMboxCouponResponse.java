/*
 * Gives the outcome of a coupon redemption. It holds the order id, a product block (name, points,
 * quantity, offer price, picture URL, product id) and a redeem block (shop code, pluCode).
 * checkOtherMember is a primitive boolean and reads false when the reply omits it; the two nested
 * blocks read null instead.
 */
package com.talmetec.model.json.response;

/**
 * Reply of redeemMboxCoupon (JsonCtmService).
 */
public class RedeemMboxCouponResponse extends BaseResponse {
    /**
     * Primitive, so a missing key cannot be told apart from an explicit false.
     */
    private boolean checkOtherMember;
    private String orderId;
    /**
     * Either nested block may be null; read its fields only after a null check.
     */
    private ProdInfo prodInfo;
    private RedeemInfo redeemInfo;

    public ProdInfo getProdInfo() {
        return prodInfo;
    }

    public boolean isCheckOtherMember() {
        return checkOtherMember;
    }

    public String getOrderId() {
        return orderId;
    }

    public RedeemInfo getRedeemInfo() {
        return redeemInfo;
    }

    public static class ProdInfo {
        private String offerPrice;
        private String pictureURL;
        private String points;
        private String prodName;
        private String productId;
        private String quantity;

        public String getProdName() {
            return prodName;
        }

        public String getPoints() {
            return points;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public String getPictureURL() {
            return pictureURL;
        }

        public String getProductId() {
            return productId;
        }
    }

    public static class RedeemInfo {
        private String pluCode;
        private String shopCode;

        public String getShopCode() {
            return shopCode;
        }

        public String getPluCode() {
            return pluCode;
        }
    }
}
