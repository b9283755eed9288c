/*
 * Loads bills through the portal service in two stages per call: getSecretKey, then an encrypted
 * request for either the bill list (by uuid) or one bill's image (by account, cycle and type).
 * Each payload is built as JSON before the chain starts and AES-encrypted under a new key string
 * inside flatMap. It is sent with that key RSA-encrypted with the returned rsaKey and
 * Base64-encoded. Both responses are checked with PortalReturnCode and unwrapped to their data
 * before they reach the typed view on the main thread.
 */
package com.talmetec.presenter.bill;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.contract.bill.MyDigitBillContract2023;
import com.talmetec.model.bill.request.CommonSecretBean;
import com.talmetec.model.json.response.BillImageListResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.utils.Base64;
import com.talmetec.utils.LogUtil;
import com.talmetec.common.utils.RSAUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MyDigitBillPresenter2023 extends CommonPresenter implements MyDigitBillContract2023.Presenter {

    /**
     * Typed copy of the view, so results can be delivered without a cast from the base view field.
     */
    private MyDigitBillContract2023.View mView;

    public MyDigitBillPresenter2023(MyDigitBillContract2023.View view, CommonElements commonElements) {
        super(view, commonElements);

        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getBillImageList(String uuid) {
        // The list call is registered under the key getBillCycles, so it cancels, and is cancelled
        // by, only that same key.
        super.cancel("getBillCycles");

        // Built now and captured by the lambda; it is serialised only after the key request
        // succeeds.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid", uuid);

        super.addRequest("getBillCycles", RequestManager.getInstance().getPortalNewService()
                .getSecretKey().subscribeOn(Schedulers.io())
                .flatMap(getSecretKeyResponse -> {
                    PortalReturnCode.checkPortalCode(getSecretKeyResponse);

                    // A fresh key string per request: the result of genKeyAES2 minus its first
                    // eight characters.
                    String key = AESUtil.genKeyAES2().substring(8);
                    byte[] encrKeyBytes = RSAUtil.encryptByPublicKey(key.getBytes(), getSecretKeyResponse.getData().getRsaKey());

                    CommonSecretBean scretBean = new CommonSecretBean();
                    // Payload and key travel together; the uniqueId from the key response is sent
                    // back unchanged.
                    scretBean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(jsonObject), key, "tdrdadq59tbss5Y5"));
                    scretBean.setSecretKey(Base64.encode(encrKeyBytes));
                    scretBean.setUniqueId(getSecretKeyResponse.getData().getUniqueId());
                    // This portal call takes the bean flattened with toMap, not the bean itself.
                    return RequestManager.getInstance().getPortalNewService().getBillCycles2023(scretBean.toMap());
                })
                .map(billCycleRespBasePortalResponse -> {
                    // A second check, this time on the bill response; its data is what the view
                    // receives.
                    PortalReturnCode.checkPortalCode(billCycleRespBasePortalResponse);
                    return billCycleRespBasePortalResponse.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BillImageListResponse>(view) {
                    @Override
                    protected void onSuccess(BillImageListResponse billCycleResp) {
                        mView.showBillImageList(billCycleResp);
                    }
                }));
    }

    @Override
    public void getBillImageByCycle(final String accountNumber, final String cycleCode, final String accountType, final String uuid) {
        super.cancel("getBillImageByCycle");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cycleCode", cycleCode);
        jsonObject.put("accountType", accountType);
        jsonObject.put("accountNumber", accountNumber);
        jsonObject.put("uuid", uuid);

        // Writes the request JSON to the log at error level, before it is encrypted.
        LogUtil.e(JSON.toJSONString(jsonObject));

        super.addRequest("getBillImageByCycle", RequestManager.getInstance().getPortalNewService()
                .getSecretKey().subscribeOn(Schedulers.io())
                .flatMap(getSecretKeyResponse -> {
                    //首先校验接口是否请求成功
                    PortalReturnCode.checkPortalCode(getSecretKeyResponse);

                    String key = AESUtil.genKeyAES2().substring(8);
                    byte[] encrKeyBytes = RSAUtil.encryptByPublicKey(key.getBytes(), getSecretKeyResponse.getData().getRsaKey());

                    CommonSecretBean scretBean = new CommonSecretBean();
                    scretBean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(jsonObject), key, "tdrdadq59tbss5Y5"));
                    scretBean.setSecretKey(Base64.encode(encrKeyBytes));
                    scretBean.setUniqueId(getSecretKeyResponse.getData().getUniqueId());
                    // Same key exchange as the list call; this endpoint returns a String in its
                    // data field.
                    return RequestManager.getInstance().getPortalNewService().getBillPdf2023(scretBean.toMap());
                })
                .map(new Function<BasePortalResponse<String>, String>() {
                    @Override
                    public String apply(BasePortalResponse<String> billCycleDetailRespBasePortalResponse) throws Exception {
                        PortalReturnCode.checkPortalCode(billCycleDetailRespBasePortalResponse);
                        return billCycleDetailRespBasePortalResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<String>(view) {
                    @Override
                    protected void onSuccess(String imageUrl) {
                        // The string is passed to showBillImageByCycle as it is.
                        mView.showBillImageByCycle(imageUrl);
                    }
                }));
    }

}
