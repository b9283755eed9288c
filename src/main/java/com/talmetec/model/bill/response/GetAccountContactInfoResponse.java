/*
 * Holds an account's customer name, contact number and email address as strings; each stays null
 * when the reply does not set it.
 */
package com.talmetec.model.bill.response;

/**
 * Reply of getAccountContactInfo (JsonCtmService).
 */
public class GetAccountContactInfoResponse {
    private String contactNumber;
    private String customerName;
    private String emailAddress;

    public String getCustomerName() {
        return customerName;
    }

    /**
     * The setters let the reply, or a caller, fill the fields; no value is validated or trimmed.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
