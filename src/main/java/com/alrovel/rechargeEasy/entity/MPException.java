package com.alrovel.rechargeEasy.entity;

/**
 * A failed card operation: the card error code (E1005 balance, E1006 records, ...) and the cause's
 * message.
 */
public class MPException extends Exception {
    private final String errCode;

    public MPException(String errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
