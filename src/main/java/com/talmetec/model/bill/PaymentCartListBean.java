/*
 * Holds one payment-cart entry in two shapes. The typed fields are an id, the apply date as a
 * long, family account and service numbers, and payAmount as a double; the other fields are the
 * text fields of the legacy cart. Nothing converts between the two groups, and txnAmt is never
 * parsed into payAmount here, so each group holds only what a caller stored in it.
 */
package com.talmetec.model.bill;

public class PaymentCartListBean {
    private long applyDate;
    private String familyAccountNumber;
    private String familyServiceNumber;
    /**
     * Reads as 0 when never set, so this class alone cannot tell an unset id from a real id of 0.
     */
    private int id;
    private double payAmount;
    /** The legacy cart (paymentCartReq VIEW): account, service number and type, amount as text. */
    private String accountNo;
    private String serviceNum;
    private String serviceType;
    private String txnAmt;

    public long getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    public String getFamilyAccountNumber() {
        return familyAccountNumber;
    }

    public void setFamilyAccountNumber(String familyAccountNumber) {
        this.familyAccountNumber = familyAccountNumber;
    }

    public String getFamilyServiceNumber() {
        return familyServiceNumber;
    }

    public void setFamilyServiceNumber(String familyServiceNumber) {
        this.familyServiceNumber = familyServiceNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTxnAmt() {
        return txnAmt;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }
}
