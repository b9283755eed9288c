/*
 * Loads the promotion list under a parent event chosen by the caller and hands it to the view.
 * getHotRecommendDetail puts the device fields from commonElements, fixed routing names and
 * parentEventId into one string map, then sends it through the shared JSON service. On an I/O
 * thread, the map step turns a success response into its promotion list and turns any failure
 * status into a RequestErrorException with a chosen message. The list is delivered to
 * showHotRecommendDetail on the Android main thread. start does nothing.
 */
package com.talmetec.presenter.member;

import com.talmetec.R;
import com.talmetec.contract.member.HotRecommendDetailContract;
import com.talmetec.model.json.response.ImagePromotionResponse;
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
import java.util.Map;

/**
 * The inherited view must implement HotRecommendDetailContract.View, because onSuccess casts it to
 * that type.
 */
public class HotRecommendDetailPresenter extends CommonPresenter
        implements HotRecommendDetailContract.Presenter {
    public HotRecommendDetailPresenter(HotRecommendDetailContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getHotRecommendDetail(String parentEventId) {

        Map<String, String> data = new HashMap<>();

        data.put("appName", commonElements.getAppName());
        data.put("appVersion", commonElements.getAppVersion());
        data.put("deviceType", commonElements.getDeviceType());
        data.put("osVersion", commonElements.getOsVersion());
        data.put("guid", commonElements.getGuid());
        data.put("deviceId", commonElements.getDeviceId());
        data.put("lang", commonElements.getLang());
        data.put("osTypeId", commonElements.getOsTypeId());

        data.put("apiVersion", "1.8.0");
        data.put("moduleName", "getImagePromotion");
        data.put("apiName", "getImagePromotion");
        data.put("methodName", "getImagePromotion");

        // parentEventId is sent as given. This differs from HotRecommendPresenter, which fixes its
        // own value.
        data.put("parentEventId", parentEventId);


        // The cancel key equals the addRequest key and the moduleName, and cancel runs first so
        // the new request is added afterward.
        cancel("getImagePromotion");

        addRequest("getImagePromotion",
                RequestManager.getInstance().getJsonCtmService()
                        .getImagePromotion(data)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<ImagePromotionResponse, List<ImagePromotionResponse.PromotionListBean>>() {
                            @Override
                            public List<ImagePromotionResponse.PromotionListBean> apply(ImagePromotionResponse imagePromotionResponse) throws Exception {

                                // This map has no empty-list check, unlike the other searches in
                                // this package. A success with an empty list therefore reaches the
                                // view as an empty list. RxJava 3 rejects a null returned from map
                                // and signals an error instead, so a null list never reaches
                                // onSuccess.
                                if (WsdlReturnCode.isSuccess(imagePromotionResponse.getStatus())) {
                                    return imagePromotionResponse.getPromotionList();
                                } else {
                                    // Failure codes pick the message. 998 uses the no-offer text,
                                    // 996 uses getMessage_996 applied to the server message, and
                                    // any other code uses the resource from resultMessageResId.
                                    if (WsdlReturnCode.getCode(imagePromotionResponse.getStatus()) == 998) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(imagePromotionResponse.getStatus()), view.getResString(R.string.msg_no_offer));
                                    } else if (WsdlReturnCode.getCode(imagePromotionResponse.getStatus()) == 996) {

                                        throw new RequestErrorException(WsdlReturnCode.getCode(imagePromotionResponse.getStatus()), WsdlReturnCode
                                                .getMessage_996(view, imagePromotionResponse.getMessage()));
                                    } else {

                                        throw new RequestErrorException(WsdlReturnCode.getCode(imagePromotionResponse.getStatus()), view.getResString(
                                                WsdlReturnCode.resultMessageResId(
                                                        imagePromotionResponse.getStatus())));
                                    }
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<List<ImagePromotionResponse.PromotionListBean>>(view) {
                            // This receives the extracted list rather than the whole response,
                            // even though the parameter is named like the response.
                            @Override
                            protected void onSuccess(List<ImagePromotionResponse.PromotionListBean> imagePromotionResponse
                            ) {
                                ((HotRecommendDetailContract.View) view).showHotRecommendDetail(imagePromotionResponse);
                            }
                        }));


    }
}
