package com.talmetec.model.json.response;

/**
 * Reply of getProductDeliveryLocation (JsonCtmService).
 */
public class ProductDeliveryLocationResponse extends BaseResponse {
    private String list;

    public String getList() {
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
