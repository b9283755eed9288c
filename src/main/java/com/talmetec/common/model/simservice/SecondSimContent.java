/*
 * Holds the result for a service number's secondary SIMs: the current service number, two
 * separately filled lists of SecondSimBean records, and three Object-typed values whose concrete
 * type depends on whatever set them. Accessors store and return references unchanged, so a list
 * passed in is shared with the caller.
 */
package com.talmetec.common.model.simservice;

import java.util.List;

public class SecondSimContent {
    /**
     * Typed as Object, so callers must check the runtime type before casting. SecondSimBean keeps
     * fields with the same names as String and Long.
     */
    private Object secretKey;

    private Object encryptData;

    private Object uniqueId;

    private String currentServiceNumber;

    private List<SecondSimBean> usageParameterVoList;

    private List<SecondSimBean> eSIMList;

    public String getCurrentServiceNumber() {
        return currentServiceNumber;
    }

    public void setCurrentServiceNumber(String currentServiceNumber) {
        this.currentServiceNumber = currentServiceNumber;
    }

    public Object getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(Object secretKey) {
        this.secretKey = secretKey;
    }

    public Object getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(Object encryptData) {
        this.encryptData = encryptData;
    }

    public Object getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Object uniqueId) {
        this.uniqueId = uniqueId;
    }

    public List<SecondSimBean> getUsageParameterVoList() {
        return usageParameterVoList;
    }

    public void setUsageParameterVoList(List<SecondSimBean> usageParameterVoList) {
        this.usageParameterVoList = usageParameterVoList;
    }

    /**
     * The accessor names keep the field's lowercase e, giving geteSIMList and seteSIMList.
     */
    public List<SecondSimBean> geteSIMList() {
        return eSIMList;
    }

    public void seteSIMList(List<SecondSimBean> eSIMList) {
        this.eSIMList = eSIMList;
    }
}
