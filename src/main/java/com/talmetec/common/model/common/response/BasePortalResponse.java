package com.talmetec.common.model.common.response;

/**
 * The portal's reply envelope: a return code ("10000000" is success, see PortalReturnCode), a
 * message and the payload in data.
 */
public class BasePortalResponse<T> {
    private String code;
    private String message;
    private T data;

    public BasePortalResponse() {
    }

    /** A reply that carries data the app already holds (no code: not a server answer). */
    public BasePortalResponse(T data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
