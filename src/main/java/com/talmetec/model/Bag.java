/*
 * Holds three strings side by side: an AES key, encrypted data and an MD5 signature value. No
 * encryption, decryption or signature checking happens in this class.
 */
package com.talmetec.model;

public class Bag {

    private String aesKey;
    private String encryptData;

    private String signatureMD5;

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public String getSignatureMD5() {
        return signatureMD5;
    }

    public void setSignatureMD5(String signatureMD5) {
        this.signatureMD5 = signatureMD5;
    }

    /**
     * Each value is wrapped in quotes, so a null field appears as aesKey='null'.
     */
    @Override
    public String toString() {
        return "Bag{" +
                "aesKey='" + aesKey + '\'' +
                ", encryptData='" + encryptData + '\'' +
                ", signatureMD5='" + signatureMD5 + '\'' +
                '}';
    }
}
