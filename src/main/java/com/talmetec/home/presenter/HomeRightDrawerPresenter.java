/*
 * Fetches an ICBC token for the home right drawer and gives it to the view as JSON text, with the
 * shared loading flag on while the request runs. Each call first cancels any token request still
 * registered under "getICBCToken", then registers its own subscription under that key.
 */
package com.talmetec.home.presenter;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.home.utils.ICBCUtils;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.DeviceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class HomeRightDrawerPresenter extends BuddyPresenter<HomeRightDrawerPresenter.View, ActivityDataBus.ActivityShareData> {

    public HomeRightDrawerPresenter(HomeRightDrawerPresenter.View view, ActivityDataBus.ActivityShareData activityShareData) {
        super(view, activityShareData);
    }

    public void getICBCToken() {
        cancel("getICBCToken");

        Map<String, String> body = new HashMap<>();
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        body.put("serviceNumber", appConfig.getServiceNo());
        body.put("bankCode", "ICBC");
        body.put("deviceId", DeviceUtils.getDeviceID());
        // The loading flag is set on subscribe and cleared in doFinally after the switch to the
        // main thread, so it resets on success, error or disposal.
        ICBCUtils.getICBCToken().doOnSubscribe(disposable -> shareData.ifLoading.postValue(true))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .subscribe(new WsdlCallbackWrapper<PayhubResponse>("getICBCToken", shareData) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Uses the same key as the cancel at the top of this method, so a later
                        // call disposes this one.
                        addRequest("getICBCToken", disposable);
                    }

                    @Override
                    protected void onSuccessResponse(PayhubResponse response) {
                        // fastjson turns the whole PayhubResponse object into JSON text for the
                        // view.
                        view.showPayHubTokenPay(JSON.toJSONString(response));
                    }

                });
    }

    /**
     * Callbacks the drawer screen implements on top of BuddyView; showPayHubTokenPay receives the
     * JSON text built above.
     */
    public interface View extends BuddyView {
        void showPayHubTokenPay(String data);

        void onError();
    }
}
