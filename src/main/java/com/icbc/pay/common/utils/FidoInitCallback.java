/*
 * Logs under the tag "fido" whether FIDO initialization finished with status SUCCESS; nothing else
 * happens with the result, and no retry is made.
 */
package com.icbc.pay.common.utils;

import android.util.Log;

import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoCallback;
import com.ixdario.appsdk.commlib.api.FidoStatus;

/**
 * fido初始化实现回调
 */
final class FidoInitCallback implements FidoCallback<FIDOReInfo> {
    @Override
    public void onFidoProcess(FIDOReInfo fidoReInfo) {
        Log.i("fido", "fido init result: " + (fidoReInfo.status == FidoStatus.SUCCESS));
    }
}
