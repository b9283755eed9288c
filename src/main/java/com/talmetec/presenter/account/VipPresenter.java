/*
 * Loads the VIP card information. getVipInfo sends the common device and app fields as a map
 * tagged getVIPCardInfo on the io scheduler. A map step turns each non-success status into
 * RequestErrorException with a message chosen by the status code. The main-thread callback passes
 * the whole response to the view.
 */
package com.talmetec.presenter.account;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.account.VipContract;
import com.talmetec.model.json.response.VIPCardInfoResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VipPresenter extends CommonPresenter implements VipContract.Presenter {
    /**
     * Accepts any BaseView, but onSuccess casts it to VipContract.View, so the view must implement
     * that interface.
     */
    public VipPresenter(BaseView view, CommonElements elements) {
        super(view, elements);
    }

    /**
     * 获取Vip信息
     */
    @Override
    public void getVipInfo() {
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
        map.put("moduleName", "getVIPCardInfo");
        map.put("methodName", "getVIPCardInfo");
        map.put("apiName", "getVIPCardInfo");

        // Same key as the addRequest call below.
        cancel("getVIPCardInfo");

        Observable<VIPCardInfoResponse> observable = RequestManager.getInstance().getJsonCtmService()
                .getVIPCardInfo(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<VIPCardInfoResponse, VIPCardInfoResponse>() {
                    @Override
                    public VIPCardInfoResponse apply(@io.reactivex.rxjava3.annotations.NonNull VIPCardInfoResponse u) throws Exception {
                        String status = u.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            // Failure text is chosen by code. For example, a status whose getCode
                            // is 998 shows the msg_vip_card_info_not_found resource. Code 996
                            // shows getMessage_996 built from the server message, and any other
                            // code uses the resource from resultMessageResId.
                            if (WsdlReturnCode.getCode(status)==998){
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_vip_card_info_not_found));
                            }else if (WsdlReturnCode.getCode(status)==996){
                                throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                        WsdlReturnCode.getMessage_996(view, u.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                        view.getResString(WsdlReturnCode.resultMessageResId(status)));
                            }
                        }
                        return u;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        // Only successful responses reach onSuccess, because every failure throws in the map step
        // above.
        addRequest("getVIPCardInfo", (WsdlCallbackWrapper<VIPCardInfoResponse>) observable.subscribeWith(new WsdlCallbackWrapper<VIPCardInfoResponse>(view) {
            @Override
            protected void onSuccess(VIPCardInfoResponse u) {
                ((VipContract.View)view).showVipInfo(u);
            }
        }));
    }

    @Override
    public void start() {

    }
}
