/*
 * Lists top-up amounts; each entry pairs an amount id with a display price and a deducted price,
 * all strings. Entries have setters as well as getters, so their values can be filled or changed
 * after creation.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getMobilePPShareTopUpList, getPrepaidReloadMoney (JsonCtmService).
 */
public class MobilePPShareTopUpListResponse extends BaseResponse {
    private List<TopUpAmtListBean> topUpAmtList;

    public List<TopUpAmtListBean> getTopUpAmtList() {
        return topUpAmtList;
    }

    public static class TopUpAmtListBean {
        private String amtId;
        /**
         * Kept apart from displayPrice; the shown price and the deducted price may differ, and
         * nothing here relates them.
         */
        private String debuctPrice;
        private String displayPrice;

        public String getDisplayPrice() {
            return displayPrice;
        }

        public String getDebuctPrice() {
            return debuctPrice;
        }

        public String getAmtId() {
            return amtId;
        }

        // The portal's reply is read by fastjson, which fills the fields through these setters.
        public void setAmtId(String amtId) {
            this.amtId = amtId;
        }

        public void setDebuctPrice(String debuctPrice) {
            this.debuctPrice = debuctPrice;
        }

        public void setDisplayPrice(String displayPrice) {
            this.displayPrice = displayPrice;
        }
    }
}
