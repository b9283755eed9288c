/*
 * Holds the reply of the H5 availability check that PayHelper.queryH5Status parses with Gson: the
 * page URL, an error code and display message, and an isAvailableH5 flag. Gson fills the fields by
 * their exact names, so sendURL, TranErrorCode, isAvailableH5 and TranErrorDisplayMsg must match
 * the reply's JSON keys, case included.
 */
package com.example.sdklibrary.bean;

public class CheckH5Bean {

    private String sendURL;
    private String TranErrorCode;
    private String isAvailableH5;
    private String TranErrorDisplayMsg;

    public CheckH5Bean(String sendURL, String tranErrorCode, String isAvailableH5, String tranErrorDisplayMsg) {
        this.sendURL = sendURL;
        TranErrorCode = tranErrorCode;
        this.isAvailableH5 = isAvailableH5;
        TranErrorDisplayMsg = tranErrorDisplayMsg;
    }

    /**
     * PayHelper compares this with "1". A value of "1" leads to a session request before the page
     * opens; any other value, null included, opens the page directly.
     */
    public String getIsAvailableH5() {
        return isAvailableH5;
    }

    @Override
    public String toString() {
        return "CheckH5Bean{" +
                "sendURL='" + sendURL + '\'' +
                ", TranErrorCode='" + TranErrorCode + '\'' +
                ", isAvailableH5='" + isAvailableH5 + '\'' +
                ", TranErrorDisplayMsg='" + TranErrorDisplayMsg + '\'' +
                '}';
    }

    public String getSendURL() {
        return sendURL;
    }

    public String getTranErrorCode() {
        return TranErrorCode;
    }

    public String getTranErrorDisplayMsg() {
        return TranErrorDisplayMsg;
    }

    public void setIsAvailableH5(String isAvailableH5) {
        this.isAvailableH5 = isAvailableH5;
    }

    public void setSendURL(String sendURL) {
        this.sendURL = sendURL;
    }

    public void setTranErrorCode(String tranErrorCode) {
        TranErrorCode = tranErrorCode;
    }

    public void setTranErrorDisplayMsg(String tranErrorDisplayMsg) {
        TranErrorDisplayMsg = tranErrorDisplayMsg;
    }
}
