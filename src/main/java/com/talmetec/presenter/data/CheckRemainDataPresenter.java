/*
 * Requests prepaid data usage through the SOAP-style CTM service and passes the returned record to
 * the view on the main thread. Unlike the other requests, the envelope is built field by field
 * from the common elements' guid, device type and language, with a blank pass code and flag "0".
 * The subscription is registered under the key "getPrepaidUsageC1", with cancel on that key called
 * first.
 */
package com.talmetec.presenter.data;

import com.talmetec.contract.data.CheckRemainDataContract;
import com.talmetec.model.response.PrepaidUsageC1Envelop;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.model.wsdl.GetPrepaidUsageC1;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CheckRemainDataPresenter extends CommonPresenter implements CheckRemainDataContract.Presenter {

    public CheckRemainDataPresenter(CheckRemainDataContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void getPrepaidDataUsage() {
        String guid = commonElements.getGuid();
        String deviceType = commonElements.getDeviceType();
        String lang = commonElements.getLang();
        GetPrepaidUsageC1 getPrepaidUsageC1 = new GetPrepaidUsageC1();
        getPrepaidUsageC1.setDeviceType(deviceType);
        getPrepaidUsageC1.setPassCode("");
        getPrepaidUsageC1.setGuid(guid);
        getPrepaidUsageC1.setFlag("0");
        getPrepaidUsageC1.setLang(lang);
        cancel("getPrepaidUsageC1");
        addRequest("getPrepaidUsageC1", RequestManager.getInstance().getCtmService().getPrepaidUsage(getPrepaidUsageC1)
                .subscribeOn(Schedulers.io())
                .map(new Function<PrepaidUsageC1Envelop, PrepaidUsageC1Envelop.Return>() {
                    @Override
                    public PrepaidUsageC1Envelop.Return apply(@NonNull PrepaidUsageC1Envelop envelop) throws Exception {
                        String status = envelop.getBody().getGetPrepaidUsageC1Response().getReturn().getStatus();
                        // Only code 996 carries text, taken from the server's message through
                        // getMessage_996. Every other failure code is raised with an empty message
                        // instead of a resource string.
                        if (!WsdlReturnCode.isSuccess(status)) {
                            if (WsdlReturnCode.getCode(status) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, envelop.getBody().getGetPrepaidUsageC1Response().getReturn().getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), "");
                        }

                        // The whole Return record is handed on, so the view reads whatever fields
                        // it needs from it.
                        return envelop.getBody().getGetPrepaidUsageC1Response().getReturn();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<PrepaidUsageC1Envelop.Return>(view) {
                    // The view given to the constructor must implement
                    // CheckRemainDataContract.View, or this cast fails.
                    @Override
                    protected void onSuccess(PrepaidUsageC1Envelop.Return result) {
                        ((CheckRemainDataContract.View) view).showPrepaidDataUsage(result);
                    }
                }));
    }

    @Override
    public void start() {

    }
}
