/*
 * Loads two texts, postpaid and prepaid, from the same term-and-condition endpoint; the two
 * requests differ only in infoType (7 or 8) and in the request tag. Each method sends the shared
 * parameter map on the IO scheduler and turns a non-success status into a RequestErrorException in
 * map. On the main thread it then passes the Chinese or English content to the matching view
 * method, depending on whether lang equals "C".
 */
package com.talmetec.presenter.service;

import com.talmetec.contract.service.USSDContract;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class USSDPresenter extends CommonPresenter implements USSDContract.Presenter {

    public USSDPresenter(USSDContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * Fetches infoType 7 and shows the content chosen by language through showPostpaidUSSD.
     */
    @Override
    public void getPostpaidUSSD() {

        HashMap<String, String> param = new HashMap<>();
        param.put("appName", commonElements.getAppName());
        param.put("appVersion", commonElements.getAppVersion());
        param.put("deviceType", commonElements.getDeviceType());
        param.put("osVersion", commonElements.getOsVersion());
        param.put("guid", commonElements.getGuid());
        param.put("deviceId", commonElements.getDeviceId());
        param.put("lang", commonElements.getLang());
        param.put("osTypeId", commonElements.getOsTypeId());

        param.put("apiVersion", "1.8.0");
        param.put("moduleName", "getTermAndCondition");
        param.put("methodName", "getTermAndCondition");
        param.put("apiName", "getTermAndCondition");

        // infoType is the only request field that differs from getPrepaidUSSD, and it is sent as
        // the string "7", not as a number.
        param.put("infoType", "7");

        // Each method uses its own tag, so a call to one only targets a pending request started
        // by the same method.
        cancel("getTermAndCondition");
        addRequest("getTermAndCondition",RequestManager.getInstance().getJsonCtmService().getNewTermAndCondition(param).subscribeOn(Schedulers.io())
                .map(new Function<GetNewTermAndConditionResponse, GetNewTermAndConditionResponse>() {
                    @Override
                    public GetNewTermAndConditionResponse apply(GetNewTermAndConditionResponse result) throws Exception {

                        // Only two outcomes exist for a failure here: 996 with the server-derived
                        // message, or the generic resource for any other code.
                        if (!WsdlReturnCode.isSuccess(result.getStatus())) {
                            int code = WsdlReturnCode.getCode(result.getStatus());

                            // The test uses the value returned by WsdlReturnCode.getCode, not a
                            // direct parse of the status string.
                            if (code == 996) {
                                throw new RequestErrorException(code, WsdlReturnCode.getMessage_996(view, result.getMessage()));
                            }

                            throw new RequestErrorException(code, view.getResString(WsdlReturnCode.resultMessageResId(result.getStatus())));
                        }

                        // The full response is passed on so that onSuccess can choose the Chinese
                        // or English field.
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetNewTermAndConditionResponse>(view) {
                    @Override
                    protected void onSuccess(GetNewTermAndConditionResponse responseData) {

                        // Only a lang of exactly "C" selects getContentZH; any other value,
                        // including a lowercase "c", shows getContentEN.
                        if(commonElements.getLang().equals("C")) {
                            ((USSDContract.View) view).showPostpaidUSSD(responseData.getContentZH());
                        } else {
                            ((USSDContract.View) view).showPostpaidUSSD(responseData.getContentEN());
                        }

                    }
                }));
    }

    /**
     * Fetches infoType 8 and shows the content chosen by language through showPrepaidUSSD.
     */
    @Override
    public void getPrepaidUSSD() {

        HashMap<String, String> param = new HashMap<>();
        param.put("appName", commonElements.getAppName());
        param.put("appVersion", commonElements.getAppVersion());
        param.put("deviceType", commonElements.getDeviceType());
        param.put("osVersion", commonElements.getOsVersion());
        param.put("guid", commonElements.getGuid());
        param.put("deviceId", commonElements.getDeviceId());
        param.put("lang", commonElements.getLang());
        param.put("osTypeId", commonElements.getOsTypeId());

        param.put("apiVersion", "1.8.0");
        param.put("moduleName", "getTermAndCondition");
        param.put("methodName", "getTermAndCondition");
        param.put("apiName", "getTermAndCondition");

        // "8" is the only value that separates this request from the postpaid one sent by
        // getPostpaidUSSD.
        param.put("infoType", "8");

        // This tag differs from the one in getPostpaidUSSD, so the two requests can be told apart
        // by tag.
        cancel("getPrepaidUSSD");
        addRequest("getPrepaidUSSD",RequestManager.getInstance().getJsonCtmService().getNewTermAndCondition(param).subscribeOn(Schedulers.io())
                .map(new Function<GetNewTermAndConditionResponse, GetNewTermAndConditionResponse>() {
                    @Override
                    public GetNewTermAndConditionResponse apply(GetNewTermAndConditionResponse result) throws Exception {

                        // Error mapping is identical to getPostpaidUSSD: 996 uses getMessage_996
                        // and every other failure uses the resource from resultMessageResId.
                        if (!WsdlReturnCode.isSuccess(result.getStatus())) {
                            int code = WsdlReturnCode.getCode(result.getStatus());

                            if (code == 996) {
                                throw new RequestErrorException(code, WsdlReturnCode.getMessage_996(view, result.getMessage()));
                            }

                            throw new RequestErrorException(code, view.getResString(WsdlReturnCode.resultMessageResId(result.getStatus())));
                        }

                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetNewTermAndConditionResponse>(view) {
                    @Override
                    protected void onSuccess(GetNewTermAndConditionResponse responseData) {

                        // Same language rule as the postpaid call: exactly "C" shows the ZH
                        // content, anything else the EN content.
                        if(commonElements.getLang().equals("C")) {
                            ((USSDContract.View) view).showPrepaidUSSD(responseData.getContentZH());
                        } else {
                            ((USSDContract.View) view).showPrepaidUSSD(responseData.getContentEN());
                        }

                    }
                }));
    }

    /**
     * Empty; neither text is requested until the view calls one of the two get methods.
     */
    @Override
    public void start() {

    }
}
