/*
 * Fetches merchants near a coordinate and passes the response to the view's showNearbyMerchants.
 * getNearbyMerchants builds a string map from the shared commonElements plus the latitude,
 * longitude and radius, and runs the call on the io scheduler. Inside map it turns failures and
 * empty results into a RequestErrorException. A successful result reaches the Android main thread
 * through a WsdlCallbackWrapper registered under the tag getMerchantNearBy.
 */
package com.talmetec.presenter.member;

import com.talmetec.contract.member.NearbyMerchantsContract;
import com.talmetec.model.json.response.NearbyMerchantsResponse;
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
import java.util.Map;

public class NearbyMerchantsPresenter extends CommonPresenter implements NearbyMerchantsContract.Presenter {

    public NearbyMerchantsPresenter(NearbyMerchantsContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getNearbyMerchants(String latitude, String longitude, String radius) {
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "getMerchantNearBy");
        map.put("apiName", "getMerchantNearBy");
        map.put("methodName", "getMerchantNearBy");
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("range", radius);

        // The same tag getMerchantNearBy is used for cancel and for addRequest, so each call works
        // on a single named slot.
        cancel("getMerchantNearBy");
        addRequest("getMerchantNearBy", RequestManager.getInstance().getJsonCtmService().getMerchantNearBy(map).subscribeOn(Schedulers.io())
                .map(new Function<NearbyMerchantsResponse, NearbyMerchantsResponse>() {
                    @Override
                    public NearbyMerchantsResponse apply(NearbyMerchantsResponse nearbyMerchantsResponse) throws Exception {
                        // An empty merchant list is reported as error 998
                        if (WsdlReturnCode.isSuccess(nearbyMerchantsResponse.getStatus()) && (nearbyMerchantsResponse.getMerchantList() == null || nearbyMerchantsResponse.getMerchantList().size() == 0)) {
                            // The thrown code is the constant 998, and its message comes from
                            // resultMessageResId with "998" passed as the status.
                            throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }
                        // The empty-list check applies only to a successful response. A failed response
                        // with no merchants therefore surfaces with its own code.
                        if (WsdlReturnCode.isSuccess(nearbyMerchantsResponse.getStatus())) {
                            return nearbyMerchantsResponse;
                        } else {
                            // Code 996 builds its text from the server message via getMessage_996,
                            // and every other failure looks up a resource by its status.
                            if(WsdlReturnCode.getCode(nearbyMerchantsResponse.getStatus()) == 996){
                                throw new RequestErrorException(WsdlReturnCode.getCode(nearbyMerchantsResponse.getStatus()), WsdlReturnCode.getMessage_996(view, nearbyMerchantsResponse.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(nearbyMerchantsResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(nearbyMerchantsResponse.getStatus())));
                            }
                        }
                    }
                }) .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<NearbyMerchantsResponse>(view) {
                    // Receives only successful responses that hold at least one merchant.
                    @Override
                    protected void onSuccess(NearbyMerchantsResponse nearbyMerchantsResponse) {
                        ((NearbyMerchantsContract.View)NearbyMerchantsPresenter.this.view).showNearbyMerchants(nearbyMerchantsResponse);

                    }
                }));
    }

}
