/*
 * Maps the list of payment methods with a top-level status. Each PayTypeBean pairs a payment type
 * with an enable flag, both kept as text, so telling whether a method is on means comparing
 * strings.
 */
package com.talmetec.model.json;

import java.util.List;

/**
 * Reply of getPaymentMethod (JsonCtmService).
 */
public class GetPaymentMethodResponse {
    private List<PayTypeBean> paytypeList;
    private String status;

    public List<PayTypeBean> getPaytypeList() {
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
