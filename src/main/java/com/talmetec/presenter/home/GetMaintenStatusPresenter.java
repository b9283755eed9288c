/*
 * Fetches a maintenance status for a given function id and hands the response to the view.
 * getMaintenStatus builds a request map from the shared CommonElements plus fixed API identifiers
 * and the function id, cancels any running request with the same tag, and sends it on the io
 * scheduler. A non-success status becomes a RequestErrorException carrying the server's own
 * message, and a success is delivered on the main thread to one of three view methods chosen by
 * the function id.
 */
package com.talmetec.presenter.home;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.MaintenStatusContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class GetMaintenStatusPresenter extends CommonPresenter implements MaintenStatusContract.Presenter {
    public GetMaintenStatusPresenter(BaseView baseView, CommonElements common) {
        super(baseView, common);
    }

    @Override
    public void start() {
    }

    @Override
    public void getMaintenStatus(final int functionId) {
        // Keys are the request field names; guid is put even when it is null, and functionId goes
        // in as a boxed Integer.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appName",commonElements.getAppName());
        hashMap.put("appVersion", commonElements.getAppVersion());
        hashMap.put("deviceType", commonElements.getDeviceType());
        hashMap.put("osVersion", commonElements.getOsVersion());
        hashMap.put("guid", commonElements.getGuid());
        hashMap.put("deviceId", commonElements.getDeviceId());
        hashMap.put("lang", commonElements.getLang());
        hashMap.put("osTypeId", commonElements.getOsTypeId());
        // Fixed API identifiers; the module, method and API name entries all use the same value.
        hashMap.put("apiVersion", "1.0.0");
        hashMap.put("moduleName", "getMaintenStatus");
        hashMap.put("methodName", "getMaintenStatus");
        hashMap.put("apiName", "getMaintenStatus");
        hashMap.put("functionId",functionId);
        cancel("getMaintenStatus");
        addRequest("getMaintenStatus",RequestManager.getInstance().getJsonCtmService().getMaintenStatus(hashMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        // Unlike CSMessagePresenter, the error text is taken straight from the
                        // response rather than from a localized resource.
                        if (!WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                        } else {
                            return baseResponse;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view){

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // functionId is captured from the call, so each response goes to the view method
                // for the id that was requested: 801 mobile, 802 inter, 800 gift; any other id
                // reaches no view method.
                switch (functionId) {
                    case 801:
                        ((MaintenStatusContract.View)view).showMobileMaintenStatus(baseResponse);
                        break;
                    case 802:
                        ((MaintenStatusContract.View)view).showInterMaintenStatus(baseResponse);
                        break;
                    case 800:
                        ((MaintenStatusContract.View)view).showGiftMaintenStatus(baseResponse);
                        break;
                    default:
                        break;
                }
            }
        }));
    }


}
