/*
 * Pairs a code with a message, carried from the broadcast receiver to the dispatcher; it exposes
 * only toString.
 */
package com.example.sdklibrary.response;

/**
 * 广播返回的响应实体
 */

public class ResponseBean {

    private int code;

    private String message;

    public ResponseBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
