/*
 * Receives the HTTP status and body, or -1 and null when the request fails.
 */
package com.example.sdklibrary.net;

public interface HttpCallback {

    /**
     * http 请求回调接口
     */
    void result(int code, String result);
}
