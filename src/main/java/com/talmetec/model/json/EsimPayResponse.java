package com.talmetec.model.json;

/**
 * Reply of directSubmitPaymentCart, esimPay, onlinePay, submitBillPayment, submitPaymentCart,
 * submitPending, submitTopUpPayment, submitViaQRCode, wifiPay (JsonCtmService).
 */
public class EsimPayResponse {
    private String code;
    private String data;
    private String htmlData;
    private String message;

    public String getHtmlData() {
        return htmlData;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
