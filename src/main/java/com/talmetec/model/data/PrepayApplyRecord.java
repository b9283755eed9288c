/*
 * Holds one purchase row as six strings: the date applied, customer name, contact mobile, plan,
 * pickup type and address. Each is set and read through a plain accessor pair.
 */
package com.talmetec.model.data;

/**
 * One prepaid card purchase of the purchase history (PurchasePrepayRecordActivity).
 */
public class PrepayApplyRecord {
    /**
     * Kept as text, so no date parsing or sorting happens here.
     */
    private String applyDate;
    private String customerName;
    private String contactMobile;
    private String prepayPlan;
    /**
     * pickupType and address are independent fields; nothing here ties an address to a particular
     * pickup type.
     */
    private String pickupType;
    private String address;

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getPrepayPlan() {
        return prepayPlan;
    }

    public void setPrepayPlan(String prepayPlan) {
        this.prepayPlan = prepayPlan;
    }

    public String getPickupType() {
        return pickupType;
    }

    public void setPickupType(String pickupType) {
        this.pickupType = pickupType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
