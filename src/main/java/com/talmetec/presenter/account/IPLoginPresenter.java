/*
 * Two independent calls share the CommonPresenter pattern. Each cancels a pending call under its
 * key, runs on the io scheduler and reports to the view on the main thread through
 * WsdlCallbackWrapper. activateIp sends a hand-built map of the common device fields and checks
 * the reply status with WsdlReturnCode. sendTokenToServer posts a RegisterPushToken model and
 * passes the reply on unchecked. Neither call starts the other, so their order is up to the view.
 */
package com.talmetec.presenter.account;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.contract.account.IPLoginContract;
import com.talmetec.model.json.RegisterPushToken;
import com.talmetec.model.json.response.ActivateBuddyAppResponse;
import com.talmetec.model.json.response.BaseResponse;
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
 * Presenter of the login by the mobile network: activateBuddyApp identifies the subscriber from
 * the connection the request comes over and answers the guid, account and service number, member
 * id and card type. The push token, when there is one, is registered first.
 */
public class IPLoginPresenter extends CommonPresenter implements IPLoginContract.Presenter {

    private IPLoginContract.View mView;

    public IPLoginPresenter(IPLoginContract.View view, CommonElements commonElements) {
        super(view, commonElements);
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void activateIp() {
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        // The guid is sent empty instead of the stored commonElements guid, because this call
        // answers with the guid.
        map.put("guid", "");
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        // Fixed API version, with one name for module, method and api; the same string keys the
        // cancel and addRequest calls below.
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "activateBuddyApp");
        map.put("methodName", "activateBuddyApp");
        map.put("apiName", "activateBuddyApp");

        cancel("activateBuddyApp");
        addRequest("activateBuddyApp", RequestManager.getInstance().getJsonCtmService()
                .activateBuddyApp(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<ActivateBuddyAppResponse, ActivateBuddyAppResponse>() {
                    @Override
                    public ActivateBuddyAppResponse apply(ActivateBuddyAppResponse response) throws Exception {
                        String status = response.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            // Code 996 uses the server's message through getMessage_996, while
                            // other failures show the resource text for the status; either way the
                            // exception ends the stream before showIPLogin.
                            if (WsdlReturnCode.getCode(status) == 996) {
                                throw new RequestErrorException(996, WsdlReturnCode.getMessage_996(mView, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), mView.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<ActivateBuddyAppResponse>(mView) {
                    @Override
                    protected void onSuccess(ActivateBuddyAppResponse response) {
                        // The view receives the whole reply and takes the guid, numbers, member id
                        // and card type from it.
                        mView.showIPLogin(response);
                    }
                }));
    }

    @Override
    public void sendTokenToServer(String url) {
        RegisterPushToken registerRequest = new RegisterPushToken(commonElements);
        // The value passed as url is set as the request's deviceToken.
        registerRequest.setDeviceToken(url);
        // Keyed by the model's getApiName, so a new registration replaces a pending one.
        cancel(registerRequest.getApiName());
        addRequest(registerRequest.getApiName(), RequestManager.getInstance().getJsonCtmService()
                .sendTokenToServer(registerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        mView.showTokenResult(response);
                    }
                }));
    }
}
