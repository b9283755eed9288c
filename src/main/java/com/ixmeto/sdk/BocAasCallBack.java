package com.ixmeto.sdk;

/**
 * Receives the result of a BOC cashier payment as the JSON that PayResult.build makes.
 */
public interface BocAasCallBack {

    void callback(String json);
}
