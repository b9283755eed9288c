/*
 * Logs the user out from the home left drawer, with at most one logout request held under the key
 * "logout". The shared loading flag is on while the request runs on an IO thread, and the reply is
 * handled on the Android main thread. An accepted reply clears user data and switches the
 * application to the stored VISITOR configuration.
 */
package com.talmetec.home.presenter;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.service.AppConfigService;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.RequestErrorException;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.home.page.HomeMainShareData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class HomeLeftDrawerPresenter extends BuddyPresenter<BuddyView, HomeMainShareData> {

    public HomeLeftDrawerPresenter(BuddyView buddyView, HomeMainShareData shareData) {
        super(buddyView, shareData);
    }


    public void logout() {

        // Disposes any earlier logout still registered under this key, so repeated taps leave only
        // the newest request alive.
        cancel("logout");
        CommonApi.getService().buddyLogout()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable->shareData.ifLoading.postValue(true))
                .map(response -> {

                    // Besides normal success, the reply code 00010011 is also let through to
                    // onSuccessResponse; any other code becomes a RequestErrorException, which
                    // reaches the wrapper as an error, so no data is cleared.
                    if (!PortalReturnCode.isSuccess(response) && !"00010011".equals(response.getCode()))
                        throw new RequestErrorException(Integer.parseInt(response.getCode()), response.getMessage());

                    return response;
                })
                .doFinally(()-> shareData.ifLoading.postValue(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<BasePortalResponse<String>>("logout", shareData) {

                    @Override
                    protected void onSuccessResponse(BasePortalResponse<String> response) {

                        BuddyApplication.getInstance().logoutClearData();
                        //override VISITOR's AppConfig
                        AppConfigService appConfigService = new AppConfigService(GreenDaoManager.getInstance().getDaoSession());
                        // Loads the VISITOR row from the GreenDAO database so the app keeps a
                        // configuration after the session data is cleared.
                        AppConfig appConfig = appConfigService.getAppConfig("VISITOR");
                        BuddyApplication.getInstance().setAppConfig(appConfig);

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stores the disposable under "logout" so the cancel at the start of the
                        // next logout can dispose it.
                        addRequest("logout", disposable);
                    }
                });
    }

}
