/*
 * Maps a payment-result reply and has no setters: a top-level code and message, plus a ResultData
 * object that describes the payment. It does not extend BaseResponse, so the outcome is read from
 * getCode rather than from a status field.
 */
package com.talmetec.model.json;

/**
 * Reply of getEsimPayResult, getWifiPayResult (JsonCtmService).
 */
public class EsimPayResult {
    private String code;
    /**
     * It has no initializer and stays null when the reply has no data object, so it has to be
     * checked before any ResultData getter is called.
     */
    private ResultData data;
    private String message;

    public ResultData getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Holds the payment's details as text, the amount and pay time included. Nothing is parsed
     * here, and any field the reply leaves out stays null.
     */
    public static class ResultData {
        private String applyNumber;
        private String applyType;
        private String bankNo;
        private String money;
        private String orderNo;
        private String payChannel;
        private String payStatus;
        private String payTime;
        private String successFlag;
        private String tradeNo;

        public String getApplyNumber() {
            return applyNumber;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getMoney() {
            return money;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getSuccessFlag() {
            return successFlag;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getPayStatus() {
            return payStatus;
        }
    }
}
