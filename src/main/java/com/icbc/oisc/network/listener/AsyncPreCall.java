package com.icbc.oisc.network.listener;

/**
 * Hook that ChildThreadNetworkRequest.onPreCall invokes before the request; any exception it
 * throws is ignored.
 */
public interface AsyncPreCall {
    public void onPreCall();
}
