/*
 * Runnable that reports one FIDO result to the listener's consumer: true only when the status is
 * FidoStatus.SUCCESS, and false for any other status.
 */
package com.icbc.pay.common.utils;

import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoStatus;

class FidoCallbackRunnable implements Runnable {
    FidoCallbackRunnable(FidoCallbackListener listener, FIDOReInfo fidoReInfo) {
        this.listener = listener;
        this.fidoReInfo = fidoReInfo;
    }

    FidoCallbackListener listener;
    FIDOReInfo fidoReInfo;

    @Override
    public void run() {
        listener.consumer.accept(fidoReInfo.status == FidoStatus.SUCCESS);
    }
}
