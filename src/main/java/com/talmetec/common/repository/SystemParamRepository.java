/*
 * Downloads a fixed set of named configuration values in one request and keeps the parsed JSON in
 * a static field. The raw string is also stored in shared preferences. Later calls reuse the
 * static copy without a request, and a failed download falls back to the stored string. Every
 * successful result also fills the application's JOS and portal web view lists, if these are still
 * empty. The getters read the static object, so they rely on downSystemParams having set it first.
 */
package com.talmetec.common.repository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.model.home.LandingConfig;
import com.talmetec.common.model.simservice.PortalWebViewBean;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SystemParamRepository {

    public SystemParamRepository() {
    }

    public static SystemParamRepository getInstance() {
        return SystemParamRepository.RepositoryHolder.single;
    }

    private static class RepositoryHolder {
        private static SystemParamRepository single = new SystemParamRepository();

        private RepositoryHolder() {
        }
    }

    public LandingConfig getLandingConfig() {
        // Requires systemParamJsonObject to have been set by downSystemParams.
        return JSON.parseObject(systemParamJsonObject.getString(BUDDY_LANDING_PAGE), LandingConfig.class);
    }

    public boolean getOAuthMGHDisable() {
        // Only the exact string "true" enables the flag; a missing key gives null from getString
        // and so false.
        return "true".equals(systemParamJsonObject.getString(BUDDY_OAUTH_MGH_DISABLE));
    }
    /**
     * Each key below is joined into the comma-separated list requested in downSystemParams; a new
     * key must be added there as well to be fetched.
     */
    public static final String BUDDY_ONCLICK_LOGIN = "Buddy-OnClickLogin-Config";
    public static final String BUDDY_OAUTH_MGH_DISABLE = "Buddy-OAuth-MGH-Disable";
    public static final String BUDDY_LANDING_PAGE = "Buddy-Landing-Page";
    public static final String BUDDY_ECHANNEL_BASEURL = "Buddy-eChannelAnalytics-BaseUrl";
    public static final String BUDDY_DISPLAY_GRATITUDE_TEXT = "Buddy-display-gratitude-text";
    public static final String BUDDY_DISPLAY_ESIM_BUTTON = "Buddy-display-esim-button";
    public static final String BUDDY_HOTLINE_SC = "BuddyHotlineSCVisible";
    public static final String SERVICE_CANCEL_SHOW = "Buddy-service-cancel-show-flag";
    public static final String SHORTCUT = "Buddy-shortcut-items";
    public static final String OUT_WEBSITE = "BuddyOutWebSite";
    public static final String BUDDY_INDEX_TAB_SHOW_POS = "Buddy-index-tab-show-pos";
    public static final String JOS_LIST = "Buddy-jos-list";
    public static final String PORTAL_WEBVIEW = "portal-webview";
    public static final String PAY_CHANNEL = "Buddy-pay-channel";
    public static final String VAS_OPTIONAL_DAYS = "vasOptionalDays";
    public static final String ROAMING_DATA_PRO_CODE = "RoamingDataDailyProCode";
    public static final String MGH = "Buddy-MGH";
    public static final String ROUTER_CATEGORY = "Buddy-message-router";
    public static final String EKYC_IDENTITY_TYPE = "eKYCIdentityTypeRules";
    public static final String EKYC_CARD_LOGO_1 = "BuddyFaceVerifyMainLogo";
    public static final String EKYC_CARD_LOGO_2 = "BuddyFaceVerifyUploadCertificateLogo";
    public static final String FACE_CHECK_TOP_IMAGE = "BuddyFaceCheckTopImage";
    public static final String FACE_CHECK_HINT_IMAGE1 = "BuddyFaceCheckHintImage1";
    public static final String FACE_CHECK_HINT_IMAGE2 = "BuddyFaceCheckHintImage2";
    public static final String FACE_CHECK_HINT_IMAGE3 = "BuddyFaceCheckHintImage3";
    public static final String GOV_MO_DOWN_URL = "BuddyGovMoUrl";
    public static final String EKYC_CARD_AUTO_CAPTURE_MAX_TIME = "Buddy-ekyc-auto-capture-max-time";
    public static final String EKYC_C1_ID_TYPE = "EKYC-C1-Id-Type";
    public static final String HOME_INIT = "Home-Init";
    public static final String PAY_ICON = "Buddy-pay-icon";

    /**
     * Static, so it is shared by all instances; it is set by a successful download or a cache
     * fallback and is not reset anywhere in this class.
     */
    public static JSONObject systemParamJsonObject = null;

    public Single<JSONObject> downSystemParams() {

        // Each list is filled only while the application's copy is empty, so the first non-empty
        // set wins and later results do not replace it.
        Consumer<JSONObject> consumer = response -> {
            if (response != null) {
                if (CodeUtils.isEmpty(BuddyApplication.getInstance().getJosBeanList()) && CodeUtils.isNotEmpty(response.getString(JOS_LIST))) {
                    BuddyApplication.getInstance().setJosBeanList(JSONObject.parseArray(response.getString(JOS_LIST), PortalWebViewBean.class));
                }
                if (CodeUtils.isEmpty(BuddyApplication.getInstance().getPortalWebViewBeanList()) && CodeUtils.isNotEmpty(response.getString(PORTAL_WEBVIEW))) {
                    BuddyApplication.getInstance().setPortalWebViewBeanList(JSONObject.parseArray(response.getString(PORTAL_WEBVIEW), PortalWebViewBean.class));
                }
            }
        };
        // A cached object skips the network, but the consumer still runs on it.
        if (systemParamJsonObject != null) {
            return Single.just(systemParamJsonObject).doOnSuccess(consumer);
        }
        return CommonApi.getService().getSystemParams(BUDDY_ONCLICK_LOGIN + "," + BUDDY_OAUTH_MGH_DISABLE + "," + BUDDY_LANDING_PAGE + "," + BUDDY_ECHANNEL_BASEURL + "," + BUDDY_DISPLAY_GRATITUDE_TEXT + "," + BUDDY_DISPLAY_ESIM_BUTTON + "," + BUDDY_HOTLINE_SC + "," + SERVICE_CANCEL_SHOW + "," + SHORTCUT + "," + OUT_WEBSITE + "," + BUDDY_INDEX_TAB_SHOW_POS + "," + JOS_LIST + "," + PORTAL_WEBVIEW + "," + PAY_CHANNEL + "," + PAY_ICON + "," + VAS_OPTIONAL_DAYS + "," + ROAMING_DATA_PRO_CODE + "," + MGH + "," + ROUTER_CATEGORY + "," + EKYC_IDENTITY_TYPE + "," + EKYC_CARD_LOGO_1 + "," + EKYC_CARD_LOGO_2 + "," + FACE_CHECK_TOP_IMAGE + "," + FACE_CHECK_HINT_IMAGE1+ "," + FACE_CHECK_HINT_IMAGE2 + "," + FACE_CHECK_HINT_IMAGE3 + "," + GOV_MO_DOWN_URL + "," + EKYC_CARD_AUTO_CAPTURE_MAX_TIME + "," + EKYC_C1_ID_TYPE + "," + HOME_INIT)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    // The raw data string is stored under the key "SystemParamRepository" before
                    // parsing, which is the same key the error path reads back.
                    SPUtils.put("SystemParamRepository", response.getData());
                    return response.getData();
                })
                .map(json -> {
                    systemParamJsonObject = JSONObject.parseObject(json);
                    return systemParamJsonObject;
                })
                .onErrorReturn(throwable -> {
                    BuddyLogsUtils.e(throwable);
                    // Fall back to the last cached parameters
                    JSONObject o = JSONObject.parseObject(SPUtils.getString("SystemParamRepository"));
                    if (o != null) {
                        systemParamJsonObject = o;
                        return o;
                    } else {
                        return new JSONObject();
                    }
                })
                .doOnSuccess(consumer);
    }
}
