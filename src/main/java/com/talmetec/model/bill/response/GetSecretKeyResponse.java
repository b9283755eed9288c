/*
 * Holds an RSA key string and a unique id, both null until their setters run.
 */
package com.talmetec.model.bill.response;

public class GetSecretKeyResponse {
    private String rsaKey;
    private String uniqueId;

    public String getRsaKey() {
        return rsaKey;
    }

    public void setRsaKey(String rsaKey) {
        this.rsaKey = rsaKey;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
