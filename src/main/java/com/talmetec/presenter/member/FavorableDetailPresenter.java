/*
 * Presenter that searches merchants by type and keyword and shows the detailed results.
 * getFavorableDetail builds a getMerchantBySearchDetail request with an empty RegionId and the
 * URL-encoded keyword. It cancels and re-registers the request under a tag equal to the API name
 * and makes the call on an io thread. The map step fails a successful reply with no merchants as
 * code 998 and maps failure statuses to error texts. As a result, showFavorableDetail on the main
 * thread only receives a reply holding at least one merchant.
 */
package com.talmetec.presenter.member;

import com.talmetec.R;
import com.talmetec.contract.member.FavorableDetailContract;
import com.talmetec.model.json.response.MerchantBySearchDetailResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static com.talmetec.net.WsdlReturnCode.getCode;
import static com.talmetec.net.WsdlReturnCode.getMessage_996;
import static com.talmetec.net.WsdlReturnCode.isSuccess;
import static com.talmetec.net.WsdlReturnCode.resultMessageResId;

public class FavorableDetailPresenter extends CommonPresenter implements FavorableDetailContract.Presenter {

    public FavorableDetailPresenter(FavorableDetailContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * start is empty; a search is sent only through getFavorableDetail.
     */
    @Override
    public void start() {

    }

    @Override
    public void getFavorableDetail(String typeId, String keyWord) {
        // Shared device and app fields come first, then the three operation names, then the search
        // fields typeId and keyWord.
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
        map.put("moduleName", "getMerchantBySearchDetail");
        map.put("apiName", "getMerchantBySearchDetail");
        map.put("methodName", "getMerchantBySearchDetail");
        map.put("merchantTypeId", typeId);
        // RegionId is always sent as an empty string, and unlike the other keys it starts with a
        // capital letter.
        map.put("RegionId", "");
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into plus signs, so "coffee shop" becomes "coffee+shop"; a null keyWord throws here
        // before any request is made.
        map.put("keyword", URLEncoder.encode(keyWord));

        // The tag matches the API name, and cancel and addRequest must keep using the same string.
        cancel("getMerchantBySearchDetail");
        addRequest("getMerchantBySearchDetail", RequestManager.getInstance().getJsonCtmService().getMerchantBySearchDetail(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<MerchantBySearchDetailResponse, MerchantBySearchDetailResponse>() {
                    @Override
                    public MerchantBySearchDetailResponse apply(MerchantBySearchDetailResponse merchantBySearchDetailResponse) throws Exception {
                        // A missing or empty merchant list on a successful reply fails as 998
                        // with msg_no_offer. A failure status is handled by the status check below.
                        if ((merchantBySearchDetailResponse.getMerchantList() == null
                                || merchantBySearchDetailResponse.getMerchantList().size() == 0) && isSuccess(merchantBySearchDetailResponse.getStatus())) {
                            //此处code为自定义项
                            throw new RequestErrorException(998, view.getResString(R.string.msg_no_offer));
                        }

                        if (!isSuccess(merchantBySearchDetailResponse.getStatus())) {
                            // For 996 the error text is the server's own message, through
                            // getMessage_996.
                            if (getCode(merchantBySearchDetailResponse.getStatus()) == 998) {
                                //此处code为自定义项
                                throw new RequestErrorException(998, view.getResString(R.string.msg_no_offer));
                            } else if (getCode(merchantBySearchDetailResponse.getStatus()) == 996) {
                                //显示后台接口传回的错误信息
                                throw new RequestErrorException(getCode(merchantBySearchDetailResponse.getStatus()), getMessage_996(view, merchantBySearchDetailResponse.getMessage()));
                            } else {
                                // Codes other than 998 and 996 take their text from
                                // resultMessageResId applied to the full status.
                                throw new RequestErrorException(getCode(merchantBySearchDetailResponse.getStatus()), view.getResString(resultMessageResId(merchantBySearchDetailResponse.getStatus())));
                            }
                        }
                        return merchantBySearchDetailResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<MerchantBySearchDetailResponse>(view) {
                    // Runs on the main thread with a reply whose merchant list is non-null and
                    // non-empty.
                    @Override
                    protected void onSuccess(MerchantBySearchDetailResponse response) {
                        ((FavorableDetailContract.View) view).showFavorableDetail(response);
                    }
                }));

    }
}
