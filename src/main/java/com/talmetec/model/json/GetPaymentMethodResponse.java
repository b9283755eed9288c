package com.talmetec.model.json;

/**
 * Reply of getPaymentMethod (JsonCtmService).
 */
public class GetPaymentMethodResponse {
    private String paytypeList;
    private String status;

    public String getPaytypeList() {
        return paytypeList;
    }

    public String getStatus() {
        return status;
    }

    public static class PayTypeBean {
        private String enable;
        private String paymentType;

        public String getEnable() {
            return enable;
        }

        public String getPaymentType() {
            return paymentType;
        }
    }
}
