/*
 * Holds the delivery locations from a reply, each a name and an address string. There are getters
 * only, so a location field missing from the reply reads as null.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getProductDeliveryLocation (JsonCtmService).
 */
public class ProductDeliveryLocationResponse extends BaseResponse {
    private List<DeliveryLocationListBean> list;

    public List<DeliveryLocationListBean> getList() {
        return list;
    }

    public static class DeliveryLocationListBean {
        private String locationAddress;
        private String locationName;

        public String getLocationAddress() {
            return locationAddress;
        }

        public String getLocationName() {
            return locationName;
        }
    }
}
