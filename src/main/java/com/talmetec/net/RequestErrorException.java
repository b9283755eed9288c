package com.talmetec.net;

/**
 * A server answer that the request failed, with its return code and the message to show. It is
 * the common module's RequestErrorException, so WsdlCallbackWrapper and the common error handling
 * show its message.
 */
public class RequestErrorException extends com.talmetec.common.net.RequestErrorException {

    public RequestErrorException(String code, String message) {
        super(code, message);
    }

    public RequestErrorException(int code, String message) {
        super(code, message);
    }
}
