/*
 * Maps an account's bank payment history: BaseResponse's status, message and data plus a list of
 * BankPaymentHistListBean entries. Each entry is one payment record with only getters, so the
 * reply is read through this class but never changed by it.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply with the bank payment history of an account (PayRecordContract).
 */
public class BankPaymentHistResponse extends BaseResponse {
    /**
     * It has no initializer and is null when the reply has no history list, so it needs a null
     * check before use.
     */
    private List<BankPaymentHistListBean> bankPaymentHistList;

    public List<BankPaymentHistListBean> getBankPaymentHistList() {
        return bankPaymentHistList;
    }

    /**
     * The amounts (charges, transAmt), the currency and the times (transTime, paymentTime,
     * billIssueDate) are all kept as text, so any sum, sort or date comparison must parse them
     * first.
     */
    public static class BankPaymentHistListBean {
        private String acctNo;
        private String bankStatus;
        private String billIssueDate;
        private String charges;
        /**
         * The currency is held apart from the amounts, so an amount shown without it loses its
         * currency.
         */
        private String currency;
        private String payDesc;
        private String paymentStatus;
        private String paymentTime;
        private String paymentType;
        private String seqNo;
        private String servNo;
        private String serviceType;
        private String transAmt;
        private String transMethod;
        private String transTime;

        public String getSeqNo() {
            return seqNo;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getServNo() {
            return servNo;
        }

        public String getBillIssueDate() {
            return billIssueDate;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getAcctNo() {
            return acctNo;
        }

        public String getCharges() {
            return charges;
        }

        public String getTransAmt() {
            return transAmt;
        }

        public String getCurrency() {
            return currency;
        }

        public String getTransTime() {
            return transTime;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getBankStatus() {
            return bankStatus;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getTransMethod() {
            return transMethod;
        }

        public String getPayDesc() {
            return payDesc;
        }
    }
}
