package com.icbc.pay.common.utils;

import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoCallback;

/**
 * The eKYC flow's link to FIDO: the listener told when FIDO has been set up.
 */
public class EkycManager {

    private static final EkycManager INSTANCE = new EkycManager();

    private FidoCallback<FIDOReInfo> fidoInitListener;

    public static EkycManager getInstance() {
        return INSTANCE;
    }

    public void setFidoInitListener(FidoCallback<FIDOReInfo> listener) {
        fidoInitListener = listener;
    }
}
