/*
 * Presenter that fetches image promotions for a membership tier and shows them as exclusive gifts.
 * getExclusiveGift builds a getImagePromotionByTier request with a fixed parentEventId and the
 * given tier. It cancels and re-registers the request under the tag
 * getImagePromotionByTier_club_offer and makes the call on an io thread. The map step rejects both
 * failure statuses and successful replies with no promotions, so showExclusiveGift, called on the
 * main thread, only receives a reply holding at least one promotion.
 */
package com.talmetec.presenter.member;

import com.talmetec.R;
import com.talmetec.contract.member.ExclusiveGiftContract;
import com.talmetec.model.json.response.ImagePromotionByTierResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import static com.talmetec.net.WsdlReturnCode.getCode;
import static com.talmetec.net.WsdlReturnCode.getMessage_996;
import static com.talmetec.net.WsdlReturnCode.isSuccess;
import static com.talmetec.net.WsdlReturnCode.resultMessageResId;

public class ExclusiveGiftPresenter extends CommonPresenter implements ExclusiveGiftContract.Presenter {

    public ExclusiveGiftPresenter(ExclusiveGiftContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * start is empty; the list loads only when getExclusiveGift is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void getExclusiveGift(String tier) {
        // Here moduleName differs from apiName and methodName, and the moduleName string is also
        // the tag used for cancel and addRequest.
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
        map.put("moduleName", "getImagePromotionByTier_club_offer");
        map.put("apiName", "getImagePromotionByTier");
        map.put("methodName", "getImagePromotionByTier");
        // parentEventId is the same fixed string on every call, while tier is passed through
        // unchanged.
        map.put("parentEventId", "12");
        map.put("tier", tier);

        cancel("getImagePromotionByTier_club_offer");
        addRequest("getImagePromotionByTier_club_offer", RequestManager.getInstance().getJsonCtmService().getImagePromotionByTier(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<ImagePromotionByTierResponse, ImagePromotionByTierResponse>() {

                    @Override
                    public ImagePromotionByTierResponse apply(ImagePromotionByTierResponse imagePromotionByTierResponse) throws Exception {
                        // An empty list with a success status is turned into 998 with
                        // msg_no_offer. A failure status is handled below with its own code.
                        if (isSuccess(imagePromotionByTierResponse.getStatus()) && (imagePromotionByTierResponse.getPromotionList() == null
                                || imagePromotionByTierResponse.getPromotionList().size() == 0)) {
                            //此处code为自定义项
                            throw new RequestErrorException(998, view.getResString(R.string.msg_no_offer));
                        }

                        // On a failure status, 998 is rewritten to msg_no_offer just like the
                        // empty-list case, so both reach the view with the same code and text; 996
                        // keeps the server message and other codes use resultMessageResId.
                        if (!isSuccess(imagePromotionByTierResponse.getStatus())) {
                            if (getCode(imagePromotionByTierResponse.getStatus()) == 998) {
                                //此处code为自定义项
                                throw new RequestErrorException(998, view.getResString(R.string.msg_no_offer));
                            } else if (getCode(imagePromotionByTierResponse.getStatus()) == 996) {
                                //显示后台接口传回的错误信息
                                throw new RequestErrorException(getCode(imagePromotionByTierResponse.getStatus()), getMessage_996(view, imagePromotionByTierResponse.getMessage()));
                            } else {
                                throw new RequestErrorException(getCode(imagePromotionByTierResponse.getStatus()), view.getResString(resultMessageResId(imagePromotionByTierResponse.getStatus())));
                            }
                        }
                        return imagePromotionByTierResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<ImagePromotionByTierResponse>(view) {
                    // Called on the main thread, and only when the promotion list is non-null and
                    // non-empty.
                    @Override
                    protected void onSuccess(ImagePromotionByTierResponse response) {
                        ((ExclusiveGiftContract.View) view).showExclusiveGift(response);
                    }
                }));
    }
}
