/*
 * Carries a re-login return code and message. Because it extends SocketTimeoutException, handlers
 * for that type also catch it, and the code stays null when either of the first two constructors
 * is used.
 */
package com.talmetec.common.net;

import java.net.SocketTimeoutException;

/**
 * 需要重新登录异常
 */
public class ReLoginException extends SocketTimeoutException {

    String code;

    public ReLoginException(){

    }
    public ReLoginException(String message){
        super(message);
    }
    public ReLoginException(String code,String message){
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
