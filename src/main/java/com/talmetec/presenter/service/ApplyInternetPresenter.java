/*
 * Searches fibre network coverage by keyword and page number through the JSON service. Each call
 * first cancels, and then registers, a request under the key "getFBBNetworkCoverageInfoByName",
 * using the request tracking inherited from CommonPresenter. A successful status with no fibre
 * entries is turned into a 998 error. Other failures map to localized text, and a non-empty result
 * is passed to the view on the main thread.
 */
package com.talmetec.presenter.service;

import com.talmetec.contract.service.ApplyInternetContract;
import com.talmetec.model.json.response.GetFBBNetworkCoverageInfoByNameResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * The view and common elements are passed to CommonPresenter, and this class reads them back
 * through the inherited view and commonElements.
 */
public class ApplyInternetPresenter extends CommonPresenter implements ApplyInternetContract.Presenter {
    public ApplyInternetPresenter(ApplyInternetContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void searchAddress(String destName, int page) {
        // Common fields are copied into a flat map, and moduleName, methodName and apiName all
        // name the same call.
        HashMap<String, String> params = new HashMap<>();

        //start add common struct
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        //end add common struct

        params.put("moduleName", "getFBBNetworkCoverageInfoByName");
        params.put("methodName", "getFBBNetworkCoverageInfoByName");
        params.put("apiName", "getFBBNetworkCoverageInfoByName");
        // The single-argument URLEncoder.encode uses the platform default charset, so a space in
        // the keyword is sent as "+".
        params.put("keyword", URLEncoder.encode(destName));
        // The page number is turned into text by concatenation, so page 2 is sent as "2".
        params.put("page", page + "");
        // Uses the same key string that addRequest registers just below. The two calls are paired
        // only by that literal, so changing one requires changing the other.
        cancel("getFBBNetworkCoverageInfoByName");
        // subscribeWith returns the wrapper that was passed in, and the cast lets it be stored
        // under the key.
        addRequest("getFBBNetworkCoverageInfoByName", (WsdlCallbackWrapper) RequestManager.getInstance().getJsonCtmService().getFBBNetworkCoverageInfoByName(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetFBBNetworkCoverageInfoByNameResponse, GetFBBNetworkCoverageInfoByNameResponse>() {
                    @Override
                    public GetFBBNetworkCoverageInfoByNameResponse apply(GetFBBNetworkCoverageInfoByNameResponse getFBBNetworkCoverageInfoByNameResponse) throws Exception {

                        // This applies only to a success status. A success status with a null or
                        // empty fiber list is still reported as 998, and a failed status is
                        // handled below with its own text.
                        if (WsdlReturnCode.isSuccess(getFBBNetworkCoverageInfoByNameResponse.getStatus())
                                && (getFBBNetworkCoverageInfoByNameResponse.getFiberList() == null || getFBBNetworkCoverageInfoByNameResponse.getFiberList().size() == 0)) {
                            // The error code is the literal 998, and its text comes from
                            // resultMessageResId("998"), not from the actual success status.
                            throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        if (!WsdlReturnCode.isSuccess(getFBBNetworkCoverageInfoByNameResponse.getStatus())) {
                            // WsdlReturnCode.getCode turns the status string into the number
                            // compared here, and the same value is used as the error code.
                            if (WsdlReturnCode.getCode(getFBBNetworkCoverageInfoByNameResponse.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getFBBNetworkCoverageInfoByNameResponse.getStatus()),
                                        WsdlReturnCode.getMessage_996(view, getFBBNetworkCoverageInfoByNameResponse.getMessage()));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getFBBNetworkCoverageInfoByNameResponse.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(getFBBNetworkCoverageInfoByNameResponse.getStatus())));
                            }
                        }
                        // Reached only on a success status with at least one fibre entry.
                        return getFBBNetworkCoverageInfoByNameResponse;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetFBBNetworkCoverageInfoByNameResponse>(view) {
                    // The cast relies on the constructor, which accepts only an
                    // ApplyInternetContract.View and passes it to the superclass.
                    @Override
                    protected void onSuccess(GetFBBNetworkCoverageInfoByNameResponse getFBBNetworkCoverageInfoByNameResponse) {
                        ((ApplyInternetContract.View) view).showAddressResult(getFBBNetworkCoverageInfoByNameResponse);
                    }
                }));
    }
}
