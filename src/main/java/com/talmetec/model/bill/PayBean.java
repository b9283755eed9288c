/*
 * Serializable holder for a single payment. It keeps the account, service number and type, pay
 * type, contact number, commodity name, issue and due dates, amount and amount id, all as strings
 * with no parsing or validation. It also exposes six code constants for service and payment types,
 * but no method here compares servType or payType against them.
 */
package com.talmetec.model.bill;

import java.io.Serializable;

public class PayBean implements Serializable{
    private String billDueDate;
    private String acctNo;
    private String billIssueDate;
    /**
     * Kept as text, so formatting and any numeric conversion are left to callers.
     */
    private String transAmt;
    private String amtId;

    private String servType;
    private String payType;
    private String contactNo;

    /**
     * These are final instance fields, not static ones, so they are read through an object, as in
     * bean.MOBILESERVTYPE. Because they are non-transient, they are also part of the serialized
     * form.
     */
    public final String MOBILESERVTYPE = "M";
    public final String INTERNETSERVTYPE = "I";
    public final String FIXEDLINESERVTYPE = "F";

    public final String BILLPAYMENT = "B";
    public final String PERPAIDPAYMENT = "PR";
    public final String OTHERPAYMENT = "O";
    private String commodityName;

    public String getBillDueDate() {
        return billDueDate;
    }

    public void setBillDueDate(String billDueDate) {
        this.billDueDate = billDueDate;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public String getBillIssueDate() {
        return billIssueDate;
    }

    public void setBillIssueDate(String billIssueDate) {
        this.billIssueDate = billIssueDate;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public String getServType() {
        return servType;
    }

    public void setServType(String servType) {
        this.servType = servType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getAmtId() {
        return amtId;
    }

    public void setAmtId(String amtId) {
        this.amtId = amtId;
    }

    private String servNumber;

    public String getServNumber() {
        return servNumber;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }

    /**
     * Prints the ten data fields inside braces without the class name, with billDueDate last and
     * the constants left out.
     */
    @Override
    public String toString() {
        return "{" +
                "acctNo='" + acctNo + '\'' +
                ", billIssueDate='" + billIssueDate + '\'' +
                ", transAmt='" + transAmt + '\'' +
                ", amtId='" + amtId + '\'' +
                ", servType='" + servType + '\'' +
                ", payType='" + payType + '\'' +
                ", contactNo='" + contactNo + '\'' +
                ", commodityName='" + commodityName + '\'' +
                ", servNumber='" + servNumber + '\'' +
                ", billDueDate='" + billDueDate + '\'' +
                '}';
    }
}
