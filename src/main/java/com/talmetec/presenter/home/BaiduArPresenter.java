/*
 * Asks the server for an AR promotion link for a given key and passes the returned URL to the
 * view. getArUrl builds a parameter map from commonElements and makes the getArUrl call on the io
 * scheduler. A map step turns failure statuses into a RequestErrorException, and the response is
 * delivered on the main thread to a WsdlCallbackWrapper.
 */
package com.talmetec.presenter.home;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.BaiduArContract;
import com.talmetec.model.json.response.BaiduArUrlResponse;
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

public class BaiduArPresenter extends CommonPresenter implements BaiduArContract.Presenter {


    public BaiduArPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void getArUrl(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("apiVersion", "1.0.0");
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("lang", commonElements.getLang());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("moduleName", "getARPromoLink");
        params.put("methodName", "getARPromoLink");
        params.put("apiName", "getARPromoLink");
        params.put("key", key);
        // Registered under the tag "getSurveyStatus". Unlike the other presenters, no cancel call
        // for that tag comes first.
        addRequest("getSurveyStatus", RequestManager.getInstance().getJsonCtmService().getArUrl(params).subscribeOn(Schedulers.io()).map(new Function<BaiduArUrlResponse, BaiduArUrlResponse>() {
            @Override
            public BaiduArUrlResponse apply(BaiduArUrlResponse baiduArUrlResponse) throws Exception {
                if (!WsdlReturnCode.isSuccess(baiduArUrlResponse.getStatus())) {
                    throw new RequestErrorException(WsdlReturnCode.getCode(baiduArUrlResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(baiduArUrlResponse.getStatus())));
                }
                return baiduArUrlResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<BaiduArUrlResponse>(view) {
            @Override
            protected void onSuccess(BaiduArUrlResponse baiduArUrlResponse) {
                // Only a status string exactly equal to "001" shows the URL. A status that passes
                // isSuccess but differs from "001" ends here with no call to the view.
                if ("001".equals(baiduArUrlResponse.getStatus())) {
                    ((BaiduArContract.View) BaiduArPresenter.this.view).showArUrl(baiduArUrlResponse.getUrl());
                }
            }
        }));
    }

    /**
     * Has no work to do; the link is fetched only when the view calls getArUrl.
     */
    @Override
    public void start() {

    }
}
