/*
 * Holds three LiveData caches for the logged-in account: the switchable service numbers, the data
 * usage summary and the related second-SIM info. Each cache keeps its own last-seen service number
 * and is cleared on logout or when the config's service number changes. The fetch methods check
 * the portal code and post results to their cache. The two usage queries first ask for a secret
 * key response, which carries an RSA key and a unique id. They then send the JSON request
 * AES-encrypted with a new key, together with that key RSA-encrypted and Base64-encoded and the
 * unique id. getDataUse is getOtherDataUse for the current login, plus a cache update.
 */
package com.talmetec.common.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.login.SwitchServiceNumberBean;
import com.talmetec.common.model.simservice.GetUsageInfoContent;
import com.talmetec.common.model.simservice.SecondSimContent;
import com.talmetec.common.model.simservice.UsageDetailsContent;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.utils.AESUtil;
import com.android.api.utils.Base64;
import com.talmetec.common.utils.RSAUtil;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SimServiceRepository {

    /**
     * The public fields are the same objects the getters return, so callers may observe either.
     */
    public final MediatorLiveData<List<SwitchServiceNumberBean>> liveSwitchServiceNumber = new MediatorLiveData<>();
    /**
     * Fixed initialisation vector paired with the per-request AES key in both usage queries.
     */
    private final String IV = "tdrdadq59tbss5Y5";
    public final MediatorLiveData<GetUsageInfoContent> liveUserUsage = new MediatorLiveData<>();
    public final MediatorLiveData<SecondSimContent> liveSecondSimContent = new MediatorLiveData<>();
    /**
     * usageServiceNum, secondSimServiceNum and currentLogin each track the service number last
     * seen by their own cache's source, so one cache's reset does not affect the others.
     */
    private String usageServiceNum;
    private String secondSimServiceNum;
    public String currentLogin;

    public SimServiceRepository() {
        liveSwitchServiceNumber.addSource(BuddyApplication.getInstance().getLiveAppConfig(), config -> {
            if (!config.isLogin()
                    || !config.getServiceNo().equals(currentLogin)) {
                liveSwitchServiceNumber.setValue(null);
            }
            currentLogin = config.getServiceNo();
        });
        liveUserUsage.addSource(BuddyApplication.getInstance().getLiveAppConfig(), config -> {
            if (!config.isLogin()
                    || !config.getServiceNo().equals(usageServiceNum)) {
                liveUserUsage.setValue(null);
            }
            usageServiceNum = config.getServiceNo();
        });
        liveSecondSimContent.addSource(BuddyApplication.getInstance().getLiveAppConfig(), config -> {
            if (!config.isLogin()
                    || !config.getServiceNo().equals(secondSimServiceNum)) {
                liveSecondSimContent.setValue(null);
            }
            secondSimServiceNum = config.getServiceNo();
        });
    }

    public static SimServiceRepository getInstance() {
        return SimServiceRepository.RepositoryHolder.single;
    }

    private static class RepositoryHolder {
        private static SimServiceRepository single = new SimServiceRepository();

        private RepositoryHolder() {
        }
    }

    public MediatorLiveData<List<SwitchServiceNumberBean>> getLiveSwitchServiceNumber() {
        return liveSwitchServiceNumber;
    }

    public LiveData<GetUsageInfoContent> getLiveUserUsage() {
        return liveUserUsage;
    }

    public MediatorLiveData<SecondSimContent> getLiveSecondSimContent() {
        return liveSecondSimContent;
    }

    /**
     * When not logged in, an empty list is returned without a request and the LiveData keeps its
     * value.
     */
    public Single<List<SwitchServiceNumberBean>> queryServiceNumberList() {
        if (!BuddyApplication.getInstance().isLogin()) {
            return Single.just(new ArrayList<>());
        }
        return CommonApi.getService().queryServiceNumberList()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    // A null list from the server reaches both the LiveData and the caller as an
                    // empty list.
                    liveSwitchServiceNumber.postValue(response.getData() == null ? new ArrayList<>() : response.getData());
                    return response.getData() == null ? new ArrayList<SwitchServiceNumberBean>() : response.getData();
                });
    }

    /**
     * No portal-code check is needed here because getOtherDataUse already performs it; the posted
     * usage may be null.
     */
    public Single<BasePortalResponse<GetUsageInfoContent>> getDataUse() {
        final AppConfig loginResponse = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        return getOtherDataUse(loginResponse.getServiceNo(), loginResponse.getServiceNumType())
                .map(response -> {
                    // The LiveData is only updated for the current login's own number, not for
                    // numbers queried through getOtherDataUse directly.
                    liveUserUsage.postValue(response.getData());
                    return response;
                });
    }

    public Single<BasePortalResponse<SecondSimContent>> relatedSecondSim() {
        return CommonApi.getService().relatedSecondSim()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    // postValue because the map runs on an io thread; null data clears the cached
                    // second-SIM info.
                    liveSecondSimContent.postValue(response.getData());
                    return response;
                });
    }

    /**
     * subscribeOn applies to the secret-key request; the usage request returned from flatMap is
     * subscribed on the thread where that response arrives. Callers get the usage response only
     * after both portal-code checks pass.
     */
    public Single<BasePortalResponse<GetUsageInfoContent>> getOtherDataUse(final String serviceNumber, final Integer serviceCategoryCode) {
        return CommonApi.getService().getSecretKey()
                .subscribeOn(Schedulers.newThread())
                .flatMap(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    // The body is AES-encrypted with a fresh key, which is sent RSA-encrypted with the server's public key
                    String aesKey = AESUtil.genKeyAES2().substring(8);
                    JSONObject json = new JSONObject();
                    json.put("serviceNumber", serviceNumber);
                    json.put("serviceCategoryCode", serviceCategoryCode);
                    // getBytes uses the platform's default charset to turn the key into bytes
                    // before RSA encryption.
                    byte[] desKey = RSAUtil.encryptByPublicKey(aesKey.getBytes(), response.getData().getRsaKey());
                    // The unique id from the secret-key response is sent back with the encrypted
                    // body.
                    return CommonApi.getService().getUsageInfo(Base64.encode(desKey), AESUtil.encryptAES(json.toJSONString(), aesKey, IV), response.getData().getUniqueId());
                }).map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                });
    }

    /**
     * Same two-step exchange as getOtherDataUse with secondSimType added to the JSON; the result
     * goes only to the caller, and no LiveData is updated.
     */
    public Single<BasePortalResponse<UsageDetailsContent>> getDataUseDetails(final String serviceNumber, final Integer serviceCategoryCode, final String secondSimType) {
        return CommonApi.getService().getSecretKey()
                .subscribeOn(Schedulers.newThread())
                .flatMap(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    String aesKey = AESUtil.genKeyAES2().substring(8);
                    JSONObject json = new JSONObject();
                    json.put("serviceNumber", serviceNumber);
                    json.put("serviceCategoryCode", serviceCategoryCode);
                    json.put("secondSimType", secondSimType);
                    byte[] desKey = RSAUtil.encryptByPublicKey(aesKey.getBytes(), response.getData().getRsaKey());
                    return CommonApi.getService().getUsageDetails(Base64.encode(desKey), AESUtil.encryptAES(json.toJSONString(), aesKey, IV), response.getData().getUniqueId());
                }).map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                });
    }
}
