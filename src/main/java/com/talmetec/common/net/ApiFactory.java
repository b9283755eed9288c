/*
 * Wraps API calls so that a pending post-login initialisation runs on the IO scheduler before the
 * wrapped Single is handed on. ready reads the live AppConfig and calls initData only if the user
 * is logged in but not yet initialised. On success it marks the config initialised, stores the
 * returned data, saves the config, and may record a prompt tied to the account holder's birthday.
 * A re-login code becomes a ReLoginException; every other outcome continues with the wrapped call.
 * secret fetches a server RSA key and builds a bean holding an AES-encrypted JSON payload and the
 * RSA-encrypted AES key.
 */
package com.talmetec.common.net;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.SimplifiedPrompted;
import com.talmetec.common.db.service.AppConfigService;
import com.talmetec.common.db.service.SimplifiedPromptedService;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.model.common.GetSecretKeyContent;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.login.InitDataReturn;
import com.talmetec.common.utils.AESUtil;
import com.android.api.utils.Base64;
import com.talmetec.common.utils.RSAUtil;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.TimeUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

public class ApiFactory {


    private static <T> Single<T> ready(Single<T> single) {
        // The empty string only starts the chain, so the config check runs at subscription time on
        // an IO thread, not when ready is called.
        return Single.just("")
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    LogUtils.d(com.blankj.utilcode.util.TimeUtils.getNowString());
                    AppConfig config = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                    // When this check fails, an empty response takes the place of initData so both
                    // branches give the next step the same type. isSuccess returns false for a
                    // null or empty code, and the call then passes through.
                    if (config.isLogin() && !config.isLoginInit()) {
                        return CommonApi.getService().initData();
                    } else {
                        return Single.just(new BasePortalResponse<InitDataReturn>());
                    }
                })
                .flatMap((Function<BasePortalResponse<InitDataReturn>, SingleSource<T>>) initDataBasePortalResponse -> {
                    // isSuccess can throw by itself. The maintenance code opens the maintenance
                    // screen, and any other non-success code with a non-empty mapped message
                    // throws, so the else-if branch is reached only when no message was produced.
                    if (PortalReturnCode.isSuccess(initDataBasePortalResponse)) {
                        final AppConfig config = ((AppConfig)BuddyApplication.getInstance().getLiveAppConfig().getValue());
                        // loginInit is set before the config is saved, so the next ready call
                        // skips initData.
                        config.setLoginInit(true);
                        config.setInitReturn(initDataBasePortalResponse.getData());
                        AppConfigService appConfigService = new  AppConfigService(GreenDaoManager.getInstance().getDaoSession());
                        appConfigService.addAppConfig(config);

                        //新生成一条根据生日提示初心版提醒
                        SimplifiedPromptedService simplifiedPromptedService = new  SimplifiedPromptedService(GreenDaoManager.getInstance().getDaoSession());

                        // All three must hold: a non-empty birthday, no earlier prompt for this
                        // account, and at least 60 years from the birthday. split(" ")[0] keeps
                        // only the text before the first space, dropping any time part.
                        if (CodeUtils.isNotEmpty(initDataBasePortalResponse.getData().getBirthdayStr())&& !simplifiedPromptedService.isPrompted(config.getAccountNumber())
                                && TimeUtils.betweenYear(initDataBasePortalResponse.getData().getBirthdayStr().split(" ")[0]) >= 60) {
                            SimplifiedPrompted prompted = new SimplifiedPrompted();
                            prompted.setRemindDate(TimeUtils.date2String(new Date(), "dd/MM/yyyy"));
                            prompted.setBirthdayStr(initDataBasePortalResponse.getData().getBirthdayStr());
                            prompted.setAccountNo(config.getAccountNumber());
                            // true时保存当前的实体，执行下一次操作
                            if (SPUtils.getHomeSimpleVersion(BuddyApplication.getInstance().getApplicationContext())) {
                                simplifiedPromptedService.addPrompted(prompted);
                            } else {
                                BuddyApplication.getInstance().simplifiedPromptedSwitch.setValue(prompted,true);
                            }
                            return single;
                        }
                    } else if (PortalReturnCode.isCheckReLogin(initDataBasePortalResponse)) {
                        // Uses castMsgContent so the exception carries the localised message for
                        // this code.
                        throw new ReLoginException(initDataBasePortalResponse.getCode(),PortalReturnCode.castMsgContent(initDataBasePortalResponse.getCode(),initDataBasePortalResponse.getMessage()));
                    }
                    return single;
                });
    }

    /**
     * Public entry point; it only delegates to ready.
     */
    public static <T> Single<T> run(Single<T> apiSingle) {
        return ready(apiSingle);
    }

    public static Single<CommonSecretBean> secret(Object object) {
        return CommonApi.getService().getSecretKey().subscribeOn(Schedulers.io())
                .map(new Function<BasePortalResponse<GetSecretKeyContent>, CommonSecretBean>() {
                    @Override
                    public CommonSecretBean apply(BasePortalResponse<GetSecretKeyContent> response) throws Exception {
                        // Throws on any non-success code, so the key data below is read only from
                        // a successful response.
                        PortalReturnCode.checkPortalCode(response);
                        // A new AES key is made on every call, and the characters from index 8 on
                        // are kept as the secret.
                        String secret = AESUtil.genKeyAES2().substring(8);
                        // The AES secret is encrypted with the server's RSA public key; getBytes
                        // uses the platform default charset.
                        byte[] result = RSAUtil.encryptByPublicKey(secret.getBytes(), response.getData().getRsaKey());
                        CommonSecretBean commonSecretBean = new CommonSecretBean();
                        // The argument is serialised to JSON with fastjson, then encrypted with
                        // the fresh secret and the constant third argument.
                        commonSecretBean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(object), secret, "tdrdadq59tbss5Y5"));
                        commonSecretBean.setSecretKey(Base64.encode(result));
                        // The uniqueId from the key response travels with the payload, linking it
                        // to the key it was made with.
                        commonSecretBean.setUniqueId(response.getData().getUniqueId());
                        return commonSecretBean;
                    }
                });
    }

}
