/*
 * Fetches an ICBC token through ICBCUtils for a MeICBCFragment and raises the shared loading flag
 * around the request. A successful response is serialized to JSON and passed to the fragment
 * together with the ICBCTYPE the caller asked for. Each new request cancels the previous one, and
 * dispose ends the controller for good.
 */
package com.talmetec.home.view.me;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.home.page.me2.fragment.MeICBCFragment;
import com.talmetec.home.utils.ICBCUtils;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.DeviceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class IcbcButtonBar {
    public static class IcbcButtonBarController {
        private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        private ActivityDataBus.ActivityShareData shareData;
        private MeICBCFragment fragment;

        public IcbcButtonBarController(MeICBCFragment fragment, ActivityDataBus.ActivityShareData shareData) {
            this.shareData = shareData;
            this.fragment = fragment;
        }

        public void getICBCToken(ICBCTYPE icbctype) {
            // Clearing cancels any earlier request still in flight, so only the latest call's
            // result reaches the fragment.
            mCompositeDisposable.clear();
            Map<String, String> params = new HashMap<>();
            params.put("serviceNumber", BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo());
            params.put("bankCode", "ICBC");
            params.put("deviceId", DeviceUtils.getDeviceID());
            ICBCUtils.getICBCToken()
                    .doOnSubscribe(disposable -> shareData.ifLoading.postValue(true))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> shareData.ifLoading.setValue(false))
                    .subscribe(new WsdlCallbackWrapper<PayhubResponse>("getICBCToken", shareData) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription is what lets clear and dispose cancel
                            // the request.
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        protected void onSuccessResponse(PayhubResponse meBankingResponse) {
                            if (fragment != null) {
                                fragment.getPayHubTokenSucc(icbctype, JSON.toJSONString(meBankingResponse));
                            }
                        }
                    });


        }


        public void dispose() {
            // A disposed CompositeDisposable disposes anything added to it later, so getICBCToken
            // calls made after this are cancelled at once.
            mCompositeDisposable.dispose();
        }

    }

    public enum ICBCTYPE {
        BIND,
        SET, BILL, PAYCODE, COUPON
    }

}
