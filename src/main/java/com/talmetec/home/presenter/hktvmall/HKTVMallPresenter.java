/*
 * Runs the portal auto-login for the fixed merchant code "HKTVMall", saves the returned data as
 * merchant login info, then tells the view to open HKTVMall. The call is made on an IO thread and
 * its portal return code is checked there. Success or failure is handled on the main thread. On
 * failure the base handler runs before the view is told.
 */
package com.talmetec.home.presenter.hktvmall;

import androidx.annotation.NonNull;

import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.api.Api;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HKTVMallPresenter extends BuddyPresenter<HKTVMallPresenter.View, ActivityDataBus.ActivityShareData> {

    public HKTVMallPresenter(View view, ActivityDataBus.ActivityShareData shareData) {
        super(view, shareData);
    }

    public void merchantAutoLogin(){

        // Drops any request this presenter still holds under this tag. onSubscribe re-registers
        // the new request with the same tag.
        cancel("hkTvMallAutoLogin");

        Map<String, Object> map = new HashMap<>();
        map.put("thirdAppCode", "HKTVMall");

        Api.getService().merchantAutoLogin(map)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // A response that fails the portal check does not reach onSuccessResponse;
                    // whatever is thrown goes to onError.
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<BasePortalResponse<String>>("hkTvMallAutoLogin", shareData) {
                    @Override
                    protected void onSuccessResponse(BasePortalResponse<String> stringBasePortalResponse) {
                         // The response data is written as is through SPUtils, with no merchant
                         // code as key.
                         SPUtils.writeMerchantLoginInfo(stringBasePortalResponse.getData());
                         view.startHKTVMall();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.error();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addRequest("hkTvMallAutoLogin", d);
                    }
                });

    }

    public interface View extends BuddyView {
         void startHKTVMall();
         void error();
    }
}
