/*
 * Receives the response, on the worker thread, when a ChildThreadNetworkRequest ends with any
 * non-OK result.
 */
package com.icbc.oisc.network.listener;

import com.icbc.oisc.network.entity.OISCHttpRespEntity;

public interface AsyncFailedCallBack {
    public void onCallBack(OISCHttpRespEntity resp);
}
