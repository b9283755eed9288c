/*
 * Requests a payment-hub token and submits bill payments, and both use the same encrypted request
 * pattern. Each method first gets an RSA public key and unique id from the portal. It then
 * AES-encrypts its JSON request map with a fresh key, RSA-wraps that key and sends the three
 * values as a map. getICBCToken checks the login state first and routes a signed-out user to the
 * login screen. On success it builds a hub payload that includes the current language and passes
 * it to the view as JSON. paymentBillSubmit only logs errors and does nothing with a successful
 * result.
 */
package com.talmetec.presenter.pay;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.pay.ICBCContract;
import com.talmetec.home.model.ICBCTokenResponse;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.model.bill.request.CommonSecretBean;
import com.talmetec.model.bill.response.GetSecretKeyResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.utils.Base64;
import com.talmetec.common.utils.RSAUtil;
import com.google.gson.Gson;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.DeviceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BarCodePresenter extends CommonPresenter implements ICBCContract.Presenter {

    public BarCodePresenter(BaseView view) {
        // The shared elements are taken from the application object, so the running app must be a
        // CTMApplication for the cast to hold.
        super(view, ((CTMApplication) Utils.getApp()).getCommonElements());
    }

    @Override
    public void start() {

    }

    @Override
    public void getICBCToken(String bankCode, String deviceId) {
        // The login check reads the current value of the live app config. When the user is signed
        // out, the method opens the login route and returns before any cancel or request.
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if(!appConfig.isLogin()){
            ARouterUtils.globalStart("/app/MainLogin").navigation(AppUtils.getActivity(), new StartCallback());
            return;
        }

        cancel("getICBCToken");
        // The request body is built from the service number in the app config, a fixed bank code
        // and the device id read through DeviceUtils.
        Map map = new HashMap();
        map.put("serviceNumber", appConfig.getServiceNo());
        map.put("bankCode", "ICBC");
        map.put("deviceId", DeviceUtils.getDeviceID());
        // The first call only supplies the RSA key and uniqueId. The real token request is made
        // inside flatMap, so it starts only after the key response passes its code check.
        addRequest("getICBCToken", RequestManager.getInstance().getPortalNewService().getSecretKey().subscribeOn(Schedulers.io()).flatMap(new Function<BasePortalResponse<GetSecretKeyResponse>, ObservableSource<BasePortalResponse<ICBCTokenResponse>>>() {
            @Override
            public ObservableSource<BasePortalResponse<ICBCTokenResponse>> apply(@NonNull BasePortalResponse<GetSecretKeyResponse> getSecretKeyResponseBasePortalResponse) throws Throwable {
                PortalReturnCode.checkPortalCode(getSecretKeyResponseBasePortalResponse);
                // A fresh AES key is made per request with its first eight characters dropped. Its
                // bytes are RSA-wrapped on the next line and sent Base64-encoded as the secret
                // key.
                String key = AESUtil.genKeyAES2().substring(8);
                byte[] aesByteResult = RSAUtil.encryptByPublicKey(key.getBytes(), getSecretKeyResponseBasePortalResponse.getData().getRsaKey());
                CommonSecretBean commonSecretBean = new CommonSecretBean();
                // The map serialised here is encrypted with the key and a fixed third argument,
                // the same pattern the other requests use.
                String encryptAES = AESUtil.encryptAES(JSON.toJSONString(map), key, "tdrdadq59tbss5Y5");
                commonSecretBean.setEncryptData(encryptAES);
                commonSecretBean.setSecretKey(Base64.encode(aesByteResult));
                commonSecretBean.setUniqueId(getSecretKeyResponseBasePortalResponse.getData().getUniqueId());
                // The bean is converted to a map and passed as the service call's parameters.
                Map commonSecretMap = commonSecretBean.toMap();
                return RequestManager.getInstance().getPortalNewService().getICBCToken(commonSecretMap);
            }
        }).map(new Function<BasePortalResponse<ICBCTokenResponse>, ICBCTokenResponse>() {
            @Override
            public ICBCTokenResponse apply(@NonNull BasePortalResponse<ICBCTokenResponse> basePortalResponse) throws Throwable {
                // The token response is checked as well, and only its data object moves on to
                // onSuccess.
                PortalReturnCode.checkPortalCode(basePortalResponse);
                return basePortalResponse.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<ICBCTokenResponse>(view) {
            @Override
            protected void onSuccess(ICBCTokenResponse response) {
                PayhubResponse mPayhubResponse = new PayhubResponse();
                mPayhubResponse.setOpenUrl(response.getOpenUrl());
                mPayhubResponse.setAreaCode(response.getAreaCode());
                // The locale is "en-US" when the app language is English and "zh-TW" otherwise.
                mPayhubResponse.setDse_locale(LangUtils.isEn()?"en-US" :"zh-TW");
                mPayhubResponse.setAppID(response.getAppId());
                mPayhubResponse.setAppCustID(response.getAppCustId());
                mPayhubResponse.setMerID(response.getMerId());
                mPayhubResponse.setToken(response.getToken());
                // Only views that implement ICBCContract.View receive the payload, serialised with
                // Gson. For any other view the token is discarded.
                if (view instanceof ICBCContract.View) {
                    ((ICBCContract.View) view).showPayHubToken(new Gson().toJson(mPayhubResponse));
                }
            }
        }));
    }


    /**
     * Example: payAmount "100.00" and accountNumber "A1" give
     * {"totalPayAmount":"100.00","billPaySubmitItemList":[{"accountNumber":"A1","payAmount":"100.00"}]}.
     * There is only one item, so the total always equals that item's amount.
     */
    public void paymentBillSubmit(String payAmount, String accountNumber) {
        cancel("paymentBillSubmit");
        ArrayList billPaySubmitItemList = new ArrayList();
        Map payMap = new HashMap();
        payMap.put("accountNumber", accountNumber);
        payMap.put("payAmount", payAmount);
        // The list is empty at this point, so inserting at index 0 is the same as appending.
        billPaySubmitItemList.add(0, payMap);
        Map map = new HashMap();
        map.put("totalPayAmount", payAmount);
        map.put("billPaySubmitItemList", billPaySubmitItemList);

        // The tag matches the one cancelled at the start of the method, so a second submit drops
        // one still pending.
        addRequest("paymentBillSubmit", RequestManager.getInstance().getPortalNewService().getSecretKey().subscribeOn(Schedulers.io()).flatMap(new Function<BasePortalResponse<GetSecretKeyResponse>, ObservableSource<BasePortalResponse<ICBCTokenResponse>>>() {
            @Override
            public ObservableSource<BasePortalResponse<ICBCTokenResponse>> apply(@NonNull BasePortalResponse<GetSecretKeyResponse> getSecretKeyResponseBasePortalResponse) throws Throwable {
                PortalReturnCode.checkPortalCode(getSecretKeyResponseBasePortalResponse);
                String key = AESUtil.genKeyAES2().substring(8);
                byte[] aesByteResult = RSAUtil.encryptByPublicKey(key.getBytes(), getSecretKeyResponseBasePortalResponse.getData().getRsaKey());
                CommonSecretBean commonSecretBean = new CommonSecretBean();
                String encryptAES = AESUtil.encryptAES(JSON.toJSONString(map), key, "tdrdadq59tbss5Y5");
                commonSecretBean.setEncryptData(encryptAES);
                commonSecretBean.setSecretKey(Base64.encode(aesByteResult));
                commonSecretBean.setUniqueId(getSecretKeyResponseBasePortalResponse.getData().getUniqueId());
                Map commonSecretMap = commonSecretBean.toMap();
                return RequestManager.getInstance().getPortalNewService().paymentBillSubmit(commonSecretMap);
            }
        }).map(new Function<BasePortalResponse<ICBCTokenResponse>, ICBCTokenResponse>() {
            @Override
            public ICBCTokenResponse apply(@NonNull BasePortalResponse<ICBCTokenResponse> basePortalResponse) throws Throwable {
                PortalReturnCode.checkPortalCode(basePortalResponse);
                return basePortalResponse.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<ICBCTokenResponse>(view) {
            // This override does not call super, so errors are only written to the log and the
            // view is not told about them.
            @Override
            public void onError(Throwable e) {
                BuddyLogsUtils.e(e);
            }

            // A successful submit changes nothing, and the returned data is not used.
            @Override
            protected void onSuccess(ICBCTokenResponse response) {
            }
        }));
    }
}
