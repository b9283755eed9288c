/*
 * Returns the offers ordered for a service as a list of beans that each hold only an offer id; the
 * list is null until set.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getOfferOrderByService (JsonCtmService).
 */
public class GetOfferOrderByServiceResponse extends BaseResponse {
    private List<OfferListBean> offerList;

    public List<OfferListBean> getOfferList() {
        return offerList;
    }

    public static class OfferListBean {
        private String offerId;

        public String getOfferId() {
            return offerId;
        }
    }
}
