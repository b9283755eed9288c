package com.alrovel.rechargeEasy.entity;

/**
 * The outcome of a card read or write: an error code (1000 done, otherwise the failure) and the
 * card's replies as hex.
 */
public class InitDataInfo {
    private int errCode;
    private String initDataStr;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getInitDataStr() {
        return initDataStr;
    }

    public void setInitDataStr(String initDataStr) {
        this.initDataStr = initDataStr;
    }
}
