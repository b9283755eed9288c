package com.pelsaro.pay.sdk.interfaces;

import com.pelsaro.pay.sdk.base.PayResult;

/**
 * Results of OpenSdk: the order request itself, then the channel it chose (MPay, Alipay, WeChat).
 */
public interface OpenSdkInterfaces {

    void OpenSDKInterfaces(PayResult result);

    void AliPayInterfaces(PayResult result);

    void MPayInterfaces(PayResult result);

    void WeChatPayInterfaces(PayResult result);
}
