/*
 * Fetches top-up amounts and a top-up prompt for a mobile number through a two-step encrypted
 * exchange. Each public method first requests an RSA key and unique id, then encrypts its
 * parameter map with a fresh AES key, encrypts that key with RSA, and sends both in a second
 * request. Responses are checked for a portal return code on the io thread and delivered to the
 * view on the main thread. Each method cancels the request under its action name before starting
 * and registers the new subscription with addRequest under that name.
 */
package com.talmetec.presenter.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.contract.service.CreditCardValueContract;
import com.talmetec.model.bill.request.CommonSecretBean;
import com.talmetec.model.bill.response.GetSecretKeyResponse;
import com.talmetec.model.json.response.MobilePPShareTopUpListResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.utils.Base64;
import com.talmetec.common.utils.RSAUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditCardValuePresenter extends CommonPresenter implements CreditCardValueContract.Presenter {
    public CreditCardValuePresenter(CreditCardValueContract.View mView, CommonElements commonElements) {
        super(mView, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getCreditCardReloadMoney(String mobile) {
        // The map is captured by the flatMap function below and serialised to JSON only after the
        // key response arrives.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("paymentType", "WeChat_Topup_Online");
        final String action = "getCreditCardReloadMoney";
        cancel(action);
        WsdlCallbackWrapper wrapper = RequestManager.getInstance().getPortalNewService().getSecretKey().subscribeOn(Schedulers.io()).flatMap(new Function<BasePortalResponse<GetSecretKeyResponse>, ObservableSource<BasePortalResponse<List<MobilePPShareTopUpListResponse.TopUpAmtListBean>>>>() {
            @Override
            public ObservableSource<BasePortalResponse<List<MobilePPShareTopUpListResponse.TopUpAmtListBean>>> apply(BasePortalResponse<GetSecretKeyResponse> getSecretKeyResponseBasePortalResponse) throws Exception {
                // A new AES key is generated for each request; substring(8) drops its first eight
                // characters, and that shortened string is both RSA-encrypted for the server and
                // used to encrypt the payload.
                String sKey = AESUtil.genKeyAES2().substring(8);
                // getData() of the key response is used without a return-code check here, so a
                // failed key call shows up as an exception inside this function, which ends the
                // stream with an error.
                byte[] encrypByte = RSAUtil.encryptByPublicKey(sKey.getBytes(), getSecretKeyResponseBasePortalResponse.getData().getRsaKey());
                CommonSecretBean bean = new CommonSecretBean();
                bean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(map), sKey, "tdrdadq59tbss5Y5"));
                bean.setSecretKey(Base64.encode(encrypByte));
                // The unique id is taken from the same key response whose RSA key encrypted sKey,
                // so the values sent all come from one getSecretKey result.
                bean.setUniqueId(getSecretKeyResponseBasePortalResponse.getData().getUniqueId());
                return RequestManager.getInstance().getPortalNewService().getPrepaidReloadMoney(bean.toMap());
            }
        }).map(new Function<BasePortalResponse<List<MobilePPShareTopUpListResponse.TopUpAmtListBean>>, List<MobilePPShareTopUpListResponse.TopUpAmtListBean>>() {
            @Override
            public List<MobilePPShareTopUpListResponse.TopUpAmtListBean> apply(BasePortalResponse<List<MobilePPShareTopUpListResponse.TopUpAmtListBean>> response) throws Exception {
                // If checkPortalCode throws, the stream ends with an error and onSuccess is not
                // called.
                PortalReturnCode.checkPortalCode(response);
                return response.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<List<MobilePPShareTopUpListResponse.TopUpAmtListBean>>(view) {
            @Override
            protected void onSuccess(List<MobilePPShareTopUpListResponse.TopUpAmtListBean> response) {
                ((CreditCardValueContract.View) CreditCardValuePresenter.this.view).showCreditCardReloadMoneyList(response);
            }
        });
        // Stored under the same action string passed to cancel above.
        this.addRequest(action, wrapper);
    }

    @Override
    public void getTopUpPrompt(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        final String action = "getTopUpPrompt";
        cancel(action);
        // Same key exchange as getCreditCardReloadMoney, but the payload holds only the mobile
        // number and the reply data is a JSON string.
        WsdlCallbackWrapper wrapper = RequestManager.getInstance().getPortalNewService().getSecretKey().subscribeOn(Schedulers.io()).flatMap(new Function<BasePortalResponse<GetSecretKeyResponse>, ObservableSource<BasePortalResponse<String>>>() {
            @Override
            public ObservableSource<BasePortalResponse<String>> apply(BasePortalResponse<GetSecretKeyResponse> getSecretKeyResponseBasePortalResponse) throws Exception {
                String sKey = AESUtil.genKeyAES2().substring(8);
                byte[] encrypByte = RSAUtil.encryptByPublicKey(sKey.getBytes(), getSecretKeyResponseBasePortalResponse.getData().getRsaKey());
                CommonSecretBean bean = new CommonSecretBean();
                bean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(map), sKey, "tdrdadq59tbss5Y5"));
                bean.setSecretKey(Base64.encode(encrypByte));
                bean.setUniqueId(getSecretKeyResponseBasePortalResponse.getData().getUniqueId());
                return RequestManager.getInstance().getPortalNewService().getTopUpPrompt(bean.toMap());
            }
        }).map(new Function<BasePortalResponse<String>, String>() {
            @Override
            public String apply(BasePortalResponse<String> bean) throws Exception {
                PortalReturnCode.checkPortalCode(bean);
                return bean.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<String>(view) {
            @Override
            protected void onSuccess(String s) {
                // The prompt is read from the key that matches the current language: promptWordEn
                // when LangUtils.isEn() is true, otherwise promptWordTw. fastjson's getString
                // returns null when the key is absent.
                JSONObject resultObj = JSON.parseObject(s);
                String promptWord = resultObj.getString(LangUtils.isEn() ? "promptWordEn" : "promptWordTw");
                ((CreditCardValueContract.View) CreditCardValuePresenter.this.view).showTopUpPrompt(promptWord);
            }
        });

        this.addRequest(action, wrapper);
    }
}
