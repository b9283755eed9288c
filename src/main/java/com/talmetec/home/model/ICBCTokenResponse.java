/*
 * Holds a token response as nine string fields, each with a plain getter and setter and no other
 * logic. Nothing is validated or converted, so each value is whatever a setter, or a deserializer
 * that uses them, last stored.
 */
package com.talmetec.home.model;

/**
 * description ICBC返回类
 */
public class ICBCTokenResponse {
    /**
     * Every field starts as null and stays null until its setter runs. Callers must allow for a
     * missing value in any of them.
     */
    private String openUrl;

    private String areaCode;

    private String dseLocale;

    private String appId;

    private String appCustId;

    private String merId;

    private String message;

    private String token;

    private String status;

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDseLocale() {
        return dseLocale;
    }

    public void setDseLocale(String dseLocale) {
        this.dseLocale = dseLocale;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppCustId() {
        return appCustId;
    }

    public void setAppCustId(String appCustId) {
        this.appCustId = appCustId;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
