/*
 * Callback pair through which request outcomes, success or failure, reach callers.
 */
package com.icbc.oisc.network;

import com.icbc.oisc.network.entity.OISCHttpRespEntity;

public interface NetworkRequestListener {
    void onSuccess(OISCHttpRespEntity data);
    void onFailed(OISCHttpRespEntity data);
}
