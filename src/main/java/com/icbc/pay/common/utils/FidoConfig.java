package com.icbc.pay.common.utils;

import android.app.Application;

import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoCallback;
import com.ixdario.appsdk.commlib.api.FidoStatus;

/**
 * Sets up and releases the FIDO client for the e-Pay SDK. No FIDO client is part of this build,
 * so set-up answers FAILED and FIDO stays off.
 */
public class FidoConfig {

    private static final FidoConfig INSTANCE = new FidoConfig();

    private boolean initialised;

    public static FidoConfig getInstance() {
        return INSTANCE;
    }

    public void initFidoSDKT(Application application, FidoCallback<FIDOReInfo> callback) {
        initialised = false;
        if (callback != null) {
            callback.onFidoProcess(new FIDOReInfo(FidoStatus.FAILED));
        }
    }

    public void releaseFido() {
        initialised = false;
    }
}
