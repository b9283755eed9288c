/*
 * Fetches the list of internet plans and shows it. getPlanInfo builds the request map from
 * commonElements and fixed API names. It passes one key to cancel and then to addRequest, and runs
 * the call on the io thread. In map, a failure status or an empty plan list becomes a
 * RequestErrorException. Only a non-empty list is handed to showPlanInfo on the main thread.
 */
package com.talmetec.presenter.service;

import com.talmetec.contract.service.InternetPlanContract;
import com.talmetec.model.json.response.GetFBBPlanInfoResponse;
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

public class InternetPlanPresenter extends CommonPresenter implements InternetPlanContract.Presenter {
    public InternetPlanPresenter(InternetPlanContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getPlanInfo() {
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

        params.put("moduleName", "getFBBPlanInfo");
        params.put("methodName", "getFBBPlanInfo");
        params.put("apiName", "getFBBPlanInfo");

        // Same key as addRequest below. cancel comes first, so it runs before the new chain is
        // registered.
        cancel("getFBBPlanInfo");

        addRequest("getFBBPlanInfo", RequestManager.getInstance().getJsonCtmService().getFBBPlanInfo(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetFBBPlanInfoResponse, List<GetFBBPlanInfoResponse.PlanListBean>>() {
                    @Override
                    public List<GetFBBPlanInfoResponse.PlanListBean> apply(GetFBBPlanInfoResponse result) throws Exception {
                        // A successful reply with no plans surfaces as 998; a failed one is
                        // handled below by its status.
                        if (WsdlReturnCode.isSuccess(result.getStatus()) && (result.getPlanList() == null || result.getPlanList().size() == 0)) {
                            throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        // The empty-list test above fires only on success and this test only on
                        // failure, so their order changes no outcome.
                        if (!WsdlReturnCode.isSuccess(result.getStatus())) {
                            if (WsdlReturnCode.getCode(result.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(result.getStatus()), WsdlReturnCode.getMessage_996(view, result.getMessage()));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(result.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(result.getStatus())));
                            }
                        }

                        // The list returned holds at least one plan, so the view never gets null
                        // or an empty list from this path.
                        return result.getPlanList();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetFBBPlanInfoResponse.PlanListBean>>(view) {
                    // Called on the main thread. Errors thrown in map reach the wrapper as errors
                    // and skip this method.
                    @Override
                    protected void onSuccess(List<GetFBBPlanInfoResponse.PlanListBean> result) {
                        ((InternetPlanContract.View) InternetPlanPresenter.this.view).showPlanInfo(result);
                    }
                }));
    }
}
