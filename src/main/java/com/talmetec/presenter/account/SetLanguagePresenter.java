/*
 * Updates the app language and reloads configuration. updateLanguage posts a key-value map tagged
 * updateBuddyLangByDeviceId that carries the chosen language. getAppInit fetches app configuration
 * and stores its promotions through AdsService. Both build an RxJava chain that runs the call on
 * the io scheduler and turns a non-success status into RequestErrorException. Results reach a
 * WsdlCallbackWrapper on the Android main thread, and each subscription is registered with
 * addRequest under a request name.
 */
package com.talmetec.presenter.account;

import android.util.Log;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.account.SetLanguageContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.service.AdsService;
import com.talmetec.model.json.GetNewAppInitData;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.LogUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SetLanguagePresenter extends CommonPresenter implements SetLanguageContract.Presenter {
    /**
     * The same view passed to super; it supplies error text and is handed to the callback wrapper.
     */
    private BaseView mView;

    /**
     * The same CommonElements passed to super; it supplies the device and app fields for the
     * request map.
     */
    private CommonElements commonElements;

    public SetLanguagePresenter(BaseView view, CommonElements elements) {
        super(view, elements);
        mView = view;
        commonElements = elements;
    }

    @Override
    public void updateLanguage(String language) {
        // The map takes its device and app fields from CommonElements, but lang comes from the
        // argument rather than commonElements.getLang(), so the server receives the new language
        // value directly.
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", language);
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "updateBuddyLangByDeviceId");
        map.put("methodName", "updateBuddyLangByDeviceId");
        map.put("apiName", "updateBuddyLangByDeviceId");

        // Called with the same key that is later given to addRequest, before the new subscription
        // is registered.
        cancel("updateBuddyLangByDeviceId");

        Observable<BaseResponse> observable = RequestManager.getInstance().getJsonCtmService()
                .setLanguage(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(@NonNull BaseResponse u) throws Exception {
                        // Runs on the io thread. Throwing here makes RxJava deliver onError to the
                        // wrapper instead of onNext, so onSuccess only sees responses whose status
                        // passed isSuccess.
                        if (!WsdlReturnCode.isSuccess(u.getStatus())) {
                            // Integer.parseInt throws NumberFormatException for a non-numeric
                            // status, which also ends the stream through onError. Status 996 takes
                            // its text from getMessage_996 with the server message; any other
                            // failure uses the string resource picked by resultMessageResId.
                            if (996 == Integer.parseInt(u.getStatus())) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(u.getStatus()), WsdlReturnCode.getMessage_996(mView, u.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(u.getStatus()), mView.getResString(WsdlReturnCode.resultMessageResId(u.getStatus())));
                            }
                        }
                        return u;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        // onSuccess is empty, so a successful update produces no callback to the view from this
        // presenter.
        addRequest("updateBuddyLangByDeviceId", (WsdlCallbackWrapper<BaseResponse>) observable.subscribeWith(new WsdlCallbackWrapper<BaseResponse>(mView) {
            @Override
            protected void onSuccess(BaseResponse u) {

            }

            @Override
            protected boolean errorNext() {
                return true;
            }
        }));
    }


    /**
     * 请求app配置文件
     *
     * @param appLastUpdateTime
     */
    @Override
    public void getAppInit(String appLastUpdateTime, String guid, DaoSession daoSession) {
        // Built on each call from the given session and guid, and captured by the second doOnNext.
        final AdsService adsService = new AdsService(daoSession, guid);//广告相关
        GetNewAppInitData getNewAppInitData = new GetNewAppInitData(commonElements);
        getNewAppInitData.setAppLastUpdateTime(appLastUpdateTime);
        Observable<GetNewAppInitDataResponse> observable = RequestManager.getInstance().getJsonCtmService()
                .getNewAppInitData(getNewAppInitData)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<GetNewAppInitDataResponse>() {
                    @Override
                    public void accept(@NonNull GetNewAppInitDataResponse getNewAppInitDataResponse) throws Exception {
                        String status = getNewAppInitDataResponse.getStatus();
                        LogUtil.e(status);
                        if (!WsdlReturnCode.isSuccess(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                    }
                })
                .doOnNext(new Consumer<GetNewAppInitDataResponse>() {
                    @Override
                    public void accept(GetNewAppInitDataResponse response) throws Exception {
                        // Still on the io scheduler, so the promotions are saved off the main
                        // thread.
                        adsService.savePromotions(response.getPromotions());//保存广告
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        // onSuccess casts view to SetLanguageContract.View, so the view given to the constructor
        // must implement that interface whenever getAppInit is used.
        WsdlCallbackWrapper<GetNewAppInitDataResponse> wrapper = new WsdlCallbackWrapper<GetNewAppInitDataResponse>(view) {

            @Override
            protected void onSuccess(GetNewAppInitDataResponse getNewAppInitDataResponse) {
                Log.e("网络请求的log", getNewAppInitDataResponse.toString());
                //语言变化，更新广告
                ((SetLanguageContract.View) view).showLoadingAdvertisement();
            }
        };
        // Registered under the api name taken from the request object rather than a string
        // literal.
        addRequest(getNewAppInitData.getApiName(), observable.subscribeWith(wrapper));
    }


    @Override
    public void start() {

    }
}
