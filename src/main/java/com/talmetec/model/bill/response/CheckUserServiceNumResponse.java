/*
 * Holds the result of checking a user's service number: an account number, the service number, an
 * account digit string and a default flag. Each value is null until its setter runs.
 */
package com.talmetec.model.bill.response;

public class CheckUserServiceNumResponse {

    private String accountNumber;

    private String serviceNumber;

    private String accountDigit;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set. Unboxing a null
     * throws.
     */
    private Boolean defaultValue;

    public Boolean getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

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

    public String getAccountDigit() {
        return accountDigit;
    }

    public void setAccountDigit(String accountDigit) {
        this.accountDigit = accountDigit;
    }
}
