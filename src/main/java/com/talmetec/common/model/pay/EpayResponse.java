/*
 * Carries the string fields of a payment order as a plain mutable bean: each private field has a
 * public getter and setter that store or return the value unchanged, and no method checks or
 * converts anything. toString is the only method with logic; it joins most fields into JSON-shaped
 * text by string concatenation. No state is shared beyond the instance, and setters may be called
 * in any order.
 */
package com.talmetec.common.model.pay;

public class EpayResponse {

    /**
     * Every field, including amount and orderDate, is a String, so no number or date parsing
     * happens in this class; a field that is never set stays null.
     */
    private String amount;
    private String appCustId;
    private String appId;
    private String areaCode;
    private String curType;
    private String dseLocale;
    private String goodsName;
    private String merAcct;
    private String merCert;
    private String merId;
    private String merSignMsg;
    private String merUrl;
    private String notifyMode;
    private String openUrl;
    private String orderDate;
    private String orderId;
    private String orderNum;
    private String payValidity;
    private String tmerId;
    private String token;

    public String getPayValidity() {return payValidity;}

    public void setPayValidity(String payValidity) {this.payValidity = payValidity;}

    public String getNotifyMode() {
        return notifyMode;
    }

    public void setNotifyMode(String notifyMode) {
        this.notifyMode = notifyMode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppCustId() {
        return appCustId;
    }

    public void setAppCustId(String appCustId) {
        this.appCustId = appCustId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCurType() {
        return curType;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }

    public String getDseLocale() {
        return dseLocale;
    }

    public void setDseLocale(String dseLocale) {
        this.dseLocale = dseLocale;
    }

    public String getMerAcct() {
        return merAcct;
    }

    public void setMerAcct(String merAcct) {
        this.merAcct = merAcct;
    }

    public String getMerCert() {
        return merCert;
    }

    public void setMerCert(String merCert) {
        this.merCert = merCert;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public String getMerUrl() {
        return merUrl;
    }

    public void setMerUrl(String merUrl) {
        this.merUrl = merUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {this.orderId = orderId;}

    public String getTmerId() {
        return tmerId;
    }

    public void setTmerId(String tmerId) {
        this.tmerId = tmerId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }


    /**
     * Builds the text field by field in a fixed order and wraps each value in double quotes
     * without altering it. A null field is kept, not dropped, and appears as "amount":"null".
     * goodsName, notifyMode and payValidity are not written, so two instances that differ only in
     * those fields give the same text.
     */
    @Override
    public String toString() {
        // The leading {" and each ", " separator are literal text, and the last value is closed
        // with "}. A fully set instance therefore yields one flat object such as {"amount":"10",
        // ..., "token":"abc"}.
        return  "{\"amount\":\"" + amount +
                "\", \"appCustId\":\"" + appCustId +
                "\", \"appId\":\"" + appId +
                "\", \"areaCode\":\"" + areaCode +
                "\", \"curType\":\"" + curType +
                "\", \"dseLocale\":\"" + dseLocale +
                "\", \"merAcct\":\"" + merAcct +
                "\", \"merCert\":\"" + merCert +
                "\", \"merId\":\"" + merId +
                "\", \"merSignMsg\":\"" + merSignMsg +
                "\", \"merUrl\":\"" + merUrl +
                "\", \"openUrl\":\"" + openUrl +
                "\", \"orderDate\":\"" + orderDate +
                "\", \"orderId\":\"" + orderId +
                "\", \"orderNum\":\"" + orderNum +
                "\", \"tmerId\":\"" + tmerId +
                "\", \"token\":\"" + token + "\"}";
    }
}
