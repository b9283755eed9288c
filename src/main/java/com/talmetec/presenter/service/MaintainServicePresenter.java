/*
 * Looks up repair-order status for an invoice number. searchServices builds a flat parameter map
 * from the shared app and device details plus fixed API identifiers and sends it on the io thread.
 * A non-success status becomes a RequestErrorException, and a successful response goes to the view
 * on the main thread. The request is cancelled and registered again under one action name.
 */
package com.talmetec.presenter.service;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.net.RequestErrorException;
import com.talmetec.contract.service.MaintainServiceContract;
import com.talmetec.model.json.response.CheckInvoiceInfoResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class MaintainServicePresenter extends CommonPresenter implements MaintainServiceContract.Presenter {
    public MaintainServicePresenter(MaintainServiceContract.View mView, CommonElements commonElements) {
        super(mView, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void searchServices(String invoiceNum) {
        // Most entries come from commonElements; apiVersion, systemModel, apiName and
        // systemChannel are fixed literals.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appName", commonElements.getAppName());
        paramsMap.put("appVersion", commonElements.getAppVersion());
        paramsMap.put("deviceType", commonElements.getDeviceType());
        paramsMap.put("osVersion", commonElements.getOsVersion());
        paramsMap.put("guid", commonElements.getGuid());
        paramsMap.put("deviceId", commonElements.getDeviceId());
        paramsMap.put("lang", commonElements.getLang());
        paramsMap.put("osTypeId", commonElements.getOsTypeId());
        paramsMap.put("apiVersion", "1.8.0");
        paramsMap.put("systemModel", "GetRepairOrderStatusReq");
        paramsMap.put("apiName", "GetRepairOrderStatusReq");
        paramsMap.put("systemChannel", "CTM Buddy");
        // requestId is the current time in milliseconds, so two searches in the same millisecond
        // send the same id.
        paramsMap.put("requestId", String.valueOf(System.currentTimeMillis()));

        paramsMap.put("invoiceNum", invoiceNum);
        // The action name differs from the method name; cancel and addRequest must both use this
        // same string for a new search to replace the previous one.
        final String action = "checkInvoiceInfo";
        cancel(action);
        WsdlCallbackWrapper wrapper;
        wrapper = RequestManager.getInstance().getJsonCtmService().getRepairOrderStatusReq(paramsMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<CheckInvoiceInfoResponse, CheckInvoiceInfoResponse>() {
                    @Override
                    public CheckInvoiceInfoResponse apply(CheckInvoiceInfoResponse bean) {
                        if (!WsdlReturnCode.isSuccess(bean.getStatus())) {
                            // Status code 996 gets a message built from the server's own message
                            // text; any other failure uses a local string resource chosen from the
                            // status.
                            if (WsdlReturnCode.getCode(bean.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(bean.getStatus()), WsdlReturnCode.getMessage_996(view, bean.getMessage()));
                            } else {
                                // Throwing inside map ends the stream with an error, so onSuccess
                                // never runs for a failed status.
                                throw new RequestErrorException(WsdlReturnCode.getCode(bean.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(bean.getStatus())));
                            }
                        }
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<CheckInvoiceInfoResponse>(view) {
                    @Override
                    protected void onSuccess(CheckInvoiceInfoResponse response) {
                        ((MaintainServiceContract.View) MaintainServicePresenter.this.view).showServices(response);
                    }
                });
        this.addRequest(action, wrapper);
    }
}
