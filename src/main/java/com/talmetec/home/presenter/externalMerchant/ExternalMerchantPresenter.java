/*
 * Asks the portal for an auto-login token for the given third-party merchant code. It stores the
 * token under that code, then tells the view to open the merchant. The request runs on an IO
 * thread and its portal return code is checked there. The result or error is then handled on the
 * main thread. Each call uses the request tag "hkTvMallAutoLogin", so starting a new login drops
 * one this presenter still has pending.
 */
package com.talmetec.home.presenter.externalMerchant;

import androidx.annotation.NonNull;

import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.utils.ExternalMerchantSPUtils;
import com.talmetec.home.api.Api;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ExternalMerchantPresenter extends BuddyPresenter<ExternalMerchantPresenter.View, ActivityDataBus.ActivityShareData> {

    public ExternalMerchantPresenter(View view, ActivityDataBus.ActivityShareData shareData) {
        super(view, shareData);
    }

    public void merchantAutoLogin(String merchantCode){

        // Drops any earlier request this presenter registered under this tag. onSubscribe below
        // registers the new one under the same tag, so at most one login is pending.
        cancel("hkTvMallAutoLogin");

        Map<String, Object> map = new HashMap<>();
        map.put("thirdAppCode", merchantCode);

        Api.getService().merchantAutoLogin(map)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // Anything checkPortalCode throws here is delivered to onError instead of
                    // onSuccessResponse.
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<BasePortalResponse<String>>("hkTvMallAutoLogin", shareData) {
                    @Override
                    protected void onSuccessResponse(BasePortalResponse<String> stringBasePortalResponse) {
                         // The token is keyed by merchantCode, so tokens for different merchants
                         // are stored separately.
                         ExternalMerchantSPUtils.getInstance().putToken(merchantCode,stringBasePortalResponse.getData());
                         view.startMerchant();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The shared error handling runs first, and only then is the view told of
                        // the failure.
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
         void startMerchant();
         void error();
    }
}
