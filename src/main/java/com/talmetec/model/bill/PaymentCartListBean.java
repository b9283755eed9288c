package com.talmetec.model.bill;

/**
 * One payment cart entry. applyDate, id and payAmount are 0 until set, and the two family numbers
 * stay null.
 */
public class PaymentCartListBean {
    private long applyDate;
    private String familyAccountNumber;
    private String familyServiceNumber;
    private int id;
    private double payAmount;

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
}
