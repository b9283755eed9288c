/*
 * Sends self-check requests and hands their results to a DetectionContract.View. Both request
 * methods build a parameter map from commonElements plus the call's names. updateSelfCheckInfo
 * also Base64-encodes its six text arguments into that map. The calls run on an I/O thread, and
 * results reach the view on the Android main thread through WsdlCallbackWrapper subscribers.
 */
package com.talmetec.presenter.hotline;

import android.annotation.SuppressLint;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.hotline.DetectionContract;
import com.talmetec.model.json.response.GetSelfCheckHistoryByGuidData;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.Base64;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class DetectionPresenter extends CommonPresenter implements DetectionContract.Presenter {

    /**
     * Passes the view and commonElements to CommonPresenter; the request methods read both from
     * there.
     */
    public DetectionPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * Submits a self-check report. The six text arguments are each Base64-encoded into the fields
     * address, address2, customerName, contactNo, reportText and message, in that order, and the
     * response goes to updateSelfCheckInfoSuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateSelfCheckInfo(String orderNo, String city, String desc, String serialNo, String smDesc, String type, boolean isMainPage) {
        HashMap<String,String> params = new HashMap<>();
        params.put("appName",commonElements.getAppName());
        params.put("appVersion",commonElements.getAppVersion());
        params.put("deviceType",commonElements.getDeviceType());
        params.put("osVersion",commonElements.getOsVersion());
        params.put("deviceId",commonElements.getDeviceId());
        params.put("lang",commonElements.getLang());
        params.put("osTypeId",commonElements.getOsTypeId());
        params.put("apiVersion","1.0.0");
        params.put("guid",commonElements.getGuid());
        params.put("moduleName", "updateSelfCheckInfo");
        params.put("methodName","updateSelfCheckInfo");
        params.put("apiName","updateSelfCheckInfo");
        params.put("address", Base64.encode(orderNo));
        params.put("address2",Base64.encode(city));
        params.put("customerName",Base64.encode(desc));
        params.put("contactNo",Base64.encode(serialNo));
        params.put("reportText",Base64.encode(smDesc));
        params.put("message",Base64.encode(type));
        cancel("updateSelfCheckInfo");
        // Here observeOn comes before map, so the status check runs on the main thread.
        RequestManager.getInstance().getJsonCtmService().updateSelfCheckInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<GetSelfCheckHistoryByGuidData, GetSelfCheckHistoryByGuidData>() {
            @Override
            public GetSelfCheckHistoryByGuidData apply(GetSelfCheckHistoryByGuidData data) throws Exception {
                String status = data.getStatus();
                if(!WsdlReturnCode.isSuccess(status)){
                    // On the main page a failed status is passed through silently
                    if(isMainPage){
                        return data;
                    }else{
                        // Off the main page, the error text comes from the string resource for the
                        // status, not from the server message. For example, with isMainPage false
                        // a failing status never reaches updateSelfCheckInfoSuccess.
                        throw new RequestErrorException(WsdlReturnCode.getCode(status),view.getResString(WsdlReturnCode.resultMessageResId(status)));
                    }
                }
                return data;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<GetSelfCheckHistoryByGuidData>(view) {
            @Override
            protected void onSuccess(GetSelfCheckHistoryByGuidData data) {
                ((DetectionContract.View)DetectionPresenter.this.view).updateSelfCheckInfoSuccess(data);
            }
        });
    }

    /**
     * Loads the self-check history for this device's guid and shows its list.
     */
    @Override
    public void getSelfCheckHistoryByGuid() {
        HashMap<String,String> params = new HashMap<>();
        params.put("appName",commonElements.getAppName());
        params.put("appVersion",commonElements.getAppVersion());
        params.put("deviceType",commonElements.getDeviceType());
        params.put("osVersion",commonElements.getOsVersion());
        params.put("deviceId",commonElements.getDeviceId());
        params.put("lang",commonElements.getLang());
        params.put("osTypeId",commonElements.getOsTypeId());
        params.put("guid",commonElements.getGuid());
        params.put("apiVersion","1.0.0");
        params.put("moduleName", "getSelfCheckHistoryByGuid");
        params.put("methodName","getSelfCheckHistoryByGuid");
        params.put("apiName","getSelfCheckHistoryByGuid");

        cancel("getSelfCheckHistoryByGuid");
        // The map step returns its input unchanged, so every response reaches onSuccess whatever
        // its status.
        RequestManager.getInstance().getJsonCtmService().getSelfCheckHistoryByGuid(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<GetSelfCheckHistoryByGuidData, GetSelfCheckHistoryByGuidData>() {
            @Override
            public GetSelfCheckHistoryByGuidData apply(GetSelfCheckHistoryByGuidData getSelfCheckHistoryByGuidData) throws Exception {
                return getSelfCheckHistoryByGuidData;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<GetSelfCheckHistoryByGuidData>(view) {
            // Only data.getList() is passed on to showSelfCheckInfoList.
            @Override
            protected void onSuccess(GetSelfCheckHistoryByGuidData data) {
                ((DetectionContract.View)DetectionPresenter.this.view).showSelfCheckInfoList(data.getList());
            }
        });

    }

    /**
     * start does nothing; the history is loaded only when getSelfCheckHistoryByGuid is called.
     */
    @Override
    public void start() {

    }

}
