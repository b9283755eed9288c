/*
 * Fetches terms-and-conditions content for two parts of the data service screen and hands each
 * result to the view. getDataLock and getDataNotify build the same request map from the shared
 * CommonElements plus fixed module, method and API names, differing only in the infoType value.
 * Each runs the call on an io thread and turns a non-success status into a RequestErrorException
 * inside map. The response is then delivered on the Android main thread through a
 * WsdlCallbackWrapper. Both methods register their subscription under one key with cancel and
 * addRequest.
 */
package com.talmetec.presenter.data;

import com.talmetec.contract.data.DataServiceManageContract;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DataServiceManagePresenter extends CommonPresenter implements DataServiceManageContract.Presenter {
    /**
     * The view is taken as the contract's View type, which is the type the onSuccess callbacks
     * below cast it back to.
     */
    public DataServiceManagePresenter(DataServiceManageContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getDataLock() {
        // The first eight entries come from the shared CommonElements and the rest are fixed;
        // infoType "3" is what separates this request from the "4" sent by getDataNotify.
        Map<String, String> requestData = new HashMap<>();
        requestData.put("appName", commonElements.getAppName());
        requestData.put("appVersion", commonElements.getAppVersion());
        requestData.put("deviceType", commonElements.getDeviceType());
        requestData.put("osVersion", commonElements.getOsVersion());
        requestData.put("guid", commonElements.getGuid());
        requestData.put("deviceId", commonElements.getDeviceId());
        requestData.put("lang", commonElements.getLang());
        requestData.put("osTypeId", commonElements.getOsTypeId());
        requestData.put("apiVersion", "1.8.0");
        requestData.put("moduleName", "getTermAndCondition");
        requestData.put("methodName", "getTermAndCondition");
        requestData.put("apiName", "getTermAndCondition");
        requestData.put("infoType", "3");

        // getDataNotify uses the same key "getTermAndCondition", so this cancel call and the
        // following addRequest act on whichever of the two requests was registered under that key
        // before.
        cancel("getTermAndCondition");
        addRequest("getTermAndCondition", RequestManager.getInstance().getJsonCtmService().getNewTermAndCondition(requestData)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetNewTermAndConditionResponse, GetNewTermAndConditionResponse>() {
                    @Override
                    public GetNewTermAndConditionResponse apply(@NonNull GetNewTermAndConditionResponse response) throws Exception {
                        // Any status that WsdlReturnCode does not count as success ends the stream
                        // here: the thrown RequestErrorException skips onSuccess and goes to the
                        // wrapper's error path.
                        if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                            // Code 996 takes its text from the server's own message through
                            // getMessage_996; every other failing code uses a string resource
                            // chosen by resultMessageResId.
                            if (WsdlReturnCode.getCode(response.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
                            }
                        }
                        // A successful response passes through unchanged, so this map step only
                        // acts as the status gate.
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetNewTermAndConditionResponse>(view) {
                    @Override
                    protected void onSuccess(GetNewTermAndConditionResponse data) {
                        ((DataServiceManageContract.View) DataServiceManagePresenter.this.view).showDataLock(data);
                    }
                }));
    }

    @Override
    public void getDataNotify() {

        Map<String, String> requestData = new HashMap<>();
        requestData.put("appName", commonElements.getAppName());
        requestData.put("appVersion", commonElements.getAppVersion());
        requestData.put("deviceType", commonElements.getDeviceType());
        requestData.put("osVersion", commonElements.getOsVersion());
        requestData.put("guid", commonElements.getGuid());
        requestData.put("deviceId", commonElements.getDeviceId());
        requestData.put("lang", commonElements.getLang());
        requestData.put("osTypeId", commonElements.getOsTypeId());
        requestData.put("apiVersion", "1.8.0");
        requestData.put("moduleName", "getTermAndCondition");
        requestData.put("methodName", "getTermAndCondition");
        requestData.put("apiName", "getTermAndCondition");
        // Identical to getDataLock except for infoType "4" and the view method, showDataNotify,
        // that receives the result.
        requestData.put("infoType", "4");

        // Same key as getDataLock, so a call to either method reaches the other's registration
        // under "getTermAndCondition".
        cancel("getTermAndCondition");
        addRequest("getTermAndCondition", RequestManager.getInstance().getJsonCtmService().getNewTermAndCondition(requestData)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetNewTermAndConditionResponse, GetNewTermAndConditionResponse>() {
                    @Override
                    public GetNewTermAndConditionResponse apply(@NonNull GetNewTermAndConditionResponse response) throws Exception {
                        if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                            if (WsdlReturnCode.getCode(response.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
                            }
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetNewTermAndConditionResponse>(view) {
                    @Override
                    protected void onSuccess(GetNewTermAndConditionResponse data) {
                        ((DataServiceManageContract.View) DataServiceManagePresenter.this.view).showDataNotify(data);
                    }
                }));
    }

}
