/*
 * Sends three account requests to the portal, each as a two-step RxJava chain: fetch an RSA public
 * key and a unique id, then post the payload encrypted under a fresh AES key. Each public method
 * passes its tag to cancel, builds a JSON payload or takes the given bean, and registers the new
 * subscription under the same tag with addRequest. The loading indicator is switched on at
 * subscription and off in doFinally. Results are delivered on the Android main thread to the
 * contract View.
 */
package com.talmetec.presenter.bill;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.utils.Base64;
import com.talmetec.common.utils.RSAUtil;
import com.talmetec.common.utils.SharedPreferencesUtils;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.bill.UpdateUserContactContract;
import com.talmetec.model.bill.request.UpdateInfoSubmitBean;
import com.talmetec.model.bill.response.CheckUserServiceNumResponse;
import com.talmetec.model.bill.response.GetAccountContactInfoResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.common.utils.AESUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class UpdateUserContactPresenter extends CommonPresenter implements UpdateUserContactContract.Presenter {
    final String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";
    final String IV = "IV_PLACEHOLDER";

    public UpdateUserContactPresenter(BaseView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void checkUserAccount(String accountType, String serviceNumber, String govIdLast4) {
        // Uses the same tag that is later passed to addRequest, so a request registered by an
        // earlier call under this tag is passed to cancel before the new one starts.
        cancel("checkUserAccount");


        // Plain JSON payload; it is serialized with fastjson and AES-encrypted only inside the
        // flatMap, after the key response arrives.
        JSONObject object = new JSONObject();
        object.put("accountType", accountType);
        object.put("serviceNumber", serviceNumber);
        object.put("govIdLast4", govIdLast4);

        WsdlCallbackWrapper portal = RequestManager.getInstance().getPortalNewService().getSecretKey()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(it->{showLoading(true);})
                .flatMap(res -> {
                    // The key response is checked before its rsaKey and uniqueId are read.
                    PortalReturnCode.checkPortalCode(res);
                    String secretCode = AESUtil.genKeyAES2();
                    // Only the characters from index 8 onward are kept. This shortened string, as
                    // default-charset bytes, is the AES key that is both RSA-encrypted for the
                    // server and used to encrypt the payload.
                    secretCode = secretCode.substring(8);
                    // The per-request AES key is encrypted with the server-supplied public key and
                    // then Base64-encoded into secretKey.
                    byte[] bytes_encrypt = RSAUtil.encryptByPublicKey(secretCode.getBytes(), res.getData().getRsaKey());
                    CommonSecretBean secretBean = new CommonSecretBean();
                    secretBean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(object), secretCode, "AES_IV_PLACEHOLDER"));
                    secretBean.setSecretKey(Base64.encode(bytes_encrypt));
                    // uniqueId from the key response is sent back unchanged alongside the
                    // encrypted data and key.
                    secretBean.setUniqueId(res.getData().getUniqueId());
                    // portal API
                    return RequestManager.getInstance().getPortalNewService().checkUserServiceNum(secretBean.toMap());
                }).map(res->{
                    // The second response is checked the same way; only its data field reaches the
                    // view.
                    PortalReturnCode.checkPortalCode(res);
                    return (res.getData());
                }).observeOn(AndroidSchedulers.mainThread()).doFinally(()->{showLoading(false);})
                .subscribeWith(new WsdlCallbackWrapper<List<CheckUserServiceNumResponse>>(view) {
                    // Unlike in showLoading, the cast here has no instanceof check, so view must
                    // implement UpdateUserContactContract.View.
                    @Override
                    protected void onSuccess(List<CheckUserServiceNumResponse> getSecretKey) {
                        ((UpdateUserContactContract.View) UpdateUserContactPresenter.this.view).checkUserAccountSuccess(getSecretKey);
                    }

                });
        // The subscription is stored under the tag so that the next call's cancel can reach it.
        addRequest("checkUserAccount", portal);

    }

    @Override
    public void getAccountContactInfo(String accountNumber, String serviceNumber) {

        JSONObject object = new JSONObject();
        object.put("accountNumber", accountNumber);
        object.put("serviceNumber", serviceNumber);

        // Called after the payload is built, but nothing has been sent yet, so this order has no
        // effect on the request.
        cancel("getAccountContactInfo");

        WsdlCallbackWrapper portal = RequestManager.getInstance().getPortalNewService().getSecretKey()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(it->{showLoading(true);})
                .flatMap(res -> {
                    PortalReturnCode.checkPortalCode(res);
                    String secretCode = AESUtil.genKeyAES2();
                    // Same key derivation as in checkUserAccount: the characters before index 8
                    // are dropped.
                    secretCode = secretCode.substring(8);
                    byte[] bytes_encrypt = RSAUtil.encryptByPublicKey(secretCode.getBytes(), res.getData().getRsaKey());
                    CommonSecretBean secretBean = new CommonSecretBean();
                    secretBean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(object), secretCode, "AES_IV_PLACEHOLDER"));
                    secretBean.setSecretKey(Base64.encode(bytes_encrypt));
                    secretBean.setUniqueId(res.getData().getUniqueId());
                    // portal API
                    return RequestManager.getInstance().getPortalNewService().getAccountContactInfo(secretBean.toMap());
                }).map(res->{
                    PortalReturnCode.checkPortalCode(res);
                    return (res.getData());
                }).observeOn(AndroidSchedulers.mainThread()).doFinally(()->{showLoading(false);})
                .subscribeWith(new WsdlCallbackWrapper<GetAccountContactInfoResponse>(view) {
                    // Receives a single GetAccountContactInfoResponse rather than a list.
                    @Override
                    protected void onSuccess(GetAccountContactInfoResponse getSecretKey) {
                        ((UpdateUserContactContract.View) UpdateUserContactPresenter.this.view).getAccountContactInfoSuccess(getSecretKey);
                    }

                });
        addRequest("getAccountContactInfo", portal);
    }

    @Override
    public void updateInfoSubmit(UpdateInfoSubmitBean updateInfoSubmitBean) {
        cancel("updateInfoSubmit");
        // When logged in, the caller's bean is changed in place with the current mobile number and
        // the service number category code. Those fields are then included when the bean is
        // serialized below; otherwise they keep whatever the caller set.
        if (CTMApplication.getAppContext().isLogin()) {
            updateInfoSubmitBean.setLoginServiceNumber(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
            // The numeric category code is turned into text with String.valueOf.
            updateInfoSubmitBean.setLoginServiceNumberCategory(String.valueOf(CTMApplication.getAppContext().getCommonElements().getServiceNoCode()));
        }
        WsdlCallbackWrapper portal = RequestManager.getInstance().getPortalNewService().getSecretKey()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(it->{showLoading(true);})
                .flatMap(res -> {
                    PortalReturnCode.checkPortalCode(res);
                    String secretCode = AESUtil.genKeyAES2();
                    secretCode = secretCode.substring(8);
                    byte[] bytes_encrypt = RSAUtil.encryptByPublicKey(secretCode.getBytes(), res.getData().getRsaKey());
                    CommonSecretBean secretBean = new CommonSecretBean();
                    // The whole bean is serialized, not a hand-built JSONObject, so every field
                    // fastjson picks up is sent.
                    secretBean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(updateInfoSubmitBean), secretCode, "AES_IV_PLACEHOLDER"));
                    secretBean.setSecretKey(Base64.encode(bytes_encrypt));
                    secretBean.setUniqueId(res.getData().getUniqueId());
                    // portal API
                    return RequestManager.getInstance().getPortalNewService().updateContactInfoSubmit(secretBean.toMap());
                }).map(res->{
                    PortalReturnCode.checkPortalCode(res);
                    return (res.getData());
                }).observeOn(AndroidSchedulers.mainThread()).doFinally(()->{showLoading(false);})
                .subscribeWith(new WsdlCallbackWrapper<String>(view) {
                    // The returned string is ignored; the view only learns that the submission
                    // succeeded.
                    @Override
                    protected void onSuccess(String any) {
                        ((UpdateUserContactContract.View) UpdateUserContactPresenter.this.view).updateInfoSubmitSuccess();
                    }

                });
        addRequest("updateInfoSubmit", portal);
    }

    /**
     * Forwards the loading flag only when the view implements the contract View; for any other
     * BaseView it does nothing.
     */
    private void showLoading(boolean isloading){
        if(this.view instanceof  UpdateUserContactContract.View ){
            ((UpdateUserContactContract.View) view).isLoading(isloading);
        }
    }
}
