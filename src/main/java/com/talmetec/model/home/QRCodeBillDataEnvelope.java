/*
 * Serializable holder for the parts of a QR code bill: merchant, bill type, account number,
 * amount, expiry, reference number and three check values. All of them are kept as unparsed
 * strings with no validation, and toString prints them together.
 */
package com.talmetec.model.home;

import java.io.Serializable;

public class QRCodeBillDataEnvelope implements Serializable {
    private String merchantCode;//商户
    private String billType;//账单类型
    private String accountNumber;//账单号
    /**
     * Like the two retail check digit fields below, this value is only stored; nothing in this
     * class computes or compares it.
     */
    private String checksum;
    /**
     * Because the amount is a string, any number format or decimal handling is left to whoever
     * fills or reads it.
     */
    private String amount;//金额
    /**
     * Stored as given, with no date parsing in this class.
     */
    private String expiryDate;//有效期
    private String referenceNo;//公司参考号
    private String retailCheckDigit;
    private String retailCheckDigit2;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getRetailCheckDigit() {
        return retailCheckDigit;
    }

    public void setRetailCheckDigit(String retailCheckDigit) {
        this.retailCheckDigit = retailCheckDigit;
    }

    public String getRetailCheckDigit2() {
        return retailCheckDigit2;
    }

    public void setRetailCheckDigit2(String retailCheckDigit2) {
        this.retailCheckDigit2 = retailCheckDigit2;
    }

    @Override
    public String toString() {
        // Every field is printed in quotes, nulls included, so an unset amount prints as
        // amount='null'. The output also carries the account number and amount exactly as stored.
        return "QRCodeBillDataEnvelope{" +
                "merchantCode='" + merchantCode + '\'' +
                ", billType='" + billType + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", checksum='" + checksum + '\'' +
                ", amount='" + amount + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", referenceNo='" + referenceNo + '\'' +
                ", retailCheckDigit='" + retailCheckDigit + '\'' +
                ", retailCheckDigit2='" + retailCheckDigit2 + '\'' +
                '}';
    }
}
