/*
 * Holds the session-creation reply that PayHelper.requestSessionWithType parses with Gson. A
 * TranErrorCode of "0" marks success, and only then is sessionId read and passed on to the bank
 * app or the H5 page.
 */
package com.example.sdklibrary.bean;

public class CheckInfoBean {

    private String TranErrorCode;
    private String TranErrorDisplayMsg;
    private String sessionId;
    /**
     * Gson matches this field by its own name, so the JSON key must be mobileAPPMinVersion even
     * though the accessors are named getMinVersion and setMinVersion.
     */
    private String mobileAPPMinVersion;

    public CheckInfoBean(String tranErrorCode, String tranErrorDisplayMsg, String sessionId, String mobileAPPMinVersion) {
        TranErrorCode = tranErrorCode;
        TranErrorDisplayMsg = tranErrorDisplayMsg;
        this.sessionId = sessionId;
        this.mobileAPPMinVersion = mobileAPPMinVersion;
    }

    public String getMinVersion() {
        return mobileAPPMinVersion;
    }

    /**
     * Null when the reply has no sessionId key; PayHelper still forwards it as an intent extra.
     */
    public String getSessionId() {
        return sessionId;
    }

    public String getTranErrorCode() {
        return TranErrorCode;
    }

    public String getTranErrorDisplayMsg() {
        return TranErrorDisplayMsg;
    }

    public void setMinVersion(String mobileAPPMinVersion) {
        this.mobileAPPMinVersion = mobileAPPMinVersion;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTranErrorCode(String tranErrorCode) {
        TranErrorCode = tranErrorCode;
    }

    public void setTranErrorDisplayMsg(String tranErrorDisplayMsg) {
        TranErrorDisplayMsg = tranErrorDisplayMsg;
    }

    @Override
    public String toString() {
        return "CheckInfoBean{" +
                "TranErrorCode='" + TranErrorCode + '\'' +
                ", TranErrorDisplayMsg='" + TranErrorDisplayMsg + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", mobileAPPMinVersion='" + mobileAPPMinVersion + '\'' +
                '}';
    }
}
