/*
 * Receives the response, on the worker thread, when a ChildThreadNetworkRequest's result is
 * HTTP_REQUEST_OK.
 */
package com.icbc.oisc.network.listener;

import com.icbc.oisc.network.entity.OISCHttpRespEntity;

public interface AsyncSuccessCallBack {
    public void onCallBack(OISCHttpRespEntity resp);
}
