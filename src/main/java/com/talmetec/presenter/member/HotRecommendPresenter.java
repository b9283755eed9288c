/*
 * Fetches the promotions for one tier under a parent event that is fixed in code, and shows them
 * in the view. getHotRecommend fills a string map with the device fields from commonElements,
 * routing names and the tier, then sends it through the shared JSON service. The map step runs on
 * an I/O thread and rejects two kinds of response: a success with no promotions, and any failure
 * status. Each rejected response becomes a RequestErrorException whose message depends on the
 * code. The whole response is delivered to showHotRecommend on the Android main thread. start does
 * nothing.
 */
package com.talmetec.presenter.member;

import com.talmetec.R;
import com.talmetec.contract.member.HotRecommendContract;
import com.talmetec.model.json.response.ImagePromotionByTierResponse;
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

/**
 * onSuccess casts the inherited view to HotRecommendContract.View, so the view passed to the
 * constructor must implement it.
 */
public class HotRecommendPresenter extends CommonPresenter
        implements HotRecommendContract.Presenter {
    public HotRecommendPresenter(HotRecommendContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getHotRecommend(String tier) {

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
        // moduleName has a _hot_recommend suffix that apiName and methodName lack. The suffixed
        // string is also the key given to cancel and addRequest.
        data.put("moduleName", "getImagePromotionByTier_hot_recommend");
        data.put("apiName", "getImagePromotionByTier");
        data.put("methodName", "getImagePromotionByTier");

        // parentEventId is fixed in code, so only the tier comes from the caller.
        // HotRecommendDetailPresenter, by contrast, takes the parent event id as an argument.
        data.put("parentEventId", "16");
        data.put("tier", tier);


        // cancel uses the same key that addRequest registers next, and it runs before the new
        // request is added.
        cancel("getImagePromotionByTier_hot_recommend");

        addRequest("getImagePromotionByTier_hot_recommend",
                RequestManager.getInstance().getJsonCtmService()
                        .getImagePromotionByTier(data)
                        .subscribeOn(Schedulers.io())

                        .map(new Function<ImagePromotionByTierResponse, ImagePromotionByTierResponse>() {
                            @Override
                            public ImagePromotionByTierResponse apply(ImagePromotionByTierResponse imagePromotionByTierResponse) throws Exception {

                                // This check runs before the status check. On a success status, a
                                // null or empty promotion list is reported as 998 with the no-offer
                                // text, so the view never gets an empty list.
                                if (WsdlReturnCode.isSuccess(imagePromotionByTierResponse.getStatus())
                                        && (imagePromotionByTierResponse.getPromotionList()==null || imagePromotionByTierResponse.getPromotionList().size()==0)){
                                    throw new RequestErrorException(998, view.getResString(R.string.msg_no_offer));
                                }


                                // After the empty-list check above, a success here always carries
                                // at least one promotion.
                                if (WsdlReturnCode.isSuccess(imagePromotionByTierResponse.getStatus())) {
                                    return imagePromotionByTierResponse;
                                } else {

                                    // On failure, code 998 maps to the no-offer text, which
                                    // matches the empty-list case above. 996 maps to
                                    // getMessage_996 built from the server message, and every
                                    // other code maps to the resource that resultMessageResId
                                    // picks from the full status.
                                    if (WsdlReturnCode.getCode(imagePromotionByTierResponse.getStatus()) == 998) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(imagePromotionByTierResponse.getStatus()), view.getResString(R.string.msg_no_offer));
                                    } else if (WsdlReturnCode.getCode(imagePromotionByTierResponse.getStatus()) == 996) {

                                        throw new RequestErrorException(WsdlReturnCode.getCode(imagePromotionByTierResponse.getStatus()), WsdlReturnCode
                                                .getMessage_996(view, imagePromotionByTierResponse.getMessage()));
                                    } else {

                                        throw new RequestErrorException(WsdlReturnCode.getCode(imagePromotionByTierResponse.getStatus()), view.getResString(
                                                WsdlReturnCode.resultMessageResId(
                                                        imagePromotionByTierResponse.getStatus())));
                                    }
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<ImagePromotionByTierResponse>(view) {
                            // This receives the whole response, not just its list, unlike
                            // HotRecommendDetailPresenter.
                            @Override
                            protected void onSuccess(ImagePromotionByTierResponse imagePromotionByTierResponse) {
                                ((HotRecommendContract.View) view).showHotRecommend(imagePromotionByTierResponse);
                            }
                        }));


    }
}
