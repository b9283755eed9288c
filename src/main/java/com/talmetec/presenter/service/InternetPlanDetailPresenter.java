/*
 * Loads two independent parts of an internet plan detail screen: a list of extra charges and a
 * terms-and-conditions text. Each public method fills a map with the same device and app fields
 * from commonElements plus its own API names. It then passes its key to cancel and registers one
 * Rx chain with addRequest. The chains check the status on the io thread, turn failures into
 * RequestErrorException, and call the view on the main thread. The two methods use different keys,
 * and neither uses the other's result.
 */
package com.talmetec.presenter.service;

import com.talmetec.contract.service.InternetPlanDetailContract;
import com.talmetec.model.json.response.GetFBBOtherChargeInfoResponse;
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
import java.util.List;

public class InternetPlanDetailPresenter extends CommonPresenter implements InternetPlanDetailContract.Presenter{

    public InternetPlanDetailPresenter(InternetPlanDetailContract.View view, CommonElements commonElements){
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getOtherCharges() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");

        params.put("moduleName", "getFBBOtherChargeInfo");
        params.put("methodName", "getFBBOtherChargeInfo");
        params.put("apiName", "getFBBOtherChargeInfo");

        // Called before addRequest with the same key, so every call to getOtherCharges goes
        // through cancel first, including the first one.
        cancel("getFBBOtherChargeInfo");

        addRequest("getFBBOtherChargeInfo", RequestManager.getInstance().getJsonCtmService().getFBBOtherChargeInfo(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetFBBOtherChargeInfoResponse, List<GetFBBOtherChargeInfoResponse.FeatureTitleListBean>>() {
                         @Override
                         public List<GetFBBOtherChargeInfoResponse.FeatureTitleListBean> apply(GetFBBOtherChargeInfoResponse result) throws Exception {
                             // A null or empty list with a success status counts as 998. The view
                             // is therefore never given an empty list, and a failure reply shows
                             // its own message.
                             if (WsdlReturnCode.isSuccess(result.getStatus()) && (result.getFeatureTitleList() == null || result.getFeatureTitleList().size() == 0))
                                 throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));

                             // A 996 code takes its text from the server's message. Other failure
                             // codes are mapped to a string resource from the status.
                             if (!WsdlReturnCode.isSuccess(result.getStatus())) {
                                 if (WsdlReturnCode.getCode(result.getStatus()) == 996)
                                     throw new RequestErrorException(WsdlReturnCode.getCode(result.getStatus()), WsdlReturnCode.getMessage_996(view, result.getMessage()));
                                 else
                                     throw new RequestErrorException(WsdlReturnCode.getCode(result.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(result.getStatus())));
                             }

                             // By here the status is a success and the list has at least one
                             // entry.
                             return result.getFeatureTitleList();
                         }
                     }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetFBBOtherChargeInfoResponse.FeatureTitleListBean>>(view) {
                    // Runs on the main thread after observeOn.
                    @Override
                    protected void onSuccess(List<GetFBBOtherChargeInfoResponse.FeatureTitleListBean> result) {
                        ((InternetPlanDetailContract.View) InternetPlanDetailPresenter.this.view).showOtherCharges(result);
                    }
                }));
    }

    @Override
    public void getTermAndCondition() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");

        params.put("moduleName", "getTermAndCondition");
        params.put("methodName", "getTermAndCondition");
        params.put("apiName", "getTermAndCondition");
        // infoType is always sent as the fixed string "2".
        params.put("infoType", "2");

        cancel("getTermAndCondition");

        // The request key "getTermAndCondition" differs from the service method
        // getNewTermAndCondition that it wraps. cancel above and addRequest here must keep using
        // the same key string.
        addRequest("getTermAndCondition", RequestManager.getInstance().getJsonCtmService().getNewTermAndCondition(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetNewTermAndConditionResponse, GetNewTermAndConditionResponse>() {
                         @Override
                         public GetNewTermAndConditionResponse apply(GetNewTermAndConditionResponse result) throws Exception {
                             // Only a failure status is checked here.
                             if (!WsdlReturnCode.isSuccess(result.getStatus())) {
                                 if (WsdlReturnCode.getCode(result.getStatus()) == 996)
                                     throw new RequestErrorException(WsdlReturnCode.getCode(result.getStatus()), WsdlReturnCode.getMessage_996(view, result.getMessage()));
                                 else
                                     throw new RequestErrorException(WsdlReturnCode.getCode(result.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(result.getStatus())));
                             }

                             return result;
                         }
                     }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetNewTermAndConditionResponse>(view) {
                    @Override
                    protected void onSuccess(GetNewTermAndConditionResponse result) {
                        // Picks the content by an exact, case-sensitive match on the language
                        // code. "C" shows getContentZH, and any other code, including "c", shows
                        // getContentEN. The whole response is kept through map, so both versions
                        // are still present here.
                        if (commonElements.getLang().equals("C"))
                            ((InternetPlanDetailContract.View) InternetPlanDetailPresenter.this.view).showTermAndCondition(result.getContentZH());
                        else
                            ((InternetPlanDetailContract.View) InternetPlanDetailPresenter.this.view).showTermAndCondition(result.getContentEN());
                    }
                }));
    }
}
