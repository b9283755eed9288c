/*
 * TEMPORARY JOIN for the lead to drop on merge: the bank and pay SDK part (issue 10) brings the
 * real class; this file holds only the members the start chain calls, so that it compiles before
 * that part is on main. It sits in stubs/join/ so that the SDK packages' excludes do not catch it.
 */
package com.pelsaro.pay.sdk.interfaces;

import com.pelsaro.pay.sdk.base.PayResult;

public interface OpenSdkInterfaces {
    void OpenSDKInterfaces(PayResult result);

    void AliPayInterfaces(PayResult result);

    void MPayInterfaces(PayResult result);

    void WeChatPayInterfaces(PayResult result);
}
