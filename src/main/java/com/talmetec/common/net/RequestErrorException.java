/*
 * Unchecked error carrying a server return code and message. The string constructor trims the code
 * and keeps a null code as null; the int constructor stores the number as decimal text.
 */
package com.talmetec.common.net;

/**
 * 服务器请求错误
 */
public class RequestErrorException extends RuntimeException {
    private String returnCode;

    public RequestErrorException(String code, String message) {
        super(message);
        returnCode = code == null ? null : code.trim();
    }
    public RequestErrorException(int code, String message) {
        super(message);
        returnCode = String.valueOf(code);
    }
    public String getReturnCode(){
        return returnCode;
    }
}
