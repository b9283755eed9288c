/*
 * Runs a keyword merchant search and passes the result back to the view. getGoodsSearch builds a
 * flat string map from three sources: the device fields in commonElements, fixed routing names and
 * the caller's search inputs. It then sends that map through the shared JSON service. The response
 * is checked on an I/O thread, where a failure status or an empty merchant list becomes a
 * RequestErrorException. Only a usable response reaches showGoodsSearch, on the Android main
 * thread. start does nothing, so getGoodsSearch is the only way a search begins.
 */
package com.talmetec.presenter.member;

import com.talmetec.R;
import com.talmetec.contract.member.GoodsSearchContract;
import com.talmetec.model.json.response.MerchantBySearchResponse;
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
import java.util.Map;

/**
 * The view and commonElements fields come from CommonPresenter. The view must also implement
 * GoodsSearchContract.View, because onSuccess casts it to that type.
 */
public class GoodsSearchPresenter extends CommonPresenter
        implements GoodsSearchContract.Presenter {
    public GoodsSearchPresenter(GoodsSearchContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getGoodsSearch(String merchantTypeId, String regionId, String keyword) {

        Map<String, String> data = new HashMap<>();

        data.put("appName", commonElements.getAppName());
        data.put("appVersion", commonElements.getAppVersion());
        data.put("deviceType", commonElements.getDeviceType());
        data.put("osVersion", commonElements.getOsVersion());
        data.put("guid", commonElements.getGuid());
        data.put("deviceId", commonElements.getDeviceId());
        data.put("lang", commonElements.getLang());
        data.put("osTypeId", commonElements.getOsTypeId());

        // moduleName, apiName and methodName all carry the same operation name here. That string
        // is also the key used with cancel and addRequest below.
        data.put("apiVersion", "1.8.0");
        data.put("moduleName", "getMerchantBySearch");
        data.put("apiName", "getMerchantBySearch");
        data.put("methodName", "getMerchantBySearch");

        data.put("merchantTypeId", merchantTypeId);
        data.put("RegionId", regionId);
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into plus signs, so a keyword of "red tea" is sent as "red+tea". A null keyword throws
        // NullPointerException here, before cancel or addRequest runs.
        data.put("keyword", URLEncoder.encode(keyword) );


        // cancel runs with the same key that addRequest registers next, and it runs before the new
        // request is added. The two strings must stay equal to refer to one request.
        cancel("getMerchantBySearch");

        // subscribeOn runs the service call and the map step on an RxJava I/O thread. observeOn
        // then moves delivery to the Android main thread, where the view may be touched.
        addRequest("getMerchantBySearch",
                RequestManager.getInstance().getJsonCtmService()
                        .getMerchantBySearch(data)
                        .subscribeOn(Schedulers.io())

                        .map(new Function<MerchantBySearchResponse, MerchantBySearchResponse>() {
                            @Override
                            public MerchantBySearchResponse apply(MerchantBySearchResponse merchantBySearchResponse) throws Exception {

                                // When the status is a success, a null or empty merchant list is
                                // reported as 998 with the no-offer text. So onSuccess always gets
                                // at least one merchant.
                                if (WsdlReturnCode.isSuccess(merchantBySearchResponse.getStatus()) && (merchantBySearchResponse.getMerchantList()==null || merchantBySearchResponse.getMerchantList().size()==0)){
                                    throw new RequestErrorException(998, view.getResString(R.string.msg_no_offer));
                                }


                                // Past the check above, a success status here always has at least
                                // one merchant. Any other status goes to the failure branch, which
                                // picks the message by code.
                                if (WsdlReturnCode.isSuccess(merchantBySearchResponse.getStatus())) {
                                    return merchantBySearchResponse;
                                } else {

                                    // Code 998 uses the no-offer text and 996 uses the text
                                    // getMessage_996 builds from the server message. Any other
                                    // code uses the string resource that resultMessageResId picks
                                    // from the whole status.
                                    if (WsdlReturnCode.getCode(merchantBySearchResponse.getStatus()) == 998) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(merchantBySearchResponse.getStatus()), view.getResString(R.string.msg_no_offer));
                                    } else if (WsdlReturnCode.getCode(merchantBySearchResponse.getStatus()) == 996) {

                                        throw new RequestErrorException(WsdlReturnCode.getCode(merchantBySearchResponse.getStatus()), WsdlReturnCode
                                                .getMessage_996(view, merchantBySearchResponse.getMessage()));
                                    } else {

                                        throw new RequestErrorException(WsdlReturnCode.getCode(merchantBySearchResponse.getStatus()), view.getResString(
                                                WsdlReturnCode.resultMessageResId(
                                                        merchantBySearchResponse.getStatus())));
                                    }
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<MerchantBySearchResponse>(view) {
                            // Runs only for responses that map returned. An exception thrown in
                            // map is routed by RxJava to the wrapper's error path instead.
                            @Override
                            protected void onSuccess(MerchantBySearchResponse merchantBySearchResponse) {
                                ((GoodsSearchContract.View) view).showGoodsSearch(merchantBySearchResponse);
                            }
                        }));


    }
}
