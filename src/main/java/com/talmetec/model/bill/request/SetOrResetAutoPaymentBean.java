/*
 * Mutable bean with the details for setting up or resetting an automatic payment: service and
 * account numbers, card holder, issuer, card number and expiry, a bank id and an id number. It can
 * be filled all at once through the full constructor, or started empty and filled through the
 * setters. Every field stays null until it is assigned.
 */
package com.talmetec.model.bill.request;

public class SetOrResetAutoPaymentBean {

    private String accountNumber;//代缴帐号

    private String holderName;//持卡人姓名

    private String cardCarrier;//信用卡机构

    private String cardAccount;//信用卡账号

    private Long cardExpire;//信用卡有效期

    private String serviceNumber;//服务号码

    private String clearingHouseId;//银行id

    private String govId;//证件号码

    /**
     * Leaves all fields null. This includes cardExpire, which is a Long wrapper, so an unset
     * expiry is null rather than 0.
     */
    public SetOrResetAutoPaymentBean() {

    }

    /**
     * Parameter order differs from field order: serviceNumber comes first, and cardExpire follows
     * clearingHouseId. Positional callers must follow this signature, and swapping two of the
     * String arguments still compiles.
     */
    public SetOrResetAutoPaymentBean(String serviceNumber, String accountNumber, String cardCarrier, String cardAccount, String holderName, String clearingHouseId, Long cardExpire, String govId) {
        this.accountNumber = accountNumber;
        this.holderName = holderName;
        this.cardCarrier = cardCarrier;
        this.cardAccount = cardAccount;
        this.cardExpire = cardExpire;
        this.serviceNumber = serviceNumber;
        this.clearingHouseId = clearingHouseId;
        this.govId = govId;

    }

    public String getClearingHouseId() {
        return clearingHouseId;
    }

    public void setClearingHouseId(String clearingHouseId) {
        this.clearingHouseId = clearingHouseId;
    }

    public String getGovId() {
        return govId;
    }

    public void setGovId(String govId) {
        this.govId = govId;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCardAccount() {
        return cardAccount;
    }

    public void setCardAccount(String cardAccount) {
        this.cardAccount = cardAccount;
    }

    public String getCardCarrier() {
        return cardCarrier;
    }

    public void setCardCarrier(String cardCarrier) {
        this.cardCarrier = cardCarrier;
    }

    /**
     * Returns the boxed value, so unboxing it into a long throws a NullPointerException when no
     * expiry was set.
     */
    public Long getCardExpire() {
        return cardExpire;
    }

    public void setCardExpire(Long cardExpire) {
        this.cardExpire = cardExpire;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }
}
