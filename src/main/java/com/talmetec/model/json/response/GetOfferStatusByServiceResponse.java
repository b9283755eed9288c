/*
 * Lists offers, each with a name, a description, a status text and an id, plus one local flag.
 * Unlike the other fields, applying is a boolean with a setter, so callers can mark and unmark an
 * offer after the reply is read and check the mark later.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of checkAutoRDPBarring, getOfferStatusByService (JsonCtmService).
 */
public class GetOfferStatusByServiceResponse extends BaseResponse {
    private List<OfferListBean> offerList;

    public List<OfferListBean> getOfferList() {
        return offerList;
    }

    public static class OfferListBean {
        /**
         * Primitive, so it starts false, not null, until setApplying changes it.
         */
        private boolean applying;
        private String offerDescription;
        private String offerId;
        private String offerName;
        private String offerStatus;

        public String getOfferName() {
            return offerName;
        }

        public String getOfferDescription() {
            return offerDescription;
        }

        public String getOfferStatus() {
            return offerStatus;
        }

        public boolean isApplying() {
            return applying;
        }

        public String getOfferId() {
            return offerId;
        }

        public void setApplying(boolean applying) {
            this.applying = applying;
        }
    }
}
