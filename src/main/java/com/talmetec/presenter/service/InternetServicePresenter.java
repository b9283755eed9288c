/*
 * Fetches the internet service history for one service number and passes the raw response to the
 * view. getHisData adds the service number and fixed service-type fields to the shared device and
 * app fields, then sends the request on the io thread. In map, a success or a 998 status passes
 * through, while other statuses become a RequestErrorException. showHisData then gets the whole
 * response on the main thread, 998 replies included.
 */
package com.talmetec.presenter.service;

import android.annotation.SuppressLint;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.service.InternetServiceContract;
import com.talmetec.model.json.response.InternetServiceHisResponse;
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

public class InternetServicePresenter extends CommonPresenter implements InternetServiceContract.Presenter {
    /**
     * Takes the BaseView type rather than the contract's View, so onSuccess casts the field to
     * InternetServiceContract.View. A view of any other type would fail that cast at runtime.
     */
    public InternetServicePresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    /**
     * The subscription is passed to addRequest, so it is cancelled like the other presenters'
     * requests. The CheckResult lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getHisData(final String serviceNumber) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        // This call sends apiVersion "1.1.0", while the plan and country calls send "1.8.0".
        params.put("apiVersion", "1.1.0");

        params.put("moduleName", "getSubscriptionPackageAndOfferHistory");
        params.put("methodName", "getSubscriptionPackageAndOfferHistory");
        params.put("apiName", "getSubscriptionPackageAndOfferHistory");

        params.put("servType", "I");
        params.put("secondSimMembership", "NA");
        // serviceNumber is put in as given, with no encoding.
        params.put("serviceNo", serviceNumber);

        // No cancel is made before this addRequest, and the key "getInternetServiceHis" differs
        // from the API name sent in the map.
        addRequest("getInternetServiceHis", RequestManager.getInstance().getJsonCtmService().getInternetServiceHis(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<InternetServiceHisResponse, InternetServiceHisResponse>() {
                    @Override
                    public InternetServiceHisResponse apply(InternetServiceHisResponse result) throws Exception {
                        // parseInt runs only when isSuccess is false. A non-numeric status such as
                        // "abc" then throws NumberFormatException, which leaves map as an error
                        // rather than as a RequestErrorException.
                        String status = result.getStatus();
                        // A 998 status (no history) is passed on like a success
                        if (WsdlReturnCode.isSuccess(status) || 998 == Integer.parseInt(status)) {
                        } else {
                            if (WsdlReturnCode.getCode(status) == 996)
                                throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                        WsdlReturnCode.getMessage_996(view, result.getMessage()));
                            else
                                throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                        view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }

                        // Either a success or a 998 reply reaches here unchanged.
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<InternetServiceHisResponse>(view) {
                    @Override
                    protected void onSuccess(InternetServiceHisResponse serviceHisResponse) {
                        ((InternetServiceContract.View) InternetServicePresenter.this.view).showHisData(serviceHisResponse);
                    }
                }));
    }
}
