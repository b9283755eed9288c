/*
 * Request bean with three string fields: a secret key, a unique id and encrypted data. No
 * constructor sets them, so each stays null until its setter runs.
 */
package com.talmetec.model.bill.request;

public class AddBindAutoPaymentBean {
    private String secretKey;
    private String uniqueId;
    private String encryptData;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }
}
