/*
 * Fetches loyalty promotions for a member tier and shows the response on the view.
 * getLoyaltyPromotion builds a raw request map from the common client fields, fixed API
 * identifiers and the tier. It registers the call under the key getLoyaltyPromotion and hands the
 * response to showLoyaltyPromotion on the main thread without a status check.
 */
package com.talmetec.presenter.gift;

import android.util.Log;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.gift.GetLoyaltyPromotionContract;
import com.talmetec.model.json.response.GetLoyaltyPromotionResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetLoyaltyPromotionPresenter extends CommonPresenter implements GetLoyaltyPromotionContract.Presenter {

    /**
     * Takes a plain BaseView, which onSuccess casts to GetLoyaltyPromotionContract.View, so a view
     * without that interface fails with ClassCastException only when a response arrives.
     */
    public GetLoyaltyPromotionPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void getLoyaltyPromotion(int memberTier, String lang, String loyaltyPromotionNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "getLoyaltyPromotion");
        map.put("methodName", "getLoyaltyPromotion");
        map.put("apiName", "getLoyaltyPromotion");
        // The tier is sent as text through string concatenation, e.g. 3 becomes "3".
        map.put("memberTier",memberTier+"");


        // The same literal as the map's apiName serves as the key for cancel and addRequest.
        String apiName = "getLoyaltyPromotion";

        cancel(apiName);

        WsdlCallbackWrapper callbackWrapper = RequestManager.getInstance().getJsonCtmService().getLoyaltyPromotion(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetLoyaltyPromotionResponse, GetLoyaltyPromotionResponse>() {
                    // Passes the response through unchanged, so failing statuses are not turned
                    // into errors here.
                    @Override
                    public GetLoyaltyPromotionResponse apply(GetLoyaltyPromotionResponse rsp) throws Exception {
                        return rsp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetLoyaltyPromotionResponse>(view) {
                    @Override
                    protected void onSuccess(GetLoyaltyPromotionResponse rsp) {

                        // Logs the whole response at error level before the view is updated.
                        Log.e("网络请求的log",rsp.toString());

                        ((GetLoyaltyPromotionContract.View) view).showLoyaltyPromotion(rsp);
                    }
                });

        addRequest(apiName, callbackWrapper);
    }
}
