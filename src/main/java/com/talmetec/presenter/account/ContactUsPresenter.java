/*
 * Drives a contact screen: it fetches page content through the JSON service, shows the stored
 * mobile number and submits an enquiry form to the portal service. Submission takes two requests
 * in sequence. First, getSecretKey returns an RSA key and a uniqueId. Then the form is serialised
 * to JSON, encrypted under a freshly generated key string, and sent with that string RSA-encrypted
 * alongside it. Both network calls are registered under their method name, so calling one again
 * disposes its earlier subscription first, and results reach the view on the main thread.
 */
package com.talmetec.presenter.account;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.common.utils.Base64;
import com.talmetec.common.utils.RSAUtil;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.account.ContactUsContract;
import com.talmetec.model.bill.response.GetSecretKeyResponse;
import com.talmetec.model.json.response.GetContentInfoResponse;
import com.talmetec.model.json.response.TalkToUsResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.SharedPreferencesUtils;
import com.zenmeno.commonlib.utils.DeviceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactUsPresenter extends CommonPresenter implements ContactUsContract.Presenter {
    public ContactUsPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {
    }

    /**
     * The contact page's content: the address the contact form is sent to. The reply, whatever
     * its status, goes to getContentInfoResult.
     */
    public void getContentInfoReq() {
        // Parameters go out as a flat, unencrypted string map, taken mostly from the injected
        // CommonElements.
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        // apiVersion is fixed, and the module, method and api names all carry the same operation
        // name.
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "getContentInfoReq");
        map.put("methodName", "getContentInfoReq");
        map.put("apiName", "getContentInfoReq");
        // Disposes any getContentInfoReq call still running before the new one is registered under
        // the same key.
        super.cancel("getContentInfoReq");
        super.addRequest("getContentInfoReq", RequestManager.getInstance().getJsonCtmService().getContentInfoReq(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetContentInfoResponse>(view) {
                    // Runs on the main thread because of the observeOn above, so the view may
                    // update its widgets directly.
                    @Override
                    protected void onSuccess(GetContentInfoResponse response) {
                        ((ContactUsContract.View) ContactUsPresenter.this.view).getContentInfoResult(response);
                    }
                }));
    }

    /**
     * The logged-in mobile number, for the form's mobile field.
     */
    public void getMobile() {
        ((ContactUsContract.View) view).showMobile(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
    }

    /**
     * Convenience overload that performs the same submission with isEkyc sent as false.
     */
    public void submitTalkToUs(String customerName, String tel, String serviceType, String email, String enquiryCategory, String desc, String wantLinkDateZone, List<String> attachmentList) {
        submitTalkToUs(customerName, tel, serviceType, email, enquiryCategory, desc, wantLinkDateZone, attachmentList, false);
    }

    public void submitTalkToUs(final String customerName, final String tel,
                               final String serviceType,
                               final String email, final String enquiryCategory, final String desc,
                               final String wantLinkDateZone,
                               final List<String> attachmentList, final boolean isEkyc) {
        // A second submit while one is pending disposes the first chain, so only the latest chain
        // delivers its result to the view.
        super.cancel("submitTalkToUs");
        super.addRequest("submitTalkToUs",
                (WsdlCallbackWrapper) RequestManager.getInstance().getPortalNewService().getSecretKey()
                .subscribeOn(Schedulers.io()).flatMap(new Function<BasePortalResponse<GetSecretKeyResponse>,
                        ObservableSource<TalkToUsResponse>>() {
            @Override
            public ObservableSource<TalkToUsResponse> apply(
                    final BasePortalResponse<GetSecretKeyResponse> response) throws Exception {

                // The key response is checked before its data is read; an exception thrown here
                // ends the chain, and the submit request is never made.
                PortalReturnCode.checkPortalCode(response);
                JSONObject jsonObject = new JSONObject();

                // Device fields come from CommonElements, but osVersion comes from
                // Build.VERSION.RELEASE.
                jsonObject.put("osType", commonElements.getDeviceType());
                jsonObject.put("osVersion", Build.VERSION.RELEASE);
                jsonObject.put("appVersion", commonElements.getAppVersion());
                jsonObject.put("email", email);
                jsonObject.put("customerName", customerName);
                jsonObject.put("attachmentList", attachmentList);
                jsonObject.put("serviceType", serviceType);
                jsonObject.put("tel", tel);
                jsonObject.put("desc", desc);
                jsonObject.put("enquiryCategory", enquiryCategory);
                jsonObject.put("wantLinkDateZone", wantLinkDateZone);
                jsonObject.put("deviceId", DeviceUtils.getDeviceID());
                jsonObject.put("isEkyc", Boolean.valueOf(isEkyc));
                // loginId is added only for a logged-in session; otherwise that key is absent from
                // the JSON rather than null.
                if (BuddyApplication.getInstance().isLogin()) {
                    jsonObject.put("loginId", BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo());
                }

                // The per-request key is the string from genKeyAES2 without its first eight
                // characters; substring(8) throws if that string is shorter than eight.
                String strEncode = AESUtil.genKeyAES2().substring(8);

                // The key's default-charset bytes are encrypted with the rsaKey just returned by
                // getSecretKey.
                byte[] encryptedStrEncode =
                        RSAUtil.
                        encryptByPublicKey(strEncode.getBytes(), response.getData().getRsaKey());
                CommonSecretBean secretBean = new CommonSecretBean();
                // The form JSON is AES-encrypted with the per-request key and a fixed third
                // argument; the encrypted key travels alongside it, Base64-encoded.
                secretBean.setEncryptData(AESUtil.encryptAES(jsonObject.toJSONString(), strEncode, "tdrdadq59tbss5Y5"));
                secretBean.setSecretKey(Base64.encode(encryptedStrEncode));
                // The uniqueId from the key response is passed back unchanged with the submission.
                secretBean.setUniqueId(response.getData().getUniqueId());

                // The bean object itself is sent here, whereas the bill presenters send
                // bean.toMap() of a different CommonSecretBean class.
                return RequestManager.getInstance().getPortalNewService().submitTalkToUsByCTM(secretBean);
            }
        }).subscribeOn(Schedulers.io()).map(new Function<TalkToUsResponse,
                        TalkToUsResponse>() {
            @Override
            public TalkToUsResponse apply(
                    TalkToUsResponse response) throws Exception {
                return response;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<TalkToUsResponse>(view) {
                    // Delivers the submit response to the view on the main thread.
                    @Override
                    protected void onSuccess(TalkToUsResponse response) {
                        ((ContactUsContract.View) ContactUsPresenter.this.view).showSubmitTaliToUsResult(response);
                    }
                }));
    }
}
