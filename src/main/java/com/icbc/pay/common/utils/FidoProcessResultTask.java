/*
 * Runnable that passes true to the owner chain's val$consumer when the FIDO status is SUCCESS and
 * false for any other status.
 */
package com.icbc.pay.common.utils;

import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoStatus;

class FidoProcessResultTask implements Runnable {
    FidoProcessCallback owner;
    FIDOReInfo fidoReInfo;

    FidoProcessResultTask(FidoProcessCallback owner, FIDOReInfo fidoReInfo) {
        this.owner=owner;
        this.fidoReInfo=fidoReInfo;
    }

    @Override
    public void run() {
        owner.owner.val$consumer.accept(fidoReInfo.status == FidoStatus.SUCCESS);
    }
}
