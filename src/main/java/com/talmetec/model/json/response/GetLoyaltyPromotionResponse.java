/*
 * Holds a loyalty-promotion result as a status and message plus three lists: category-grouped gift
 * lists, club privilege image entries, and a flat list of ExchangeGift items. The nested
 * BPRedemption and ClubPrivilege types are inner (non-static) classes, so each of their instances
 * is bound to an enclosing GetLoyaltyPromotionResponse. All members are plain getters and setters
 * with no checks, so any list may be null until set.
 */
package com.talmetec.model.json.response;

import com.talmetec.db.entity.ExchangeGift;

import java.util.ArrayList;

public class GetLoyaltyPromotionResponse {

    private String status;
    private String message;
    /**
     * The field names are capitalized the same way as their getters and setters, so the
     * name-derived property names line up for code that maps this class by reflection.
     */
    private ArrayList<BPRedemption> BPRedemption;
    private ArrayList<ClubPrivilege> ClubPrivilege;
    /**
     * Unlike BPRedemption, which wraps gifts under a category and image, this list holds
     * ExchangeGift entities directly with no grouping.
     */
    private ArrayList<ExchangeGift> GLRedemption;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<BPRedemption> getBPRedemption() {
        return BPRedemption;
    }

    public void setBPRedemption(ArrayList<BPRedemption> BPRedemption) {
        this.BPRedemption = BPRedemption;
    }

    public ArrayList<ClubPrivilege> getClubPrivilege() {
        return ClubPrivilege;
    }

    public void setClubPrivilege(ArrayList<ClubPrivilege> clubPrivilege) {
        // The parameter differs from the field only in case, so the plain assignment still targets
        // the field without needing this.
        ClubPrivilege = clubPrivilege;
    }

    public ArrayList<ExchangeGift> getGLRedemption() {
        return GLRedemption;
    }

    public void setGLRedemption(ArrayList<ExchangeGift> GLRedemption) {
        this.GLRedemption = GLRedemption;
    }

    /**
     * Because this class is not static, creating one needs an enclosing instance, for example
     * outer.new BPRedemption().
     */
    public class BPRedemption {
        private String category;
        private String image_data;
        private ArrayList<ExchangeGift> giftList;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getImage_data() {
            return image_data;
        }

        public void setImage_data(String image_data) {
            this.image_data = image_data;
        }

        public ArrayList<ExchangeGift> getGiftList() {
            return giftList;
        }

        public void setGiftList(ArrayList<ExchangeGift> giftList) {
            this.giftList = giftList;
        }
    }

    /**
     * This is an inner class like BPRedemption, so a mapper or caller needs an outer instance to
     * build it.
     */
    public class ClubPrivilege {
        private String image_seq;
        private String image_data;
        private String navi_url;
        private String event_name;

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

        public String getEvent_name() {
            return event_name;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }
    }

}
