package com.pelsaro.pay.sdk.interfaces;

import com.pelsaro.pay.sdk.base.PayResult;

/**
 * Results of MacauPaySdk: MPay and Alipay payments.
 */
public interface MacauPaySdkInterfaces {

    void MPayInterfaces(PayResult result);

    void APayInterfaces(PayResult result);
}
