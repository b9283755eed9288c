/*
 * Holds a message, a status and a list of image promotion entries, with only plain getters and
 * setters and no checks, so every field, the list included, stays null until set. getPromotionList
 * returns the stored list itself rather than a copy, so callers that change it change this object.
 */
package com.talmetec.model.json.response;

import java.util.List;

public class ImagePromotionResponse {

    private String message;
    private String status;
    private List<PromotionListBean> promotionList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PromotionListBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionListBean> promotionList) {
        this.promotionList = promotionList;
    }

    /**
     * Carries the same eight fields as ImagePromotionByTierResponse.PromotionListBean, declared in
     * another order; the two are still unrelated types and cannot stand in for each other.
     */
    public static class PromotionListBean {

        /**
         * Every field is a String, so sequence and id values are kept as text and any numeric
         * ordering must parse them first; compared as strings, "10" sorts before "9".
         */
        private String event_id;
        private String bannerType;
        private String promo_kw_id;
        private String image_seq;
        private String image_data;
        private String navi_url;
        private String imageTitle;
        private String event_seq;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getBannerType() {
            return bannerType;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public String getPromo_kw_id() {
            return promo_kw_id;
        }

        public void setPromo_kw_id(String promo_kw_id) {
            this.promo_kw_id = promo_kw_id;
        }

        public String getImage_seq() {
            return image_seq;
        }

        public void setImage_seq(String image_seq) {
            this.image_seq = image_seq;
        }

        public String getImage_data() {
            return image_data;
        }

        public void setImage_data(String image_data) {
            this.image_data = image_data;
        }

        public String getNavi_url() {
            return navi_url;
        }

        public void setNavi_url(String navi_url) {
            this.navi_url = navi_url;
        }

        public String getImageTitle() {
            return imageTitle;
        }

        public void setImageTitle(String imageTitle) {
            this.imageTitle = imageTitle;
        }

        public String getEvent_seq() {
            return event_seq;
        }

        public void setEvent_seq(String event_seq) {
            this.event_seq = event_seq;
        }
    }
}
