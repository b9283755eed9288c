/*
 * Fetches payment records from two back ends. getPayRecord calls the JSON service directly with
 * plain parameters and turns a failed status into an error. getPayRecordFromPortal (one page at a
 * time) and getPayRecordDetail (one record by apply number) first call getSecretKey. They then
 * encrypt their parameter map under a new key string, send it with the RSA-encrypted key and the
 * uniqueId, and unwrap the checked response data. Each request is keyed by its method name so a
 * repeat call disposes the pending one, and results reach the view on the main thread.
 */
package com.talmetec.presenter.bill;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.contract.bill.PayRecordContract;
import com.talmetec.model.bill.PayRecord;
import com.talmetec.model.bill.PortalPayRecordResponse;
import com.talmetec.model.bill.request.CommonSecretBean;
import com.talmetec.model.bill.response.GetSecretKeyResponse;
import com.talmetec.model.json.GetBankPaymentHist;
import com.talmetec.model.json.response.BankPaymentHistResponse;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.utils.Base64;
import com.talmetec.common.utils.RSAUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PayRecordPresenter extends CommonPresenter implements PayRecordContract.Presenter {
    public PayRecordPresenter(PayRecordContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * Bank payment history of the signed-in user (GetBankPaymentHistReq); the rows go to
     * showPayRecord, a failed status to onSearchError.
     */
    public void getPayRecord() {
        super.cancel("getPayRecord");
        super.addRequest("getPayRecord", RequestManager.getInstance().getJsonCtmService()
                .getBankPaymentHist(new GetBankPaymentHist(commonElements))
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    String status = response.getStatus();
                    if (!WsdlReturnCode.isSuccess(status)) {
                        // The error message is resolved by WsdlReturnCode.getMessage_996 from the
                        // view and the server message.
                        throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, response.getMessage()));
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BankPaymentHistResponse>(view) {
                    @Override
                    protected void onSuccess(BankPaymentHistResponse response) {
                        ((PayRecordContract.View) PayRecordPresenter.this.view).showPayRecord(response);
                    }
                }));
    }

    @Override
    public void getPayRecordFromPortal(final int pageNum) {
        // Raw map captured by the flatMap below; JSON.toJSONString serialises it only after the
        // key request returns.
        final Map map = new HashMap();
        map.put("pageNum", Integer.valueOf(pageNum));
        // Page size is fixed at 20 while the caller picks the page, e.g. pageNum 3 sends pageNum
        // 3, pageSize 20 and the deviceId.
        map.put("pageSize", Integer.valueOf(20));
        map.put("deviceId", this.commonElements.getDeviceId());
        super.cancel("getPayRecordFromPortal");
        super.addRequest("getPayRecordFromPortal", RequestManager.getInstance().getPortalNewService()
                .getSecretKey().subscribeOn(Schedulers.io())
                .flatMap(new Function<BasePortalResponse<GetSecretKeyResponse>,
                                ObservableSource<BasePortalResponse<PortalPayRecordResponse>>>() {
                    @Override
                    public ObservableSource<BasePortalResponse<PortalPayRecordResponse>> apply(
                            final BasePortalResponse<GetSecretKeyResponse> response) throws Exception {
                        // The key response is checked here, before getData is read for rsaKey and
                        // uniqueId.
                        PortalReturnCode.checkPortalCode(response);

                        // A new key string per request: the result of genKeyAES2 without its first
                        // eight characters.
                        String key = AESUtil.genKeyAES2().substring(8);
                        // That key, as default-charset bytes, is encrypted with the server's
                        // rsaKey and then Base64-encoded into secretKey.
                        byte[] encrKeyBytes = RSAUtil.encryptByPublicKey(key.getBytes(), response.getData().getRsaKey());

                        CommonSecretBean scretBean = new CommonSecretBean();
                        // The page parameters are AES-encrypted with the per-request key and a
                        // fixed third argument.
                        scretBean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(map), key, "tdrdadq59tbss5Y5"));
                        scretBean.setSecretKey(Base64.encode(encrKeyBytes));
                        scretBean.setUniqueId(response.getData().getUniqueId());
                        // The portal endpoint takes the bean as a flat map via toMap.
                        return RequestManager.getInstance().getPortalNewService().getPendingRecord(scretBean.toMap());
                    }
                }).map(new Function<BasePortalResponse<PortalPayRecordResponse>, PortalPayRecordResponse>() {
                    @Override
                    public PortalPayRecordResponse apply(BasePortalResponse<PortalPayRecordResponse> response) throws Exception {
                        // Checks the page response and passes on only its data; an exception here
                        // goes to the wrapper's error path instead of onSuccess.
                        PortalReturnCode.checkPortalCode(response);
                        return response.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<PortalPayRecordResponse>(view) {
                    @Override
                    protected void onSuccess(PortalPayRecordResponse payRecordResponse) {
                        ((PayRecordContract.View) PayRecordPresenter.this.view).showPortalPayRecord(payRecordResponse);
                    }
                }));
    }

    @Override
    public void getPayRecordDetail(final String applyNumber) {
        // Only deviceId and applyNumber go into the encrypted payload.
        final Map map = new HashMap();
        map.put("deviceId", this.commonElements.getDeviceId());
        map.put("applyNumber", applyNumber);
        // A new detail request disposes any pending one, so a quick second selection shows only
        // the later record.
        super.cancel("getPayRecordDetail");
        super.addRequest("getPayRecordDetail", RequestManager.getInstance().getPortalNewService()
                .getSecretKey().subscribeOn(Schedulers.io())
                .flatMap(new Function<BasePortalResponse<GetSecretKeyResponse>,
                                ObservableSource<BasePortalResponse<PayRecord>>>() {
                    @Override
                    public ObservableSource<BasePortalResponse<PayRecord>> apply(
                            final BasePortalResponse<GetSecretKeyResponse> response) throws Exception {
                        PortalReturnCode.checkPortalCode(response);

                        String key = AESUtil.genKeyAES2().substring(8);
                        byte[] encrKeyBytes = RSAUtil.encryptByPublicKey(key.getBytes(), response.getData().getRsaKey());

                        CommonSecretBean scretBean = new CommonSecretBean();
                        scretBean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(map), key, "tdrdadq59tbss5Y5"));
                        scretBean.setSecretKey(Base64.encode(encrKeyBytes));
                        scretBean.setUniqueId(response.getData().getUniqueId());

                        // Same key exchange as the page request, made against the detail endpoint.
                        return RequestManager.getInstance().getPortalNewService().getPendingRecordDetail(scretBean.toMap());
                    }
                }).map(new Function<BasePortalResponse<PayRecord>, PayRecord>() {
                    @Override
                    public PayRecord apply(BasePortalResponse<PayRecord> response) throws Exception {
                        // Unwraps the single PayRecord from the checked response.
                        PortalReturnCode.checkPortalCode(response);
                        return response.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<PayRecord>(view) {
                    // Receives the record on the main thread, after both portal checks have
                    // passed.
                    @Override
                    protected void onSuccess(PayRecord payRecord) {
                        ((PayRecordContract.View) PayRecordPresenter.this.view).showPayRecordDetail(payRecord);
                    }
                }));
    }

    @Override
    public void start() {
    }
}
