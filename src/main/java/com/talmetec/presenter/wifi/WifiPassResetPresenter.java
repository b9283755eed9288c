/*
 * Sends one request that sets a new internet Wi‑Fi password for a given user name and reports the
 * server's answer to the view. resetWifiPass puts the common device fields, the user name and the
 * password as given into the request map. It then cancels any request held under its key and
 * registers the new one. The response is checked on the io thread, where failures become a
 * RequestErrorException with a localized message, and on success the server's message reaches
 * showResetResult on the main thread.
 */
package com.talmetec.presenter.wifi;

import com.talmetec.R;
import com.talmetec.contract.wifi.WifiPassResetContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class WifiPassResetPresenter extends CommonPresenter implements WifiPassResetContract.Presenter {


    public WifiPassResetPresenter(WifiPassResetContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }


    @Override
    public void resetWifiPass(String userName, String password) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId",commonElements.getDeviceId());
        params.put("lang",commonElements.getLang());
        params.put("osTypeId",commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "ResetIntPasswordReq");
        params.put("methodName", "ResetIntPasswordReq");
        params.put("apiName", "ResetIntPasswordReq");
        // The password goes into the map as given, not encrypted, and no activeServNum field is
        // added.
        params.put("newWifiPwd",password);
        params.put("userName",userName);



        // The key differs from the request name; cancel and addRequest must use the same string
        // for the cancel to reach the earlier subscription.
        cancel("resetInternetWifiPassword");
        addRequest("resetInternetWifiPassword", RequestManager.getInstance().getJsonCtmService().resetIntPasswordReq(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        if (!WsdlReturnCode.isSuccess(baseResponse.getStatus())) {

                            // These three codes are compared by parsing the raw status with
                            // Integer.parseInt, while 996 and the fallback go through
                            // WsdlReturnCode.getCode. A status that is not a plain integer makes
                            // parseInt throw NumberFormatException, which ends the stream with
                            // that exception rather than a RequestErrorException.
                            if (979 == Integer.parseInt(baseResponse.getStatus())) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_password_reset_message_979));
                            } else if (976 == Integer.parseInt(baseResponse.getStatus())) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_reset_internet_wifi_incorrect_id));
                            } else if (971 == Integer.parseInt(baseResponse.getStatus())) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_reset_internet_wifi_subs_mismatch));
                            }
                            else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()),WsdlReturnCode.getMessage_996(view,baseResponse.getMessage()));
                            }
                            // Other codes look up a resource for the status and fall back to
                            // msg_common_error when the text is empty.
                            String msg = view.getResString(WsdlReturnCode.resultMessageResId( baseResponse.getStatus()));
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()),  CodeUtils.isEmpty(msg) ? view.getResString(R.string.msg_common_error) : msg);
                        }

                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // Runs on the main thread and passes only the server's message to the view.
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        ((WifiPassResetContract.View) view).showResetResult(baseResponse.getMessage());
                    }
                }));
    }

    /**
     * Does nothing; the request is sent only when resetWifiPass is called.
     */
    @Override
    public void start() {

    }
}
