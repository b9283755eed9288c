/*
 * Carries the eight string fields of a contact-info update as a plain bean. The caller fills them
 * through the setters, and the getters decide which properties are serialized. Nothing here is
 * checked, trimmed or given a default, so a field left unset stays null.
 */
package com.talmetec.model.bill.request;

/**
 * Body of updateContactInfoSubmit (JsonCtmService), sent encrypted as JSON: the account and
 * service chosen, the new contact details and notice language, and, when signed in, the signed-in
 * number and its category. The getters are what fastjson writes.
 */
public class UpdateInfoSubmitBean {
    /**
     * The account and service numbers are separate fields; nothing here checks that the service
     * belongs to the account.
     */
    private String accountNumber;
    private String serviceNumber;
    private String customerName;
    private String contactNumber;
    private String emailAddress;
    /**
     * Stored as given; this class does not check the code against any list of languages.
     */
    private String notificationLanguageCode;
    /**
     * When no one is signed in, these two stay null unless a caller sets them.
     */
    private String loginServiceNumber;
    private String loginServiceNumberCategory;

    /**
     * Each getter's name becomes a key of the JSON body, so renaming a getter renames the key that
     * is sent.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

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

    public String getNotificationLanguageCode() {
        return notificationLanguageCode;
    }

    public void setNotificationLanguageCode(String notificationLanguageCode) {
        this.notificationLanguageCode = notificationLanguageCode;
    }

    public String getLoginServiceNumber() {
        return loginServiceNumber;
    }

    public void setLoginServiceNumber(String loginServiceNumber) {
        this.loginServiceNumber = loginServiceNumber;
    }

    public String getLoginServiceNumberCategory() {
        return loginServiceNumberCategory;
    }

    public void setLoginServiceNumberCategory(String loginServiceNumberCategory) {
        this.loginServiceNumberCategory = loginServiceNumberCategory;
    }
}
