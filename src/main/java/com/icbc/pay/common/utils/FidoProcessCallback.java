/*
 * FIDO callback that holds its FidoHelper$2 owner, through which FidoProcessResultTask reaches the
 * consumer, and sends each FIDOReInfo to JniLib1717145506.cV with 213.
 */
package com.icbc.pay.common.utils;

import com.fort.andJni.JniLib1717145506;
import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoCallback;

class FidoProcessCallback implements FidoCallback<FIDOReInfo> {
    FidoHelper$2 owner;

    FidoProcessCallback(FidoHelper$2 owner) {
        this.owner=owner;
    }

    @Override
    public void onFidoProcess(FIDOReInfo fidoReInfo) {
        JniLib1717145506.cV(this, fidoReInfo, 213);
    }
}
