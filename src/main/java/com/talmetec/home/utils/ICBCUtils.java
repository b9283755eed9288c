/*
 * Builds a Payhub launch payload for an ICBC session. It sends the service number, bank code
 * "ICBC" and device id through ApiFactory.secret, posts the resulting map to the ICBC token
 * endpoint, and checks the portal return code. It then copies the token fields into a
 * PayhubResponse, together with a locale taken from the app language.
 */
package com.talmetec.home.utils;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.net.ApiFactory;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.home.api.Api;
import com.talmetec.home.model.ICBCTokenResponse;
import com.talmetec.common.model.pay.PayhubResponse;
import com.zenmeno.commonlib.utils.DeviceUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.Map;

public class ICBCUtils {

    public static Single<PayhubResponse> getICBCToken() {
        Map<String, Object> map = new HashMap<>();
        // Reads the live app config value directly, so the config must already be loaded when this
        // is called.
        map.put("serviceNumber", BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo());
        map.put("bankCode", "ICBC");
        map.put("deviceId", DeviceUtils.getDeviceID());
        return ApiFactory.secret(map).flatMap(commonSecretBean -> {
            // 獲取ICBC Token
            return Api.getService().getICBCToken(commonSecretBean.toMap());
        }).map(tokenResponse -> {
            // A failed check ends the Single with an error before any field is copied.
            PortalReturnCode.checkPortalCode(tokenResponse);
            ICBCTokenResponse response = tokenResponse.getData();
            PayhubResponse payhubResponse = new PayhubResponse();
            payhubResponse.setOpenUrl(response.getOpenUrl());
            payhubResponse.setAreaCode(response.getAreaCode());
            // English gives "en-US"; every other language gives "zh-TW".
            payhubResponse.setDse_locale(LangUtils.isEn() ? "en-US" : "zh-TW");
            payhubResponse.setAppID(response.getAppId());
            payhubResponse.setAppCustID(response.getAppCustId());
            payhubResponse.setMerID(response.getMerId());
            payhubResponse.setToken(response.getToken());
            return payhubResponse;
        });
    }
}
