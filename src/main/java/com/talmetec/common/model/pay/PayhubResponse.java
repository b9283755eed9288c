/*
 * Holds a second set of payment order strings as a mutable bean whose getters and setters store
 * and return each value unchanged, with no validation and no toString. Several fields match
 * EpayResponse under a different spelling (merID, appID, appCustID, dse_locale, merURL, tmerID),
 * and notifyUrl is added. No code here converts between the two classes.
 */
package com.talmetec.common.model.pay;

public class PayhubResponse {

    /**
     * orderid and orderId are two separate fields. setOrderid fills only the lowercase one and
     * setOrderId fills only the other, so reading one never reflects a write to the other.
     */
    private String orderid;
    private String merSignMsg;
    private String merCert;
    private String notifyUrl;
    private String openUrl;
    private String token;
    private String merID;
    private String appID;
    private String appCustID;
    private String areaCode;
    /**
     * The underscore carries into the accessor names getDse_locale and setDse_locale, so
     * bean-style tools see the property as dse_locale, unlike dseLocale in EpayResponse.
     */
    private String dse_locale;
    private String amount;
    private String curType;
    private String goodsName;
    private String merAcct;
    private String merURL;
    private String tmerID;
    private String notifyMode;
    private String orderId;
    private String orderDate;
    /**
     * payValidity, like every field here, is a String with no parsing, and it stays null until
     * set.
     */
    private String payValidity;

    public String getPayValidity() { return payValidity; }

    public void setPayValidity(String payValidity) { this.payValidity = payValidity; }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * The value given here is kept in orderId, but no getter in this class returns it; getOrderid
     * reads the lowercase orderid field instead.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMerCert() {
        return merCert;
    }

    public void setMerCert(String merCert) {
        this.merCert = merCert;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppCustID() {
        return appCustID;
    }

    public void setAppCustID(String appCustID) {
        this.appCustID = appCustID;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDse_locale() {
        return dse_locale;
    }

    public void setDse_locale(String dse_locale) {
        this.dse_locale = dse_locale;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurType() {
        return curType;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getMerAcct() {
        return merAcct;
    }

    public void setMerAcct(String merAcct) {
        this.merAcct = merAcct;
    }

    public String getMerURL() {
        return merURL;
    }

    public void setMerURL(String merURL) {
        this.merURL = merURL;
    }

    public String getTmerID() {
        return tmerID;
    }

    public void setTmerID(String tmerID) {
        this.tmerID = tmerID;
    }

    public String getNotifyMode() {
        return notifyMode;
    }

    public void setNotifyMode(String notifyMode) {
        this.notifyMode = notifyMode;
    }
}
