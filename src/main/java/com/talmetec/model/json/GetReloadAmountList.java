/*
 * Standalone reload-amount request that does not extend BaseRequest, so it carries only the seven
 * fields declared here. The constructor copies only appName from the common elements and fixes the
 * API and method names. lang, osTypeId, servNumber and payMethod stay null until set.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetReloadAmountList {

    /**
     * These fields are public as well as having accessors, so they can be written directly without
     * going through the setters.
     */
    public String appName;
    public String apiName;
    public String methodName;
    public String lang;
    public String osTypeId;
    public String servNumber;
    public String payMethod;

    /**
     * Reads only getAppName from commonElement, which therefore must not be null.
     */
    public GetReloadAmountList(CommonElements commonElement) {
        setAppName(commonElement.getAppName());
        setApiName("getReloadAmountList");
        setMethodName("getReloadAmountList");
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getOsTypeId() {
        return osTypeId;
    }

    public void setOsTypeId(String osTypeId) {
        this.osTypeId = osTypeId;
    }

    public String getServNumber() {
        return servNumber;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

}
