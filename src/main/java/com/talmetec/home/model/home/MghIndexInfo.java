package com.talmetec.home.model.home;

import java.util.List;

/**
 * The Macau Duck (MGH) recommendations (mgh/event/recommendations): the coupons shown as cards.
 */
public class MghIndexInfo {
    private List<TemplatesBean> templates;

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TemplatesBean> templates) {
        this.templates = templates;
    }

    /** One coupon: its picture (a path on the coupon shop), name, merchant and sale price text. */
    public static class TemplatesBean {
        private String thumbnail;
        private String couponName;
        private String merchantName;
        private String sale;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }
    }
}
