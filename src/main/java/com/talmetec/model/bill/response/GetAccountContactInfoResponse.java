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

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
