/*
 * Holds a secret key, a unique id and an encrypted payload as plain properties. toMap flattens
 * them into key/value pairs named after the properties.
 */
package com.talmetec.model.bill.request;

import java.util.HashMap;
import java.util.Map;

public class CommonSecretBean {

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

    /**
     * Builds a new HashMap on every call with exactly three entries. Unset fields are stored as
     * null values rather than left out, because HashMap accepts nulls.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("secretKey", secretKey);
        map.put("uniqueId", uniqueId);
        map.put("encryptData", encryptData);
        return map;
    }
}
